/*
 * Two constants Gson reads and writes as "global" and "manual".
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum FeedUserProductType {
    @SerializedName("global")
    GLOBAL,
    @SerializedName("manual")
    MANUAL
}
