/*
 * Turns a locally stored UserProduct into the JSON body for the product endpoint. It copies the
 * descriptive and purchase fields as they are. Category objects are reduced to a list of their
 * integer ids.
 */
package com.talvafen.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.products.ProductTypeRealm;
import com.talvafen.models.products.UserProduct;

import java.util.ArrayList;
import java.util.List;

public class RequestUserProduct {

    @SerializedName("photo_url")
    @Expose
    private String photoUrl;

    @SerializedName("ingredients_photo_url")
    @Expose
    private String ingredientsPhotoUrl;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("categories")
    @Expose
    private List<Integer> categories;

    @SerializedName("price")
    @Expose
    private Double price;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("purchase_date")
    @Expose
    private String purchaseDate;

    @SerializedName("purchase_place")
    @Expose
    private String purchasePlace;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * product must not be null, and neither may product.getCategories(): a for-each over null
     * throws NullPointerException.
     */
    public RequestUserProduct(UserProduct product) {
        this.photoUrl = product.getPhotoUrl();
        this.ingredientsPhotoUrl = product.getIngredientsPhotoUrl();
        this.name = product.getName();
        this.brand = product.getBrand();
        // A fresh list is always created, so a product with no categories sends an empty array
        // instead of null.
        this.categories = new ArrayList<>();
        for (ProductTypeRealm type : product.getCategories()) {
            this.categories.add(type.getId());
        }
        this.price = product.getPrice();
        this.currency = product.getCurrency();
        this.purchaseDate = product.getPurchaseDate();
        this.purchasePlace = product.getPurchasePlace();
        this.description = product.getDescription();
    }
}
