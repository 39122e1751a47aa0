/*
 * Maps one product entry from JSON through Gson: an id, a name, a brand name and a thumbnail URL
 * string. The class offers read-only getters.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

public class DBInsightProductItem implements DatabaseModel {

    @SerializedName("brandName")
    private String brandName;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("thumbUrl")
    private String thumbUrl;

    public DBInsightProductItem() {
    }

    public String getBrandName() {
        return brandName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
