/*
 * Lists the skincare goals a user can set, each carrying the string resource ID of its option
 * label. getNameResId returns only the ID, so callers resolve the text against the app's
 * resources.
 */
package com.talvafen.models;

import com.talvafen.R;

public enum SkincareGoal {
    LESSEN_ACNE(R.string.set_skincare_goal_option_lessen_acne),
    LESS_WRINKLES(R.string.set_skincare_goal_option_less_wrinkles),
    REDUCE_SPOTS(R.string.set_skincare_goal_option_reduce_spots),
    MINIMISE_PORES(R.string.set_skincare_goal_option_minimise_pores),
    TIGHTER_SKIN(R.string.set_skincare_goal_option_tighter_skin),
    EVEN_SKIN_TONE(R.string.set_skincare_goal_option_even_skin_tone);

    private int nameResId;

    SkincareGoal(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
