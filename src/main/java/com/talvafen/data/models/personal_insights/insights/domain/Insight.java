/*
 * A domain insight card that carries its metadata, a thumbnail and a list of stories, and converts
 * itself into the DBInsight row form. Thumbnail and stories are flattened to JSON text through the
 * shared Parser for storage. Accessors for image, fill color and paywall fall back to fixed values
 * when the nested thumbnail background is missing. The paywall check also consults the app-wide
 * subscription state. Instances sort by their index field.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import com.talvafen.base.TroveApp;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.personal_insights.insights.db.DBInsight;

import java.util.Objects;

import org.joda.time.DateTime;

public class Insight implements DomainModel, Comparable<Insight> {
    public int id = 0;
    public int userId;
    public String createdAt;
    public String updatedAt;
    public String genre;

    /**
     * Must be non-null before toDatabaseModel runs, because that method reads its millisecond
     * value.
     */
    public DateTime fetchedTime;

    public boolean showPaywall;
    public int paywallIndex;

    public boolean isRead;
    public boolean isBookmarkedByUser = false;

    public InsightThumbnail thumbnail;
    public InsightStories stories;
    public int index = 0;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBInsight dbInsight = new DBInsight();
        dbInsight.id = this.id;
        dbInsight.userId = this.userId;
        dbInsight.createdAt = this.createdAt;
        dbInsight.updatedAt = this.updatedAt;
        dbInsight.showPaywall = this.showPaywall;
        dbInsight.paywallIndex = this.paywallIndex;
        dbInsight.genre = this.genre;
        dbInsight.isRead = this.isRead;
        dbInsight.isBookmarkedByUser = this.isBookmarkedByUser;
        // The nested objects are stored as JSON strings produced by the shared Parser, so the DB
        // row holds text rather than child rows.
        dbInsight.fetchedTime = this.fetchedTime.getMillis();
        dbInsight.thumbnail = Parser.getInstance().toJson(this.thumbnail);
        dbInsight.stories = Parser.getInstance().toJson(this.stories);
        return dbInsight;
    }

    @Override
    public NetworkModel toNetworkModel() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Insight insight = (Insight) o;
        // Compares only the paywall flag, ids, read flag, nested thumbnail and stories, and the
        // two timestamps. The thumbnail, stories, createdAt and updatedAt of this instance must be
        // non-null, since equals is called on them directly.
        return showPaywall == insight.showPaywall &&
                id == insight.id &&
                userId == insight.userId &&
                isRead == insight.isRead &&
                thumbnail.equals(insight.thumbnail) &&
                stories.equals(insight.stories) &&
                createdAt.equals(insight.createdAt) &&
                updatedAt.equals(insight.updatedAt);
    }

    @Override
    public int hashCode() {
        // Hashes only id, which equals also compares, so equal insights always share a hash.
        return Objects.hash(id);
    }

    public Object getImageReference() {
        // Returns the literal four-character string "null", not a null reference, when the
        // thumbnail or its background is absent.
        if (thumbnail == null) return "null";
        if (thumbnail.bg == null) return "null";

        return thumbnail.bg.getImageReference();
    }

    public Object getImageKey() {
        if (thumbnail == null) return "null";
        if (thumbnail.bg == null) return "null";

        return thumbnail.bg.getImageReference();
    }

    public String getFillColor() {
        // Each missing level, or an empty fill color, yields the fixed fallback "#000000".
        if (thumbnail == null) return "#000000";
        if (thumbnail.bg == null) return "#000000";

        if (thumbnail.bg.fillColor == null || thumbnail.bg.fillColor.isEmpty()) return "#000000";

        return thumbnail.bg.fillColor;
    }

    public boolean isShowPaywall() {
        // True only when the insight is flagged for a paywall and the app reports no active
        // subscription, so subscribers never see it.
        return showPaywall && !TroveApp.getInstance().isSubscribed();
    }

    @Override
    public int compareTo(Insight other) {
        // Orders ascending by index. For example, index 2 compared with index 5 gives -3, so the
        // insight with index 2 sorts first.
        return this.index - other.index;
    }

    public boolean isBookmarked() {
        return isBookmarkedByUser;
    }
}
