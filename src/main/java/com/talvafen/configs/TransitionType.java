package com.talvafen.configs;

import com.talvafen.R;

/**
 * The four animations of a screen or fragment change: enter and exit when it is shown, popEnter
 * and popExit when it is closed again. NONE (all 0) keeps the default animation.
 */
public enum TransitionType {

    NONE(0, 0, 0, 0),
    SLIDE_IN_RIGHT(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right),
    SLIDE_IN_BOTTOM(R.anim.slide_in_bottom, R.anim.stand_still, R.anim.stand_still, R.anim.hide_bottom_popup);

    public final int enter;
    public final int exit;
    public final int popEnter;
    public final int popExit;

    TransitionType(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
