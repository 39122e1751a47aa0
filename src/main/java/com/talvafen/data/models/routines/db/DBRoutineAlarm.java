package com.talvafen.data.models.routines.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.models.routines.domain.RoutineAlarm;

public class DBRoutineAlarm implements DatabaseModel {
    public int id;

    public int routineId;

    public String triggerTime;

    public String createdAt;

    public String updatedAt;

    @Override
    public DomainModel toDomainModel() {
        RoutineAlarm alarm = new RoutineAlarm();
        alarm.id = id;
        alarm.triggerTime = triggerTime;
        alarm.createdAt = createdAt;
        alarm.updatedAt = updatedAt;
        return alarm;
    }
}
