/*
 * Stash product in the shape returned for routine logs, with fewer fields than
 * NetworkUserStashProduct (no user, price, purchase or open dates, notes or rating) and a reduced
 * nested product. It converts to a database row and a domain object the same way, handing the
 * nested NetworkSkinCareProductRoutineLog to that class's own conversions. Images are stored as
 * JSON only in the row.
 */
package com.talvafen.data.models.products.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBSkinCareProductRoutineLog;
import com.talvafen.data.models.products.db.DBUserStashProductRoutineLog;
import com.talvafen.data.models.products.domain.UserStashProductRoutineLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import java.util.List;

public class NetworkUserStashProductRoutineLog implements NetworkModel {
    public Integer id;
    public String expiryDate;
    public String purchasePlace;
    public Integer skinCareProductId;
    public NetworkSkinCareProductRoutineLog skinCareProduct;

    public StashProductType type;
    public String name;

    public String brandName;
    public String referenceUrl;
    public List<SelfiePhoto> images;
    /**
     * deletedImagesIds and newImages are not read by either conversion.
     */
    public List<Integer> deletedImagesIds;
    public List<SelfiePhoto> newImages;

    public String createdAt;
    public String updatedAt;
    public String deletedAt;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBUserStashProductRoutineLog dbUserStashProductRoutineLog = new DBUserStashProductRoutineLog();
        dbUserStashProductRoutineLog.id = this.id;
        dbUserStashProductRoutineLog.expiryDate = this.expiryDate;
        dbUserStashProductRoutineLog.purchasePlace = this.purchasePlace;
        // The id comes from the nested product when it is present and is otherwise null,
        // regardless of skinCareProductId.
        dbUserStashProductRoutineLog.skinCareProductId = this.skinCareProduct != null ? this.skinCareProduct.id : null;
        // The cast succeeds since NetworkSkinCareProductRoutineLog.toDatabaseModel builds a
        // DBSkinCareProductRoutineLog.
        dbUserStashProductRoutineLog.skinCareProduct = this.skinCareProduct != null ? (DBSkinCareProductRoutineLog) this.skinCareProduct.toDatabaseModel() : null;
        dbUserStashProductRoutineLog.type = this.type;
        dbUserStashProductRoutineLog.name = this.name;
        dbUserStashProductRoutineLog.brandName = this.brandName;
        dbUserStashProductRoutineLog.referenceUrl = this.referenceUrl;
        dbUserStashProductRoutineLog.createdAt = this.createdAt;
        dbUserStashProductRoutineLog.updatedAt = this.updatedAt;
        dbUserStashProductRoutineLog.deletedAt = this.deletedAt;
        // Images are serialized to a JSON string through the shared Parser, while the domain
        // object keeps the list.
        dbUserStashProductRoutineLog.images = Parser.getInstance().toJson(this.images);
        return dbUserStashProductRoutineLog;
    }

    /**
     * Declared to return DomainModel, so a caller that needs UserStashProductRoutineLog fields
     * must cast the result.
     */
    public DomainModel toDomainModel() {
        UserStashProductRoutineLog domainUserStashProductRoutineLog = new UserStashProductRoutineLog();
        domainUserStashProductRoutineLog.id = this.id;
        domainUserStashProductRoutineLog.expiryDate = this.expiryDate;
        domainUserStashProductRoutineLog.purchasePlace = this.purchasePlace;
        // In the domain form, the nested routine-log product keeps its brand as an object, unlike
        // the JSON string stored in the row.
        domainUserStashProductRoutineLog.skinCareProduct = this.skinCareProduct != null ? this.skinCareProduct.toDomainModel() : null;
        domainUserStashProductRoutineLog.type = this.type;
        domainUserStashProductRoutineLog.name = this.name;
        domainUserStashProductRoutineLog.brandName = this.brandName;
        domainUserStashProductRoutineLog.referenceUrl = this.referenceUrl;
        domainUserStashProductRoutineLog.createdAt = this.createdAt;
        domainUserStashProductRoutineLog.updatedAt = this.updatedAt;
        domainUserStashProductRoutineLog.deletedAt = this.deletedAt;
        domainUserStashProductRoutineLog.images = this.images;
        return domainUserStashProductRoutineLog;
    }
}
