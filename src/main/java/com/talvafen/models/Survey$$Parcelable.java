/*
 * Wraps a Survey so it can be written to and rebuilt from an Android Parcel. write puts each
 * getter's value into the parcel in a fixed order. read passes the values straight into Survey's
 * fifteen-argument constructor, so the write order must match that constructor's parameter order
 * exactly. A shared IdentityCollection lets an instance that repeats within one pass be written as
 * only its key.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Survey$$Parcelable
    implements Parcelable, ParcelWrapper<Survey>
{

    public static final Creator<Survey$$Parcelable> CREATOR = new Creator<Survey$$Parcelable>() {


            public Survey$$Parcelable createFromParcel(Parcel parcel$$15) {
                return new Survey$$Parcelable(Survey$$Parcelable.read(parcel$$15, new IdentityCollection()));
            }

            public Survey$$Parcelable[] newArray(int size) {
                return new Survey$$Parcelable[size] ;
            }

        }
    ;
    private Survey survey$$17;

    public Survey$$Parcelable(Survey survey$$16) {
        survey$$17 = survey$$16;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(survey$$17, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Survey survey$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A key other than -1 means this survey was already written in the pass, so only that key
        // is written.
        int key$$0 = identityMap$$0 .getKey(survey$$1);
        if (key$$0 != -1) {
            parcel$$1 .writeInt(key$$0);
        } else {
            // The new key precedes the fields so read can tell a fresh instance from a
            // back-reference.
            parcel$$1 .writeInt(identityMap$$0 .put(survey$$1));
            parcel$$1 .writeInt(((int) survey$$1 .getId()));
            parcel$$1 .writeString(survey$$1 .getTitle());
            parcel$$1 .writeString(survey$$1 .getCompanyTitle());
            parcel$$1 .writeString(survey$$1 .getImageUrl());
            parcel$$1 .writeString(survey$$1 .getHash());
            parcel$$1 .writeString(survey$$1 .getRewardType());
            parcel$$1 .writeString(survey$$1 .getRewardTypeDesc());
            parcel$$1 .writeString(survey$$1 .getRewardImageUrl());
            parcel$$1 .writeString(survey$$1 .getRewardTitle());
            parcel$$1 .writeString(survey$$1 .getRewardDescription());
            parcel$$1 .writeInt(((int) survey$$1 .getRewardPoints()));
            parcel$$1 .writeString(survey$$1 .getRewardStatus());
            parcel$$1 .writeString(survey$$1 .getTrackingCode());
            parcel$$1 .writeString(survey$$1 .getFrequency());
            // createdAt goes last, matching the last constructor parameter.
            parcel$$1 .writeString(survey$$1 .getCreatedAt());
        }
    }

    @Override
    public int describeContents() {
        return 0 ;
    }

    @Override
    public Survey getParcel() {
        return survey$$17;
    }

    public static Survey read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int key$$3 = parcel$$4 .readInt();
        if (identityMap$$3 .containsKey(key$$3)) {
            // A key that is still reserved belongs to a survey being built, so meeting it means a
            // reference loop.
            if (identityMap$$3 .isReserved(key$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Survey) identityMap$$3 .get(key$$3));
        } else {
            // The key is reserved before construction; the whole object is then built in one
            // constructor call.
            int key$$1 = identityMap$$3 .reserve();
            // Java evaluates arguments left to right, so the reads follow the write order: id,
            // title, companyTitle through createdAt. Android parcels carry null strings through
            // writeString and readString.
            Survey survey$$4 = new Survey((int) parcel$$4 .readInt(), parcel$$4 .readString(), parcel$$4 .readString(), parcel$$4 .readString(), parcel$$4 .readString(), parcel$$4 .readString(), parcel$$4 .readString(), parcel$$4 .readString(), parcel$$4 .readString(), parcel$$4 .readString(), (int) parcel$$4 .readInt(), parcel$$4 .readString(), parcel$$4 .readString(), parcel$$4 .readString(), parcel$$4 .readString());
            // Registered under both the reserved key and the key read from the parcel, so either
            // key resolves to this instance.
            identityMap$$3 .put(key$$1, survey$$4);
            identityMap$$3 .put(key$$3, survey$$4);
            return survey$$4;
        }
    }

}
