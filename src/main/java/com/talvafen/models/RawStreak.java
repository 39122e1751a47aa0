/*
 * A streak record stored in Realm under the primary key id, filled from JSON by Gson and passed
 * between components through its Parcel wrapper. Fields are private with getters only, so outside
 * code sets them through Gson, Realm or the wrapper. fromStreak builds one from a Streak by a JSON
 * round trip.
 */
package com.talvafen.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talvafen.ApplicationTrove;
import com.talvafen.network.models.GeneralReward;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

/**
 * RawStreak$$Parcelable reads and writes these private fields by their names, so renaming a field
 * means changing those names there too.
 */
@Parcel(analyze = {RawStreak.class})
public class RawStreak extends RealmObject{

    @PrimaryKey
    private int id;
    private String title;
    private String desc;

    @SerializedName("rewardId")
    private int rewardId;

    @SerializedName("taskCode")
    private String taskCode;

    @SerializedName("taskDesc")
    private String taskDesc;

    @SerializedName("taskFreq")
    private String taskFreq;

    // An Integer rather than int, so a missing totalTasks stays null instead of 0.
    @SerializedName("totalTasks")
    private Integer totalTasks;

    // Either JSON key fills this field on parsing, while serializing writes createdAt.
    @SerializedName(value = "createdAt", alternate = "created_at")
    private String createdAt;

    @SerializedName(value = "updatedAt", alternate = "updated_at")
    private String updatedAt;

    @SerializedName("canRejoin")
    private boolean canRejoin;

    @SerializedName("generalReward")
    private GeneralReward generalReward;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getRewardId() {
        return rewardId;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskFreq() {
        return taskFreq;
    }

    public Integer getTotalTasks() {
        return totalTasks;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public GeneralReward getGeneralReward() {
        return generalReward;
    }

    public boolean isCanRejoin() {
        return canRejoin;
    }

    // Equality rests on the primary key alone. Any RawStreak instance, including a subclass
    // instance, equals another with the same id.
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof RawStreak) {
            RawStreak other = (RawStreak)obj;
            return getId() == other.getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with the id-only equals.
        return getId();
    }

    public static RawStreak fromStreak(Streak streak) {
        // Needs the application object from ApplicationTrove.get() to be available for its Gson.
        Gson gson = ApplicationTrove.get().getGson();
        // Only Streak fields whose JSON names match a RawStreak key carry over. Any others keep
        // their defaults.
        return gson.fromJson(gson.toJson(streak), RawStreak.class);
    }

}
