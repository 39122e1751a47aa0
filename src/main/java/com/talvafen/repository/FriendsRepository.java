/*
 * Serves the friends list from two sources: it shows the locally stored list first, then fetches
 * from the API and saves the result through the database source. If any step fails, it falls back
 * to the stored list. Work runs on the io scheduler and results arrive on the main thread.
 */
package com.talvafen.repository;

import com.talvafen.models.Friend;
import com.talvafen.repository.source.FriendsDataSource;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class FriendsRepository {
  private final FriendsDataSource apiDataSource;
  private final FriendsDataSource databaseDataSource;

  @Inject
  FriendsRepository(@Named("FriendsApiDataSource") FriendsDataSource apiDataSource,
                    @Named("FriendsDatabaseDataSource") FriendsDataSource databaseDataSource) {
    this.apiDataSource = apiDataSource;
    this.databaseDataSource = databaseDataSource;
  }

  public Observable<List<Friend>> getFriends() {
    // Emits the database list first, then whatever saveFriends returns for the API list. On error,
    // the database is read again. If that read emits nothing, the original error is passed on. If
    // it emits anything, even an empty list, the items are dropped and the stream simply
    // completes.
    return apiDataSource.getFriendsList()
        .flatMap(databaseDataSource::saveFriends)
        .startWith(databaseDataSource.getFriendsList())
        .onErrorResumeNext(throwable -> {
          return databaseDataSource.getFriendsList()
              .switchIfEmpty(Observable.error(throwable))
              .flatMap(friends -> Observable.empty());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
