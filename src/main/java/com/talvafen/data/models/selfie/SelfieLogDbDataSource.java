/*
 * Local store for selfie logs, built on SelfieLogDao. Most methods read the current user id from
 * PrefHelpers and hand it to the matching DAO query, so callers get the signed-in user's rows
 * without passing an id. Besides the DBDataSource contract, it offers counts, time-range reads and
 * LiveData reads. It also offers a photo deletion that clears one image slot, or removes the whole
 * log when that image is its last.
 */
package com.talvafen.data.models.selfie;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.talvafen.configs.PhotoType;
import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.selfie.db.DBSelfieLog;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class SelfieLogDbDataSource extends DBDataSource<DBSelfieLog> {

    private SelfieLogDao dao;

    public SelfieLogDbDataSource(SelfieLogDao dao) {
        this.dao = dao;
    }

    public Observable<Integer> countUserSelfieLogs() {
        // The id is read when this method is called, so the returned stream stays bound to that
        // user even if another user signs in before it is subscribed.
        int userId = PrefHelpers.getCurrentUserId();
        return dao.countUserSelfieLogs(userId);
    }

    public Observable<Integer> getSelfiesCountInTimeRange(String from, String to) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getSelfiesCountInTimeRange(userId, from, to);
    }

    public LiveData<List<DBSelfieLog>> getLiveDataAllSelfieLogs() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataAllSelfieLogs(userId);
    }

    public Observable<List<DBSelfieLog>> getAllSelfieLogs() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getAllSelfieLogs(userId);
    }

    public LiveData<List<DBSelfieLog>> getLiveDataSelfieLogsInTimeRange(String from, String to) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataSelfieLogsInTimeRange(userId, from, to);
    }

    public LiveData<List<DBSelfieLog>> getLiveDataSelfieLogsInTimeRange(String from, String to, int limit) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataSelfieLogsInTimeRange(userId, from, to, limit);
    }

    /**
     * Unlike the other reads, this one takes the user id from the caller.
     */
    public Observable<DBSelfieLog> getLastSelfieLog(int userId) {
        return dao.getLastSelfieLog(userId).toObservable();
    }

    @Override
    public Observable<List<DBSelfieLog>> getAll() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getAll(userId).toObservable();
    }

    @Override
    public Observable<List<DBSelfieLog>> getAll(Query query) {
        // The query is built against user_selfies as given; no user filter is added here.
        return dao.rawQuery(query.toSQLQuery("user_selfies")).toObservable();
    }

    @Override
    public Observable<List<DBSelfieLog>> saveAll(List<DBSelfieLog> models) {
        // Emits the same list it was given, but only after the insert completes; a failed insert
        // emits an error instead.
        return dao.insertAll(models).andThen(Observable.just(models));
    }

    @Override
    public Completable removeAll(List<DBSelfieLog> models) {
        return dao.deleteAll(models);
    }

    @Override
    public Completable removeAll() {
        return dao.deleteAll();
    }

    public Completable removeAllUserSelfies() {
        return dao.deleteAllUserSelfies(PrefHelpers.getCurrentUserId());
    }


    public Completable deleteSelfieLogPhoto(int selfieLogId, PhotoType type) {
        return Completable.fromCallable(() -> {
            int userId = PrefHelpers.getCurrentUserId();
            // blockingGet yields null when no log matches this id for the current user, and the
            // check below handles that case.
            DBSelfieLog selfieLog = dao.getSelfieLog(selfieLogId, userId).blockingGet();
            if (selfieLog != null) {
                // Counts the image slots that hold a non-empty value.
                int selfiesSize = 0;
                if (!TextUtils.isEmpty(selfieLog.frontFaceImage)) selfiesSize++;
                if (!TextUtils.isEmpty(selfieLog.leftFaceImage)) selfiesSize++;
                if (!TextUtils.isEmpty(selfieLog.rightFaceImage)) selfiesSize++;
                if (!TextUtils.isEmpty(selfieLog.neckImage)) selfiesSize++;
                // With front and neck images set, deleting FRONT_FACE clears only that slot and
                // updates the row. With only the front image set, the whole log is deleted
                // instead, so no stored log is left without an image.
                if (selfiesSize > 1) {
                    switch (type) {
                        case FRONT_FACE:
                            selfieLog.frontFaceImage = null;
                            break;
                        case LEFT_FACE:
                            selfieLog.leftFaceImage = null;
                            break;
                        case RIGHT_FACE:
                            selfieLog.rightFaceImage = null;
                            break;
                        case NECK_AREA:
                            selfieLog.neckImage = null;
                            break;
                    }
                    dao.updateSelfieLog(selfieLog).blockingAwait();
                } else dao.deleteAll(Collections.singletonList(selfieLog)).blockingAwait();
            }
            // fromCallable ignores this return value. The outer Completable completes once the
            // callable returns, or errors if it throws.
            return Completable.complete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Synchronous and across all users, unlike isExist below.
     */
    public boolean isExists() {
        return dao.isExists();
    }

    public Maybe<Boolean> isExist() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.isExist(userId);
    }

    public DBSelfieLog first() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.first(userId);
    }
}
