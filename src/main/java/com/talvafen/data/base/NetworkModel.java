/*
 * Network models convert directly to database models; the helper maps a list in order, returns
 * null for null input, and casts each element unchecked to the requested type.
 */
package com.talvafen.data.base;

import java.util.ArrayList;
import java.util.List;

public interface NetworkModel {

    DatabaseModel toDatabaseModel();

    static <DBM extends DatabaseModel> List<DBM> toDatabaseModels(final List<? extends NetworkModel> networkModels) {
        List<DBM> models = null;
        if (networkModels != null) {
            models = new ArrayList<>();
            for (NetworkModel networkModel : networkModels) {
                models.add((DBM) networkModel.toDatabaseModel());
            }
        }
        return models;
    }
}
