package com.talvafen.data.models.products.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBSkinCareProduct;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import java.util.List;

public class NetworkUserStashProduct implements NetworkModel {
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
    public Integer skinCareProductId;
    public NetworkSkinCareProduct skinCareProduct;

    public StashProductType type;
    public String name;

    public String brandName;
    public String referenceUrl;
    public List<SelfiePhoto> images;
    /**
     * Neither conversion reads deletedImagesIds or newImages, so they never reach the database row
     * or the domain object.
     */
    public List<Integer> deletedImagesIds;
    public List<SelfiePhoto> newImages;

    /**
     * Declares DBUserStashProduct as its return type rather than DatabaseModel, so callers get the
     * concrete row without casting.
     */
    @Override
    public DBUserStashProduct toDatabaseModel() {
        DBUserStashProduct dbUserStashProduct = new DBUserStashProduct();
        dbUserStashProduct.id = this.id;
        dbUserStashProduct.userId = this.userId;
        dbUserStashProduct.price = this.price;
        dbUserStashProduct.currency = this.currency;
        dbUserStashProduct.purchaseDate = this.purchaseDate;
        dbUserStashProduct.openDate = this.openDate;
        dbUserStashProduct.pao = this.pao;
        dbUserStashProduct.expiryDate = this.expiryDate;
        dbUserStashProduct.purchasePlace = this.purchasePlace;
        dbUserStashProduct.notes = this.notes;
        dbUserStashProduct.badNotes = this.badNotes;
        dbUserStashProduct.rating = this.rating;
        dbUserStashProduct.createdAt = this.createdAt;
        dbUserStashProduct.updatedAt = this.updatedAt;
        dbUserStashProduct.deletedAt = this.deletedAt;
        // The product id is taken from the nested object, not from the skinCareProductId field;
        // when skinCareProduct is null, the row gets a null id even if skinCareProductId was sent.
        dbUserStashProduct.skinCareProductId = this.skinCareProduct != null ? this.skinCareProduct.id : null;
        // The cast holds because NetworkSkinCareProduct.toDatabaseModel builds a
        // DBSkinCareProduct.
        dbUserStashProduct.skinCareProduct = this.skinCareProduct != null ? (DBSkinCareProduct) this.skinCareProduct.toDatabaseModel() : null;
        dbUserStashProduct.type = this.type;
        dbUserStashProduct.name = this.name;
        dbUserStashProduct.brandName = this.brandName;
        dbUserStashProduct.referenceUrl = this.referenceUrl;
        // Images are stored as one JSON string here, while the domain conversion below keeps the
        // list itself.
        dbUserStashProduct.images = Parser.getInstance().toJson(this.images);
        return dbUserStashProduct;
    }

    public UserStashProduct toDomainModel() {
        UserStashProduct domainUserStashProduct = new UserStashProduct();
        domainUserStashProduct.id = this.id;
        domainUserStashProduct.userId = this.userId;
        domainUserStashProduct.price = this.price;
        domainUserStashProduct.currency = this.currency;
        domainUserStashProduct.purchaseDate = this.purchaseDate;
        domainUserStashProduct.openDate = this.openDate;
        domainUserStashProduct.pao = this.pao;
        domainUserStashProduct.expiryDate = this.expiryDate;
        domainUserStashProduct.purchasePlace = this.purchasePlace;
        domainUserStashProduct.notes = this.notes;
        domainUserStashProduct.badNotes = this.badNotes;
        domainUserStashProduct.rating = this.rating;
        domainUserStashProduct.createdAt = this.createdAt;
        domainUserStashProduct.updatedAt = this.updatedAt;
        domainUserStashProduct.deletedAt = this.deletedAt;
        // Uses the same null guard as the database path, so a stash entry without a linked product
        // converts to a domain item whose skinCareProduct is null.
        domainUserStashProduct.skinCareProduct = this.skinCareProduct != null ? this.skinCareProduct.toDomainModel() : null;
        domainUserStashProduct.type = this.type;
        domainUserStashProduct.name = this.name;
        domainUserStashProduct.brandName = this.brandName;
        domainUserStashProduct.referenceUrl = this.referenceUrl;
        // The list reference is shared with the domain object rather than copied.
        domainUserStashProduct.images = this.images;
        return domainUserStashProduct;
    }
}
