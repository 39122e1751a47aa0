/*
 * Sync reply for wishlist products: server-deleted ids plus returned entries.
 */
package com.talvafen.data.models.products.network;

import java.util.List;

public class NetworkSyncUserWishlistProductsResponse {
    public List<Integer> deletedDataIds;
    public List<NetworkUserWishlistProduct> data;
}
