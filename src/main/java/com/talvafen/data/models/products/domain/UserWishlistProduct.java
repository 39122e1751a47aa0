/*
 * Domain-side wishlist entry linking a user to a skin care product, with conversions to the
 * network and database shapes. toNetworkModel sends the entry id plus both the product id and the
 * full product object, while toDatabaseModel keeps only ids (entry, user, product), so the row
 * refers to the product by key. Equality and hashing both use id, userId and skinCareProduct and
 * ignore the timestamps.
 */
package com.talvafen.data.models.products.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.products.db.DBUserWishlistProduct;
import com.talvafen.data.models.products.network.NetworkUserWishlistProduct;

import java.util.Objects;

public class UserWishlistProduct implements DomainModel {
    public Integer id;
    public Integer userId;
    public SkinCareProduct skinCareProduct;
    public String createdAt;
    public String updatedAt;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkUserWishlistProduct networkUserWishlistProduct = new NetworkUserWishlistProduct();
        networkUserWishlistProduct.id = this.id;
        // skinCareProduct must be non-null here and in toDatabaseModel: its id is read without a
        // check, so a null product throws NullPointerException.
        networkUserWishlistProduct.skinCareProductId = this.skinCareProduct.id;
        networkUserWishlistProduct.skinCareProduct = this.skinCareProduct;
        return networkUserWishlistProduct;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBUserWishlistProduct dbUserWishlistProduct = new DBUserWishlistProduct();
        dbUserWishlistProduct.id = this.id;
        dbUserWishlistProduct.userId = this.userId;
        dbUserWishlistProduct.skinCareProductId = this.skinCareProduct.id;
        return dbUserWishlistProduct;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserWishlistProduct that = (UserWishlistProduct) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(skinCareProduct, that.skinCareProduct);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, userId, skinCareProduct);
    }
}
