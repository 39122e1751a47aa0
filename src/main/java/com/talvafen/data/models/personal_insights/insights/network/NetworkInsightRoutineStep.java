/*
 * Gson shape of one routine step, with name, product and order. It has no database form of its
 * own, so toDatabaseModel returns null.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

public class NetworkInsightRoutineStep implements NetworkModel {
    @SerializedName("name")
    public String name;
    @SerializedName("product")
    public NetworkInsightProduct product;
    @SerializedName("order")
    public int order;

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
