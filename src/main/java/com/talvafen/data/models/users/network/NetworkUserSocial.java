package com.talvafen.data.models.users.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.follow.network.NetworkUserFollowRequest;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.domain.UserSocial;

public class NetworkUserSocial implements NetworkModel {
    public String _id;

    public Integer tsId;

    public String firebaseUid;

    public String name;

    public String username;

    public NetworkUserFollowRequest reqUserFollowReq;

    public NetworkFollowStats stats;

    public SkinType skinType;

    public SelfiePhoto profilePhoto;

    public NetworkUserSocial() {

    }

    public DomainModel toDomainModel() {
        UserSocial userSocial = new UserSocial();
        userSocial._id = _id;
        userSocial.tsId = tsId;
        userSocial.firebaseUid = firebaseUid;
        userSocial.name = name;
        userSocial.username = username;
        userSocial.skinType = skinType;
        // stats is dereferenced without a null check, so a response without stats makes this throw
        // NullPointerException.
        userSocial.stats = stats.toDomainModel();
        userSocial.profilePhoto = profilePhoto;

        // The follow request, by contrast, may be absent and then stays null on the UserSocial.
        if (reqUserFollowReq != null) {
            userSocial.reqUserFollowReq = reqUserFollowReq.toDomainModel();
        } else {
            userSocial.reqUserFollowReq = null;
        }

        return userSocial;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
