/*
 * Links a questionnaire id to a question group through the group's string key.
 */
package com.talvafen.data.models.questionaires.db;

public class DBQuestionnaireQuestionsGroupCrossRef {
    public int questionnaireId;

    public String questionsGroupKey;
}
