/*
 * One page of stash items, returned together with a next string.
 */
package com.talvafen.data.models.products.network;

import java.util.List;

public class NetworkUserStashPage {
    public String next;
    public List<NetworkUserStashProduct> items;
}
