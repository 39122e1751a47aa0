package com.talvafen.data.models.feed.db;

import android.text.TextUtils;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FeedType;
import com.talvafen.data.models.feed.domain.Feed;
import com.talvafen.data.models.feed.domain.FeedUser;

import java.util.List;

public class DBFeed implements DatabaseModel {

    public String _id;
    public FeedType type;
    public Integer commentsCount;

    public String createdAt;

    public String updatedAt;

    public FeedUser user;
    public Integer userId;
    public List<DBFeedUserProduct> userProducts;

    public Boolean isLikedByUser;

    public List<DBFeedLike> postLikes;

    public String skinCareRoutine;

    public int ordinal;

    @Override
    public Feed toDomainModel() {
        Feed feed = new Feed();
        feed._id = _id;
        feed.type = type;
        // Feed.commentsCount is a primitive int, so a null stored count becomes 0 rather than
        // being unboxed.
        feed.commentsCount = commentsCount != null ? commentsCount : 0;
        feed.createdAt = createdAt;
        feed.updatedAt = updatedAt;
        // Null product and like lists stay null in the Feed rather than becoming empty lists.
        feed.userProducts = userProducts != null ? DatabaseModel.toDomainModels(userProducts) : null;
        feed.user = user;
        feed.isLikedByUser = isLikedByUser;
        feed.postLikes = postLikes != null ? DatabaseModel.toDomainModels(postLikes) : null;
        // Null or empty text yields a null routine and skips the parser call entirely.
        feed.skinCareRoutine = !TextUtils.isEmpty(skinCareRoutine) ?
                Parser.getInstance().parseFeedSkinCareRoutine(skinCareRoutine) : null;
        return feed;
    }
}
