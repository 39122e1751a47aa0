/*
 * Database row for one routine step, holding its name, position and two optional links to stash
 * products, each kept as a nullable id plus a loaded product row.
 */
package com.talvafen.data.models.routines.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.routines.domain.RoutineStep;

public class DBRoutineStep implements DatabaseModel {
    public int id;

    public int routineId;

    public String name;

    public int order;

    public Integer userSkinCareProductStashItemId;

    public DBUserStashProduct userSkinCareProductStashItem;

    public Integer userSkinCareProductRequestId;

    public DBUserStashProduct userSkinCareProductRequest;

    public String createdAt;

    public String updatedAt;

    /**
     * Builds a RoutineStep from the plain fields and converts each product row only when it is
     * present; routineId and the two raw ids are not carried over.
     */
    @Override
    public DomainModel toDomainModel() {
        RoutineStep step = new RoutineStep();
        step.id = id;
        step.name = name;
        step.order = order;
        step.createdAt = createdAt;
        step.updatedAt = updatedAt;
        step.userSkinCareProductStashItem = (userSkinCareProductStashItem != null) ? userSkinCareProductStashItem.toDomainModel() : null;
        step.userSkinCareProductRequest = (userSkinCareProductRequest != null) ? userSkinCareProductRequest.toDomainModel() : null;
        return step;
    }
}
