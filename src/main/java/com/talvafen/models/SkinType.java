/*
 * Lists the skin types, each carrying the string resource ID of its display name for callers to
 * resolve against the app's resources.
 */
package com.talvafen.models;

import com.talvafen.R;

public enum SkinType {
    NORMAL(R.string.product_details_skin_type_normal),
    DRY(R.string.product_details_skin_type_dry),
    OILY(R.string.product_details_skin_type_oily),
    COMBINATION(R.string.product_details_skin_type_combination),
    SENSITIVE(R.string.product_details_skin_type_sensitive);

    private int nameResId;

    SkinType(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
