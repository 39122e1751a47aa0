/*
 * Represents a product a user entered, with photos, name, brand, price, purchase details and a
 * list of ProductTypeRealm categories. The same object is stored in Realm, mapped to and from JSON
 * keys through the Gson annotations, and passed between Android components as a Parcelable. Every
 * read and write goes through the realmGet$ and realmSet$ hooks. Inside, the categories are kept
 * as a RealmList, but they are handed out only as ArrayList copies. writeToParcel and the private
 * Parcel constructor must keep the same field order, because the parcel holds no field names.
 */
package com.talvafen.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UserProductRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

public class UserProduct extends RealmObject implements Parcelable, UserProductRealmProxyInterface {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    /**
     * A boxed Integer, so an owner that isn't known yet stays null. It has a getter but no setter
     * and is set only from JSON or a parcel.
     */
    @Expose
    @SerializedName("user_id")
    private Integer userId;

    @Expose
    @SerializedName("photo_url")
    private String photoUrl;

    @Expose
    @SerializedName("ingredients_photo_url")
    private String ingredientsPhotoUrl;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("brand")
    private String brand;

    /**
     * This field can be null on an object made with the no-argument constructor. getCategories and
     * setCategories both check for that case.
     */
    @Expose
    @SerializedName("categories")
    private RealmList<ProductTypeRealm> categories;

    /**
     * Nullable, paired with the currency text. Nothing here checks that a price has a currency.
     */
    @Expose
    @SerializedName("price")
    private Double price;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("purchase_date")
    private String purchaseDate;

