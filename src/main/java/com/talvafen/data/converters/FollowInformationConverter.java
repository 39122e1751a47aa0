/*
 * Room converter for FollowDetail objects: fromEnumToString serializes one through Parser.toJson
 * and fromStringToEnum parses the stored text back with parseFollowDetail.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.models.follow.domain.FollowDetail;

public class FollowInformationConverter {

    @TypeConverter
    public static String fromEnumToString(final FollowDetail value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static FollowDetail fromStringToEnum(final String value) {
        return Parser.getInstance().parseFollowDetail(value);
    }
}
