package com.talvafen.data.models.products.db;

import android.text.TextUtils;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;

public class DBUserStashProduct implements DatabaseModel {

    public int id;

    public int userId;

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

    public String name;

    public String referenceUrl;

    public String brandName;

    public String createdAt;

    public String updatedAt;

    public String deletedAt;

    /**
     * May be null, for example on a row built by UserStashProduct.toDatabaseModel, which sets only
     * skinCareProductId.
     */
    public DBSkinCareProduct skinCareProduct;

    public Integer skinCareProductId;

    public StashProductType type;

    public String images;

    /**
     * Return type is narrowed to UserStashProduct so callers need no cast; skinCareProductId is
     * not copied, and the link to the catalogue product survives only through the nested product's
     * id.
     */
    @Override
    public UserStashProduct toDomainModel() {
        UserStashProduct stashProduct = new UserStashProduct();
        stashProduct.id = this.id;
        stashProduct.userId = this.userId;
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
        stashProduct.createdAt = this.createdAt;
        stashProduct.updatedAt = this.updatedAt;
        stashProduct.deletedAt = this.deletedAt;
        stashProduct.skinCareProduct = this.skinCareProduct != null ? (SkinCareProduct) this.skinCareProduct.toDomainModel() : null;
        stashProduct.type = this.type;
        stashProduct.name = this.name;
        stashProduct.brandName = this.brandName;
        stashProduct.referenceUrl = this.referenceUrl;
        // A null or empty image string skips the Parser and gives a null list, so callers must
        // handle images being null.
        stashProduct.images = !TextUtils.isEmpty(this.images) ? Parser.getInstance().parsePhotos(this.images) : null;
        return stashProduct;
    }
}
