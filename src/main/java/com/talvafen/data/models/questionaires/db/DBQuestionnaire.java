package com.talvafen.data.models.questionaires.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.questionaires.domain.QuestionsGroup;

import java.util.ArrayList;
import java.util.List;

public class DBQuestionnaire implements DatabaseModel {
    public int id;

    public List<DBQuestionsGroup> questionsGroups;

    public String createdAt;

    public String updatedAt;

    public QuestionnaireCategory category;

    @Override
    public Questionnaire toDomainModel() {
        Questionnaire questionnaire = new Questionnaire();
        questionnaire.id = this.id;
        questionnaire.category = this.category;
        questionnaire.createdAt = this.createdAt;
        questionnaire.updatedAt = this.updatedAt;
        // When the group list is null, the domain questionnaire's groups stay null. An empty list
        // gives an empty list.
        if (this.questionsGroups != null) {
            List<QuestionsGroup> questionsGroups = new ArrayList<>();
            for (DBQuestionsGroup dbQuestionsGroup : this.questionsGroups) {
                questionsGroups.add((QuestionsGroup) dbQuestionsGroup.toDomainModel());
            }
            questionnaire.questionsGroups = questionsGroups;
        }
        return questionnaire;
    }
}
