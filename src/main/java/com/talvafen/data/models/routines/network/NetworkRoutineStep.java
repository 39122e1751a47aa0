/*
 * Holds one routine step as delivered by the API and converts it to a DBRoutineStep for storage or
 * a RoutineStep for the domain layer. Plain fields are copied as they are. The two nested stash
 * products go through their own conversions, and a null product stays null. NetworkUserRoutine
 * runs these conversions for every step in its list.
 */
package com.talvafen.data.models.routines.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.products.network.NetworkUserStashProduct;
import com.talvafen.data.models.routines.db.DBRoutineStep;
import com.talvafen.data.models.routines.domain.RoutineStep;

public class NetworkRoutineStep implements NetworkModel {
    public Integer id;
    public String name;
    public Integer order;
    public Integer skinCareProductId;
    public Integer userSkinCareProductRequestId;
    public String createdAt;
    public String updatedAt;
    public NetworkUserStashProduct userSkinCareProductStashItem;
    public NetworkUserStashProduct userSkinCareProductRequest;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBRoutineStep dbModel = new DBRoutineStep();
        dbModel.id = id;
        dbModel.name = name;
        dbModel.order = order;
        dbModel.createdAt = createdAt;
        dbModel.updatedAt = updatedAt;
        // The stored ids come from the nested objects, so a missing nested product leaves its id
        // null.
        dbModel.userSkinCareProductStashItemId = userSkinCareProductStashItem != null ? userSkinCareProductStashItem.id : null;
        dbModel.userSkinCareProductRequestId = userSkinCareProductRequest != null ? userSkinCareProductRequest.id : null;
        // The cast throws ClassCastException if the stash product's toDatabaseModel returns any
        // other DatabaseModel type.
        dbModel.userSkinCareProductStashItem = userSkinCareProductStashItem != null ? (DBUserStashProduct) userSkinCareProductStashItem.toDatabaseModel() : null;
        dbModel.userSkinCareProductRequest = userSkinCareProductRequest != null ? (DBUserStashProduct) userSkinCareProductRequest.toDatabaseModel() : null;
        return dbModel;
    }

    public RoutineStep toDomainModel() {
        RoutineStep domainModel = new RoutineStep();
        domainModel.id = id;
        domainModel.name = name;
        domainModel.order = order;
        domainModel.createdAt = createdAt;
        domainModel.updatedAt = updatedAt;
        // The domain step keeps only the nested products, not their ids.
        domainModel.userSkinCareProductStashItem = userSkinCareProductStashItem != null ? userSkinCareProductStashItem.toDomainModel() : null;
        domainModel.userSkinCareProductRequest = userSkinCareProductRequest != null ? userSkinCareProductRequest.toDomainModel() : null;
        return domainModel;
    }
}
