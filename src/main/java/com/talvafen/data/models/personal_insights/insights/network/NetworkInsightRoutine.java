/*
 * Gson shape of a routine, with time of day, active weekdays and steps. It is stored only as part
 * of its story's JSON, so toDatabaseModel returns null.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

import java.util.List;

public class NetworkInsightRoutine implements NetworkModel {
    @SerializedName("timeOfDay")
    public String timeOfDay;
    @SerializedName("activeDaysOfWeek")
    public List<Integer> activeDaysOfWeek;
    @SerializedName("steps")
    public NetworkInsightRoutineSteps steps;

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
