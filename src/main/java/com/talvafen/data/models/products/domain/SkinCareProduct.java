/*
 * Catalogue skin-care product as the app uses it, with brand, category and benefit objects plus
 * wishlist and stash flags; equality and hash rest on id only. It converts three ways: to network
 * and database models carrying only the id, to a full DBSkinCareProduct whose nested objects the
 * Parser writes as strings, and to a UserStashProduct that wraps this product.
 */
package com.talvafen.data.models.products.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBSkinCareProduct;
import com.talvafen.data.models.products.network.NetworkSkinCareProduct;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SkinCareProduct implements DomainModel {

    public Integer id;
    public String name;
    public String imageUrl;
    public String createdAt;
    public String updatedAt;

    /**
     * Defaults to SKIN_CARE_PRODUCT; UserStashProduct.toRequestSkinCareProduct sets MANUAL for
     * user-entered items.
     */
    public StashProductType type = StashProductType.SKIN_CARE_PRODUCT;

    public List<ProductCategory> categories;
    public ProductBrand brand;
    public List<ProductBenefit> benefits;

    public int wishlistProductId;
    public boolean wishlisted;
    public boolean isStash;

    public SelfiePhoto mainImage;

    /**
     * id is an Integer compared with Objects.equals, so two products with null ids are equal, and
     * two with id 12 match whatever their names or brands.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SkinCareProduct that = (SkinCareProduct) o;
        return Objects.equals(this.id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }

    @Override
    public NetworkModel toNetworkModel() {
        NetworkSkinCareProduct skinCareProduct = new NetworkSkinCareProduct();
        skinCareProduct.id = this.id;
        return skinCareProduct;
    }

    /**
     * Holds only the id; use toDBSkinCareProductWithDetails when name, brand and the lists must be
     * stored.
     */
    @Override
    public DatabaseModel toDatabaseModel() {
        DBSkinCareProduct skinCareProduct = new DBSkinCareProduct();
        skinCareProduct.id = this.id;
        return skinCareProduct;
    }

    public DBSkinCareProduct toDBSkinCareProductWithDetails() {
        DBSkinCareProduct dbSkinCareProduct = new DBSkinCareProduct();
        dbSkinCareProduct.id = this.id;
        dbSkinCareProduct.name = this.name;
        dbSkinCareProduct.imageUrl = this.imageUrl;
        dbSkinCareProduct.createdAt = this.createdAt;
        dbSkinCareProduct.updatedAt = this.updatedAt;
        dbSkinCareProduct.categories = Parser.getInstance().toJson(this.categories);
        dbSkinCareProduct.brand = Parser.getInstance().toJson(this.brand);
        dbSkinCareProduct.benefits = Parser.getInstance().toJson(this.benefits);
        return dbSkinCareProduct;
    }

    /**
     * The stash entry reuses this product's id as its own id and points back at this object.
     * images becomes an immutable one-element list holding mainImage, so adding to it throws
     * UnsupportedOperationException, or null when there is no main image.
     */
    public UserStashProduct toStashProduct(StashProductType type) {
        UserStashProduct stashProduct = new UserStashProduct();
        stashProduct.id = this.id;
        stashProduct.name = this.name;
        stashProduct.brandName = this.brand != null ? this.brand.name : null;
        stashProduct.skinCareProduct = this;
        stashProduct.type = type;
        stashProduct.images = this.mainImage != null ? Collections.singletonList(this.mainImage) : null;
        return stashProduct;
    }
}
