/*
 * Realm-stored wrapper around a single category id that can also travel in a Parcel, used as the
 * element type of a Product's category list. The id is its only state: the Realm primary key, the
 * only value parceled, and the sole basis of equals and hashCode.
 */
package com.talvafen.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProductCategoryRealm extends RealmObject implements Parcelable {
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    /**
     * Realm needs this public no-argument constructor to create and load objects.
     */
    public ProductCategoryRealm() {
    }

    public ProductCategoryRealm(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Reads the single int written by writeToParcel; the two methods must stay in step.
     */
    private ProductCategoryRealm(Parcel in) {
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<ProductCategoryRealm> CREATOR
            = new Parcelable.Creator<ProductCategoryRealm>() {

        @Override
        public ProductCategoryRealm createFromParcel(Parcel source) {
            return new ProductCategoryRealm(source);
        }

        @Override
        public ProductCategoryRealm[] newArray(int size) {
            return new ProductCategoryRealm[size];
        }

    };

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof, so equals(null) returns false without throwing.
        if (!(o instanceof ProductCategoryRealm)) {
            return false;
        }
        ProductCategoryRealm product = (ProductCategoryRealm) o;

        // Equality depends on id only. Subclasses such as managed proxies compare by id too.
        return getId() == product.getId();
    }

    @Override
    public int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals; for example, two objects
        // with id 3 both hash to 3.
        return getId();
    }

    @Override
    @Exclude
    public int describeContents() {
        return 0;
    }

    @Override
    @Exclude
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
    }
}
