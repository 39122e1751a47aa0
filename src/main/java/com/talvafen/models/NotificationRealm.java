/*
 * A locally stored notification with a String id, title, description, photo URL, a long date and a
 * read flag, kept in Realm and passed between components as a Parcelable. The parcel constructor
 * reads fields in the exact order writeToParcel writes them, with the read flag carried as one
 * byte. Instances from the five-argument constructor start unread, and setRead is the only way to
 * change that afterward. equals compares only id.
 */
package com.talvafen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NotificationRealm extends RealmObject implements Parcelable {


    /**
     * String primary key, and the only value equals compares.
     */
    @PrimaryKey
    private String id;
    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private String photoUrl;
    @Expose
    private long date;
    @Expose
    private boolean isRead;

    /**
     * No-argument constructor required by Realm.
     */
    public NotificationRealm() {

    }

    public NotificationRealm(String id, String title, String description, String photoUrl, long date) {

        this.id = id;
        this.title = title;
        this.description = description;
        this.photoUrl = photoUrl;
        this.date = date;
        // Notifications created here always start unread.
        isRead = false;
    }

    protected NotificationRealm(Parcel in) {

        id = in.readString();
        title = in.readString();
        description = in.readString();
        photoUrl = in.readString();
        date = in.readLong();
        // Any non-zero byte reads as true, while writeToParcel only writes 1 or 0.
        isRead = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getDate() {
        return date;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != NotificationRealm.class) {
            return false;
        }
        NotificationRealm notification = (NotificationRealm) o;
        return id.equals(notification.id);
    }

    @Override
    public String toString() {
        // Lists every field except date.
        return "NotificationRealm{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", isRead='" + isRead() + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(photoUrl);
        dest.writeLong(date);
        // Writes the boolean as a single byte, 1 for read and 0 for unread.
        dest.writeByte((byte) (isRead() ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a NotificationRealm from a
     * Parcel.
     */
    public static final Creator<NotificationRealm> CREATOR = new Creator<NotificationRealm>() {
        @Override
        public NotificationRealm createFromParcel(Parcel in) {
            return new NotificationRealm(in);
        }

        @Override
        public NotificationRealm[] newArray(int size) {
            return new NotificationRealm[size];
        }
    };
}
