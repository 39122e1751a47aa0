/*
 * Insight kinds whose stored string equals their Gson wire name; getTitleResId returns that
 * String, e.g. "recommended_routine", not an Android resource id.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum InsightType {
    @SerializedName("general")
    GENERAL("general"),
    @SerializedName("recommended_products")
    RECOMMENDED_PRODUCTS("recommended_products"),
    @SerializedName("recommended_routine")
    RECOMMENDED_ROUTINE("recommended_routine");

    private String title;

    InsightType(final String titleResId) {
        this.title = titleResId;
    }

    public String getTitleResId() {
        return title;
    }
}
