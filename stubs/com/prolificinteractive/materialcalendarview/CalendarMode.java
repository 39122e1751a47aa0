/*
 * Stand-in for material-calendarview 2.x: the calendar shows a month or a week.
 */
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS,
    WEEKS
}
