/*
 * Gson target that unwraps the reward nested under the voucherReward key.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

public class VoucherRewardDetailsResponse {

    @SerializedName("voucherReward")
    public Reward voucherReward;
}
