/*
 * Lists the period options, each with a display string resource, an icon drawable and a score. Its
 * four scores fall by 10 in declaration order, from YES at 50 to NOT_APPLICABLE at 20, so no
 * constant here has the score 10.
 */
package com.talvafen.models.wellbeing;

import com.talvafen.R;

@SuppressWarnings({"unused", "MagicNumber"})
public enum WellBeingPeriod {

    YES(R.string.skin_logs_period_yes,
            R.drawable.skin_log_period_yes, 50),

    ABOUT_TO_START(R.string.skin_logs_period_about_to_start,
            R.drawable.skin_log_period_about_to_start, 40),

    NO(R.string.skin_logs_period_no,
            R.drawable.skin_log_period_no, 30),

    NOT_APPLICABLE(R.string.skin_logs_period_not_applicable,
            R.drawable.skin_log_period_not_applicable, 20);

    private int nameResId;
    private int iconResId;
    // Fixed per constant and only readable through getScore.
    private int score;

    // Arguments are the string resource, the drawable resource and the score, as with the other
    // option enums.
    WellBeingPeriod(int nameResId, int iconResId, int score) {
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
