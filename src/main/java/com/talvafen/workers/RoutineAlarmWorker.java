/*
 * Runs as a one-shot alarm job for a user routine. It reads the routine id from input data, loads
 * the routine synchronously, posts a notification carrying the routine's id and name, and then
 * enqueues the next run. There is no active-flag check, unlike the reminder worker. The chain ends
 * when the routine is not found, has no alarm, or the delay calculation returns -1.
 */
package com.talvafen.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvafen.data.Repositories;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.utils.NotificationHelpers;

public class RoutineAlarmWorker extends Worker {

    public static final String TAG = RoutineAlarmWorker.class.getSimpleName();
    public static final String EXTRA_ROUTINE_ID = "EXTRA_ROUTINE_ID";

    public RoutineAlarmWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Data data = getInputData();
            // -1 is the default for an absent id and skips all work below.
            int routineId = data.getInt(EXTRA_ROUTINE_ID, -1);
            if (routineId != -1) {
                UserRoutine routine =
                    Repositories.getInstance().routineRepository.getUserRoutineById(routineId).blockingGet();

                // The notification is posted even for a routine without an alarm; only the
                // rescheduling step depends on the alarm.
                if (routine != null) {
                    pushNotification(routine);
                    scheduleNextRoutineAlarmWorkIfNeeded(routine);
                }
            } else {
                Log.w(TAG, TAG + " > routineId = -1");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

        // Exceptions are logged only; returning success means WorkManager never retries this run.
        return Result.success();
    }

    private void scheduleNextRoutineAlarmWorkIfNeeded(UserRoutine routine) {
        // The trigger time lives on the alarm, so without one there is nothing to compute the next
        // delay from.
        if (routine.alarm == null) return;

        long initialDelay = WorkerHelpers.calculateInitialDelayForNextRoutineAlarm(routine.alarm.triggerTime, routine.activeDaysOfWeek);
        if (initialDelay == -1) return;

        WorkerHelpers.enqueueRoutineAlarmWork(getApplicationContext(), routine.id, initialDelay);
    }

    private void pushNotification(UserRoutine routine) {
        NotificationHelpers.sendRoutineAlarmNotification(getApplicationContext(), routine.id, routine.name);
    }
}
