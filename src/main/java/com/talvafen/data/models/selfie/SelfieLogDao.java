/*
 * Room access to the user_selfies table. Most queries are limited to one user_id supplied by
 * SelfieLogDbDataSource and return rows with the newest value_date first. Reads come back as
 * RxJava types, LiveData or plain values, and the plain ones run synchronously on the calling
 * thread.
 */
package com.talvafen.data.models.selfie;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.talvafen.data.models.selfie.db.DBSelfieLog;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

@Dao
public interface SelfieLogDao {
    /**
     * Checks for any row at all, from any user, and blocks the calling thread.
     */
    @Query("SELECT EXISTS(SELECT * FROM user_selfies)")
    boolean isExists();

    @Query("SELECT EXISTS(SELECT 1 FROM user_selfies WHERE user_id = :userId )")
    Maybe<Boolean> isExist(int userId);


    @Query("SELECT COUNT(*) FROM user_selfies WHERE user_id = :userId")
    Observable<Integer> countUserSelfieLogs(int userId);

    /**
     * BETWEEN includes both ends and compares created_at as text, so from and to must use the
     * stored string format.
     */
    @Query("SELECT COUNT(*) FROM user_selfies WHERE user_id = :userId AND created_at BETWEEN :from AND :to ORDER BY value_date DESC")
    Observable<Integer> getSelfiesCountInTimeRange(int userId, String from, String to);

    @Query("SELECT * FROM user_selfies  WHERE user_id = :userId ORDER BY value_date DESC LIMIT 1")
    Maybe<DBSelfieLog> getLastSelfieLog(int userId);

    @Query("SELECT * FROM user_selfies  WHERE user_id = :userId AND id = :id LIMIT 1")
    Maybe<DBSelfieLog> getSelfieLog(int id, int userId);

    @Query("SELECT * FROM user_selfies WHERE user_id = :userId ORDER BY value_date DESC")
    LiveData<List<DBSelfieLog>> getLiveDataAllSelfieLogs(int userId);

    @Query("SELECT * FROM user_selfies WHERE user_id = :userId ORDER BY value_date DESC")
    Observable<List<DBSelfieLog>> getAllSelfieLogs(int userId);

    /**
     * Rows are filtered by created_at but sorted by value_date.
     */
    @Query("SELECT * FROM user_selfies WHERE user_id = :userId AND created_at BETWEEN :from AND :to ORDER BY value_date DESC")
    LiveData<List<DBSelfieLog>> getLiveDataSelfieLogsInTimeRange(int userId, String from, String to);

    @Query("SELECT * FROM user_selfies WHERE user_id = :userId AND created_at BETWEEN :from AND :to ORDER BY value_date DESC LIMIT :limit")
    LiveData<List<DBSelfieLog>> getLiveDataSelfieLogsInTimeRange(int userId, String from, String to, int limit);

    @Query("SELECT * FROM user_selfies WHERE user_id = :userId ORDER BY value_date DESC")
    Maybe<List<DBSelfieLog>> getAll(int userId);

    @RawQuery
    Maybe<List<DBSelfieLog>> rawQuery(SupportSQLiteQuery query);

    @Query("DELETE FROM user_selfies WHERE user_id = :userId")
    Completable deleteAllUserSelfies(int userId);

    @Query("DELETE FROM user_selfies")
    Completable deleteAll();

    @Insert
    Completable insertAll(List<DBSelfieLog> selfieLogs);

    /**
     * Room matches rows by primary key, so the passed objects need only carry that key.
     */
    @Delete
    Completable deleteAll(List<DBSelfieLog> selfieLogs);

    /**
     * Synchronous; Room returns null when the user has no rows.
     */
    @Query("SELECT * FROM user_selfies WHERE user_id = :userId ORDER BY value_date DESC LIMIT 1")
    DBSelfieLog first(int userId);

    @Update
    Completable updateSelfieLog(DBSelfieLog dbSelfieLog);
}
