/*
 * Gson adapter that turns a Realm list of Tag objects into a JSON array and back. Each element is
 * handed to the context, so Tag's own Gson mapping applies, and element order is kept both ways.
 */
package com.talvafen.models.converter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class TagRealmListConverter implements JsonSerializer<RealmList<Tag>>, JsonDeserializer<RealmList<Tag>> {

    @Override
    public JsonElement serialize(RealmList<Tag> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        for (Tag tag : src) {
            array.add(context.serialize(tag));
        }
        return array;
    }

    @Override public RealmList<Tag> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        RealmList<Tag> list = new RealmList<>();
        // getAsJsonArray throws if the JSON is not an array; an empty array yields an empty list.
        for (JsonElement element : json.getAsJsonArray()) {
            list.add(context.deserialize(element, Tag.class));
        }
        return list;
    }
}
