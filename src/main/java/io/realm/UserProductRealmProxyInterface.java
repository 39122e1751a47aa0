/*
 * Declares Realm's accessor pairs for a user's product: an int id, a nullable Integer userId and
 * Double price, Strings for the photo URLs, name, brand, currency, purchase date and place,
 * description and creation time, and a list of categories.
 */
package io.realm;

import com.talvafen.models.products.ProductTypeRealm;

public interface UserProductRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    public String realmGet$photoUrl();
    public void realmSet$photoUrl(String value);
    public String realmGet$ingredientsPhotoUrl();
    public void realmSet$ingredientsPhotoUrl(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$brand();
    public void realmSet$brand(String value);
    /**
     * categories is a RealmList of ProductTypeRealm, so each entry links to a stored object of
     * that class instead of holding a plain value.
     */
    public RealmList<ProductTypeRealm> realmGet$categories();
    public void realmSet$categories(RealmList<ProductTypeRealm> value);
    public Double realmGet$price();
    public void realmSet$price(Double value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public String realmGet$purchaseDate();
    public void realmSet$purchaseDate(String value);
    public String realmGet$purchasePlace();
    public void realmSet$purchasePlace(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
}
