/*
 * Converts NotificationData to and from an Android Parcel using the same identity scheme as the
 * Notification wrapper: a repeated instance is written as its identity number only, and the reader
 * hands back the object it already built. Notification$$Parcelable calls write and read here with
 * its own IdentityCollection, so the nested data shares its parent's numbering. read must consume
 * the flags and values in exactly the order write emits them.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for NotificationData. orderId and surveyId each travel with a presence flag in
 * front of them.
 */
public class NotificationData$$Parcelable
        implements Parcelable, ParcelWrapper<com.talvafen.models.NotificationData> {

    private com.talvafen.models.NotificationData notificationData;

    public NotificationData$$Parcelable(com.talvafen.models.NotificationData notificationData) {
        this.notificationData = notificationData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Creates a new IdentityCollection only when this wrapper is the top-level parcelable.
        write(notificationData, parcel, flags, new IdentityCollection());
    }

    public static void write(com.talvafen.models.NotificationData notificationData, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(notificationData);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            identity = identityMap.put(notificationData);
            parcel.writeInt(identity);
            // A null id is written as a single -1 with no value, and a present id as 1 followed by
            // the value. For example, orderId null and surveyId 7 produce the ints -1, 1, 7.
            if (notificationData.getOrderId() == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(notificationData.getOrderId());
            }
            if (notificationData.getSurveyId() == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(notificationData.getSurveyId());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.talvafen.models.NotificationData getParcel() {
        return notificationData;
    }

    public static final Parcelable.Creator<NotificationData$$Parcelable> CREATOR = new Parcelable.Creator<NotificationData$$Parcelable>() {
        @Override
        public NotificationData$$Parcelable createFromParcel(Parcel in) {
            return new NotificationData$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public NotificationData$$Parcelable[] newArray(int size) {
            return new NotificationData$$Parcelable[size];
        }
    };

    public static com.talvafen.models.NotificationData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved, still-empty slot means this object refers back to itself while it is
            // being built, which cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.talvafen.models.NotificationData) identityMap.get(identity);
        }
        else {
            int key = identityMap.reserve();
            // The first readInt consumes the flag, and only a non-negative flag makes the second
            // readInt consume the value. A null field therefore takes one int and a present field
            // takes two. Java evaluates the condition before the chosen branch, which keeps this
            // order.
            Integer orderId = parcel.readInt() < 0
                    ? null
                    : parcel.readInt();
            Integer surveyId = parcel.readInt() < 0
                    ? null
                    : parcel.readInt();
            // Either field may be null here, matching a -1 flag.
            com.talvafen.models.NotificationData notificationData = new com.talvafen.models.NotificationData(orderId, surveyId);
            // Fills both the reserved slot and the identity number with the finished object.
            identityMap.put(key, notificationData);
            identityMap.put(identity, notificationData);
            return notificationData;
        }
    }

}
