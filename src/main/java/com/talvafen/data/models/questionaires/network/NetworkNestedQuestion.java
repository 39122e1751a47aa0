/*
 * Holds a nested-question link received from the network and turns it into a DBNestedQuestion row.
 */
package com.talvafen.data.models.questionaires.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.questionaires.db.DBNestedQuestion;

public class NetworkNestedQuestion implements NetworkModel {
    public int choiceId;
    public int id;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBNestedQuestion nestedQuestion = new DBNestedQuestion();
        nestedQuestion.choiceId = choiceId;
        // The network id is stored as nestedQuestionId; choiceId is copied unchanged.
        nestedQuestion.nestedQuestionId = id;

        return nestedQuestion;
    }
}
