/*
 * Gson target for a list of redemptions, products and vouchers in separate lists, each null when
 * its key is absent.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemedRewardsEntity {

    @SerializedName("productRewardsRedemptions")
    public List<RedeemedRewardProduct> productRewardsRedemptions;

    @SerializedName("voucherRewardsRedemptions")
    public List<RedeemedRewardVoucher> voucherRewardsRedemptions;
}
