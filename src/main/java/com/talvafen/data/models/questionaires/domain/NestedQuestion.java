/*
 * Domain form of a nested-question link, made of an id and a choice id. It converts to both its
 * network and database forms, copying the same two values each way.
 */
package com.talvafen.data.models.questionaires.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.questionaires.db.DBNestedQuestion;
import com.talvafen.data.models.questionaires.network.NetworkNestedQuestion;

public class NestedQuestion implements DomainModel {
    public int id;

    public int choiceId;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkNestedQuestion nestedQuestion = new NetworkNestedQuestion();
        nestedQuestion.id = this.id;
        nestedQuestion.choiceId = this.choiceId;
        return nestedQuestion;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBNestedQuestion dbNestedQuestion = new DBNestedQuestion();
        dbNestedQuestion.nestedQuestionId = this.id;
        dbNestedQuestion.choiceId = this.choiceId;
        return dbNestedQuestion;
    }
}
