package com.talvafen.data.models.personal_insights.articles.network

import com.google.gson.annotations.SerializedName

/**
 * Bookmark record returned by the server after bookmarking an article.
 */
data class NetworkPostArticleBookmark(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("articleId")
    val articleId: Int? = null,
    @SerializedName("userId")
    val userId: Int? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null
)
