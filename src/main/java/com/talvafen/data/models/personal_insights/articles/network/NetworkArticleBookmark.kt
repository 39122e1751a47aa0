/*
 * Gson-mapped bookmark record from the API: the bookmark id, the owning userId, the nested
 * NetworkArticle, and createdAt/updatedAt timestamps kept as raw strings.
 */
package com.talvafen.data.models.personal_insights.articles.network

import com.google.gson.annotations.SerializedName
import com.talvafen.data.base.DatabaseModel
import com.talvafen.data.base.NetworkModel

data class NetworkArticleBookmark(
	@SerializedName("createdAt")
	val createdAt: String? = null,
	@SerializedName("id")
	val id: Int? = null,
	@SerializedName("userId")
	val userId: Int? = null,
	@SerializedName("article")
	val article: NetworkArticle? = null,
	@SerializedName("updatedAt")
	val updatedAt: String? = null
):NetworkModel {
	override fun toDatabaseModel(): DatabaseModel {
		TODO("Not yet implemented")
	}

}
