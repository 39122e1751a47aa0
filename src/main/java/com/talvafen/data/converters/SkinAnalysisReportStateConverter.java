/*
 * Stores SkinAnalysisReportState as its lowercased constant name; null is written as null, and on
 * read both null and the empty string give null.
 */
package com.talvafen.data.converters;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.talvafen.data.enums.SkinAnalysisReportState;

import java.util.Locale;

public class SkinAnalysisReportStateConverter {

    @TypeConverter
    public static String fromEnumToString(final SkinAnalysisReportState value) {
        return value != null ? value.name().toLowerCase(Locale.US) : null;
    }

    @TypeConverter
    public static SkinAnalysisReportState fromStringToEnum(final String value) {
        // Non-empty text that matches no constant after uppercasing throws
        // IllegalArgumentException.
        return !TextUtils.isEmpty(value) ? SkinAnalysisReportState.valueOf(value.toUpperCase(Locale.US)) : null;
    }
}
