/*
 * Repository for selfie logs that pairs the local store with ApiService calls. Reads go to the
 * local database. Network-backed operations first check isNetworkAvailable and, when offline, fail
 * with OfflineAccessError without touching the store. A full download clears the user's rows and
 * then pages through the server, using each page's last createdAt as the next cursor. Incremental
 * sync saves changed logs and deletes the ids the server reports as removed, and a further method
 * groups logs by calendar day.
 */
package com.talvafen.data.models.selfie;

import androidx.lifecycle.LiveData;

import com.talvafen.configs.PhotoType;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.models.selfie.db.DBSelfieLog;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;

public class SelfieLogRepository extends RepositoryImpl<SelfieLog> {

    /**
     * These keep their concrete types, beside the references passed to super, for the
     * selfie-specific methods below.
     */
    private SelfieLogDbDataSource db;
    private SelfieLogApiDataSource api;

    public SelfieLogRepository(SelfieLogApiDataSource api, SelfieLogDbDataSource db) {
        super(api, db);
        this.api = api;
        this.db = db;
    }

    public Observable<Integer> countUserSelfieLogs() {
        return db.countUserSelfieLogs().subscribeOn(Schedulers.io());
    }

    public Observable<Integer> getSelfiesCountInTimeRange(String from, String to) {
        return db.getSelfiesCountInTimeRange(from, to).subscribeOn(Schedulers.io());
    }

    public LiveData<List<DBSelfieLog>> getLiveDataAllSelfieLogs() {
        // No scheduler is set because Room runs LiveData queries off the main thread itself.
        return db.getLiveDataAllSelfieLogs();
    }

    public Observable<List<DBSelfieLog>> getAllSelfieLogs() {
        // No subscribeOn here, unlike the counts above, so the subscriber decides the thread.
        return db.getAllSelfieLogs();
    }

    public LiveData<List<DBSelfieLog>> getLiveDataSelfieLogsInTimeRange(String from, String to) {
        return db.getLiveDataSelfieLogsInTimeRange(from, to);
    }

    public LiveData<List<DBSelfieLog>> getLiveDataSelfieLogsInTimeRange(String from, String to, int limit) {
        return db.getLiveDataSelfieLogsInTimeRange(from, to, limit);
    }


    /**
     * Groups logs by the local calendar day of valueDate and keeps input order for both keys and
     * entries. For example, logs on days A, A, B in that order give key A with two logs, then key
     * B with one.
     */
    public Observable<LinkedHashMap<String, List<SelfieLog>>> classifySelfieLogsByDate(List<DBSelfieLog> myLiveDataSelfieLogs) {
        // Observable.just takes an already built value, so the domain conversion runs on the
        // calling thread; only the grouping below runs on io.
        return Observable.just(DatabaseModel.<SelfieLog>toDomainModels(myLiveDataSelfieLogs))
                .map(selfieLogs -> {
                    LinkedHashMap<String, List<SelfieLog>> classifiedSelfieLogs = new LinkedHashMap<>();
                    for (SelfieLog myLiveDataSelfieLog : selfieLogs) {

                        // Joda converts the value to the default time zone, so the key is the
                        // device's local day.
                        DateTime date = new DateTime(myLiveDataSelfieLog.valueDate);

                        String keyOfDate = date.toString("yyyy-MM-dd");
                        List<SelfieLog> logsValue = classifiedSelfieLogs.get(keyOfDate);
                        if (logsValue == null) {
                            List<SelfieLog> values = new ArrayList<>();
                            values.add(myLiveDataSelfieLog);
                            classifiedSelfieLogs.put(keyOfDate, values);
                        } else {
                            logsValue.add(myLiveDataSelfieLog);
                        }
                    }
                    return classifiedSelfieLogs;
                })
                .subscribeOn(Schedulers.io());
    }

    public Completable getSelfieLogs(String beforeCreatedAt) {
        if (isNetworkAvailable()) {
            // The user's stored selfies are cleared before the first page is requested.
            return db.removeAllUserSelfies().andThen(recursiveLyGetSelfieLogs(beforeCreatedAt)).subscribeOn(Schedulers.io());
        } else {
            return Completable.error(OfflineAccessError::new);
        }
    }

    /**
     * Each page is saved before the next request, and that request uses the createdAt of the
     * page's last log as its cursor. An empty page ends the recursion.
     */
    public Completable recursiveLyGetSelfieLogs(String beforeCreatedAt) {
        return ApiService.getSelfieLogs(beforeCreatedAt).
                flatMapCompletable(networkSelfieLogs -> {
                    if (networkSelfieLogs.size() > 0) {
                        // Blocking here makes the save finish before the next page request starts.
                        db.saveAll(NetworkModel.toDatabaseModels(networkSelfieLogs)).ignoreElements().blockingAwait();
                        String lastCreatedAt = networkSelfieLogs.get(networkSelfieLogs.size() - 1).createdAt;
                        return recursiveLyGetSelfieLogs(lastCreatedAt);
                    } else {
                        return Completable.complete();
                    }
                });
    }

    /**
     * Saves changed logs and removes deleted ones; lastSyncDateTime is passed straight to the API.
     */
    public Completable syncSelfieLogs(String lastSyncDateTime) {
        if (isNetworkAvailable()) {
            return ApiService.syncSelfieLogs(lastSyncDateTime).
                    flatMapCompletable(networkSyncSelfieLogResponse -> {
                                if (networkSyncSelfieLogResponse.data != null && networkSyncSelfieLogResponse.data.size() > 0) {
                                    db.saveAll(NetworkModel.toDatabaseModels(networkSyncSelfieLogResponse.data)).ignoreElements().blockingAwait();
                                }

                                if (networkSyncSelfieLogResponse.deletedDataIds != null && networkSyncSelfieLogResponse.deletedDataIds.size() > 0) {
                                    List<DBSelfieLog> selfieLogsToDelete = new ArrayList<>();
                                    int userId = PrefHelpers.getCurrentUserId();
                                    for (Integer deletedSelfieLogId : networkSyncSelfieLogResponse.deletedDataIds) {
                                        // Only id and userId are set, because Room's @Delete
                                        // matches on the entity's primary key.
                                        DBSelfieLog dbSelfieLog = new DBSelfieLog();
                                        dbSelfieLog.id = deletedSelfieLogId;
                                        dbSelfieLog.userId = userId;
                                        selfieLogsToDelete.add(dbSelfieLog);
                                    }
                                    db.removeAll(selfieLogsToDelete).blockingAwait();
                                }

                                return Completable.complete();
                            }

                    );
        } else {
            return Completable.error(OfflineAccessError::new);
        }
    }

    public Completable deleteSelfieLogPhoto(int selfieLogId, int selfieLogPhotoId, PhotoType type){
        if(isNetworkAvailable()){
            // The server deletion runs first. The local row changes only if that deletion
            // completes, since andThen subscribes to the database step afterwards.
            return api.deleteSelfieLogPhoto(selfieLogId, selfieLogPhotoId)
                    .subscribeOn(Schedulers.io())
                    .andThen(db.deleteSelfieLogPhoto(selfieLogId, type));
        }else {
            return Completable.error(OfflineAccessError::new);
        }
    }

    /**
     * Synchronous, like first below; the result comes from the DAO on the calling thread.
     */
    public boolean isExists() {
        return db.isExists();
    }

    public Maybe<Boolean> isExist() {
        return db.isExist();
    }

    public DBSelfieLog first() {
        return db.first();
    }
}
