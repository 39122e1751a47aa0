/*
 * Stand-in for material-calendarview 2.x: another month is shown.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
