/*
 * Request body pairing a user streak id with a StreakAddress, sent by Gson under userStreakId and
 * address.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.StreakAddress;

public class RequestRedeemStreakReward {

    @Expose
    @SerializedName("userStreakId")
    private Integer userStreakId;

    /**
     * The key matches RequestRedeemRewardProduct's address, but the value here is a StreakAddress,
     * so its fields follow that class.
     */
    @Expose
    @SerializedName("address")
    private StreakAddress address;

    /**
     * Leaves both fields null, which Gson omits by default.
     */
    public RequestRedeemStreakReward() {
        // Empty constructor for Gson
    }

    public RequestRedeemStreakReward(Integer userStreakId, StreakAddress address) {
        this.userStreakId = userStreakId;
        this.address = address;
    }

    public Integer getUserStreakId() {
        return userStreakId;
    }

    public void setUserStreakId(Integer userStreakId) {
        this.userStreakId = userStreakId;
    }

    public StreakAddress getAddress() {
        return address;
    }

    public void setAddress(StreakAddress address) {
        this.address = address;
    }
}