    @Expose
    @SerializedName("purchase_place")
    private String purchasePlace;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * There is no setter, and the public field-taking constructor leaves this null. It gets a
     * value only from JSON or from a parcel.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    public UserProduct() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds a new entry from user input. This constructor leaves the id at 0 and leaves userId
     * and createdAt null. The passed list itself is not kept; only its elements are added to a new
     * RealmList.
     */
    public UserProduct(String photoUrl, String ingredientsPhotoUrl, String productName, String brand,
                       ArrayList<ProductTypeRealm> categories, Double price, String currency,
                       String purchaseDate, String purchasePlace, String description) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$photoUrl(photoUrl);
        realmSet$ingredientsPhotoUrl(ingredientsPhotoUrl);
        realmSet$name(productName);
        realmSet$brand(brand);
        // The list is created first because realmGet$categories() is still null on a new object,
        // and calling addAll on null would throw.
        realmSet$categories(new RealmList<ProductTypeRealm>());
        realmGet$categories().addAll(categories);
        realmSet$price(price);
        realmSet$currency(currency);
        realmSet$purchaseDate(purchaseDate);
        realmSet$purchasePlace(purchasePlace);
        realmSet$description(description);
    }

    public int getId() {
        return realmGet$id();
    }

    public Integer getUserId() {
        return realmGet$userId();
    }

    public String getPhotoUrl() {
        return realmGet$photoUrl();
    }

    public void setPhotoUrl(String photoUrl) {
        realmSet$photoUrl(photoUrl);
    }

    public String getIngredientsPhotoUrl() {
        return realmGet$ingredientsPhotoUrl();
    }

    public void setIngredientsPhotoUrl(String ingredientsPhotoUrl) {
        realmSet$ingredientsPhotoUrl(ingredientsPhotoUrl);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getBrand() {
        return realmGet$brand();
    }

    public void setBrand(String brand) {
        realmSet$brand(brand);
    }

    /**
     * Returns a new ArrayList on every call: empty when no list is set, otherwise a copy of the
     * current elements. For example, with categories 1 and 4 stored, removing one from the result
     * still leaves two in the product.
     */
    public ArrayList<ProductTypeRealm> getCategories() {
        if (realmGet$categories() == null)
            return new ArrayList<>();
        else
            return new ArrayList<>(realmGet$categories());
    }

    /**
     * When a list already exists, its contents are replaced rather than the list object, so the
     * same RealmList stays attached. When none exists, an empty one is created before the elements
     * are added.
     */
    public void setCategories(ArrayList<ProductTypeRealm> categories) {
        if (realmGet$categories() == null)
            realmSet$categories(new RealmList<ProductTypeRealm>());
        else
            realmGet$categories().clear();
        realmGet$categories().addAll(categories);
    }

    public Double getPrice() {
        return realmGet$price();
    }

    public void setPrice(Double price) {
        realmSet$price(price);
    }

    public String getCurrency() {
        return realmGet$currency();
    }

    public void setCurrency(String currency) {
        realmSet$currency(currency);
    }

    public String getPurchaseDate() {
        return realmGet$purchaseDate();
    }

    public void setPurchaseDate(String purchaseDate) {
        realmSet$purchaseDate(purchaseDate);
    }

    public String getPurchasePlace() {
        return realmGet$purchasePlace();
    }

    public void setPurchasePlace(String purchasePlace) {
        realmSet$purchasePlace(purchasePlace);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    @Exclude
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Matches by id with an exact class check. Two products made with the field-taking
        // constructor both have id 0, so they compare equal until an id is assigned.
        if (o == null || o.getClass() != UserProduct.class)
            return false;
        UserProduct o1 = (UserProduct) o;
        return o1.realmGet$id() == realmGet$id();
    }

    @Exclude
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. The Parcel constructor reads the same
        // thirteen values in the same order, so any new field must go into both at the same
        // position.
        dest.writeInt(realmGet$id());
        // writeValue is used for the boxed userId and price so that a null value survives the
        // round trip. writeInt or writeDouble would unbox the value and fail on null.
        dest.writeValue(realmGet$userId());
        dest.writeString(realmGet$photoUrl());
        dest.writeString(realmGet$ingredientsPhotoUrl());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$brand());
        // getCategories never returns null, so a product without a list is written as an empty
        // list. Each element writes only its id through ProductTypeRealm.writeToParcel.
        dest.writeTypedList(getCategories());
        dest.writeValue(realmGet$price());
        dest.writeString(realmGet$currency());
        dest.writeString(realmGet$purchaseDate());
        dest.writeString(realmGet$purchasePlace());
        dest.writeString(realmGet$description());
        dest.writeString(realmGet$createdAt());
    }

    public static final Creator<UserProduct> CREATOR = new Creator<UserProduct>() {
        @Override
        public UserProduct createFromParcel(Parcel source) {
            return new UserProduct(source);
        }

        @Override
        public UserProduct[] newArray(int size) {
            return new UserProduct[size];
        }
    };

    /**
     * Reads the values in the order writeToParcel wrote them. The nullable Integer and Double come
     * back through readValue using their own class loaders, and the strings come back as written,
     * including null.
     */
    private UserProduct(Parcel source) {
        realmSet$id(source.readInt());
        realmSet$userId((Integer) source.readValue(Integer.class.getClassLoader()));
        realmSet$photoUrl(source.readString());
        realmSet$ingredientsPhotoUrl(source.readString());
        realmSet$name(source.readString());
        realmSet$brand(source.readString());
        // The categories are read into a temporary ArrayList using ProductTypeRealm.CREATOR, which
        // rebuilds each entry from its id, and are then added to a new RealmList. For example, ids
        // 2 and 7 in the parcel give two ProductTypeRealm objects with ids 2 and 7.
        realmSet$categories(new RealmList<ProductTypeRealm>());
        ArrayList<ProductTypeRealm> categories = new ArrayList<>();
        source.readTypedList(categories, ProductTypeRealm.CREATOR);
        realmGet$categories().addAll(categories);
        realmSet$price((Double) source.readValue(Double.class.getClassLoader()));
        realmSet$currency(source.readString());
        realmSet$purchaseDate(source.readString());
        realmSet$purchasePlace(source.readString());
        realmSet$description(source.readString());
        // Along with JSON, this is the only path that sets createdAt.
        realmSet$createdAt(source.readString());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The hooks below are the only code that touches the fields. The public accessors and both
     * parcel paths route through them, so an override of a hook covers all of those callers.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public Integer realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$photoUrl() {
        return photoUrl;
    }

    @Override
    public void realmSet$photoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public String realmGet$ingredientsPhotoUrl() {
        return ingredientsPhotoUrl;
    }

    @Override
    public void realmSet$ingredientsPhotoUrl(String ingredientsPhotoUrl) {
        this.ingredientsPhotoUrl = ingredientsPhotoUrl;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$brand() {
        return brand;
    }

    @Override
    public void realmSet$brand(String brand) {
        this.brand = brand;
    }

    @Override
    public RealmList realmGet$categories() {
        return categories;
    }

    @Override
    public void realmSet$categories(RealmList categories) {
        this.categories = categories;
    }

    @Override
    public Double realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(Double price) {
        this.price = price;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    @Override
    public String realmGet$purchaseDate() {
        return purchaseDate;
    }

    @Override
    public void realmSet$purchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    @Override
    public String realmGet$purchasePlace() {
        return purchasePlace;
    }

    @Override
    public void realmSet$purchasePlace(String purchasePlace) {
        this.purchasePlace = purchasePlace;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
