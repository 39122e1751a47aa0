/*
 * Streak states, each with its wire string and an integer weight. fromStatus parses a status
 * string with the app Gson and falls back to AVAILABLE whenever parsing gives null.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;
import com.talvafen.ApplicationTrove;

public enum StreakStatus {
    @SerializedName("available")
    AVAILABLE("available", 3),

    @SerializedName("in_progress")
    IN_PROGRESS("in_progress", 0),

    @SerializedName("failed")
    FAILED("failed", 4),

    @SerializedName("pending_address")
    PENDING_ADDRESS("pending_address", 1),

    @SerializedName("completed")
    COMPLETED("completed", 2);

    private String value;
    /**
     * Weights are in-progress 0, pending address 1, completed 2, available 3 and failed 4, all
     * distinct.
     */
    private int weight;

    StreakStatus(String value, int weight) {
        this.value = value;
        this.weight = weight;
    }

    public String getValue() {
        return value;
    }

    public int getWeight() {
        return weight;
    }

    public static StreakStatus fromStatus(String status) {
        StreakStatus streakStatus =
                ApplicationTrove.get().getGson().fromJson(status, StreakStatus.class);
        // A null or unknown status string ends here as null and is reported as AVAILABLE.
        return streakStatus == null ? AVAILABLE : streakStatus;
    }

}
