/*
 * Domain form of an article, with per-user fields (userId, bookmark flag) kept outside the
 * constructor. toDatabaseModel maps it to a DBArticle with the thumbnail stored as JSON, and the
 * other methods derive display values.
 */
package com.talvafen.data.models.personal_insights.articles.domain

import com.talvafen.base.TroveApp
import com.talvafen.data.base.DatabaseModel
import com.talvafen.data.base.DomainModel
import com.talvafen.data.base.NetworkModel
import com.talvafen.data.base.Parser
import com.talvafen.data.models.personal_insights.articles.db.DBArticle
import com.talvafen.data.models.personal_insights.insights.domain.InsightBgImage
import com.talvafen.utils.GeneralHelpers

data class Article(
    val id: Int? = -1,
    val isFree: Boolean? = false,
    val readTimeSeconds: Int? = 0,
    val shortDesc: String? = "",
    val category: String? = "",
    val title: String? = "",
    val body: String? = "",
    val thumbnail: InsightBgImage? = null
) : DomainModel {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var userId: Int = -1
    var isBookmarkedByUser: Boolean = false

    override fun toNetworkModel(): NetworkModel {
        TODO("Not yet implemented")
    }

    override fun toDatabaseModel(): DatabaseModel {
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
        ).apply {
            // this@Article is needed because inside apply a bare userId means the DBArticle's own
            // field, so the assignment would copy it onto itself.
            userId = this@Article.userId
            isBookmarkedByUser = this@Article.isBookmarkedByUser
        }
    }

    fun readTimeString(): String {
        // Integer division truncates: 150 seconds reads "2 min read", and null becomes 1, giving
        // "0 min read".
        return "${(readTimeSeconds ?: 1) / 60} min read"
    }
    fun getImageReference(): Any {
        if (this.thumbnail == null) return "null"
            return GeneralHelpers.getStorageReferenceFromInsightStory(
                this.thumbnail
            )
    }

    /**
     * True only when isFree is false and the app reports no subscription; a null isFree yields
     * false.
     */
    fun showLockView(): Boolean {
        if (isFree == true) return false
        if (isFree == false && TroveApp.getInstance().isSubscribed()) return false
        if (isFree == false && !TroveApp.getInstance().isSubscribed()) return true
        if (isFree == false) return true
        return false
    }
}
