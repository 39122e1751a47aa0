/*
 * Gson holder for the user streak found under the usersStreak key.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

public class StreakProductOrder {

    @SerializedName("usersStreak")
    public UserStreak usersStreak;

}
