/*
 * Lets Room store an Answers object as a text column: toJson writes it through the shared Parser
 * and fromJson reads it back with parseAnswers.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.models.questionaires.domain.Answers;

public class AnswersConverter {

    @TypeConverter
    public static String toJson(final Answers value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static Answers fromJson(final String value) {
        return Parser.getInstance().parseAnswers(value);
    }
}
