/*
 * Maps one routine step from JSON through Gson, with a name, an integer order and a nested product
 * entry.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

public class DBInsightRoutineStep implements DatabaseModel {

    @SerializedName("name")
    private String name;
    @SerializedName("order")
    private int order;
    @SerializedName("product")
    private DBInsightProductItem product;

    public DBInsightRoutineStep() {
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
