/*
 * Rebuilds the alarm jobs whenever a broadcast arrives, logging the intent's action. It first
 * cancels all routine, reminder and product-expiry alarm work through TroveApp. It then subscribes
 * to the stored routines, daily reminders and stash products, and hands each item to TroveApp's
 * matching scheduleOrCancel method. The cancel calls come before the subscriptions, so the rebuilt
 * work starts from an empty set of alarm jobs, and each item's schedule-or-cancel choice is left
 * to TroveApp.
 */
package com.talvafen.workers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.reminders.db.DBDailyReminder;
import com.talvafen.data.models.routines.db.DBUserRoutine;

import io.reactivex.disposables.CompositeDisposable;

public class TimeChangeBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = TimeChangeBroadcastReceiver.class.getSimpleName();
    /**
     * Holds the three repository subscriptions. It is created on the first broadcast this instance
     * receives, and later broadcasts to the same instance add to it.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, intent.getAction());
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        rescheduleAllAlarms();
    }

    private void rescheduleAllAlarms() {
        TroveApp.getInstance().cancelAllRoutineAlarmsWorks();
        TroveApp.getInstance().cancelAllReminderAlarmsWorks();
        TroveApp.getInstance().cancelAllProductExpiryDateAlarmsWorks();
        scheduleAllUserRoutineAlarms();
        scheduleAllDailyReminderAlarms();
        scheduleAllUserStashProductExpiryDateAlarms();
    }

    private void scheduleAllUserRoutineAlarms() {
        compositeDisposable.add(Repositories.getInstance().routineRepository
            .getAllDBUserRoutines().subscribe(routines -> {
                // A null or empty routine list schedules nothing. Stream errors are only logged,
                // so one failing repository does not stop the other two from rescheduling.
                if (routines != null && routines.size() > 0) {
                    for (DBUserRoutine routine : routines) {
                        TroveApp.getInstance().scheduleOrCancelRoutineAlarmWork(routine);
                    }
                }
            }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)));
    }

    private void scheduleAllDailyReminderAlarms() {
        compositeDisposable.add(Repositories.getInstance().dailyReminderRepository
            .getDBUserDailyReminders().subscribe(reminders -> {
                if (reminders != null && reminders.size() > 0) {
                    for (DBDailyReminder reminder : reminders) {
                        // Each reminder is passed to TroveApp as its database model, and TroveApp
                        // decides whether to enqueue or cancel its alarm.
                        TroveApp.getInstance().scheduleOrCancelReminderAlarmWork(reminder);
                    }
                }
            }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)));
    }

    private void scheduleAllUserStashProductExpiryDateAlarms() {
        compositeDisposable.add(Repositories.getInstance().stashProductRepository
            .getAllDBUserStashProducts().subscribe(stashProducts -> {
                if (stashProducts != null && stashProducts.size() > 0) {
                    for (DBUserStashProduct stashProduct : stashProducts) {
                        // The product list follows the same path, with each database row deciding
                        // schedule versus cancel inside TroveApp.
                        TroveApp.getInstance().scheduleOrCancelProductExpiryDateAlarmWork(stashProduct);
                    }
                }
            }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)));
    }
}
