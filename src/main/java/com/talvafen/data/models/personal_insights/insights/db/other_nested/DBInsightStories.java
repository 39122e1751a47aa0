/*
 * Wraps a list of story items from JSON through Gson, taking count from the count key and the
 * entries from the data key.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

import java.util.List;

public class DBInsightStories implements DatabaseModel {

    /**
     * Taken as given from the JSON, independent of the size of stories.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("data")
    private List<DBInsightStoryItem> stories;

    public DBInsightStories() {
    }

    public int getCount() {
        return count;
    }

    public List<DBInsightStoryItem> getDBInsightStories() {
        return stories;
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
