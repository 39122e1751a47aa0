/*
 * One page of routines in items, together with the next string returned by the API.
 */
package com.talvafen.data.models.routines.network;

import java.util.List;

public class NetworkUserRoutinePage {
    public List<NetworkUserRoutine> items;
    public String next;
}
