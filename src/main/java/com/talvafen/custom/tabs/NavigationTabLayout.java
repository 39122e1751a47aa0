/*
 * Navigation bar built on TabLayout with five fixed NavigationTab views. It listens to its own
 * selection events to switch each tab's look and to report the selected position to an outside
 * listener. At construction it adds the tabs, then measures each one at an equal share of the
 * screen width to find the tallest. onMeasure forces the bar to exactly that height.
 */
package com.talvafen.custom.tabs;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;

public class NavigationTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {
    private int maxTabHeight = 0;
    private OnTabChangedListener tabChangedListener;

    public NavigationTabLayout(Context context) {
        super(context);
        initialize(context);
    }

    public NavigationTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public NavigationTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {

        // Registered before the tabs are added, so TabLayout's automatic selection of the first
        // added tab reaches onTabSelected and shows that tab as selected. No outside listener
        // exists yet at that point.
        addOnTabSelectedListener(this);

        NavigationTab tab = (NavigationTab) View.inflate(context, R.layout.tab_navigation, null);
        tab.init(R.string.main_navigation_home, R.drawable.main_navigation_home_normal, R.drawable.main_navigation_home_selected);
        TabLayout.Tab tab1 = newTab().setCustomView(tab);
        addTab(tab1);

        tab = (NavigationTab) View.inflate(context, R.layout.tab_navigation, null);
        tab.init(R.string.main_navigation_skin_diary, R.drawable.main_navigation_skin_diary_normal, R.drawable.main_navigation_skin_diary_selected);
        tab1 = newTab().setCustomView(tab);
        addTab(tab1);

        tab = (NavigationTab) View.inflate(context, R.layout.tab_navigation, null);
        tab.init(R.string.empty_title, R.drawable.main_navigation_doctor_review_normal, R.drawable.main_navigation_doctor_review_selected);
        tab1 = newTab().setCustomView(tab);
        addTab(tab1);

        tab = (NavigationTab) View.inflate(context, R.layout.tab_navigation, null);
        tab.init(R.string.main_navigation_discover, R.drawable.main_navigation_discover_normal, R.drawable.main_navigation_discover_selected);
        tab1 = newTab().setCustomView(tab);
        addTab(tab1);

        tab = (NavigationTab) View.inflate(context, R.layout.tab_navigation, null);
        tab.init(R.string.main_navigation_profile, R.drawable.main_navigation_profile_normal, R.drawable.main_navigation_profile_selected);
        tab1 = newTab().setCustomView(tab);
        addTab(tab1);

        /* Measure every tab at an equal share of the screen width to find the max tab height */
        maxTabHeight = 0;
        // The first child is the strip that holds the tab views; if it is not a ViewGroup,
        // maxTabHeight stays 0.
        View tabStripView = getChildAt(0);
        if (tabStripView instanceof ViewGroup) {
            ViewGroup tabStrip = (ViewGroup) tabStripView;
            int tabCount = tabStrip.getChildCount();

            for (int i = 0; i < tabCount; i++) {
                View _tab = tabStrip.getChildAt(i);
                int width = Resources.getSystem().getDisplayMetrics().widthPixels;
                // Each tab gets an equal share of the width; for example, a 1080-pixel-wide screen
                // and five tabs give 216 pixels each.
                int widthGrid = width / tabCount;

                // Padding is cleared so the measured height comes from the tab content alone.
                _tab.setPadding(0, 0, 0, 0);

                // An exact width and an unbounded height give each tab its natural height at that
                // width.
                _tab.measure(MeasureSpec.makeMeasureSpec(widthGrid, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                if (maxTabHeight < _tab.getMeasuredHeight()) {
                    maxTabHeight = _tab.getMeasuredHeight();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored; the bar is always exactly as tall as the tallest
        // tab.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxTabHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Only the custom view's look changes here. The outside listener gets the tab's position, 0 to
     * 4 in the order the tabs were added.
     */
    @Override
    public void onTabSelected(Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            NavigationTab _tab = (NavigationTab) view;
            _tab.setTabSelected(true);
        }

        if (tabChangedListener != null) {
            tabChangedListener.onTabChanged(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            NavigationTab _tab = (NavigationTab) view;
            _tab.setTabSelected(false);
        }
    }

    /**
     * Reselecting a tab neither restyles it nor notifies the listener.
     */
    @Override
    public void onTabReselected(Tab tab) {
    }

    public interface OnTabChangedListener {
        void onTabChanged(int position);
    }

    public void setTabChangedListener(OnTabChangedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
    }

    /**
     * Out-of-range positions are ignored because getTabAt returns null for them. Selecting a
     * different tab goes through onTabSelected and so reaches the listener.
     */
    public void selectTabAtPosition(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }
}
