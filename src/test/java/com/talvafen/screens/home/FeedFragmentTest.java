package com.talvafen.screens.home;

import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.screens.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    @Test
    public void theFeedShowsTheCommunitysPosts() {
        ShadowLog.stream = System.out;
        Screens.signIn("feed@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.home_tabLayout) != null);
        TabLayout tabs = main.findViewById(R.id.home_tabLayout);
        tabs.getTabAt(HomeFragment.HomeTab.FEED.ordinal()).select();
        waitUntil(() -> main.findViewById(R.id.feed_rvList) != null);
        RecyclerView list = main.findViewById(R.id.feed_rvList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }
}
