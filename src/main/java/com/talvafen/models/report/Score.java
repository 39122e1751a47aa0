/*
 * Plain holder for one score record that Gson reads from or writes to JSON: an id, the id of the
 * report it belongs to, and five float scores, each under the snake_case key in its
 * @SerializedName. It carries the same keys as ScoreRealm but extends no Realm type, so Realm does
 * not store it. It has no constructor, so its id starts at 0, where ScoreRealm starts at -1.
 */
package com.talvafen.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Score {

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * The report is referenced only by its int id under report_id, not by an object.
     */
    @Expose
    @SerializedName("report_id")
    private int reportId;

    /**
     * Each score is a float that stays 0 when its key is missing from the JSON Gson reads.
     */
    @Expose
    @SerializedName("mole_pigm_score")
    private float molePigmScore;

    @Expose
    @SerializedName("tgs_score")
    private float tgsScore;

    @Expose
    @SerializedName("pore_score")
    private float poreScore;

    @Expose
    @SerializedName("wrinkle_score")
    private float wrinkleScore;

    @Expose
    @SerializedName("texture_score")
    private float textureScore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public float getMolePigmScore() {
        return molePigmScore;
    }

    public void setMolePigmScore(float molePigmScore) {
        this.molePigmScore = molePigmScore;
    }

    public float getTgsScore() {
        return tgsScore;
    }

    public void setTgsScore(float tgsScore) {
        this.tgsScore = tgsScore;
    }

    public float getPoreScore() {
        return poreScore;
    }

    public void setPoreScore(float poreScore) {
        this.poreScore = poreScore;
    }

    public float getWrinkleScore() {
        return wrinkleScore;
    }

    public void setWrinkleScore(float wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public float getTextureScore() {
        return textureScore;
    }

    public void setTextureScore(float textureScore) {
        this.textureScore = textureScore;
    }
}
