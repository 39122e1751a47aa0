package com.talvafen.data.models.follow;

import com.talvafen.analytics.Analytics;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.follow.db.DBFollow;
import com.talvafen.data.models.follow.domain.Follow;
import com.talvafen.data.models.follow.network.NetworkFollow;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Follow data with the API as source and a local table as cache.
 */
public class FollowRepository extends RepositoryImpl<Follow> {
    private FollowAPIDataSource api;
    private FollowDbDataSource db;

    /**
     * Creates the repository
     *
     * @param api the rest API datasource
     * @param db  the db datasource
     */
    public FollowRepository(FollowAPIDataSource api, FollowDbDataSource db) {
        // The DB source is not handed to the base class; this class uses it directly.
        super(api, null);
        this.api = api;
        this.db = db;
    }

    /**
     * Reject the follow request
     *
     * @param followId the follow information id
     * @return the Completable of rejecting follow request
     */
    public Completable rejectFollowRequest(String followId, FollowRequestType type) {
        if (isNetworkAvailable()) {
            String subAction = "remove_follower";
            if (type == FollowRequestType.FOLLOWING) {
                subAction = "remove_following";
            }
            // The event is logged only once the server call completes.
            String loggedSubAction = subAction;
            // The local row is deleted only after the server call completes; an API error skips
            // the delete.
            return api.rejectFollowRequest(followId).subscribeOn(Schedulers.io())
                    .doOnComplete(() -> Analytics.logEvent("Follow Requests", "action_completed",
                            Analytics.newPropertyBuilder()
                                    .setProperty("action", "unfollow_user")
                                    .setProperty("sub_action", loggedSubAction).build()))
                    .andThen(db.removeUserFollow(followId));
        } else {
            return Completable.error(OfflineAccessError::new);
        }
    }

