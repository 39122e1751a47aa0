/*
 * A user's bookmark of an insight, convertible to the DBInsightBookmark row form. toNetworkModel
 * returns null.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.personal_insights.insights.db.DBInsightBookmark;

public class InsightBookmark implements DomainModel {
    public int id;
    public String insightId;
    public int userId;
    public String createdAt;
    public String updatedAt;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBInsightBookmark dbInsightBookmark = new DBInsightBookmark();
        dbInsightBookmark.id = this.id;
        dbInsightBookmark.userId = this.userId;
        dbInsightBookmark.createdAt = this.createdAt;
        dbInsightBookmark.updatedAt = this.updatedAt;
        return dbInsightBookmark;
    }

    @Override
    public NetworkModel toNetworkModel() {
        return null;
    }
}
