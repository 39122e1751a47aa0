/*
 * Combines the remote and local report sources into the calls screens use, with the Room table as
 * the cache that LiveData readers observe. Network results are converted to database models and
 * written through SkinAnalysisReportDBDataSource.saveAll before being turned into domain models.
 * Full reloads clear the current user's rows, then page through the API by createdAt; incremental
 * sync applies upserts then deletions. Sync, reload and submit check isNetworkAvailable first and
 * fail with OfflineAccessError when offline, while single-report refreshes swallow API errors so
 * cached data still reaches the subscriber.
 */
package com.talvafen.data.models.analysis;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.talvafen.base.SkinAnalysisPhotoUploadingState;
import com.talvafen.base.TroveApp;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.models.analysis.database.DBSkinAnalysisReport;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.analysis.network.SkinAnalysisRequest;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;

public class SkinAnalysisReportRepository extends RepositoryImpl<SkinAnalysisReport> {

    // dependencies
    private SkinAnalysisReportApiDataSource api;
    /**
     * Kept as concrete types, alongside the copies handed to the base class, so the
     * report-specific methods can reach them.
     */
    private SkinAnalysisReportDBDataSource db;

    public SkinAnalysisReportRepository(SkinAnalysisReportApiDataSource api,
                                  SkinAnalysisReportDBDataSource db) {
        super(api, db);
        this.api = api;
        this.db = db;
    }

    public LiveData<DBSkinAnalysisReport> getLiveDataLatestSkinAnalysisReportByToday() {
        return db.getLiveDataLatestSkinAnalysisReportByToday();
    }

    public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsWithStateGroupedByDateInTimeRange(String startInterval, String endInterval, SkinAnalysisReportState state) {
        return db.getLiveDataSkinAnalysisReportsWithStateGroupedByDateInTimeRange(startInterval, endInterval, state);
    }

    public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsGroupedByDateInTimeRange(String startInterval, String endInterval) {
        return db.getLiveDataSkinAnalysisReportsGroupedByDateInTimeRange(startInterval, endInterval);
    }

    public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsGroupedByDate() {
        return db.getLiveDataSkinAnalysisReportsGroupedByDate();
    }

    public Observable<Integer> getShaCountInTimeRange(String startInterval, String endInterval) {
        // Shifted onto the io scheduler; the DB data source adds no scheduler of its own.
        return db.getShaCountInTimeRange(startInterval, endInterval).subscribeOn(Schedulers.io());
    }

    /**
     * Groups reports by calendar day of createdAt, formatted by Joda's DateTime in the JVM default
     * time zone. The LinkedHashMap keeps days in first-seen order, so an oldest-first list gives
     * oldest-first keys; for example three reports over two days produce two keys with lists of
     * two and one. The conversion to domain models runs inside Observable.just at call time on the
     * caller's thread; only the grouping runs on io.
     */
    public Observable<LinkedHashMap<String, List<SkinAnalysisReport>>> classifySkinAnalysisReportsByDate(List<DBSkinAnalysisReport> dbSkinAnalysisReports) {
        return Observable.just(DatabaseModel.<SkinAnalysisReport>toDomainModels(dbSkinAnalysisReports))
                .map(skinAnalysisReports -> {
                    LinkedHashMap<String, List<SkinAnalysisReport>> skinAnalysisReportsMap = new LinkedHashMap<>();
                    for (SkinAnalysisReport skinAnalysisReport : skinAnalysisReports) {
                        String dateKey = new DateTime(skinAnalysisReport.createdAt).toString("yyyy-MM-dd");
                        List<SkinAnalysisReport> skinAnalysisReportsByKey = skinAnalysisReportsMap.get(dateKey);

                        if (skinAnalysisReportsByKey == null) {
                            skinAnalysisReportsByKey = new ArrayList<>();
                            skinAnalysisReportsByKey.add(skinAnalysisReport);
                            skinAnalysisReportsMap.put(dateKey, skinAnalysisReportsByKey);
                        } else {
                            skinAnalysisReportsByKey.add(skinAnalysisReport);
                        }
                    }

                    return skinAnalysisReportsMap;
                })
                .subscribeOn(Schedulers.io());
    }

    public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReports() {
        return db.getLiveDataSkinAnalysisReports();
    }

    public Observable<List<DBSkinAnalysisReport>> getSkinAnalysisReports() {
        return db.getSkinAnalysisReports();
    }

