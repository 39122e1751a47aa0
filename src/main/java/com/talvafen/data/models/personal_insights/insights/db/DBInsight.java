package com.talvafen.data.models.personal_insights.insights.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.personal_insights.insights.domain.Insight;

import org.joda.time.DateTime;

public class DBInsight implements DatabaseModel {

    public int id;
    public int userId;
    public String createdAt;
    public String updatedAt;
    public boolean showPaywall;
    public int paywallIndex;
    public String genre;
    /**
     * Before any assignment, the bookmark flag and the read flag start false and index starts at
     * 0.
     */
    public boolean isBookmarkedByUser = false;
    public boolean isRead = false;
    public int index = 0;

    public String thumbnail;
    public String stories;
    /**
     * Read as milliseconds since the epoch, because it is passed straight to DateTime(long); a
     * value of 0 becomes the epoch instant.
     */
    public long fetchedTime;

    @Override
    public Insight toDomainModel() {
        Insight insight = new Insight();
        insight.id = this.id;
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

        // Both fields are parsed again on each call, so converting the same row twice runs the
        // parser twice.
        insight.thumbnail = Parser.getInstance().parseInsightThumbnail(this.thumbnail);
        insight.stories = Parser.getInstance().parseInsightStories(this.stories);
        return insight;
    }

    public DBInsightBookmark toDBInsightBookmark() {
        DBInsightBookmark insightBookmark = new DBInsightBookmark();
        // The insight's own id goes into insightId, while the bookmark's id field keeps its
        // default of 0.
        insightBookmark.insightId = this.id;
        insightBookmark.userId = this.userId;
        insightBookmark.createdAt = this.createdAt;
        insightBookmark.updatedAt = this.updatedAt;
        insightBookmark.showPaywall = this.showPaywall;
        insightBookmark.paywallIndex = this.paywallIndex;
        insightBookmark.genre = this.genre;
        insightBookmark.isRead = this.isRead;
        insightBookmark.index = this.index;
        insightBookmark.isBookmarkedByUser = this.isBookmarkedByUser;
        insightBookmark.fetchedTime = this.fetchedTime;

        insightBookmark.thumbnail = this.thumbnail;
        insightBookmark.stories = this.stories;

        return insightBookmark;
    }
}
