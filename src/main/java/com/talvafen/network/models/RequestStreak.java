/*
 * Request body holding one streak id, sent by Gson as {"streakId": n}.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestStreak {

    @Expose
    @SerializedName("streakId")
    private int streakId;

    /**
     * The id is fixed here, with no setter.
     */
    public RequestStreak(int streakId) {
        this.streakId = streakId;
    }
}
