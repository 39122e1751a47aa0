/*
 * One network page of feed posts, with the next value sent alongside.
 */
package com.talvafen.data.models.feed.network;

import java.util.List;

public class NetworkFeedsPage {
    public List<NetworkFeed> items;
    public String next;
}
