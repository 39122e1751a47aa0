/*
 * Network data source for users. Its generic read, save and remove operations return immediate
 * no-op results, and only deleteCurrentUser reaches the server through ApiService.
 */
package com.talvafen.data.models.users;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.users.network.NetworkUser;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class UserApiDataSource extends ApiDataSource<NetworkUser> {
  public UserApiDataSource() {
  }

  @Override
  public Observable<List<NetworkUser>> getAll() {
    // Completes without emitting any list, so callers receive no users from this source.
    return Observable.empty();
  }

  @Override
  public Observable<List<NetworkUser>> getAll(Query query) {
    return Observable.empty();
  }

  @Override
  public Observable<List<NetworkUser>> saveAll(List<NetworkUser> users) {
    // Echoes the given list back without sending anything to the server.
    return Observable.just(users);
  }

  @Override
  public Completable removeAll(List<NetworkUser> networkUsers) {
    return Completable.complete();
  }

  @Override
  public Completable removeAll() {
    return Completable.complete();
  }

  public Completable deleteCurrentUser() {
    // Hands account deletion to ApiService.deleteUserAccount.
    return ApiService.deleteUserAccount();
  }
}
