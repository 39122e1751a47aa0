/*
 * Stores FeedType in a Room column as Parser.toJson text; parseFeedType reverses it, so the two
 * Parser calls must keep one matching format.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FeedType;

public class FeedTypeConverter {

    @TypeConverter
    public static String fromEnumToString(final FeedType value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static FeedType fromStringToEnum(final String value) {
        return Parser.getInstance().parseFeedType(value);
    }
}
