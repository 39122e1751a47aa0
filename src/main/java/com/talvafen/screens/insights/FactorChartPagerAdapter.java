/*
 * Supplies one line-chart page per FactorChart constant to a ViewPager2, handing each page the
 * current start and end time plus either the skin-health report map or the questionnaire map.
 * Callers set the time range and data through the setters before pages are built. Setting either
 * data map resets lastUpdatedAt, which getItemId adds to every position, so ids from before the
 * change fail containsItem and the pager, once notified, rebuilds its pages through createFragment
 * with the new data.
 */
package com.talvafen.screens.insights;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.screens.today.LineChartFragment;

import java.util.HashMap;
import java.util.List;

public class FactorChartPagerAdapter extends FragmentStateAdapter {
    private String startTime, endTime;
    private HashMap<String, List<Questionnaire>> chartsMap;
    private HashMap<String, List<SkinAnalysisReport>> skinHealthChartsMap;
    /**
     * Millisecond timestamp used as the base of every item id; each data setter moves it, shifting
     * all ids together.
     */
    private long lastUpdatedAt = System.currentTimeMillis();
    private boolean isSubscribed;

    public FactorChartPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void setLifestyleChartsData(HashMap<String, List<Questionnaire>> chartsMap) {
        this.chartsMap = chartsMap;
        lastUpdatedAt = System.currentTimeMillis();
    }

    public void setSkinHealthChartsData(HashMap<String, List<SkinAnalysisReport>> chartsMap) {
        this.skinHealthChartsMap = chartsMap;
        lastUpdatedAt = System.currentTimeMillis();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position indexes FactorChart in declaration order, so pages follow the enum;
        // positions stay in range because getItemCount returns the same enum's length.
        InsightsTrendsFragment.FactorChart factor = InsightsTrendsFragment.FactorChart.values()[position];
        // Only SKIN_HEALTH_SCORE receives the skin-health report map and every other factor
        // receives the questionnaire map; either can still be null if its setter was not called
        // first.
        Fragment fragment = LineChartFragment.newInstance(factor, startTime, endTime,
                factor == InsightsTrendsFragment.FactorChart.SKIN_HEALTH_SCORE ? skinHealthChartsMap : chartsMap);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return InsightsTrendsFragment.FactorChart.values().length;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Accepts only the ids getItemId currently produces, from lastUpdatedAt up to count + lastUpdatedAt.
        return itemId >= lastUpdatedAt && itemId < getItemCount() + lastUpdatedAt;
    }

    public HashMap<String, List<Questionnaire>> getChartsMap() {
        return chartsMap;
    }

    @Override
    public long getItemId(int position) {
        // Example: with lastUpdatedAt at 1000 and three factors, ids are 1000, 1001 and 1002;
        // after a setter moves lastUpdatedAt to 2000, id 1001 no longer passes containsItem.
        return position + lastUpdatedAt;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }
}
