package com.talvafen.data.models.products.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.products.db.DBSkinCareProductRoutineLog;
import com.talvafen.data.models.products.domain.ProductBrandRoutineLog;
import com.talvafen.data.models.products.domain.SkinCareProductRoutineLog;

public class NetworkSkinCareProductRoutineLog implements NetworkModel {
    public Integer id;
    public String name;
    public String imageUrl;
    public String createdAt;
    public String updatedAt;
    public ProductBrandRoutineLog brand;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBSkinCareProductRoutineLog dbSkinCareProductRoutineLog = new DBSkinCareProductRoutineLog();
        dbSkinCareProductRoutineLog.id = this.id;
        dbSkinCareProductRoutineLog.name = this.name;
        dbSkinCareProductRoutineLog.imageUrl = this.imageUrl;
        dbSkinCareProductRoutineLog.createdAt = this.createdAt;
        dbSkinCareProductRoutineLog.updatedAt = this.updatedAt;
        // The brand is the only nested value, and it becomes text in the row;
        // NetworkUserStashProductRoutineLog casts this method's result to
        // DBSkinCareProductRoutineLog, so that concrete type must stay the one returned.
        dbSkinCareProductRoutineLog.brand = Parser.getInstance().toJson(this.brand);
        return dbSkinCareProductRoutineLog;
    }

    /**
     * Returns the concrete domain type rather than DomainModel, so the stash routine-log
     * conversion can assign the result without a cast.
     */
    public SkinCareProductRoutineLog toDomainModel() {
        SkinCareProductRoutineLog domainSkinCareProductRoutineLog = new SkinCareProductRoutineLog();
        domainSkinCareProductRoutineLog.id = this.id;
        domainSkinCareProductRoutineLog.name = this.name;
        domainSkinCareProductRoutineLog.imageUrl = this.imageUrl;
        domainSkinCareProductRoutineLog.brand = this.brand;
        domainSkinCareProductRoutineLog.createdAt = this.createdAt;
        domainSkinCareProductRoutineLog.updatedAt = this.updatedAt;
        return domainSkinCareProductRoutineLog;
    }
}
