/*
 * Holds the id and status of a follow request nested in Follow.
 */
package com.talvafen.data.models.follow.domain;

import com.talvafen.data.enums.FollowStatusType;

public class UserFollowRequest {

    public String _id;
    public FollowStatusType status;

}
