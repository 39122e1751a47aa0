/*
 * Realm-stored reward record keyed by its int id; Gson fills its fields from JSON and
 * GeneralReward$$Parcelable copies them through the no-argument constructor.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel(analyze = {GeneralReward.class})
public class GeneralReward extends RealmObject {

    @PrimaryKey
    private int id;
    private String type;
    private String value;
    // The JSON key equals the field name, so this pins the mapping if the field is renamed.
    @SerializedName("imageUrl")
    private String imageUrl;

    public GeneralReward() {
        // Empty constructor for Parcel
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
