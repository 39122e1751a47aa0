/*
 * Routes skin log operations between an API source and a database source, which are two injected
 * implementations of one interface. Writes and remote reads call the API first and flatMap each
 * result into the database. Local data therefore changes only after the API emits, and it stays
 * untouched when the API fails.
 */
package com.talvafen.repository;

import com.talvafen.models.skinlog.SkinLog;
import com.talvafen.repository.source.SkinLogsDataSource;
import com.talvafen.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class SkinLogsRepository {

    private final SkinLogsDataSource apiDataSource;
    private final SkinLogsDataSource databaseDataSource;

    @Inject
    SkinLogsRepository(@Named("SkinLogsApiDataSource") SkinLogsDataSource apiDataSource,
                       @Named("SkinLogsDatabaseDataSource") SkinLogsDataSource databaseDataSource) {
        this.apiDataSource = apiDataSource;
        this.databaseDataSource = databaseDataSource;
    }

    /**
     * The database stores the log that the API emits, not the argument passed in.
     */
    public Observable<SkinLog> saveSkinLog(SkinLog skinLog) {
        return apiDataSource.saveSkinLog(skinLog)
                .flatMap(databaseDataSource::saveSkinLog)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<SkinLog>> getSkinLogs() {
        return apiDataSource.getSkinLogs()
                .flatMap(databaseDataSource::saveSkinLogs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the database only, and subscribes on the computation scheduler rather than io.
     */
    public Observable<List<SkinLog>> getLocalSkinLogs() {
        return databaseDataSource.getSkinLogs()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The API result value is ignored, and its emission only triggers the local delete of the same
     * id. Callers get the Boolean from the database source.
     */
    public Observable<Boolean> deleteSkinLog(int id) {
        return apiDataSource.deleteSkinLog(id)
                .flatMap(result -> databaseDataSource.deleteSkinLog(id))
                .compose(RxUtils.applySchedulers());
    }

}
