package com.talvafen.data.base;

import java.util.ArrayList;
import java.util.List;

public interface DomainModel {

    DatabaseModel toDatabaseModel();

    NetworkModel toNetworkModel();

    /**
     * Null input gives null, not an empty list. Order is kept, and a null element throws
     * NullPointerException.
     */
    static List<? extends NetworkModel> toNetworkModels(final List<? extends DomainModel> domainModels) {
        List<NetworkModel> models = null;
        if (domainModels != null) {
            models = new ArrayList<>();
            for (DomainModel domainModel : domainModels) {
                models.add(domainModel.toNetworkModel());
            }
        }
        return models;
    }

    /**
     * Same null, empty and order rules as toNetworkModels, converting to database models instead.
     */
    static List<? extends DatabaseModel> toDatabaseModels(final List<? extends DomainModel> domainModels) {
        List<DatabaseModel> models = null;
        if (domainModels != null) {
            models = new ArrayList<>();
            for (DomainModel domainModel : domainModels) {
                models.add(domainModel.toDatabaseModel());
            }
        }
        return models;
    }
}
