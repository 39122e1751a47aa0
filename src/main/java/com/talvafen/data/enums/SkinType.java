/*
 * Maps skin types from JSON to the resources used to present them. Gson turns each @SerializedName
 * string, for example "combination_sensitive", into its constant. Each constant carries three ids:
 * a drawable for its image, a string for its name and a string for its quiz result description.
 * The getters only return the values fixed at declaration.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;

public enum SkinType {

    @SerializedName(value = "normal")
    NORMAL(R.drawable.ic_skin_type_normal, R.string.skin_type_normal, R.string.quiz_result_normal),
    @SerializedName(value = "oily")
    OILY(R.drawable.ic_skin_type_oily, R.string.skin_type_oily, R.string.quiz_result_oily),
    @SerializedName(value = "oily_sensitive")
    OILY_SENSITIVE(R.drawable.ic_skin_type_oily_sensitive, R.string.skin_type_oily_sensitive, R.string.quiz_result_oily_sensitive),
    @SerializedName(value = "combination")
    COMBINATION(R.drawable.ic_skin_type_combination, R.string.skin_type_combination, R.string.quiz_result_combination),
    @SerializedName(value = "combination_sensitive")
    COMBINATION_SENSITIVE(R.drawable.ic_skin_type_combination_sensitive, R.string.skin_type_combination_sensitive, R.string.quiz_result_combination_sensitive),
    @SerializedName(value = "dry")
    DRY(R.drawable.ic_skin_type_dry, R.string.skin_type_dry, R.string.quiz_result_dry),
    @SerializedName(value = "dry_sensitive")
    DRY_SENSITIVE(R.drawable.ic_skin_type_sensitive_dry, R.string.skin_type_dry_sensitive, R.string.quiz_result_dry_sensitive),
    @SerializedName(value = "sensitive")
    SENSITIVE(R.drawable.ic_skin_type_sensitive, R.string.skin_type_sensitive, R.string.quiz_result_sensitive);

    /**
     * The first field is an R.drawable id and the other two are R.string ids. The constructor
     * takes them in image, text, description order, so each declaration must pass them that way.
     */
    private int displayImageResId;
    private int displayTextResId;
    private int displayDescResId;


    SkinType(int displayImageResId, int displayTextResId, int displayDescResId) {
        this.displayImageResId = displayImageResId;
        this.displayTextResId = displayTextResId;
        this.displayDescResId = displayDescResId;
    }


    public int getDisplayImageResId() {
        return displayImageResId;
    }

    public int getDisplayTextResId() {
        return displayTextResId;
    }

    public int getDisplayDescResId() {
        return displayDescResId;
    }
}
