/*
 * Public-field request body for a routine quiz: a list of allergen ints and two frequency ints
 * under snake_case keys.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RequestRoutineQuiz {

    public ArrayList<Integer> allergens;
    @SerializedName("freq_routine")
    public int freqRoutine;
    @SerializedName("freq_makeup")
    public int freqMakeup;
}
