/*
 * Holds the login or registration reply as Gson reads it: an access token, a custom Firebase token
 * and the user object. The getters and setters simply read and write these three fields.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.User;

public class ResponseUser {

    /**
     * Filled from the JSON key "accessToken"; null when the reply omits it.
     */
    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Expose
    @SerializedName("customFirebaseToken")
    private String customFirebaseToken;

    /**
     * The nested "user" object is parsed by Gson into a User using that class's own mappings.
     */
    @Expose
    @SerializedName("user")
    private User user;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCustomFirebaseToken() {
        return customFirebaseToken;
    }

    public void setCustomFirebaseToken(String customFirebaseToken) {
        this.customFirebaseToken = customFirebaseToken;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
