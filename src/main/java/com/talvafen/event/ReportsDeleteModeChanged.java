/*
 * Immutable event whose flag is true when reports delete mode starts and false otherwise.
 */
package com.talvafen.event;

public class ReportsDeleteModeChanged {

    private boolean isStarted;

    public ReportsDeleteModeChanged(boolean isStarted) {
        this.isStarted = isStarted;
    }

    public boolean isStarted() {
        return isStarted;
    }
}
