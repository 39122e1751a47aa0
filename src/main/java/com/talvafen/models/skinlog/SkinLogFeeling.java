/*
 * Feeling choices for a skin log, each pairing a string resource for its label with a drawable for
 * its icon.
 */
package com.talvafen.models.skinlog;

import com.talvafen.R;

/**
 * SkinLogResult.calculate maps the stored feeling int to a constant by position, so reordering
 * these constants changes what stored values mean.
 */
public enum SkinLogFeeling {

    AWESOME(R.string.skin_logs_feeling_awesome, R.drawable.skin_log_feeling_awesome),
    GOOD(R.string.skin_logs_feeling_good, R.drawable.skin_log_feeling_good),
    MEH(R.string.skin_logs_feeling_meh, R.drawable.skin_log_feeling_meh),
    BAD(R.string.skin_logs_feeling_bad, R.drawable.skin_log_feeling_bad),
    AWFUL(R.string.skin_logs_feeling_awful, R.drawable.skin_log_feeling_awful);

    private int nameResId;
    private int iconResId;

    SkinLogFeeling(int nameResId, int iconResId) {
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
