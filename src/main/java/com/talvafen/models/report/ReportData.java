/*
 * Plain Gson-mapped record of one report's metadata: ids, a creation time and a set of image
 * location strings, each tied to its JSON key by @SerializedName. It has no logic beyond field
 * reads and writes, so every value holds exactly what was parsed or last set. It mirrors the first
 * fields of ReportDataRealm, but it has no correct-image field, no product id list and no
 * processed or failed flags.
 */
package com.talvafen.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportData {
    /**
     * id and userId are primitive ints, so a payload without these keys leaves them at 0 rather
     * than null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("user_id")
    @Expose
    private int userId;
    /**
     * Kept as the raw string from the JSON. Nothing here parses or checks its format.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Each locationOfUpdatedFile_* key maps to one String field. The JSON key keeps its
     * underscores while the field name is camel case, so renaming a field is harmless, but
     * changing a SerializedName value stops that key from being read from existing payloads.
     */
    @SerializedName("locationOfUpdatedFile_mouth_img")
    @Expose
    private String locationOfUpdatedFileMouthImg;
    @SerializedName("locationOfUpdatedFile_textures_img")
    @Expose
    private String locationOfUpdatedFileTexturesImg;
    @SerializedName("locationOfUpdatedFile_right_eye_img")
    @Expose
    private String locationOfUpdatedFileRightEyeImg;
    @SerializedName("locationOfUpdatedFile_right_cheek_img")
    @Expose
    private String locationOfUpdatedFileRightCheekImg;
    @SerializedName("locationOfUpdatedFile_left_cheek_img")
    @Expose
    private String locationOfUpdatedFileLeftCheekImg;
    @SerializedName("locationOfUpdatedFile_pore_img")
    @Expose
    private String locationOfUpdatedFilePoreImg;
    @SerializedName("locationOfUpdatedFile_pigment_img")
    @Expose
    private String locationOfUpdatedFilePigmentImg;
    @SerializedName("locationOfUpdatedFile_wrinkle_img")
    @Expose
    private String locationOfUpdatedFileWrinkleImg;
    @SerializedName("locationOfUpdatedFile_forehead_img")
    @Expose
    private String locationOfUpdatedFileForeheadImg;
    @SerializedName("locationOfUpdatedFile_left_eye_img")
    @Expose
    private String locationOfUpdatedFileLeftEyeImg;
    /**
     * Unlike the image keys above, this JSON key is camel case and matches the field name exactly.
     */
    @SerializedName("originalSelfieUrl")
    @Expose
    private String originalSelfieUrl;

    /**
     * The accessors read and write the fields directly, with no checks, so null strings and any
     * int values pass through unchanged.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Each image getter returns null when its key was absent from the parsed JSON and no setter
     * has been called.
     */
    public String getLocationOfUpdatedFileTexturesImg() {
        return locationOfUpdatedFileTexturesImg;
    }

    /**
     * The textures getter and setter sit apart from each other around the mouth pair; declaration
     * order has no effect on Gson or callers.
     */
    public String getLocationOfUpdatedFileMouthImg() {
        return locationOfUpdatedFileMouthImg;
    }

    public void setLocationOfUpdatedFileMouthImg(String locationOfUpdatedFileMouthImg) {
        this.locationOfUpdatedFileMouthImg = locationOfUpdatedFileMouthImg;
    }

    public void setLocationOfUpdatedFileTexturesImg(String locationOfUpdatedFileTexturesImg) {
        this.locationOfUpdatedFileTexturesImg = locationOfUpdatedFileTexturesImg;
    }

    public String getLocationOfUpdatedFileRightEyeImg() {
        return locationOfUpdatedFileRightEyeImg;
    }

    public void setLocationOfUpdatedFileRightEyeImg(String locationOfUpdatedFileRightEyeImg) {
        this.locationOfUpdatedFileRightEyeImg = locationOfUpdatedFileRightEyeImg;
    }

    public String getLocationOfUpdatedFileRightCheekImg() {
        return locationOfUpdatedFileRightCheekImg;
    }

    public void setLocationOfUpdatedFileRightCheekImg(String locationOfUpdatedFileRightCheekImg) {
        this.locationOfUpdatedFileRightCheekImg = locationOfUpdatedFileRightCheekImg;
    }

    public String getLocationOfUpdatedFileLeftCheekImg() {
        return locationOfUpdatedFileLeftCheekImg;
    }

    public void setLocationOfUpdatedFileLeftCheekImg(String locationOfUpdatedFileLeftCheekImg) {
        this.locationOfUpdatedFileLeftCheekImg = locationOfUpdatedFileLeftCheekImg;
    }

    public String getLocationOfUpdatedFilePoreImg() {
        return locationOfUpdatedFilePoreImg;
    }

    public void setLocationOfUpdatedFilePoreImg(String locationOfUpdatedFilePoreImg) {
        this.locationOfUpdatedFilePoreImg = locationOfUpdatedFilePoreImg;
    }

    public String getLocationOfUpdatedFilePigmentImg() {
        return locationOfUpdatedFilePigmentImg;
    }

    public void setLocationOfUpdatedFilePigmentImg(String locationOfUpdatedFilePigmentImg) {
        this.locationOfUpdatedFilePigmentImg = locationOfUpdatedFilePigmentImg;
    }

    public String getLocationOfUpdatedFileWrinkleImg() {
        return locationOfUpdatedFileWrinkleImg;
    }

    public void setLocationOfUpdatedFileWrinkleImg(String locationOfUpdatedFileWrinkleImg) {
        this.locationOfUpdatedFileWrinkleImg = locationOfUpdatedFileWrinkleImg;
    }

    public String getLocationOfUpdatedFileForeheadImg() {
        return locationOfUpdatedFileForeheadImg;
    }

    public void setLocationOfUpdatedFileForeheadImg(String locationOfUpdatedFileForeheadImg) {
        this.locationOfUpdatedFileForeheadImg = locationOfUpdatedFileForeheadImg;
    }

    public String getLocationOfUpdatedFileLeftEyeImg() {
        return locationOfUpdatedFileLeftEyeImg;
    }

    public void setLocationOfUpdatedFileLeftEyeImg(String locationOfUpdatedFileLeftEyeImg) {
        this.locationOfUpdatedFileLeftEyeImg = locationOfUpdatedFileLeftEyeImg;
    }

    /**
     * Returns whatever string was parsed or set. Nothing here checks that it has the form of a
     * URL.
     */
    public String getOriginalSelfieUrl() {
        return originalSelfieUrl;
    }

    public void setOriginalSelfieUrl(String originalSelfieUrl) {
        this.originalSelfieUrl = originalSelfieUrl;
    }
}
