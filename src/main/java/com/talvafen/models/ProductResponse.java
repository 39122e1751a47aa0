/*
 * Gson target for a response holding one product, a list of them, or both; an absent key leaves
 * its field null.
 */
package com.talvafen.models;

import com.google.gson.annotations.SerializedName;
import com.talvafen.models.products.Product;

import java.util.List;

public class ProductResponse {
    @SerializedName("product")
    public Product product;

    @SerializedName("products")
    public List<Product> products;
}
