/*
 * Holds one page of network follows with the next value returned alongside it.
 */
package com.talvafen.data.models.follow.network;

import java.util.List;

//typical pagination response
public class NetworkFollowPage {

    public String next;
    public List<NetworkFollow> items;

}
