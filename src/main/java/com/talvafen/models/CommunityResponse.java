/*
 * Gson-mapped response holding one url string from key url.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

public class CommunityResponse {

    @SerializedName("url")
    public String url;

}
