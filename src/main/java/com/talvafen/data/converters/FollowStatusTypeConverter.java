/*
 * Room converter for FollowStatusType: the column holds whatever Parser.toJson emits for the
 * constant, and parseFollowStatusType turns that text back into the enum.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FollowStatusType;

public class FollowStatusTypeConverter {

    @TypeConverter
    public static String fromEnumToString(final FollowStatusType value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static FollowStatusType fromStringToEnum(final String value) {
        return Parser.getInstance().parseFollowStatusType(value);
    }
}
