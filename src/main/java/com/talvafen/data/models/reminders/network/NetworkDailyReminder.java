/*
 * Reminder as exchanged with the server, with a boxed id and isActive so absent values can be
 * null. toDatabaseModel copies each field into a DBDailyReminder and adds the current user's id
 * from preferences.
 */
package com.talvafen.data.models.reminders.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.models.reminders.db.DBDailyReminder;
import com.talvafen.utils.PrefHelpers;

import java.util.List;

public class NetworkDailyReminder implements NetworkModel {

    public Integer id;

    public ReminderType type;

    public String triggerTime;

    public List<Integer> triggerDays;

    public Boolean isActive;

    public String createdAt;

    public String updatedAt;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBDailyReminder result = new DBDailyReminder();
        // id must be non-null here: unboxing it into the primitive DBDailyReminder.id throws a
        // NullPointerException on null.
        result.id = id;
        result.userId = PrefHelpers.getCurrentUserId();
        result.type = type;
        result.triggerTime = triggerTime;
        result.triggerDays = triggerDays;
        // isActive stays boxed, so a null reaches the database model, and converting that to a
        // domain model reads it as false.
        result.isActive = isActive;
        result.createdAt = createdAt;
        result.updatedAt = updatedAt;
        return result;
    }
}
