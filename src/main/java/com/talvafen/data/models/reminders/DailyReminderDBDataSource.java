/*
 * Room-backed local source for daily reminders. Reads take the current user id from PrefHelpers
 * and query ReminderDao on the io scheduler. Saving first schedules or cancels alarm work for each
 * reminder through the app instance, then inserts the rows. Deletes pass straight through to the
 * DAO.
 */
package com.talvafen.data.models.reminders;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.talvafen.base.TroveApp;
import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.reminders.db.DBDailyReminder;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DailyReminderDBDataSource extends DBDataSource<DBDailyReminder> {
    private ReminderDao dao;

    public DailyReminderDBDataSource(ReminderDao dao) {
        this.dao = dao;
    }

    public LiveData<List<DBDailyReminder>> getLiveDataUserDailyReminders() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserDailyReminders(userId);
    }

    @Override
    public Observable<List<DBDailyReminder>> getAll() {
        int userId = PrefHelpers.getCurrentUserId();
        // With user id 0 the stream completes empty and the DAO is never queried.
        if (userId == 0) {
            return Observable.empty();
        }
        return dao.getUserDailyReminders(userId).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<DBDailyReminder>> getAll(Query query) {
        // The query is built against the user_daily_reminders table. Room returns a Maybe, which
        // is converted so an empty result completes the Observable without emitting.
        SupportSQLiteQuery sqlQuery = query.toSQLQuery("user_daily_reminders");

        return dao.rawQuery(sqlQuery).subscribeOn(Schedulers.io()).toObservable();
    }

    @Override
    public Observable<List<DBDailyReminder>> saveAll(List<DBDailyReminder> dbModels) {
        // Alarm work is updated as soon as saveAll is called, not when the returned stream is
        // subscribed.
        for (DBDailyReminder dbDailyReminder : dbModels) {
            TroveApp.getInstance().scheduleOrCancelReminderAlarmWork(dbDailyReminder);
        }

        // After the insert completes, the same input list is emitted once.
        return dao.insertAll(dbModels).andThen(Observable.just(dbModels));
    }

    @Override
    public Completable removeAll(List<DBDailyReminder> dbModels) {
        return dao.deleteAll(dbModels);
    }

    @Override
    public Completable removeAll() {
        return dao.deleteAll();
    }
}
