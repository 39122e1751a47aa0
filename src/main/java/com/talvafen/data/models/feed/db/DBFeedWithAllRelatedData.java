/*
 * Pairs a stored feed post with the list of its like rows.
 */
package com.talvafen.data.models.feed.db;

import java.util.List;

public class DBFeedWithAllRelatedData {

    public DBFeed feed;

    public List<DBFeedLike> postLikes;
}
