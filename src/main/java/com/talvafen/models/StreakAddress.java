package com.talvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Delivery address sent when a streak reward product is ordered. The streak orders API names its keys in snake case, unlike the rewards API that takes Address.
 */
public class StreakAddress {
    @Expose
    @SerializedName("recipient_name")
    private String recipientName;

    @Expose
    @SerializedName("address_line")
    private String addressLine;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("sub_district")
    private String subDistrict;

    @Expose
    @SerializedName("postal_code")
    private String postalCode;

    @Expose
    @SerializedName("province")
    private String province;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("phone")
    private String phone;

    public StreakAddress(String recipientName, String addressLine, String city, String subDistrict, String postalCode, String province, String country, String phone) {
        this.recipientName = recipientName;
        this.addressLine = addressLine;
        this.city = city;
        this.subDistrict = subDistrict;
        this.postalCode = postalCode;
        this.province = province;
        this.country = country;
        this.phone = phone;
    }
}
