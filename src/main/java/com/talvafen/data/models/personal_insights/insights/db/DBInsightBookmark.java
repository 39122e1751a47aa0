package com.talvafen.data.models.personal_insights.insights.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.personal_insights.insights.domain.Insight;

import org.joda.time.DateTime;

public class DBInsightBookmark implements DatabaseModel {

    public int id;
    /**
     * Set from DBInsight.id in toDBInsightBookmark.
     */
    public int insightId;
    public int userId;
    public String createdAt;
    public String updatedAt;
    public boolean showPaywall;
    public int paywallIndex;
    public String genre;
    public boolean isBookmarkedByUser = false;
    public boolean isRead = false;
    public int index = 0;

    public String thumbnail;
    public String stories;
    public long fetchedTime;

    @Override
    public Insight toDomainModel() {
        Insight insight = new Insight();
        // Takes insightId rather than the bookmark's own id, so the Insight has the same id it
        // would have if it were converted from its DBInsight.
        insight.id = this.insightId;
        insight.userId = this.userId;
        insight.createdAt = this.createdAt;
        insight.updatedAt = this.updatedAt;
        insight.showPaywall = this.showPaywall;
        insight.paywallIndex = this.paywallIndex;
        insight.genre = this.genre;
        insight.index = this.index;
        insight.isRead = this.isRead;
        insight.isBookmarkedByUser = this.isBookmarkedByUser;
        insight.fetchedTime = new DateTime(this.fetchedTime);

        insight.thumbnail = Parser.getInstance().parseInsightThumbnail(this.thumbnail);
        insight.stories = Parser.getInstance().parseInsightStories(this.stories);
        return insight;
    }

}
