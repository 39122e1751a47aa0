package com.talvafen.data.models.feed.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.models.feed.domain.FeedComment;
import com.talvafen.data.models.feed.domain.FeedUser;

import java.util.List;

public class DBFeedComment implements DatabaseModel {

    public String _id;

    public String postId;
    public String text;

    public String createdAt;

    public String updatedAt;

    public Integer repliesCount;
    public String parentCommentId;
    public String replyingToUserId;
    public String replyingToCommentReplyId;

    public FeedUser user;

    public List<DBFeedComment> latestReplies;

    // Position used to sort replies
    public int ordinal;

    /**
     * ordinal is not carried into FeedComment; it only orders replies in DBFeedCommentWithReplies.
     */
    @Override
    public FeedComment toDomainModel() {
        FeedComment feedComment = new FeedComment();
        feedComment._id = _id;
        feedComment.postId = postId;
        feedComment.text = text;
        feedComment.user = user;
        feedComment.createdAt = createdAt;
        feedComment.updatedAt = updatedAt;
        // A null stored reply count becomes 0 because FeedComment.repliesCount is a primitive int.
        feedComment.repliesCount = repliesCount != null ? repliesCount : 0;
        feedComment.parentCommentId = parentCommentId;
        feedComment.replyingToUserId = replyingToUserId;
        feedComment.replyingToCommentReplyId = replyingToCommentReplyId;
        // A null replies list stays null instead of becoming an empty list.
        feedComment.latestReplies = latestReplies != null ? DatabaseModel.toDomainModels(latestReplies) : null;
        return feedComment;
    }
}
