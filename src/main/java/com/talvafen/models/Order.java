/*
 * Stores one reward order as a Realm record whose fields are filled from JSON by Gson, each
 * @SerializedName giving the JSON key for its field. Most fields can only be read through getters
 * after loading. Only the location parts (sub-district, city, province, country) and the attached
 * reward product have setters. Two orders count as equal when their ids match.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Order extends RealmObject {

    /**
     * The Realm primary key, so each stored order needs its own id; equals compares this field and
     * nothing else.
     */
    @PrimaryKey
    private int id;
    @SerializedName("reward_id")
    private int rewardId;
    @SerializedName("address_line")
    private String addressLine;
    @SerializedName("recipient_name")
    private String recipientName;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("phone")
    private String phone;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("status")
    private String status;
    @SerializedName("tracking_code")
    private String trackingCode;
    @SerializedName("shipped_by")
    private String shippedBy;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Read from the JSON key reward_product as a Reward. This is separate from productReward
     * below, which comes from the key productReward and is a RewardProduct.
     */
    @SerializedName("reward_product")
    private Reward reward;
    @SerializedName("sub_district")
    private String subDistrict;
    @SerializedName("city")
    private String city;
    @SerializedName("province")
    private String province;
    @SerializedName("country")
    private String country;
    @SerializedName("productReward")
    private RewardProduct productReward;

    public Order() {

    }

    public int getId() {
        return id;
    }

    public int getRewardId() {
        return rewardId;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPhone() {
        return phone;
    }

    public int getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getShippedBy() {
        return shippedBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Reward getReward() {
        return reward;
    }

    public String getSubDistrict() {
        return subDistrict;
    }

    public void setSubDistrict(String subDistrict) {
        this.subDistrict = subDistrict;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public RewardProduct getProductReward() {
        return productReward;
    }

    public void setProductReward(RewardProduct productReward) {
        this.productReward = productReward;
    }

    @Override
    public boolean equals(Object obj) {
        // The class must match exactly, so an instance of any subclass never equals an Order.
        // After that only id is compared: two orders with id 7 but different status or address are
        // equal.
        if (obj == null || obj.getClass() != Order.class) {
            return false;
        } else {
            Order orderObj = (Order) obj;
            return this.id == orderObj.id;
        }

    }
}
