/*
 * Reads a JSON array of integer ids, such as [4, 11], into a RealmList holding one
 * ProductCategoryRealm per id in array order, for use as a Gson TypeAdapter.
 */
package com.talvafen.network.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.talvafen.models.products.ProductCategoryRealm;

import io.realm.RealmList;

import java.io.IOException;

public class ProductCategoryRealmListTypeAdapter extends TypeAdapter<RealmList<ProductCategoryRealm>> {

    @Override
    public RealmList<ProductCategoryRealm> read(JsonReader in) throws IOException {
        RealmList<ProductCategoryRealm> categories = new RealmList<>();

        // Anything but an array, including a JSON null, makes beginArray throw; an empty array []
        // gives an empty list.
        in.beginArray();
        while (in.hasNext()) {
            // nextInt also accepts a numeric string such as "7" but throws NumberFormatException
            // for 7.5.
            categories.add(new ProductCategoryRealm(in.nextInt()));
        }
        in.endArray();

        return categories;
    }

    @Override
    public void write(JsonWriter out, RealmList<ProductCategoryRealm> value) {}
}
