/*
 * Routine-log version of a catalogue product: the same identity fields and flags as
 * SkinCareProduct, but only a ProductBrandRoutineLog and no categories or benefits. Equality and
 * hash rest on id alone. It maps to id-only network and database models, to a
 * DBSkinCareProductRoutineLog whose brand the Parser writes as a string, and to a
 * UserStashProductRoutineLog that wraps it.
 */
package com.talvafen.data.models.products.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBSkinCareProduct;
import com.talvafen.data.models.products.db.DBSkinCareProductRoutineLog;
import com.talvafen.data.models.products.network.NetworkSkinCareProduct;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import java.util.Collections;
import java.util.Objects;

public class SkinCareProductRoutineLog implements DomainModel {

    public Integer id;
    public String name;
    public String imageUrl;
    public String createdAt;
    public String updatedAt;

    public StashProductType type = StashProductType.SKIN_CARE_PRODUCT;

    public ProductBrandRoutineLog brand;

    public int wishlistProductId;
    public boolean wishlisted;
    public boolean isStash;

    public SelfiePhoto mainImage;

    /**
     * Because getClass must match, a SkinCareProduct with the same id is never equal to this
     * object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SkinCareProductRoutineLog that = (SkinCareProductRoutineLog) o;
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
     * Produces a DBSkinCareProduct holding only the id; toDBSkinCareProductWithDetails gives the
     * DBSkinCareProductRoutineLog with name, image and brand.
     */
    @Override
    public DatabaseModel toDatabaseModel() {
        DBSkinCareProduct skinCareProduct = new DBSkinCareProduct();
        skinCareProduct.id = this.id;
        return skinCareProduct;
    }

    public DBSkinCareProductRoutineLog toDBSkinCareProductWithDetails() {
        DBSkinCareProductRoutineLog dbSkinCareProduct = new DBSkinCareProductRoutineLog();
        dbSkinCareProduct.id = this.id;
        dbSkinCareProduct.name = this.name;
        dbSkinCareProduct.imageUrl = this.imageUrl;
        dbSkinCareProduct.createdAt = this.createdAt;
        dbSkinCareProduct.updatedAt = this.updatedAt;
        dbSkinCareProduct.brand = Parser.getInstance().toJson(this.brand);
        return dbSkinCareProduct;
    }

    /**
     * The stash entry takes this product's id as its own id and keeps a reference to this object;
     * images is an immutable single-element list of mainImage, or null when no main image is set.
     */
    public UserStashProductRoutineLog toStashProduct(StashProductType type) {
        UserStashProductRoutineLog stashProduct = new UserStashProductRoutineLog();
        stashProduct.id = this.id;
        stashProduct.name = this.name;
        stashProduct.brandName = this.brand != null ? this.brand.name : null;
        stashProduct.skinCareProduct = this;
        stashProduct.type = type;
        stashProduct.images = this.mainImage != null ? Collections.singletonList(this.mainImage) : null;
        return stashProduct;
    }
}
