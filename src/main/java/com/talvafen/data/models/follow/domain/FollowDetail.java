/*
 * Describes one side of a follow, the followee or the follower, with display fields and a profile
 * photo. It is held nested in Follow, and DBFollow keeps it as a JSON string.
 */
package com.talvafen.data.models.follow.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import java.util.Objects;

public class FollowDetail implements DomainModel {

    public String _id;
    public Integer tsId;
    public String name;
    public SkinType skinType;
    public String username;

    public SelfiePhoto profilePhoto;

    /**
     * Equality and hashing use only _id, so details with one _id but a changed name or photo count
     * as the same user.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FollowDetail that = (FollowDetail) o;
        return _id.equals(that._id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_id);
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }

    @Override
    public NetworkModel toNetworkModel() {
        return null;
    }
}
