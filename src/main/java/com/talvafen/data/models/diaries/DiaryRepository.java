/*
 * Loads a user diary for a date from the local source and, when the network is available, from the
 * server. A server diary replaces the stored one for that date, and the last value emitted is the
 * one returned.
 */
package com.talvafen.data.models.diaries;

import com.talvafen.base.TroveApp;
import com.talvafen.data.models.diaries.database.DBUserDiary;
import com.talvafen.data.models.diaries.domain.UserDiary;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public class DiaryRepository {
    private DiaryAPIDataSource api;
    private DiaryDBDataSource db;

    public DiaryRepository(DiaryAPIDataSource api, DiaryDBDataSource db) {
        this.api = api;
        this.db = db;
    }

    public Observable<UserDiary> getDiaryByDate(String date) {
        // concatArrayEager subscribes to both sources together but emits database values before
        // network values. lastOrError keeps only the final value, so a server diary overrides a
        // cached one. When neither source emits, the stream fails with NoSuchElementException.
        return Observable.concatArrayEager(
                db.getUserDiaryByDate(date)
                    .map(userDiary -> (UserDiary) userDiary.toDomainModel()),
                Observable.defer(() -> {
                    if (TroveApp.getInstance().isNetworkAvailable()) {
                        return api.getUserDiaryByDate(date)
                                .subscribeOn(Schedulers.io())
                                .flatMap(userDiary -> {
                                    DBUserDiary dbUserDiary = (DBUserDiary) userDiary.toDatabaseModel();

                                    // Any diary already stored for the date is removed before the
                                    // new one is saved. When nothing is stored, flatMapCompletable
                                    // completes at once and andThen still runs the save.
                                    return db
                                            .getUserDiaryByDate(date)
                                            .flatMapCompletable(oldUserDiary -> db.removeAll(Collections.singletonList(oldUserDiary)))
                                            .andThen(Observable.just(Collections.singletonList(dbUserDiary)))
                                            .flatMap(items -> db.saveAll(items)
                                                    .map(itemsResult -> (UserDiary) itemsResult.get(0).toDomainModel()));
                                });
                    }
                    // When offline, the result is whatever the database emitted last, or an error
                    // if it emitted nothing.
                    return Observable.empty();
                }).subscribeOn(Schedulers.io()))
                .lastOrError()
                .toObservable();
    }
}
