/*
 * Holds the ratings attached to a logged entry, which are feeling, sleep, skin and period as plain
 * ints, plus free-text notes and a creation time. It is stored in Realm under its id, filled by
 * Gson from the serialized names, and travels inside a WellBeing parcel. The parcel round trip
 * covers id, createdAt, the four ratings and notes, but not skinLogId, so an unparcelled copy has
 * it at 0.
 */
package com.talvafen.models.wellbeing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class WellBeingData extends RealmObject implements Parcelable {
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Links this record to a log entry by id; not carried through the parcel.
     */
    @Expose
    @SerializedName("skinlog_id")
    private int skinLogId;

    @Expose
    @SerializedName("feeling")
    private int feeling;

    @Expose
    @SerializedName("sleep")
    private int sleep;

    @Expose
    @SerializedName("skin")
    private int skin;

    @Expose
    @SerializedName("period")
    private int period;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    public WellBeingData() {
    }

    /**
     * Reads id, createdAt, the four ratings in the order feeling, sleep, skin, period, then notes,
     * matching writeToParcel. Any reordering must be made in both methods together.
     */
    protected WellBeingData(Parcel in) {
        id = in.readInt();
        createdAt = in.readString();
        feeling = in.readInt();
        sleep = in.readInt();
        skin = in.readInt();
        period = in.readInt();
        notes = in.readString();
    }

    @Override
    @Exclude
    public void writeToParcel(Parcel dest, int flags) {
        // The field order written here is the order the Parcel constructor reads back.
        dest.writeInt(id);
        dest.writeString(createdAt);
        dest.writeInt(feeling);
        dest.writeInt(sleep);
        dest.writeInt(skin);
        dest.writeInt(period);
        dest.writeString(notes);
    }

    @Override
    @Exclude
    public int describeContents() {
        return 0;
    }

    /**
     * There is no setter; the id is set by deserialization or by the Parcel constructor.
     */
    public int getId() {
        return id;
    }

    public int getSkinLogId() {
        return skinLogId;
    }

    public void setSkinLogId(int skinLogId) {
        this.skinLogId = skinLogId;
    }

    public int getFeeling() {
        return feeling;
    }

    public void setFeeling(int feeling) {
        this.feeling = feeling;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public int getSkin() {
        return skin;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Used by WellBeing's Parcel constructor, through readParcelable, to rebuild the nested
     * record.
     */
    public static final Creator<WellBeingData> CREATOR
            = new Creator<WellBeingData>() {

        @Override
        public WellBeingData createFromParcel(Parcel source) {
            return new WellBeingData(source);
        }

        @Override
        public WellBeingData[] newArray(int size) {
            return new WellBeingData[size];
        }
    };
}
