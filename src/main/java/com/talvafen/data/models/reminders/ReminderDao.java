/*
 * Room DAO for the user_daily_reminders table. It exposes a given user's rows as LiveData or an
 * RxJava Observable, runs an arbitrary raw query, and offers Completable insert and delete
 * operations.
 */
package com.talvafen.data.models.reminders;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.talvafen.data.models.reminders.db.DBDailyReminder;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

@Dao
public interface ReminderDao {
    @Query("SELECT * FROM user_daily_reminders WHERE userId = :userId")
    LiveData<List<DBDailyReminder>> getLiveDataUserDailyReminders(int userId);

    /**
     * Room re-emits this Observable whenever the table changes, so it does not complete on its
     * own.
     */
    @Query("SELECT * FROM user_daily_reminders WHERE userId = :userId")
    Observable<List<DBDailyReminder>> getUserDailyReminders(int userId);

    @RawQuery
    Maybe<List<DBDailyReminder>> rawQuery(SupportSQLiteQuery query);

    /**
     * REPLACE overwrites any existing row with the same primary key, so saving an existing
     * reminder acts as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAll(@NonNull List<DBDailyReminder> dbModels);

    @Delete
    Completable deleteAll(List<DBDailyReminder> dbModel);

    @Query("DELETE FROM user_daily_reminders")
    Completable deleteAll();
}
