/*
 * Wraps one product-type id so it can be stored in Realm, read from the JSON key id, and passed
 * between Android components as a Parcelable. Only the id is kept. Equality compares ids, and the
 * parcel form is that single int, written by writeToParcel and read back through CREATOR by the
 * private Parcel constructor.
 */
package com.talvafen.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.ProductTypeRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ProductTypeRealm extends RealmObject implements Parcelable, ProductTypeRealmRealmProxyInterface {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    public ProductTypeRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds an unstored instance for the given id. For example, new ProductTypeRealm(3) equals
     * any other plain instance whose id is 3.
     */
    public ProductTypeRealm(int id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
    }

    public int getId() {
        return realmGet$id();
    }

    @Exclude
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // This requires an exact class match, so null or an instance of any subclass returns false
        // even when its id is the same.
        if (o == null || o.getClass() != ProductTypeRealm.class)
            return false;
        ProductTypeRealm o1 = (ProductTypeRealm) o;
        return o1.realmGet$id() == realmGet$id();
    }

    @Exclude
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id goes into the parcel, so the reading constructor must read exactly one int
        // and nothing more.
        dest.writeInt(realmGet$id());
    }

    public static final Creator<ProductTypeRealm> CREATOR = new Creator<ProductTypeRealm>() {
        @Override
        public ProductTypeRealm createFromParcel(Parcel source) {
            return new ProductTypeRealm(source);
        }

        @Override
        public ProductTypeRealm[] newArray(int size) {
            return new ProductTypeRealm[size];
        }
    };

    /**
     * Rebuilds the instance from the single int that writeToParcel wrote. UserProduct relies on
     * this through CREATOR when it reads its category list.
     */
    private ProductTypeRealm(Parcel source) {
        realmSet$id(source.readInt());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
