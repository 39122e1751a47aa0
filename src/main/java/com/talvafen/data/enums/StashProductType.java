/*
 * Gson maps "skin_care_product" and "manual" in JSON to the two stash product kinds.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum StashProductType {
    @SerializedName(value = "skin_care_product")
    SKIN_CARE_PRODUCT,
    @SerializedName(value = "manual")
    MANUAL;
}
