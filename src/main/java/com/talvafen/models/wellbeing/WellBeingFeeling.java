/*
 * Lists the feeling options, each with a display string resource, an icon drawable and a score.
 * Scores fall by 10 in declaration order, from ENERGETIC at 50 to STRESSED at 10, so the order of
 * the constants and the score order agree.
 */
package com.talvafen.models.wellbeing;

import com.talvafen.R;

@SuppressWarnings({"unused", "MagicNumber"})
public enum WellBeingFeeling {

    ENERGETIC(R.string.skin_logs_feeling_energetic,
            R.drawable.skin_log_feeling_awesome, 50),

    GOOD(R.string.skin_logs_feeling_good,
            R.drawable.skin_log_feeling_good, 40),

    MEH(R.string.skin_logs_feeling_meh,
            R.drawable.skin_log_feeling_meh, 30),

    SAD(R.string.skin_logs_feeling_sad,
            R.drawable.skin_log_feeling_bad, 20),

    STRESSED(R.string.skin_logs_feeling_stressed,
            R.drawable.skin_log_feeling_awful, 10);

    private int nameResId;
    private int iconResId;
    // Fixed per constant; no setter exists, so it changes only by editing the constant list.
    private int score;

    // Arguments are the name string resource, the icon drawable resource and the score, in that
    // order.
    WellBeingFeeling(int nameResId, int iconResId, int score) {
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
