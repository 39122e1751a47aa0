/*
 * Stores QuestionType as its lowercased constant name, e.g. SINGLE_CHOICE as "single_choice";
 * neither direction checks for null, so null throws NullPointerException.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.enums.QuestionType;

import java.util.Locale;

public class QuestionTypeConverter {

    @TypeConverter
    public static String fromEnumToString(final QuestionType value) {
        return value.name().toLowerCase(Locale.US);
    }

    @TypeConverter
    public static QuestionType fromStringToEnum(final String value) {
        return QuestionType.valueOf(value.toUpperCase(Locale.US));
    }
}
