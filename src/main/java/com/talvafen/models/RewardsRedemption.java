/*
 * Groups the vouchers, products and header message of one redemption response, reading the header
 * from the header_message key.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardsRedemption{
    public List<Reward> vouchers;
    public List<RewardProduct> products;
    @SerializedName("header_message")
    public String headerMessage;
}
