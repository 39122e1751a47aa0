/*
 * Domain form of a product in a user's stash, which either wraps a catalogue SkinCareProduct or
 * describes a manual entry by name and brand name. toNetworkModel sends the fields plus image
 * changes, toDatabaseModel stores images as a Parser string and links the product by id, and
 * toRequestSkinCareProduct builds a MANUAL SkinCareProduct from the name, brand name and first
 * image. Equality combines id, userId, type and the wrapped product, which itself compares by id.
 */
package com.talvafen.data.models.products.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.products.network.NetworkUserStashProduct;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import java.util.List;
import java.util.Objects;

public class UserStashProduct implements DomainModel {

    public Integer id;
    public Integer userId;
    public Double price;
    public String currency;
    public String purchaseDate;
    public String openDate;
    public Integer pao;
    public String expiryDate;
    public String purchasePlace;
    public String notes;
    public String badNotes;
    public Integer rating;
    public String createdAt;
    public String updatedAt;
    public String deletedAt;
    public SkinCareProduct skinCareProduct;
    public String name;
    public String brandName;
    public String referenceUrl;
    public List<Integer> deletedImagesIds; // Ids of removed images, sent with the network model
    public List<SelfiePhoto> newImages; // Newly added images, sent with the network model

    /**
     * Defaults to SKIN_CARE_PRODUCT; SkinCareProduct.toStashProduct overwrites it with the
     * caller's type.
     */
    public StashProductType type = StashProductType.SKIN_CARE_PRODUCT;

    public List<SelfiePhoto> images;

    /**
     * A null or empty deletedAt counts as not deleted.
     */
    public boolean isNotDeleted() {
        return this.deletedAt == null || this.deletedAt.isEmpty();
    }

    /**
     * Only the wrapped product's id is sent, as skinCareProductId, and it is null when no product
     * is set; userId and the timestamps are not included.
     */
    @Override
    public NetworkUserStashProduct toNetworkModel() {
        NetworkUserStashProduct stashProduct = new NetworkUserStashProduct();
        stashProduct.id = this.id;
        stashProduct.skinCareProductId = this.skinCareProduct != null ? this.skinCareProduct.id : null;
        stashProduct.price = this.price;
        stashProduct.currency = this.currency;
        stashProduct.purchaseDate = this.purchaseDate;
        stashProduct.openDate = this.openDate;
        stashProduct.pao = this.pao;
        stashProduct.expiryDate = this.expiryDate;
        stashProduct.purchasePlace = this.purchasePlace;
        stashProduct.notes = this.notes;
        stashProduct.badNotes = this.badNotes;
        stashProduct.rating = this.rating;
        stashProduct.name = this.name;
        stashProduct.brandName = this.brandName;
        stashProduct.referenceUrl = this.referenceUrl;
        stashProduct.images = this.images;
        stashProduct.type = this.type;
        stashProduct.deletedImagesIds = this.deletedImagesIds;
        stashProduct.newImages = this.newImages;
        return stashProduct;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBUserStashProduct stashProduct = new DBUserStashProduct();
        stashProduct.id = this.id;
        stashProduct.userId = this.userId;
        stashProduct.name = this.name;
        stashProduct.price = this.price;
        stashProduct.currency = this.currency;
        stashProduct.purchaseDate = this.purchaseDate;
        stashProduct.openDate = this.openDate;
        stashProduct.pao = this.pao;
        stashProduct.expiryDate = this.expiryDate;
        stashProduct.purchasePlace = this.purchasePlace;
        stashProduct.notes = this.notes;
        stashProduct.badNotes = this.badNotes;
        stashProduct.rating = this.rating;
        stashProduct.brandName = this.brandName;
        stashProduct.referenceUrl = this.referenceUrl;
        stashProduct.images = Parser.getInstance().toJson(this.images);
        stashProduct.skinCareProductId = this.skinCareProduct != null ? this.skinCareProduct.id : null;
        stashProduct.type = this.type;
        stashProduct.createdAt = this.createdAt;
        stashProduct.updatedAt = this.updatedAt;
        stashProduct.deletedAt = this.deletedAt;
        return stashProduct;
    }

    /**
     * Builds a MANUAL product carrying this entry's id and name and a new brand holding only
     * brandName, so its brand id is 0; mainImage is the first image, or null when images is null
     * or empty.
     */
    public SkinCareProduct toRequestSkinCareProduct() {
        SkinCareProduct skinCareProduct = new SkinCareProduct();
        skinCareProduct.id = this.id;
        skinCareProduct.name = this.name;
        skinCareProduct.type = StashProductType.MANUAL;
        skinCareProduct.brand = new ProductBrand();
        skinCareProduct.brand.name = this.brandName;
        skinCareProduct.mainImage = this.images != null && this.images.size() > 0 ? this.images.get(0) : null;
        return skinCareProduct;
    }

    /**
     * Any non-null deletedAt, even an empty string, counts as deleted.
     */
    public boolean isDeleted() {
        return this.deletedAt != null;
    }

    /**
     * Two entries with id 3, userId 9 and the same type are equal when both wrapped products have
     * the same id or both are null; notes, price and images are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserStashProduct that = (UserStashProduct) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(userId, that.userId) &&
                this.type == that.type &&
                Objects.equals(this.skinCareProduct, that.skinCareProduct);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, userId, type, skinCareProduct);
    }
}
