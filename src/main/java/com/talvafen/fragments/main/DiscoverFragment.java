/*
 * Hosts four pages in a pager with a matching tab row, and keeps the two in step both ways.
 * Dependencies are injected in onAttach and views are bound in onCreateView, so both exist before
 * onViewCreated builds the tabs and the pager. Between onStart and onStop, sticky bus events
 * choose the page to show. Most of these events are removed once handled; a community event is
 * left in place. Back presses are offered to the community page first.
 */
package com.talvafen.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.talvafen.dao.UserDao;
import com.talvafen.event.ShowChildTabEvent;
import com.talvafen.event.ShowCommunityEvent;
import com.talvafen.event.ShowFeedEvent;
import com.talvafen.event.ShowProductsEvent;
import com.talvafen.event.ShowRoutineEvent;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.fragments.discover.CommunityContainerFragment;
import com.talvafen.fragments.discover.FeedFragment;
import com.talvafen.fragments.discover.ProductsFragment;
import com.talvafen.fragments.discover.RoutineFragment;
import com.talvafen.reporting.CleverTap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The discover tab of the main screen: products, routines, articles and the community, one pager
 * page each. Events from other screens pick the page to show.
 */
public class DiscoverFragment extends TroveBaseFragment {

    /**
     * Tab and pager positions, also used as child tab indices by links and notifications.
     */
    public static final int DISCOVER_PRODUCTS_INDEX = 0;
    public static final int DISCOVER_ROUTINE_INDEX = 1;
    public static final int DISCOVER_FEED_INDEX = 2;
    public static final int DISCOVER_COMMUNITY_INDEX = 3;

    /**
     * Position of this fragment's tab in the main screen.
     */
    private static final int PARENT_TAB_INDEX = 3;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    SwipeableViewPager viewPager;

    /**
     * Injected in onAttach, before onStart registers with it.
     */
    @Inject
    EventBus eventBus;
    @Inject
    UserDao userDao;

    /**
     * Set in onCreateView and released in onDestroyView; after that the bound views are null.
     */
    private Unbinder unbinder;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen before onStart, which uses eventBus.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs come before the pager. The first tab is selected before any tab listener exists, so
        // opening the screen logs no tab visit.
        setupTabs();
        setupViewPager();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky event posted while the fragment was stopped. The
        // pager is already set up in onViewCreated, so setCurrentItem works in the handlers.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while stopped stay sticky and arrive on the next registration.
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound after super, so tabLayout and viewPager are null from here on.
        unbinder.unbind();
    }

    /**
     * Gives the page shown the first chance to handle back; true when it did.
     */
    public boolean onBackPressedIntercept() {
        // Returns false when the views are not bound or the shown page is not the community page.
        if (viewPager == null || viewPager.getCurrentItem() != DISCOVER_COMMUNITY_INDEX) {
            return false;
        }
        // The instanceof check also gives false when the adapter has no fragment for that position
        // yet.
        Fragment page = ((GenericFragmentStatePagerAdapter) viewPager.getAdapter())
                .getFragment(DISCOVER_COMMUNITY_INDEX);
        return page instanceof CommunityContainerFragment
                && ((CommunityContainerFragment) page).onBackPressedIntercept();
    }

    private void setupTabs() {
        addTab(R.string.bottom_nav_products, DISCOVER_PRODUCTS_INDEX).select();
        addTab(R.string.routine, DISCOVER_ROUTINE_INDEX);
        addTab(R.string.feed_title, DISCOVER_FEED_INDEX);
        addTab(R.string.community_title, DISCOVER_COMMUNITY_INDEX);

        // super moves the pager to the tab's position. Swipes reach this listener as well, through
        // TabLayoutOnPageChangeListener, so every page change logs a tab visit.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                switch (tab.getPosition()) {
                    case DISCOVER_PRODUCTS_INDEX:
                        CleverTap.logTabVisited("Products");
                        break;
                    case DISCOVER_ROUTINE_INDEX:
                        CleverTap.logTabVisited("Routine");
                        break;
                    case DISCOVER_FEED_INDEX:
                        CleverTap.logTabVisited("Feed");
                        break;
                    case DISCOVER_COMMUNITY_INDEX:
                        CleverTap.logTabVisited("Community");
                        break;
                }
                // Only tabs made by addTab carry a PagerTab custom view.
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
        });
    }

    private TabLayout.Tab addTab(int titleResId, int position) {
        // Every tab gets a white PagerTab; the position argument puts it at that index in the row.
        PagerTab pagerTab = (PagerTab) View.inflate(getActivity(), R.layout.tab_pager, null);
        pagerTab.setup(titleResId, android.R.color.white);
        TabLayout.Tab tab = tabLayout.newTab().setCustomView(pagerTab);
        tabLayout.addTab(tab, position);
        return tab;
    }

    private void setupViewPager() {
        // Pages are children of this fragment, so their lifecycle follows it.
        viewPager.setAdapter(new GenericFragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case DISCOVER_PRODUCTS_INDEX:
                        return ProductsFragment.newInstance();
                    case DISCOVER_ROUTINE_INDEX:
                        return RoutineFragment.newInstance();
                    case DISCOVER_FEED_INDEX:
                        return FeedFragment.newInstance();
                    case DISCOVER_COMMUNITY_INDEX:
                        return CommunityContainerFragment.newInstance();
                    default:
                        // Not reached while getCount returns 4.
                        return null;
                }
            }

            @Override
            public int getCount() {
                // Must match the four tabs and the index constants. With four pages and an
                // offscreen limit of 3, every page stays created.
                return 4;
            }
        });
        // The community page keeps its web session while the other pages are shown.
        viewPager.setOffscreenPageLimit(3);
        // Swiping selects the matching tab, whose listener then logs the visit and updates the
        // PagerTab look.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    private void showPage(Object stickyEvent, int position) {
        // Removing the event stops it from being delivered again on the next onStart.
        eventBus.removeStickyEvent(stickyEvent);
        viewPager.setCurrentItem(position);
    }

    @Subscribe(sticky = true)
    public void onShowProductsEvent(ShowProductsEvent event) {
        showPage(event, DISCOVER_PRODUCTS_INDEX);
    }

    @Subscribe(sticky = true)
    public void onShowRoutineEvent(ShowRoutineEvent event) {
        showPage(event, DISCOVER_ROUTINE_INDEX);
    }

    @Subscribe(sticky = true)
    public void onShowFeedEvent(ShowFeedEvent event) {
        showPage(event, DISCOVER_FEED_INDEX);
    }

    /**
     * The event stays sticky: the community page reads its redirect from it when it starts.
     */
    @Subscribe(sticky = true)
    public void onShowCommunityEvent(ShowCommunityEvent event) {
        viewPager.setCurrentItem(DISCOVER_COMMUNITY_INDEX);
    }

    @Subscribe(sticky = true)
    public void onShowChildTabEvent(ShowChildTabEvent event) {
        // Only events meant for this parent tab are handled and removed; events for other tabs
        // stay sticky. childTabIndex is used directly as the pager position.
        if (event.parentTabIndex == PARENT_TAB_INDEX) {
            showPage(event, event.childTabIndex);
        }
    }
}
