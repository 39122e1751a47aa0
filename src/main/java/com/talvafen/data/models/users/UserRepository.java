/*
 * Coordinates user data between the server, through ApiService, and the local UserDbDataSource.
 * Profile fetches and updates take the server's user, convert it to a DBUser, upsert it locally
 * and then emit the domain form, so the local row follows the last server reply. Local lookups
 * find the signed-in user by the firebaseUID and cognitoId stored in PrefHelpers. The skin goal,
 * concern and type calls send to the server first, then patch the cached row with blocking reads
 * and writes inside the stream callback.
 */
package com.talvafen.data.models.users;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talvafen.data.base.Parser;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.users.db.DBUser;
import com.talvafen.data.models.users.domain.SkinConcern;
import com.talvafen.data.models.users.domain.SkinGoal;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.data.models.users.domain.UserSocial;
import com.talvafen.data.models.users.network.SkinTypeQuizSubmission;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

public class UserRepository extends RepositoryImpl<User> {
  public static final String KEY_FIREBASE_UID = "firebaseUID";
  private UserApiDataSource api;
  private UserDbDataSource db;

  public UserRepository(UserApiDataSource api, UserDbDataSource db) {
    super(api, db);
    this.api = api;
    this.db = db;
  }

  public Observable<User> login() {
    // The server user is stored locally before being emitted, so a failed local write fails the
    // login stream.
    return ApiService.login()
        .map(user -> (DBUser) user.toDatabaseModel())
        .flatMap(db::upsertUser)
        .map(u -> u.toDomainModel());
  }

  public Observable<Boolean> migrateUserData() {
    // Emits only the ok flag of the migration response.
    return ApiService.migrateUserData()
        .map(dataMigrationResponse -> dataMigrationResponse.ok);
  }

  public Observable<Boolean> migrateUserProducts() {
    return ApiService.migrateUserProducts()
        .map(dataMigrationResponse -> dataMigrationResponse.ok);
  }

  public Observable<User> getUserProfile() {
    return ApiService.getUserProfile()
        .map(user -> (DBUser) user.toDatabaseModel())
        .flatMap(db::upsertUser)
        .map(u -> u.toDomainModel());
  }

  public Observable<UserSocial> getOtherUserSocialProfile(int id) {
    // Other users' social profiles are only mapped to the domain form and never cached locally.
    return ApiService.getSocialOtherUserProfile(id)
        .map(userSocial -> (UserSocial) userSocial.toDomainModel());
  }

  public Observable<UserSocial> getUserSocialProfile() {
    return ApiService.getSocialUserProfile()
        .map(userSocial -> (UserSocial) userSocial.toDomainModel());
  }

  public Observable<Pair<User, UserSocial>> getOtherUserProfileFromNetwork(
      int id,
      BiFunction<User, UserSocial, Pair<User, UserSocial>> zipper) {
    // zip pairs the first emissions of both requests, and an error in either one fails the whole
    // stream. This variant does not write the other user into the local database.
    return Observable.zip(
        ApiService.getOtherUserProfile(id).map(user -> (User) user.toDomainModel()),
        ApiService.getSocialOtherUserProfile(id).map(userSocial -> (UserSocial) userSocial.toDomainModel()),
        zipper
    ).subscribeOn(Schedulers.io());
  }

  public Observable<Pair<User, UserSocial>> getSocialUserProfile(
      BiFunction<User, UserSocial, Pair<User, UserSocial>> zipper) {
    return Observable.zip(
        getUserProfile(),
        ApiService.getSocialUserProfile().map(userSocial -> (UserSocial) userSocial.toDomainModel()),
        zipper
    ).subscribeOn(Schedulers.io());
  }

  public Observable<User> updateUserProfile(UpdateUserProfileRequest request) {
    return ApiService.updateUserProfile(request)
        .map(u -> (DBUser) u.toDatabaseModel())
        .flatMap(db::upsertUser)
        .map(user -> user.toDomainModel());
  }

  public Completable deleteCurrentUser() {
    // Deferred so that the network check and the preferences read happen at subscription time, not
    // when this method is called.
    return Completable.defer(() -> {
      if (isNetworkAvailable()) { // network available
        User currentUser = PrefHelpers.getCurrentUserInfo();
        if (currentUser == null) {
          // With no stored user there is nothing to identify, so it completes without contacting
          // the server.
          return Completable.complete();
        }

        String firebaseUID = null;
        String cognitoId = null;
        // Either id may stay null, and both are passed to the DAO as they are.
        if (currentUser.firebaseUID != null) {
          firebaseUID = currentUser.firebaseUID;
        }
        if (currentUser.cognitoId != null) {
          cognitoId = currentUser.cognitoId;
        }

        // The server deletion must complete first, and only then is the local row removed. If the
        // server call fails, the local row is kept.
        return api.deleteCurrentUser()
            .subscribeOn(Schedulers.io())
            .andThen(
                db.deleteUser(firebaseUID, cognitoId)
            );
      } else {
        // Offline, the delete fails with OfflineAccessError instead of touching either store.
        return Completable.error(OfflineAccessError::new);
      }
    });
  }

  public Maybe<User> getCurrentUser() {
    // Unlike deleteCurrentUser, the preferences read here happens when the method is called, not
    // on subscription.
    User currentUser = PrefHelpers.getCurrentUserInfo();
    if (currentUser == null) {
      // An empty Maybe stands for no signed-in user, the same shape as a missing local row.
      return Maybe.empty();
    }

    String firebaseUID = null;
    String cognitoId = null;
    if (currentUser.firebaseUID != null) {
      firebaseUID = currentUser.firebaseUID;
    }
    if (currentUser.cognitoId != null) {
      cognitoId = currentUser.cognitoId;
    }

    return db.getCurrentUser(firebaseUID, cognitoId)
        .map(user -> user.toDomainModel());
  }

