/*
 * Stores well-being entries in the default Realm, each operation wrapped in a deferred Observable
 * that opens an instance, works in a query or transaction, and closes it before returning. Reads
 * are copied out of Realm first, so callers get plain objects sorted newest first. Saves emit the
 * input they were given, and deletes emit true, rather than managed objects.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.repository.source.WellBeingDataSource;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class WellBeingDatabaseDataSource implements WellBeingDataSource {

    @Override
    public Observable<WellBeing> saveWellBeing(WellBeing wellBeing, boolean syncFromRewards) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // This uses copyToRealm rather than the copyToRealmOrUpdate used by saveWellBeingList,
            // so this path does not merge into an entry that is already stored.
            realm.executeTransaction(r -> r.copyToRealm(wellBeing));
            realm.close();
            return wellBeing;
        });
    }

    @Override
    public Observable<List<WellBeing>> getWellBeingList() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<WellBeing> wellBeingList = realm.where(WellBeing.class)
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
            // The copy must happen before the close on the next step, since managed results become
            // unusable once the instance is closed.
            List<WellBeing> result = realm.copyFromRealm(wellBeingList);
            realm.close();
            return result;
        });
    }

    @Override
    public Observable<List<WellBeing>> saveWellBeingList(List<WellBeing> wellBeingList) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                for (WellBeing wellBeing : wellBeingList) {
                    r.copyToRealmOrUpdate(wellBeing);
                }
            });
            realm.close();
            return wellBeingList;
        });
    }

    @Override
    public Observable<Boolean> deleteWellBeing(int wellBeingId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                WellBeing wellBeing = r.where(WellBeing.class).equalTo("id", wellBeingId).findFirst();
                if (wellBeing != null) {
                    wellBeing.deleteFromRealm();
                }
            });
            realm.close();
            // True is emitted whether or not an entry with this id existed.
            return true;
        });
    }
}
