/*
 * A tip text with its creation time, stored in Realm, read from JSON by Gson and passed between
 * Android components as a Parcelable. The parcel constructor and writeToParcel handle id,
 * createdAt and tip in the same order, so adding a field means changing both. The Parcelable
 * methods are marked @Exclude for Firebase's object mapping.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class InsightTip extends RealmObject implements Parcelable {

    @Expose
    @PrimaryKey
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("tip")
    private String tip;

    /**
     * Public no-argument constructor, which Realm requires for its objects.
     */
    public InsightTip() {
    }

    public int getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String date) {
        this.createdAt = date;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
    /**
     * Reads the fields in the order writeToParcel writes them. A mismatch would shift every later
     * value.
     */
    protected InsightTip(Parcel in) {
        id = in.readInt();
        createdAt = in.readString();
        tip = in.readString();
    }

    @Exclude
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(createdAt);
        dest.writeString(tip);
    }

    @Exclude
    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild an InsightTip from a Parcel.
     */
    public static final Creator<InsightTip> CREATOR = new Creator<InsightTip>() {
        @Override
        public InsightTip createFromParcel(Parcel in) {
            return new InsightTip(in);
        }

        @Override
        public InsightTip[] newArray(int size) {
            return new InsightTip[size];
        }
    };
}
