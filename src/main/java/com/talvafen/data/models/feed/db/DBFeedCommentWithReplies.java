/*
 * Pairs a stored comment with its reply rows and returns those replies in ascending ordinal order.
 */
package com.talvafen.data.models.feed.db;

import java.util.Collections;
import java.util.List;

public class DBFeedCommentWithReplies {

    public DBFeedComment comment;

    public List<DBFeedComment> replies;

    /**
     * Sorts the list in place, so the field itself is reordered; null or empty lists are returned
     * unchanged.
     */
    public List<DBFeedComment> getSortedReplies() {
        if(replies != null && replies.size() > 0) {
            Collections.sort(replies, (o1, o2) -> Integer.compare(o1.ordinal, o2.ordinal));
        }

        return replies;
    }
}
