/*
 * Nested payload for RequestSubmitWellBeing holding four int values and optional notes, filled
 * through setters and sent by Gson under the wellbeing key.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestSubmitWellBeingData {

    /**
     * The four ints have no unset state; an unfilled one is sent as 0.
     */
    @Expose
    @SerializedName("feeling")
    private int feeling;

    @Expose
    @SerializedName("sleep")
    private int sleep;

    @Expose
    @SerializedName("skin")
    private int skin;

    @Expose
    @SerializedName("period")
    private int period;

    /**
     * notes is the only field that can be null; RequestSubmitWellBeing sets it to null for empty
     * text so Gson's default settings omit it.
     */
    @Expose
    @SerializedName("notes")
    private String notes;

    public int getFeeling() { return feeling; }

    public void setFeeling(int feeling) { this.feeling = feeling; }

    public int getSleep() { return sleep; }

    public void setSleep(int sleep) { this.sleep = sleep; }

    public int getSkin() { return skin; }

    public void setSkin(int skin) { this.skin = skin; }

    public int getPeriod() { return period; }

    public void setPeriod(int period) { this.period = period; }

    public String getNotes() { return notes; }

    public void setNotes(String notes) { this.notes = notes; }
}
