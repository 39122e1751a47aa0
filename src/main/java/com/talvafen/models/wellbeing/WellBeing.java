/*
 * Holds one logged well-being entry as a Realm-stored record that Gson fills from JSON through the
 * serialized names, and that Android components pass around as a Parcelable. The parcel round trip
 * carries the id, image URL, creation time, tip, score, points and the nested WellBeingData. The
 * three product-id lists are not written to or read from the parcel, so an unparcelled copy has
 * them unset. Equality and hashing rest on the id alone, and the natural ordering puts the newest
 * entry first by parsing createdAt.
 */
package com.talvafen.models.wellbeing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.joda.time.DateTime;

public class WellBeing extends RealmObject implements Parcelable, Comparable<WellBeing> {

    /**
     * Realm primary key, and the only field that equals and hashCode look at.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("tip")
    private String tip;

    /**
     * Integer ids only; this list and the two below are not parcelled.
     */
    @Expose
    @SerializedName("old_user_product_ids")
    private RealmList<Integer> oldProducts;

    @Expose
    @SerializedName("new_user_product_ids")
    private RealmList<Integer> newProducts;

    @Expose
    @SerializedName("user_skinlog_products")
    private RealmList<Integer> products;

    /**
     * Parcelled through WellBeingData's own CREATOR, so that class must stay Parcelable.
     */
    @Expose
    @SerializedName("wellbeing")
    private WellBeingData wellBeingData;

    @Expose
    @SerializedName("score")
    private int score;

    @Expose
    @SerializedName("points")
    private int points;

    public WellBeing() {
    }

    /**
     * The argument is not stored, so every field keeps its default value, the same as with the
     * no-argument constructor.
     */
    public WellBeing(String id) {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; changing one method without the
     * other shifts every later value into the wrong field.
     */
    protected WellBeing(Parcel in) {
        this.id = in.readInt();
        this.imageUrl = in.readString();
        this.createdAt = in.readString();
        this.tip = in.readString();
        this.score = in.readInt();
        this.points = in.readInt();
        // The WellBeingData class loader lets the parcel find that class's CREATOR when it
        // rebuilds the nested object.
        this.wellBeingData = in.readParcelable(
                WellBeingData.class.getClassLoader());
    }

    @Exclude
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.imageUrl);
        dest.writeString(this.createdAt);
        dest.writeString(this.tip);
        dest.writeInt(this.score);
        dest.writeInt(this.points);
        // A null wellBeingData is written as null and read back as null by readParcelable.
        dest.writeParcelable(this.wellBeingData, 0);
    }

    @Exclude
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public RealmList<Integer> getNewProducts() {
        return newProducts;
    }

    public void setNewProducts(RealmList<Integer> newProducts) {
        this.newProducts = newProducts;
    }

    public RealmList<Integer> getOldProducts() {
        return oldProducts;
    }

    public RealmList<Integer> getProducts() {
        return products;
    }

    public void setProducts(RealmList<Integer> products) {
        this.products = products;
    }

    public void setOldProducts(RealmList<Integer> oldProducts) {
        this.oldProducts = oldProducts;
    }

    public WellBeingData getWellBeingData() {
        return wellBeingData;
    }

    public void setWellBeingData(WellBeingData wellBeingData) {
        this.wellBeingData = wellBeingData;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public boolean equals(Object o) {
        // The runtime class must be exactly WellBeing, so an instance of any subclass never
        // compares equal.
        if (o == null || o.getClass() != WellBeing.class) {
            return false;
        }

        WellBeing other = (WellBeing) o;

        // Two entries with the same id are equal even if every other field differs.
        return this.id == (other.id);
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, which compares ids only.
        return id;
    }

    // Newest first: orders by creation date, descending.
    @Override
    public int compareTo(WellBeing other) {
        // Both createdAt values must be strings that DateTime.parse accepts, otherwise the
        // comparison throws instead of ordering. The argument order is reversed: if other is later
        // than this, the result is positive and this sorts after it.
        DateTime time = DateTime.parse(this.createdAt);
        return DateTime.parse(other.getCreatedAt()).compareTo(time);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild WellBeing instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<WellBeing> CREATOR = new Parcelable.Creator<WellBeing>() {

        @Override
        public WellBeing createFromParcel(Parcel source) {
            return new WellBeing(source);
        }

        @Override
        public WellBeing[] newArray(int size) {
            return new WellBeing[size];
        }
    };
}
