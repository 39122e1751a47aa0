/*
 * Stored record of one user's answer to one question of a questionnaire. The answer is kept as a
 * string, alongside the category and date strings.
 */
package com.talvafen.data.models.questionaires.db;

import com.talvafen.data.enums.QuestionnaireCategory;

public class DBUserQuestionnaireAnswer {
    public int id;

    public int userId;

    public int questionnaireId;

    public int questionId;

    public String questionsGroupTitle;

    public String selectedAnswer;

    public QuestionnaireCategory category;

    public String createdAt;

    public String valueDate;
}
