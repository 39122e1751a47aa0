/*
 * Author information embedded in feed posts, comments and likes, with identity-based equality plus
 * helpers that compare against the signed-in user from preferences and choose a display name.
 */
package com.talvafen.data.models.feed.domain;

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

public class FeedUser {

    public String _id;

    public Integer tsId;

    public String firebaseUid;

    public String cognitoId;

    public String cognitoUsername;

    public String name;

    public String imageUrl;

    public SkinType skinType;

    public SkinConcern skinConcerns;

    public SelfiePhoto profilePhoto;

    public Gender gender;

    public UserFollowRequest reqUserFollowReq;

    public FeedUser() {
    }

    /**
     * Only _id, tsId, firebaseUid and cognitoId decide equality; name, photo and skin details may
     * differ between equal users.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        FeedUser feedUser = (FeedUser) o;
        return Objects.equals(_id, feedUser._id) &&
                Objects.equals(tsId, feedUser.tsId) &&
                Objects.equals(firebaseUid, feedUser.firebaseUid) &&
                Objects.equals(cognitoId, feedUser.cognitoId);
    }

    /**
     * Reads the current user on each call; returns false when no user is stored, when its
     * firebaseUID is null or empty, or when this user's firebaseUid is null or differs. Example:
     * stored UID "abc" and firebaseUid "abc" gives true.
     */
    public boolean isCurrentLoginUser() {
        final User currentLoginUser = PrefHelpers.getCurrentUserInfo();
        return currentLoginUser != null && !TextUtils.isEmpty(currentLoginUser.firebaseUID) &&
                currentLoginUser.firebaseUID.equals(this.firebaseUid);
    }

    /**
     * A null or empty name falls back to one of two string resources, chosen by the flag; any
     * other name is returned unchanged.
     */
    public String getNameOrDefault(Context context, boolean showAsTroveSkinUserIfEmpty) {
        if (TextUtils.isEmpty(name)) {
            if (showAsTroveSkinUserIfEmpty) {
                return context.getString(R.string.text_troveskin_user);
            } else {
                return context.getString(R.string.text_a_user);
            }
        } else {
            return name;
        }
    }

}
