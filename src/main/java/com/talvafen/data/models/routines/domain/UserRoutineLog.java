/*
 * Domain form of one log entry of a routine: the routine as it was and the steps completed.
 * toNetworkModel sends the routine both as an id and as full data, with completed steps as ids,
 * while toDatabaseModel fills only the numeric keys.
 */
package com.talvafen.data.models.routines.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.routines.db.DBUserRoutineLog;
import com.talvafen.data.models.routines.network.NetworkUserRoutine;
import com.talvafen.data.models.routines.network.NetworkUserRoutineLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserRoutineLog implements DomainModel {
    public Integer id;
    public Integer userId;
    public UserRoutine skinCareRoutine;
    public List<RoutineStep> completedSkinCareRoutineSteps;
    public String createdAt;
    public String updatedAt;
    public String valueDate;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkUserRoutineLog routineLog = new NetworkUserRoutineLog();
        routineLog.id = id;
        routineLog.skinCareRoutineId = (skinCareRoutine != null) ? skinCareRoutine.id : null;
        routineLog.skinCareRoutineData = (skinCareRoutine != null) ? (NetworkUserRoutine) skinCareRoutine.toNetworkModel() : null;
        if (completedSkinCareRoutineSteps != null) {
            // A null step list leaves the id list unassigned rather than empty, and a step without
            // an id adds a null entry.
            routineLog.completedSkinCareRoutineStepIds = new ArrayList<>();
            for (RoutineStep step : completedSkinCareRoutineSteps) {
                routineLog.completedSkinCareRoutineStepIds.add(step.id);
            }
        }

        routineLog.valueDate = valueDate;
        return routineLog;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBUserRoutineLog routine = new DBUserRoutineLog();
        // Missing ids become 0 because the row's key fields are ints; the JSON columns and dates
        // stay unset.
        routine.id = (id != null) ? id : 0;
        routine.userId = (userId != null) ? userId : 0;
        routine.routineId = (skinCareRoutine != null && skinCareRoutine.id != null) ? skinCareRoutine.id : 0;
        return routine;
    }

    // Creates a UserRoutineLog from a UserRoutine
    public static UserRoutineLog fromUserRoutine(UserRoutine routine) {
        // Every step counts as completed, and the log shares the routine's own step list rather
        // than a copy; routine must be non-null.
        UserRoutineLog log = new UserRoutineLog();
        log.skinCareRoutine = routine;
        log.completedSkinCareRoutineSteps = routine.steps;
        return log;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserRoutineLog that = (UserRoutineLog) o;
        // Two unsaved logs with null id and null userId compare equal.
        return Objects.equals(id, that.id) && Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, userId);
    }
}
