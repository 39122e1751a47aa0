/*
 * Request body for a voucher redemption. It holds name, email and phone under the same JSON keys,
 * set once in the constructor.
 */
package com.talvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Contact details sent with a voucher redemption.
 */
public class UserDetails {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phone")
    private String phone;

    public UserDetails(String name, String email, String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
    }
}
