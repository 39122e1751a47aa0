/*
 * A tag stored in Realm and identified by its text, which is also its primary key and its only
 * Gson field. It can cross Android parcels by writing and reading that single string. Equality and
 * hashing depend only on this text, so two instances with the same text act as one in sets and
 * maps.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VideoTagRealm extends RealmObject implements Parcelable {

  public VideoTagRealm() {
  }

  public VideoTagRealm(String tag) {
    this.value = tag;
  }

  @Expose
  @SerializedName("value")
  @PrimaryKey
  private String value;

  /**
   * Reads back the one string that writeToParcel writes; any new field must be written and read in
   * the same order in both places.
   */
  private VideoTagRealm(Parcel in) {
    this.value = in.readString();
  }

  public static final Creator<VideoTagRealm> CREATOR = new Creator<VideoTagRealm>() {
    @Override
    public VideoTagRealm createFromParcel(Parcel in) {
      return new VideoTagRealm(in);
    }

    @Override
    public VideoTagRealm[] newArray(int size) {
      return new VideoTagRealm[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    // Accepts subclasses so stored instances compare by their text; values are read through getters.
    if (!(o instanceof VideoTagRealm)) return false;
    VideoTagRealm tag = (VideoTagRealm) o;
    return getValue().equals(tag.getValue());
  }

  @Override
  public int hashCode() {
    // Reads through the getter, like equals does, and hashes a null value to 0.
    String v = getValue();
    return v != null ? v.hashCode() : 0;
  }


  @Override
  @Exclude
  public int describeContents() {
    return 0;
  }

  @Override
  @Exclude
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(value);
  }

  public String getValue() {
    return value;
  }
}
