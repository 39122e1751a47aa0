/*
 * Lets Room keep a List<Integer> in one text column: the list is written with Parser.toJson and
 * read back by parseListInteger.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;

import java.util.List;

public class ListIntegerConverter {

    @TypeConverter
    public static String toJson(final List<Integer> values) {
        return Parser.getInstance().toJson(values);
    }

    @TypeConverter
    public static List<Integer> fromJson(final String value) {
        return Parser.getInstance().parseListInteger(value);
    }
}
