/*
 * Holds a routine row next to its step rows and alarm row.
 */
package com.talvafen.data.models.routines.db;

import java.util.List;

public class DBUserRoutineWithStepsAndAlarm {
    public DBUserRoutine routine;

    public List<DBRoutineStep> steps;

    public DBRoutineAlarm alarm;
}
