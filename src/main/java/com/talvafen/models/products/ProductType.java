/*
 * Fixed set of product categories, each pairing a string resource for its display name with a
 * drawable resource for its icon. toString turns the name id into text through
 * ApplicationTrove.get().getString, so it works only where that call can return a value.
 */
package com.talvafen.models.products;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;

public enum ProductType {

    CLEANSER(R.string.products_cleanser, R.drawable.product_cleanser),
    TREATMENT(R.string.products_treatment, R.drawable.product_treatment),
    EYE_CARE(R.string.products_eye_care, R.drawable.product_eye_care),
    SPF_CARE(R.string.products_spf_care, R.drawable.product_spf_care),
    MASKS_AND_PACKS(R.string.products_masks_packs, R.drawable.product_mask),
    MOISTURISER(R.string.products_moisturiser, R.drawable.product_moisturiser),
    TONER_AND_MISTS(R.string.products_toner_mists, R.drawable.product_toner),
    BEAUTY_TOOLS(R.string.products_beauty_tools, R.drawable.product_beauty_tools);

    private int nameResId;
    private int iconResId;

    ProductType(int nameResId, int iconId) {
        this.nameResId = nameResId;
        this.iconResId = iconId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * This returns the resolved display name, not the constant name. Code that needs a stable key
     * such as EYE_CARE must use name() instead.
     */
    @Override
    public String toString() {
        return ApplicationTrove.get().getString(nameResId);
    }
}
