package com.talvafen.data.models.follow.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.follow.db.DBFollow;
import com.talvafen.data.models.follow.domain.Follow;

public class NetworkFollow implements NetworkModel {

    public String _id;
    public FollowStatusType status;
    public String createdAt;
    public String updatedAt;
    public boolean isFolloweeAFollower;

    public NetworkFollowDetail followee;
    public NetworkFollowDetail follower;
    public NetworkUserFollowRequest reqUserFollowReq;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBFollow dbFollow = new DBFollow();
        dbFollow._id = this._id;
        dbFollow.status = this.status;
        dbFollow.createdAt = this.createdAt;
        dbFollow.updatedAt = this.updatedAt;
        dbFollow.isFolloweeAFollower = this.isFolloweeAFollower;
        dbFollow.followee = Parser.getInstance().toJson(this.followee);
        dbFollow.follower = Parser.getInstance().toJson(this.follower);
        dbFollow.reqUserFollowReq = Parser.getInstance().toJson(this.reqUserFollowReq);
        return dbFollow;
    }

    /**
     * Expects followee and follower to be present, since they are dereferenced directly; only
     * reqUserFollowReq may be null, and then it stays null.
     */
    public Follow toDomainModel() {
        Follow follow = new Follow();
        follow._id = this._id;
        follow.status = this.status;
        follow.createdAt = this.createdAt;
        follow.updatedAt = this.updatedAt;
        follow.isFolloweeAFollower = this.isFolloweeAFollower;
        follow.followee = this.followee.toDomainModel();
        follow.follower = this.follower.toDomainModel();
        follow.reqUserFollowReq = this.reqUserFollowReq != null ? this.reqUserFollowReq.toDomainModel() : null;
        return follow;
    }
}
