/*
 * Maps the action strings stored on a challenge to enum constants; each constant carries its own
 * string, and ofName tests the input against them in declaration order, ignoring case.
 */
package com.talvafen.models;

public enum ChallengeAction {

    ANALYSIS("do_skin_analysis"),
    QUIZ("take_skin_type_quiz"),
    ROUTINE_QUIZ("take_daily_skincare_routine_quiz"),
    WELLBEING("take_well_being_log"),
    PRODUCTS("upload_skin_care_product"),
    REVIEW("review_troveskin_app"),
    REFER("refer_your_friends"),
    GOAL("set_your_skin_goal"),
    COMPARISON("compare_skin"),
    OPEN_THIRD_PARTY_LINK("open_third_party_link"),
    UNDEFINED("");

    /**
     * The string ofName compares against; separate from the enum's own name().
     */
    private String name;

    ChallengeAction(String name) {
        this.name = name;
    }

    /**
     * Falls back to UNDEFINED when nothing matches, including for null, since equalsIgnoreCase
     * returns false for a null argument; e.g. "COMPARE_SKIN" gives COMPARISON.
     */
    public static ChallengeAction ofName(String name) {
        ChallengeAction action = UNDEFINED;

        if (ANALYSIS.name.equalsIgnoreCase(name)) {
            action = ANALYSIS;
        } else if (QUIZ.name.equalsIgnoreCase(name)) {
            action = QUIZ;
        } else if (ROUTINE_QUIZ.name.equalsIgnoreCase(name)) {
            action = ROUTINE_QUIZ;
        } else if (WELLBEING.name.equalsIgnoreCase(name)) {
            action = WELLBEING;
        } else if (PRODUCTS.name.equalsIgnoreCase(name)) {
            action = PRODUCTS;
        } else if (REVIEW.name.equalsIgnoreCase(name)) {
            action = REVIEW;
        } else if (REFER.name.equalsIgnoreCase(name)) {
            action = REFER;
        } else if (GOAL.name.equalsIgnoreCase(name)) {
            action = GOAL;
        } else if (COMPARISON.name.equalsIgnoreCase(name)) {
            action = COMPARISON;
        } else if (OPEN_THIRD_PARTY_LINK.name.equalsIgnoreCase(name)) {
            action = OPEN_THIRD_PARTY_LINK;
        }

        return action;
    }
}
