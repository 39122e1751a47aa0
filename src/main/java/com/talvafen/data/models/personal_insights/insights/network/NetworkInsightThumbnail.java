/*
 * Gson shape of an insight cover, with a title and background. It reaches the database only as
 * part of its insight's JSON, so toDatabaseModel returns null.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

public class NetworkInsightThumbnail implements NetworkModel {
    @SerializedName("title")
    public String title;
    @SerializedName("bg")
    public NetworkInsightBg bg;

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
