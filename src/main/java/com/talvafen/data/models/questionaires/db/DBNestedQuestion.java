/*
 * Database form of a nested-question link, which converts back to the domain NestedQuestion.
 */
package com.talvafen.data.models.questionaires.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.models.questionaires.domain.NestedQuestion;

public class DBNestedQuestion implements DatabaseModel {
    public int nestedQuestionId;

    public int choiceId;

    @Override
    public DomainModel toDomainModel() {
        NestedQuestion nestedQuestion = new NestedQuestion();
        // The stored nestedQuestionId becomes the domain id field, and
        // NestedQuestion.toDatabaseModel maps it the other way.
        nestedQuestion.id = this.nestedQuestionId;
        nestedQuestion.choiceId = this.choiceId;
        return nestedQuestion;
    }
}
