/*
 * Wraps a product list from JSON through Gson, taking count from the count key and the items from
 * the data key.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

import java.util.List;

public class DBInsightProducts implements DatabaseModel {

    /**
     * Read separately from the JSON; nothing here derives it from the list's size.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("data")
    private List<DBInsightProductItem> products;

    public DBInsightProducts() {
    }

    public int getCount() {
        return count;
    }

    public List<DBInsightProductItem> getDBInsightProducts() {
        return products;
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
