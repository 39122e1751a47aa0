/*
 * Sign-in request body with country, language, app version and build, device registration token,
 * client and auth provider, each sent by Gson under its own key. The constructor sets every sent
 * field, and setters can change any of them before sending; a null String is left out under Gson's
 * default settings.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestSignIn {

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("lang")
    private String lang;

    /**
     * The version goes out as a String and the build as an int, so each keeps its own JSON type.
     */
    @Expose
    @SerializedName("app_version")
    private String appVersion;

    @Expose
    @SerializedName("app_build")
    private int appBuild;

    /**
     * Sent as dev_reg_token; when null it is omitted by default rather than sent as an empty
     * value.
     */
    @Expose
    @SerializedName("dev_reg_token")
    private String devRegToken;

    @Expose
    @SerializedName("client")
    private String client;

    @Expose
    @SerializedName("auth_provider")
    private String authProvider;

    /**
     * Arguments are stored without checks, so whatever the caller passes, null included, is what
     * gets serialized.
     */
    public RequestSignIn(String country, String lang, int id, String appVersion, int appBuild,
                         String devRegToken, String client, String authProvider) {
        this.country = country;
        this.lang = lang;
        this.appVersion = appVersion;
        this.appBuild = appBuild;
        this.devRegToken = devRegToken;
        this.client = client;
        this.authProvider = authProvider;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppBuild() {
        return appBuild;
    }

    public void setAppBuild(int appBuild) {
        this.appBuild = appBuild;
    }

    public String getDevRegToken() {
        return devRegToken;
    }

    public void setDevRegToken(String devRegToken) {
        this.devRegToken = devRegToken;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getAuthProvider() {
        return authProvider;
    }

    public void setAuthProvider(String authProvider) {
        this.authProvider = authProvider;
    }
}
