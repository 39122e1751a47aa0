/*
 * Gson target for one redemption, holding a product or a voucher record, each left null when the
 * JSON lacks its key.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

public class RedeemedRewardDetailsEntity {

    @SerializedName("productRewardsRedemption")
    public RedeemedRewardProduct productRewardsRedemption;

    @SerializedName("voucherRewardsRedemption")
    public RedeemedRewardVoucher voucherRewardsRedemption;
}
