/*
 * Gson shape of one story, with title, background, type, category, and optional products and
 * routine. It also carries a per-story bookmark flag. toDatabaseModel returns null, because
 * stories are persisted through NetworkInsightItem's JSON.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

public class NetworkInsightStory implements NetworkModel {
    @SerializedName("title")
    public String title;
    @SerializedName("bg")
    public NetworkInsightBg bg;
    @SerializedName("type")
    public String type;
    @SerializedName("articleCategory")
    public String articleCategory;
    @SerializedName("products")
    public NetworkInsightProducts products;
    @SerializedName("routine")
    public NetworkInsightRoutine routine;
    @SerializedName("isBookmarkedByUser")
    public boolean isBookmarkedByUser = false;

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
