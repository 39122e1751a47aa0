package com.talvafen.data.models.users.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.follow.domain.UserFollowRequest;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

/**
 * User summary for follow views. The related follow request is null when absent. No network or
 * database form exists, so both conversions return null.
 */
public class UserSocial implements DomainModel {

    public String _id;

    public Integer tsId;

    public String firebaseUid;

    public String name;

    public String username;

    public UserFollowRequest reqUserFollowReq;

    public FollowStats stats;

    public SkinType skinType;

    public SelfiePhoto profilePhoto;

    @Override
    public NetworkModel toNetworkModel() {
        return null;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
