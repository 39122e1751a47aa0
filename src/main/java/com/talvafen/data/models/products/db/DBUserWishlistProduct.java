package com.talvafen.data.models.products.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;

/**
 * Wishlist row linking a user to a product. The nested product may be absent.
 */
public class DBUserWishlistProduct implements DatabaseModel {

    public int id;

    public String createdAt;

    public String updatedAt;

    public DBSkinCareProduct skinCareProduct;

    public int skinCareProductId;

    public int userId;

    @Override
    public DomainModel toDomainModel() {
        UserWishlistProduct wishlistProduct = new UserWishlistProduct();
        wishlistProduct.id = this.id;
        wishlistProduct.userId = this.userId;
        wishlistProduct.createdAt = this.createdAt;
        wishlistProduct.updatedAt = this.updatedAt;
        // Only the nested product is converted. skinCareProductId is dropped, so a null nested
        // product leaves no product reference.
        wishlistProduct.skinCareProduct = this.skinCareProduct != null ? (SkinCareProduct) this.skinCareProduct.toDomainModel() : null;
        return wishlistProduct;
    }
}
