/*
 * Stores QuestionSubType as its lowercased constant name, so TEXT_WITH_IMAGE becomes
 * "text_with_image", matching its Gson name; null passes through unchanged in both directions.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.enums.QuestionSubType;

import java.util.Locale;

public class QuestionSubTypeConverter {

    @TypeConverter
    public static String fromEnumToString(final QuestionSubType value) {
        return value != null ? value.name().toLowerCase(Locale.US) : null;
    }

    @TypeConverter
    public static QuestionSubType fromStringToEnum(final String value) {
        // Any other non-null text throws IllegalArgumentException from valueOf.
        return value != null ? QuestionSubType.valueOf(value.toUpperCase(Locale.US)) : null ;
    }
}
