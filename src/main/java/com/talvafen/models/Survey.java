/*
 * Survey stored in Realm with id as primary key and mapped from JSON by Gson. Parceler's BEAN mode
 * makes Survey$$Parcelable write the survey through its getters and rebuild it through the
 * constructor marked ParcelConstructor. Getters and constructor parameters must therefore stay in
 * step. Only the title and reward fields have setters, and equality depends on id and the exact
 * class.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * In BEAN mode values are taken from getters rather than fields, so each parcelled property needs
 * a getter.
 */
@Parcel(value = Parcel.Serialization.BEAN,
        analyze = {Survey.class})
public class Survey extends RealmObject {
    @PrimaryKey
    private int id;
    private String title;
    private String companyTitle;
    private String imageUrl;
    // The JSON key hash_android fills this field.
    @SerializedName("hash_android")
    private String hash;
    private String rewardType;
    private String rewardTypeDesc;
    private String rewardImageUrl;
    private String rewardTitle;
    private String rewardDescription;
    private int rewardPoints;
    private String rewardStatus;
    private String trackingCode;
    private String frequency;
    @SerializedName("created_at")
    private String createdAt;

    // Realm requires a public no-argument constructor, and Gson can build instances through it.
    public Survey() {
    }

    // Its parameter order sets the read order in Survey$$Parcelable; a new field must be added to
    // this constructor and to the write order alike.
    @ParcelConstructor
    Survey(int id, String title, String companyTitle, String imageUrl, String hash, String rewardType,
           String rewardTypeDesc, String rewardImageUrl, String rewardTitle, String rewardDescription,
           int rewardPoints, String rewardStatus, String trackingCode, String frequency, String createdAt) {
        this.id = id;
        this.title = title;
        this.companyTitle = companyTitle;
        this.imageUrl = imageUrl;
        this.hash = hash;
        this.rewardType = rewardType;
        this.rewardTypeDesc = rewardTypeDesc;
        this.rewardImageUrl = rewardImageUrl;
        this.rewardTitle = rewardTitle;
        this.rewardDescription = rewardDescription;
        this.rewardPoints = rewardPoints;
        this.rewardStatus = rewardStatus;
        this.trackingCode = trackingCode;
        this.frequency = frequency;
        this.createdAt = createdAt;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHash() {
        return hash;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getRewardTypeDesc() {
        return rewardTypeDesc;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public int getRewardPoints() {
        return rewardPoints;
    }

    public String getRewardStatus() {
        return rewardStatus;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    // Only title and the reward fields can be changed after construction; the rest are set by the
    // constructor or by deserialization.
    public void setTitle(String title) {
        this.title = title;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    public void setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public void setRewardImageUrl(String rewardImageUrl) {
        this.rewardImageUrl = rewardImageUrl;
    }

    @Override
    public boolean equals(Object object) {
        // The exact-class check means a subclass instance never equals a Survey, unlike
        // Streak.equals, which accepts subclasses.
        if (object == null || object.getClass() != Survey.class) {
            return false;
        } else {
            Survey survey = (Survey) object;
            // Beyond the class check, only the id is compared; titles and rewards can differ.
            return id == survey.getId();
        }
    }
}
