/*
 * Gson response holder: streaks is mapped by its field name, and userStreaks and userStreak by
 * their annotated keys.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreakResponse {

    public List<Streak> streaks;
    @SerializedName("userStreaks")
    public List<UserStreak> userStreaks;
    @SerializedName("userStreak")
    public UserStreak userStreak;

}
