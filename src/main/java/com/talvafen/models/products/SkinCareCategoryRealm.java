/*
 * Stores one skin-care category as its int id so that it can live in Realm, be read from JSON
 * under the key id, and travel inside a Parcel. Equality, the parcel format and the primary key
 * all depend on that id alone, and no other state exists.
 */
package com.talvafen.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.SkinCareCategoryRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class SkinCareCategoryRealm extends RealmObject implements Parcelable, SkinCareCategoryRealmRealmProxyInterface {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    public SkinCareCategoryRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds an unstored instance for a given id. It injects the context only when the object is a
     * RealmObjectProxy subclass, then sets the id.
     */
    public SkinCareCategoryRealm(int id) {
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
        // Exact class match: null or an instance of any subclass returns false. Otherwise two
        // objects are equal exactly when their ids match, for example 5 and 5.
        if (o == null || o.getClass() != SkinCareCategoryRealm.class)
            return false;
        SkinCareCategoryRealm o1 = (SkinCareCategoryRealm) o;
        return o1.realmGet$id() == realmGet$id();
    }

    @Exclude
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds one int and nothing else, so the Parcel constructor below must read
        // exactly that one value.
        dest.writeInt(realmGet$id());
    }

    public static final Creator<SkinCareCategoryRealm> CREATOR = new Creator<SkinCareCategoryRealm>() {
        @Override
        public SkinCareCategoryRealm createFromParcel(Parcel source) {
            return new SkinCareCategoryRealm(source);
        }

        @Override
        public SkinCareCategoryRealm[] newArray(int size) {
            return new SkinCareCategoryRealm[size];
        }
    };

    /**
     * Reads back the single int written by writeToParcel and sets it as the id. Instances are
     * created through CREATOR.
     */
    private SkinCareCategoryRealm(Parcel source) {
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
