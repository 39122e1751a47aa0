/*
 * Room row for one notification in the notifications table. It keeps the payload as a JSON string
 * and parses it back when converting to a domain AppNotification. The indexed ts_id column holds
 * the local user id stamped by NotificationDbDataSource.saveAll, which the per-user queries match
 * against.
 */
package com.talvafen.data.models.notification.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.AppNotificationType;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.notification.domain.AppNotification;

@Entity(tableName = "notifications",
        indices = {@Index("ts_id"), @Index("is_read"), @Index("_id")})
public class DBAppNotification implements DatabaseModel {

    @PrimaryKey
    @NonNull
    public String _id;
    @ColumnInfo(name = "user_id")
    public String userId;
    @ColumnInfo(name = "acting_user")
    @TypeConverters(FeedUserTypeConverter.class)
    public FeedUser actingUser;
    public AppNotificationType type;
    // JSON text of an AppNotificationPayload, written by NetworkAppNotification.toDatabaseModel
    // through Parser.
    public String data;
    @ColumnInfo(name = "is_read")
    public Boolean isRead;
    @ColumnInfo(name = "created_at")
    public String createdAt;
    @ColumnInfo(name = "updated_at")
    public String updatedAt;
    @ColumnInfo(name = "ts_id")
    public Integer tsId;
    // NetworkAppNotification.toDatabaseModel does not set this, so rows built that way keep 0.
    public int ordinal;

    @Override
    public DomainModel toDomainModel() {
        AppNotification notification = new AppNotification();
        notification._id = this._id;
        notification.userId = userId;
        notification.actingUser = actingUser;
        notification.type = type;
        // The payload is parsed again on every conversion; a null column gives a null payload.
        notification.data = data != null ? Parser.getInstance().parseAppNotificationPayload(data) : null;
        // A null column reads as unread.
        notification.isRead = isRead != null ? isRead : false;
        notification.createdAt = createdAt;
        notification.updatedAt = updatedAt;
        notification.ordinal = ordinal;
        // tsId is not copied, because the domain model has no user-scoping field.
        return notification;
    }
}
