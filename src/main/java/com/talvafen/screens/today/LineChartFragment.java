/*
 * Draws one factor chart (stress, mood, sleep, water intake, exercise or skin health score) over a
 * date range. The chart is a dashed line of marker entries, with a one-row grid of day cells above
 * it and a legend list. The arguments hold the chart type ordinal, the start and end date-time
 * strings, and a JSON map keyed by "yyyy-MM-dd" day; getArgumentsData parses that map into one of
 * two fields, chosen by chart type. onViewCreated then runs setupUI, which sizes the date grid and
 * sets axes, marker and legend per type, and then updateUI. updateUI turns each day's
 * questionnaire answer or report into an entry, picks the empty state and CTA, and derives a
 * suggestion from the average value. The suggestion text and its color are re-rendered whenever
 * the subscription overlay state changes.
 */
package com.talvafen.screens.today;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.SkinAnalysisPhotoUploadingState;
import com.talvafen.base.TroveApp;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.ChartFactorPoint;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.QuestionType;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.questionaires.domain.QuestionsGroup;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.eventbus.ShowTodayEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.analysis.SkinAnalysisScoreStatus;
import com.talvafen.screens.insights.InsightsTrendsFragment;
import com.talvafen.ui.custom.chart.CircleWithTextEntry;
import com.talvafen.ui.custom.chart.CircleWithTextMarkerView;
import com.talvafen.ui.custom.chart.ColorDotEntry;
import com.talvafen.ui.custom.chart.ColorDotMarkerView;
import com.talvafen.ui.custom.chart.EmoticonEntry;
import com.talvafen.ui.custom.chart.EmoticonMarkerView;
import com.talvafen.ui.custom.subscription.SubscriptionBlurOverlay;
import com.talvafen.ui.custom.subscription.SubscriptionStateChangedListener;
import com.talvafen.ui.listitems.ChartDateItem;
import com.talvafen.ui.listitems.ChartLegendItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Registered with the subscription overlay as its listener at the end of setupUI, so overlay state
 * changes reach onSubscriptionStateChanged.
 */
public class LineChartFragment extends BaseFragment implements SubscriptionStateChangedListener {

    /**
     * Argument keys: newInstance writes them and getArgumentsData reads them back.
     */
    private static final String ARG_CHART = "ARG_CHART";
    private static final String ARG_START_TIME = "ARG_START_TIME";
    private static final String ARG_END_TIME = "ARG_END_TIME";
    private static final String ARG_CHARTS_DATA = "ARG_CHARTS_DATA";

    @BindView(R.id.fragment_line_chart_rvDate)
    RecyclerView rvDate;
    @BindView(R.id.fragment_line_chart_rvLegend)
    RecyclerView rvLegend;
    @BindView(R.id.fragment_line_chart_chartView)
    LineChart chartView;
    @BindView(R.id.fragment_line_chart_tvTitle)
    TextView tvTitle;
    @BindView(R.id.fragment_line_chart_tvSuggestionDesc)
    TextView tvSuggestionDesc;

    /**
     * Empty view & CTA
     */
    @BindView(R.id.subscription_blur_overlay)
    SubscriptionBlurOverlay subscriptionBlurOverlay;
    @BindView(R.id.fragment_line_chart_emptyView)
    ViewGroup emptyView;
    @BindView(R.id.item_empty_placeholder_ivIcon)
    ImageView emptyIvIcon;
    @BindView(R.id.item_empty_placeholder_tvMessage)
    TextView emptyTvMessage;
    @BindView(R.id.item_empty_placeholder_btnCTA)
    Button emptyBtnCTA;
    @BindView(R.id.fragment_line_chart_tvCTA)
    TextView tvCTA;

    /**
     * Restored from its ordinal in getArgumentsData, so the FactorChart constant order must match
     * between writing and reading the arguments; it selects the branch of every per-type switch
     * below.
     */
    private InsightsTrendsFragment.FactorChart chartType;
    private FlexibleAdapter<AbstractFlexibleItem> dateAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> legendAdapter;
    private String startTime;
    private String endTime;
    /**
     * Day key ("yyyy-MM-dd") to the questionnaires logged that day; filled only for charts other
     * than SKIN_HEALTH_SCORE, otherwise it stays null.
     */
    private HashMap<String, List<Questionnaire>> chartsMap;
    /**
     * Day key to that day's skin analysis reports; filled only for SKIN_HEALTH_SCORE, so at most
     * one of the two maps is non-null.
     */
    private HashMap<String, List<SkinAnalysisReport>> skinHealthChartsMap;

    private boolean isSubscribed;
    /**
     * Seeded from the app in onViewCreated before setupUI reads it, then overwritten by the
     * overlay callback; when true the suggestion text is replaced by the subscription prompt.
     */
    private boolean showBlurOverlay = false;

