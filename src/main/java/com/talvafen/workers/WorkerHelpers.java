/*
 * Static helpers that build, enqueue and cancel the WorkManager jobs for routine, daily-reminder
 * and stash-product expiry alarms, plus the daily log-insight cleanup. They also compute how long
 * to wait until each alarm is next due. Each alarm is a one-time request under a unique name made
 * from the worker class's simple name, an optional type string and the item id, enqueued with
 * REPLACE. Enqueuing again for the same item therefore supersedes its earlier request, and
 * cancelAlarmWork reaches it by rebuilding the same name. The workers call the calculate methods
 * after firing and feed the result back into the enqueue methods, with a delay of -1 meaning
 * schedule nothing.
 */
package com.talvafen.workers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.talvafen.data.converters.StashProductTypeConverter;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.utils.GeneralHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class WorkerHelpers {

    private static final String TAG = WorkerHelpers.class.getSimpleName();

    public static void enqueueRoutineAlarmWork(Context context, int routineId, long initialDelayInMilliseconds) {
        Data data = new Data.Builder().putInt(RoutineAlarmWorker.EXTRA_ROUTINE_ID, routineId).build();
        OneTimeWorkRequest routineAlarmWorker =
            new OneTimeWorkRequest.Builder(RoutineAlarmWorker.class)
                .setInitialDelay(initialDelayInMilliseconds, TimeUnit.MILLISECONDS)
                .setInputData(data).addTag(RoutineAlarmWorker.TAG).build();
        // The name here is "RoutineAlarmWorker_<id>", for example "RoutineAlarmWorker_7" for
        // routine 7. The class tag lets cancelAllWorkByTag reach every routine alarm at once.
        enqueueUniqueWork(context, createAlarmWorkUniqueName(RoutineAlarmWorker.class, null, routineId), routineAlarmWorker);
    }

    public static void enqueueReminderAlarmWork(Context context, int reminderId, long initialDelayInMilliseconds) {
        Data data = new Data.Builder().putInt(ReminderAlarmWorker.EXTRA_REMINDER_ID, reminderId).build();
        OneTimeWorkRequest reminderAlarmWorker =
            new OneTimeWorkRequest.Builder(ReminderAlarmWorker.class)
                .setInitialDelay(initialDelayInMilliseconds, TimeUnit.MILLISECONDS)
                .setInputData(data).addTag(ReminderAlarmWorker.TAG).build();
        // This follows the same naming and tagging scheme, giving "ReminderAlarmWorker_<id>".
        enqueueUniqueWork(context, createAlarmWorkUniqueName(ReminderAlarmWorker.class, null, reminderId), reminderAlarmWorker);
    }

    public static void enqueueClearLogsInsightsWork(Context context) {
        // This measures the time until the next local midnight; at 22:30 it is 90 minutes.
        // getStandardMinutes then drops any leftover seconds.
        Duration duration =
            new Duration(DateTime.now(), DateTime.now().withTimeAtStartOfDay().plusDays(1));

        // The job repeats every 24 hours, with a 5-minute flex so each run falls within the last 5
        // minutes of its period.
        PeriodicWorkRequest clearLogInsightsWorker =
            new PeriodicWorkRequest.Builder(LogInsightsClearWorker.class,
                24, TimeUnit.HOURS,
                5, TimeUnit.MINUTES)
                .setInitialDelay(duration.getStandardMinutes(), TimeUnit.MINUTES)
                .addTag(LogInsightsClearWorker.TAG).build();
        // Using the fixed tag as the unique name with REPLACE means a repeat call restarts the
        // schedule instead of adding a second periodic job.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(LogInsightsClearWorker.TAG,
                ExistingPeriodicWorkPolicy.REPLACE, clearLogInsightsWorker);
    }

    public static void enqueueStashProductExpiryAlarmWork(Context context, int stashProductId, StashProductType stashProductType, long initialDelayInMilliseconds, int nWeeksBeforeExpiryDate) {
        // The type string goes into both the tag and the unique name, for example
        // "StashProductExpiryAlarmWorker_<type>_12", so products of different types with the same
        // id get separate alarms. The input data carries the ordinal instead.
        String stashProductTypeString = StashProductTypeConverter.fromEnumToString(stashProductType);
        Data data = new Data.Builder()
            .putInt(StashProductExpiryAlarmWorker.EXTRA_STASH_PRODUCT_ID, stashProductId)
            .putInt(StashProductExpiryAlarmWorker.EXTRA_STASH_PRODUCT_TYPE, stashProductType.ordinal())
            .putInt(StashProductExpiryAlarmWorker.EXTRA_N_WEEKS_BEFORE_EXPIRY_DATE, nWeeksBeforeExpiryDate)
            .build();
        OneTimeWorkRequest request =
            new OneTimeWorkRequest.Builder(StashProductExpiryAlarmWorker.class)
                .setInitialDelay(initialDelayInMilliseconds, TimeUnit.MILLISECONDS)
                .setInputData(data).addTag(StashProductExpiryAlarmWorker.TAG + "_" + stashProductTypeString).build();
        enqueueUniqueWork(context, createAlarmWorkUniqueName(StashProductExpiryAlarmWorker.class, stashProductTypeString, stashProductId), request);
    }

    /**
     * Returns the delay in milliseconds paired with the weeks-before-expiry count of the chosen
     * slot. It returns (-1, -1) when no date is set, the date does not parse, or every slot is
     * past.
     */
    public static Pair<Long, Integer> calculateInitialDelayForNextProductExpiryDateAlarm(String expiryDateString) {
        if (TextUtils.isEmpty(expiryDateString)) {
            Log.i(TAG, "No expiry date was set, ignore!");
            return Pair.create(-1L, -1);
        }

        long initialDelay = -1;
        DateTime nextNotificationDate = null;
        DateTime expiryDate = GeneralHelpers.tryParseDateTime(expiryDateString);
        int calculatedAlarmTime = -1;
        if (expiryDate != null) {
            DateTime now = DateTime.now();
            // Slots are tried from earliest to latest: 4, 3, 2 and 1 weeks before expiry at 21:00,
            // then the expiry day at 09:00. The first slot not yet past wins. For example, with
            // expiry on the 30th and now the 10th, the slots on the 2nd and 9th are past, so the
            // 16th at 21:00 is picked with a count of 2.
            for (int nWeeksBeforeExpiry = 4; nWeeksBeforeExpiry >= 0; nWeeksBeforeExpiry--) {
                if (nWeeksBeforeExpiry > 0) {
                     nextNotificationDate = expiryDate.minusWeeks(nWeeksBeforeExpiry)
                        .withTime(21, 0, 0, 0);
                } else {
                    nextNotificationDate = expiryDate.withTime(9, 0, 0, 0);
                }

                int diff = now.compareTo(nextNotificationDate);

                if (diff < 0) {
                    Duration duration = new Duration(now, nextNotificationDate);
                    initialDelay = duration.getMillis();
                    calculatedAlarmTime = nWeeksBeforeExpiry;
                    break;
                } else if (diff == 0) {
                    initialDelay = 0L;
                    calculatedAlarmTime = nWeeksBeforeExpiry;
                    break;
                }
            }

            if (initialDelay != -1) {
                Log.i(TAG, String.format("Next Stash Product Expiry alarm: initialDelay = %d, on %s - %d week(s) before expiry date",
                    initialDelay, nextNotificationDate, calculatedAlarmTime));
            }
        }

        return Pair.create(initialDelay, calculatedAlarmTime);
    }

    public static long calculateInitialDelayForNextRoutineAlarm(String triggerTime, List<Integer> activeDaysOfWeek) {
        return calculateInitialDelayForNextAlarm("Routine", triggerTime, activeDaysOfWeek);
    }

    public static long calculateInitialDelayForNextDailyReminderAlarm(String triggerTime, List<Integer> activeDaysOfWeek) {
        return calculateInitialDelayForNextAlarm("DailyReminder", triggerTime, activeDaysOfWeek);
    }

    /**
     * Returns the milliseconds until the trigger time on the next active day, or -1 when the time
     * is empty or the day list is null or empty. Today's day number comes from Joda's day of week
     * via GeneralHelpers and is compared as an integer with each list entry. The loop takes the
     * first entry, in list order, that is either today with the time still ahead or a later day
     * this week.
     */
    private static long calculateInitialDelayForNextAlarm(String targetName, String triggerTime, List<Integer> activeDaysOfWeek) {
        if (TextUtils.isEmpty(triggerTime) || activeDaysOfWeek == null || activeDaysOfWeek.size() == 0) {
            Log.i(TAG, "No alarm or next active days available for " + targetName);
            return -1;
        }

        long initialDelay = -1;
        DateTime nextTriggerTime = null;
        DateTime now = DateTime.now();
        int currentDayOfWeek = GeneralHelpers.getActiveDayOfWeekFromJodaTimeDayOfWeek(now.getDayOfWeek());

        for (Integer activeDayOfWeek : activeDaysOfWeek) {
            // Today only qualifies while its trigger time is still ahead; once it has passed, the
            // loop moves on to later entries.
            if (activeDayOfWeek == currentDayOfWeek) {
                DateTime time = GeneralHelpers.parseDateTimeFromTimeOnly(triggerTime);
                nextTriggerTime = now.withHourOfDay(time.getHourOfDay())
                    .withMinuteOfHour(time.getMinuteOfHour())
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0);
                int diff = now.compareTo(nextTriggerTime);
                if (diff < 0) {
                    Duration duration = new Duration(now, nextTriggerTime);
                    initialDelay = duration.getMillis();
                    break;
                } else if (diff == 0) {
                    initialDelay = 0;
                    break;
                }
            } else if (activeDayOfWeek > currentDayOfWeek) {
                DateTime time = GeneralHelpers.parseDateTimeFromTimeOnly(triggerTime);
                // For example, if today is 2 and the entry is 5, the trigger falls 3 days ahead at
                // the parsed hour and minute, with seconds and milliseconds cleared.
                nextTriggerTime = now.plusDays(activeDayOfWeek - currentDayOfWeek)
                    .withHourOfDay(time.getHourOfDay())
                    .withMinuteOfHour(time.getMinuteOfHour())
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0);
                Duration duration = new Duration(now, nextTriggerTime);
                initialDelay = duration.getMillis();
                break;
            }
        }

        // No later slot this week: wrap around to the first active day of next week
        if (initialDelay == -1) {
            // The first list entry becomes next week's day. With today 5 and that entry 1, the
            // trigger is 7 - 5 + 1 = 3 days ahead. When today is the only active day and its time
            // has passed, this gives 7 days, the same slot next week.
            int nextDayOfWeek = activeDaysOfWeek.get(0);
            DateTime time = GeneralHelpers.parseDateTimeFromTimeOnly(triggerTime);
            nextTriggerTime = now.plusDays(7 - currentDayOfWeek + nextDayOfWeek)
                .withHourOfDay(time.getHourOfDay())
                .withMinuteOfHour(time.getMinuteOfHour())
                .withSecondOfMinute(0)
                .withMillisOfSecond(0);
            Duration duration = new Duration(now, nextTriggerTime);
            initialDelay = duration.getMillis();
        }

        Log.i(TAG, String.format("Next %s alarm: initialDelay = %d, on %s", targetName, initialDelay, nextTriggerTime));

        return initialDelay;
    }

    public static void cancelAlarmWork(Context context, Class clazz, String additionalIdentifier, int id) {
        cancelUniqueWork(context, createAlarmWorkUniqueName(clazz, additionalIdentifier, id));
    }

    /**
     * This yields names like "RoutineAlarmWorker_7". A non-empty identifier adds a segment, as in
     * "StashProductExpiryAlarmWorker_<identifier>_7". The routine and reminder paths pass null, so
     * their names have no middle segment.
     */
    private static String createAlarmWorkUniqueName(Class clazz, String additionalIdentifier, int id) {
        String uniqueWorkName = clazz.getSimpleName();
        if (!TextUtils.isEmpty(additionalIdentifier)) {
            uniqueWorkName += "_" + additionalIdentifier;
        }
        uniqueWorkName += "_" + id;
        return uniqueWorkName;
    }

    public static void enqueueUniqueWork(Context context, String uniqueWorkName, OneTimeWorkRequest oneTimeWorkRequest) {
        // REPLACE removes any unfinished work under the same name before adding the new request,
        // which keeps at most one alarm per name.
        WorkManager.getInstance(context).enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
    }

    public static void cancelUniqueWork(Context context, String uniqueWorkName) {
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName);
    }

    /**
     * This cancels every job the app has enqueued with WorkManager, including the periodic
     * log-insight cleanup, not only alarms.
     */
    public static void cancelAllWork(Context context) {
        WorkManager.getInstance(context).cancelAllWork();
    }

    /**
     * Tags come from the worker TAG constants; stash product alarms carry TAG + "_" + the type
     * string, so they can be cancelled one type at a time.
     */
    public static void cancelAllWorkByTag(Context context, String tag) {
        WorkManager.getInstance(context).cancelAllWorkByTag(tag);
    }
}
