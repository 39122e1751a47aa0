/*
 * Realm-stored form of a score record with the same Gson keys as Score, so one JSON object can be
 * parsed into either type. ReportRealm keeps one of these as its score field, and
 * ReportRealm.equals compares that field with equals. The id doubles as the Realm primary key, and
 * the constructor presets it, so a record can be told apart from one whose id was never filled in.
 */
package com.talvafen.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ScoreRealm extends RealmObject {

    /**
     * As the primary key, the id lets Realm keep at most one stored ScoreRealm per id value.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("report_id")
    private int reportId;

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

    /**
     * Presets the id to -1. When Gson builds the object through this no-arg constructor, it
     * overwrites the id only if the JSON has an id key, so -1 remains on any object whose id was
     * never set.
     */
    public ScoreRealm() {
        setId(-1);
    }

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
