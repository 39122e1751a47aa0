/*
 * A Realm-stored voucher redemption keyed by id, with the redeemer's id, name and contact, the
 * voucher reward and its code. Gson fills it from JSON. Several fields are public and also have
 * getters and setters, so both paths reach the same values.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RedeemedRewardVoucher extends RealmObject {
    /**
     * Realm primary key, also returned by getId and realmGet$id.
     */
    @PrimaryKey
    public int id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("fullName")
    private String fullName;
    /**
     * email and phone carry no annotation, so Gson uses the field names as JSON keys.
     */
    public String email;
    public String phone;

    /**
     * The JSON key voucherReward lands in the field named reward.
     */
    @SerializedName("voucherReward")
    public Reward reward;

    @SerializedName("voucherRewardsCode")
    private VoucherRewardsCode voucherRewardsCode;

    /**
     * Either createdAt or created_at fills this field on parsing. updatedAt likewise.
     */
    @SerializedName(value = "createdAt", alternate = "created_at")
    private String createdAt;

    @SerializedName(value = "updatedAt", alternate = "updated_at")
    private String updatedAt;

    //<editor-fold desc="Getter/Setter">

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public VoucherRewardsCode getVoucherRewardsCode() {
        return voucherRewardsCode;
    }

    public void setVoucherRewardsCode(VoucherRewardsCode voucherRewardsCode) {
        this.voucherRewardsCode = voucherRewardsCode;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    //</editor-fold>

    public int realmGet$id() {
        return id;
    }
}
