/*
 * Describes an error returned by the API, filled by Gson from the "err" object of ApiResponse. It
 * offers read-only getters for the values parsed from the JSON.
 */
package com.talvafen.network.response;

import com.google.gson.annotations.SerializedName;

public class ApiError {

    private String name;
    private ApiErrorData data;
    private int statusCode;
    private int code;

    @SerializedName("displayHeader")
    private String displayHeader;

    @SerializedName("displayMessage")
    private String displayMessage;

    public String getName() {
        return name;
    }

    public ApiErrorData getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayHeader() {
        return displayHeader;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

}
