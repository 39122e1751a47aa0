/*
 * Local user data source wrapping a UserDao. Reads pass through to the DAO, with Maybe results
 * turned into Observables. The upsert and update wrappers run the DAO call on the io scheduler
 * when subscribed and then emit the same user object.
 */
package com.talvafen.data.models.users;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.users.db.DBUser;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserDbDataSource extends DBDataSource<DBUser> {
  private final UserDao dao;

  public UserDbDataSource(UserDao dao) {
    this.dao = dao;
  }

  public LiveData<DBUser> getLiveDataCurrentUser(String firebaseUID, String cognitoId) {
    // Returned straight from the DAO, so observers follow changes to the matching user row.
    return dao.getLiveDataCurrentUser(firebaseUID, cognitoId);
  }

  public Maybe<DBUser> getCurrentUser(String firebaseUID, String cognitoId) {
    return dao.getCurrentUser(firebaseUID, cognitoId);
  }

  @Override
  public Observable<List<DBUser>> getAll() {
    return dao.getAll().toObservable();
  }

  @Override
  public Observable<List<DBUser>> getAll(Query query) {
    // The generic query is turned into SQL against the "users" table before being run as a raw DAO
    // query.
    SupportSQLiteQuery build = query.toSQLQuery("users");
    return dao.rawQuery(build).toObservable();
  }

  public Observable<DBUser> upsertUser(DBUser user) {
    // Nothing is written until subscription. The write then runs on an io thread, and the same
    // user object is emitted so callers can keep mapping it.
    return Observable.just(user)
        .subscribeOn(Schedulers.io())
        .map(u -> {
          dao.upsert(u);
          return u;
        });
  }

  public Observable<DBUser> updateUser(DBUser user) {
    return Observable.just(user)
        .subscribeOn(Schedulers.io())
        .map(u -> {
          // Unlike upsertUser, this only updates, so a user with no existing row is not inserted.
          dao.update(u);
          return u;
        });
  }

  @Override
  public Observable<List<DBUser>> saveAll(List<DBUser> data) {
    // Completes without emitting and writes nothing, so bulk saves of users have no effect here.
    return Observable.empty();
  }

  @Override
  public Completable removeAll(List<DBUser> dbUsers) {
    return dao.deleteAll(dbUsers);
  }

  @Override
  public Completable removeAll() {
    return dao.deleteAll();
  }

  public Completable deleteUser(String firebaseUID, String cognitoId) {
    return dao.deleteUser(firebaseUID, cognitoId);
  }
}
