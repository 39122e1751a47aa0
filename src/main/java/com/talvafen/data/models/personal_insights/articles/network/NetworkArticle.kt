/*
 * Gson-mapped article from the API, keyed by the SerializedName names. toDatabaseModel converts it
 * to a DBArticle and stores the thumbnail as a JSON string. The user id and bookmark flag are not
 * set here.
 */
package com.talvafen.data.models.personal_insights.articles.network

import com.google.gson.annotations.SerializedName
import com.talvafen.data.base.DatabaseModel
import com.talvafen.data.base.NetworkModel
import com.talvafen.data.base.Parser
import com.talvafen.data.models.personal_insights.articles.db.DBArticle
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightBgImage

data class NetworkArticle(
    @SerializedName("thumbnail")
    val thumbnail: NetworkInsightBgImage? = null,
    @SerializedName("isFree")
    val isFree: Boolean? = null,
    @SerializedName("readTimeSeconds")
    val readTimeSeconds: Int? = 0,
    @SerializedName("shortDesc")
    val shortDesc: String? = "",
    @SerializedName("id")
    val id: Int? = -1,
    @SerializedName("category")
    val category: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("body")
    val body: String? = ""
):NetworkModel {


    override fun toDatabaseModel(): DatabaseModel {
        // The nested thumbnail object is flattened to JSON text, the same way the domain Article
        // stores it.
        val jsonThumb =
            Parser.getInstance().toJson(thumbnail)
        return DBArticle(
            id,
            isFree,
            readTimeSeconds,
            shortDesc,
            category,
            title,
            body,
            jsonThumb
        )
    }

    fun readTimeString(): String {
        // Uses the same truncating division as Article: 90 seconds reads "1 min read".
        return "${(readTimeSeconds ?: 1) / 60} min read"
    }
}
