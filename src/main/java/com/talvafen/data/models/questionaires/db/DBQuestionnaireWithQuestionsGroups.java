/*
 * Pairs one DBQuestionnaire with a list of its DBQuestionsGroup records.
 */
package com.talvafen.data.models.questionaires.db;

import java.util.List;

public class DBQuestionnaireWithQuestionsGroups {
    public DBQuestionnaire questionnaire;

    public List<DBQuestionsGroup> questionsGroups;
}
