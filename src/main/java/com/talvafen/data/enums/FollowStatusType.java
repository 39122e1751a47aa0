/*
 * APPROVED and PENDING carry their Gson wire name both in @SerializedName and in the public type
 * field.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum FollowStatusType {

    @SerializedName("approved")
    APPROVED("approved"),
    @SerializedName("pending")
    PENDING("pending");

    public String type;

    FollowStatusType(String type) {
        this.type = type;
    }

}
