/*
 * Holds one challenge both as a Realm record keyed by id and as a value Parceler can copy into a
 * Parcel. Type and action stay raw strings and become enums only in their getters; createdAt and
 * lastAction are date-time strings that Joda DateTime.parse reads for the today check and for
 * sorting. Equality and hashing use id alone.
 */
package com.talvafen.models;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.parceler.Parcel;

/**
 * analyze limits Parceler to this class's own fields, leaving out those of the RealmObject
 * superclass.
 */
@Parcel(analyze = Challenge.class)
public class Challenge extends RealmObject implements Comparable<Challenge> {

    @PrimaryKey
    private int id;
    private String title;
    private String description;
    private String imageUrl;
    private String type;
    private String action;
    private boolean isCompleted;
    private String createdAt;
    private String lastAction;
    private String frequency;
    private Integer basePoints;
    private Integer totalTasks;
    private Integer tasksCompleted;
    private Integer totalPoints;
    private Integer pointsEarned;
    private Integer streakPoints;
    private Integer pointsForNextAction;
    private String thirdPartyTitle;
    private String thirdPartyLink;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns null when the stored string is neither action nor streak, ignoring case.
     */
    public ChallengeType getType() {
        return ChallengeType.ofName(type);
    }

    /**
     * Unknown or null strings map to UNDEFINED rather than null.
     */
    public ChallengeAction getAction() {
        return ChallengeAction.ofName(action);
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLastAction() {
        return lastAction;
    }

    public String getFrequency() {
        return frequency;
    }

    public Integer getTotalTasks() {
        return totalTasks;
    }

    public Integer getTasksCompleted() {
        return tasksCompleted;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public Integer getPointsEarned() {
        return pointsEarned;
    }

    public Integer getBasePoints() {
        return basePoints;
    }

    public Integer getStreakPoints() {
        return streakPoints;
    }

    public Integer getPointsForNextAction() {
        return pointsForNextAction;
    }

    public String getThirdPartyTitle() {
        return thirdPartyTitle;
    }

    public String getThirdPartyLink() {
        return thirdPartyLink;
    }

    /**
     * Null or empty lastAction gives false; otherwise its instant becomes a date in the default
     * time zone and is compared with today's date there. A string DateTime.parse cannot read
     * throws.
     */
    public boolean hasLastActionTakenToday() {
        return !TextUtils.isEmpty(lastAction)
                && new LocalDate(DateTime.parse(lastAction).getMillis()).equals(LocalDate.now());
    }

    @Override
    public boolean equals(Object object) {
        boolean sameSame = false;

        // The runtime class must be exactly Challenge, not a subclass; two such objects are equal
        // when their ids match.
        if (object != null && object.getClass() == Challenge.class) {
            Challenge challenge = (Challenge) object;
            sameSame = this.id == challenge.id;
        }

        return sameSame;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, consistent with equals comparing only ids.
        return id;
    }

    // Newest first: later creation dates sort before earlier ones
    @Override
    public int compareTo(Challenge other) {
        int comparison = DateTime.parse(this.getCreatedAt()).compareTo(DateTime.parse(other.getCreatedAt()));
        return comparison == 0 ? comparison : -1 * comparison;
    }
}
