/*
 * Gson shape of an insight's counted story list. It has no separate database form.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

import java.util.List;

public class NetworkInsightStories implements NetworkModel {
    @SerializedName("count")
    public int count;
    /**
     * The JSON key "data" maps to this field, named stories.
     */
    @SerializedName("data")
    public List<NetworkInsightStory> stories;


    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
