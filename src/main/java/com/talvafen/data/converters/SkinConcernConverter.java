/*
 * Keeps a SkinConcern object in one Room text column, serialized with Parser.toJson and parsed
 * back with parseSkinConcern.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.models.users.domain.SkinConcern;

public class SkinConcernConverter {

    @TypeConverter
    public static String fromObjectToString(final SkinConcern value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static SkinConcern fromStringToObject(final String value) {
        return Parser.getInstance().parseSkinConcern(value);
    }
}
