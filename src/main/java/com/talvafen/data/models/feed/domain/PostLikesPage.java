/*
 * Holds one page of post likes together with the next string returned alongside it.
 */
package com.talvafen.data.models.feed.domain;

import java.util.List;

public class PostLikesPage {
    public String next;
    public List<FeedLike> items;

    public PostLikesPage() {
    }
}
