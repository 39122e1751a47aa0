/*
 * Stores TimeOfDay as its lowercased constant name and restores it with valueOf on the uppercased
 * text; Locale.US keeps the case mapping independent of device locale.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.enums.TimeOfDay;

import java.util.Locale;

public class TimeOfDayConverter {

    @TypeConverter
    public static String fromEnumToString(final TimeOfDay value) {
        return value.name().toLowerCase(Locale.US);
    }

    @TypeConverter
    public static TimeOfDay fromStringToEnum(final String value) {
        return TimeOfDay.valueOf(value.toUpperCase(Locale.US));
    }
}
