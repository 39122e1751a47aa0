/*
 * Maps an insight thumbnail from JSON through Gson, as a title plus the same background model that
 * story items use.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

public class DBInsightThumbnail implements DatabaseModel {

    @SerializedName("bg")
    private DBInsightBg bg;
    @SerializedName("title")
    private String title;

    public DBInsightThumbnail() {
    }

    public DBInsightBg getBg() {
        return bg;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
