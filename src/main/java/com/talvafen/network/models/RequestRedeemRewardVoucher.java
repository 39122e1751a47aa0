/*
 * Request body naming a voucher reward by id together with the user's details, sent by Gson as
 * voucherRewardId and userDetails; the constructor or the setters fill it.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.UserDetails;

public class RequestRedeemRewardVoucher {

    @Expose
    @SerializedName("voucherRewardId")
    private Integer voucherRewardId;

    @Expose
    @SerializedName("userDetails")
    private UserDetails userDetails;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public RequestRedeemRewardVoucher() {}

    public RequestRedeemRewardVoucher(Integer voucherRewardId, UserDetails userDetails) {
        this.voucherRewardId = voucherRewardId;
        this.userDetails = userDetails;
    }

    public Integer getVoucherRewardId() {
        return voucherRewardId;
    }

    public void setVoucherRewardId(Integer voucherRewardId) {
        this.voucherRewardId = voucherRewardId;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
