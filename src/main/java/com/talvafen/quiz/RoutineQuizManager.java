/*
 * Static answer state for the three-question routine quiz: -1 means unanswered, and question 3
 * uses a list. resetQuizData returns every field to that start state, clearing the lists in place.
 */
package com.talvafen.quiz;

import java.util.ArrayList;

public class RoutineQuizManager {

    public static int questionOneAnswer = -1;
    public static int questionTwoAnswer = -1;
    public static ArrayList<Integer> questionThreeAnswer = new ArrayList<>();

    public static int q1aText= -1;
    public static int q2aText= -1;
    public static ArrayList<Integer> q3aTexts = new ArrayList<>();

    public RoutineQuizManager() {

    }

    public static void resetQuizData() {
        questionOneAnswer = -1;
        questionTwoAnswer = -1;
        questionThreeAnswer.clear();

        q1aText= -1;
        q2aText= -1;
        q3aTexts.clear();
    }
}
