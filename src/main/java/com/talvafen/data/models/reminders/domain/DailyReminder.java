/*
 * App-level daily reminder that converts itself two ways. The network form leaves out the
 * timestamps, and the database form adds the current user's id. Both conversions assign the
 * trigger-day list by reference, so changes made to it through one object are visible through the
 * copies.
 */
package com.talvafen.data.models.reminders.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.models.reminders.db.DBDailyReminder;
import com.talvafen.data.models.reminders.network.NetworkDailyReminder;
import com.talvafen.utils.PrefHelpers;

import java.util.List;

public class DailyReminder implements DomainModel {

    public int id;

    public ReminderType type;

    public String triggerTime;

    public List<Integer> triggerDays;

    public boolean isActive;

    public String createdAt;

    public String updatedAt;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkDailyReminder result = new NetworkDailyReminder();
        result.id = id;
        result.type = type;
        result.triggerTime = triggerTime;
        result.triggerDays = triggerDays;
        // The primitive boxes to a non-null Boolean, so on this path the network form never gets a
        // null isActive.
        result.isActive = isActive;
        return result;
    }

    /**
     * Copies every field of the reminder and fills in the current user's id.
     */
    @Override
    public DatabaseModel toDatabaseModel() {
        DBDailyReminder result = new DBDailyReminder();
        result.id = this.id;
        // Read from preferences at the moment of conversion, so the row is stamped with whichever
        // user id is stored then.
        result.userId = PrefHelpers.getCurrentUserId();
        result.type = this.type;
        result.triggerTime = this.triggerTime;
        result.triggerDays = this.triggerDays;
        result.isActive = this.isActive;
        result.createdAt = this.createdAt;
        result.updatedAt = this.updatedAt;
        return result;
    }
}
