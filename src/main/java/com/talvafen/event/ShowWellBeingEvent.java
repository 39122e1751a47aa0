/*
 * Immutable event carrying a single withWellBeing flag, read through the same-named accessor.
 */
package com.talvafen.event;

public class ShowWellBeingEvent {

    private boolean withWellBeing;

    public ShowWellBeingEvent(boolean withWellBeing) {
        this.withWellBeing = withWellBeing;
    }

    public boolean withWellBeing() {
        return withWellBeing;
    }
}
