/*
 * Maps each reminder kind received as JSON to the Android string resources used to show it. Gson
 * reads and writes the @SerializedName strings, so a JSON value of "selfielog" becomes SELFIE_LOG.
 * Each constant then carries three fixed resource ids: a title for the daily reminder and a title
 * and message for its push notification.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;

public enum ReminderType {

    @SerializedName(value = "morning_routine")
    MORNING_ROUTINE(
            R.string.daily_reminder_morning_log_title,
            R.string.reminder_morning_log_push_notification_title,
            R.string.reminder_morning_log_push_notification_message
    ),
    @SerializedName(value = "evening_routine")
    EVENING_ROUTINE(
            R.string.daily_reminder_evening_log_title,
            R.string.reminder_evening_log_push_notification_title,
            R.string.reminder_evening_log_push_notification_message
    ),
    @SerializedName(value = "selfielog")
    SELFIE_LOG(
            R.string.daily_reminder_selfie_log_title,
            R.string.reminder_selfie_log_push_notification_title,
            R.string.reminder_selfie_log_push_notification_message
    );

    /**
     * All three fields hold R.string ids. The constructor sets them once and nothing changes them
     * afterwards, so the argument order in each constant must be title, push title, push message.
     */
    private int titleResId;
    private int pushNotificationTitleResId;
    private int pushNotificationMessageResId;


    ReminderType(int titleResId,
                 int pushNotificationTitleResId,
                 int pushNotificationMessageResId) {
        this.titleResId = titleResId;
        this.pushNotificationTitleResId = pushNotificationTitleResId;
        this.pushNotificationMessageResId = pushNotificationMessageResId;
    }


    public int getTitleResId() {
        return titleResId;
    }

    public int getPushNotificationTitleResId() {
        return pushNotificationTitleResId;
    }

    public int getPushNotificationMessageResId() {
        return pushNotificationMessageResId;
    }
}
