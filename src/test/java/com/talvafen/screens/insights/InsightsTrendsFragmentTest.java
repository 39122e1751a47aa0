package com.talvafen.screens.insights;

import static com.talvafen.screens.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.screens.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class InsightsTrendsFragmentTest {

    @Test
    public void todaysAnalysisFillsTheSkinHealthTrendChart() {
        Screens.signIn("trends@example.com");
        Screens.analysedReport();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_insights).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.insights_wrapper_tabLayout);
        tabs.getTabAt(InsightsWrapperFragment.InsightsTab.TRENDS.ordinal()).select();
        waitUntil(() -> main.findViewById(R.id.fragment_line_chart_emptyView) != null
                && main.findViewById(R.id.fragment_line_chart_emptyView).getVisibility() == View.GONE);
    }
}
