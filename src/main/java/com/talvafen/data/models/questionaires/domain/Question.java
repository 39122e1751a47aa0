package com.talvafen.data.models.questionaires.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.QuestionSubType;
import com.talvafen.data.enums.QuestionType;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.db.DBNestedQuestion;
import com.talvafen.data.models.questionaires.db.DBQuestion;
import com.talvafen.data.models.questionaires.network.NetworkQuestion;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Question implements DomainModel {
    public int id;

    public QuestionType type;

    public String title;

    public String subtitle;

    public int columns;

    public QuestionSubType subType;

    public boolean isOptional;

    public int startsAt;

    public int endsAt;

    public int totalSteps;

    public List<String> stepLabels;

    public int maxChars;

    public String placeholder;

    public int defaultValue;

    public String label;

    public Image addImage;

    public Image subImage;

    public Answers answers;

    public QuestionnaireCategory category;

    public boolean isNested;

    public NestedQuestion nestedQuestion;

    /**
     * toNetworkModel sends this together with the id, but toDatabaseModel does not store it.
     */
    public SelectedAnswer selectedAnswer;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkQuestion networkQuestion = new NetworkQuestion();
        networkQuestion.id = this.id;
        networkQuestion.selectedAnswer = this.selectedAnswer;
        return networkQuestion;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBQuestion dbQuestion = new DBQuestion();
        // The key is the id, an underscore and the category constant's name in lower case. For
        // example, id 7 with a constant named ABC gives "7_abc". Locale.US keeps the lowercasing
        // independent of the default locale; in a Turkish locale "I" would otherwise become a
        // dotless i. category must be non-null, or this line throws NullPointerException.
        dbQuestion.key = id + "_" + category.name().toLowerCase(Locale.US);
        dbQuestion.id = this.id;
        dbQuestion.type = this.type;
        dbQuestion.title = this.title;
        dbQuestion.subtitle = this.subtitle;
        dbQuestion.columns = this.columns;
        dbQuestion.subType = this.subType;
        dbQuestion.isOptional = this.isOptional;
        dbQuestion.startsAt = this.startsAt;
        dbQuestion.endsAt = this.endsAt;
        dbQuestion.totalSteps = this.totalSteps;
        dbQuestion.stepLabels = this.stepLabels;
        dbQuestion.maxChars = this.maxChars;
        dbQuestion.placeholder = this.placeholder;
        dbQuestion.defaultValue = this.defaultValue;
        dbQuestion.label = this.label;
        // Images and answers are stored as JSON text, which DBQuestion.toDomainModel parses back.
        dbQuestion.addImage = Parser.getInstance().toJson(this.addImage);
        dbQuestion.subImage = Parser.getInstance().toJson(this.subImage);
        dbQuestion.isNested = this.isNested;
        // A null nested link is stored as null.
        dbQuestion.nestedQuestion = this.nestedQuestion != null ? (DBNestedQuestion) this.nestedQuestion.toDatabaseModel() : null;
        dbQuestion.answers = Parser.getInstance().toJson(this.answers);
        dbQuestion.category = this.category;
        return dbQuestion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Question question = (Question) o;
        return id == question.id
                && category == question.category;
    }

    @Override
    public int hashCode() {
        // This hashes only id while equals also checks category. The contract still holds, because
        // equal questions share an id, but questions with the same id in different categories get
        // the same hash.
        return Objects.hash(id);
    }
}
