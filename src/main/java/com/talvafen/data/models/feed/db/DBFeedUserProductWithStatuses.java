/*
 * Pairs a stored product with wishlist status values held apart from the product row.
 */
package com.talvafen.data.models.feed.db;

public class DBFeedUserProductWithStatuses {

    public DBFeedUserProduct product;

    public boolean isWishlisted;
    public Integer wishlistProductId;
}
