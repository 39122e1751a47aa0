/*
 * Wraps a page of insights from JSON through Gson, a count plus DBInsight entries under the data
 * key. It does not implement DatabaseModel, so it only carries the list.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.models.personal_insights.insights.db.DBInsight;

import java.util.List;

public class DBInsights {

    @SerializedName("count")
    private int count;
    /**
     * DBInsight has no SerializedName annotations, so Gson matches its public fields to JSON keys
     * by their Java names.
     */
    @SerializedName("data")
    private List<DBInsight> insights;

    public DBInsights() { }

    public int getCount() {
        return count;
    }

    public List<DBInsight> getDBInsights() {
        return insights;
    }

}