    /**
     * String resource shown as the suggestion; 0 means none and renders as empty text. updateUI
     * sets it, updateUiOnSubscriptionStateChanged reads it.
     */
    private int suggestionResId;

    /**
     * The map is raw-typed because both questionnaire maps and skin report maps pass through here;
     * it is serialized to a JSON string so it can travel inside the Bundle.
     */
    public static LineChartFragment newInstance(InsightsTrendsFragment.FactorChart chartType, String startTime, String endTime, Map chartsMap) {
        Bundle args = new Bundle();
        args.putInt(ARG_CHART, chartType.ordinal());
        args.putString(ARG_START_TIME, startTime);
        args.putString(ARG_END_TIME, endTime);
        args.putString(ARG_CHARTS_DATA, Parser.getInstance().toJson(chartsMap));
        LineChartFragment fragment = new LineChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgumentsData(@NonNull Bundle arguments) {
        // A missing type falls back to 0, the first FactorChart constant.
        int type = arguments.getInt(ARG_CHART, 0);
        chartType = InsightsTrendsFragment.FactorChart.values()[type];
        startTime = arguments.getString(ARG_START_TIME);
        endTime = arguments.getString(ARG_END_TIME);
        // With no data both maps stay null, and updateUI then shows the empty state for the chart
        // type.
        String data = arguments.getString(ARG_CHARTS_DATA, null);
        if (data != null) {
            if (chartType == InsightsTrendsFragment.FactorChart.SKIN_HEALTH_SCORE) {
                skinHealthChartsMap = Parser.getInstance().parseSkinHealthChartsData(data);
            } else {
                chartsMap = Parser.getInstance().parseLifestyleChartsData(data);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_line_chart;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be read before setupUI, because setupUI calls updateUiOnSubscriptionStateChanged,
        // which uses this flag.
        showBlurOverlay = TroveApp.getInstance().isShowBlurOverlay();

        // Both ends are cut to midnight so that times of day cannot shorten the count; a
        // Monday-to-Sunday range gives days = 6, and setupUI gets 7 cells because the range is
        // inclusive.
        DateTime startDate = new DateTime(startTime).withTimeAtStartOfDay();
        DateTime endDate = new DateTime(endTime).withTimeAtStartOfDay();
        int days = Days.daysBetween(startDate, endDate).getDays();

        setupUI(startDate, days + 1);
        updateUI();
    }

    /**
     * The startTime parameter shadows the field of the same name; days is the inclusive number of
     * cells, one per date.
     */
    private void setupUI(DateTime startTime, int days) {
        tvTitle.setText(chartType == InsightsTrendsFragment.FactorChart.SKIN_HEALTH_SCORE ? R.string.skin_analysis_score_title : chartType.getTitleResId());

        // The cast requires the layout to give rvDate a GridLayoutManager; one span per day keeps
        // every date in a single row aligned with the X axis.
        GridLayoutManager layoutManager = (GridLayoutManager) rvDate.getLayoutManager();
        layoutManager.setSpanCount(days);

        // Despite its name, this is today's midnight, not the range end; it is used only to flag
        // the cell for the current date.
        final DateTime endTime = DateTime.now().withTimeAtStartOfDay();
        List<AbstractFlexibleItem> dateList = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            DateTime date = startTime.plusDays(i);
            // Both dates are at the start of the day, so the difference is 0 only for today's
            // cell.
            boolean isToday = Days.daysBetween(date, endTime).getDays() == 0;
            dateList.add(new ChartDateItem(null, date, isToday));
        }
        dateAdapter = new FlexibleAdapter<>(dateList);
        rvDate.setAdapter(dateAdapter);

        // No chart data set text
        chartView.setNoDataText(null);
        // Disable description
        chartView.setDescription(null);
        // Disable highlight per tap/drag
        chartView.setHighlightPerTapEnabled(false);
        chartView.setHighlightPerDragEnabled(false);
        // Disable pinch zoom
        chartView.setPinchZoom(false);
        // Disable double tap to zoom
        chartView.setDoubleTapToZoomEnabled(false);
        // Disable legend
        chartView.getLegend().setEnabled(false);

        // Default Y range for the point-scaled charts (stress, mood, exercise); the SLEEP,
        // WATER_INTAKE and SKIN_HEALTH_SCORE cases override it below. updateUI reads these limits
        // back to clamp plotted values.
        chartView.getAxisLeft().setAxisMinimum(0f);
        chartView.getAxisLeft().setAxisMaximum(4f);
        chartView.getAxisLeft().setDrawLabels(false);
        chartView.getAxisLeft().setDrawAxisLine(false);

        chartView.getAxisRight().setAxisMinimum(0f);
        chartView.getAxisRight().setAxisMaximum(4f);
        chartView.getAxisRight().setDrawLabels(false);
        chartView.getAxisRight().setDrawAxisLine(false);

        // The X range 0 to days-1 matches the entry index i used in updateUI, so each entry sits
        // under its date cell.
        chartView.getXAxis().setAxisMinimum(0f);
        chartView.getXAxis().setAxisMaximum(days - 1);
        chartView.getXAxis().setDrawLabels(false);
        chartView.getXAxis().setDrawAxisLine(false);

        List<AbstractFlexibleItem> legendList = new ArrayList<>();
        // Each case picks the marker view that draws the point shape used by updateUI's entries
        // (EmoticonEntry, CircleWithTextEntry or ColorDotEntry) and fills the legend rows.
        switch (chartType) {
            case STRESS_LEVEL:
                chartView.setMarker(new EmoticonMarkerView(getContext()));
                for (ChartFactorPoint point : ChartFactorPoint.values()) {
                    String legend = String.format("%s  %s", getString(point.getEmoticonResId()), getString(point.getStressLegendTitle()));
                    legendList.add(new ChartLegendItem(null, 0, legend));
                }
                break;
            case MOOD:
                chartView.setMarker(new EmoticonMarkerView(getContext()));
                for (ChartFactorPoint point : ChartFactorPoint.values()) {
                    String legend = String.format("%s  %s", getString(point.getEmoticonResId()), getString(point.getMoodLegendTitle()));
                    legendList.add(new ChartLegendItem(null, 0, legend));
                }
                break;
            // A range of 0 to 12 hours; updateUI clamps longer sleep to 12 for drawing, but the
            // label keeps the real hours.
            case SLEEP:
                chartView.getAxisLeft().setAxisMinimum(0f);
                chartView.getAxisLeft().setAxisMaximum(12f);

                chartView.getAxisRight().setAxisMinimum(0f);
                chartView.getAxisRight().setAxisMaximum(12f);

                chartView.setMarker(new EmoticonMarkerView(getContext()));
                // Only two legend rows, the extremes, match updateUI's 7-hour split, which yields
                // only VERY_BAD or VERY_GOOD for sleep.
                ChartFactorPoint lessPoint = ChartFactorPoint.VERY_BAD;
                String legendVeryBad = String.format("%s  %s", getString(lessPoint.getEmoticonResId()), getString(lessPoint.getSleepLegendTitle()));
                legendList.add(new ChartLegendItem(null, 0, legendVeryBad));
                ChartFactorPoint morePoint = ChartFactorPoint.VERY_GOOD;
                String legendVeryGood = String.format("%s  %s", getString(morePoint.getEmoticonResId()), getString(morePoint.getSleepLegendTitle()));
                legendList.add(new ChartLegendItem(null, 0, legendVeryGood));
                break;
            case WATER_INTAKE:
                // A missing user or gender falls back to FEMALE; updateUI repeats the same
                // fallback, so the axis maximum and the suggestion threshold use the same
                // cups-per-day value.
                User user = PrefHelpers.getCurrentUserInfo();
                Gender gender = user != null && user.gender != null ? user.gender : Gender.FEMALE;
                chartView.getAxisLeft().setAxisMinimum(0f);
                chartView.getAxisLeft().setAxisMaximum(gender.getWaterIntakeCupsPerDay());

                chartView.getAxisRight().setAxisMinimum(0f);
                chartView.getAxisRight().setAxisMaximum(gender.getWaterIntakeCupsPerDay());

                chartView.setMarker(new CircleWithTextMarkerView(getContext()));
                // A single legend line stating what one cup equals in the user's fluid unit.
                legendList.add(new ChartLegendItem(null, 0, getString(R.string.water_intake_1_cup_legend, 1, GeneralHelpers.getFluidUnitsFromCups(1), GeneralHelpers.getFluidUnit())));
                break;
            case EXERCISE:
                chartView.setMarker(new ColorDotMarkerView(getContext()));

                ChartFactorPoint[] points = ChartFactorPoint.values();
                for (ChartFactorPoint point : points) {
                    legendList.add(new ChartLegendItem(null, point.getColorResId(), getString(point.getActivityTitle())));
                }
                break;
            case SKIN_HEALTH_SCORE:
                chartView.getAxisLeft().setAxisMinimum(0f);
                chartView.getAxisLeft().setAxisMaximum(100f);

                chartView.getAxisRight().setAxisMinimum(0f);
                chartView.getAxisRight().setAxisMaximum(100f);

                chartView.setMarker(new CircleWithTextMarkerView(getContext()));

                SkinAnalysisScoreStatus[] scoreStatuses = SkinAnalysisScoreStatus.values();
                for (SkinAnalysisScoreStatus status : scoreStatuses) {
                    legendList.add(new ChartLegendItem(null, status.getTitleColorResId(), getString(status.getTitleResId())));
                }
                break;
        }

        // Reverse legend order
        Collections.reverse(legendList);

        // The legend order is the reverse of the enum order, so for point legends the last
        // ChartFactorPoint is listed first.
        legendAdapter = new FlexibleAdapter<>(legendList);
        rvLegend.setAdapter(legendAdapter);

        // At this point suggestionResId is still 0, so the text is empty unless the overlay prompt
        // applies; updateUI calls this again once a suggestion is chosen.
        updateUiOnSubscriptionStateChanged();

        subscriptionBlurOverlay.setListener(this);
    }

    @Override
    public void onSubscriptionStateChanged(User user, boolean isSubscribed, boolean showBlurOverlay) {
        this.isSubscribed = isSubscribed;
        this.showBlurOverlay = showBlurOverlay;

        updateUiOnSubscriptionStateChanged();
    }

    private void updateUiOnSubscriptionStateChanged() {
        // The callback can arrive while the fragment is detached, when getContext would be null
        // and the color lookup below would fail.
        if (!isAdded())
            return;

        if (suggestionResId > 0) {
            tvSuggestionDesc.setText(suggestionResId);
        } else {
            tvSuggestionDesc.setText("");
        }

        // Without the overlay, the computed suggestion is shown in the reading color; with it, the
        // text and color are replaced by the subscription prompt whatever suggestionResId holds.
        if (!showBlurOverlay) {
            tvSuggestionDesc.setTextColor(getContext().getResources().getColor(R.color.reading));
        } else {
            tvSuggestionDesc.setTextColor(getContext().getResources().getColor(R.color.primaryDark));
            tvSuggestionDesc.setText(R.string.troveskin_suggestion_subscription_desc);
        }
    }


    /**
     * Empty state for lifestyle charts: a transparent background keeps the empty chart visible
     * behind it, the icon is hidden and the message is underlined to read as a link. Sleep gets
     * its own message because its data comes from the skin log.
     */
    private void showEmptyLifestyleLogs() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        emptyIvIcon.setVisibility(View.GONE);

        emptyTvMessage.setTextColor(getResources().getColor(R.color.primary));
        emptyTvMessage.setPaintFlags(emptyTvMessage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (chartType == InsightsTrendsFragment.FactorChart.SLEEP) {
            emptyTvMessage.setText(R.string.chart_empty_message_sleep);
        } else {
            emptyTvMessage.setText(R.string.chart_empty_message);
        }

        showTodayCTA();

        // Hide upgrade overlay
        subscriptionBlurOverlay.setVisibility(View.GONE);
    }

    /**
     * Same empty-state layout as showEmptyLifestyleLogs, with the skin analysis message.
     */
    private void showEmptySkinHealthReports() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        emptyIvIcon.setVisibility(View.GONE);


        emptyTvMessage.setText(R.string.skin_analysis_chart_empty_message);
        emptyTvMessage.setTextColor(getResources().getColor(R.color.primary));
        emptyTvMessage.setPaintFlags(emptyTvMessage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        showTodayCTA();

        // Hide upgrade overlay
        subscriptionBlurOverlay.setVisibility(View.GONE);
    }

    /**
     * The CTA label follows the questionnaire the chart reads: SLEEP uses the morning log resource
     * because sleep answers come from SKINLOG, and the other lifestyle charts use the evening log.
     */
    private void showTodayCTA() {
        tvCTA.setVisibility(View.VISIBLE);
        if (chartType == InsightsTrendsFragment.FactorChart.SKIN_HEALTH_SCORE) {
            tvCTA.setText(R.string.skin_analysis_chart_empty_cta_title);
        } else if (chartType == InsightsTrendsFragment.FactorChart.SLEEP) {
            tvCTA.setText(R.string.do_morning_log);
        } else {
            tvCTA.setText(R.string.do_evening_log);
        }
        // The underline flag is OR-ed in, so calling this repeatedly keeps the existing paint
        // flags.
        tvCTA.setPaintFlags(tvCTA.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Shared by the CTA text and the empty placeholder button, so both lead to the same screen for
     * a chart type.
     */
    @OnClick({R.id.fragment_line_chart_tvCTA, R.id.item_empty_placeholder_btnCTA})
    public void onChartCTAClick() {
        if (chartType == InsightsTrendsFragment.FactorChart.SKIN_HEALTH_SCORE) {
            // The LiveData value is cast to a raw Pair whose first element is the upload state.
            Pair data = (Pair) TroveApp.getInstance().getSkinAnalysisPhotoUploadingProgressLiveData().getValue();
            // When no upload state is known, or a photo is still uploading or being analyzed, a
            // ShowTodayEvent is posted instead of opening the camera; any other state opens the
            // skin analysis camera.
            if (data == null || data.first == SkinAnalysisPhotoUploadingState.UPLOADING || data.first == SkinAnalysisPhotoUploadingState.ANALYZING) {
                EventBus.getDefault().post(new ShowTodayEvent());
            } else {
                Navigator.showSkinAnalysisCameraScreen(getBaseActivity());
            }
        } else if (chartType == InsightsTrendsFragment.FactorChart.SLEEP) {
            // SLEEP opens the SKINLOG questionnaire, the same category updateUI searches for sleep
            // answers.
            Navigator.showQuestionnaireScreen(getBaseActivity(), QuestionnaireCategory.SKINLOG, null, false);
        } else {
            Navigator.showQuestionnaireScreen(getBaseActivity(), QuestionnaireCategory.LIFESTYLELOG, null, false);
        }
    }

    /**
     * Builds entries day by day, switches between the chart and the empty view, decides the CTA
     * from today's data, highlights every day so the markers draw, and finally picks
     * suggestionResId from the average of the plotted days.
     */
    private void updateUI() {
        boolean hasData = true;
        // hasData is false only when both maps are null or empty; the empty view is shown at once,
        // and the entry loop below is skipped.
        if (chartsMap == null || chartsMap.size() == 0) {
            if (skinHealthChartsMap == null || skinHealthChartsMap.size() == 0) {
                hasData = false;
                if (chartType == InsightsTrendsFragment.FactorChart.SKIN_HEALTH_SCORE) {
                    showEmptySkinHealthReports();
                } else {
                    showEmptyLifestyleLogs();
                }
            }
        }

        List<Entry> entries = new ArrayList<>();

        // Recomputes the same range as onViewCreated; days is the difference, so the loops run
        // from 0 to days inclusive, covering days+1 cells.
        DateTime startDate = new DateTime(startTime).withTimeAtStartOfDay();
        DateTime endDate = new DateTime(endTime).withTimeAtStartOfDay();
        int days = Days.daysBetween(startDate, endDate).getDays();
        // Only days that produce an entry add to these two counts, so days without logs do not
        // pull the average down.
        int nonNullCount = 0;
        int totalValue = 0;

        if (hasData) {
            for (int i = 0; i <= days; i++) {
                DateTime day = startDate.plusDays(i);
                // Must match the key format in the parsed map; a day with no key yields null and
                // no entry.
                String key = day.toString("yyyy-MM-dd");
                if (chartType == InsightsTrendsFragment.FactorChart.SKIN_HEALTH_SCORE) {
                    List<SkinAnalysisReport> data = skinHealthChartsMap.get(key);
                    if (data != null && data.size() > 0) {
                        // Only the first report of a day is plotted.
                        SkinAnalysisReport report = data.get(0);
                        SkinAnalysisScoreStatus statusType = report.getDisplayScoreStatus();
                        int point;
                        // A report without a score is plotted at 0, counted in the average, and
                        // logged to Crashlytics with its id and user id.
                        if (report.score != null) {
                            point = report.score;
                        } else {
                            FirebaseCrashlytics.getInstance().log("Report data is " + report.id + " " + report.userId);
                            point = 0;
                        }
                        // The pair carries the status color and the label text drawn by the circle
                        // marker.
                        Pair<Integer, String> pair = Pair.create(statusType.getTitleColorResId(), String.valueOf(point));
                        CircleWithTextEntry entry = new CircleWithTextEntry(i, point, pair);
                        entries.add(entry);

                        nonNullCount++;
                        totalValue += point;
                    }
                } else {
                    List<Questionnaire> list = chartsMap.get(key);
                    // Picks the first questionnaire of the category the chart reads: SKINLOG for
                    // SLEEP, LIFESTYLELOG for the others; if none matches, the day gets no entry.
                    Questionnaire data = null;
                    if (list != null) {
                        if (chartType == InsightsTrendsFragment.FactorChart.SLEEP) {
                            for (Questionnaire e : list) {
                                if (e.category == QuestionnaireCategory.SKINLOG) {
                                    data = e;
                                    break;
                                }
                            }
                        } else {
                            for (Questionnaire e : list) {
                                if (e.category == QuestionnaireCategory.LIFESTYLELOG) {
                                    data = e;
                                    break;
                                }
                            }
                        }
                    }
                    if (data != null) {
                        // Read from the left axis that setupUI set per chart type; only SLEEP and
                        // WATER_INTAKE clamp with them.
                        int min = (int) chartView.getAxisLeft().getAxisMinimum();
                        int max = (int) chartView.getAxisLeft().getAxisMaximum();

                        switch (chartType) {
                            case STRESS_LEVEL: {
                                Question question = getInterestedQuestion(chartType, data);
                                if (question == null) {
                                    // continue moves to the next day, so a questionnaire without a
                                    // matching answered question adds no entry and is not
                                    // averaged.
                                    continue;
                                }

                                // Stress is inverted by getStressLevelPoint, so a higher stress
                                // answer plots lower.
                                int y = getStressLevelPoint(question);

                                ChartFactorPoint point = getChartFactorPoint(y);

                                Pair<Integer, String> pair = Pair.create(point.getEmoticonResId(), null);
                                EmoticonEntry entry = new EmoticonEntry(i, y, pair);
                                entries.add(entry);

                                nonNullCount++;
                                totalValue += y;
                                continue;
                            }

                            case MOOD: {
                                Question question = getInterestedQuestion(chartType, data);
                                if (question == null) {
                                    continue;
                                }

                                int y = getMoodPoint(question);

                                ChartFactorPoint point = getChartFactorPoint(y);

                                Pair<Integer, String> pair = Pair.create(point.getEmoticonResId(), null);
                                EmoticonEntry entry = new EmoticonEntry(i, y, pair);
                                entries.add(entry);

                                nonNullCount++;
                                totalValue += y;
                                continue;
                            }

                            case SLEEP: {
                                // readAll gathers every matching question from every group; if
                                // several are COUNTER questions, the last one wins.
                                List<Question> questionList = getInterestedQuestions(chartType, data, true);
                                if (questionList.size() == 0) {
                                    continue;
                                }

                                int counter = 0;
                                ChartFactorPoint point = ChartFactorPoint.VERY_BAD;
                                for (Question question : questionList) {
                                    if (question.type == QuestionType.COUNTER) {
                                        // A null value counts as 0 hours; for example 8 gives
                                        // VERY_GOOD and is plotted at 8, while 14 is drawn at the
                                        // axis maximum of 12 but labelled "14" and adds 14 to the
                                        // total.
                                        counter = question.selectedAnswer.value != null ? question.selectedAnswer.value.intValue() : 0;
                                        point = counter >= 7 ? ChartFactorPoint.VERY_GOOD : ChartFactorPoint.VERY_BAD;
                                    }
                                }

                                // If no COUNTER question matched, counter stays 0 with VERY_BAD,
                                // yet the day still counts as an entry.
                                String value = String.format("%d %s", counter, getString(R.string.text_hr));
                                Pair<Integer, String> pair = Pair.create(point.getEmoticonResId(), value);
                                EmoticonEntry entry = new EmoticonEntry(i, MathUtils.clamp(counter, min, max), pair);
                                entries.add(entry);

                                nonNullCount++;
                                totalValue += counter;
                                continue;
                            }

                            case WATER_INTAKE: {
                                Question question = getInterestedQuestion(chartType, data);
                                if (question == null) {
                                    continue;
                                }

                                // Raw cups, with null counted as 0; a value above the gender's
                                // cups-per-day maximum is drawn at that maximum, while the label
                                // and the total keep the raw count.
                                int y = question.selectedAnswer.value != null ? question.selectedAnswer.value.intValue() : 0;

                                Pair<Integer, String> pair = Pair.create(R.color.primary, String.valueOf(y));
                                CircleWithTextEntry entry = new CircleWithTextEntry(i, MathUtils.clamp(y, min, max), pair);
                                entries.add(entry);

                                nonNullCount++;
                                totalValue += y;
                                continue;
                            }

                            case EXERCISE: {
                                Question question = getInterestedQuestion(chartType, data);
                                if (question == null) {
                                    continue;
                                }

                                int y = getExercisePoint(question);

                                ChartFactorPoint point = getChartFactorPoint(y);

                                ColorDotEntry entry = new ColorDotEntry(i, y, point.getColorResId());
                                entries.add(entry);

                                nonNullCount++;
                                totalValue += y;
                                continue;
                            }

                            // Skin health days are handled in the branch above, so this case does
                            // nothing.
                            case SKIN_HEALTH_SCORE:
                                break;
                        }
                    }
                }
            }
        }

        // Entries can be empty even when hasData is true, for example when days have logs but none
        // holds a matching answered question; the empty state is shown then too.
        if (entries.size() == 0) {
            if (chartType == InsightsTrendsFragment.FactorChart.SKIN_HEALTH_SCORE) {
                showEmptySkinHealthReports();
            } else {
                showEmptyLifestyleLogs();
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // The CTA hides only when today has a report, or a questionnaire of the right category, in
        // the map, whether or not that questionnaire yielded an entry.
        if (hasData) {
            final String todayStr = DateTime.now().withTimeAtStartOfDay().toString("yyyy-MM-dd");
            if (chartType == InsightsTrendsFragment.FactorChart.SKIN_HEALTH_SCORE) {
                List<SkinAnalysisReport> reports = skinHealthChartsMap.get(todayStr);
                if (reports == null || reports.size() <= 0) {
                    showTodayCTA();
                } else {
                    tvCTA.setVisibility(View.GONE);
                }
            } else {
                List<Questionnaire> list = chartsMap.get(todayStr);

                Questionnaire data = null;
                if (list != null) {
                    if (chartType == InsightsTrendsFragment.FactorChart.SLEEP) {
                        for (Questionnaire e : list) {
                            if (e.category == QuestionnaireCategory.SKINLOG) {
                                data = e;
                                break;
                            }
                        }
                    } else {
                        for (Questionnaire e : list) {
                            if (e.category == QuestionnaireCategory.LIFESTYLELOG) {
                                data = e;
                                break;
                            }
                        }
                    }
                }

                if (data == null) {
                    showTodayCTA();
                } else {
                    tvCTA.setVisibility(View.GONE);
                }
            }
        } else {
            // Without data the empty-state method already showed the CTA; calling it again keeps
            // it visible.
            showTodayCTA();
        }


        // The line is dashed, without circles, values or highlight lines, so the points themselves
        // are drawn only by the marker views.
        LineDataSet dataSet = new LineDataSet(entries, chartType.name());
        dataSet.enableDashedLine(10f, 10f, 0f);
        dataSet.setLineWidth(3f);
        dataSet.setColor(getResources().getColor(R.color.primary));
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawHighlightIndicators(false);

        LineData lineData = new LineData(dataSet);
        chartView.setData(lineData);
        chartView.invalidate();

        // One highlight per day index on data set 0 makes the chart draw the marker at every
        // position; because setupUI turned off tap and drag highlighting, touches do not replace
        // this set.
        Highlight[] highlights = new Highlight[days + 1];
        for (int i = 0; i <= days; i++) {
            highlights[i] = new Highlight(i, 0, 0);
        }
        chartView.highlightValues(highlights);

        // With hasData true but no entries, nonNullCount is 0, and 0f/0f is NaN, which casts to 0,
        // so the chart falls to its bad or lowest suggestion (SLEEP and WATER_INTAKE compare 0
        // with their targets).
        if (hasData) {
            switch (chartType) {
                case STRESS_LEVEL:
                case EXERCISE: {
                    // The average is rounded up, for example values 1, 2 and 2 give 5/3 ≈ 1.67, so
                    // point 2; the clamp keeps it a valid ChartFactorPoint index. Stress and
                    // exercise count as good from GOOD upward.
                    int point = (int) Math.ceil((float) totalValue / (float) nonNullCount);
                    point = MathUtils.clamp(point, 0, ChartFactorPoint.values().length - 1);

                    if (ChartFactorPoint.values()[point].ordinal() >= ChartFactorPoint.GOOD.ordinal()) {
                        suggestionResId = chartType.getGoodSuggestionResId();
                    } else {
                        suggestionResId = chartType.getBadSuggestionResId();
                    }
                    break;
                }

                case MOOD: {
                    // Same rounded-up average as above, but mood counts as good from NEUTRAL
                    // upward.
                    int point = (int) Math.ceil((float) totalValue / (float) nonNullCount);
                    point = MathUtils.clamp(point, 0, ChartFactorPoint.values().length - 1);

                    if (ChartFactorPoint.values()[point].ordinal() >= ChartFactorPoint.NEUTRAL.ordinal()) {
                        suggestionResId = chartType.getGoodSuggestionResId();
                    } else {
                        suggestionResId = chartType.getBadSuggestionResId();
                    }
                    break;
                }

                case SLEEP: {
                    // Averages the raw hours, so values above 12 that were clamped for drawing
                    // still count in full; for example 6, 7 and 7 give 20/3 ≈ 6.67, rounded up to
                    // 7, so the good suggestion.
                    int hours = (int) Math.ceil((float) totalValue / (float) nonNullCount);

                    if (hours >= 7) {
                        suggestionResId = chartType.getGoodSuggestionResId();
                    } else {
                        suggestionResId = chartType.getBadSuggestionResId();
                    }
                    break;
                }

                case WATER_INTAKE: {
                    // The rounded-up average of raw cups is compared with the same gender target
                    // used for the axis maximum; the text varies by gender, and any gender other
                    // than MALE uses the female text.
                    int cups = (int) Math.ceil((float) totalValue / (float) nonNullCount);

                    User user = PrefHelpers.getCurrentUserInfo();
                    Gender gender = user != null && user.gender != null ? user.gender : Gender.FEMALE;
                    if (cups >= gender.getWaterIntakeCupsPerDay()) {
                        switch (gender) {
                            case MALE:
                                suggestionResId = R.string.water_intake_good_suggestion_male;
                                break;
                            case FEMALE:
                            default:
                                suggestionResId = R.string.water_intake_good_suggestion_female;
                                break;
                        }

                    } else {
                        switch (gender) {
                            case MALE:
                                suggestionResId = R.string.water_intake_bad_suggestion_male;
                                break;
                            case FEMALE:
                            default:
                                suggestionResId = R.string.water_intake_bad_suggestion_female;
                                break;
                        }
                    }
                    break;
                }

                case SKIN_HEALTH_SCORE:
                    // Skin health charts always get the same placeholder suggestion resource.
                    suggestionResId = R.string.coming_soon;
                    break;
            }
        } else {
            // 0 makes updateUiOnSubscriptionStateChanged show empty text unless the overlay prompt
            // applies.
            suggestionResId = 0;
        }

        // Applies the new suggestionResId together with the current overlay state.
        updateUiOnSubscriptionStateChanged();
    }

    /**
     * Returns the first matching question, taken from the first group that has one, or null when
     * no answered question title matches the chart keyword.
     */
    private Question getInterestedQuestion(InsightsTrendsFragment.FactorChart chartType, Questionnaire data) {
        List<Question> questionList = getInterestedQuestions(chartType, data, false);
        return questionList.size() > 0 ? questionList.get(0) : null;
    }

    /**
     * Matches question titles partially against the chart type's keyword string. Without readAll,
     * only the inner loop breaks, so each group can still add one question; callers then use index
     * 0.
     */
    private List<Question> getInterestedQuestions(InsightsTrendsFragment.FactorChart chartType, Questionnaire data, boolean readAll) {
        Context context = getContext();
        List<Question> list = new ArrayList<>();
        for (QuestionsGroup group : data.questionsGroups) {
            // Groups with null or empty question lists are skipped.
            if (group.questions == null || group.questions.size() <= 0) {
                continue;
            }

            for (Question question : group.questions) {
                // Within a group the scan stops at the first question with no selected answer, so
                // questions after it in that group are never matched.
                if (question.selectedAnswer == null) {
                    break;
                }

                // The keyword is resolved for each question; it depends only on chartType, so the
                // result is the same on every pass.
                String key = context.getString(chartType.getKeywordResId());
                if (GeneralHelpers.partiallyMatchText(question.title, key)) {
                    list.add(question);
                    if (!readAll) {
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Maps a 0-100 slider value onto totalSteps points and inverts it: with totalSteps 5 and value
     * 75, round(4/100*75) = 3, so the point is 4-3 = 1. A null value gives the top point, and the
     * clamp keeps out-of-range values inside 0 to totalSteps-1.
     */
    private int getStressLevelPoint(Question question) {
        int value = question.selectedAnswer.value != null ? question.selectedAnswer.value.intValue() : 0;
        int deviation = Math.round((question.totalSteps - 1) / 100f * value);
        deviation = MathUtils.clamp(deviation, 0, question.totalSteps - 1);
        return question.totalSteps - 1 - deviation;
    }

    /**
     * choice is 1-based and inverted against the number of choices: with 5 choices, choice 1 gives
     * 4 and choice 5 gives 0; a null choice is treated as index 0, the top point.
     */
    private int getMoodPoint(Question question) {
        int choice = question.selectedAnswer.choice != null ? question.selectedAnswer.choice.intValue() - 1 : 0;
        return question.answers.choices.size() - 1 - choice;
    }

    /**
     * Same slider mapping as getStressLevelPoint but not inverted: with totalSteps 5 and value 50,
     * round(4/100*50) = 2; a null value gives 0.
     */
    private int getExercisePoint(Question question) {
        int value = question.selectedAnswer.value != null ? question.selectedAnswer.value.intValue() : 0;
        int deviation = Math.round((question.totalSteps - 1) / 100f * value);
        deviation = MathUtils.clamp(deviation, 0, question.totalSteps - 1);
        return deviation;
    }

    /**
     * Clamps any point to a valid index, so -1 maps to the first constant and values past the end
     * map to the last.
     */
    private ChartFactorPoint getChartFactorPoint(int value) {
        int deviation = MathUtils.clamp(value, 0, ChartFactorPoint.values().length - 1);
        return ChartFactorPoint.values()[deviation];
    }
}
