/*
 * Reads a JSON array of integer ids, such as [3, 8], into a RealmList of two ProductTypeRealm
 * objects built from 3 and 8, for use as a Gson TypeAdapter.
 */
package com.talvafen.network.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.talvafen.models.products.ProductTypeRealm;

import io.realm.RealmList;

import java.io.IOException;

public class ProductTypeRealmListTypeAdapter extends TypeAdapter<RealmList<ProductTypeRealm>> {

    @Override
    public RealmList<ProductTypeRealm> read(JsonReader in) throws IOException {
        RealmList<ProductTypeRealm> categories = new RealmList<>();

        // A non-array token, including null, makes beginArray throw, and [] yields an empty list.
        in.beginArray();
        while (in.hasNext()) {
            categories.add(new ProductTypeRealm(in.nextInt()));
        }
        in.endArray();

        return categories;
    }

    @Override
    public void write(JsonWriter out, RealmList<ProductTypeRealm> value) {}
}
