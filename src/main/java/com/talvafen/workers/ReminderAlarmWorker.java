/*
 * Runs as a one-shot alarm job for a daily reminder. It reads the reminder id from its input data,
 * loads the reminder synchronously and, if the reminder is active, posts a notification of its
 * type. It then enqueues the next run from the reminder's trigger time and days. Each run
 * schedules only its successor, so the chain keeps going while the reminder exists, stays active
 * and has a trigger time and at least one day. WorkerHelpers.enqueueReminderAlarmWork writes the
 * input this class reads.
 */
package com.talvafen.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvafen.data.Repositories;
import com.talvafen.data.models.reminders.domain.DailyReminder;
import com.talvafen.utils.NotificationHelpers;

public class ReminderAlarmWorker extends Worker {

    public static final String TAG = ReminderAlarmWorker.class.getSimpleName();
    public static final String EXTRA_REMINDER_ID = "EXTRA_REMINDER_ID";

    public ReminderAlarmWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Data data = getInputData();
            // -1 is the default when the id is absent, which the check below treats as no reminder
            // to handle.
            int reminderId = data.getInt(EXTRA_REMINDER_ID, -1);
            if (reminderId != -1) {
                DailyReminder userDailyReminder = Repositories.getInstance()
                    .dailyReminderRepository.getUserDailyReminderById(reminderId).blockingGet();
                // A missing or inactive reminder ends the chain here: it gets no notification and
                // no next run.
                if (userDailyReminder != null && userDailyReminder.isActive) {
                    pushNotification(userDailyReminder);
                    scheduleNextAlarmWorkIfNeeded(userDailyReminder);
                }
            } else {
                Log.w(TAG, TAG + " > reminderId = -1");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

        // Errors are only logged and success is returned anyway, so a failed run is neither
        // retried nor rescheduled.
        return Result.success();
    }

    private void scheduleNextAlarmWorkIfNeeded(DailyReminder dailyReminder) {
        long initialDelay = WorkerHelpers.calculateInitialDelayForNextDailyReminderAlarm(dailyReminder.triggerTime, dailyReminder.triggerDays);
        // -1 means there is no trigger time or no active day, so no further alarm is enqueued.
        if (initialDelay == -1) return;

        WorkerHelpers.enqueueReminderAlarmWork(getApplicationContext(), dailyReminder.id, initialDelay);
    }

    private void pushNotification(DailyReminder dailyReminder) {
        NotificationHelpers.sendReminderAlarmNotification(getApplicationContext(), dailyReminder.type);
    }
}
