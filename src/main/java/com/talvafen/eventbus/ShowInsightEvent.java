/*
 * Event carrying a Today screen daily task and a show-tip flag in public, mutable fields.
 */
package com.talvafen.eventbus;

import com.talvafen.screens.today.TodayFragment;

public class ShowInsightEvent {
    public TodayFragment.DailyTask task;
    public boolean showTip;

    public ShowInsightEvent(TodayFragment.DailyTask task, boolean showTip) {
        this.task = task;
        this.showTip = showTip;
    }
}
