/*
 * Supplies one pager page per HomeTab, creating a diary or feed fragment with the current
 * subscription flag. setSubscribed stamps the current time into the item ids. After
 * notifyDataSetChanged the old ids no longer match, so the pager recreates every page with the new
 * flag.
 */
package com.talvafen.screens.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvafen.base.BaseFragment;
import com.talvafen.screens.diary.DiaryCalendarFragment;

public class HomePagerAdapter extends FragmentStateAdapter {

  private boolean isSubscribed;
  private long lastUpdatedAt;

  public HomePagerAdapter(@NonNull Fragment fragment) {
    super(fragment);

  }

  public void setSubscribed(boolean isSubscribed) {
    this.isSubscribed = isSubscribed;
    this.lastUpdatedAt = System.currentTimeMillis();
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    // Position is the HomeTab ordinal.
    HomeFragment.HomeTab tabItem = HomeFragment.HomeTab.values()[position];

    BaseFragment fragment = null;

    switch (tabItem) {
      case DIARY:
        fragment = DiaryCalendarFragment.newInstance(isSubscribed);
        break;

      case FEED:
        fragment = FeedFragment.newInstance(isSubscribed);
        break;
    }

    return fragment;
  }

  @Override
  public int getItemCount() {
    return HomeFragment.HomeTab.values().length;
  }

  @Override
  public boolean containsItem(long itemId) {
    // Valid ids run from lastUpdatedAt to lastUpdatedAt plus count minus one. With a stamp of
    // 1000, ids 1000 and 1001 are kept, while ids 990 and 991 from an earlier stamp of 990 are
    // dropped.
    return itemId >= lastUpdatedAt && itemId < ((long)getItemCount() + lastUpdatedAt);
  }

  @Override
  public long getItemId(int position) {
    return position + lastUpdatedAt;
  }
}
