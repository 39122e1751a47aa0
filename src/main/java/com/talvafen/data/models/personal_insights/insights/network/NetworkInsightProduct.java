/*
 * Gson shape of a product with id, name, brand and thumbnail URL. toDatabaseModel returns null,
 * since the product is stored only inside its story's JSON.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

public class NetworkInsightProduct implements NetworkModel {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("thumbUrl")
    public String thumbUrl;

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
