/*
 * Callbacks for picking a calendar day and for moving to another month.
 */
package com.talvafen.ui.listeners;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface DialogCalendarListener {
    void onCalendarDaySelected(CalendarDay date);
    void onMonthChange(CalendarDay date);
}
