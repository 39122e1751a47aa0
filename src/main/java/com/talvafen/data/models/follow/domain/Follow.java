package com.talvafen.data.models.follow.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.follow.db.DBFollow;

import java.util.Objects;

public class Follow implements DomainModel {

    public String _id;
    public FollowStatusType status;
    public String createdAt;
    public String updatedAt;
    public boolean isFolloweeAFollower;

    public FollowDetail followee;
    public FollowDetail follower;
    public UserFollowRequest reqUserFollowReq;

    /**
     * Identity rests on _id alone, so two instances with different status or timestamps compare
     * equal and collapse into one entry of a HashSet; hashCode uses the same field to keep that
     * contract.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Follow follow = (Follow) o;
        return _id.equals(follow._id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_id);
    }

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

    @Override
    public NetworkModel toNetworkModel() {
        return null;
    }
}
