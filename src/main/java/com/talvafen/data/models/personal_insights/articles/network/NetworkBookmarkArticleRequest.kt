package com.talvafen.data.models.personal_insights.articles.network

import com.google.gson.annotations.SerializedName

/**
 * Request body for bookmarking, carrying only the article's numeric id.
 */
data class NetworkBookmarkArticleRequest(
    @SerializedName("articleId")
    var articleId: Int? = null
)
