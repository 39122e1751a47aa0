/*
 * Stores Gender in Room as its ordinal, so reordering Gender's constants would change what
 * existing rows mean.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.enums.Gender;

public class GenderConverter {
    @TypeConverter
    public static int fromEnumToInt(final Gender value) {
        // Null becomes 0, which reads back as FEMALE.
        return value != null ? value.ordinal() : 0;
    }

    @TypeConverter
    public static Gender fromIntToEnum(final int value) {
        // An int outside 0..2 throws ArrayIndexOutOfBoundsException.
        return Gender.values()[value];
    }
}
