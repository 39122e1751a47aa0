/*
 * Lets Room keep a List<String> in one text column, written with Parser.toJson and read back
 * through parseListString.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;

import java.util.List;

public class ListStringConverter {

    @TypeConverter
    public static String toJson(final List<String> values) {
        return Parser.getInstance().toJson(values);
    }

    @TypeConverter
    public static List<String> fromJson(final String value) {
        return Parser.getInstance().parseListString(value);
    }
}
