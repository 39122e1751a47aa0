/*
 * Gson shape of a user-insight record that wraps an insight with the owning user's id and its own
 * timestamps. It converts into a DBInsight row by combining wrapper fields with fields from the
 * nested insight.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.personal_insights.insights.db.DBInsight;

public class NetworkUserInsight implements NetworkModel {
    @SerializedName("id")
    public int id;
    @SerializedName("userId")
    public int userId;
    @SerializedName("insight")
    public NetworkInsightItem insight;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("updatedAt")
    public String updatedAt;

    @Override
    public DatabaseModel toDatabaseModel() {
        // The row id, userId and timestamps come from this wrapper, not the nested insight. The
        // paywall flag, thumbnail and stories come from the nested insight, which must be non-null
        // or the conversion throws.
        DBInsight dbInsight = new DBInsight();
        dbInsight.id = this.id;
        dbInsight.userId = this.userId;
        dbInsight.createdAt = this.createdAt;
        dbInsight.updatedAt = this.updatedAt;
        dbInsight.showPaywall = this.insight.showPaywall;
        dbInsight.thumbnail = Parser.getInstance().toJson(this.insight.thumbnail);
        dbInsight.stories = Parser.getInstance().toJson(this.insight.stories);

        return dbInsight;
    }
}
