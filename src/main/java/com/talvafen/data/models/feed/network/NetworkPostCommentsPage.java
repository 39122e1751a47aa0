/*
 * One network page of post comments, with the next value sent alongside.
 */
package com.talvafen.data.models.feed.network;

import java.util.List;

public class NetworkPostCommentsPage {
    public List<NetworkFeedComment> items;
    public String next;
}
