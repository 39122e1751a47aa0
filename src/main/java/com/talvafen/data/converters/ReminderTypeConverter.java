/*
 * Room converter for ReminderType that writes the constant through Parser.toJson and reads the
 * stored text back with parseReminderType, so stored rows depend on that format.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.ReminderType;

public class ReminderTypeConverter {
    @TypeConverter
    public static String fromEnumToString(final ReminderType value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static ReminderType fromStringToEnum(final String value) {
        return Parser.getInstance().parseReminderType(value);
    }
}
