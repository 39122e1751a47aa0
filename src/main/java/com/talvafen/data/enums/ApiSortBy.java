/*
 * Sort orders whose Gson wire names are "timestamp" and "relevance".
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum ApiSortBy {

    @SerializedName("timestamp")
    TIMESTAMP,
    @SerializedName("relevance")
    RELEVANCE

}
