/*
 * Stores QuestionnaireCategory as its lowercased name, e.g. SKINLOG as "skinlog", and rebuilds it
 * with valueOf after uppercasing; null or unknown text throws.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.enums.QuestionnaireCategory;

import java.util.Locale;

public class QuestionnaireCategoryConverter {

    @TypeConverter
    public static String fromEnumToString(final QuestionnaireCategory value) {
        return value.name().toLowerCase(Locale.US);
    }

    @TypeConverter
    public static QuestionnaireCategory fromStringToEnum(final String value) {
        return QuestionnaireCategory.valueOf(value.toUpperCase(Locale.US));
    }
}
