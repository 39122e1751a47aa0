package com.talvafen.screens.insights;

import static com.talvafen.screens.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.models.analysis.SkinAnalysisReportRepository;
import com.talvafen.data.models.analysis.network.SkinAnalysisRequest;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.screens.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InsightsTrendsFragmentTest {

    @Test
    public void todaysAnalysisFillsTheSkinHealthTrendChart() {
        Screens.signIn("trends@example.com");
        SkinAnalysisRequest request = new SkinAnalysisRequest();
        request.analysisImage = SelfiePhoto.fromStoragePath("private/me/analysis/1/analysis_image.jpg");
        request.landMarksPoints = Arrays.asList(Arrays.asList(10, 20), Arrays.asList(30, 20));
        SkinAnalysisReportRepository reports = Repositories.getInstance().skinAnalysisReportRepository;
        int id = reports.submitSkinAnalysisRequest(request).blockingFirst().id;
        waitUntil(() -> reports.getSkinAnalysisReportFromNetwork(id).blockingFirst().state == SkinAnalysisReportState.SUCCESS);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_insights).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.insights_wrapper_tabLayout);
        tabs.getTabAt(InsightsWrapperFragment.InsightsTab.TRENDS.ordinal()).select();
        waitUntil(() -> main.findViewById(R.id.fragment_line_chart_emptyView) != null
                && main.findViewById(R.id.fragment_line_chart_emptyView).getVisibility() == View.GONE);
    }
}
