/*
 * Keeps a SelfiePhoto object in a single Room text column, serialized by Parser.toJson and rebuilt
 * on read by parseSelfiePhoto.
 */
package com.talvafen.data.converters;

import androidx.room.TypeConverter;

import com.talvafen.data.base.Parser;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

public class SelfiePhotoConverter {

    @TypeConverter
    public static String fromObjectToString(final SelfiePhoto value) {
        return Parser.getInstance().toJson(value);
    }

    @TypeConverter
    public static SelfiePhoto fromStringToObject(final String value) {
        return Parser.getInstance().parseSelfiePhoto(value);
    }
}
