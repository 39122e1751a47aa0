package com.talvafen.eventbus;

/**
 * Notify that the like state of a post has changed.
 */
public class PostLikeChangedEvent {
    public String postId;
    public boolean isLikedByUser;

    /**
     * Stores both values as given; postId is not checked for null.
     */
    public PostLikeChangedEvent(String postId, boolean isLikedByUser) {
        this.postId = postId;
        this.isLikedByUser = isLikedByUser;
    }
}
