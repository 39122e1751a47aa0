/*
 * Stores InsightType in Room as Parser.toJson output and restores it with parseInsightType, so
 * changing either Parser method affects rows already stored.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.InsightType;

public class InsightTypeConverter {
    @TypeConverter
    public static String fromEnumToString(final InsightType value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static InsightType fromStringToEnum(final String value) {
        return Parser.getInstance().parseInsightType(value);
    }
}
