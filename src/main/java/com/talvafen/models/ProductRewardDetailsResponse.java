/*
 * Gson target that takes the productReward object out of a reward details response.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

public class ProductRewardDetailsResponse {

    @SerializedName("productReward")
    public RewardProduct productReward;
}
