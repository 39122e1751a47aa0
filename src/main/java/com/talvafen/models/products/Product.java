/*
 * Holds one product record that is stored through Realm, mapped to JSON keys by its SerializedName
 * annotations, and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel read and write the same fields in the same fixed order, so a field added to one
 * must be added to the other at the same position. The collection fields are Realm lists
 * internally, but every list getter returns a fresh ArrayList copy, and an empty one when the
 * field is null. Equality and hashing use only id, sku, name, type and description.
 */
package com.talvafen.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class Product extends RealmObject implements Parcelable {

    /**
     * Realm primary key, so two stored products cannot share an id; it is also the first value
     * checked by equals and hashed by hashCode.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;
    @Expose
    @SerializedName("sku")
    private String sku;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("oldPrice")
    private float oldPrice;
    @Expose
    @SerializedName("newPrice")
    private float newPrice;
    @Expose
    @SerializedName("buyLink")
    private String buyLink;
    @Expose
    @SerializedName("assignedRating")
    private float assignedRating;
    @Expose
    @SerializedName("ratingOutOf")
    private int ratingOutOf;
    @Expose
    @SerializedName("ratingAvailable")
    private boolean ratingAvailable;
    @Expose
    @SerializedName("reviewCount")
    private String reviewCount;
    @Expose
    @SerializedName("features")
    private String features;
    @Expose
    @SerializedName("specifications")
    private String specifications;
    @Expose
    @SerializedName("photoURLs")
    private RealmList<String> photoURLs;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("suitabilityPercentage")
    private float suitabilityPercentage;
    @Expose
    @SerializedName("byCategory")
    private RealmList<ProductCategoryRealm> categories;
    @Expose
    @SerializedName("byProductType")
    private RealmList<ProductTypeRealm> types;
    /**
     * Holds boxed Integer values, so the Parcel round trip below reads them back through an
     * unchecked cast to Integer.
     */
    @Expose
    @SerializedName("skinType")
    private RealmList<Integer> skinType;
    /**
     * Boxed rather than primitive, so it can stay null when never set; isFavorite() folds null to
     * false.
     */
    @Expose
    @SerializedName("isFavorite")
    private Boolean isFavorite;
    @Expose
    @SerializedName("image_urls")
    private RealmList<String> imageUrls;
    @Expose
    @SerializedName("suitable_for")
    private RealmList<String> suitableFor;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("logo_url")
    private String logoUrl;
    /**
     * Boxed like isFavorite, and isSponsored() treats null as false.
     */
    @Expose
    @SerializedName("isSponsored")
    private Boolean isSponsored;
    @Expose
    @SerializedName("sponsoredPreference")
    private int sponsoredPreference;
    /**
     * Boxed, and isActive() treats null as active, so an unset value behaves as true.
     */
    @Expose
    @SerializedName("active")
    private Boolean active;

    @Exclude
    public static final String SERIALIZE_KEY = "product";

    /**
     * Android looks up this static CREATOR field to rebuild Product objects from a Parcel;
     * createFromParcel simply delegates to the Parcel constructor below.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {

        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }

    };

    /**
     * Realm requires a public no-argument constructor to create and load objects, so this must
     * stay even though it sets nothing.
     */
    public Product() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so reordering or skipping one read shifts every later value onto the wrong field.
     */
    protected Product(Parcel in) {
        this.id = in.readInt();
        this.sku = in.readString();
        this.name = in.readString();
        this.brand = in.readString();
        this.description = in.readString();
        this.currency = in.readString();
        this.oldPrice = in.readFloat();
        this.newPrice = in.readFloat();
        this.buyLink = in.readString();
        this.assignedRating = in.readFloat();
        this.ratingOutOf = in.readInt();
        // Booleans travel as one byte; any nonzero byte reads back as true, matching the 1 or 0
        // written by writeToParcel.
        this.ratingAvailable = in.readByte() != 0;
        this.reviewCount = in.readString();
        this.features = in.readString();
        this.specifications = in.readString();
        this.type = in.readInt();
        this.suitabilityPercentage = in.readFloat();
        // Each list is rebuilt as a new RealmList filled from the parceled data, so after
        // unparceling no list field is null even if it was null before writing.
        this.photoURLs = new RealmList<>();
        // readArrayList returns an untyped list; the cast is unchecked and relies on writeToParcel
        // having written only Strings at this position.
        this.photoURLs.addAll((Collection<? extends String>) in.readArrayList(ArrayList.class.getClassLoader()));
        this.categories = new RealmList<>();
        // readTypedList fills the temporary list using the ProductCategoryRealm CREATOR, matching
        // the writeTypedList call for categories in writeToParcel.
        ArrayList<ProductCategoryRealm> categories = new ArrayList<ProductCategoryRealm>();
        in.readTypedList(categories, ProductCategoryRealm.CREATOR);
        this.categories.addAll(categories);
        this.types = new RealmList<>();
        ArrayList<ProductTypeRealm> productTypes = new ArrayList<ProductTypeRealm>();
        in.readTypedList(productTypes, ProductTypeRealm.CREATOR);
        this.types.addAll(productTypes);
        this.skinType = new RealmList<>();
        this.skinType.addAll((Collection<? extends Integer>) in.readArrayList(ArrayList.class.getClassLoader()));
        // Assigns a non-null Boolean, so a product that had a null isFavorite comes back holding
        // false, since isFavorite() wrote 0 for null.
        this.isFavorite = in.readByte() != 0;
        this.imageUrls = new RealmList<>();
        this.imageUrls.addAll((Collection<? extends String>) in.readArrayList(ArrayList.class.getClassLoader()));
        this.suitableFor = new RealmList<>();
        this.suitableFor.addAll((Collection<? extends String>) in.readArrayList(ArrayList.class.getClassLoader()));
        this.category = in.readString();
        this.logoUrl = in.readString();
        this.isSponsored = in.readByte() != 0;
        this.sponsoredPreference = in.readInt();
        // A null active was written as 1 by isActive(), so it comes back as true rather than null.
        this.active = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(float oldPrice) {
        this.oldPrice = oldPrice;
    }

    public float getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public String getBuyLink() {
        return buyLink;
    }

    public void setBuyLink(String buyLink) {
        this.buyLink = buyLink;
    }

    public float getAssignedRating() {
        return assignedRating;
    }

    public void setAssignedRating(float assignedRating) {
        this.assignedRating = assignedRating;
    }

    public int getRatingOutOf() {
        return ratingOutOf;
    }

    public void setRatingOutOf(int ratingOutOf) {
        this.ratingOutOf = ratingOutOf;
    }

    public boolean isRatingAvailable() {
        return ratingAvailable;
    }

    public void setRatingAvailable(boolean ratingAvailable) {
        this.ratingAvailable = ratingAvailable;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    /**
     * Returns a copy, so adding to or removing from the result does not change the stored
     * RealmList; use setPhotoURLs to replace it.
     */
    public ArrayList<String> getPhotoURLs() {
        if (photoURLs == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(photoURLs);
    }

    public void setPhotoURLs(RealmList<String> photoURLs) {
        this.photoURLs = photoURLs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getSuitabilityPercentage() {
        return suitabilityPercentage;
    }

    public void setSuitabilityPercentage(float suitabilityPercentage) {
        this.suitabilityPercentage = suitabilityPercentage;
    }

    /**
     * Same copy-or-empty rule as getPhotoURLs; writeToParcel relies on it to pass a non-null list
     * to writeTypedList.
     */
    public ArrayList<ProductCategoryRealm> getCategories() {
        if (categories == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(categories);
    }

    public void setCategories(RealmList<ProductCategoryRealm> categories) {
        this.categories = categories;
    }

    public ArrayList<ProductTypeRealm> getTypes() {
        if (types == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(types);
    }

    public void setTypes(RealmList<ProductTypeRealm> types) {
        this.types = types;
    }

    public ArrayList<Integer> getSkinType() {
        if (skinType == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(skinType);
    }

    public void setSkinType(RealmList<Integer> skinType) {
        this.skinType = skinType;
    }

    public boolean isFavorite() {
        // Null counts as not favorite, so the result is true only when the field holds TRUE.
        return isFavorite != null && isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public ArrayList<String> getImageUrls() {
        if (imageUrls == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(imageUrls);
    }

    public void setImageUrls(RealmList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public ArrayList<String> getSuitableFor() {
        if (suitableFor == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(suitableFor);
    }

    public void setSuitableFor(RealmList<String> suitableFor) {
        this.suitableFor = suitableFor;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isSponsored() {
        return isSponsored != null && isSponsored;
    }

    public void setSponsored(boolean sponsored) {
        isSponsored = sponsored;
    }

    public int getSponsoredPreference() {
        return sponsoredPreference;
    }

    public void setSponsoredPreference(int sponsoredPreference) {
        this.sponsoredPreference = sponsoredPreference;
    }

    public Boolean isActive() {
        // Compares against the Boolean.FALSE instance by reference, so both TRUE and null give
        // true; the return type is boxed but the value is never null.
        return active != Boolean.FALSE;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    @Override
    public boolean equals(Object o) {
        // Uses an exact class check, so only instances whose runtime class is Product itself can
        // compare equal; any subclass instance is unequal.
        if (o == null || o.getClass() != Product.class) {
            return false;
        }
        Product product = (Product) o;

        // Prices, brand, lists and flags are ignored, so two products with the same id, sku, name,
        // type and description are equal even if, for example, newPrice is 10.0 in one and 12.5 in
        // the other.
        return this.id == product.getId() && equalOrBothNull(this.sku, product.getSku())
                && equalOrBothNull(this.name, product.getName())
                && this.type == product.getType()
                && equalOrBothNull(this.description, product.getDescription());
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, in a fixed order, so equal products
        // always get equal hash codes.
        return Arrays.hashCode(new Object[]{id, sku, name, type, description});
    }

    /**
     * Null-safe string comparison: two nulls are equal, while one null and one non-null value are
     * not.
     */
    private static boolean equalOrBothNull(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Exclude
    public String getReadableType() {
        // Maps type 0 to 3 onto fixed English labels; any other value, such as 4 or -1, falls
        // through to an empty string.
        if (type == 0) {
            return "Wrinkles";
        } else if (type == 1) {
            return "Pores";
        } else if (type == 2) {
            return "Pigmentation";
        } else if (type == 3) {
            return "Texture";
        }

        return "";
    }

    @Override
    @Exclude
    public int describeContents() {
        // Returns 0 because the parceled data holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    @Exclude
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; the two methods must
        // change together.
        dest.writeInt(this.id);
        dest.writeString(this.sku);
        dest.writeString(this.name);
        dest.writeString(this.brand);
        dest.writeString(this.description);
        dest.writeString(this.currency);
        dest.writeFloat(this.oldPrice);
        dest.writeFloat(this.newPrice);
        dest.writeString(this.buyLink);
        dest.writeFloat(this.assignedRating);
        dest.writeInt(this.ratingOutOf);
        dest.writeByte((byte) (this.ratingAvailable ? 1 : 0));
        dest.writeString(this.reviewCount);
        dest.writeString(this.features);
        dest.writeString(this.specifications);
        dest.writeInt(this.type);
        dest.writeFloat(this.suitabilityPercentage);
        // Lists are written through their getters, so a null field is written as an empty list and
        // reads back as an empty RealmList.
        dest.writeList(getPhotoURLs());
        // writeTypedList writes each element with its own writeToParcel, which is why the
        // constructor reads these with the element CREATOR.
        dest.writeTypedList(getCategories());
        dest.writeTypedList(getTypes());
        dest.writeList(getSkinType());
        // Uses isFavorite() instead of the raw field, so a null value is written as 0 instead of
        // failing on unboxing.
        dest.writeByte((byte) (this.isFavorite() ? 1 : 0));
        dest.writeList(getImageUrls());
        dest.writeList(getSuitableFor());
        dest.writeString(this.category);
        dest.writeString(this.logoUrl);
        dest.writeByte((byte) (this.isSponsored() ? 1 : 0));
        dest.writeInt(this.sponsoredPreference);
        // isActive() maps null to true, so an unset active flag is written as 1.
        dest.writeByte((byte) (this.isActive() ? 1 : 0));
    }

    @Override
    public String toString() {
        // Prints list fields through their getters so null lists show as [], prints the raw boxed
        // flags so null shows as null, and leaves out brand, categories, types and skinType.
        return "Product{" +
                "id=" + id +
                ", sku='" + sku + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", currency='" + currency + '\'' +
                ", oldPrice='" + oldPrice + '\'' +
                ", newPrice='" + newPrice + '\'' +
                ", buyLink='" + buyLink + '\'' +
                ", assignedRating=" + assignedRating +
                ", ratingOutOf=" + ratingOutOf +
                ", ratingAvailable=" + ratingAvailable +
                ", reviewCount='" + reviewCount + '\'' +
                ", features='" + features + '\'' +
                ", specifications='" + specifications + '\'' +
                ", photoURLs=" + Arrays.toString(getPhotoURLs().toArray()) +
                ", type=" + type +
                ", isFavorite=" + isFavorite +
                ", suitabilityPercentage=" + suitabilityPercentage +
                ", imageUrls=" + Arrays.toString(getImageUrls().toArray()) +
                ", suitableFor=" + Arrays.toString(getSuitableFor().toArray()) +
                ", category='" + category + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", isSponsored=" + isSponsored +
                ", sponsoredPreference=" + sponsoredPreference +
                ", active=" + active +
                '}';
    }
}
