package com.talvafen.ui.custom.calendar;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Gives the day selected in the calendar (at first the given day) the selection background.
 * The calendar's current selection is read on each decoration, so invalidateDecorators moves it.
 */
public class SelectedDayDecorator implements DayViewDecorator {

    private final Drawable background;
    private final CalendarDay initialDay;
    private final MaterialCalendarView calendarView;

    public SelectedDayDecorator(Drawable background, CalendarDay initialDay, MaterialCalendarView calendarView) {
        this.background = background;
        this.initialDay = initialDay;
        this.calendarView = calendarView;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        CalendarDay selected = calendarView.getSelectedDate();
        return day.equals(selected != null ? selected : initialDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(background);
    }
}
