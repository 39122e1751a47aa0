/*
 * Gson shape of a background image's bucket and file name. It has no database form of its own, so
 * toDatabaseModel returns null.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

public class NetworkInsightBgImage implements NetworkModel {
    @SerializedName("bucketName")
    public String bucketName;
    @SerializedName("fileName")
    public String fileName;

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
