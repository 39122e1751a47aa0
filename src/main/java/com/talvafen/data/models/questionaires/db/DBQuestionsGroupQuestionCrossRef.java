/*
 * Links a question group's string key to a question's string key.
 */
package com.talvafen.data.models.questionaires.db;

public class DBQuestionsGroupQuestionCrossRef {
    public String questionsGroupKey;
    public String questionKey;
}
