/*
 * Gson shape of a routine's counted step list. The JSON key "data" fills the steps field, and
 * count is also exposed through a getter. toDatabaseModel returns null.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

import java.util.List;

public class NetworkInsightRoutineSteps implements NetworkModel {
    @SerializedName("count")
    public int count;
    @SerializedName("data")
    public List<NetworkInsightRoutineStep> steps;

    public int getCount() {
        return count;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