    /**
     * Offline fails fast with OfflineAccessError without contacting the server.
     */
    public Completable syncUserSkinAnalysisReports(String lastSyncDate) {
        if (!isNetworkAvailable()) {
            return Completable.error(OfflineAccessError::new);
        }

        // Both writes block inside the callback, so upserts finish before deletions start and the
        // returned Completable completes only after both.
        return ApiService.syncSkinAnalysisReports(lastSyncDate).flatMapCompletable(syncSkinAnalysisResponse -> {
            if (syncSkinAnalysisResponse.data != null && syncSkinAnalysisResponse.data.size() > 0) {
                List<DBSkinAnalysisReport> upsertData = NetworkModel.toDatabaseModels(syncSkinAnalysisResponse.data);
                // Goes through saveAll, so any report in the FAILED state is removed locally
                // rather than stored.
                db.saveAll(upsertData).ignoreElements().blockingAwait();
            }

            if (syncSkinAnalysisResponse.deletedDataIds != null && syncSkinAnalysisResponse.deletedDataIds.size() > 0) {
                List<DBSkinAnalysisReport> deleteData = new ArrayList<>();
                int userId = PrefHelpers.getCurrentUserId();

                // Each stub carries just the deleted id and the current user id; the DAO delete
                // matches rows by primary key.
                for (Integer deletedId : syncSkinAnalysisResponse.deletedDataIds) {
                    DBSkinAnalysisReport deleteSkinAnalysisReport = new DBSkinAnalysisReport();
                    deleteSkinAnalysisReport.id = deletedId;
                    deleteSkinAnalysisReport.userId = userId;
                    deleteData.add(deleteSkinAnalysisReport);
                }

                db.removeAll(deleteData).blockingAwait();
            }

            return Completable.complete();
        });
    }

    /**
     * Removal of the user's local rows runs first; if a later page request fails, the rows already
     * removed and pages already saved stay as they are.
     */
    public Completable getUserSkinAnalysisReports(String offsetCreatedAt) {
        if (!isNetworkAvailable()) {
            return Completable.error(OfflineAccessError::new);
        }

        return db.removeAllUserSkinAnalysisReports().andThen(recursivelyGetUserSkinAnalysisReports(offsetCreatedAt)).subscribeOn(Schedulers.io());
    }

    /**
     * Each non-empty page is saved, then the createdAt of its last element becomes the next
     * offset; an empty page ends the recursion. For example, pages of 20, 20 and 0 items make
     * three requests and save 40 reports. The next request is built only after the current page is
     * written, and this method makes no network check of its own.
     */
    public Completable recursivelyGetUserSkinAnalysisReports(String offsetCreatedAt) {
        return ApiService.getSkinAnalysisReports(offsetCreatedAt).flatMapCompletable(skinAnalysisReports -> {
            if (skinAnalysisReports.size() > 0) {
                List<DBSkinAnalysisReport> dbSkinAnalysisReports = NetworkModel.toDatabaseModels(skinAnalysisReports);
                db.saveAll(dbSkinAnalysisReports).ignoreElements().blockingAwait();
                return recursivelyGetUserSkinAnalysisReports(skinAnalysisReports.get(skinAnalysisReports.size() - 1).createdAt);
            } else {
                return Completable.complete();
            }
        });
    }

    public Observable<SkinAnalysisReport> getLatestSkinAnalysisReportAndFetchDetailsIfNeeded() {
        // An empty Maybe, as when no report exists or the user id is 0, makes the whole stream
        // complete without emitting.
        return db.getLatestSkinAnalysisReport().subscribeOn(Schedulers.io()).flatMapObservable(report -> {
            // Only an in-progress report is refreshed, and only when online; the refresh swallows
            // API errors, so a failed refresh emits nothing rather than the stored report.
            if (report.state == SkinAnalysisReportState.IN_PROGRESS && isNetworkAvailable()) {
                return getSkinAnalysisReportFromNetwork(report.id);
            } else {
                return Observable.just((SkinAnalysisReport) report.toDomainModel());
            }
        });
    }

    public Observable<Integer> getLatestSkinAnalysisReportIdInTimeRange(String startInterval, String endInterval) {
        // Emits the report id, or 0 when no report lies in the range or the current user id is 0.
        return db.getLatestSkinAnalysisReportIdInTimeRange(startInterval, endInterval).subscribeOn(Schedulers.io()).flatMapObservable(dbReport -> Observable.just(dbReport.id)).switchIfEmpty(Observable.just(0));
    }

