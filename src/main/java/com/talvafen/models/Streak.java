/*
 * Streak definition stored in Realm with id as primary key, mapped from JSON by Gson, and turned
 * into a parcel by Streak$$Parcelable. That class reads and sets these fields by their names, so
 * renaming a field here breaks parcelling. Equality and hashing depend only on id.
 */
package com.talvafen.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talvafen.ApplicationTrove;
import com.talvafen.network.models.GeneralReward;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel(analyze = Streak.class)
public class Streak extends RealmObject {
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
    @SerializedName("totalTasks")
    private Integer totalTasks;
    /**
     * When reading JSON, either createdAt or created_at fills this field; when writing, createdAt
     * is used.
     */
    @SerializedName(value = "createdAt", alternate = {"created_at"})
    private String createdAt;
    @SerializedName(value = "updatedAt", alternate = {"updated_at"})
    private String updatedAt;
    @SerializedName("generalReward")
    private GeneralReward generalReward;
    @SerializedName("canRejoin")
    private boolean canRejoin;

    /**
     * Streak$$Parcelable creates an empty instance with this constructor and then fills its
     * fields.
     */
    public Streak() {
    }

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

    /**
     * Equality uses only id. Any Streak, including a subclass instance, compares equal when the ids match.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Streak)) return false;
        else {
            Streak streak = (Streak) object;
            return getId() == streak.getId();
        }
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with the id-only equals.
        return getId();
    }

    /**
     * Converts through a JSON round trip: the RawStreak is serialized with the app Gson and parsed
     * as a Streak. Only JSON names that match these fields' keys carry over, and anything
     * unmatched keeps its default.
     */
    public static Streak fromRawStreak(RawStreak rawStreak) {
        Gson gson = ApplicationTrove.get().getGson();
        return gson.fromJson(gson.toJson(rawStreak), Streak.class);
    }
}
