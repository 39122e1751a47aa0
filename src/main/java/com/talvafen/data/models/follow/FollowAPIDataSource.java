package com.talvafen.data.models.follow;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.follow.network.FollowApproveRequest;
import com.talvafen.data.models.follow.network.FollowUserByCognitoIdRequest;
import com.talvafen.data.models.follow.network.FollowUserRequest;
import com.talvafen.data.models.follow.network.NetworkFollow;
import com.talvafen.data.models.follow.network.NetworkFollowPage;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Remote follow source; the list reads and writes from the base class do no network work, real
 * calls go through the named methods.
 */
public class FollowAPIDataSource extends ApiDataSource<NetworkFollow> {
    @Override
    public Observable<List<NetworkFollow>> getAll() {
        // The generic read emits nothing and completes; follow pages come from
        // getFollowInformations.
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkFollow>> getAll(Query query) {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkFollow>> saveAll(List<NetworkFollow> items) {
        // Echoes the list without a request, so saveAll through this source never reaches the
        // server.
        return Observable.just(items);
    }

    @Override
    public Completable removeAll(List<NetworkFollow> items) {
        // Completes at once without a request.
        return Completable.complete();
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }


    /**
     * Delete the follow req
     *
     * @param followRequestId
     * @return the completable of rejecting the follow request
     */
    public Completable rejectFollowRequest(String followRequestId) {
        // Only the server call; the local row is removed by the caller.
        return ApiService.rejectFollowRequest(followRequestId);
    }

    /**
     * Returns the page of follow informations
     *
     * @param flowStatus      the follow status
     * @param flowType        the follow type
     * @param afterPostId     the after post id
     * @return the page of follow informations
     */
    public Observable<NetworkFollowPage> getFollowInformations(String flowStatus, String flowType, String afterPostId) {
        return ApiService.getFollowInformations(flowStatus, flowType, afterPostId);
    }


    /**
     * Returns other user follow information
     *
     * @param tsId         tsId for that user
     * @param followStatus followStatus
     * @param followType   followType
     * @param afterPostId  last post Id of page
     * @return Observable of the page of NetworkFollows
     */
    public Observable<NetworkFollowPage> getOtherUserFollowInformations(int tsId, String followStatus, String followType, String afterPostId) {
        return ApiService.getOtherUserFollowInformations(tsId, followStatus, followType, afterPostId);
    }

    /**
     * Follow another user
     *
     * @param userId the other userId
     * @return the Observable of the follow
     */
    public Observable<NetworkFollow> followUser(String userId) {
        // Plain request carrying only the followee id; FollowRepository uses it when no cognitoId
        // is stored.
        FollowUserRequest request = new FollowUserRequest();
        request.followeeUserId = userId;
        return ApiService.followUser(request);
    }

    /**
     * Follow another user using cognitoId
     *
     * @param userId    other userId
     * @param cognitoId current user's cognitoId
     * @return the Observable of the follow
     */
    public Observable<NetworkFollow> followUser(String userId, String cognitoId) {
        // Variant that also sends the current user's cognitoId.
        FollowUserByCognitoIdRequest request = new FollowUserByCognitoIdRequest();
        request.followeeUserId = userId;
        request.cognitoId = cognitoId;
        return ApiService.followUserWithCognitoId(request);
    }

    /**
     * approve the follow request
     *
     * @param followId the follow information id
     * @return the Observable of the follow
     */
    public Observable<NetworkFollow> approveFollowRequest(String followId) {
        // The approve call sends an empty FollowApproveRequest body; the id goes separately.
        return ApiService.approveFollowRequest(followId, new FollowApproveRequest());
    }
}
