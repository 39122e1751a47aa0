/*
 * Holds an article as a database record and turns it into a domain Article. The thumbnail string
 * passes through Parser's parseInsightBgImage, and the per-user fields are copied onto the result
 * after it is built.
 */
package com.talvafen.data.models.personal_insights.articles.db

import com.talvafen.data.base.DatabaseModel
import com.talvafen.data.base.DomainModel
import com.talvafen.data.base.Parser
import com.talvafen.data.models.personal_insights.articles.domain.Article

data class DBArticle(
    var id: Int? = -1,
    val isFree: Boolean? = null,
    val readTimeSeconds: Int? = 0,
    val shortDesc: String? = "",
    val category: String? = "",
    val title: String? = "",
    val body: String? = "",
    val thumbnail: String = ""
) : DatabaseModel {

    /**
     * These body properties are outside the primary constructor, so equals, hashCode, toString and
     * copy ignore them, and they must be set after construction.
     */
    var userId: Int = -1
    var isBookmarkedByUser: Boolean = false
    var createdAt: String? = null
    var updatedAt: String? = null

    override fun toDomainModel(): DomainModel {
        val articleObj = Article(
            id,
            isFree,
            readTimeSeconds,
            shortDesc,
            category,
            title,
            body,
            Parser.getInstance().parseInsightBgImage(thumbnail)
        )
        articleObj.userId = userId
        articleObj.isBookmarkedByUser = isBookmarkedByUser

        return articleObj
    }


}
