/*
 * Immutable event carrying separate date, day and year strings, set together in the constructor
 * and read through getters. Nothing here parses or validates them, so any value, null included,
 * passes through unchanged.
 */
package com.talvafen.eventbus;

public class ShowCurrentDateEvent {
    private String currentDate;
    private String currentDay;
    private String currentYear;

    public ShowCurrentDateEvent(String currentDate, String currentDay,
                                String currentYear) {
        this.currentDate = currentDate;
        this.currentDay = currentDay;
        this.currentYear = currentYear;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public String getCurrentYear() {
        return currentYear;
    }
}
