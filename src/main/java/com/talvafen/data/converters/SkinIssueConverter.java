/*
 * Stores SkinIssue as its lowercased constant name using Locale.US so the text does not depend on
 * the device locale; null writes null, and null or "" reads as null.
 */
package com.talvafen.data.converters;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.talvafen.data.enums.SkinIssue;

import java.util.Locale;

public class SkinIssueConverter {

    @TypeConverter
    public static String fromEnumToString(final SkinIssue value) {
        return value != null ? value.name().toLowerCase(Locale.US) : null;
    }

    @TypeConverter
    public static SkinIssue fromStringToEnum(final String value) {
        return !TextUtils.isEmpty(value) ? SkinIssue.valueOf(value.toUpperCase(Locale.US)) : null;
    }
}
