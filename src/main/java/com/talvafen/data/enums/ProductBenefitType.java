/*
 * Product benefits Gson maps from wire names; each constant holds an icon drawable, a title string
 * and a description string, except the two category constants at the end, whose text slots hold
 * plain negative numbers.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;

public enum ProductBenefitType {
    /**
     * The alternate name lets Gson also read "whitening" as BRIGHTENING, while serialization
     * always writes "brightening"; ACNE_CARE reads "acne_fighting" the same way.
     */
    @SerializedName(value = "brightening", alternate = "whitening")
    BRIGHTENING(R.drawable.ic_whitening, R.string.title_whitening, R.string.description_whitening),
    @SerializedName("anti_aging")
    ANTI_AGING(R.drawable.ic_anti_aging, R.string.title_anti_aging, R.string.description_anti_aging),
    @SerializedName(value = "acne_care", alternate = "acne_fighting")
    ACNE_CARE(R.drawable.ic_acne_fighting, R.string.title_acne_fighting, R.string.description_acne_fighting),
    @SerializedName("uv_protection")
    UV_PROTECTION(R.drawable.ic_uv_protection, R.string.title_uv_protection, R.string.description_uv_protection),
    @SerializedName("pore_care")
    PORE_CARE(R.drawable.ic_pore_care, R.string.title_pore_care, R.string.description_pore_care),
    @SerializedName("soothing")
    SOOTHING(R.drawable.ic_soothing, R.string.title_soothing, R.string.description_soothing),
    @SerializedName("hyperpigmentation")
    HYPERPIGMENTATION(R.drawable.ic_hyperpigmentation, R.string.title_hyperpigmentation, R.string.description_hyperpigmentation),
    @SerializedName("softening")
    SOFTENING(R.drawable.ic_softening, R.string.title_softening, R.string.description_softening),
    @SerializedName("moisturising")
    MOISTURISING(R.drawable.ic_moisturising, R.string.title_moisturising, R.string.description_moisturising),
    @SerializedName("antioxidant")
    ANTIOXIDANT(R.drawable.ic_antioxidant, R.string.title_antioxidant, R.string.description_antioxidant),
    @SerializedName("healing")
    HEALING(R.drawable.ic_healing, R.string.title_healing, R.string.description_healing),
    @SerializedName("antiseptic")
    ANTISEPTIC(R.drawable.ic_bacteria, R.string.title_antiseptic, R.string.description_antiseptic),
    /**
     * GOOD_CATEGORY passes -1 and BAD_CATEGORY -2 for both text and description, so
     * getDisplayTextResId and getDisplayDescResId return those numbers unchanged and passing them
     * to Resources.getString throws Resources.NotFoundException.
     */
    @SerializedName("good")
    GOOD_CATEGORY(R.drawable.ic_good_with_text, -1, -1),
    @SerializedName("bad")
    BAD_CATEGORY(R.drawable.ic_bad_with_text, -2, -2);

    private int displayImageResId;
    private int displayTextResId;
    private int displayDescResId;

    /**
     * Fields are set only here and have no setters, so each constant's ids stay fixed for the life
     * of the process.
     */
    ProductBenefitType(final int displayImageRes, final int displayTextRes, final int displayDescRes) {
        this.displayImageResId = displayImageRes;
        this.displayTextResId = displayTextRes;
        this.displayDescResId = displayDescRes;
    }

    public int getDisplayDescResId() {
        return displayDescResId;
    }

    public int getDisplayImageResId() {
        return displayImageResId;
    }

    public int getDisplayTextResId() {
        return displayTextResId;
    }
}
