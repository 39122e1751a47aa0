/*
 * Domain form of a product attached to a feed post, built from DBFeedUserProduct; network and
 * database forms carry only _id and tsId, and equals and hashCode share the same four identity
 * fields.
 */
package com.talvafen.data.models.feed.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.FeedUserProductType;
import com.talvafen.data.models.feed.db.DBFeedUserProduct;
import com.talvafen.data.models.feed.network.NetworkFeedUserProduct;

import java.util.Objects;

public class FeedUserProduct implements DomainModel {
    public String _id;
    public Integer tsId;
    public Integer skinCareProductId;
    public FeedUserProductType type;
    public String name;
    public String imageUrl;
    public String brandName;
    /**
     * Wishlist status is outside equality, so toggling it keeps the product equal to its earlier
     * copy and leaves its hash unchanged.
     */
    public boolean isWishlisted;
    public Integer wishlistProductId;

    public FeedUserProduct() {
    }

    @Override
    public NetworkModel toNetworkModel() {
        final NetworkFeedUserProduct networkFeedUserProduct = new NetworkFeedUserProduct();
        networkFeedUserProduct._id = _id;
        networkFeedUserProduct.tsId = tsId;
        return networkFeedUserProduct;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        final DBFeedUserProduct dbFeedUserProduct = new DBFeedUserProduct();
        dbFeedUserProduct._id = _id;
        dbFeedUserProduct.tsId = tsId;
        return dbFeedUserProduct;
    }

    /**
     * Compares _id, tsId, skinCareProductId and type, with the type compared by reference.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        FeedUserProduct that = (FeedUserProduct) o;
        return Objects.equals(_id, that._id) &&
                Objects.equals(tsId, that.tsId) &&
                Objects.equals(skinCareProductId, that.skinCareProductId) &&
                type == that.type;
    }

    /**
     * Hashes exactly the fields equals compares, so equal products land in the same bucket in sets
     * and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(_id, tsId, skinCareProductId, type);
    }
}
