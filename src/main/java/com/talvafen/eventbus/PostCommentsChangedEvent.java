package com.talvafen.eventbus;

/**
 * Notify that the number of comments of a post has changed.
 */
public class PostCommentsChangedEvent {
    public String postId;
    public int commentsCount;

    /**
     * Both values are stored as given; the count is not range-checked.
     */
    public PostCommentsChangedEvent(String postId, int commentsCount) {
        this.postId = postId;
        this.commentsCount = commentsCount;
    }
}
