/*
 * A user as shown alongside insights, with ids, profile data and follow state. Identity rests on
 * three id fields, which both equals and hashCode use. Helpers check the user against the
 * logged-in user stored in preferences and supply a placeholder display name.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import android.content.Context;
import android.text.TextUtils;

import com.talvafen.R;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.follow.domain.UserFollowRequest;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.domain.SkinConcern;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.utils.PrefHelpers;

import java.util.Objects;

public class InsightUser {
    public Integer tsId;

    public String firebaseUid;
    public Gender gender;
    public String _id;
    public String name;
    public String imageUrl;
    public SkinType skinType;
    public UserFollowRequest reqUserFollowReq;
    public SelfiePhoto profilePhoto;
    public SkinConcern skinConcerns;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InsightUser insightUser = (InsightUser) o;
        return Objects.equals(_id, insightUser._id) &&
                Objects.equals(tsId, insightUser.tsId) &&
                Objects.equals(firebaseUid, insightUser.firebaseUid);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two methods consistent.
        return Objects.hash(_id, tsId, firebaseUid);
    }

    public boolean isCurrentLoginUser() {
        // Returns false when there is no stored user or the stored user's firebaseUID is empty.
        // Otherwise it compares that UID with this user's firebaseUid.
        User user = PrefHelpers.getCurrentUserInfo();
        if (user != null && !TextUtils.isEmpty(user.firebaseUID)) return user.firebaseUID.equals(this.firebaseUid);

        return false;
    }

    public String getNameOrDefault(Context context, boolean showAsTroveSkinUserIfEmpty){
        // A null or empty name is replaced by one of two localized placeholder strings, chosen by
        // the flag.
        if (TextUtils.isEmpty(name)) return context.getString(showAsTroveSkinUserIfEmpty ? R.string.text_troveskin_user : R.string.text_a_user);
        return name;
    }
}
