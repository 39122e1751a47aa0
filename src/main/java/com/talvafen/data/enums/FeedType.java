/*
 * Feed item kinds; Gson maps each constant to its @SerializedName, e.g. "sha_create" to
 * SHA_CREATE, and FeedTypeConverter stores them via Parser.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum FeedType {
    @SerializedName("routine_log")
    ROUTINE_LOG,
    @SerializedName("stash_item_global")
    STASH_ITEM_GLOBAL,
    @SerializedName("wish_list_item")
    WISH_LIST_ITEM,
    @SerializedName("sha_create")
    SHA_CREATE,
    @SerializedName("evening_log_create")
    EVENING_LOG_CREATE,
    @SerializedName("morning_log_create")
    MORNING_LOG_CREATE,
}
