/*
 * Receives the id and status of a follow request from the API and copies both into a new
 * UserFollowRequest, which NetworkFollow uses when building a Follow.
 */
package com.talvafen.data.models.follow.network;

import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.follow.domain.UserFollowRequest;

public class NetworkUserFollowRequest {
    public String _id;
    public FollowStatusType status;

    public UserFollowRequest toDomainModel() {
        UserFollowRequest request = new UserFollowRequest();
        request._id = this._id;
        request.status = this.status;
        return request;

    }
}
