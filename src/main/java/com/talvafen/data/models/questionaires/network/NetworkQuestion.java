/*
 * Holds one questionnaire question as deserialized from the network and maps it onto a DBQuestion
 * for local storage. Most fields are copied one-to-one. The image and answer objects are flattened
 * to JSON strings through the shared Parser instance, and the nested link is converted by
 * delegating to NetworkNestedQuestion.toDatabaseModel.
 */
package com.talvafen.data.models.questionaires.network;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.QuestionSubType;
import com.talvafen.data.enums.QuestionType;
import com.talvafen.data.models.questionaires.db.DBNestedQuestion;
import com.talvafen.data.models.questionaires.db.DBQuestion;
import com.talvafen.data.models.questionaires.domain.Answers;
import com.talvafen.data.models.questionaires.domain.Image;
import com.talvafen.data.models.questionaires.domain.SelectedAnswer;

import java.util.List;

public class NetworkQuestion implements NetworkModel{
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
    /**
     * The JSON key is default, which is a Java keyword, so Gson maps it onto defaultValue instead.
     */
    @SerializedName("default")
    public int defaultValue;
    public String label;
    public Image addImage;
    public Image subImage;
    public boolean isNested;
    public NetworkNestedQuestion nestedQuestion;
    public Answers answers;
    public SelectedAnswer selectedAnswer;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBQuestion dbQuestion = new DBQuestion();

        dbQuestion.id = id;
        dbQuestion.type = type;
        dbQuestion.title = title;
        dbQuestion.subtitle = subtitle;
        dbQuestion.columns = columns;
        dbQuestion.subType = subType;
        dbQuestion.isOptional = isOptional;
        dbQuestion.startsAt = startsAt;
        dbQuestion.endsAt = endsAt;
        dbQuestion.totalSteps = totalSteps;
        dbQuestion.stepLabels = stepLabels;
        dbQuestion.maxChars = maxChars;
        dbQuestion.placeholder = placeholder;
        dbQuestion.defaultValue = defaultValue;
        dbQuestion.label = label;
        // Both image objects are stored on the database row as JSON text rather than as objects.
        dbQuestion.addImage = Parser.getInstance().toJson(addImage);
        dbQuestion.subImage = Parser.getInstance().toJson(subImage);
        dbQuestion.isNested = isNested;
        // A null nested question stays null. Otherwise the cast holds because
        // NetworkNestedQuestion.toDatabaseModel always builds a DBNestedQuestion.
        dbQuestion.nestedQuestion = nestedQuestion != null ? (DBNestedQuestion) nestedQuestion.toDatabaseModel() : null;
        // Answers are flattened to a JSON string in the same way as the images.
        dbQuestion.answers = Parser.getInstance().toJson(answers);

        return dbQuestion;
    }
}
