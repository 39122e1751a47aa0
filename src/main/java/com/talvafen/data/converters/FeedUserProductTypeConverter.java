/*
 * Room converter for FeedUserProductType: writing goes through Parser.toJson and reading through
 * parseFeedUserProductType, so stored rows stay readable only while both Parser calls match.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FeedUserProductType;

public class FeedUserProductTypeConverter {

    @TypeConverter
    public static String fromEnumToString(final FeedUserProductType value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static FeedUserProductType fromStringToEnum(final String value) {
        return Parser.getInstance().parseFeedUserProductType(value);
    }
}
