/*
 * Domain form of a questionnaire. It converts to a network form carrying the id and groups, and to
 * a database form carrying the id, category, timestamps and groups. Each conversion walks the
 * group list in order and delegates to QuestionsGroup, which delegates to Question, so one call
 * converts the whole tree. Equality and hashing both use id together with category.
 */
package com.talvafen.data.models.questionaires.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.db.DBQuestionnaire;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroup;
import com.talvafen.data.models.questionaires.network.NetworkQuestionnaire;
import com.talvafen.data.models.questionaires.network.NetworkQuestionsGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Questionnaire implements DomainModel {
    public int id;

    public List<QuestionsGroup> questionsGroups;

    public String createdAt;

    public String updatedAt;

    public QuestionnaireCategory category;

    /**
     * None of the three userQuestionnaireAnswers fields is copied into either the network or the
     * database form.
     */
    public int userQuestionnaireAnswersId;

    public String userQuestionnaireAnswersCreatedAt;

    public String userQuestionnaireAnswersValueDate;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkQuestionnaire networkQuestionnaire = new NetworkQuestionnaire();
        networkQuestionnaire.id = this.id;
        // A null group list stays null in the result, while an empty list yields an empty list.
        if (this.questionsGroups != null) {
            List<NetworkQuestionsGroup> networkQuestionsGroups = new ArrayList<>();
            for (QuestionsGroup questionsGroup : this.questionsGroups) {
                networkQuestionsGroups.add((NetworkQuestionsGroup) questionsGroup.toNetworkModel());
            }
            networkQuestionnaire.questionsGroups = networkQuestionsGroups;
        }
        return networkQuestionnaire;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBQuestionnaire dbQuestionnaire = new DBQuestionnaire();
        dbQuestionnaire.id = this.id;
        dbQuestionnaire.category = this.category;
        dbQuestionnaire.createdAt = this.createdAt;
        dbQuestionnaire.updatedAt = this.updatedAt;
        // The same null rule applies here. Each group's questions are converted too, so every
        // Question needs a non-null category to build its key.
        if (this.questionsGroups != null) {
            List<DBQuestionsGroup> dbQuestionsGroups = new ArrayList<>();
            for (QuestionsGroup questionsGroup : this.questionsGroups) {
                dbQuestionsGroups.add((DBQuestionsGroup) questionsGroup.toDatabaseModel());
            }
            dbQuestionnaire.questionsGroups = dbQuestionsGroups;
        }
        return dbQuestionnaire;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Questionnaire questionnaire = (Questionnaire) o;
        return id == questionnaire.id
                && category == questionnaire.category;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, category);
    }
}
