/*
 * A friend record kept in Realm and filled from JSON by Gson through the serialized names (name,
 * email, avatarImage, points, created_at). Each field carries @Expose, so all of them take part
 * even when Gson only reads exposed fields. The class has no setter for id and no accessor for
 * createdAt.
 */
package com.talvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Friend extends RealmObject {

    /**
     * Realm primary key, so Realm holds at most one stored Friend for each id value.
     */
    @Expose
    @PrimaryKey
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String friendName;
    @Expose
    @SerializedName("email")
    private String friendEmail;
    @Expose
    @SerializedName("avatarImage")
    private String friendImageUrl;
    @Expose
    @SerializedName("points")
    private int friendReferralPoints;
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    public int getId() {
        return id;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendEmail() {
        return friendEmail;
    }

    public void setFriendEmail(String friendEmail) {
        this.friendEmail = friendEmail;
    }

    public String getFriendImageUrl() {
        return friendImageUrl;
    }

    public void setFriendImageUrl(String friendImageUrl) {
        this.friendImageUrl = friendImageUrl;
    }

    public int getFriendReferralPoints() {
        return friendReferralPoints;
    }

    public void setFriendReferralPoints(int friendReferralPoints) {
        this.friendReferralPoints = friendReferralPoints;
    }
}
