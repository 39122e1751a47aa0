/*
 * Reads and writes friends in the default Realm database, with each operation deferred inside
 * Observable.fromCallable. Reads load detached copies sorted newest first by createdAt. An empty
 * result is then mapped to null so the filter drops it, and the stream completes without emitting
 * rather than emitting an empty list. Writes upsert every friend in one transaction and emit the
 * input list back.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.models.Friend;
import com.talvafen.repository.source.FriendsDataSource;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FriendsDatabaseDataSource implements FriendsDataSource {

    @Override
    public Observable<List<Friend>> getFriendsList() {
        return Observable.fromCallable(this::loadFriendsFromDatabase)
                .map(this::getFriendsFromRealm)
                .filter(list -> list != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Friend>> saveFriends(List<Friend> friendsList) {
        return Observable.fromCallable(() -> {
            final Realm realm = Realm.getDefaultInstance();

            // copyToRealmOrUpdate inserts or replaces each friend by primary key, and one
            // transaction means a failure part way through commits none of the list.
            realm.executeTransaction(bgRealm -> {
                for (Friend friend : friendsList) {
                    bgRealm.copyToRealmOrUpdate(friend);
                }
            });

            realm.close();
            return friendsList;
        });
    }

    private List<Friend> loadFriendsFromDatabase() {

        final Realm realm = Realm.getDefaultInstance();

        RealmResults<Friend> results = realm.where(Friend.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();

        // copyFromRealm detaches the objects, so they stay usable after the Realm is closed on the
        // next line.
        final List<Friend> friends = realm.copyFromRealm(results);
        realm.close();
        return friends;
    }

    private List<Friend> getFriendsFromRealm(List<Friend> realmList) {
        final Realm realm = Realm.getDefaultInstance();
        List<Friend> myList = realmList.isEmpty() ? null : realmList;
        realm.close();
        return myList;
    }
}
