package com.talvafen.models.skinlog;

import com.talvafen.R;

/**
 * SkinLog stores the ordinal, and SkinLogResult.calculate indexes values() with it, as for
 * SkinLogFeeling. Reordering or inserting constants changes the meaning of logs already saved.
 */
public enum SkinLogSleep {

    LESS_THAN_6_HOURS(R.string.skin_logs_sleep_less_than_6_hours, R.drawable.skin_log_less_than_6_hour),
    FROM_6_TO_7_HOURS(R.string.skin_logs_sleep_from_6_to_7_hours, R.drawable.skin_log_from_6_to_7_hour),
    EIGHT_HOURS(R.string.skin_logs_log_sleep_8_hours, R.drawable.skin_log_8_hour),
    MORE_THAN_8_HOURS(R.string.skin_logs_sleep_more_than_8_hours, R.drawable.skin_log_more_than_8_hour);

    private int nameResId;
    private int iconResId;

    SkinLogSleep(int nameResId, int iconResId) {
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
