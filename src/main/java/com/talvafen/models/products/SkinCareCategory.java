/*
 * Fixed set of skin-care categories, each tying a string resource for its label to a drawable
 * resource for its icon. Unlike ProductType, it does not override toString, so toString gives the
 * constant name such as DRY rather than the label text.
 */
package com.talvafen.models.products;

import com.talvafen.R;

public enum SkinCareCategory {
    DRY(R.string.feed_skin_care_dry_skin, R.drawable.skin_care_dry),
    OILY(R.string.feed_skin_care_oily_skin, R.drawable.skin_care_oily),
    COMBINATION(R.string.feed_skin_care_combination, R.drawable.skin_care_combination),
    SENSITIVE(R.string.feed_skin_care_sensitive, R.drawable.skin_care_sensitive),
    ACNE(R.string.feed_skin_care_acne, R.drawable.skin_care_acne),
    MOISTURIZING(R.string.feed_skin_care_moisturizing, R.drawable.skin_care_moisturizing),
    WHITENING(R.string.feed_skin_care_whitening, R.drawable.skin_care_whitening),
    WRINKLES(R.string.feed_skin_care_wrinkles, R.drawable.skin_care_wrinkles),
    GENERAL(R.string.feed_skin_care_general, R.drawable.skin_care_general);

    private int nameResId;
    private int iconResId;

    /**
     * Stores the two resource ids exactly as listed. The order of the constants above also sets
     * their ordinal values, so DRY is 0 and GENERAL is 8.
     */
    SkinCareCategory(int nameResId, int iconId) {
        this.nameResId = nameResId;
        this.iconResId = iconId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }

}
