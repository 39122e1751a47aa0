/*
 * Lists the skin-condition options, each with a display string resource, an icon drawable and a
 * score. Scores fall by 10 in declaration order, so AWESOME gives 50, NORMAL 30 and AWFUL 10, and
 * the best listed condition carries the highest value.
 */
package com.talvafen.models.wellbeing;

import com.talvafen.R;

@SuppressWarnings({"unused", "MagicNumber"})
public enum WellBeingSkin {

    AWESOME(R.string.skin_logs_skin_awesome,
            R.drawable.skin_log_skin_awesome, 50),

    GOOD(R.string.skin_logs_skin_good,
            R.drawable.skin_log_skin_good, 40),

    NORMAL(R.string.skin_logs_skin_normal,
            R.drawable.skin_log_skin_normal, 30),

    NOT_SO_GOOD(R.string.skin_logs_skin_not_so_good,
            R.drawable.skin_log_skin_not_so_good, 20),

    AWFUL(R.string.skin_logs_skin_awful,
            R.drawable.skin_log_skin_awful, 10);

    private int nameResId;
    private int iconResId;
    // Fixed per constant and only readable through getScore.
    private int score;

    // Arguments are the string resource, the drawable resource and the score, in that order.
    WellBeingSkin(int nameResId, int iconResId, int score) {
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
