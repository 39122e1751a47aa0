/*
 * Domain form of one routine step, converted to a network step that names its products by id and
 * to a database row that keeps only the id. Equality and hashing use id and order together.
 */
package com.talvafen.data.models.routines.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.routines.db.DBRoutineStep;
import com.talvafen.data.models.routines.network.NetworkRoutineStep;

import java.util.Objects;

public class RoutineStep implements DomainModel {
    public Integer id;
    public String name;
    public Integer order;
    public UserStashProduct userSkinCareProductStashItem;
    public UserStashProduct userSkinCareProductRequest;
    public String createdAt;
    public String updatedAt;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkRoutineStep step = new NetworkRoutineStep();
        step.id = id;
        step.name = name;
        step.order = order;
        // The network step gets the id of the skin care product inside the stash item, not the
        // stash item's own id, while the request is sent by its own id.
        step.skinCareProductId = (userSkinCareProductStashItem != null)
                ? userSkinCareProductStashItem.skinCareProduct.id : null;
        step.userSkinCareProductRequestId = (userSkinCareProductRequest != null)
                ? userSkinCareProductRequest.id : null;
        return step;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBRoutineStep step = new DBRoutineStep();
        step.id = id;
        return step;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoutineStep that = (RoutineStep) o;
        // Unsaved steps all have a null id, so they are equal exactly when their orders match;
        // template steps get orders 0, 1, 2 and so stay distinct.
        return Objects.equals(id, that.id) && Objects.equals(order, that.order);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, order);
    }
}
