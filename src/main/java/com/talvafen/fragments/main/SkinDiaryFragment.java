/*
 * Builds a three-page diary screen: a TabLayout of custom PagerTab views, linked both ways to a
 * SwipeableViewPager whose pages are created by position. Selecting a tab moves the pager, logs an
 * analytics event and restyles the tab views. While started, the fragment listens for sticky bus
 * events that lock or unlock tab switching during a reports delete mode, pick the first or third
 * tab, or move the pager to a requested page. Most handlers remove their sticky event so it is not
 * delivered again at the next registration. Dependencies are injected in onAttach, views are bound
 * in onCreateView and unbound in onDestroyView.
 */
package com.talvafen.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.GenericFragmentStatePagerAdapter;
import com.talvafen.custom.SwipeableViewPager;
import com.talvafen.custom.tabs.PagerTab;
import com.talvafen.event.ReportsDeleteModeChanged;
import com.talvafen.event.ReportsSelectionFinished;
import com.talvafen.event.ShowChildTabEvent;
import com.talvafen.event.ShowWellBeingEvent;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.fragments.diary.DiaryByAreaFragment;
import com.talvafen.fragments.diary.DiaryHistoryFragment;
import com.talvafen.fragments.diary.LogFragment;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.TroveAnalytics;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SkinDiaryFragment extends TroveBaseFragment {

    /**
     * Each index is both a tab position and an adapter page position, so setupTabs and getItem
     * must use the same mapping; the analytics switch in onTabSelected repeats these values as
     * literals.
     */
    public static final int DIARY_WELLBEING_INDEX = 0;
    public static final int DIARY_HISTORY_INDEX = 1;
    public static final int DIARY_BY_AREA_INDEX = 2;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    SwipeableViewPager viewPager;

    @Inject
    EventBus eventBus;

    private Unbinder unbinder;

    public static SkinDiaryFragment newInstance() {
        return new SkinDiaryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection in onAttach comes before onStart, so eventBus is already set when onStart
        // registers with it.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skin_diary, container, false);
        // The Unbinder is kept for onDestroyView, which clears the view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
        setupViewPager();
    }

    private void setupTabs() {
        // Each tab is a PagerTab inflated without a parent and given its title string and a white
        // colour.
        PagerTab tabLog = (PagerTab) View.inflate(getActivity(), R.layout.tab_pager, null);
        tabLog.setup(R.string.skin_log, android.R.color.white);
        TabLayout.Tab logTab = tabLayout.newTab().setCustomView(tabLog);
        tabLayout.addTab(logTab, DIARY_WELLBEING_INDEX);
        // The listener is added only at the end of this method, so this first selection logs no
        // analytics event and does not call setSelected on the tab view.
        logTab.select();
        PagerTab tabAnalysis = (PagerTab) View.inflate(getActivity(), R.layout.tab_pager, null);
        tabAnalysis.setup(R.string.skin_diary_analysis, android.R.color.white);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabAnalysis), DIARY_HISTORY_INDEX);
        PagerTab tabSelfie = (PagerTab) View.inflate(getActivity(), R.layout.tab_pager, null);
        tabSelfie.setup(R.string.skin_diary_selfie, android.R.color.white);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabSelfie), DIARY_BY_AREA_INDEX);

        // The superclass moves the pager to the selected tab's position; the overrides add
        // analytics and switch the custom tab view between its selected and unselected looks.
        TabLayout.ViewPagerOnTabSelectedListener viewPagerOnTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // The cases are literal positions matching the index constants; a position outside
                // 0 to 2 logs nothing.
                switch (tab.getPosition()) {
                    case 0:
                        TroveAnalytics.logEvent("and_msd_nav_wellbeing");
                        CleverTap.logTabVisited("Wellbeing");
                        break;
                    case 1:
                        TroveAnalytics.logEvent("and_msd_nav_scores");
                        CleverTap.logTabVisited("Analysis");
                        break;
                    case 2:
                        TroveAnalytics.logEvent("and_msd_nav_selfies");
                        CleverTap.logTabVisited("Selfies");
                        break;
                }
                if (tab.getCustomView() != null) {
                    ((PagerTab) tab.getCustomView()).setSelected();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                if (tab.getCustomView() != null) {
                    ((PagerTab) tab.getCustomView()).setUnselected();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
                if (tab.getCustomView() != null) {
                    ((PagerTab) tab.getCustomView()).setSelected();
                }
            }
        };

        tabLayout.addOnTabSelectedListener(viewPagerOnTabSelectedListener);
    }

    private void setupViewPager() {
        // getItem builds a new fragment for each page position, and the getCount of 3 matches the
        // three tabs; any other position returns null.
        GenericFragmentStatePagerAdapter fragmentPagerAdapter = new GenericFragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case DIARY_WELLBEING_INDEX:
                        return new LogFragment();
                    case DIARY_HISTORY_INDEX:
                        return DiaryHistoryFragment.newInstance();
                    case DIARY_BY_AREA_INDEX:
                        return DiaryByAreaFragment.newInstance();
                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // Swiping updates the selected tab, while the tab listener moves the pager, so either
        // control keeps the other in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Locks the screen on its current page for delete mode. Paging is disabled, and each tab view
     * in the tab strip (the TabLayout's first child) gets a touch listener returning true, so taps
     * are consumed before the tab can react.
     */
    public void startReportsDeleteActionMode() {
        viewPager.setPagingEnabled(false);
        tabLayout.setEnabled(false);
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setOnTouchListener((v, event) -> true);
        }
    }

    /**
     * Undoes the lock; the replacement listener returns false, letting touches reach the tab
     * views' normal handling.
     */
    public void finishReportsDeleteActionMode() {
        viewPager.setPagingEnabled(true);
        tabLayout.setEnabled(true);
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setOnTouchListener((v, event) -> false);
        }
    }

    /**
     * The stored sticky event is removed so that the next onStart registration does not deliver it
     * again and end delete mode a second time.
     */
    @Subscribe(sticky = true)
    public void onReportSelectionFinishedEvent(ReportsSelectionFinished reportSelectionFinished) {
        ReportsSelectionFinished stickyEvent = eventBus.getStickyEvent(ReportsSelectionFinished.class);
        if (stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }
        finishReportsDeleteActionMode();
    }

    @Subscribe(sticky = true)
    public void onReportsDeleteModeChangedEvent(ReportsDeleteModeChanged deleteModeChanged) {
        ReportsDeleteModeChanged stickyEvent = eventBus.getStickyEvent(ReportsDeleteModeChanged.class);
        if (stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }
        // isStarted true locks tab switching; false unlocks it.
        if (deleteModeChanged.isStarted()) {
            startReportsDeleteActionMode();
        } else {
            finishReportsDeleteActionMode();
        }
    }

    @Subscribe(sticky = true)
    public void onShowWellBeingEvent(ShowWellBeingEvent showWellBeingEvent) {
        ShowWellBeingEvent stickyEvent = eventBus.getStickyEvent(ShowWellBeingEvent.class);
        if (stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }
        // withWellBeing true selects the first tab; otherwise the by-area tab at index 2 is
        // selected. The tab listener then moves the pager.
        if (showWellBeingEvent.withWellBeing()) {
            tabLayout.getTabAt(0).select();
        } else {
            tabLayout.getTabAt(2).select();
        }
    }

    @Subscribe(sticky = true)
    public void onShowChildTabEvent(ShowChildTabEvent showChildTabEvent) {
        final int parentTabIndex = showChildTabEvent.parentTabIndex;
        // Only events for parent index 1 are consumed, and childTabIndex becomes this pager's
        // page; for example, 2 shows the by-area page. Events for other parents stay sticky.
        if (parentTabIndex == 1) {
            final int childTabIndex = showChildTabEvent.childTabIndex;
            eventBus.removeStickyEvent(showChildTabEvent);
            viewPager.setCurrentItem(childTabIndex);
        }
    }
}
