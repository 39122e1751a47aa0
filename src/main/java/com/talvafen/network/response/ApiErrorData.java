/*
 * Extra detail attached to an ApiError: the resource the error concerns and the query that caused
 * it.
 */
package com.talvafen.network.response;

import com.google.gson.annotations.SerializedName;

public class ApiErrorData {

    /**
     * Filled from the JSON key "resourse".
     */
    @SerializedName("resourse")
    private String resource;
    private ApiQuery query;

    public String getResource() {
        return resource;
    }

    public ApiQuery getQuery() {
        return query;
    }

}