    public LiveData<DBSkinAnalysisReport> getLiveDataSkinAnalysisReportById(int skinAnalysisReportId) {
        return db.getLiveDataSkinAnalysisReportById(skinAnalysisReportId);
    }

    public Observable<SkinAnalysisReport> getSkinAnalysisReport(int skinAnalysisReportId) {
        Observable<SkinAnalysisReport> cachedData = db.getSkinAnalysisReportById(skinAnalysisReportId)
                .subscribeOn(Schedulers.io())
                .map(dbSkinAnalysisReport -> (SkinAnalysisReport) dbSkinAnalysisReport.toDomainModel())
                .toObservable();
        Observable<SkinAnalysisReport> apiData = getSkinAnalysisReportFromNetwork(skinAnalysisReportId);

        // concatArrayEager subscribes to both sources at once but emits all cached items before
        // any network item, so a subscriber typically sees the stored report and then the
        // refreshed one; a network failure leaves only the cached emission.
        return Observable.concatArrayEager(cachedData, apiData);
    }

    public Observable<SkinAnalysisReport> getSkinAnalysisReportFromNetwork(int skinAnalysisReportId) {
        return api.getSkinAnalysisReport(skinAnalysisReportId).subscribeOn(Schedulers.io()).flatMap(networkSkinAnalysisReport -> {
            // Resets the app-wide upload progress to IDLE with value 0; postValue allows this from
            // the io thread.
            TroveApp.getInstance().getSkinAnalysisPhotoUploadingProgressLiveData().postValue(Pair.create(SkinAnalysisPhotoUploadingState.IDLE, 0));
            List<DBSkinAnalysisReport> dbSkinAnalysisReports = Collections.singletonList((DBSkinAnalysisReport) networkSkinAnalysisReport.toDatabaseModel());
            // saveAll emits its input list, so get(0) below is the same converted report even when
            // its FAILED state caused it to be deleted rather than stored.
            return db.saveAll(dbSkinAnalysisReports);
        }).map(dbSkinAnalysisReports -> (SkinAnalysisReport) dbSkinAnalysisReports.get(0).toDomainModel())

                // if API fails, just return an empty observable/array instead of an error. Keeps
                // the data stream open for cache
                .onErrorResumeNext(Observable.empty());
    }

    public Observable<SkinAnalysisReport> submitSkinAnalysisRequest(SkinAnalysisRequest skinAnalysisRequest) {
        if (!isNetworkAvailable()) {
            return Observable.error(OfflineAccessError::new);
        }

        // Unlike the single-report fetch, errors from submission are not swallowed and reach the
        // subscriber.
        return api.submitSkinAnalysisRequest(skinAnalysisRequest).flatMap(networkSkinAnalysisReport -> {
            List<DBSkinAnalysisReport> dbSkinAnalysisReports = Collections.singletonList((DBSkinAnalysisReport) networkSkinAnalysisReport.toDatabaseModel());
            return db.saveAll(dbSkinAnalysisReports);
        }).map(dbSkinAnalysisReports -> (SkinAnalysisReport) dbSkinAnalysisReports.get(0).toDomainModel());
    }

    /**
     * Same grouping as classifySkinAnalysisReportsByDate: reports keyed by yyyy-MM-dd of createdAt
     * in first-seen order, conversion at call time, grouping on io.
     */
    public Observable<LinkedHashMap<String, List<SkinAnalysisReport>>> classifySkinAnalysisLogsByDate(List<DBSkinAnalysisReport> dbSkinAnalysisReports) {
        return Observable.just(DatabaseModel.<SkinAnalysisReport>toDomainModels(dbSkinAnalysisReports)).map(skinAnalysisReports -> {
            LinkedHashMap<String, List<SkinAnalysisReport>> skinAnalysisReportsMap = new LinkedHashMap<>();
            for (SkinAnalysisReport skinAnalysisReport : skinAnalysisReports) {
                String dateKey = new DateTime(skinAnalysisReport.createdAt).toString("yyyy-MM-dd");
                List<SkinAnalysisReport> skinAnalysisReportsByKey = skinAnalysisReportsMap.get(dateKey);

                if (skinAnalysisReportsByKey == null) {
                    skinAnalysisReportsByKey = new ArrayList<>();
                    skinAnalysisReportsByKey.add(skinAnalysisReport);
                    skinAnalysisReportsMap.put(dateKey, skinAnalysisReportsByKey);
                } else {
                    skinAnalysisReportsByKey.add(skinAnalysisReport);
                }
            }

            return skinAnalysisReportsMap;
        }).subscribeOn(Schedulers.io());
    }

}
