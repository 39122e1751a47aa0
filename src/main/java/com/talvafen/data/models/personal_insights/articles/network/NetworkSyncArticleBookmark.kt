package com.talvafen.data.models.personal_insights.articles.network

import com.google.gson.annotations.SerializedName

/**
 * Sync payload holding bookmarks changed since the last sync under "data" and the article ids
 * of removed bookmarks under "deletedDataIds".
 */
data class NetworkSyncArticleBookmark(
    @SerializedName("data")
    val data: List<NetworkArticleBookmark> = emptyList(),
    @SerializedName("deletedDataIds")
    val deletedDataIds: List<Int>? = null
)
