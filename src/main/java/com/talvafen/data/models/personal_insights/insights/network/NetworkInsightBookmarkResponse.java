/*
 * Gson shape of a bookmark record returned by the server, with its ids and timestamps.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;

public class NetworkInsightBookmarkResponse {
    @SerializedName("id")
    public int id;
    @SerializedName("insightId")
    public int insightId;
    @SerializedName("userId")
    public int userId;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("updatedAt")
    public String updatedAt;
}
