/*
 * Request body naming a product reward by id together with an Address, sent by Gson as
 * productRewardId and address.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.Address;

public class RequestRedeemRewardProduct {

    /**
     * Integer rather than int, so a null id is left out under Gson's default settings instead of
     * being sent as 0.
     */
    @Expose
    @SerializedName("productRewardId")
    private Integer productRewardId;

    @Expose
    @SerializedName("address")
    private Address address;

    public RequestRedeemRewardProduct() {
        // Empty constructor for Gson
    }

    /**
     * Both values are stored as given, with no checks.
     */
    public RequestRedeemRewardProduct(Integer productRewardId, Address address) {
        this.productRewardId = productRewardId;
        this.address = address;
    }

    public Integer getProductRewardId() {
        return productRewardId;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
