/*
 * Maps one story entry from JSON through Gson. It combines a type and title, an article category,
 * a background, a product list and a routine, and reaches the deeper models through the Bg,
 * Products and Routine wrappers.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

public class DBInsightStoryItem implements DatabaseModel {

    @SerializedName("articleCategory")
    private String articleCategory;
    /**
     * Any nested object whose key is missing from the JSON stays null, so callers should check
     * each getter's result before going deeper.
     */
    @SerializedName("bg")
    private DBInsightBg bg;
    @SerializedName("products")
    private DBInsightProducts products;
    @SerializedName("routine")
    private DBInsightRoutine routine;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public DBInsightStoryItem() {
    }

    public String getArticleCategory() {
        return articleCategory;
    }

    public DBInsightBg getBg() {
        return bg;
    }

    public DBInsightProducts getProducts() {
        return products;
    }

    public DBInsightRoutine getRoutine() {
        return routine;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
