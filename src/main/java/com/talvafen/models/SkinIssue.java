/*
 * Lists the skin issues the app describes, each tied to three Android string resource IDs: a
 * title, a short description and a long description. The getters return the IDs only, so callers
 * resolve the text against the app's resources, which keeps it localizable. The argument order in
 * each constant must match the constructor's order of title, short description and long
 * description.
 */
package com.talvafen.models;

import com.talvafen.R;

public enum SkinIssue {
    PORES(R.string.general_skin_issue_pores_title, R.string.general_skin_issue_pores_short_description,
            R.string.general_skin_issue_pores_long_description),
    SPOTS(R.string.general_skin_issue_spots_title, R.string.general_skin_issue_spots_short_description,
            R.string.general_skin_issue_spots_long_description),
    TEXTURE(R.string.general_skin_issue_texture_title, R.string.general_skin_issue_texture_short_description,
            R.string.general_skin_issue_texture_long_description),
    FINE_LINES(R.string.general_skin_issue_fine_lines_title, R.string.general_skin_issue_fine_lines_short_description,
            R.string.general_skin_issue_fine_lines_long_description),
    ACNE(R.string.general_skin_issue_acne_title, R.string.general_skin_issue_acne_short_description,
            R.string.general_skin_issue_acne_long_description);

    private int nameResId;
    private int shortDescResId;
    private int longDescResId;

    /**
     * Parameter order is title, short description, long description; swapping two arguments in a
     * constant would show the wrong text without any error.
     */
    SkinIssue(int nameResId, int shortDescResId, int longDescResId) {
        this.nameResId = nameResId;
        this.shortDescResId = shortDescResId;
        this.longDescResId = longDescResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getShortDescResId() {
        return shortDescResId;
    }

    public int getLongDescResId() {
        return longDescResId;
    }
}
