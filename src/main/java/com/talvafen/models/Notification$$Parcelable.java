/*
 * Carries a Notification across Android Parcel boundaries by writing and reading its fields in one
 * fixed order. write and read share an IdentityCollection: an object seen before is sent as its
 * identity number alone, and the reader returns the instance it already built for that number. The
 * nested NotificationData goes through NotificationData$$Parcelable with the same collection, so
 * both share one numbering. The field order in write must match read exactly.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Notification$$Parcelable
        implements Parcelable, ParcelWrapper<com.talvafen.models.Notification> {

    private com.talvafen.models.Notification notification;

    public Notification$$Parcelable(com.talvafen.models.Notification notification) {
        this.notification = notification;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Uses a fresh IdentityCollection for each top-level write, so identity numbers refer only
        // to objects within this one parcel.
        write(notification, parcel, flags, new IdentityCollection());
    }

    public static void write(com.talvafen.models.Notification notification, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written. Any other value means the object was
        // already written in this parcel, and only its identity is emitted.
        int identity = identityMap.getKey(notification);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            identity = identityMap.put(notification);
            parcel.writeInt(identity);
            parcel.writeInt(notification.getId());
            parcel.writeLong(notification.getUserId());
            parcel.writeString(notification.getTitle());
            parcel.writeString(notification.getBody());
            parcel.writeString(notification.getPhotoUrl());
            parcel.writeString(notification.getCategory());
            parcel.writeString(notification.getAction());
            // Writes the boolean as an int, 1 for true and 0 for false. read treats only 1 as
            // true.
            parcel.writeInt(notification.isUnread() ? 1 : 0);
            // Writes the nested data inline, between unread and expiry, with the same identity
            // map. read must call NotificationData$$Parcelable.read at the same point.
            NotificationData$$Parcelable.write(notification.getData(), parcel, flags, identityMap);
            parcel.writeString(notification.getExpiry());
            parcel.writeString(notification.getCreatedAt());
            parcel.writeString(notification.getUpdatedAt());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.talvafen.models.Notification getParcel() {
        return notification;
    }

    public static final Parcelable.Creator<Notification$$Parcelable> CREATOR = new Parcelable.Creator<Notification$$Parcelable>() {
        @Override
        public Notification$$Parcelable createFromParcel(Parcel in) {
            return new Notification$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public Notification$$Parcelable[] newArray(int size) {
            return new Notification$$Parcelable[size];
        }
    };

    public static com.talvafen.models.Notification read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is the identity number that write emitted.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled key means this object is still being built and something
            // refers back to it. The constructor needs every value first, so such a loop cannot be
            // resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.talvafen.models.Notification) identityMap.get(identity);
        }
        else {
            // Reserves a slot before reading nested data, so a back-reference to this object
            // during that read hits the loop check above.
            int key = identityMap.reserve();
            int id = parcel.readInt();
            long userId = parcel.readLong();
            String title = parcel.readString();
            String body = parcel.readString();
            String photoUrl = parcel.readString();
            String category = parcel.readString();
            String action = parcel.readString();
            boolean unread = parcel.readInt() == 1;
            NotificationData data = NotificationData$$Parcelable.read(parcel, identityMap);
            String expiry = parcel.readString();
            String createdAt = parcel.readString();
            String updatedAt = parcel.readString();
            // Builds the object through the package-private @ParcelConstructor, passing all twelve
            // values in declared order.
            com.talvafen.models.Notification notification = new com.talvafen.models.Notification(id, userId, title, body, photoUrl,
                    category, action, unread, data, expiry, createdAt, updatedAt);
            // Fills both the reserved slot and the identity number, so later references in the
            // same parcel resolve to this instance.
            identityMap.put(key, notification);
            identityMap.put(identity, notification);
            return notification;
        }
    }

}
