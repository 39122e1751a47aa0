/*
 * Hosts a swipe-disabled ViewPager2 of insight pages under a tab strip and keeps the adapter's
 * subscribed flag in step with the user's subscription state. onViewCreated reads the app-wide
 * subscription flag first, so the adapter is built with it, and then registers this fragment with
 * the SubscriptionBar. Later changes reach the adapter through that listener or through
 * onRecreateFragment, and both refresh it. While the fragment is visible, it listens for a sticky
 * highlight event that jumps to a tab. Tab titles and that jump both map position i to the i-th
 * InsightsTab constant, so pages are assumed to follow the enum order.
 */
package com.talvafen.screens.insights;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.RecreateFragmentInterceptor;
import com.talvafen.base.TroveApp;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.eventbus.InsightHighlightSectionEvent;
import com.talvafen.ui.custom.subscription.SubscriptionBar;
import com.talvafen.ui.custom.subscription.SubscriptionStateChangedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsightsWrapperFragment extends BaseFragment implements SubscriptionStateChangedListener, RecreateFragmentInterceptor {

    @BindView(R.id.insights_wrapper_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.insights_wrapper_viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.subscription_bar)
    SubscriptionBar subscriptionBar;

    /**
     * Created in setupTabs; onSubscriptionStateChanged and onRecreateFragment dereference it, so
     * they depend on setupTabs having run.
     */
    private InsightsPagerAdapter pagerAdapter;

    /**
     * Last subscription state applied to the adapter; compared with each incoming value so that
     * pages reload only on a real change.
     */
    private boolean isSubscribed;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_insight_wrapper;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before setupUI so the adapter's first pages already reflect the current state.
        isSubscribed = TroveApp.getInstance().isSubscribed();

        setupUI();
    }

    private void setupUI() {
        setupTabs();
        // Set after setupTabs, so any callback finds pagerAdapter already created.
        subscriptionBar.setListener(this);
    }

    private void setupTabs() {
        pagerAdapter = new InsightsPagerAdapter(this);
        pagerAdapter.setSubscribed(isSubscribed);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager2 does not save or restore its own state, so each new view starts on the
        // adapter's first page.
        viewPager.setSaveEnabled(false);
        // Swiping is off; the page changes only through tab taps or the highlight event.
        viewPager.setUserInputEnabled(false);

        new TabLayoutMediator(tabLayout, viewPager,
                (tab, i) -> {
                    // Tab i takes the title of the i-th enum constant; a page count above the
                    // number of constants would throw ArrayIndexOutOfBoundsException.
                    tab.setText(InsightsTab.values()[i].getTitleResId());
                }).attach();
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean visible) {
        super.onFragmentVisibilityChanged(visible);
        if (visible) {
            // The highlight event is handled only while visible; because the subscription is
            // sticky, an event posted while hidden is delivered when registration happens.
            safeRegisterToEventBus();
        } else safeUnregisterFromEventBus();
    }

    /**
     * The sticky event is not removed here, so it is delivered again on each re-registration;
     * priority 1 runs this ahead of default-priority subscribers on the same thread.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onInsightHighlightSectionEvent(InsightHighlightSectionEvent event) {
        // The ordinal serves as the page index; false jumps without a smooth scroll.
        viewPager.setCurrentItem(event.insightsTab.ordinal(), false);
    }

    @Override
    public void onSubscriptionStateChanged(User user, boolean isSubscribed, boolean showBlurOverlay) {
        // Computed before the field is overwritten, since it compares old with new.
        boolean isSubscriptionStateChanged = this.isSubscribed != isSubscribed;
        this.isSubscribed = isSubscribed;
        // Only reload the pages when the subscription state actually changed.
        if(isSubscriptionStateChanged) {
            pagerAdapter.setSubscribed(isSubscribed);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecreateFragment() {
        // Re-applies the stored flag without any change check and reloads all pages.
        pagerAdapter.setSubscribed(isSubscribed);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Declaration order fixes both the tab order and the page index used by the highlight event.
     */
    public enum InsightsTab {
        MYSKIN(R.string.my_skin),
        PRODUCTS(R.string.bottom_nav_products),
        LIFESTYLE(R.string.text_lifestyle),
        TRENDS(R.string.trends);

        private int titleResId;

        InsightsTab(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }
}
