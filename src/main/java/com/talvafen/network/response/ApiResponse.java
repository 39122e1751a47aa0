/*
 * Generic envelope for API replies, parsed by Gson into either a payload of type T or an error.
 */
package com.talvafen.network.response;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    /**
     * Read from the JSON key "err"; null when the reply has none.
     */
    @SerializedName("err")
    private ApiError error;
    private T data;

    public ApiError getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
