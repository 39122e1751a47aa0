package com.talvafen.data.models.feed.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.enums.FeedUserProductType;
import com.talvafen.data.models.feed.domain.FeedUserProduct;

public class DBFeedUserProduct implements DatabaseModel {

    public String _id;

    public Integer tsId;
    public Integer skinCareProductId;

    public FeedUserProductType type;

    public String name;
    public String imageUrl;
    public String brandName;
    public String postId;
    public boolean isWishlisted;
    public Integer wishlistProductId;

    @Override
    public DomainModel toDomainModel() {
        // postId is not carried over because FeedUserProduct has no such field.
        FeedUserProduct feedUserProduct = new FeedUserProduct();
        feedUserProduct._id = _id;
        feedUserProduct.tsId = tsId;
        feedUserProduct.skinCareProductId = skinCareProductId;
        feedUserProduct.type = type;
        feedUserProduct.name = name;
        feedUserProduct.imageUrl = imageUrl;
        feedUserProduct.brandName = brandName;
        // isWishlisted is a primitive, so a value that was never set maps to false, not null.
        feedUserProduct.isWishlisted = isWishlisted;
        feedUserProduct.wishlistProductId = wishlistProductId;
        return feedUserProduct;
    }
}
