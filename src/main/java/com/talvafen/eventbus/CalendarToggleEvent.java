/*
 * Immutable event holding one calendar-visibility flag, fixed at construction and read only
 * through its getter.
 */
package com.talvafen.eventbus;

public class CalendarToggleEvent {
    private boolean isCalendarVisible;

    public CalendarToggleEvent(boolean isCalendarVisible) {
        this.isCalendarVisible = isCalendarVisible;
    }

    public boolean isCalendarVisible() {
        return isCalendarVisible;
    }
}
