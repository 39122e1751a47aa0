/*
 * Maps a comment or reply received from the network onto a DBFeedComment. Scalar fields are copied
 * unchanged; only latestReplies needs conversion.
 */
package com.talvafen.data.models.feed.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.feed.db.DBFeedComment;
import com.talvafen.data.models.feed.domain.FeedUser;

import java.util.List;

public class NetworkFeedComment implements NetworkModel {
    public String _id;
    public String postId;
    public String text;
    public FeedUser user;
    public String createdAt;
    public String updatedAt;
    public Integer repliesCount;
    public String parentCommentId;
    public String replyingToUserId;
    public String replyingToCommentReplyId;
    /**
     * Replies use this same type, so a reply can carry its own latestReplies and the conversion
     * below can nest.
     */
    public List<NetworkFeedComment> latestReplies;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBFeedComment dbFeedComment = new DBFeedComment();
        dbFeedComment._id = this._id;
        dbFeedComment.postId = this.postId;
        dbFeedComment.text = this.text;
        dbFeedComment.user = this.user;
        dbFeedComment.createdAt = this.createdAt;
        dbFeedComment.updatedAt = this.updatedAt;
        dbFeedComment.repliesCount = this.repliesCount;
        dbFeedComment.parentCommentId = this.parentCommentId;
        dbFeedComment.replyingToUserId = this.replyingToUserId;
        dbFeedComment.replyingToCommentReplyId = this.replyingToCommentReplyId;
        // A null reply list is kept null in the row; otherwise the replies are converted through
        // NetworkModel.toDatabaseModels.
        dbFeedComment.latestReplies = this.latestReplies != null
                ? NetworkModel.toDatabaseModels(this.latestReplies) : null;
        return dbFeedComment;
    }
}
