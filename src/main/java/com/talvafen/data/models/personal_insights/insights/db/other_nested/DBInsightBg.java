/*
 * Maps a background object from JSON through Gson, with a fill colour string and a nested image.
 * The fields are private and have only getters, so values arrive through deserialization.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

public class DBInsightBg implements DatabaseModel {

    @SerializedName("fillColor")
    private String fillColor;
    @SerializedName("image")
    private DBInsightBgImage image;

    /**
     * Gson can create the object with this empty constructor and then set the private fields by
     * reflection.
     */
    public DBInsightBg() {
    }

    public String getFillColor() {
        return fillColor;
    }

    public DBInsightBgImage getImage() {
        return image;
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
