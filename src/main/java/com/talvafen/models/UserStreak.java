/*
 * Realm model of a user's streak progress, mapped from JSON through Gson's SerializedName names
 * and marked for Parceler with the companion wrapper class. The annotated fields carry ids, status
 * text, a completed-task count, validity window strings, timestamps and a nested RawStreak.
 * statusWeight and isCongratulationsDisplayed have no SerializedName and are the only fields with
 * public setters. Getters and setters route through the realmGet$/realmSet$ accessors of the Realm
 * proxy interface, and equality depends on id alone.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.UserStreakRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel(analyze = {UserStreak.class})
public class UserStreak extends RealmObject implements UserStreakRealmProxyInterface {

    // The primary key; equals compares only this value.
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("userId")
    private int userId;

    @SerializedName("streakId")
    private int streakId;

    @SerializedName("status")
    private String status;

    @SerializedName("tasksCompleted")
    private int tasksCompleted;

    @SerializedName("nextTaskValidFrom")
    private String nextTaskValidFrom;

    @SerializedName("nextTaskValidTill")
    private String nextTaskValidTill;

    @SerializedName("prevTaskCompletedAt")
    private String prevTaskCompletedAt;

    // Accepts either camel-case createdAt or snake-case created_at in incoming JSON, while Gson
    // writes the camel-case name.
    @SerializedName(value = "createdAt", alternate = {"created_at"})
    private String createdAt;

    // Uses the same dual naming as createdAt, accepting updated_at as well.
    @SerializedName(value = "updatedAt", alternate = {"updated_at"})
    private String updatedAt;

    @SerializedName("streak")
    private RawStreak streak;

    // Has no SerializedName, unlike the fields above, and is the one int field with a public
    // setter.
    private int statusWeight;

    // A nullable Boolean, so three states are stored: null, true and false. The parcel wrapper
    // keeps null distinct, while isCongratulationsDisplayed reports null as false.
    private Boolean isCongratulationsDisplayed;

    // Injects the Realm object context only when the instance is a proxy.
    public UserStreak() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public int getStreakId() {
        return realmGet$streakId();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public int getTasksCompleted() {
        return realmGet$tasksCompleted();
    }

    public String getNextTaskValidFrom() {
        return realmGet$nextTaskValidFrom();
    }

    public String getNextTaskValidTill() {
        return realmGet$nextTaskValidTill();
    }

    public String getPrevTaskCompletedAt() {
        return realmGet$prevTaskCompletedAt();
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public RawStreak getStreak() {
        return realmGet$streak();
    }

    public int getStatusWeight() {
        return realmGet$statusWeight();
    }

    public void setStatusWeight(int statusWeight) {
        realmSet$statusWeight(statusWeight);
    }

    // Folds null into false, so callers never get null despite the Boolean return type; for
    // example, a stored null and a stored false both yield false.
    public Boolean isCongratulationsDisplayed() {
        return realmGet$isCongratulationsDisplayed() != null && realmGet$isCongratulationsDisplayed();
    }

    // Stores the argument as given, null included, so the getter still reports false for it while
    // the parcel keeps the null.
    public void setCongratulationsDisplayed(Boolean congratulationsDisplayed) {
        realmSet$isCongratulationsDisplayed(congratulationsDisplayed);
    }

    @Override
    public boolean equals(Object obj) {
        // Needs the exact UserStreak class, so any subclass instance compares unequal; apart from
        // that, matching ids are enough.
        return ((obj != null)) && (obj.getClass() == UserStreak.class)
                && realmGet$id() == ((UserStreak) obj).realmGet$id();
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Boolean realmGet$isCongratulationsDisplayed() {
        return isCongratulationsDisplayed;
    }

    @Override
    public String realmGet$nextTaskValidFrom() {
        return nextTaskValidFrom;
    }

    @Override
    public String realmGet$nextTaskValidTill() {
        return nextTaskValidTill;
    }

    @Override
    public String realmGet$prevTaskCompletedAt() {
        return prevTaskCompletedAt;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$statusWeight() {
        return statusWeight;
    }

    @Override
    public RawStreak realmGet$streak() {
        return streak;
    }

    @Override
    public int realmGet$streakId() {
        return streakId;
    }

    @Override
    public int realmGet$tasksCompleted() {
        return tasksCompleted;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isCongratulationsDisplayed(Boolean isCongratulationsDisplayed) {
        this.isCongratulationsDisplayed = isCongratulationsDisplayed;
    }

    @Override
    public void realmSet$nextTaskValidFrom(String nextTaskValidFrom) {
        this.nextTaskValidFrom = nextTaskValidFrom;
    }

    @Override
    public void realmSet$nextTaskValidTill(String nextTaskValidTill) {
        this.nextTaskValidTill = nextTaskValidTill;
    }

    @Override
    public void realmSet$prevTaskCompletedAt(String prevTaskCompletedAt) {
        this.prevTaskCompletedAt = prevTaskCompletedAt;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    // Written through setStatusWeight; nothing in this class derives it from status.
    @Override
    public void realmSet$statusWeight(int statusWeight) {
        this.statusWeight = statusWeight;
    }

    @Override
    public void realmSet$streak(RawStreak streak) {
        this.streak = streak;
    }

    @Override
    public void realmSet$streakId(int streakId) {
        this.streakId = streakId;
    }

    @Override
    public void realmSet$tasksCompleted(int tasksCompleted) {
        this.tasksCompleted = tasksCompleted;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

}
