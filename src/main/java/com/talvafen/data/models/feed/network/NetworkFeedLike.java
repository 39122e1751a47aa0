/*
 * Copies a like on a post from the network model into a DBFeedLike, field by field.
 */
package com.talvafen.data.models.feed.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.feed.db.DBFeedLike;
import com.talvafen.data.models.feed.domain.FeedUser;

public class NetworkFeedLike implements NetworkModel {
    public String _id;
    public String postId;
    public FeedUser user;
    public String createdAt;
    public String updatedAt;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBFeedLike dbFeedLike = new DBFeedLike();
        dbFeedLike._id = this._id;
        dbFeedLike.postId = this.postId;
        // The user reference is assigned, so both models point to the same FeedUser object.
        dbFeedLike.user = this.user;
        dbFeedLike.createdAt = this.createdAt;
        dbFeedLike.updatedAt = this.updatedAt;
        return dbFeedLike;
    }
}
