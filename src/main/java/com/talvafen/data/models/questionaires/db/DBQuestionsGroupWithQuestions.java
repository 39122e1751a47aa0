/*
 * Pairs one DBQuestionsGroup with a list of its DBQuestion records.
 */
package com.talvafen.data.models.questionaires.db;

import java.util.List;

public class DBQuestionsGroupWithQuestions {
    public DBQuestionsGroup questionsGroup;

    public List<DBQuestion> questions;
}
