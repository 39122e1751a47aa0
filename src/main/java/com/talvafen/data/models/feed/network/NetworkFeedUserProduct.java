/*
 * Copies a product attached to a feed post from the network model into a DBFeedUserProduct, field
 * by field with no conversion.
 */
package com.talvafen.data.models.feed.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.FeedUserProductType;
import com.talvafen.data.models.feed.db.DBFeedUserProduct;

public class NetworkFeedUserProduct implements NetworkModel {
    public String _id;
    /**
     * Both ids are nullable Integers and pass through unchanged, so a missing id stays null in the
     * row.
     */
    public Integer tsId;
    public Integer skinCareProductId;
    public FeedUserProductType type;
    public String name;
    public String imageUrl;
    public String brandName;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBFeedUserProduct dbFeedUserProduct = new DBFeedUserProduct();
        dbFeedUserProduct._id = this._id;
        dbFeedUserProduct.tsId = this.tsId;
        dbFeedUserProduct.skinCareProductId = this.skinCareProductId;
        dbFeedUserProduct.type = this.type;
        dbFeedUserProduct.name = this.name;
        dbFeedUserProduct.imageUrl = this.imageUrl;
        dbFeedUserProduct.brandName = this.brandName;
        return dbFeedUserProduct;
    }
}
