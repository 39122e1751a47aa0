/*
 * Shows lifestyle and skin-health trend charts for the last seven days in a tabbed ViewPager2,
 * with tab titles taken from FactorChart in declaration order. onViewCreated builds the date
 * window, sets up the pager adapter with local start and end dates and the subscription flag, then
 * starts two LiveData observers. Each observer sends its repository result to the adapter on the
 * main thread, replacing that stream's data and refreshing every page.
 */
package com.talvafen.screens.insights;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class InsightsTrendsFragment extends BaseFragment {

    private static final String TAG = InsightsTrendsFragment.class.getSimpleName();

    @BindView(R.id.insights_trends_tabLayout) TabLayout tabLayout;
    @BindView(R.id.insights_trends_viewPager) ViewPager2 viewPager;
    @BindView(R.id.scrollView) NestedScrollView scrollView;

    private FactorChartPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_insights_trends;
    }

    @Override
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return true;
    }

    private Disposable lifestyleChartsDataDBChangedDisposable,
            skinHealthChartsDataDBChangedDisposable;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers six days back from the start of that day through now, seven calendar days in all:
        // at 14:00 on the 15th it runs from the 9th at 00:00.
        DateTime endDate = DateTime.now();
        DateTime startDate = endDate.minusDays(6).withTimeAtStartOfDay();

        // The query bounds are UTC strings: the start is local midnight converted to UTC, and the
        // end is 23:59:59.999 local today converted to UTC, so entries made later today still fall
        // inside the range.
        String startDateUtc = startDate.withZone(DateTimeZone.UTC).toString();
        String endDateUtc = endDate.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)
                .withMillisOfSecond(999).withZone(DateTimeZone.UTC).toString();

        // The adapter gets local start-of-day dates for both ends, not the UTC query bounds.
        setupChartsUI(startDate.toString(), endDate.withTimeAtStartOfDay().toString());
        loadChartsData(startDateUtc, endDateUtc);
    }

    private void setupChartsUI(String startDate, String endDate) {
        pagerAdapter = new FactorChartPagerAdapter(this);
        pagerAdapter.setStartTime(startDate);
        pagerAdapter.setEndTime(endDate);
        pagerAdapter.setSubscribed(TroveApp.getInstance().isSubscribed());
        viewPager.setAdapter(pagerAdapter);
        // Turning off state saving keeps the pager from restoring saved page state onto the
        // adapter that is built fresh on each view creation.
        viewPager.setSaveEnabled(false);

        // Update tab
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                tab.setText(FactorChart.values()[position].getTitleResId())).attach();
    }

    private void loadChartsData(String startDate, String endDate) {
        Repositories.getInstance().questionnaireRepository.getLiveDataUserQuestionnaireAnswersGroupedByDateInTimeRange(startDate, endDate)
                .observe(getViewLifecycleOwner(), questionnaires -> {
                    // CompositeDisposable.remove also disposes the previous subscription, so only
                    // the latest answers reach the charts.
                    if (lifestyleChartsDataDBChangedDisposable != null) {
                        compositeDisposable.remove(lifestyleChartsDataDBChangedDisposable);
                        lifestyleChartsDataDBChangedDisposable = null;
                    }

                    lifestyleChartsDataDBChangedDisposable = Repositories.getInstance().questionnaireRepository
                            .fillUserQuestionnaireAnswersDetailsAndGroupedByDate(questionnaires)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::updateLifestyleChartsUI, e -> Log.e(TAG, e.getLocalizedMessage(), e));

                    compositeDisposable.add(lifestyleChartsDataDBChangedDisposable);
                });

        // Only reports in the SUCCESS state are loaded for the skin-health charts.
        Repositories.getInstance().skinAnalysisReportRepository
                .getLiveDataSkinAnalysisReportsWithStateGroupedByDateInTimeRange(startDate, endDate,
                        SkinAnalysisReportState.SUCCESS)
                .observe(getViewLifecycleOwner(), skinAnalysisReports -> {
                    if (skinHealthChartsDataDBChangedDisposable != null) {
                        compositeDisposable.remove(skinHealthChartsDataDBChangedDisposable);
                        skinHealthChartsDataDBChangedDisposable = null;
                    }

                    skinHealthChartsDataDBChangedDisposable = Repositories.getInstance()
                            .skinAnalysisReportRepository.classifySkinAnalysisReportsByDate(skinAnalysisReports)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::updateSkinHealthChartsUI, e -> Log.e(TAG, e.getLocalizedMessage(), e));
                    compositeDisposable.add(skinHealthChartsDataDBChangedDisposable);
                });
    }

    private void updateLifestyleChartsUI(LinkedHashMap<String, List<Questionnaire>> values) {
        pagerAdapter.setLifestyleChartsData(values);
        // Each stream refreshes the whole pager on its own, so every page redraws whenever either
        // dataset changes.
        pagerAdapter.notifyDataSetChanged();
    }

    private void updateSkinHealthChartsUI(LinkedHashMap<String, List<SkinAnalysisReport>> values) {
        pagerAdapter.setSkinHealthChartsData(values);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean isVisible) {
        super.onFragmentVisibilityChanged(isVisible);
        // Event bus registration follows visibility, so only a visible trends screen reacts to tab
        // reselection.
        if (isVisible) {
            safeRegisterToEventBus();
        } else {
            safeUnregisterFromEventBus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomTabReselectedEvent(MainBottomTabReselectedEvent event) {
        if (event.item.getItemId() == R.id.navigation_insights) {
            // Reselecting the insights tab scrolls the charts back to the top.
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Per-chart resource ids for title, keyword and good and bad suggestions. 0 stands where a
     * chart has none, and since 0 is not a valid Android resource id, callers must check for it
     * before looking a string up.
     */
    public enum FactorChart {
        SKIN_HEALTH_SCORE(R.string.skin_analysis_score_title, 0,
                R.string.coming_soon, R.string.coming_soon),
        STRESS_LEVEL(R.string.stress_level, R.string.chart_criteria_keyword_1,
                R.string.stress_good_suggestion, R.string.stress_bad_suggestion),
        MOOD(R.string.mood, R.string.chart_criteria_keyword_2,
                R.string.mood_good_suggestion, R.string.mood_bad_suggestion),
        SLEEP(R.string.sleep, R.string.chart_criteria_keyword_3,
                R.string.sleep_good_suggestion, R.string.sleep_bad_suggestion),
        WATER_INTAKE(R.string.water_intake, R.string.chart_criteria_keyword_4, 0, 0),
        EXERCISE(R.string.exercise, R.string.chart_criteria_keyword_5,
                R.string.exercise_good_suggestion, R.string.exercise_bad_suggestion);

        private int titleResId;
        private int keywordResId;
        private int goodSuggestionResId;
        private int badSuggestionResId;

        FactorChart(int titleResId, int keywordResId, int goodSuggestionResId, int badSuggestionResId) {
            this.titleResId = titleResId;
            this.keywordResId = keywordResId;
            this.goodSuggestionResId = goodSuggestionResId;
            this.badSuggestionResId = badSuggestionResId;
        }

        public int getBadSuggestionResId() {
            return badSuggestionResId;
        }

        public int getGoodSuggestionResId() {
            return goodSuggestionResId;
        }

        public int getKeywordResId() {
            return keywordResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }
}
