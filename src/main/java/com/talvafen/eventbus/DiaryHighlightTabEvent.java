/*
 * Event pairing a diary pager tab with a show-tip flag. Both fields stay public and mutable after
 * construction.
 */
package com.talvafen.eventbus;

import com.talvafen.screens.diary.DiaryPagerAdapter;

public class DiaryHighlightTabEvent {
    public DiaryPagerAdapter.DiaryTab tab;
    public boolean showTip;

    public DiaryHighlightTabEvent(DiaryPagerAdapter.DiaryTab tab, boolean showTip) {
        this.tab = tab;
        this.showTip = showTip;
    }
}
