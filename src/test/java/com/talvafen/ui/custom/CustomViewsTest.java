/*
 * Checks the custom controls by building them in a plain activity, setting attributes through a
 * built AttributeSet, and measuring or laying them out. The sort and filter bar test follows one
 * menu choice through the bottom sheet dialog and a reset, recording every listener call in order.
 * The progress bar tests compare measured sizes for attribute, default and setter values. The
 * calendar tests call each decorator's shouldDecorate directly.
 */
package com.talvafen.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.talvafen.R;
import com.talvafen.custom.progressbar.TroveProgressBar;
import com.talvafen.ui.custom.calendar.DisabledDayDecorator;
import com.talvafen.ui.custom.calendar.EventDotDecorator;
import com.talvafen.ui.custom.calendar.SelectedDayDecorator;
import com.talvafen.ui.custom.sortfilterbar.SortFilterBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The custom controls: what their attributes set up and how the filter bar and calendar change. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void choosingAFilterOptionRelabelsItsMenuAndResetRestoresTheLabels() {
        SortFilterBar bar = new SortFilterBar(activity);
        activity.setContentView(bar);
        List<Pair<String, List<String>>> options = new ArrayList<>(Arrays.asList(
                Pair.create("Sort", Arrays.asList("Newest", "Oldest")),
                Pair.create("Category", Arrays.asList("Cleanser", "Toner"))));
        List<String> changes = new ArrayList<>();
        bar.setListener(new SortFilterBar.Listener() {
            @Override
            public void onSortFilterBarOptionChanged(List<Pair<String, List<String>>> menuOptions, int position, int selectedOptionIndex) {
                changes.add(position + ":" + selectedOptionIndex);
            }

            @Override
            public void onSortFilterBarResetClick(List<Pair<String, List<String>>> originalMenuOptions) {
                changes.add("reset " + originalMenuOptions.get(1).first);
            }
        });
        bar.updateMenuOptions(options);
        RecyclerView menus = bar.findViewById(R.id.layout_sort_filter_bar_rvList);
        // The bar is laid out so its menu rows have view holders to click and read.
        layout(bar);

        // Clicking the "Category" menu opens a bottom sheet listing its options in order.
        menus.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_sheet_containerView);
        assertEquals("Cleanser", ((TextView) sheet.getChildAt(0)).getText().toString());
        // Picks "Toner", the option at index 1.
        sheet.getChildAt(1).performClick();
        // Runs work posted to the main looper so the menu update is applied before the bar is laid
        // out again.
        ShadowLooper.idleMainLooper();
        layout(bar);
        assertEquals("Toner", label(menus, 1));
        assertEquals("Sort", label(menus, 0));

        // Reset puts back the original menu labels and notifies the listener once.
        bar.findViewById(R.id.layout_sort_filter_bar_btnReset).performClick();
        layout(bar);
        assertEquals("Category", label(menus, 1));
        // Exactly one option change and one reset reach the listener, in that order.
        assertEquals(Arrays.asList("1:1", "reset Category"), changes);
    }

    @Test
    public void ctaButtonTakesTitleIconAndStateFromItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctaTitle, "Save")
                .addAttribute(R.attr.ctaEnabled, "true")
                .addAttribute(R.attr.ctaIcon, "@drawable/ic_checked_circle").build();
        CTAButton button = new CTAButton(activity, attrs);
        TextView title = button.findViewById(R.id.cta_button_tvTitle);
        ImageView icon = button.findViewById(R.id.cta_button_ivIcon);
        assertEquals("Save", title.getText().toString());
        // An enabled button is expected to show its title in white.
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertTrue(button.getChildAt(0).isEnabled());
        assertEquals(View.VISIBLE, icon.getVisibility());

        // While loading, the icon's drawable is cleared; ending the loading state restores the
        // drawable from the attribute.
        button.toggleLoadingIndicator(true);
        assertNull(icon.getDrawable());
        button.toggleLoadingIndicator(false);
        assertEquals(R.drawable.ic_checked_circle, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Without the enabled attribute the button starts disabled, and without the icon attribute
        // its icon is hidden.
        CTAButton plain = new CTAButton(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.ctaTitle, "Next").build());
        assertFalse(plain.getChildAt(0).isEnabled());
        assertEquals(View.GONE, plain.findViewById(R.id.cta_button_ivIcon).getVisibility());
    }

    @Test
    public void progressBarIsSizedByItsRadiusAndWidthAttributes() {
        TroveProgressBar bar = new TroveProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tpbRadius, "40px").addAttribute(R.attr.tpbWidth, "10px").build());
        // measure(0, 0) passes unspecified specs, so the bar takes its own preferred size.
        bar.measure(0, 0);
        // The expected numbers fit width = 2 × radius + width attribute and height = half of that:
        // 2 × 40 + 10 = 90 and 45.
        assertEquals(90, bar.getMeasuredWidth());
        assertEquals(45, bar.getMeasuredHeight());
    }

    @Test
    public void progressBarMadeInCodeTakesTheDefaultRadiusAndWidth() {
        TroveProgressBar bar = new TroveProgressBar(activity);
        bar.measure(0, 0);
        // A bar made without attributes is expected to measure the same as radius 40 with width
        // 10.
        assertEquals(90, bar.getMeasuredWidth());
        assertEquals(45, bar.getMeasuredHeight());
    }

    @Test
    public void progressBarIsResizedWhenItsRadiusAndWidthAreSet() {
        TroveProgressBar bar = new TroveProgressBar(activity);
        layout(bar);
        // Setting radius and width after a layout changes the next measure: 2 × 20 + 4 = 44 wide
        // and 22 high.
        bar.setRadius(20);
        bar.setWidth(4);
        layout(bar);
        assertEquals(44, bar.getMeasuredWidth());
        assertEquals(22, bar.getMeasuredHeight());
    }

    @Test
    public void calendarMarksEventDaysDisablesFutureDaysAndFollowsTheSelection() {
        CalendarDay today = CalendarDay.from(2024, 3, 14);
        CalendarDay event = CalendarDay.from(2024, 3, 10);
        // The dot decorator marks only the days in its set.
        EventDotDecorator dots = new EventDotDecorator(Color.RED, Collections.singleton(event));
        assertTrue(dots.shouldDecorate(CalendarDay.from(2024, 3, 10)));
        assertFalse(dots.shouldDecorate(today));

        // Days after the given day are decorated as disabled; the day itself is not.
        DisabledDayDecorator disabled = new DisabledDayDecorator(Color.GRAY, today);
        assertFalse(disabled.shouldDecorate(today));
        assertTrue(disabled.shouldDecorate(CalendarDay.from(2024, 3, 15)));

        MaterialCalendarView calendar = new MaterialCalendarView(activity);
        // The decorator follows the calendar's selection: before any selection it marks the given
        // day, and after setSelectedDate it marks only the selected day.
        SelectedDayDecorator selected = new SelectedDayDecorator(null, today, calendar);
        assertTrue(selected.shouldDecorate(today));
        calendar.setSelectedDate(event);
        assertTrue(selected.shouldDecorate(event));
        assertFalse(selected.shouldDecorate(today));
    }

    /**
     * Reads the title of the menu row at the given adapter position.
     */
    private static String label(RecyclerView menus, int position) {
        return ((TextView) menus.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_sort_filter_tvTitle)).getText().toString();
    }

    /**
     * Exact 1080 by 1920 specs give the view a real size so RecyclerView children are laid out.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
