/*
 * Converts a JSON array of strings, such as ["a", "b"], into a RealmList with one VideoTagRealm
 * per element, keeping array order.
 */
package com.talvafen.network.gson.adapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.talvafen.models.VideoTagRealm;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class VideoTagRealmListDeserializer implements JsonDeserializer<RealmList<VideoTagRealm>> {

    @Override
    public RealmList<VideoTagRealm> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        RealmList<VideoTagRealm> tags = new RealmList<>();

        // getAsJsonArray throws IllegalStateException when the element is not an array, so a lone
        // string fails rather than becoming a one-tag list.
        JsonArray jsonArray = json.getAsJsonArray();

        for (JsonElement item : jsonArray) {
            // getAsString also turns a number 5 into "5"; a JSON null or object element makes it
            // throw.
            String tag = item.getAsString();
            VideoTagRealm videoTag = new VideoTagRealm(tag);
            tags.add(videoTag);
        }

        return tags;
    }
}
