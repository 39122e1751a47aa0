/*
 * Request body naming, by user id, the user to follow.
 */
package com.talvafen.data.models.follow.network;

public class FollowUserRequest {

    public String followeeUserId;

}
