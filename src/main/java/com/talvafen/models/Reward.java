/*
 * Holds one reward voucher that is stored in Realm, filled from JSON by Gson and passed between
 * components through its Parcel wrapper. The date fields accept either camelCase or snake_case
 * keys. Identity rests on id alone, which is also the Realm primary key.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel(analyze = Reward.class)
public class Reward extends RealmObject {
    /**
     * id is the only input to equals and hashCode.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("discount")
    private int discount;
    @SerializedName("points")
    private int points;
    @SerializedName("description")
    private String description;
    @SerializedName("howToUse")
    private String howToUse;
    @SerializedName("termsConditions")
    private String termsConditions;
    /**
     * Either "createdAt" or "created_at" in the JSON fills this field; the same holds for
     * updatedAt.
     */
    @SerializedName(value = "createdAt", alternate = {"created_at"})
    private String createdAt;
    @SerializedName(value = "updatedAt", alternate = {"updated_at"})
    private String updatedAt;
    /**
     * With no SerializedName, Gson's default naming matches these flags by their field names.
     */
    private boolean isRedeemed;
    private boolean isDeleted;

    public Reward() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDiscount() {
        return discount;
    }

    public int getPoints() {
        return points;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getHowToUse() {
        return howToUse;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPoints(int points) {
        this.points = points;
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
        // Compares exact runtime classes, so only an object whose class is Reward itself can be
        // equal.
        if (obj != null && obj.getClass() == Reward.class) {
            Reward other = (Reward) obj;
            areEqual = this.id == other.id;
        }
        return areEqual;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, e.g. id 42 hashes to 42.
        return id;
    }
}
