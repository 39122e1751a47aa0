/*
 * A Realm-stored record of a redeemed product reward, keyed by id, holding the recipient's
 * shipping address, delivery status and tracking, and the RewardProduct redeemed. Gson fills it
 * from JSON, mostly under explicit keys, and plain getters and setters expose every field.
 */
package com.talvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RedeemedRewardProduct extends RealmObject {

    @Expose
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("addressLine")
    private String addressLine;

    @SerializedName("recipientName")
    private String recipientName;

    @SerializedName("postalCode")
    private String postalCode;

    private String phone;

    @SerializedName("trackingCode")
    private String trackingCode;

    @SerializedName("shippedBy")
    private String shippedBy;

    private String status;

    @Expose
    @SerializedName("productReward")
    private RewardProduct productReward;

    /**
     * JSON key subDistrict.
     */
    @SerializedName("subDistrict")
    private String subDistrict;
    private String city;
    private String province;
    private String country;

    /**
     * Parsing accepts createdAt or created_at. Output uses createdAt. updatedAt below follows the
     * same rule.
     */
    @SerializedName(value = "createdAt", alternate = "created_at")
    private String createdAt;

    @SerializedName(value = "updatedAt", alternate = "updated_at")
    private String updatedAt;

    //<editor-fold desc="Getter/Setter">

    public int getId() {
        return id;
    }

    /**
     * id is the Realm primary key, so other stored records find this one by it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public String getShippedBy() {
        return shippedBy;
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

    /**
     * The setter for shippedBy sits apart from its getter but writes the same field.
     */
    public void setShippedBy(String shippedBy) {
        this.shippedBy = shippedBy;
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

    public RewardProduct getProductReward() {
        return productReward;
    }

    public void setProductReward(RewardProduct productReward) {
        this.productReward = productReward;
    }

    //</editor-fold>
}
