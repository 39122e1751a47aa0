/*
 * Maps a bookmark record from JSON through Gson: ids, timestamp strings and an insight field held
 * as a plain string. It shares its simple name with the DBInsightBookmark class in the parent
 * package, so code that uses both must qualify one of them.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

public class DBInsightBookmark implements DatabaseModel {

    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("id")
    private int id;
    /**
     * Kept as a String, not as a nested object, so any structure inside it is left unparsed.
     */
    @SerializedName("insight")
    private String insight;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("userId")
    private int userId;

    public DBInsightBookmark() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getInsight() {
        return insight;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
