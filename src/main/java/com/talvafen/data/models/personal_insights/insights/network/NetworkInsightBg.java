/*
 * Gson shape of a background, with an image and a fill color. toDatabaseModel returns null,
 * because the background only reaches the database inside its parent's JSON text.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

public class NetworkInsightBg implements NetworkModel {
    @SerializedName("image")
    public NetworkInsightBgImage image;
    @SerializedName("fillColor")
    public String fillColor;

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
