/*
 * Wishlist entry as received from the network, converted into a database row that keeps both the
 * product id and an embedded product record.
 */
package com.talvafen.data.models.products.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.products.db.DBUserWishlistProduct;
import com.talvafen.data.models.products.domain.SkinCareProduct;

public class NetworkUserWishlistProduct implements NetworkModel {
    public Integer id;
    public Integer userId;
    public Integer skinCareProductId;
    public SkinCareProduct skinCareProduct;
    public String createdAt;
    public String updatedAt;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBUserWishlistProduct databaseUserWishlistProduct = new DBUserWishlistProduct();
        databaseUserWishlistProduct.id = this.id;
        databaseUserWishlistProduct.userId = this.userId;
        databaseUserWishlistProduct.createdAt = this.createdAt;
        databaseUserWishlistProduct.updatedAt = this.updatedAt;
        // Prefers the nested product's id and falls back to the flat skinCareProductId only when
        // skinCareProduct is null, so a reply carrying just the id still links the row.
        databaseUserWishlistProduct.skinCareProductId = this.skinCareProduct != null ? this.skinCareProduct.id : this.skinCareProductId;
        databaseUserWishlistProduct.skinCareProduct = this.skinCareProduct != null ? this.skinCareProduct.toDBSkinCareProductWithDetails() : null;
        return databaseUserWishlistProduct;
    }
}
