/*
 * Lists the sleep-duration options, each with a display string resource, an icon drawable and a
 * score. Scores fall by 10 as the duration grows: under 6 hours gives 50, 6 to 7 hours 40, 8 hours
 * 30 and more than 8 hours 20.
 */
package com.talvafen.models.wellbeing;

import com.talvafen.R;

@SuppressWarnings({"unused", "MagicNumber"})
public enum WellBeingSleep {

    SLEEP_LESS_THAN_6_HOURS(R.string.skin_logs_sleep_less_than_6_hours,
            R.drawable.skin_log_less_than_6_hour, 50),

    SLEEP_6_TO_7_HOURS(R.string.skin_logs_sleep_from_6_to_7_hours,
            R.drawable.skin_log_from_6_to_7_hour, 40),

    SLEEP_8_HOURS(R.string.skin_logs_log_sleep_8_hours,
            R.drawable.skin_log_8_hour, 30),

    SLEEP_MORE_THAN_8_HOURS(R.string.skin_logs_sleep_more_than_8_hours,
            R.drawable.skin_log_more_than_8_hour, 20);

    private int nameResId;
    private int iconResId;
    // Fixed per constant and only readable through getScore.
    private int score;

    // Arguments are the string resource, the drawable resource and the score, in that order.
    WellBeingSleep(int nameResId, int iconResId, int score) {
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        this.score = score;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getScore() {
        return score;
    }
}
