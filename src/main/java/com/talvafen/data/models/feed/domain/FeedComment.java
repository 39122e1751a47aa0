/*
 * Domain form of a comment or reply on a post, built from DBFeedComment; toNetworkModel sends only
 * the text and reply targets, while toDatabaseModel keeps only the identifying ids.
 */
package com.talvafen.data.models.feed.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.feed.db.DBFeedComment;
import com.talvafen.data.models.feed.network.NetworkFeedComment;

import java.util.List;
import java.util.Objects;

public class FeedComment implements DomainModel {
    public String _id;
    public String postId;
    public String text;
    public FeedUser user;

    public String createdAt;

    public String updatedAt;
    public int repliesCount;
    /**
     * Links a reply to the comment it belongs to, and it takes part in equality.
     */
    public String parentCommentId;
    public String replyingToUserId;
    public String replyingToCommentReplyId;
    public List<FeedComment> latestReplies;

    public FeedComment() {
    }

    /**
     * Builds the payload from the text and the two reply-target ids only; the comment's own ids
     * and user are not included.
     */
    @Override
    public NetworkModel toNetworkModel() {
        NetworkFeedComment networkFeedComment = new NetworkFeedComment();
        networkFeedComment.text = text;
        networkFeedComment.replyingToUserId = replyingToUserId;
        networkFeedComment.replyingToCommentReplyId = replyingToCommentReplyId;
        return networkFeedComment;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        final DBFeedComment dbFeedComment = new DBFeedComment();
        dbFeedComment._id = _id;
        dbFeedComment.postId = postId;
        dbFeedComment.parentCommentId = parentCommentId;
        return dbFeedComment;
    }

    /**
     * Equality covers the ids and latestReplies; List.equals compares replies element by element
     * with this same method, so two comments with the same ids but different reply lists are
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedComment that = (FeedComment) o;

        return Objects.equals(_id, that._id) &&
                Objects.equals(postId, that.postId) &&
                Objects.equals(parentCommentId, that.parentCommentId) &&
                Objects.equals(latestReplies, that.latestReplies);
    }
}
