/*
 * Immutable event requesting a reports sync; its flag marks whether a pull-to-refresh triggered
 * it.
 */
package com.talvafen.event;

public class SyncReportsEvent {

    private boolean isPullRefresh;

    public SyncReportsEvent(boolean isPullRefresh) {
        this.isPullRefresh = isPullRefresh;
    }

    public boolean isPullRefresh() {
        return isPullRefresh;
    }
}
