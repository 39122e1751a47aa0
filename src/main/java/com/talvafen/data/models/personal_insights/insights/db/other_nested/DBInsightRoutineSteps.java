/*
 * Wraps a list of routine steps from JSON through Gson, taking count from the count key and the
 * step entries from the data key.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

import java.util.List;

public class DBInsightRoutineSteps implements DatabaseModel {

    /**
     * Taken as given from the JSON, independent of the size of steps.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("data")
    private List<DBInsightRoutineStep> steps;

    public DBInsightRoutineSteps() {
    }

    public int getCount() {
        return count;
    }

    public List<DBInsightRoutineStep> getDBInsightRoutineSteps() {
        return steps;
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
