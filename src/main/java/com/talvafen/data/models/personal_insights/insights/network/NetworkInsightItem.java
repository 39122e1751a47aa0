/*
 * Gson shape of one insight from the server, converted directly into a DBInsight row. Nested
 * thumbnail and stories are serialized to JSON text with the shared Parser, the same form
 * Insight.toDatabaseModel writes. Local fields for index, read state and bookmark state start with
 * defaults and are copied into the row. The fetch time is taken at the moment of conversion.
 */
package com.talvafen.data.models.personal_insights.insights.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.personal_insights.insights.db.DBInsight;

import org.joda.time.DateTime;

public class NetworkInsightItem implements NetworkModel {
    @SerializedName("id")
    public int id;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("updatedAt")
    public String updatedAt;
    @SerializedName("thumbnail")
    public NetworkInsightThumbnail thumbnail;
    @SerializedName("stories")
    public NetworkInsightStories stories;
    @SerializedName("genre")
    public String genre;
    @SerializedName("showPaywall")
    public boolean showPaywall;
    @SerializedName("paywallIndex")
    public int paywallIndex;

    /**
     * No SerializedName annotation here. These fields keep their initial values unless the caller
     * or a same-named JSON key sets them.
     */
    public int index = 0;

    public boolean isRead = false;
    public boolean isBookmarkedByUser = false;

    @Override
    public DBInsight toDatabaseModel() {
        DBInsight dbInsight = new DBInsight();
        dbInsight.id = this.id;
        dbInsight.createdAt = this.createdAt;
        dbInsight.updatedAt = this.updatedAt;
        dbInsight.showPaywall = this.showPaywall;
        dbInsight.paywallIndex = this.paywallIndex;
        dbInsight.index = this.index;
        dbInsight.isRead = this.isRead;
        dbInsight.isBookmarkedByUser = this.isBookmarkedByUser;
        // Stamps the current time on every conversion, so converting the same item twice gives
        // different fetchedTime values.
        dbInsight.fetchedTime = DateTime.now().getMillis();
        dbInsight.genre = this.genre;
        // Gson serializes the whole nested thumbnail and story tree, including backgrounds,
        // products and routines, into these two columns.
        dbInsight.thumbnail = Parser.getInstance().toJson(this.thumbnail);
        dbInsight.stories = Parser.getInstance().toJson(this.stories);

        return dbInsight;
    }
}
