/*
 * Supplies the diary pager's two pages, one per DiaryTab in declaration order, each created with
 * the current subscription flag. Item ids are offset by a timestamp that setSubscribed refreshes.
 * After a change the old pages' ids are no longer contained, so the pager creates new fragments.
 */
package com.talvafen.screens.diary;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvafen.R;

public class DiaryPagerAdapter extends FragmentStateAdapter {
    public enum DiaryTab {
        PHOTOS(R.string.photos),
        CALENDAR(R.string.calendar);

        private int titleResId;

        DiaryTab(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    private boolean isSubscribed;
    private long lastUpdatedAt;

    public DiaryPagerAdapter(Fragment fragment) {
        super(fragment);

        lastUpdatedAt = System.currentTimeMillis();
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
        lastUpdatedAt = System.currentTimeMillis();
    }

    @Override
    public Fragment createFragment(int position) {
        DiaryTab tab = DiaryTab.values()[position];
        switch (tab) {
            case CALENDAR:
                return DiaryCalendarFragment.newInstance(isSubscribed);
            case PHOTOS:
                return DiaryPhotosFragment.newInstance(0, isSubscribed);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return DiaryTab.values().length;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Valid ids run from lastUpdatedAt: with lastUpdatedAt at 1000 the pages use 1000 and
        // 1001, so 1001 is contained and 1002 is not.
        return (itemId >= lastUpdatedAt && itemId < (lastUpdatedAt + getItemCount()));
    }

    @Override
    public long getItemId(int position) {
        return lastUpdatedAt + position;
    }

}
