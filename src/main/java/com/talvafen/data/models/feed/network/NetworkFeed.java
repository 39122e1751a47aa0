/*
 * Maps a feed post received from the network onto its database row. Most fields are copied across
 * unchanged; the two nested lists are converted through NetworkModel.toDatabaseModels, while the
 * owner id and the routine are filled differently, as noted below.
 */
package com.talvafen.data.models.feed.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FeedType;
import com.talvafen.data.models.feed.db.DBFeed;
import com.talvafen.data.models.feed.db.DBFeedLike;
import com.talvafen.data.models.feed.db.DBFeedUserProduct;
import com.talvafen.data.models.feed.domain.FeedSkinCareRoutine;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.utils.PrefHelpers;

import java.util.List;

public class NetworkFeed implements NetworkModel {
    public String _id;
    public FeedType type;
    public Integer commentsCount;
    public String createdAt;
    public String updatedAt;
    public List<NetworkFeedUserProduct> userProducts;
    public FeedUser user;
    public boolean isLikedByUser;
    public List<NetworkFeedLike> postLikes;
    public FeedSkinCareRoutine skinCareRoutine;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBFeed dbFeed = new DBFeed();
        dbFeed._id = this._id;
        // The row is tagged with the id of the user currently held in preferences, not with any
        // value from the response.
        dbFeed.userId = PrefHelpers.getCurrentUserId();
        dbFeed.type = this.type;
        dbFeed.commentsCount = this.commentsCount;
        dbFeed.createdAt = this.createdAt;
        dbFeed.updatedAt = this.updatedAt;
        // A missing list stays null in the row instead of becoming an empty list; postLikes below
        // follows the same rule.
        dbFeed.userProducts = this.userProducts != null
                ? NetworkModel.toDatabaseModels(this.userProducts) : null;
        dbFeed.user = this.user;
        dbFeed.isLikedByUser = this.isLikedByUser;
        dbFeed.postLikes = this.postLikes != null
                ? NetworkModel.toDatabaseModels(this.postLikes) : null;
        // The routine is stored as a JSON string made by the shared Parser instance, whereas user
        // above is assigned as the same object.
        dbFeed.skinCareRoutine = Parser.getInstance().toJson(this.skinCareRoutine);
        return dbFeed;
    }
}
