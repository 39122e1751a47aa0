/*
 * Maps an Answers object to and from Room text through Parser.toJson and parseAnswers, the same
 * pair of calls AnswersConverter makes.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.models.questionaires.domain.Answers;

public class InsightThumbnailConverter {

    @TypeConverter
    public static String toJson(final Answers value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static Answers fromJson(final String value) {
        return Parser.getInstance().parseAnswers(value);
    }
}
