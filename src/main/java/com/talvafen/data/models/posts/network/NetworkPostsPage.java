/*
 * A deserialized page of feed items and the next value that PostRepository copies into FeedsPage.
 */
package com.talvafen.data.models.posts.network;

import com.talvafen.data.models.feed.network.NetworkFeed;

import java.util.List;

public class NetworkPostsPage {
    public List<NetworkFeed> items;
    public String next;
}
