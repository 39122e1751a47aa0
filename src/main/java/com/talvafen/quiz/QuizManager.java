/*
 * Holds the quiz answers in static fields shared across the whole process, so they survive page
 * changes and new activity instances until resetQuizData runs. A value of -1 means unanswered for
 * single-answer questions. Questions 4 and 9 keep lists for several choices, and the q..aText
 * fields follow the same shapes.
 */
package com.talvafen.quiz;

import java.util.ArrayList;

public class QuizManager {

    public static int questionOneAnswer = -1;
    public static int questionThreeAnswer= -1;
    public static int questionTwoAnswer = -1;
    public static ArrayList<Integer> questionFourAnswer = new ArrayList<>();
    public static int questionFiveAnswer= -1;
    public static int questionSixAnswer= -1;
    public static int questionSevenAnswer= -1;
    public static int questionEightAnswer= -1;
    public static ArrayList<Integer> questionNineAnswer = new ArrayList<>();

    public static int q2aText= -1;
    public static int q3aText = -1;
    public static ArrayList<Integer> q4aTexts = new ArrayList<>();
    public static int q5aText = -1;
    public static int q6aText= -1;
    public static int q7aText= -1;
    public static int q8aText= -1;
    public static ArrayList<Integer> q9aTexts = new ArrayList<>();

    public QuizManager() {

    }

    /**
     * Lists are cleared in place rather than replaced, so any code holding a reference to them
     * sees them empty.
     */
    public static void resetQuizData() {
        questionOneAnswer = -1;
        questionTwoAnswer = -1;
        questionThreeAnswer= -1;
        questionFourAnswer.clear();
        questionFiveAnswer= -1;
        questionSixAnswer= -1;
        questionSevenAnswer= -1;
        questionEightAnswer= -1;
        questionNineAnswer.clear();

        q2aText= -1;
        q3aText = -1;
        q4aTexts.clear();
        q5aText = -1;
        q6aText= -1;
        q7aText= -1;
        q8aText= -1;
        q9aTexts.clear();
    }
}
