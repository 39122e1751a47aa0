/*
 * Domain form of a titled group of questions. It converts to network and database forms by
 * converting each question in list order. The network form carries only the questions, while the
 * database form also keeps the title and question count. Groups are identified by title alone.
 */
package com.talvafen.data.models.questionaires.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.questionaires.db.DBQuestion;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroup;
import com.talvafen.data.models.questionaires.network.NetworkQuestion;
import com.talvafen.data.models.questionaires.network.NetworkQuestionsGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuestionsGroup implements DomainModel {
    public String title;

    public int totalQuestions;

    public List<Question> questions;

    @Override
    public NetworkModel toNetworkModel() {
        // title and totalQuestions are not sent, and each NetworkQuestion carries only an id and a
        // selected answer.
        NetworkQuestionsGroup networkQuestionsGroup = new NetworkQuestionsGroup();
        if (this.questions != null) {
            List<NetworkQuestion> networkQuestions = new ArrayList<>();
            for (Question question : this.questions) {
                networkQuestions.add((NetworkQuestion) question.toNetworkModel());
            }
            networkQuestionsGroup.questions = networkQuestions;
        }
        return networkQuestionsGroup;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBQuestionsGroup dbQuestionsGroup = new DBQuestionsGroup();
        dbQuestionsGroup.title = this.title;
        dbQuestionsGroup.totalQuestions = this.totalQuestions;
        // A null question list stays null. Each question's database key needs its category set.
        if (this.questions != null) {
            List<DBQuestion> dbQuestions = new ArrayList<>();
            for (Question question : this.questions) {
                dbQuestions.add((DBQuestion) question.toDatabaseModel());
            }
            dbQuestionsGroup.questions = dbQuestions;
        }
        return dbQuestionsGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuestionsGroup that = (QuestionsGroup) o;
        // title must be non-null on this group, or equals throws NullPointerException. Groups with
        // equal titles are equal whatever questions they hold.
        return title.equals(that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title);
    }
}
