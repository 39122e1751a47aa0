/*
 * Holds a routine as received from the API, with its steps and optional alarm, and converts the
 * whole tree into a DBUserRoutine or a UserRoutine. Each nested object is converted by its own
 * class, so step mapping lives in NetworkRoutineStep and alarm mapping in NetworkRoutineAlarm. The
 * database form also gets the current user's id, which this class has no field for.
 */
package com.talvafen.data.models.routines.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.routines.db.DBRoutineAlarm;
import com.talvafen.data.models.routines.db.DBRoutineStep;
import com.talvafen.data.models.routines.db.DBUserRoutine;
import com.talvafen.data.models.routines.domain.RoutineAlarm;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.utils.PrefHelpers;

import java.util.ArrayList;
import java.util.List;

public class NetworkUserRoutine implements NetworkModel {
    public Integer id;
    public String name;
    public TimeOfDay timeOfDay;
    public List<Integer> activeDaysOfWeek;
    public List<NetworkRoutineStep> steps;
    public NetworkRoutineAlarm alarm;
    public String createdAt;
    public String updatedAt;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBUserRoutine dbModel = new DBUserRoutine();
        dbModel.id = id;
        // The id is read from preferences when this method runs, so the row is tagged with
        // whichever user is signed in at conversion time.
        dbModel.userId = PrefHelpers.getCurrentUserId();
        dbModel.name = name;
        dbModel.timeOfDay = timeOfDay;
        dbModel.activeDaysOfWeek = activeDaysOfWeek;
        // A null step list stays null in the database form, whereas the domain form below always
        // gets a list.
        dbModel.steps = steps != null ? NetworkModel.toDatabaseModels(steps) : null;
        dbModel.alarm = alarm != null ? (DBRoutineAlarm) alarm.toDatabaseModel() : null;
        dbModel.createdAt = createdAt;
        dbModel.updatedAt = updatedAt;
        return dbModel;
    }

    public DomainModel toDomainModel() {
        UserRoutine domainModel = new UserRoutine();
        domainModel.id = id;
        domainModel.name = name;
        domainModel.timeOfDay = timeOfDay;
        domainModel.activeDaysOfWeek = activeDaysOfWeek;
        // The helper always returns a new list, empty when steps is null. Unlike
        // toDatabaseModel, null steps do not stay null here.
        domainModel.steps = toDomainModel(steps);
        domainModel.alarm = alarm != null ? (RoutineAlarm) alarm.toDomainModel() : null;
        domainModel.createdAt = createdAt;
        domainModel.updatedAt = updatedAt;
        return domainModel;
    }

    /**
     * Builds a new list in the same order as steps. A null element in steps would throw
     * NullPointerException at the call below.
     */
    private List<RoutineStep> toDomainModel(List<NetworkRoutineStep> steps) {
        List<RoutineStep> domainModels = new ArrayList<>();
        if (steps == null) {
            return domainModels;
        }
        for (NetworkRoutineStep step : steps) {
            domainModels.add(step.toDomainModel());
        }
        return domainModels;
    }
}
