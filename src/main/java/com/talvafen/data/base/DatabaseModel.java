/*
 * Database models convert to domain models; the helper maps a list element by element, returns
 * null for null input, and casts each result unchecked to the requested type.
 */
package com.talvafen.data.base;

import java.util.ArrayList;
import java.util.List;

public interface DatabaseModel {

    DomainModel toDomainModel();

    static <DOM extends DomainModel> List<DOM> toDomainModels(final List<? extends DatabaseModel> databaseModels) {
        List<DOM> models = null;
        if (databaseModels != null) {
            models = new ArrayList<>();
            for (DatabaseModel databaseModel : databaseModels) {
                models.add((DOM) databaseModel.toDomainModel());
            }
        }
        return models;
    }
}
