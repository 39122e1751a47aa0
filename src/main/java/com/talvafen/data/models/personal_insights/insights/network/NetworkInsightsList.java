/*
 * Gson shape of a paged or counted list of insights. Each entry converts itself to a row through
 * NetworkInsightItem.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

import java.util.List;

public class NetworkInsightsList implements NetworkModel {
    @SerializedName("count")
    public int count;
    /**
     * The JSON key "data" maps to this list.
     */
    @SerializedName("data")
    public List<NetworkInsightItem> insights;

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
