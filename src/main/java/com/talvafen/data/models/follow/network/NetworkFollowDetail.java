/*
 * Carries one side of a follow as received from the API and copies it field by field into a new
 * FollowDetail.
 */
package com.talvafen.data.models.follow.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.follow.domain.FollowDetail;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

public class NetworkFollowDetail implements NetworkModel {
    public String _id;
    public Integer tsId;
    public String name;
    public SkinType skinType;
    public String username;

    public SelfiePhoto profilePhoto;

    public FollowDetail toDomainModel() {
        FollowDetail detail = new FollowDetail();
        detail._id = this._id;
        detail.name = this.name;
        detail.tsId = this.tsId;
        detail.skinType = this.skinType;
        detail.username = this.username;
        // The SelfiePhoto reference is shared with the new FollowDetail, not copied, so a change
        // made through one shows in the other.
        detail.profilePhoto = this.profilePhoto;
        return detail;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
