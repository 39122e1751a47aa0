package com.talvafen.data.models.questionaires.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.QuestionSubType;
import com.talvafen.data.enums.QuestionType;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.domain.NestedQuestion;
import com.talvafen.data.models.questionaires.domain.Question;

import java.util.List;

public class DBQuestion implements DatabaseModel {
    public String key;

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

    public String addImage;

    public String subImage;

    public boolean isNested;

    public DBNestedQuestion nestedQuestion;

    public String answers;

    public QuestionnaireCategory category;

    @Override
    public DomainModel toDomainModel() {
        Question question = new Question();
        question.id = this.id;
        question.type = this.type;
        question.title = this.title;
        question.subtitle = this.subtitle;
        question.columns = this.columns;
        question.subType = this.subType;
        question.isOptional = this.isOptional;
        question.startsAt = this.startsAt;
        question.endsAt = this.endsAt;
        question.totalSteps = this.totalSteps;
        question.stepLabels = this.stepLabels;
        question.maxChars = this.maxChars;
        question.placeholder = this.placeholder;
        question.defaultValue = this.defaultValue;
        question.label = this.label;
        question.addImage = Parser.getInstance().parseImage(this.addImage);
        question.subImage = Parser.getInstance().parseImage(this.subImage);
        question.isNested = this.isNested;
        // A null nested link stays null rather than becoming an empty NestedQuestion.
        question.nestedQuestion = this.nestedQuestion != null ? (NestedQuestion) this.nestedQuestion.toDomainModel() : null;
        question.answers = Parser.getInstance().parseAnswers(this.answers);
        return question;
    }
}
