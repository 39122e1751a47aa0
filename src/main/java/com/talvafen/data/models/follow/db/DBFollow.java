package com.talvafen.data.models.follow.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.follow.domain.Follow;

public class DBFollow implements DatabaseModel {

    public String _id;
    public FollowStatusType status;
    public String createdAt;
    public String updatedAt;
    public Boolean isFolloweeAFollower;
    public String userId;

    // JSON-serialized nested objects
    public String followee;
    public String follower;
    public String reqUserFollowReq;

    @Override
    public DomainModel toDomainModel() {
        Follow follow = new Follow();
        follow._id = this._id;
        follow.status = this.status;
        follow.createdAt = this.createdAt;
        follow.updatedAt = this.updatedAt;
        // Unboxes into the primitive boolean of Follow, so a null value here throws
        // NullPointerException.
        follow.isFolloweeAFollower = this.isFolloweeAFollower;
        // A null string is left null rather than parsed, so an absent nested object stays absent.
        follow.followee = this.followee != null ? Parser.getInstance().parseFollowDetail(this.followee) : null;
        follow.follower = this.follower != null ? Parser.getInstance().parseFollowDetail(this.follower) : null;
        follow.reqUserFollowReq = this.reqUserFollowReq != null ? Parser.getInstance().parseUserFollowRequest(this.reqUserFollowReq) : null;
        return follow;
    }
}
