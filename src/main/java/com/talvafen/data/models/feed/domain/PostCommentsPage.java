/*
 * Holds one page of post comments together with the next string returned alongside it.
 */
package com.talvafen.data.models.feed.domain;

import java.util.List;

public class PostCommentsPage {
    public String next;
    public List<FeedComment> items;

    public PostCommentsPage() {
    }
}
