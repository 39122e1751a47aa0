/*
 * Holds one product that can be redeemed for points, stored in Realm under its id and filled from
 * JSON by Gson. The lists of suitable uses and image URLs are RealmLists, so Realm can persist
 * them, but they are handed out as plain Lists. Equality needs id, name and description all to
 * match, with nulls compared by a null-tolerant helper. With a Gson set to require @Expose,
 * createdAt, updatedAt and the two flags would be skipped, since only they lack it.
 */
package com.talvafen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class RewardProduct extends RealmObject {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("suitableFor")
    @Expose
    private RealmList<String> suitableFor = null;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("features")
    @Expose
    private String features;
    /**
     * Either "image_urls" or "imageUrls" in the JSON fills this list.
     */
    @SerializedName(value = "image_urls", alternate = {"imageUrls"})
    @Expose
    private RealmList<String> imageUrls = null;
    @SerializedName("points")
    @Expose
    private int points;
    @SerializedName(value = "createdAt", alternate = {"created_at"})
    private String createdAt;
    @SerializedName(value = "updatedAt", alternate = {"updated_at"})
    private String updatedAt;
    private boolean isRedeemed;
    private boolean isDeleted;

    public RewardProduct() {
    }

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The RealmList itself is returned, not a copy, so changes through it reach this object.
     */
    public List<String> getSuitableFor() {
        return suitableFor;
    }

    /**
     * Takes a RealmList rather than any List, because that is the type Realm can persist.
     */
    public void setSuitableFor(RealmList<String> suitableFor) {
        this.suitableFor = suitableFor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(RealmList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isRedeemed() {
        return isRedeemed;
    }

    public void setRedeemed(boolean redeemed) {
        isRedeemed = redeemed;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    @Override
    public boolean equals(Object obj) {
        boolean areEqual = false;
        // Exact class match, so only an object whose class is RewardProduct itself can be equal.
        if (obj != null && obj.getClass() == RewardProduct.class) {
            RewardProduct other = (RewardProduct) obj;
            // All three must match: the same id with a different name compares unequal.
            areEqual = this.id == other.id && fieldEquals(this.name, other.name) && fieldEquals(this.description, other.description);
        }
        return areEqual;
    }

    private static boolean fieldEquals(String a, String b) {
        // null equals only null: two nulls give true, while null and "" give false.
        return a == null ? b == null : a.equals(b);
    }
}
