/*
 * Stand-in for material-calendarview 2.x (not served): a month grid with the month's title and
 * arrows to the previous and next month. A tap selects a day; decorators give days spans,
 * backgrounds and the disabled state. Days outside the minimum and maximum dates are disabled.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    private static final int WEEKS = 6;
    private static final DateTimeFormatter TITLE_FORMAT = DateTimeFormatter.ofPattern("MMMM yyyy");

    private final TextView title;
    private final TextView[] dayViews = new TextView[WEEKS * 7];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    /**
     * Selected days without a decorator's selection drawable get this fixed translucent grey,
     * whereas the library draws its selection in the theme's accent colour.
     */
    private final Drawable defaultSelection = new ColorDrawable(0x33888888);

    private LocalDate currentMonth = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selectedDate;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout topBar = new LinearLayout(context);
        TextView previous = cell(context, "<");
        title = cell(context, "");
        TextView next = cell(context, ">");
        // The arrows move month by month with no limit, past the minimum and maximum dates,
        // whereas the library stops paging at the months of those dates.
        previous.setOnClickListener(v -> showMonth(currentMonth.minusMonths(1), true));
        next.setOnClickListener(v -> showMonth(currentMonth.plusMonths(1), true));
        topBar.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        topBar.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar);

        LinearLayout weekDays = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            DayOfWeek dayOfWeek = DayOfWeek.SUNDAY.plus(i);
            weekDays.addView(cell(context, dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())),
                    new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekDays);

        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView day = cell(context, "");
                day.setOnClickListener(v -> onDayClick((CalendarDay) v.getTag()));
                dayViews[week * 7 + i] = day;
                row.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        render();
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setText(text);
        return view;
    }

    public State state() {
        return new State();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public CalendarDay getCurrentDate() {
        return CalendarDay.from(currentMonth);
    }

    /** Shows the month of the given day. */
    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            showMonth(day.getDate().withDayOfMonth(1), true);
        }
    }

    /** Selects the day without telling the listener, as a tap would. */
    public void setSelectedDate(CalendarDay day) {
        selectedDate = day;
        render();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        render();
    }

    public void addDecorator(DayViewDecorator decorator) {
        addDecorators(decorator);
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    public void invalidateDecorators() {
        render();
    }

    private void showMonth(LocalDate firstOfMonth, boolean notify) {
        boolean changed = !firstOfMonth.equals(currentMonth);
        currentMonth = firstOfMonth;
        render();
        if (changed && notify && monthChangedListener != null) {
            monthChangedListener.onMonthChanged(this, CalendarDay.from(currentMonth));
        }
    }

    private void onDayClick(CalendarDay day) {
        if (day == null) {
            return;
        }
        selectedDate = day;
        render();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(this, day, true);
        }
    }

    private void render() {
        if (title == null) {
            return;
        }
        title.setText(currentMonth.format(TITLE_FORMAT));
        // Sunday first: the cells before the 1st stay empty.
        int offset = currentMonth.getDayOfWeek().getValue() % 7;
        int length = currentMonth.lengthOfMonth();
        for (int i = 0; i < dayViews.length; i++) {
            TextView view = dayViews[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > length) {
                view.setTag(null);
                view.setText("");
                view.setBackground(null);
                view.setEnabled(false);
                continue;
            }
            CalendarDay day = CalendarDay.from(currentMonth.withDayOfMonth(dayOfMonth));
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString text = new SpannableString(String.valueOf(dayOfMonth));
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            boolean selected = day.equals(selectedDate);
            view.setTag(day);
            view.setText(text);
            view.setSelected(selected);
            view.setBackground(selected
                    ? (facade.selectionDrawable != null ? facade.selectionDrawable : defaultSelection)
                    : facade.backgroundDrawable);
            view.setEnabled(!facade.daysDisabled && day.isInRange(minimumDate, maximumDate));
        }
    }

    /** The calendar's settings, changed through edit() and commit(). */
    public class State {

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /**
     * This builder sets only the minimum and maximum dates. The library's builder also sets the
     * first day of the week and the month or week display mode, but this view always shows a
     * Sunday-first month grid.
     */
    public class StateBuilder {

        private CalendarDay minimum = minimumDate;
        private CalendarDay maximum = maximumDate;

        public StateBuilder setMinimumDate(CalendarDay day) {
            minimum = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            maximum = day;
            return this;
        }

        public void commit() {
            minimumDate = minimum;
            maximumDate = maximum;
            render();
        }
    }
}
