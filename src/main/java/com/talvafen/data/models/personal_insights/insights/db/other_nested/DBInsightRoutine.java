/*
 * Maps a routine from JSON through Gson: a list of active weekday integers, a nested steps wrapper
 * and a time-of-day string kept as raw text. The class offers read-only getters.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

import java.util.List;

public class DBInsightRoutine implements DatabaseModel {

    @SerializedName("activeDaysOfWeek")
    private List<Integer> activeDaysOfWeek;
    @SerializedName("steps")
    private DBInsightRoutineSteps steps;
    @SerializedName("timeOfDay")
    private String timeOfDay;

    public DBInsightRoutine() {
    }

    /**
     * Left null, not empty, when the key is missing from the JSON.
     */
    public List<Integer> getActiveDaysOfWeek() {
        return activeDaysOfWeek;
    }

    public DBInsightRoutineSteps getSteps() {
        return steps;
    }

    public String getTimeOfDay() {
        return timeOfDay;
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
