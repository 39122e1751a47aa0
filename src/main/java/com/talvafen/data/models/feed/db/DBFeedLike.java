package com.talvafen.data.models.feed.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.models.feed.domain.FeedLike;
import com.talvafen.data.models.feed.domain.FeedUser;

public class DBFeedLike implements DatabaseModel {

    public String _id;

    public String postId;

    public FeedUser user;

    public String createdAt;

    public String updatedAt;

    /**
     * Copies every field as is. The result's userGravatarUrl stays null because this model has no
     * such field.
     */
    @Override
    public FeedLike toDomainModel() {
        FeedLike postLike = new FeedLike();
        postLike._id = _id;
        postLike.postId = postId;
        postLike.user = user;
        postLike.createdAt = createdAt;
        postLike.updatedAt = updatedAt;
        return postLike;
    }
}
