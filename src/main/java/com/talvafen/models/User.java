/*
 * Holds the profile that Gson reads from the API and that UserDao stores. Each field is matched to
 * its JSON key by @SerializedName, and the keys mix snake case (skin_type, app_version) with camel
 * case (availablePoints). Every field has a plain getter and setter, so any code can change a copy
 * before it is saved.
 */
package com.talvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile as the API returns it. UserDao keeps a copy in SharedPreferences.
 */
public class User {
    /**
     * A primitive, so it stays 0 when the key is missing.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("age")
    private int age;

    /**
     * The key is snake case, unlike most keys in this class; renaming it breaks parsing.
     */
    @Expose
    @SerializedName("skin_type")
    private String skinType;

    @Expose
    @SerializedName("avatarImage")
    private String avatarImage;

    @Expose
    @SerializedName("availablePoints")
    private int availablePoints;

    /**
     * Kept as raw text; this class does no date parsing.
     */
    @Expose
    @SerializedName("pointsExpiry")
    private String pointsExpiry;

    @Expose
    @SerializedName("facebookId")
    private String facebookId;

    /**
     * Read and written as a plain int with no mapping in this class.
     */
    @Expose
    @SerializedName("gender")
    private int gender;

    // The skincare goal is fetched on its own and set here before the user is saved.
    @Expose
    @SerializedName("goal")
    private int goal;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Like the other int fields, it reads 0 when the key is absent.
     */
    @Expose
    @SerializedName("pendingDeliveryOrders")
    private int pendingDeliveryOrders;

    /**
     * These client fields (app_version, app_build, client, lang, timezone) use their own key
     * styles; lang is held in the language field.
     */
    @Expose
    @SerializedName("app_version")
    private String appVersion;

    @Expose
    @SerializedName("app_build")
    private int appBuild;

    @Expose
    @SerializedName("client")
    private String client;

    @Expose
    @SerializedName("lang")
    private String language;

    @Expose
    @SerializedName("timezone")
    private String timezone;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("country")
    private String country;

    /**
     * Latitude and longitude are doubles that default to 0.0, so a missing key reads the same as a
     * real 0.0.
     */
    @Expose
    @SerializedName("lat")
    private double latitude;

    @Expose
    @SerializedName("lon")
    private double longitude;

    /**
     * The getters return the stored values without any conversion; the setters store whatever they
     * are given.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSkinType() {
        return skinType;
    }

    public void setSkinType(String skinType) {
        this.skinType = skinType;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public int getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(int availablePoints) {
        this.availablePoints = availablePoints;
    }

    public String getPointsExpiry() {
        return pointsExpiry;
    }

    public void setPointsExpiry(String pointsExpiry) {
        this.pointsExpiry = pointsExpiry;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPendingDeliveryOrders() {
        return pendingDeliveryOrders;
    }

    public void setPendingDeliveryOrders(int pendingDeliveryOrders) {
        this.pendingDeliveryOrders = pendingDeliveryOrders;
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

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
