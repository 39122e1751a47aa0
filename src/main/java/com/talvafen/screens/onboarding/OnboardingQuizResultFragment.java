/*
 * Shows one onboarding quiz result as a chart page: a heading and description, a row of the last
 * seven days, a dashed line chart and a legend. newInstance packs the chart type's ordinal and the
 * answer as JSON into the fragment arguments, getArgumentsData decodes them, and onViewCreated
 * builds the page from chartType and quizAnswer. Stress charts plot today's point from the
 * reversed slider step, and sleep charts plot a bad or good point from the counted hours. Both
 * choose between the chart type's good and bad texts.
 */
package com.talvafen.screens.onboarding;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.ChartFactorPoint;
import com.talvafen.screens.quiz.QuizAnswerDataHolder;
import com.talvafen.ui.custom.chart.EmoticonEntry;
import com.talvafen.ui.custom.chart.EmoticonMarkerView;
import com.talvafen.ui.listitems.ChartDateItem;
import com.talvafen.ui.listitems.ChartLegendItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class OnboardingQuizResultFragment extends BaseFragment {
    private static final String ARG_CHART = "ARG_CHART";
    private static final String ARG_QUIZ_ANSWER = "ARG_QUIZ_ANSWERS";

    /**
     * chartType and quizAnswer come only from the arguments and are read in setupChartUI;
     * quizAnswer stays null when the JSON argument is absent.
     */
    private OnboardingQuizResultActivity.OnboardingChart chartType;
    private QuizAnswerDataHolder quizAnswer;
    private FlexibleAdapter<AbstractFlexibleItem> dateAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> legendAdapter;

    /**
     * The fields below are filled by OnboardingQuizResultFragment_ViewBinding from the inflated
     * layout and set back to null by its unbind.
     */
    @BindView(R.id.fragment_onboarding_quiz_result_tvTitle)
    TextView tvTitle;

    @BindView(R.id.fragment_onboarding_quiz_result_tvDesc)
    TextView tvDesc;

    @BindView(R.id.fragment_onboarding_quiz_result_tvChartTitle)
    TextView tvChartTitle;

    @BindView(R.id.fragment_onboarding_quiz_result_rvDate)
    RecyclerView rvDate;

    @BindView(R.id.fragment_onboarding_quiz_result_chartView)
    LineChart chartView;

    @BindView(R.id.fragment_onboarding_quiz_result_rvLegent)
    RecyclerView rvLegend;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding_quiz_result;
    }

    public static OnboardingQuizResultFragment newInstance(OnboardingQuizResultActivity.OnboardingChart chart, QuizAnswerDataHolder quizAnswerDataHolder) {
        Bundle args = new Bundle();
        // The enum goes in as its ordinal and the answer as a JSON string, so both can be stored
        // in the Bundle; getArgumentsData reverses both steps.
        args.putInt(ARG_CHART, chart.ordinal());
        args.putString(ARG_QUIZ_ANSWER, Parser.getInstance().toJson(quizAnswerDataHolder));

        OnboardingQuizResultFragment fragment = new OnboardingQuizResultFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void getArgumentsData(Bundle arguments) {
        // A missing chart argument defaults to ordinal 0, the first chart type.
        this.chartType = OnboardingQuizResultActivity.OnboardingChart.values()[arguments.getInt(ARG_CHART, 0)];
        String quizAnswerJson = arguments.getString(ARG_QUIZ_ANSWER);

        if (quizAnswerJson != null) {
            this.quizAnswer = Parser.getInstance().parseQuizAnswer(quizAnswerJson);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupUI();
    }

    private void setupUI() {
        tvChartTitle.setText(chartType.getChartTitleResId());

        setupChartUI();
    }

    private void setupChartUI() {
        // Date Adapter
        GridLayoutManager gridLayoutManager = (GridLayoutManager) rvDate.getLayoutManager();
        // One span per day, matching the seven date items built below.
        gridLayoutManager.setSpanCount(7);

        final DateTime today = DateTime.now().withTimeAtStartOfDay();
        List<AbstractFlexibleItem> dates = new ArrayList<>();

        // Items run from today at position 0 back to six days ago, the same order as chart x
        // values 0 to 6.
        for (int i = 0; i < 7; i++) {
            DateTime day = today.minusDays(i);
            // The flag is true only for today, i == 0.
            ChartDateItem item = new ChartDateItem(null, day, i == 0);

            dates.add(item);
        }

        dateAdapter = new FlexibleAdapter<>(dates);
        rvDate.setAdapter(dateAdapter);

        // Chart View
        chartView.setHardwareAccelerationEnabled(false);
        chartView.setNoDataTextColor(getResources().getColor(R.color.primary));
        chartView.setDescription(null);
        chartView.setHighlightPerTapEnabled(false);
        chartView.setHighlightPerDragEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.getLegend().setEnabled(false);

        // Both y axes are fixed to 0 to 4, so the scale does not change with the plotted values
        // and the placeholder height of 1 always sits at the same place.
        chartView.getAxisLeft().setAxisMinimum(0f);
        chartView.getAxisLeft().setAxisMaximum(4f);
        chartView.getAxisLeft().setDrawLabels(false);
        chartView.getAxisLeft().setDrawAxisLine(false);

        chartView.getAxisRight().setAxisMinimum(0f);
        chartView.getAxisRight().setAxisMaximum(4f);
        chartView.getAxisRight().setDrawLabels(false);
        chartView.getAxisRight().setDrawAxisLine(false);

        // An x range of 0 to 6 holds exactly the seven entries, one per day.
        chartView.getXAxis().setAxisMinimum(0f);
        chartView.getXAxis().setAxisMaximum(6);
        chartView.getXAxis().setDrawLabels(false);
        chartView.getXAxis().setDrawAxisLine(false);

        EmoticonMarkerView emoticonMarkerView = new EmoticonMarkerView(getContext());
        chartView.setMarker(emoticonMarkerView);

        // Placeholder days get resource id 0 and no label.
        Pair<Integer, String> emptyEmoticon = Pair.create(0, null);
        int questionTitle = 0;
        int questionDesc = 0;

        List<AbstractFlexibleItem> legendItems = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();

        switch (chartType) {
            case STRESS_LEVELS: {
                // The slider step is reversed: step 0 maps to the last ChartFactorPoint index, and
                // each higher step moves one index toward the first. The unclamped index is the y
                // value, while the looked-up point is clamped.
                int stressIndex = ChartFactorPoint.values().length - 1 - quizAnswer.sliderStepValue;
                ChartFactorPoint factorPoint = getChartFactorPoint(stressIndex);
                Pair<Integer, String> emoticon = Pair.create(factorPoint.getEmoticonResId(), null);

                entries.add(new EmoticonEntry(0, stressIndex, emoticon));

                for (int i = 1; i < 7; i++) {
                    // Earlier days are flat placeholders at y = 1.
                    entries.add(new EmoticonEntry(i, 1, emptyEmoticon));
                }

                // Points declared at or after NEUTRAL count as good.
                if (factorPoint.ordinal() >= ChartFactorPoint.NEUTRAL.ordinal()) {
                    questionTitle = chartType.getGoodTitleResId();
                    questionDesc = chartType.getGoodDescResId();
                } else {
                    questionTitle = chartType.getBadTitleResId();
                    questionDesc = chartType.getBadDescResId();
                }

                tvTitle.setText(questionTitle);
                tvDesc.setText(questionDesc);

                for (ChartFactorPoint chartFactorPoint : ChartFactorPoint.values()) {
                    // Each legend line is the emoticon string, two spaces, then the stress legend
                    // text; one line is built for every ChartFactorPoint in declaration order.
                    String title = String.format("%s  %s",
                            getString(chartFactorPoint.getEmoticonResId()),
                            getString(chartFactorPoint.getStressLegendTitle()));

                    ChartLegendItem legendItem = new ChartLegendItem(null, 0, title);
                    legendItems.add(legendItem);
                }
            }

            break;
            case SLEEP_PATTERNS: {
                int sleepValue = quizAnswer.counterValue;
                // Sleep only maps to VERY_BAD or VERY_GOOD. Seven or more hours is good; for example, 8
                // is labelled "8" followed by the text_hr string.
                ChartFactorPoint factorPoint = ChartFactorPoint.VERY_BAD;

                if (sleepValue >= 7) {
                    factorPoint = ChartFactorPoint.VERY_GOOD;
                    questionTitle = chartType.getGoodTitleResId();
                    questionDesc = chartType.getGoodDescResId();
                } else {
                    questionTitle = chartType.getBadTitleResId();
                    questionDesc = chartType.getBadDescResId();
                }

                Pair<Integer, String> emoticon = Pair.create(factorPoint.getEmoticonResId(), String.format("%d %s", sleepValue, getString(R.string.text_hr)));

                // The y value is the chosen point's ordinal, so it depends on where VERY_BAD and
                // VERY_GOOD are declared in the enum.
                entries.add(new EmoticonEntry(0, factorPoint.ordinal(), emoticon));

                for (int i = 1; i < 7; i++) {
                    entries.add(new EmoticonEntry(i, 1, emptyEmoticon));
                }

                tvTitle.setText(questionTitle);
                tvDesc.setText(questionDesc);

                // Sleep has just two legend lines, VERY_BAD then VERY_GOOD, which the reverse
                // below swaps.
                String title = String.format("%s  %s",
                        getString(ChartFactorPoint.VERY_BAD.getEmoticonResId()),
                        getString(ChartFactorPoint.VERY_BAD.getSleepLegendTitle()));

                ChartLegendItem legendItem = new ChartLegendItem(null, 0, title);
                legendItems.add(legendItem);

                title = String.format("%s  %s",
                        getString(ChartFactorPoint.VERY_GOOD.getEmoticonResId()),
                        getString(ChartFactorPoint.VERY_GOOD.getSleepLegendTitle()));

                legendItem = new ChartLegendItem(null, 0, title);
                legendItems.add(legendItem);
            }

            break;
        }

        LineDataSet dataSet = new LineDataSet(entries, chartType.name());

        // Dashes are 10 units drawn and 10 units blank, with no phase offset.
        dataSet.enableDashedLine(10f, 10f, 0f);
        dataSet.setLineWidth(3);
        dataSet.setColor(getResources().getColor(R.color.primary));
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        // Highlight lines are hidden, so only the marker shows at each highlighted entry.
        dataSet.setDrawHighlightIndicators(false);

        LineData data = new LineData(dataSet);
        chartView.setData(data);
        chartView.invalidate();

        // Highlighting x 0 to 6 in data set 0 makes the chart draw the marker at every entry. Tap
        // and drag highlighting were turned off above, so the user cannot change this set.
        Highlight[] highlights = new Highlight[7];

        for (int i = 0; i < 7; i++) {
            Highlight highlight = new Highlight(i, 0, 0);
            highlights[i] = highlight;
        }

        chartView.highlightValues(highlights);

        // Legend Adapter
        Collections.reverse(legendItems);

        legendAdapter = new FlexibleAdapter<>(legendItems);
        rvLegend.setAdapter(legendAdapter);
    }

    private ChartFactorPoint getChartFactorPoint(int value) {
        // Out-of-range values are pinned to the ends. For example, -1 becomes 0, and any value
        // past the last index returns the last value.
        value = MathUtils.clamp(value, 0, ChartFactorPoint.values().length - 1);
        return ChartFactorPoint.values()[value];
    }
}
