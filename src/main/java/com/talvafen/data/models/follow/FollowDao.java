package com.talvafen.data.models.follow;

import androidx.lifecycle.LiveData;

import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.follow.db.DBFollow;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

/**
 * Dao for the DBFollow instances
 */
public interface FollowDao {
    /**
     * Save the follow.
     *
     * @param dbFollow the follow
     * @return the Completable of saving the follow
     */
    Completable saveFollowInformation(DBFollow dbFollow);

    /**
     * Inserts list of follow Informations in the database.
     *
     * @param follows List of follow Informations to be inserted or updated.
     */
    Completable insertAllFollowInformation(List<DBFollow> follows);

    /**
     * Finds all follow requests
     *
     * @param userId the user id
     * @return a list of all follow requests
     */
    Maybe<List<DBFollow>> getLiveDataAllFollowInformation(String userId);

    /**
     * Finds follower follow requests
     *
     * @param id the user id
     * @return a list of follower follow requests
     */
    LiveData<List<DBFollow>> getLiveDataFollowerInformation(String id);

    /**
     * Finds following follow requests
     *
     * @param id the user id
     * @return a list of following follow requests
     */
    Maybe<List<DBFollow>> getLiveDataFollowingInformation(String id);

    /**
     * Removes the row whose follow id equals id; callers pass a follow _id, not a user id.
     */
    Completable deleteUserFollow(String id);

    /**
     * Sets the status on the row whose follow _id equals id; FollowRepository passes follow._id
     * here.
     */
    Completable updateFollowStatusByFollowId(FollowStatusType followStatus, String id);

    /**
     * Delete all follow information of the user
     *
     * @param userId the user id
     * @return the Completable of deleting all follow requests
     */
    Completable deleteAllFollowInformation(String userId);

    /**
     * Delete all follows for this user
     *
     * @param follows the list of follows
     * @return the Completable
     */
    Completable deleteAll(List<DBFollow> follows);

    /**
     * Update the follow
     *
     * @param dbFollow the follow
     * @return the Completable
     */
    Completable update(DBFollow dbFollow);

}
