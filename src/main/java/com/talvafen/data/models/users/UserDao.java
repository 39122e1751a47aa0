/*
 * Data-access contract for the local user table. Lookups key on a Firebase UID and a Cognito id,
 * and the default upsert is built from the insert and update methods.
 */
package com.talvafen.data.models.users;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.talvafen.data.models.users.db.DBUser;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface UserDao {
  long insert(DBUser dbUser);

  void update(DBUser dbUser);

  // Inserts the user, or updates it when the insert is rejected.
  default void upsert(DBUser dbUser) {
    // Only -1 triggers the update; any other return is treated as the new row id.
    long id = insert(dbUser);
    if (id == -1) {
      update(dbUser);
    }
  }

  Maybe<DBUser> getCurrentUser(String firebaseUID, String cognitoId);

  LiveData<DBUser> getLiveDataCurrentUser(String firebaseUID, String cognitoId);

  Maybe<List<DBUser>> getAll();

  Maybe<List<DBUser>> rawQuery(SupportSQLiteQuery query);

  Completable deleteAll(List<DBUser> users);

  Completable deleteAll();

  Completable deleteUser(String firebaseUID, String cognitoId);
}
