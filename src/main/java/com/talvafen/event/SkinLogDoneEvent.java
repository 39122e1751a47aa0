/*
 * Immutable event for a finished skin log, with the same single withWellBeing flag as
 * ShowWellBeingEvent.
 */
package com.talvafen.event;

public class SkinLogDoneEvent {

    private boolean withWellBeing;

    public SkinLogDoneEvent(boolean withWellBeing) {
        this.withWellBeing = withWellBeing;
    }

    public boolean withWellBeing() {
        return withWellBeing;
    }
}
