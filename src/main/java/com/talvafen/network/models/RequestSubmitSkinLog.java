/*
 * Request body that copies five int values from a SkinLog at construction, feeling, sleep,
 * exercise, oily food and result, which Gson sends under snake_case keys.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.skinlog.SkinLog;

public class RequestSubmitSkinLog {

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

    /**
     * The copy happens once, so later changes to the SkinLog do not reach this body.
     */
    public RequestSubmitSkinLog(SkinLog skinLog) {
        feeling = skinLog.getFeeling();
        sleep = skinLog.getSleep();
        exercise = skinLog.getExercise();
        oilyFood = skinLog.getOilyFood();
        result = skinLog.getResult();
    }
}
