/*
 * Domain models convert to both database and network models. Both static helpers map a list in
 * order, return null when given null, and cast each element unchecked, so a wrong type parameter
 * fails with ClassCastException only where an element is later used as that type.
 */
package com.talvafen.data.base;

import java.util.ArrayList;
import java.util.List;

public interface DomainModel {

    DatabaseModel toDatabaseModel();

    NetworkModel toNetworkModel();

    static <NM extends NetworkModel> List<NM> toNetworkModels(final List<? extends DomainModel> domainModels) {
        List<NM> models = null;
        if (domainModels != null) {
            models = new ArrayList<>();
            for (DomainModel domainModel : domainModels) {
                models.add((NM) domainModel.toNetworkModel());
            }
        }
        return models;
    }

    static <DBM extends DatabaseModel> List<DBM> toDatabaseModels(final List<? extends DomainModel> domainModels) {
        List<DBM> models = null;
        if (domainModels != null) {
            models = new ArrayList<>();
            for (DomainModel domainModel : domainModels) {
                models.add((DBM) domainModel.toDatabaseModel());
            }
        }
        return models;
    }
}
