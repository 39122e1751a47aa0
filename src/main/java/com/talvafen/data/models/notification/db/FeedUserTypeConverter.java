package com.talvafen.data.models.notification.db;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.models.feed.domain.FeedUser;

/**
 * Stores the notification's acting FeedUser as Parser JSON text and reads it back through
 * parseFeedUser.
 */
public class FeedUserTypeConverter {

    @TypeConverter
    public static String toJson(final FeedUser value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static FeedUser fromJson(final String value) {
        return Parser.getInstance().parseFeedUser(value);
    }
}
