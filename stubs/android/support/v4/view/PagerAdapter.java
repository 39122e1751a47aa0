/*
 * Stand-in for the old support library's PagerAdapter (not served), for material-calendarview,
 * which was built against it. The AndroidX class does the work.
 */
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
