package com.talvafen.data.models.questionaires.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.domain.QuestionsGroup;

import java.util.ArrayList;
import java.util.List;

public class DBQuestionsGroup implements DatabaseModel {
    /**
     * key and ordinal are not carried into the domain QuestionsGroup, and
     * QuestionsGroup.toDatabaseModel does not set them.
     */
    public String key;

    public int ordinal;

    public String title;

    public int totalQuestions;

    public List<DBQuestion> questions;

    @Override
    public DomainModel toDomainModel() {
        QuestionsGroup questionsGroup = new QuestionsGroup();
        questionsGroup.title = this.title;
        questionsGroup.totalQuestions = this.totalQuestions;
        // A null question list leaves the domain group's list null.
        if (this.questions != null) {
            List<Question> domainQuestions = new ArrayList<>();
            for (DBQuestion dbQuestion : this.questions) {
                domainQuestions.add((Question) dbQuestion.toDomainModel());
            }
            questionsGroup.questions = domainQuestions;
        }
        return questionsGroup;
    }
}
