package com.talvafen.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A recommended skincare routine. The list endpoint sends the step ids only; the details endpoint
 * adds the steps themselves.
 */
public class RoutineRecommendation {

    public enum RoutineType {
        @SerializedName("morning")
        MORNING,
        @SerializedName("evening")
        EVENING,
        @SerializedName("weekly")
        WEEKLY
    }

    private int id;
    private String title;
    private RoutineType routineType;
    private List<Integer> stepIds;
    private List<RoutineRecommendationStep> steps;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public RoutineType getRoutineType() {
        return routineType;
    }

    public List<Integer> getStepIds() {
        return stepIds;
    }

    public List<RoutineRecommendationStep> getSteps() {
        return steps;
    }
}
