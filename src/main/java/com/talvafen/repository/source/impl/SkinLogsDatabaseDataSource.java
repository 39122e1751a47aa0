/*
 * Keeps skin logs in the default Realm, running each operation lazily on subscription and closing
 * the Realm before it emits. Reads return detached copies sorted newest first. The save methods
 * write inside a transaction and emit the objects they were given, not the stored versions.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.models.skinlog.SkinLog;
import com.talvafen.repository.source.SkinLogsDataSource;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class SkinLogsDatabaseDataSource implements SkinLogsDataSource {

    @Override
    public Observable<SkinLog> saveSkinLog(SkinLog skinLog) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(realm1 -> {
                    SkinLog savedSkinLog = realm1.copyToRealm(skinLog);
                });
            } finally {
                realm.close();
            }
            // Emits the caller's unmanaged object, not the copy written to Realm.
            return skinLog;
        });
    }

    @Override
    public Observable<List<SkinLog>> getSkinLogs() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmResults<SkinLog> skinLogs = realm.where(SkinLog.class)
                        .sort("createdAt", Sort.DESCENDING).findAll();
                return realm.copyFromRealm(skinLogs);
            } finally {
                realm.close();
            }
        });
    }

    @Override
    public Observable<List<SkinLog>> saveSkinLogs(List<SkinLog> skinLogs) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(realm1 -> {
                    for (SkinLog log : skinLogs) {
                        // copyToRealmOrUpdate needs SkinLog to have a primary key, and it
                        // overwrites any stored log with the same key.
                        realm1.copyToRealmOrUpdate(log);
                    }
                });
            } finally {
                realm.close();
            }
            return skinLogs;
        });
    }

    @Override
    public Observable<Boolean> deleteSkinLog(int skinLogId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(realm1 -> {
                SkinLog skinLog = realm1.where(SkinLog.class)
                        .equalTo("id", skinLogId).findFirst();

                // A missing id is not an error: the transaction commits with no change and true is
                // still emitted.
                if (skinLog != null)
                    skinLog.deleteFromRealm();
            });
            realm.close();
            return true;
        });
    }
}
