/*
 * Fixed set of five product categories, each binding a display name string resource to a section
 * background drawable and an issue icon drawable; the getters return these Android resource ids
 * unchanged for use by the UI.
 */
package com.talvafen.models.products;

import com.talvafen.R;

public enum ProductCategory {
    PORES(R.string.products_list_category_pores,
            R.drawable.products_section_background_pores,
            R.drawable.ic_issue_pores),
    SPOTS(R.string.products_list_category_spots,
            R.drawable.products_section_background_spots,
            R.drawable.ic_issue_spots),
    RADIANCE(R.string.products_list_category_radiance,
            R.drawable.products_section_background_radiance,
            R.drawable.ic_issue_radiance),
    TEXTURE(R.string.products_list_category_texture,
            R.drawable.products_section_background_texture,
            R.drawable.ic_issue_texture),
    FINE_LINES(R.string.products_list_category_fine_lines,
            R.drawable.products_section_background_fine_lines,
            R.drawable.ic_issue_finelines);

    private int nameResId;
    private int backgroundResId;
    private int iconResId;

    /**
     * Each constant sets its three ids once here, and with no setters they never change
     * afterwards.
     */
    private ProductCategory(int nameResId, int backgroundResId, int iconResId) {
        this.nameResId = nameResId;
        this.backgroundResId = backgroundResId;
        this.iconResId = iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
