/*
 * Event naming a diary pager tab to show, plus a show-tip flag. Both fields stay public and
 * mutable.
 */
package com.talvafen.eventbus;

import com.talvafen.screens.diary.DiaryPagerAdapter;

public class ShowDiaryEvent {
    public DiaryPagerAdapter.DiaryTab tab;
    public boolean showTip;

    public ShowDiaryEvent(DiaryPagerAdapter.DiaryTab tab, boolean showTip) {
        this.tab = tab;
        this.showTip = showTip;
    }
}
