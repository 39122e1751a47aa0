/*
 * Reads and writes skin analysis reports in the local Room database through SkinAnalysisReportDao,
 * scoping most queries to the current user id read from PrefHelpers on each call, so results
 * follow whichever user is current when the method runs. Several Maybe and Observable readers
 * return an empty stream when that id is 0 instead of querying, while the LiveData readers pass it
 * through. saveAll is the write path the repository uses for both sync and single-report fetches.
 */
package com.talvafen.data.models.analysis;

import androidx.lifecycle.LiveData;

import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.converters.SkinAnalysisReportStateConverter;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.models.analysis.database.DBSkinAnalysisReport;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SkinAnalysisReportDBDataSource extends DBDataSource<DBSkinAnalysisReport> {

    private SkinAnalysisReportDao dao;

    public SkinAnalysisReportDBDataSource(SkinAnalysisReportDao dao) {
        this.dao = dao;
    }

    /**
     * Index 0 of the helper's array is the start of today and index 1 the end, used as inclusive
     * BETWEEN bounds; the LiveData holds null when no report falls inside.
     */
    public LiveData<DBSkinAnalysisReport> getLiveDataLatestSkinAnalysisReportByToday() {
        int userId = PrefHelpers.getCurrentUserId();
        String[] todayUTCIntervals = GeneralHelpers.getStartAndEndOfTodayUTCStrings();

        return dao.getLiveDataLatestSkinAnalysisReportInTimeRange(userId, todayUTCIntervals[0], todayUTCIntervals[1]);
    }

    public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReports() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataSkinAnalysisReports(userId);
    }

    public Observable<List<DBSkinAnalysisReport>> getSkinAnalysisReports() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getSkinAnalysisReports(userId);
    }

    /**
     * A user id of 0 short-circuits to an empty Maybe, so subscribers see completion with no value
     * and the DAO is never queried.
     */
    public Maybe<DBSkinAnalysisReport> getLatestSkinAnalysisReport() {
        int userId = PrefHelpers.getCurrentUserId();

        if (userId == 0) {
            return Maybe.empty();
        }

        return dao.getLatestSkinAnalysisReport(userId);
    }

    /**
     * Emits the whole latest report in the range, not just its id; the repository extracts the id.
     */
    public Maybe<DBSkinAnalysisReport> getLatestSkinAnalysisReportIdInTimeRange(String startInterval, String endInterval) {
        int userId = PrefHelpers.getCurrentUserId();

        if (userId == 0) {
            return Maybe.empty();
        }

        return dao.getLatestSkinAnalysisReportInTimeRange(userId, startInterval, endInterval);
    }

    public LiveData<DBSkinAnalysisReport> getLiveDataSkinAnalysisReportById(int reportId) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataSkinAnalysisReportById(userId, reportId);
    }

    public Maybe<DBSkinAnalysisReport> getSkinAnalysisReportById(int reportId) {
        int userId = PrefHelpers.getCurrentUserId();

        if (userId == 0) {
            return Maybe.empty();
        }

        return dao.getSkinAnalysisReportById(userId, reportId);
    }

    @Override
    public Observable<List<DBSkinAnalysisReport>> getAll() {
        int userId = PrefHelpers.getCurrentUserId();

        if (userId == 0) {
            return Observable.empty();
        }

        return dao.getSkinAnalysisReports(userId);
    }

    @Override
    public Observable<List<DBSkinAnalysisReport>> getAll(Query query) {
        // The Query builds its SQL against the user_skin_analysis table with no user filter added
        // here, and the Maybe becomes an Observable of at most one list.
        return dao.rawQuery(query.toSQLQuery("user_skin_analysis")).toObservable();
    }

    @Override
    public Observable<List<DBSkinAnalysisReport>> saveAll(List<DBSkinAnalysisReport> models) {
        // FAILED reports are split out for deletion and all others for upsert; for example, input
        // [A in progress, B failed] deletes B, inserts A and emits [A, B].
        List<DBSkinAnalysisReport> dataSkinAnalysisToInsert = new ArrayList<>();
        List<DBSkinAnalysisReport> dbSkinAnalysisToDelete = new ArrayList<>();

        for (DBSkinAnalysisReport dbSkinAnalysisReport : models) {
            if (dbSkinAnalysisReport.state == SkinAnalysisReportState.FAILED) {
                dbSkinAnalysisToDelete.add(dbSkinAnalysisReport);
            } else {
                dataSkinAnalysisToInsert.add(dbSkinAnalysisReport);
            }
        }

        // Deletion finishes before insertion starts, and the emitted list is the untouched input
        // rather than a re-read of the table.
        return dao.deleteAll(dbSkinAnalysisToDelete).andThen(dao.insertAll(dataSkinAnalysisToInsert)).andThen(Observable.just(models));
    }

    @Override
    public Completable removeAll(List<DBSkinAnalysisReport> models) {
        return dao.deleteAll(models);
    }

    @Override
    public Completable removeAll() {
        // Clears the table for every user; removeAllUserSkinAnalysisReports below limits deletion
        // to the current user.
        return dao.deleteAll();
    }

    public Completable removeAllUserSkinAnalysisReports() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.deleteAllUserSkinAnalysisReports(userId);
    }

    public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsWithStateGroupedByDateInTimeRange(
            String startInterval,
            String endInterval,
            SkinAnalysisReportState state) {

        int userId = PrefHelpers.getCurrentUserId();
        // The DAO takes the state as a String, so the enum is converted before comparison against
        // the state column.
        String stateStr = SkinAnalysisReportStateConverter.fromEnumToString(state);

        return dao.getLiveDataSkinAnalysisReportsWithStateGroupedByDateInTimeRange(userId, startInterval, endInterval, stateStr);
    }

    public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsGroupedByDateInTimeRange(String startInterval, String endInterval) {
        int userId = PrefHelpers.getCurrentUserId();

        return dao.getLiveDataSkinAnalysisReportsGroupedByDateInTimeRange(userId, startInterval, endInterval);
    }

    /**
     * Uses the one-argument DAO overload, which applies no time range and orders newest first,
     * unlike the two-bound overload that orders oldest first.
     */
    public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsGroupedByDate() {
        int userId = PrefHelpers.getCurrentUserId();

        return dao.getLiveDataSkinAnalysisReportsGroupedByDateInTimeRange(userId);
    }

    public Observable<Integer> getShaCountInTimeRange(String startInterval, String endInterval) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getShaCountInTimeRange(userId, startInterval, endInterval);
    }
}
