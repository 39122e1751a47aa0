/*
 * Plain holder for one questionnaire entry with its category and date strings, with no conversion
 * logic.
 */
package com.talvafen.data.models.questionaires.db;

import com.talvafen.data.enums.QuestionnaireCategory;

public class DBQuestionnaireMonthQueryData {
    public int id;
    public int questionnaireId;
    public QuestionnaireCategory category;
    public String valueDate;
    public String createdAt;
    public String createdDate;
}
