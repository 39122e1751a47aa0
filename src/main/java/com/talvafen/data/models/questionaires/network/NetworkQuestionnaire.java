/*
 * Represents a questionnaire received from the network and builds a DBQuestionnaire from it. The
 * id, category and timestamps are copied straight across. Each question group is converted through
 * NetworkQuestionsGroup.toDatabaseModel, which in turn converts its questions, so one call maps
 * the whole tree.
 */
package com.talvafen.data.models.questionaires.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.db.DBQuestionnaire;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroup;

import java.util.ArrayList;
import java.util.List;

public class NetworkQuestionnaire implements NetworkModel {
    public int id;
    public QuestionnaireCategory category;
    public String createdAt;
    public String updatedAt;
    /**
     * The JSON key questions holds groups of questions, not individual questions.
     */
    @SerializedName("questions")
    public List<NetworkQuestionsGroup> questionsGroups;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBQuestionnaire questionnaire = new DBQuestionnaire();

        questionnaire.id = id;
        questionnaire.category = category;
        questionnaire.createdAt = createdAt;
        questionnaire.updatedAt = updatedAt;

        // When the groups are null, questionsGroups on the database model is never assigned and no
        // empty list is created.
        if (questionsGroups != null) {
            List<DBQuestionsGroup> groups = new ArrayList<>();

            for (NetworkQuestionsGroup networkQuestionsGroup : questionsGroups) {
                groups.add((DBQuestionsGroup) networkQuestionsGroup.toDatabaseModel());
            }
            questionnaire.questionsGroups = groups;
        }

        return questionnaire;
    }
}
