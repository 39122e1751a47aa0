/*
 * Immutable event carrying the well-being entry id picked through date selection.
 */
package com.talvafen.event;

public class WellBeingDateSelectedEvent {

    private int wellbeingId;

    public WellBeingDateSelectedEvent(int wellbeingId) {
        this.wellbeingId = wellbeingId;
    }

    public int getWellbeingId() {
        return wellbeingId;
    }
}
