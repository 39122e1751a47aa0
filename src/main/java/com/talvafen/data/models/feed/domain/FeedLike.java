/*
 * Domain form of a like on a post, built from DBFeedLike or created locally by createTempPostLike
 * from the signed-in user stored in preferences. Network and database forms carry only identifying
 * fields, and equality uses _id, postId and the user's id fields.
 */
package com.talvafen.data.models.feed.domain;

import android.content.Context;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.feed.db.DBFeedLike;
import com.talvafen.data.models.feed.network.NetworkFeedLike;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.utils.PrefHelpers;

import java.util.Objects;

public class FeedLike implements DomainModel {
    public String _id;
    public String createdAt;
    public String postId;
    public FeedUser user;
    public String updatedAt;

    //Temp Gravatar Url
    public String userGravatarUrl;

    public FeedLike() {
    }

    /**
     * Only postId is sent in the network form.
     */
    @Override
    public NetworkModel toNetworkModel() {
        final NetworkFeedLike networkFeedLike = new NetworkFeedLike();
        networkFeedLike.postId = postId;
        return networkFeedLike;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        final DBFeedLike dbFeedLike = new DBFeedLike();
        dbFeedLike._id = _id;
        dbFeedLike.postId = postId;
        return dbFeedLike;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        FeedLike feedLike = (FeedLike) o;
        return Objects.equals(_id, feedLike._id) &&
                Objects.equals(postId, feedLike.postId) &&
                Objects.equals(user, feedLike.user);
    }

    /**
     * Returns null when no current user is stored. Otherwise the like has null _id and timestamps
     * and its FeedUser lacks _id and cognitoId, so by equals it matches only a like whose _id,
     * user _id and user cognitoId are also null and whose postId, tsId and firebaseUid agree.
     */
    public static FeedLike createTempPostLike(Context context, String postId) {
        final FeedLike feedLike;
        User user = PrefHelpers.getCurrentUserInfo();
        if (user != null) {
            feedLike = new FeedLike();
            feedLike.postId = postId;
            feedLike.user = new FeedUser();
            feedLike.user.tsId = user.id;
            feedLike.user.firebaseUid = user.firebaseUID;
            // The context is used only here, to resolve the display name through
            // User.getNameOrDefault.
            feedLike.user.name = user.getNameOrDefault(context);
            feedLike.user.skinType = user.skinType;
            feedLike.user.skinConcerns = user.skinConcern;
            feedLike.user.profilePhoto = user.profilePhoto;
            feedLike.userGravatarUrl = user.gravatarUrl;
        } else {
            feedLike = null;
        }

        return feedLike;
    }
}
