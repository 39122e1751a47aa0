package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the calls that only report whether they worked. Where the call concerns one record, such
 * as the user's skincare goal, its id comes along.
 */
public class ResponseGeneric {

    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("id")
    private int id;

    public boolean isSuccessful() {
        return success;
    }

    public int getId() {
        return id;
    }
}
