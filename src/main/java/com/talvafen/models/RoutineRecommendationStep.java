package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

/**
 * One step of a recommended routine: the product category to use and what to look for in it. The
 * text parts may be null, and the step item hides those.
 */
public class RoutineRecommendationStep {

    public enum Category {
        @SerializedName("moisturizer")
        MOISTURIZER,
        @SerializedName("cleanser")
        CLEANSER,
        @SerializedName("toner")
        TONER,
        @SerializedName("spf")
        SPF,
        @SerializedName("treatment")
        TREATMENT,
        @SerializedName("mask")
        MASK,
        @SerializedName("eyecare")
        EYECARE,
        @SerializedName("spray")
        SPRAY
    }

    private String title;
    private Category category;
    private String purpose;
    private String idealIngredients;
    private String avoidIngredients;
    private String howToApply;

    public String getTitle() {
        return title;
    }

    public Category getCategory() {
        return category;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getIdealIngredients() {
        return idealIngredients;
    }

    public String getAvoidIngredients() {
        return avoidIngredients;
    }

    public String getHowToApply() {
        return howToApply;
    }
}
