/*
 * Mutable request body for a quiz: setters fill each answer and Gson writes them under snake_case
 * keys. Seven answers are ints, two are lists of ints and result is a String. Under Gson's default
 * settings unset lists and result are left out of the JSON, while unset ints are sent as 0.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RequestQuiz {

    @Expose
    @SerializedName("age")
    private int age;

    @Expose
    @SerializedName("gender")
    private int gender;

    /**
     * description is an int here, so it carries a number rather than free text.
     */
    @Expose
    @SerializedName("description")
    private int description;

    /**
     * A null list is omitted by default, while an empty list is sent as [].
     */
    @Expose
    @SerializedName("concerns")
    private ArrayList<Integer> concerns;

    @Expose
    @SerializedName("tightness_freq")
    private int tightness_freq;

    @Expose
    @SerializedName("pimples_freq")
    private int pimples_freq;

    @Expose
    @SerializedName("sun_exposure_oc")
    private int sun_exposure_oc;

    @Expose
    @SerializedName("products_reaction")
    private int products_reaction;

    @Expose
    @SerializedName("lifestyle_env")
    private ArrayList<Integer> lifestyle_env;

    /**
     * result is the only String answer.
     */
    @Expose
    @SerializedName("result")
    private String result;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getDescription() {
        return description;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public ArrayList<Integer> getConcerns() {
        return concerns;
    }

    /**
     * The caller's list itself is stored, so later changes to it show up in the body.
     */
    public void setConcerns(ArrayList<Integer> concerns) {
        this.concerns = concerns;
    }

    public int getTightness_freq() {
        return tightness_freq;
    }

    public void setTightness_freq(int tightness_freq) {
        this.tightness_freq = tightness_freq;
    }

    public int getPimples_freq() {
        return pimples_freq;
    }

    public void setPimples_freq(int pimples_freq) {
        this.pimples_freq = pimples_freq;
    }

    public int getSun_exposure_oc() {
        return sun_exposure_oc;
    }

    public void setSun_exposure_oc(int sun_exposure_oc) {
        this.sun_exposure_oc = sun_exposure_oc;
    }

    public int getProducts_reaction() {
        return products_reaction;
    }

    public void setProducts_reaction(int products_reaction) {
        this.products_reaction = products_reaction;
    }

    public ArrayList<Integer> getLifestyle_env() {
        return lifestyle_env;
    }

    /**
     * Like setConcerns, the list is kept by reference, not copied.
     */
    public void setLifestyle_env(ArrayList<Integer> lifestyle_env) {
        this.lifestyle_env = lifestyle_env;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
