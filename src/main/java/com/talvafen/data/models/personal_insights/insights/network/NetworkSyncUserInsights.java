/*
 * Gson shape of a sync payload. It pairs user-insight records under "data" with a list of integer
 * ids under "deletedDataIds". It has no database form itself.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;

import java.util.List;

public class NetworkSyncUserInsights implements NetworkModel {
    @SerializedName("data")
    public List<NetworkUserInsight> insights;
    @SerializedName("deletedDataIds")
    public List<Integer> deletedDataIds;

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
