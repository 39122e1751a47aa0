/*
 * Stores StashProductType as its lowercased name and uppercases it back for valueOf; null throws
 * NullPointerException and unknown text throws IllegalArgumentException.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.enums.StashProductType;

import java.util.Locale;

public class StashProductTypeConverter {

    @TypeConverter
    public static String fromEnumToString(final StashProductType value) {
        return value.name().toLowerCase(Locale.US);
    }

    @TypeConverter
    public static StashProductType fromStringToEnum(final String value) {
        return StashProductType.valueOf(value.toUpperCase(Locale.US));
    }
}
