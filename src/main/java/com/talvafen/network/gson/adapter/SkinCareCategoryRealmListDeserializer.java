/*
 * Turns one JSON string of comma-separated integer ids, such as "2,5,9", into a RealmList of three
 * SkinCareCategoryRealm objects built from 2, 5 and 9, for use as a Gson JsonDeserializer.
 */
package com.talvafen.network.gson.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.talvafen.models.products.SkinCareCategoryRealm;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class SkinCareCategoryRealmListDeserializer implements JsonDeserializer<RealmList<SkinCareCategoryRealm>> {

    @Override
    public RealmList<SkinCareCategoryRealm> deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        RealmList<SkinCareCategoryRealm> categories = new RealmList<>();

        try {
            // getAsJsonPrimitive throws if the element is an array or object; a JSON number such
            // as 4 reads as the string "4" and gives one element.
            String jsonString = json.getAsJsonPrimitive().getAsString();
            // An empty string means no categories, not a malformed id.
            if (jsonString.isEmpty()) {
                return categories;
            }
            // split does not trim, so "2, 5" yields " 5", which Integer.valueOf rejects; a
            // trailing comma as in "2,5," is dropped by split, but "2,,5" gives an empty id that
            // fails.
            List<String> ids = Arrays.asList(jsonString.split(","));

            for (String id : ids) {
                // A NumberFormatException stops the loop and is rethrown below as a
                // JsonParseException.
                categories.add(new SkinCareCategoryRealm(Integer.valueOf(id)));
            }
        } catch (NumberFormatException e) {
            throw new JsonParseException(e);
        }

        return categories;
    }
}
