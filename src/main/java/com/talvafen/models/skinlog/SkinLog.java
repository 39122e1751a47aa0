package com.talvafen.models.skinlog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Daily log that is stored in Realm, mapped by Gson and passed through Parcels. Feeling, sleep,
 * exercise and oilyFood hold enum ordinals that SkinLogResult.calculate indexes with.
 */
public class SkinLog extends RealmObject implements Parcelable, Comparable<SkinLog> {

    @PrimaryKey
    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Must be a string DateTime.parse accepts, because hasTakenToday and compareTo parse it and
     * fail on null or a malformed value.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("feeling")
    private int feeling;

    @Expose
    @SerializedName("sleep")
    private int sleep;

    @Expose
    @SerializedName("exercise")
    private int exercise;

    @Expose
    @SerializedName("oily_food")
    private int oilyFood;

    @Expose
    @SerializedName("result")
    private int result;

    public SkinLog() {
    }

    /**
     * Reads must follow exactly the order writeToParcel writes, or fields get swapped.
     */
    protected SkinLog(Parcel in) {
        setId(in.readInt());
        setCreatedAt(in.readString());
        setFeeling(in.readInt());
        setSleep(in.readInt());
        setExercise(in.readInt());
        setOilyFood(in.readInt());
        setResult(in.readInt());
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

    public int getExercise() {
        return exercise;
    }

    public void setExercise(int exercise) {
        this.exercise = exercise;
    }

    public int getOilyFood() {
        return oilyFood;
    }

    public void setOilyFood(int oilyFood) {
        this.oilyFood = oilyFood;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean hasTakenToday() {
        // Both the log's date and today's date are taken in the device's default zone.
        return LocalDate.now().isEqual( new LocalDate(DateTime.parse(getCreatedAt()).getMillis()) );
    }

    /**
     * Compares the given objects to test for equality
     *
     * @param obj Object to compare against
     * @return boolean indicating whether the two objects are the same; in this case, simply if its id matches
     */
    @Override
    public boolean equals(Object obj) {
        // Equality depends only on id and an exact class match, so edited copies of the same log
        // are equal.
        if (obj == null || !obj.getClass().equals(SkinLog.class)) {
            return false;
        }
        SkinLog test = (SkinLog) obj;
        return getId() == test.getId();
    }

    /**
     * Orders skin logs by their creation date, newest first.
     *
     * @param skinLog the object to compare to this instance.
     * @return a negative integer, zero, or a positive integer as this log was created later than, at the same
     * time as, or earlier than the specified log.
     */
    @Override
    public int compareTo(SkinLog skinLog) {
        DateTime a = DateTime.parse(getCreatedAt());
        DateTime b = DateTime.parse(skinLog.getCreatedAt());

        // Passing b before a reverses the natural DateTime order. Both strings are parsed again on
        // every comparison.
        return b.compareTo(a);
    }

    @Override
    @Exclude
    public int describeContents() {
        return 0;
    }

    @Override
    @Exclude
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor.
        dest.writeInt(getId());
        dest.writeString(getCreatedAt());
        dest.writeInt(getFeeling());
        dest.writeInt(getSleep());
        dest.writeInt(getExercise());
        dest.writeInt(getOilyFood());
        dest.writeInt(getResult());
    }

    public static final Creator<SkinLog> CREATOR = new Creator<SkinLog>() {
        @Override
        public SkinLog createFromParcel(Parcel in) {
            return new SkinLog(in);
        }

        @Override
        public SkinLog[] newArray(int size) {
            return new SkinLog[size];
        }
    };
}
