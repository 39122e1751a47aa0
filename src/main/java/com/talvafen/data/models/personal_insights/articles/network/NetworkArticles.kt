/*
 * Gson-mapped list response: the articles under "data" plus a "count" field.
 */
package com.talvafen.data.models.personal_insights.articles.network

import com.google.gson.annotations.SerializedName

data class NetworkArticles(@SerializedName("data")
                      val data: List<NetworkArticle> = emptyList(),
                      @SerializedName("count")
                      val count: Int? = 0)