  public LiveData<DBUser> getLiveDataCurrentUser() {
    User currentUser = PrefHelpers.getCurrentUserInfo();
    if (currentUser == null) {
      // Returns a LiveData already holding null, so callers always get an observable object rather
      // than a null reference.
      return new MutableLiveData<>(null);
    }

    String firebaseUID = null;
    String cognitoId = null;
    if (currentUser.firebaseUID != null) {
      firebaseUID = currentUser.firebaseUID;
    }
    if (currentUser.cognitoId != null) {
      cognitoId = currentUser.cognitoId;
    }

    return db.getLiveDataCurrentUser(firebaseUID, cognitoId);
  }

  public Completable addUserSkinGoals(SkinGoal skinGoal) {
    return ApiService.addUserSkinGoals(skinGoal)
        .flatMapCompletable(g -> {
          User currentUser = PrefHelpers.getCurrentUserInfo();
          if (currentUser == null) {
            return Completable.complete();
          }
          String firebaseUID = null;
          String cognitoId = null;
          if (currentUser.firebaseUID != null) {
            firebaseUID = currentUser.firebaseUID;
          }
          if (currentUser.cognitoId != null) {
            cognitoId = currentUser.cognitoId;
          }
          // blockingGet gives null for an empty Maybe, so a missing row simply skips the update.
          // These blocking calls hold the thread that delivers the API result until the local
          // write finishes.
          DBUser user = db.getCurrentUser(firebaseUID, cognitoId).blockingGet();
          if (user != null) {
            // The goal is stored as a JSON string in the DBUser column.
            user.skinGoal = Parser.getInstance().toJson(g);
            db.updateUser(user).blockingSubscribe();
          }
          // The stream completes even when no user or row was found, so the local update is
          // best-effort after a successful server call.
          return Completable.complete();
        });
  }

  public Completable updateUserSkinGoals(SkinGoal skinGoal) {
    return ApiService.updateUserSkinGoals(skinGoal)
        .flatMapCompletable(g -> {
          User currentUser = PrefHelpers.getCurrentUserInfo();
          if (currentUser == null) {
            return Completable.complete();
          }
          String firebaseUID = null;
          String cognitoId = null;
          if (currentUser.firebaseUID != null) {
            firebaseUID = currentUser.firebaseUID;
          }
          if (currentUser.cognitoId != null) {
            cognitoId = currentUser.cognitoId;
          }
          DBUser user = db.getCurrentUser(firebaseUID, cognitoId).blockingGet();
          if (user != null) {
            user.skinGoal = Parser.getInstance().toJson(g);
            db.updateUser(user).blockingSubscribe();
          }
          return Completable.complete();
        });
  }

  public Completable addUserSkinConcerns(SkinConcern skinConcern) {
    return ApiService.addUserSkinConcerns(skinConcern)
        .flatMapCompletable(c -> {
          User currentUser = PrefHelpers.getCurrentUserInfo();
          if (currentUser == null) {
            return Completable.complete();
          }
          String firebaseUID = null;
          String cognitoId = null;
          if (currentUser.firebaseUID != null) {
            firebaseUID = currentUser.firebaseUID;
          }
          if (currentUser.cognitoId != null) {
            cognitoId = currentUser.cognitoId;
          }
          DBUser user = db.getCurrentUser(firebaseUID, cognitoId).blockingGet();
          if (user != null) {
            user.skinConcern = Parser.getInstance().toJson(c);
            db.updateUser(user).blockingSubscribe();
          }
          return Completable.complete();
        });
  }

  public Completable updateUserSkinConcerns(SkinConcern skinConcern) {
    return ApiService.updateUserSkinConcerns(skinConcern)
        .flatMapCompletable(c -> {
          User currentUser = PrefHelpers.getCurrentUserInfo();
          if (currentUser == null) {
            return Completable.complete();
          }
          String firebaseUID = null;
          String cognitoId = null;
          if (currentUser.firebaseUID != null) {
            firebaseUID = currentUser.firebaseUID;
          }
          if (currentUser.cognitoId != null) {
            cognitoId = currentUser.cognitoId;
          }
          DBUser user = db.getCurrentUser(firebaseUID, cognitoId).blockingGet();
          if (user != null) {
            user.skinConcern = Parser.getInstance().toJson(c);
            db.updateUser(user).blockingSubscribe();
          }
          return Completable.complete();
        });
  }

  public Observable<SkinType> submitSkinTypeQuiz(SkinTypeQuizSubmission quizSubmission) {
    return ApiService.submitSkinTypeQuiz(quizSubmission)
        .map(s -> {
          // The server's result string is parsed into a SkinType before any local lookup, so the
          // caller gets it even when no user or row is found.
          SkinType skinType = Parser.getInstance().parseSkinType(s.result);

          User currentUser = PrefHelpers.getCurrentUserInfo();
          if (currentUser == null) {
            return skinType;
          }
          String firebaseUID = null;
          String cognitoId = null;
          if (currentUser.firebaseUID != null) {
            firebaseUID = currentUser.firebaseUID;
          }
          if (currentUser.cognitoId != null) {
            cognitoId = currentUser.cognitoId;
          }
          DBUser user = db.getCurrentUser(firebaseUID, cognitoId).blockingGet();
          if (user != null) {
            // Stored directly as the enum value rather than as JSON, unlike goals and concerns.
            user.skinType = skinType;
            db.updateUser(user).blockingSubscribe();
          }

          return skinType;
        });
  }
}
