/*
 * Stores AppNotificationType in Room as the text Parser.toJson produces and rebuilds it with
 * parseAppNotificationType, so both Parser methods must agree on one format.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.AppNotificationType;

public class AppNotificationTypeConverter {

    @TypeConverter
    public static String fromEnumToString(final AppNotificationType value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static AppNotificationType fromStringToEnum(final String value) {
        return Parser.getInstance().parseAppNotificationType(value);
    }
}
