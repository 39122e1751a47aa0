/*
 * Holds one page of feed posts together with the next string returned alongside it.
 */
package com.talvafen.data.models.feed.domain;

import java.util.List;

public class FeedsPage {
    public String next;
    public List<Feed> items;

    public FeedsPage() {
    }
}
