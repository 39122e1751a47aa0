/*
 * Builds the profile-sync request body for the backend by comparing what the device reports now
 * with the values stored on the user. Gson serializes only the fields that were set, so the
 * request carries just the changed values. The static builder reads app version and build from the
 * package manager, plus language, country, timezone and, when given, location. Each difference
 * sets a field and raises the transient shouldBeSynced flag. Callers check that flag to decide
 * whether the request is worth sending.
 */
package com.talvafen.network.models;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.User;
import com.talvafen.models.UserLocationInfo;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import java.util.Calendar;

public class RequestSyncUserProfile {

    @SerializedName("app_version")
    @Expose
    private String appVersion;

    @SerializedName("app_build")
    @Expose
    private Integer appBuild;

    /**
     * Starts as "android", so even a request with no other changes carries the client value.
     */
    @SerializedName("client")
    @Expose
    private String client = "android";

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("lang")
    @Expose
    private String lang;

    @SerializedName("timezone")
    @Expose
    private String timezone;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("avatarImage")
    @Expose
    private String avatarImage;

    @SerializedName("lat")
    @Expose
    private Double latitude;

    @SerializedName("lon")
    @Expose
    private Double longitude;

    /**
     * Transient, so Gson never writes it into the JSON; it exists only for the caller to read
     * through shouldBeSynced().
     */
    private transient boolean shouldBeSynced;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * The int is boxed into the Integer field, so an unset build stays null while a set one, even
     * 0, is serialized.
     */
    public void setAppBuild(int appBuild) {
        this.appBuild = appBuild;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public void setLatitude(double lat) {
        this.latitude = lat;
    }

    public void setLongitude(double lon) {
        this.longitude = lon;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean shouldBeSynced() {
        return shouldBeSynced;
    }

    /**
     * With a null user, nothing is compared: the result has only the default client and
     * shouldBeSynced stays false. Otherwise each check is independent, so any single difference is
     * enough to flag the request.
     */
    public static RequestSyncUserProfile buildRequestSyncUserProfile(Context context, User user, UserLocationInfo locationInfo) {
        RequestSyncUserProfile requestSyncUserProfile = new RequestSyncUserProfile();
        if (user != null) {
            String oldAppVersion = user.getAppVersion();
            int oldBuild = user.getAppBuild();
            String oldClient = user.getClient();
            String oldLang = user.getLanguage();
            String oldCountry = user.getCountry();
            String oldTimezone = user.getTimezone();

            String newAppVersion = null;
            // If the package lookup fails, newAppVersion stays null, so the version check below is
            // skipped; newAppBuild stays 0.
            int newAppBuild = 0;
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                newAppVersion = pInfo.versionName;
                newAppBuild = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String newLang = Utils.getLanguageCode();
            String newCountry = TroveUtils.getUserCountry(context);
            String newTimezone = Calendar.getInstance().getTimeZone().getID();

            // Calling equals on the new value makes a null old value count as a change, e.g. old
            // null and new "2.3.1" sets "2.3.1".
            if (newAppVersion != null && !newAppVersion.equals(oldAppVersion)) {
                requestSyncUserProfile.setAppVersion(newAppVersion);
                requestSyncUserProfile.shouldBeSynced = true;
            }
            // Compared as primitive ints, so no null guard is needed here.
            if (newAppBuild != oldBuild) {
                requestSyncUserProfile.setAppBuild(newAppBuild);
                requestSyncUserProfile.shouldBeSynced = true;
            }


            // Written with the literal first so a null stored client still counts as different and
            // triggers a sync.
            if (!"android".equals(oldClient)) {
                requestSyncUserProfile.setClient("android");
                requestSyncUserProfile.shouldBeSynced = true;
            }

            if (newLang != null && !newLang.equals(oldLang)) {
                requestSyncUserProfile.setLang(newLang);
                requestSyncUserProfile.shouldBeSynced = true;
            }
            if (newCountry != null && !newCountry.equals(oldCountry)) {
                requestSyncUserProfile.setCountry(newCountry);
                requestSyncUserProfile.shouldBeSynced = true;
            }
            if (newTimezone != null && !newTimezone.equals(oldTimezone)) {
                requestSyncUserProfile.setTimezone(newTimezone);
                requestSyncUserProfile.shouldBeSynced = true;
            }

            // Location fields are compared only when location info is supplied; otherwise city,
            // lat and lon stay null in the request.
            if (locationInfo != null) {
                String oldCity = user.getCity();
                double oldLat = user.getLatitude();
                double oldLon = user.getLongitude();
                double newLat = locationInfo.getLatitude();
                double newLon = locationInfo.getLongitude();
                String newCity = locationInfo.getCity();

                // A zero in either coordinate is treated as no fix, e.g. lat 0 with lon 13.4 skips
                // latitude, longitude and city together.
                if (newLat != 0 && newLon != 0) {
                    // Exact double comparison, so 52.52 against 52.5200001 counts as a change.
                    // Each coordinate is set on its own, so a request can carry only lat or only
                    // lon.
                    if (newLat != oldLat) {
                        requestSyncUserProfile.setLatitude(newLat);
                        requestSyncUserProfile.shouldBeSynced = true;
                    }
                    if (newLon != oldLon) {
                        requestSyncUserProfile.setLongitude(newLon);
                        requestSyncUserProfile.shouldBeSynced = true;
                    }
                    // The city is only considered once the coordinates pass the non-zero check
                    // above.
                    if (newCity != null && !newCity.equals(oldCity)) {
                        requestSyncUserProfile.setCity(newCity);
                        requestSyncUserProfile.shouldBeSynced = true;
                    }
                }
            }
        }
        return requestSyncUserProfile;
    }

}
