package com.talvafen.data.models.routines.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutineLog;

public class DBUserRoutineLog implements DatabaseModel {
    public int id;

    public int userId;

    public int routineId;

    /**
     * Routine and completed steps are stored as JSON strings.
     */
    public String skinCareRoutine;

    public String completedSkinCareRoutineSteps;

    public String createdAt;

    public String updatedAt;

    public String valueDate;

    @Override
    public DomainModel toDomainModel() {
        UserRoutineLog routine = new UserRoutineLog();
        routine.id = id;
        routine.userId = userId;
        routine.createdAt = createdAt;
        routine.updatedAt = updatedAt;
        routine.valueDate = valueDate;

        // With no snapshot, skinCareRoutine stays null and the completed steps are still parsed
        // but attached to no routine.
        routine.skinCareRoutine = (skinCareRoutine != null) ? Parser.getInstance().parseUserRoutine(skinCareRoutine) : null;

        if (completedSkinCareRoutineSteps != null) {
            routine.completedSkinCareRoutineSteps = Parser.getInstance().parseRoutineSteps(completedSkinCareRoutineSteps);
            if (routine.skinCareRoutine != null) {
                // Both fields now point at the same list, so changing a step through one changes
                // it through the other.
                routine.skinCareRoutine.steps = routine.completedSkinCareRoutineSteps;

                if (!routine.skinCareRoutine.steps.isEmpty()) {
                    for (RoutineStep step : routine.skinCareRoutine.steps) {
                        if (step.userSkinCareProductRequest != null) {
                            // Each request-linked product in the log is marked MANUAL, whatever
                            // type the JSON held.
                            step.userSkinCareProductRequest.type = StashProductType.MANUAL;
                        }
                    }
                }
            }
        }

        return routine;
    }
}
