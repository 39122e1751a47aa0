package com.talvafen.data.models.products.db;

import android.text.TextUtils;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.SkinCareProductRoutineLog;
import com.talvafen.data.models.products.domain.UserStashProductRoutineLog;

public class DBUserStashProductRoutineLog implements DatabaseModel {

    public int id;

    public int userId;

    public String expiryDate;

    public String purchasePlace;

    public String name;

    public String referenceUrl;

    public String brandName;

    public String createdAt;

    public String updatedAt;

    public String deletedAt;

    public DBSkinCareProductRoutineLog skinCareProduct;

    public Integer skinCareProductId;

    public StashProductType type;

    public String images;

    @Override
    public DomainModel toDomainModel() {
        UserStashProductRoutineLog stashProduct = new UserStashProductRoutineLog();
        stashProduct.id = this.id;
        stashProduct.expiryDate = this.expiryDate;
        stashProduct.purchasePlace = this.purchasePlace;
        stashProduct.skinCareProduct = this.skinCareProduct != null ? (SkinCareProductRoutineLog) this.skinCareProduct.toDomainModel() : null;
        stashProduct.type = this.type;
        stashProduct.name = this.name;
        stashProduct.brandName = this.brandName;
        stashProduct.referenceUrl = this.referenceUrl;
        // Null or empty image text skips the Parser and leaves images null.
        stashProduct.images = !TextUtils.isEmpty(this.images) ? Parser.getInstance().parsePhotos(this.images) : null;
        stashProduct.createdAt = this.createdAt;
        stashProduct.updatedAt = this.updatedAt;
        stashProduct.deletedAt = this.deletedAt;
        return stashProduct;
    }
}
