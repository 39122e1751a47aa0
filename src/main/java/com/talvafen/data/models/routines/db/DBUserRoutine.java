package com.talvafen.data.models.routines.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.routines.domain.RoutineAlarm;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;

import java.util.List;

public class DBUserRoutine implements DatabaseModel {
    public int id;

    public int userId;

    public String name;

    public List<Integer> activeDaysOfWeek;

    public TimeOfDay timeOfDay;

    public List<DBRoutineStep> steps;

    public DBRoutineAlarm alarm;

    public String createdAt;

    public String updatedAt;

    @Override
    public DomainModel toDomainModel() {
        // userId is not copied, as the domain routine has no owner field;
        // UserRoutine.toDatabaseModel sets it again from preferences.
        UserRoutine routine = new UserRoutine();
        routine.id = id;
        routine.name = name;
        routine.timeOfDay = timeOfDay;
        routine.activeDaysOfWeek = activeDaysOfWeek;
        routine.steps = DatabaseModel.toDomainModels(steps);
        routine.alarm = (alarm != null) ? (RoutineAlarm) alarm.toDomainModel() : null;
        routine.createdAt = createdAt;
        routine.updatedAt = updatedAt;
        return routine;
    }
}
