/*
 * Presents a month calendar in a bottom sheet for picking a diary day, and passes each selection
 * and month change to a DialogCalendarListener. The constructor supplies the starting day, the
 * event dates and the listener. onCreateView builds the calendar through initViews, which selects
 * the starting day at once and then keeps the event dots in step with DiaryCalendarFragment's
 * shared LiveData. Showing and dismissing the sheet post CalendarToggleEvent true and false on the
 * default EventBus. The today button jumps back to the current day and closes the sheet.
 */
package com.talvafen.ui.bottomsheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.talvafen.R;
import com.talvafen.eventbus.CalendarToggleEvent;
import com.talvafen.screens.diary.DiaryCalendarFragment;
import com.talvafen.ui.custom.calendar.DisabledDayDecorator;
import com.talvafen.ui.custom.calendar.EventDotDecorator;
import com.talvafen.ui.custom.calendar.SelectedDayDecorator;
import com.talvafen.ui.listeners.DialogCalendarListener;
import com.talvafen.utils.GeneralHelpers;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class CalendarBottomSheet extends BottomSheetDialogFragment {

    //region VARIABLES

    DateTime today;
    CalendarDay currentCalendarDay;
    /**
     * Days that get an event dot; the constructor replaces this with the caller's own set, and
     * LiveData updates in initViews replace it again.
     */
    HashSet<CalendarDay> eventDates = new HashSet<>();
    boolean isTodaySelected = false;

    private MaterialCalendarView calendarView;
    private ImageView ivCurrentDayCta;
    CalendarDay selectedCalendarDay;
    /**
     * Midnight of the day the sheet was created; every today check compares against this value, so
     * it does not roll over while the sheet stays open past midnight.
     */
    DateTime now = DateTime.now().withTimeAtStartOfDay();
    DialogCalendarListener calendarListener;

    //endregion

    //region ANDROID

    /**
     * Public no-argument constructor, which the framework needs to recreate the sheet. A sheet
     * recreated this way has no day, dates or listener, so it closes when its view is created.
     */
    public CalendarBottomSheet() {
    }

    /**
     * Keeps the caller's references as given; a non-null listener is what lets onCreateView build
     * the calendar instead of closing the sheet.
     */
    public CalendarBottomSheet(CalendarDay calendarDay, HashSet<CalendarDay> eventDates, DialogCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
        this.selectedCalendarDay = calendarDay;
        this.eventDates = eventDates;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Announces that a sheet is open; onDismiss posts the matching false event.
        dialog.setOnShowListener(dialogInterface -> {
            EventBus.getDefault().post(new CalendarToggleEvent(true));

            //make the sheet container background transparent
            ((ViewGroup) getView().getParent()).setBackground(new ColorDrawable(Color.TRANSPARENT));
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_bottom_sheet, container, false);
        if (calendarListener == null) {
            // Not shown, so that its restored dialog does not open on the way out.
            setShowsDialog(false);
            dismiss();
            return view;
        }
        initViews(view);
        return view;
    }

    //endregion

    //region INITIALIZATION

    private void initViews(View view) {
        calendarView = view.findViewById(R.id.diary_calendar_calendarView);
        ivCurrentDayCta = view.findViewById(R.id.calendar_current_day_cta);

        today = DateTime.now();
        currentCalendarDay = CalendarDay.from(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth());

        // Browsing runs from ten years back to the last day of the current month, so later months
        // cannot be reached; opened mid-month, the range still ends on that month's last day.
        DateTime min = DateTime.now().minusYears(10);
        DateTime max = DateTime.now().dayOfMonth().withMaximumValue();

        calendarView.state().edit()
                .setMinimumDate(CalendarDay.from(min.getYear(), min.getMonthOfYear(), min.getDayOfMonth()))
                .setMaximumDate(CalendarDay.from(max.getYear(), max.getMonthOfYear(), max.getDayOfMonth()))
                .commit();

        // Paging to another month tells the listener, then rechecks the today button against the
        // date the calendar reports for that month.
        calendarView.setOnMonthChangedListener((widget, date) -> {
            this.calendarListener.onMonthChange(date);

            updateCalendarCTAViewForOlderDates(now, date);
        });

        // Deselection also fires this callback, with selected false, and is ignored; decorators
        // are redrawn after the listener has handled the new day.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            if (selected) {
                this.calendarListener.onCalendarDaySelected(date);
                calendarView.invalidateDecorators();

                updateCalendarCTAViewForOlderDates(now, date);
            }
        });

        //select date
        selectCalendarDate(selectedCalendarDay);

        ivCurrentDayCta.setOnClickListener(v -> resetToCurrentDay(currentCalendarDay));
        updateEventDots();

        //update decorators
        DiaryCalendarFragment.refreshEventDatesLiveData.observe(getViewLifecycleOwner(), new Observer<HashSet<CalendarDay>>() {
            @Override
            public void onChanged(HashSet<CalendarDay> listings) {
                if (listings != null && isVisible() && listings.size() > 0) {
                    eventDates = listings;
                    updateEventDots();

                    DiaryCalendarFragment.refreshEventDatesLiveData.setValue(null);
                }
            }
        });
    }

    /**
     * Hides the today button when date is today and shows it otherwise, then hides it again if
     * date lies in the current month while the calendar's selection is today. For example, with
     * today selected, paging back into the current month passes that month's date; if that date is
     * not today, the first step shows the button and the second hides it.
     */
    private void updateCalendarCTAViewForOlderDates(DateTime now, CalendarDay date) {
        DateTime dateTime = GeneralHelpers.dateTimeFrom(date);
        boolean isToday = GeneralHelpers.isSameDay(dateTime, now);
        isTodaySelected = isToday;
        ivCurrentDayCta.setVisibility(isToday ? View.GONE : View.VISIBLE);

        //hide the return to current day cta when the current day is selected in the current month
        if (GeneralHelpers.isSameMonth(dateTime, now) && GeneralHelpers.isSameDay(GeneralHelpers.dateTimeFrom(calendarView.getSelectedDate()), GeneralHelpers.dateTimeFrom(currentCalendarDay))) {
            ivCurrentDayCta.setVisibility(View.GONE);
        }
    }



    /**
     * Removes every decorator before adding the three, so repeated calls with new event dates do
     * not stack duplicates; the two getColor results are resolved color values, not resource ids.
     */
    private void updateEventDots() {
        int disabledDateColorResId = getResources().getColor(R.color.disabled);
        int eventColorResId = getResources().getColor(R.color.primary);

        calendarView.removeDecorators();
        Drawable selectedDayDrawable = getResources().getDrawable(R.drawable.shape_calendar_selected_date_background);
        calendarView.addDecorators(new SelectedDayDecorator(selectedDayDrawable, selectedCalendarDay, calendarView), new DisabledDayDecorator(disabledDateColorResId, CalendarDay.today()), new EventDotDecorator(eventColorResId, eventDates));
    }

    //endregion

    //region DATE SELECTION

    private void selectCalendarDate(CalendarDay calendarDay) {
        // Moves the visible month to the starting day and selects it, then tells the listener
        // directly, before the user has tapped anything.
        calendarView.setCurrentDate(selectedCalendarDay);
        calendarView.setSelectedDate(selectedCalendarDay);
        calendarListener.onCalendarDaySelected(calendarDay);

        calendarView.invalidateDecorators();
        updateCalendarCTAViewForOlderDates(now, calendarDay);
    }

    /**
     * Same steps as selectCalendarDate but for the current day, followed by closing the sheet; the
     * today button is its only caller.
     */
    private void resetToCurrentDay(CalendarDay calendarDay) {
        calendarView.setCurrentDate(calendarDay);
        calendarView.setSelectedDate(calendarDay);
        calendarListener.onCalendarDaySelected(calendarDay);

        calendarView.invalidateDecorators();

        updateCalendarCTAViewForOlderDates(now, calendarDay);

        dismiss();
    }

    //endregion

    //region ANDROID

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Pairs with the true event posted when the dialog is shown.
        EventBus.getDefault().post(new CalendarToggleEvent(false));
    }

    //endregion
}
