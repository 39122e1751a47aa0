/*
 * Data-access contract for routines, their steps and alarms, and routine logs, mostly keyed by
 * user id and returning RxJava types or LiveData. Its one default method builds an
 * insert-or-update on the abstract insert and update calls by matching each insert result to the
 * routine at the same index. Steps and alarms can be deleted by entity or by routine id. The data
 * source's saveAll uses the by-routine-id deletes to replace a routine's steps and alarms
 * wholesale.
 */
package com.talvafen.data.models.routines;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.talvafen.data.models.routines.db.DBRoutineAlarm;
import com.talvafen.data.models.routines.db.DBRoutineStep;
import com.talvafen.data.models.routines.db.DBUserRoutine;
import com.talvafen.data.models.routines.db.DBUserRoutineLog;
import com.talvafen.data.models.routines.db.DBUserRoutineWithStepsAndAlarm;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface RoutineDao {

    /**
     * Must return one row id per routine, in input order, with -1 for a row that was not inserted,
     * because upsertAllUserRoutines matches results to routines by index.
     */
    List<Long> insertAllUserRoutines(List<DBUserRoutine> routines);

    void updateAllUserRoutines(List<DBUserRoutine> routines);

    // Rows whose insert was ignored (result -1) already exist and are updated instead.
    default void upsertAllUserRoutines(List<DBUserRoutine> routines) {
        List<Long> insertResult = insertAllUserRoutines(routines);
        // A null or empty result list leads to no update.
        if (insertResult != null && insertResult.size() > 0) {
            List<DBUserRoutine> routinesToUpdate = new ArrayList<>();
            // For example, routines A, B and C with results 5, -1 and 7 send only B to the update.
            for (int i = 0; i < insertResult.size(); i++) {
                long result = insertResult.get(i);
                if (result == -1) routinesToUpdate.add(routines.get(i));
            }
            if (routinesToUpdate.size() > 0) {
                updateAllUserRoutines(routinesToUpdate);
            }
        }
    }

    Observable<List<DBUserRoutine>> getAllUserRoutines(int userId);

    Completable deleteUserRoutines(List<DBUserRoutine> routines);

    /**
     * The data source reads this both as a live stream in getAll() and with blockingFirst after
     * removals.
     */
    Observable<List<DBUserRoutineWithStepsAndAlarm>> getUserRoutinesWithStepsAndAlarms(int userId);

    /**
     * getTodayUserRoutines turns this into an Observable, so an empty Maybe completes without
     * emitting.
     */
    Maybe<List<DBUserRoutineWithStepsAndAlarm>> getUserRoutinesByActiveDayOfWeek(int userId, int dow);

    LiveData<List<DBUserRoutineWithStepsAndAlarm>> getLiveDataUserRoutines(int userId);

    LiveData<List<DBUserRoutineWithStepsAndAlarm>> getLiveDataUserRoutinesByActiveDayOfWeek(int userId, int dow);

    /**
     * Called by the data source's getAll(Query) with a query built for the user_routines table,
     * and expected to return routines joined with their steps and alarm.
     */
    Maybe<List<DBUserRoutineWithStepsAndAlarm>> rawQuery(SupportSQLiteQuery query);

    Completable saveRoutineSteps(List<DBRoutineStep> steps);

    Completable deleteRoutineSteps(List<DBRoutineStep> steps);

    /**
     * Used by saveAll for every saved routine id before new steps are inserted.
     */
    Completable deleteRoutineStepsByRoutineIds(List<Integer> routineIds);

    Completable saveRoutineAlarms(List<DBRoutineAlarm> alarms);

    /**
     * Used by saveAll for every saved routine id before new alarms are inserted.
     */
    Completable deleteRoutineAlarmsByRoutineIds(List<Integer> routineIds);

    Completable deleteRoutineAlarms(List<DBRoutineAlarm> alarms);

    LiveData<List<DBUserRoutineLog>> getLiveDataUserRoutineLogs(int userId);

    LiveData<List<DBUserRoutineLog>> getLiveDataUserRoutineLogsInTimeRange(int userId, String fromDate, String toDate);

    Observable<Integer> countUserRoutineLogs(int userId);

    Observable<Integer> getRoutineCountInTimeRange(int userId, String fromDate, String toDate);

    Maybe<List<DBUserRoutineLog>> getUserRoutineLogsInTimeRange(int userId, String fromDate, String toDate);

    Maybe<List<DBUserRoutineLog>> getUserRoutineLogsByRoutineIdsInTimeRange(int userId, List<Integer> routineIds, String fromDate, String toDate);

    Completable saveUserRoutineLogs(List<DBUserRoutineLog> routineLogs);

    /**
     * Receives the user id together with the log ids; the data source passes an empty id list when
     * it is given no logs.
     */
    Completable deleteUserRoutineLogs(int userId, List<Integer> ids);

    Completable deleteAllUserRoutineLogs(int userId);

    /**
     * Used by both full-removal methods of the data source, which then cancel all alarm work and
     * clear the routine flags.
     */
    Completable deleteAllUserRoutines(int userId);
}
