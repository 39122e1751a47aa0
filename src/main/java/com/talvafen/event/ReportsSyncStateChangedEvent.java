/*
 * Immutable event carrying the new ReportsSyncState; the constructor does not check it, so it may
 * be null.
 */
package com.talvafen.event;

public class ReportsSyncStateChangedEvent {

    private ReportsSyncState state;

    public ReportsSyncStateChangedEvent(ReportsSyncState state) {
        this.state = state;
    }

    public ReportsSyncState getState() {
        return state;
    }
}
