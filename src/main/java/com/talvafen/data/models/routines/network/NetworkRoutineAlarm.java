/*
 * Holds an alarm as received from the API. It copies the alarm's four fields unchanged into either
 * a DBRoutineAlarm for storage or a RoutineAlarm for the domain layer, and NetworkUserRoutine
 * calls both when converting its nested alarm.
 */
package com.talvafen.data.models.routines.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.routines.db.DBRoutineAlarm;
import com.talvafen.data.models.routines.domain.RoutineAlarm;

public class NetworkRoutineAlarm implements NetworkModel {
    public Integer id;
    public String triggerTime;
    public String createdAt;
    public String updatedAt;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBRoutineAlarm dbModel = new DBRoutineAlarm();
        dbModel.id = id;
        dbModel.triggerTime = triggerTime;
        dbModel.createdAt = createdAt;
        dbModel.updatedAt = updatedAt;
        return dbModel;
    }

    /**
     * Returns Object, so NetworkUserRoutine casts the result back to RoutineAlarm.
     */
    public Object toDomainModel() {
        RoutineAlarm domainModel = new RoutineAlarm();
        domainModel.id = id;
        domainModel.triggerTime = triggerTime;
        domainModel.createdAt = createdAt;
        domainModel.updatedAt = updatedAt;
        return domainModel;
    }
}
