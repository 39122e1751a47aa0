/*
 * Calendar day decorator that disables and recolors every day that falls after the supplied today
 * date.
 */
package com.talvafen.ui.custom.calendar;

import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class DisabledDayDecorator implements DayViewDecorator {

    private int disabledColor;
    private CalendarDay today;

    public DisabledDayDecorator(int disabledColor, CalendarDay today) {
        this.disabledColor = disabledColor;
        this.today = today;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Returns true only for days strictly after today; today itself and earlier days stay
        // enabled.
        return today.isBefore(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Disables the selected days and tints their labels with disabledColor.
        view.setDaysDisabled(true);
        view.addSpan(new ForegroundColorSpan(disabledColor));
    }
}
