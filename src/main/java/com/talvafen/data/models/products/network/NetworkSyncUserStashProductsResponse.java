/*
 * Sync reply for stash products: server-deleted ids plus returned entries.
 */
package com.talvafen.data.models.products.network;

import java.util.List;

public class NetworkSyncUserStashProductsResponse {
    public List<Integer> deletedDataIds;
    public List<NetworkUserStashProduct> data;
}
