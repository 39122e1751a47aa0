/*
 * Domain form of a feed post, produced from DBFeed and converted back into network and database
 * forms that carry only its _id.
 */
package com.talvafen.data.models.feed.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.FeedType;
import com.talvafen.data.models.feed.db.DBFeed;
import com.talvafen.data.models.feed.network.NetworkFeed;

import java.util.List;
import java.util.Objects;

public class Feed implements DomainModel {

    public String _id;

    public FeedType type;

    /**
     * Primitive, so a missing stored count arrives as 0 from DBFeed.
     */
    public int commentsCount;

    public String createdAt;

    public String updatedAt;

    public FeedUser user;

    public List<FeedUserProduct> userProducts;

    public boolean isLikedByUser;

    public List<FeedLike> postLikes;

    public FeedSkinCareRoutine skinCareRoutine;

    public Feed() {
    }

    @Override
    public NetworkModel toNetworkModel() {
        final NetworkFeed networkFeed = new NetworkFeed();
        networkFeed._id = _id;
        return networkFeed;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        final DBFeed dbFeed = new DBFeed();
        dbFeed._id = _id;
        return dbFeed;
    }

    /**
     * Two posts are equal when both _id and user match, with FeedUser.equals comparing its id
     * fields; counts, likes and timestamps are ignored, so a post with updated counts still equals
     * its earlier copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Feed feed = (Feed) o;
        return Objects.equals(_id, feed._id) && Objects.equals(user, feed.user);
    }
}
