package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Request body of a skin analysis: the uploaded selfie's url and the face points found on it, each
 * an [x, y] pair. The asynchronous analysis also carries the referral code here.
 */
public class RequestAnalise {

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("points")
    private ArrayList<ArrayList<Integer>> points;

    @Expose
    @SerializedName("referral")
    private String referral;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPoints(ArrayList<ArrayList<Integer>> points) {
        this.points = points;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }
}
