/*
 * Models a titled group of questions from the network and converts it into a DBQuestionsGroup.
 * Each NetworkQuestion is mapped through its own toDatabaseModel, and list order is kept.
 */
package com.talvafen.data.models.questionaires.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.questionaires.db.DBQuestion;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroup;

import java.util.ArrayList;
import java.util.List;

public class NetworkQuestionsGroup implements NetworkModel {
    public String title;
    public int totalQuestions;
    public List<NetworkQuestion> questions;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBQuestionsGroup questionsGroup = new DBQuestionsGroup();

        questionsGroup.title = title;
        // totalQuestions is copied as received and is not computed from the size of questions.
        questionsGroup.totalQuestions = totalQuestions;

        // A null list leaves the database group's questions unassigned rather than set to an empty
        // list.
        if (questions != null) {
            List<DBQuestion> dbQuestions = new ArrayList<>();

            for (NetworkQuestion networkQuestion : questions) {
                dbQuestions.add((DBQuestion) networkQuestion.toDatabaseModel());
            }
            questionsGroup.questions = dbQuestions;
        }

        return questionsGroup;
    }
}
