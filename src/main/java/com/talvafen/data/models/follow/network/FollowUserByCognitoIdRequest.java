/*
 * Request body naming the user to follow together with a cognitoId.
 */
package com.talvafen.data.models.follow.network;

public class FollowUserByCognitoIdRequest {

    public String followeeUserId;
    public String cognitoId;

}
