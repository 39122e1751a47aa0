/*
 * Request body naming the insight to bookmark by its integer id.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;

public class NetworkInsightBookmarkRequest {
    @SerializedName("insightId")
    public int insightId;
}
