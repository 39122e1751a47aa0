/*
 * Supplies ViewPager2 with one OnboardingFragment per OnboardingPage constant, in enum order.
 */
package com.talvafen.screens.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class OnboardingPagerAdapter extends FragmentStateAdapter {
    public OnboardingPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        // The position equals the enum ordinal; getItemCount returns the constant count, so every
        // requested position is in range.
        return OnboardingFragment.newInstance(OnboardingActivity.OnboardingPage.values()[position]);
    }

    @Override
    public int getItemCount() {
        return OnboardingActivity.OnboardingPage.values().length;
    }
}
