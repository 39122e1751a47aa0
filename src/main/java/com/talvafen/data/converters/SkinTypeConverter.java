/*
 * Room converter for SkinType: values go out through Parser.toJson and come back through
 * parseSkinType, which must accept that same text.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.SkinType;

public class SkinTypeConverter {

    @TypeConverter
    public static String fromEnumToString(final SkinType value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static SkinType fromStringToEnum(final String value) {
        return Parser.getInstance().parseSkinType(value);
    }
}
