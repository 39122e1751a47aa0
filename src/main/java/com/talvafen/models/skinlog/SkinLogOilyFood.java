package com.talvafen.models.skinlog;

import com.talvafen.R;

/**
 * SkinLog stores the ordinal, and SkinLogResult.calculate indexes values() with it, as for
 * SkinLogFeeling. Reordering or inserting constants changes the meaning of logs already saved.
 */
public enum SkinLogOilyFood {

    EAT(R.string.skin_logs_oily_food_yes, R.drawable.skin_log_oily_food_yes),
    DONT_EAT(R.string.skin_logs_oily_food_no, R.drawable.skin_log_oily_food_no);

    private int nameResId;
    private int iconResId;

    SkinLogOilyFood(int nameResId, int iconResId) {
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
