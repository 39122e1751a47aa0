/*
 * Declares the Room queries over the user_skin_analysis table that SkinAnalysisReportDBDataSource
 * wraps. LiveData and Observable readers re-emit when the table changes, while Maybe readers query
 * once and complete empty when no row matches. Every fixed SELECT filters on user_id, and
 * time-range queries use BETWEEN, so both bounds are inclusive. Full-history lists sort newest
 * first, range lists sort oldest first, and latest-report lookups take the first row of a
 * descending sort.
 */
package com.talvafen.data.models.analysis;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.talvafen.data.models.analysis.database.DBSkinAnalysisReport;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

@Dao
public interface SkinAnalysisReportDao {

    /**
     * Both id and user_id must match, so a report belonging to another user yields null here and
     * an empty Maybe in the next method.
     */
    @Query("SELECT * FROM user_skin_analysis WHERE user_skin_analysis.id = :skinAnalysisReportId AND user_skin_analysis.user_id = :userId")
    LiveData<DBSkinAnalysisReport> getLiveDataSkinAnalysisReportById(int userId, int skinAnalysisReportId);

    @Query("SELECT * FROM user_skin_analysis WHERE user_skin_analysis.id = :skinAnalysisReportId AND user_skin_analysis.user_id = :userId")
    Maybe<DBSkinAnalysisReport> getSkinAnalysisReportById(int userId, int skinAnalysisReportId);

    @Query("SELECT * FROM user_skin_analysis WHERE user_id = :userId ORDER BY user_skin_analysis.created_at DESC")
    LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReports(int userId);

    @Query("SELECT * FROM user_skin_analysis WHERE user_id = :userId ORDER BY user_skin_analysis.created_at DESC")
    Observable<List<DBSkinAnalysisReport>> getSkinAnalysisReports(int userId);

    /**
     * Descending created_at with LIMIT 1 picks the newest row; rows tied on created_at leave the
     * choice to SQLite.
     */
    @Query("SELECT * FROM user_skin_analysis " +
            "WHERE user_id = :userId " +
            "ORDER BY user_skin_analysis.created_at DESC " +
            "LIMIT 1")
    Maybe<DBSkinAnalysisReport> getLatestSkinAnalysisReport(int userId);

    @Query("SELECT * FROM user_skin_analysis " +
            "WHERE user_skin_analysis.user_id = :userId AND user_skin_analysis.created_at BETWEEN :startInterval AND :endInterval " +
            "ORDER BY user_skin_analysis.created_at DESC " +
            "LIMIT 1")
    Maybe<DBSkinAnalysisReport> getLatestSkinAnalysisReportInTimeRange(int userId, String startInterval, String endInterval);

    @Query("SELECT * FROM user_skin_analysis " +
            "WHERE user_skin_analysis.user_id = :userId AND user_skin_analysis.created_at BETWEEN :startInterval AND :endInterval " +
            "ORDER BY user_skin_analysis.created_at DESC " +
            "LIMIT 1")
    LiveData<DBSkinAnalysisReport> getLiveDataLatestSkinAnalysisReportInTimeRange(int userId, String startInterval, String endInterval);

    /**
     * Takes no range: all of the user's rows, newest first, with no grouping in SQL; grouping by
     * date happens in the repository's classify methods.
     */
    @Query("SELECT * FROM user_skin_analysis WHERE user_id = :userId ORDER BY user_skin_analysis.created_at DESC")
    LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsGroupedByDateInTimeRange(int userId);

    @Query("SELECT * FROM user_skin_analysis WHERE user_id = :userId AND user_skin_analysis.created_at BETWEEN :startInterval AND :endInterval ORDER BY user_skin_analysis.created_at ASC")
    LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsGroupedByDateInTimeRange(int userId, String startInterval, String endInterval);

    /**
     * The state parameter is compared as text against the state column, so it must be in the
     * converter's string form.
     */
    @Query("SELECT * FROM user_skin_analysis WHERE user_id = :userId AND user_skin_analysis.created_at BETWEEN :startInterval AND :endInterval AND user_skin_analysis.state = :state ORDER BY user_skin_analysis.created_at ASC")
    LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsWithStateGroupedByDateInTimeRange(int userId, String startInterval, String endInterval, String state);

    /**
     * REPLACE makes this an upsert: an incoming row whose key already exists overwrites the stored
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAll(List<DBSkinAnalysisReport> skinAnalysisReports);

    /**
     * Room matches each entity by primary key, so callers can pass stub objects that set only the
     * key fields.
     */
    @Delete
    Completable deleteAll(List<DBSkinAnalysisReport> skinAnalysisReports);

    /**
     * The SQL comes from the caller at runtime; observedEntities names the table the query reads.
     */
    @RawQuery(observedEntities = {
            DBSkinAnalysisReport.class
    })
    Maybe<List<DBSkinAnalysisReport>> rawQuery(SupportSQLiteQuery query);

    /**
     * Deletes rows for every user, unlike the user-scoped delete below.
     */
    @Query("DELETE FROM user_skin_analysis")
    Completable deleteAll();

    @Query("DELETE FROM user_skin_analysis WHERE user_id = :userId")
    Completable deleteAllUserSkinAnalysisReports(int userId);

    /**
     * Counts rows with both created_at bounds inclusive; a range with no rows yields 0.
     */
    @Query("SELECT COUNT(*) FROM user_skin_analysis WHERE user_skin_analysis.user_id = :userId AND user_skin_analysis.created_at BETWEEN :startInterval AND :endInterval")
    Observable<Integer> getShaCountInTimeRange(int userId, String startInterval, String endInterval);

}
