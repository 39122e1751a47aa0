/*
 * Each constant's public type field holds the same text as its @SerializedName, e.g. FOLLOWER
 * holds "followers".
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum FollowRequestType {
    @SerializedName("following")
    FOLLOWING("following"),
    @SerializedName("followers")
    FOLLOWER("followers");

    public String type;

    FollowRequestType(String type) {
        this.type = type;
    }
}
