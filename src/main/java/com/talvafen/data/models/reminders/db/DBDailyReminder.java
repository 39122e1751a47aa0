package com.talvafen.data.models.reminders.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.models.reminders.domain.DailyReminder;

import java.util.List;

public class DBDailyReminder implements DatabaseModel {

    public int id;

    /**
     * Set from the current user's stored id by the domain and network converters, and never
     * carried back into the domain model.
     */
    public int userId;

    public ReminderType type;

    public String triggerTime;

    public List<Integer> triggerDays;

    public Boolean isActive;

    public String createdAt;

    public String updatedAt;

    @Override
    public DomainModel toDomainModel() {
        DailyReminder result = new DailyReminder();
        result.id = id;
        result.type = type;
        result.triggerTime = triggerTime;
        result.triggerDays = triggerDays;
        // isActive is a Boolean here but a primitive in DailyReminder, so a null value is read
        // as false.
        result.isActive = isActive != null && isActive;
        result.createdAt = createdAt;
        result.updatedAt = updatedAt;
        return result;
    }
}
