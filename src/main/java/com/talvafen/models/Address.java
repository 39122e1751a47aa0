/*
 * Request body for a product reward redemption; Gson writes each field under its camelCase key.
 */
package com.talvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Delivery address sent with a product reward redemption.
 */
public class Address {
    @Expose
    @SerializedName("recipientName")
    private String recipientName;

    @Expose
    @SerializedName("addressLine")
    private String addressLine;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("subDistrict")
    private String subDistrict;

    @Expose
    @SerializedName("postalCode")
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

    /**
     * The eight strings are stored as given and never checked. With Gson's default settings a null
     * field is left out of the JSON.
     */
    public Address(String recipientName, String addressLine, String city, String subDistrict, String postalCode, String province, String country, String phone) {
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
