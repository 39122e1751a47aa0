/*
 * Wraps a generic response as separate "data" and "error" parts and reports success through the
 * data part.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.network.ErrorGeneric;

public class ResponseGenericNew {

    @Expose
    @SerializedName("data")
    private ResponseGeneric data;

    @Expose
    @SerializedName("error")
    private ErrorGeneric error;

    public boolean isSuccessful() {
        // False when "data" is absent, even if no error was sent; otherwise the result is whatever
        // the data object reports.
        return data != null && data.isSuccessful();
    }

    public ResponseGeneric getData() {
        return data;
    }
}
