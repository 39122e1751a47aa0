/*
 * A notification record stored in Realm and made parcelable through Parceler, using the
 * constructor marked @ParcelConstructor. The public eight-argument constructor leaves userId at 0,
 * unread false, and data and updatedAt null. The package-private twelve-argument constructor sets
 * every field and is the one Notification$$Parcelable.read calls. Equality and hashCode depend
 * only on id, so two notifications with the same id but different content match in sets and maps.
 * unread is the only field this class lets callers change after construction.
 */
package com.talvafen.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(analyze = {Notification.class}, value = Parcel.Serialization.BEAN)
public class Notification extends RealmObject {
    // Realm primary key, and also the only input to equals and hashCode.
    @PrimaryKey
    private int id;
    private long userId;
    private String title;
    private String body;
    private String photoUrl;
    private String category;
    private String action;
    private boolean unread;
    private NotificationData data;
    private String expiry;
    private String createdAt;
    private String updatedAt;

    // No-argument constructor required by Realm.
    public Notification() {
    }

    public Notification(int id, String title, String body, String photoUrl, String category, String action,
                        String expiry, String createdAt) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.photoUrl = photoUrl;
        this.category = category;
        this.action = action;
        this.expiry = expiry;
        this.createdAt = createdAt;
    }

    // The argument order matches the order in which Notification$$Parcelable.read collects values.
    // It is package-private, so only code in this package calls it.
    @ParcelConstructor
    Notification(int id, long userId, String title, String body, String photoUrl, String category, String action,
                        boolean unread, NotificationData data, String expiry, String createdAt, String updatedAt) {
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.body = body;
        this.photoUrl = photoUrl;
        this.category = category;
        this.action = action;
        this.unread = unread;
        this.data = data;
        this.expiry = expiry;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public int getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public boolean isUnread() {
        return unread;
    }

    // The only setter, used to flip the read state of an existing notification.
    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public NotificationData getData() {
        return data;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        // Compares exact classes rather than using instanceof, so an instance of any subclass
        // never equals a Notification, even with the same id.
        if (o == null || o.getClass() != Notification.class) {
            return false;
        }
        Notification notification = (Notification) o;
        return this.id == notification.id;
    }

    @Override
    public int hashCode() {
        // Returns id itself, which stays consistent with equals comparing only id.
        return id;
    }

}
