/*
 * Domain form of a routine's alarm, converted both ways: toNetworkModel sends the id and trigger
 * time, while toDatabaseModel copies only the id and leaves the row's other fields at their
 * defaults.
 */
package com.talvafen.data.models.routines.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.routines.db.DBRoutineAlarm;
import com.talvafen.data.models.routines.network.NetworkRoutineAlarm;

public class RoutineAlarm implements DomainModel {
    public Integer id;
    public String triggerTime;
    public String createdAt;
    public String updatedAt;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkRoutineAlarm alarm = new NetworkRoutineAlarm();
        alarm.id = id;
        alarm.triggerTime = triggerTime;
        return alarm;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBRoutineAlarm alarm = new DBRoutineAlarm();
        // id must not be null here, since unboxing it into the row's int field would throw.
        alarm.id = id;
        return alarm;
    }
}
