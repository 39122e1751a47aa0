/*
 * Supplies the top-level insights tabs to a ViewPager2, creating a fresh fragment for each
 * InsightsTab constant in enum order. setSubscribed resets lastUpdatedAt, which getItemId adds to
 * every position, so after a subscription change every earlier page id fails containsItem and the
 * pager, once notified, recreates all tab pages.
 */
package com.talvafen.screens.insights;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvafen.base.BaseFragment;

public class InsightsPagerAdapter extends FragmentStateAdapter {
    private boolean isSubscribed;
    private long lastUpdatedAt = System.currentTimeMillis();

    public InsightsPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
        lastUpdatedAt = System.currentTimeMillis();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position indexes InsightsTab in declaration order, matching the count getItemCount
        // returns.
        InsightsWrapperFragment.InsightsTab tab = InsightsWrapperFragment.InsightsTab.values()[position];
        BaseFragment f = null;
        switch (tab) {
            case MYSKIN:
                f = new InsightsMySkinFragment();
                break;
            case PRODUCTS:
                f = new InsightsProductsFragment();
                break;
            case LIFESTYLE:
                f = new InsightsLifestyleFragment();
                break;
            case TRENDS:
                f = new InsightsTrendsFragment();
                break;
            default:
                break;
        }

        return f;
    }

    @Override
    public int getItemCount() {
        return InsightsWrapperFragment.InsightsTab.values().length;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Accepts only the ids getItemId currently produces, from lastUpdatedAt up to count + lastUpdatedAt.
        return itemId >= lastUpdatedAt && itemId < getItemCount() + lastUpdatedAt;
    }

    @Override
    public long getItemId(int position) {
        // Example: lastUpdatedAt 5000 gives tab ids from 5000 up to 5000 plus count minus one; a
        // later setSubscribed call moves the base and retires them all.
        return position + lastUpdatedAt;
    }
}
