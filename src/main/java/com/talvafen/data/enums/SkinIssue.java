/*
 * Maps skin issue keys from JSON to the text resources that describe them. Gson converts each
 * @SerializedName string, such as "acne_pimples", to its constant. Callers then read three
 * R.string ids from it: a title, a short description and a long description. The ids are bound in
 * each constant's declaration, and the getters only return them.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;

public enum SkinIssue {
    /**
     * The order of the constants here sets their ordinal() values and the order in which values()
     * returns them.
     */
    @SerializedName(value = "fine_lines_wrinkles")
    FINE_LINES_WRINKLES(
            R.string.general_skin_issue_fine_lines_title,
            R.string.general_skin_issue_fine_lines_short_description,
            R.string.general_skin_issue_fine_lines_long_description
    ),
    @SerializedName(value = "rough_texture")
    ROUGH_TEXTURE(
            R.string.general_skin_issue_texture_title,
            R.string.general_skin_issue_texture_short_description,
            R.string.general_skin_issue_texture_long_description
    ),
    @SerializedName(value = "pores")
    PORES(
            R.string.general_skin_issue_pores_title,
            R.string.general_skin_issue_pores_short_description,
            R.string.general_skin_issue_pores_long_description
    ),
    @SerializedName(value = "dark_spots_pigmentation")
    DARK_SPOTS_PIGMENTATION(
            R.string.general_skin_issue_spots_title,
            R.string.general_skin_issue_spots_short_description,
            R.string.general_skin_issue_spots_long_description
    ),
    @SerializedName(value = "dry_skin")
    DRY_SKIN(
            R.string.skin_issue_dry_skin,
            R.string.general_skin_issue_dry_skin_short_description,
            R.string.general_skin_issue_dry_skin_long_description
    ),
    @SerializedName(value = "acne_pimples")
    ACNE_PIMPLES(
            R.string.general_skin_issue_acne_title,
            R.string.general_skin_issue_acne_short_description,
            R.string.general_skin_issue_acne_long_description
    );

    /**
     * Each of these three fields holds an R.string id. The constructor takes them in title, short,
     * long order, so every constant declaration must pass its arguments in that sequence.
     */
    private int titleResId;
    private int shortDescResId;
    private int longDescResId;


    SkinIssue(int titleResId,
              int shortDescResId,
              int longDescResId) {
        this.titleResId = titleResId;
        this.shortDescResId = shortDescResId;
        this.longDescResId = longDescResId;
    }


    public int getTitleResId() {
        return titleResId;
    }

    public int getShortDescResId() {
        return shortDescResId;
    }

    public int getLongDescResId() {
        return longDescResId;
    }
}
