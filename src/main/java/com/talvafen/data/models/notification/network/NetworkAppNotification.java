/*
 * Notification as received from the API, converted into a DBAppNotification before it is cached.
 */
package com.talvafen.data.models.notification.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.AppNotificationType;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.notification.db.DBAppNotification;
import com.talvafen.data.models.notification.domain.AppNotificationPayload;

public class NetworkAppNotification implements NetworkModel {

    public String _id;
    public String userId;
    public FeedUser actingUser;
    public AppNotificationType type;
    public AppNotificationPayload data;
    public Boolean isRead;
    public String createdAt;
    public String updatedAt;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBAppNotification dbAppNotification = new DBAppNotification();
        dbAppNotification._id = this._id;
        dbAppNotification.userId = this.userId;
        dbAppNotification.actingUser = this.actingUser;
        dbAppNotification.type = this.type;
        dbAppNotification.data = Parser.getInstance().toJson(this.data);
        // May be null, in which case the domain model reads it as false.
        dbAppNotification.isRead = this.isRead;
        dbAppNotification.createdAt = this.createdAt;
        dbAppNotification.updatedAt = this.updatedAt;
        // tsId and ordinal are left unset here; NotificationDbDataSource.saveAll fills in tsId.
        return dbAppNotification;
    }
}
