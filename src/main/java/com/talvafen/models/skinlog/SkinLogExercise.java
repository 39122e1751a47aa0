package com.talvafen.models.skinlog;

import com.talvafen.R;

/**
 * SkinLog stores the ordinal, and SkinLogResult.calculate indexes values() with it, as for
 * SkinLogFeeling. Reordering or inserting constants changes the meaning of logs already saved.
 */
public enum SkinLogExercise {

    HAVE_EXERCISE(R.string.skin_logs_exercise_yes, R.drawable.skin_log_exercise_yes),
    NO_EXERCISE(R.string.skin_logs_exercise_no, R.drawable.skin_log_exercise_no);

    private int nameResId;
    private int iconResId;

    SkinLogExercise(int nameResId, int iconResId) {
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
