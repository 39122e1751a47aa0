/*
 * Routine-log form of a stash entry wrapping a SkinCareProductRoutineLog, with fewer purchase
 * fields than UserStashProduct and no userId. toNetworkModel sends the fields and image changes,
 * toDatabaseModel keeps only the id, product link and type, and toRequestSkinCareProduct builds a
 * MANUAL SkinCareProduct. Equality uses id, type and the wrapped product, which compares by id.
 */
package com.talvafen.data.models.products.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBUserStashProductRoutineLog;
import com.talvafen.data.models.products.network.NetworkUserStashProductRoutineLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import java.util.List;
import java.util.Objects;

public class UserStashProductRoutineLog implements DomainModel {

    public Integer id;
    public String expiryDate;
    public String purchasePlace;
    public String createdAt;
    public String updatedAt;
    public String deletedAt;
    public SkinCareProductRoutineLog skinCareProduct;
    public String name;
    public String brandName;
    public String referenceUrl;
    public List<Integer> deletedImagesIds; // Ids of removed images, sent with the network model
    public List<SelfiePhoto> newImages; // Newly added images, sent with the network model

    /**
     * Defaults to SKIN_CARE_PRODUCT; SkinCareProductRoutineLog.toStashProduct replaces it with the
     * caller's type.
     */
    public StashProductType type = StashProductType.SKIN_CARE_PRODUCT;

    public List<SelfiePhoto> images;

    /**
     * The wrapped product contributes only its id, null when absent; the timestamps are not sent.
     */
    @Override
    public NetworkModel toNetworkModel() {
        NetworkUserStashProductRoutineLog stashProduct = new NetworkUserStashProductRoutineLog();
        stashProduct.id = this.id;
        stashProduct.skinCareProductId = this.skinCareProduct != null ? this.skinCareProduct.id : null;
        stashProduct.expiryDate = this.expiryDate;
        stashProduct.purchasePlace = this.purchasePlace;
        stashProduct.name = this.name;
        stashProduct.brandName = this.brandName;
        stashProduct.referenceUrl = this.referenceUrl;
        stashProduct.images = this.images;
        stashProduct.type = this.type;
        stashProduct.deletedImagesIds = this.deletedImagesIds;
        stashProduct.newImages = this.newImages;
        return stashProduct;
    }

    /**
     * Only id, skinCareProductId and type are set, while name, images, dates and the nested stored
     * product stay null, so converting this row back gives a UserStashProductRoutineLog with just
     * id and type filled.
     */
    @Override
    public DatabaseModel toDatabaseModel() {
        DBUserStashProductRoutineLog stashProduct = new DBUserStashProductRoutineLog();
        stashProduct.id = this.id;
        stashProduct.skinCareProductId = this.skinCareProduct != null ? this.skinCareProduct.id : null;
        stashProduct.type = this.type;
        return stashProduct;
    }

    /**
     * Returns a full SkinCareProduct, not the routine-log type, marked MANUAL, with this entry's
     * id and name, a new ProductBrand holding only brandName, and the first image as mainImage, or
     * null for null or empty images.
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
     * Two entries with id 4 and the same type are equal when their wrapped products share an id or
     * are both null; names and images are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserStashProductRoutineLog that = (UserStashProductRoutineLog) o;
        return Objects.equals(id, that.id) &&
                this.type == that.type &&
                Objects.equals(this.skinCareProduct, that.skinCareProduct);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, skinCareProduct);
    }
}
