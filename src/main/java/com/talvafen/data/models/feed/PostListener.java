/*
 * Callbacks through which a feed list item reports taps on a post's like, comment, share and
 * liked-by controls, passing the adapter item, its position and the post.
 */
package com.talvafen.data.models.feed;

import com.talvafen.data.models.feed.domain.Feed;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public interface PostListener {
    void onPostLikeClick(AbstractFlexibleItem item, int position, Feed post);
    void onPostCommentClick(AbstractFlexibleItem item, int position, Feed post);
    void onPostShareClick(AbstractFlexibleItem item, int position, Feed post);
    void onPostLikedByClick(AbstractFlexibleItem item, int position, Feed post);
}
