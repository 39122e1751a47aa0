/*
 * Keeps a UserFollowRequest in one Room text column: toJson writes it with Parser.toJson and
 * fromJson rebuilds it with parseUserFollowRequest.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.models.follow.domain.UserFollowRequest;

public class UserFollowRequestConverter {

    @TypeConverter
    public static String toJson(final UserFollowRequest values) {
        return Parser.getInstance().toJson(values);
    }

    @TypeConverter
    public static UserFollowRequest fromJson(final String value) {
        return Parser.getInstance().parseUserFollowRequest(value);
    }
}