    /**
     * Approve the follow request
     *
     * @param followId the follow request id
     * @return the observable of following requests
     */
    public Observable<Follow> approveFollowRequest(String followId) {
        if (isNetworkAvailable()) {
            // The mapping blocks on the local save on the thread that delivers the API result.
            return api.approveFollowRequest(followId).map(networkFollow -> {
                DBFollow dbFollow = (DBFollow) networkFollow.toDatabaseModel();
                db.save(dbFollow).blockingAwait();
                return (Follow) dbFollow.toDomainModel();
            });
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Returns the page of follows from the DB (local) and network (remote).
     * Only the last emitted page is returned.
     *
     * @param followStatus the followe status to use
     * @param followType   the follow type to use
     * @param afterPostId  the after post id
     * @return the observable of the page
     */
    public Observable<FollowPage> getFollowPage(String followStatus, String followType, String afterPostId) {
        Observable<FollowPage> dbObs = getUserFollowPageFromDB();
        // defer postpones the network check and request until subscription. A network error
        // falls back to the DB page when the table holds rows, and is passed on otherwise.
        Observable<FollowPage> networkObs = Observable.defer(() -> getFollowInformationsPageFromNetwork(followStatus, followType, afterPostId))
                .onErrorResumeNext((Throwable throwable) -> dbObs.filter(page -> page.items != null).switchIfEmpty(Observable.error(throwable)));
        // Both sources are subscribed up front but only the last page is passed on, so a network
        // page replaces the DB one.
        return Observable.concatArrayEager(dbObs, networkObs).lastOrError().toObservable();
    }

    /**
     * Returns the follow page from db
     *
     * @return the observable of the page
     */
    public Observable<FollowPage> getUserFollowPageFromDB() {
        return db.getAll().subscribeOn(Schedulers.io()).map(dbfollows -> {
            FollowPage page = new FollowPage();
            // An empty table leaves items and next null.
            if (dbfollows.size() > 0) {
                page.items = DatabaseModel.toDomainModels(dbfollows);
                // The cursor is the _id of the last row, e.g. rows "a", "b", "c" give next "c".
                page.next = dbfollows.get(dbfollows.size() - 1)._id;
            }
            return page;
        });
    }

    /**
     * Returns a follow page from network
     * This updates the local database at the same time
     *
     * @param followStatus the followe status to use
     * @param followType   the follow type to use
     * @param afterPostId  the after post id
     * @return the page from network
     */
    public Observable<FollowPage> getFollowInformationsPageFromNetwork(String followStatus, String followType, String afterPostId) {
        if (isNetworkAvailable()) {
            return api.getFollowInformations(followStatus, followType, afterPostId).map(networkFollows -> {
                FollowPage page = new FollowPage();
                // next is taken from the server even when items is empty.
                page.next = networkFollows.next;
                if (networkFollows.items != null && networkFollows.items.size() > 0) {
                    List<DBFollow> dbFollows = NetworkModel.toDatabaseModels(networkFollows.items);
                    // Blocks until rows stamped with the current user are written; the returned
                    // page is built from those rows.
                    db.saveAll(dbFollows).blockingSubscribe();
                    page.items = DatabaseModel.toDomainModels(dbFollows);
                }
                return page;
            });
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }


    /**
     * Returns other user's follow page from network
     *
     * @param userId      the userId to use
     * @param followType  tey follow type to use
     * @param afterPostId the after post id
     * @return the page from network
     */
    public Observable<FollowPage> getOtherUserFollowInformationsPageFromNetwork(int userId, String followStatus, String followType, String afterPostId) {
        if (isNetworkAvailable()) {
            return api.getOtherUserFollowInformations(userId, followStatus, followType, afterPostId).map(networkFollows -> {
                FollowPage page = new FollowPage();
                page.next = networkFollows.next;
                if (networkFollows.items != null && networkFollows.items.size() > 0) {
                    List<Follow> follows = new ArrayList<>();
                    // Another user's follows go straight to domain models and are not written to
                    // the local table.
                    for (NetworkFollow networkFollow : networkFollows.items) {
                        follows.add(networkFollow.toDomainModel());
                    }
                    page.items = follows;
                }
                return page;
            });
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Follow a user
     *
     * @param userId the userId to follow
     * @return the Observable of the follow information
     */
    public Observable<Follow> followUser(String userId) {
        if (isNetworkAvailable()) {
            Observable<NetworkFollow> followRequestObservable;
            // Throws NullPointerException when no current user info is stored; a non-empty
            // cognitoId picks the cognito request.
            if (Objects.requireNonNull(PrefHelpers.getCurrentUserInfo()).cognitoId != null && !PrefHelpers.getCurrentUserInfo().cognitoId.isEmpty()) {
                followRequestObservable = api.followUser(userId, PrefHelpers.getCurrentUserInfo().cognitoId);
            } else {
                followRequestObservable = api.followUser(userId);
            }
            return followRequestObservable.map(networkFollow -> {
                DBFollow dbFollow = (DBFollow) networkFollow.toDatabaseModel();
                // Analytics runs only after the row is saved, with the status the server returned.
                db.save(dbFollow).blockingAwait();
                Analytics.logEvent("Follow Requests", "action_completed",
                        Analytics.newPropertyBuilder()
                                .setProperty("action", "follow_user")
                                .setProperty("status", dbFollow.status.type).build());
                return (Follow) dbFollow.toDomainModel();
            });
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Returns the check if user is followed or not
     *
     * @param followId the followId of user
     * @return the true/false if user is followed or not
     */
    public Boolean checkIfUserIsFollowedFromFollowReqId(String followId) {
        // Blocks the caller until the DB answers; the match is on the follow _id, ignoring case,
        // and needs APPROVED status.
        return db.getAll().subscribeOn(Schedulers.io()).map(dbfollows -> {
            for (DBFollow dbFollow : dbfollows) {
                Follow follow = (Follow) dbFollow.toDomainModel();
                if (follow.status == FollowStatusType.APPROVED &&
                        follow._id.equalsIgnoreCase(followId)) {
                    return true;
                }
            }
            return false;
        }).blockingFirst();
    }

    /**
     * Returns the check if user is followed or not
     *
     * @param followeeId the followeeId of user
     * @return the true/false if user is followed or not
     */
    public Boolean checkIfUserIsFollowed(String followeeId) {
        // Same scan, keyed on the followee's _id instead of the follow _id.
        return db.getAll().subscribeOn(Schedulers.io()).map(dbfollows -> {
            for (DBFollow dbFollow : dbfollows) {
                Follow follow = (Follow) dbFollow.toDomainModel();
                if (follow.status == FollowStatusType.APPROVED &&
                        follow.followee._id.equalsIgnoreCase(followeeId)) {
                    return true;
                }
            }
            return false;
        }).blockingFirst();
    }

    /**
     * Returns the follow information
     *
     * @param followeeId the followee user id
     * @return the follow information
     */
    public Follow getFollowInformation(String followeeId) {
        // Blocks; matches the followee _id in any status, and with no match returns a new Follow
        // with _id set to an empty string.
        return db.getAll().subscribeOn(Schedulers.io()).map(dbfollows -> {
            Follow follow = new Follow();
            follow._id = "";
            if (dbfollows != null && dbfollows.size() > 0) {
                for (DBFollow dbFollow : dbfollows) {
                    Follow follow1 = (Follow) dbFollow.toDomainModel();
                    if (follow1.followee._id.equalsIgnoreCase(followeeId)) {
                        return follow1;
                    }
                }
            }
            return follow;
        }).blockingFirst();
    }

    /**
     * Updates the follow information
     *
     * @param userId id of user for which follow information we want approve
     * @return completable
     */
    public Completable updateFollowStatusToApproved(String userId) {
        // All work happens while this method runs, since blockingFirst is called here; the
        // returned Completable is already complete.
        return db.getAll().subscribeOn(Schedulers.io()).map(dbfollows -> {
            if (dbfollows != null && dbfollows.size() > 0) {
                for (DBFollow dbFollow : dbfollows) {
                    Follow follow = (Follow) dbFollow.toDomainModel();
                    if (follow.followee._id.equalsIgnoreCase(userId)) {
                        dbFollow.status = FollowStatusType.APPROVED;
                        // Each matching row is updated by its follow _id and awaited before the
                        // next.
                        db.updateFollowStatusByFollowId(FollowStatusType.APPROVED, follow._id).blockingAwait();
                    }
                }
            }
            return Completable.complete();

        }).blockingFirst();
    }

    /**
     * Removes all the follow information
     */
    @Override
    public Completable removeAll() {
        // Results are delivered on the Android main thread.
        return db.removeAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
