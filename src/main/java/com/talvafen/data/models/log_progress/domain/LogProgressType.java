package com.talvafen.data.models.log_progress.domain;

import com.talvafen.R;

/**
 * The log that opened the log-progress screen, and the icon each of its steps shows.
 */
public enum LogProgressType {
    MORNING_LOG(R.drawable.ic_daily_morning_log),
    EVENING_LOG(R.drawable.ic_daily_eveninglog),
    ROUTINE_LOG(R.drawable.ic_daily_generic_routine),
    LOG_COMPLETED(R.drawable.ic_log_progress_completed);

    private final int iconResId;

    LogProgressType(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
