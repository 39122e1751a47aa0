/*
 * Domain form of a notification used above the data layer, with its payload already parsed. Its
 * conversions back to the network and database forms copy only a few fields, and equality ignores
 * read state, payload and timestamps.
 */
package com.talvafen.data.models.notification.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.AppNotificationType;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.notification.db.DBAppNotification;
import com.talvafen.data.models.notification.network.NetworkAppNotification;

import java.util.Objects;

public class AppNotification implements DomainModel {

    public String _id;
    public int ordinal;
    public String userId;
    public FeedUser actingUser;
    public AppNotificationType type;
    public AppNotificationPayload data;
    public boolean isRead;
    public String createdAt;
    public String updatedAt;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkAppNotification network = new NetworkAppNotification();
        // Only the read flag is carried; every other network field stays null.
        network.isRead = this.isRead;
        return network;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBAppNotification dbAppNotification = new DBAppNotification();
        // Only the key and user id are copied, so a row built here has null payload, isRead,
        // timestamps and tsId, and ordinal 0.
        dbAppNotification._id = this._id;
        dbAppNotification.userId = this.userId;
        return dbAppNotification;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppNotification that = (AppNotification) o;
        // Two notifications that differ only in isRead, data or timestamps compare equal, so a
        // read-state change alone does not make them unequal.
        return ordinal == that.ordinal &&
                Objects.equals(_id, that._id) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(actingUser, that.actingUser) &&
                type == that.type;
    }
}
