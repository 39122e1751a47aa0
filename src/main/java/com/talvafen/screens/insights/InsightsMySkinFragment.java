/*
 * Builds a day-by-day insights screen: a scrolling row of date cells (rvDate) above a vertical
 * list (rvList) that holds one skin-health group of date dots. Two repository LiveData sources
 * each feed an Rx transform whose main-thread result is stored in questionnairesMap or
 * shaReportsMap and triggers updateUI, which works out how many days to show and rebuilds both
 * adapters with the same day count. Horizontal scrolling is mirrored both ways through the shared
 * firstVisiblePosition and offsetX: the date row pushes its position to every group, and a
 * scrolled group pushes its position to the other groups and to the date row. setupUI must run
 * before loadData, because updateUI needs the adapters and insightDotWidth it creates. After
 * rvList lays out its children, a sticky InsightHighlightSectionEvent can scroll to the top and
 * show a spotlight tip on the first date dot.
 */
package com.talvafen.screens.insights;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.eventbus.InsightHighlightSectionEvent;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;
import com.talvafen.ui.custom.LayoutAwareLinearLayoutManager;
import com.talvafen.ui.custom.ScrollControllableLinearLayoutManager;
import com.talvafen.ui.headeritems.WithoutViewHeaderItem;
import com.talvafen.ui.listitems.InsightDateItem;
import com.talvafen.ui.listitems.InsightGroupItem;
import com.talvafen.utils.DeviceInfoHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class InsightsMySkinFragment extends BaseFragment implements InsightGroupItem.Listener, LayoutAwareLinearLayoutManager.Listener {
    /**
     * Number of date columns that share the screen width left after the row header; setupUI
     * divides by it, e.g. a 1080 px screen with a 180 px header gives 900 / 5 = 180 px per dot.
     */
    public static final int INSIGHTS_DOTS_PER_ROW = 5;

    /**
     * onChildrenLayoutCompleted switches on this value, and only SKIN_HEALTH leads to any
     * scrolling or tip.
     */
    public enum InsightGroupType {
        SKIN_HEALTH, PRODUCTS_USED, LIFESTYLE
    }

    /**
     * Each rating bundles the colour, face icon, emoticon and title resources used to draw it.
     */
    public enum InsightHealthFactorPoint {
        NEEDS_IMPROVEMENT(R.color.insight_red, R.drawable.ic_bad_face, R.drawable.ic_emoticon_bad, R.string.needs_improvement),
        NORMAL(R.color.insight_yellow, R.drawable.ic_normal_face, R.drawable.ic_emoticon_normal, R.string.normal),
        GOOD(R.color.insight_green, R.drawable.ic_good_face, R.drawable.ic_emoticon_good, R.string.legend_good);

        private int colorResId;
        private int faceIconResId;
        private int emoticonResId;
        private int titleResId;

        InsightHealthFactorPoint(int colorResId, int faceIconResId, int emoticonResId, int titleResId) {
            this.colorResId = colorResId;
            this.faceIconResId = faceIconResId;
            this.emoticonResId = emoticonResId;
            this.titleResId = titleResId;
        }

        public int getColorResId() {
            return colorResId;
        }

        public int getFaceIconResId() {
            return faceIconResId;
        }

        public int getEmoticonResId() {
            return emoticonResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Kind of answer a criterion holds; each criterion constant below carries one.
     */
    public enum InsightAnswerDataType {
        YES_NO,
        EMOTICON,
        MULTI_TEXTS,
        FREE_TEXT,
        COUNTER,
        COLOR_INDICATOR
    }

    /**
     * Rows of the skin-health group: updateInsightsUI turns each title into the group's row titles
     * in declaration order. A keyword id of 0 marks a row with no keyword resource.
     */
    public enum InsightSkinHealth {
        CRITERIA_1(QuestionnaireCategory.SKINLOG, R.string.insight_skinlog_criteria_title_1, R.string.insight_skinlog_criteria_keyword_1, InsightAnswerDataType.YES_NO),
        CRITERIA_3(QuestionnaireCategory.SKINLOG, R.string.insight_skinlog_criteria_title_3, R.string.insight_skinlog_criteria_keyword_3, InsightAnswerDataType.MULTI_TEXTS),
        CRITERIA_4(QuestionnaireCategory.SKINLOG, R.string.insight_skinlog_criteria_title_4, R.string.insight_skinlog_criteria_keyword_4, InsightAnswerDataType.EMOTICON),
        CRITERIA_5(QuestionnaireCategory.SKINLOG, R.string.skin_analysis_score_title, R.string.insight_skinlog_criteria_keyword_5, InsightAnswerDataType.COUNTER),
        CRITERIA_6(QuestionnaireCategory.SKINLOG, R.string.insight_skinlog_criteria_title_5, 0, InsightAnswerDataType.FREE_TEXT);

        private QuestionnaireCategory category;
        private int titleResId;
        private int keywordResId;
        private InsightAnswerDataType dataType;

        InsightSkinHealth(QuestionnaireCategory category, int titleResId, int keywordResId, InsightAnswerDataType dataType) {
            this.category = category;
            this.titleResId = titleResId;
            this.keywordResId = keywordResId;
            this.dataType = dataType;
        }

        public InsightAnswerDataType getDataType() {
            return dataType;
        }

        public int getKeywordResId() {
            return keywordResId;
        }

        public QuestionnaireCategory getQuestionnaireCategory() {
            return category;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Lifestyle rows with a long and a short title. SLEEP is tied to the SKINLOG category while
     * the others use LIFESTYLELOG, and NOTES has 0 for both its short title and keyword ids.
     */
    public enum InsightLifestyle {
        ON_PERIOD(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_skinlog_criteria_title_2, R.string.insight_skinlog_criteria_title_2, R.string.insight_skinlog_criteria_keyword_2, InsightAnswerDataType.YES_NO),
        FOOD(QuestionnaireCategory.LIFESTYLELOG, R.string.skin_analysis_score_factor_food, R.string.skin_analysis_score_factor_food, R.string.insight_lifestyle_criteria_keyword_1, InsightAnswerDataType.COLOR_INDICATOR),
        WATER_INTAKE(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_lifestyle_criteria_title_2, R.string.water_intake, R.string.insight_lifestyle_criteria_keyword_2, InsightAnswerDataType.COLOR_INDICATOR),
        STRESS(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_lifestyle_criteria_title_3, R.string.stress_level, R.string.insight_lifestyle_criteria_keyword_3, InsightAnswerDataType.COLOR_INDICATOR),
        EXERCISE_ACTIVITY(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_lifestyle_criteria_title_4, R.string.exercise, R.string.insight_lifestyle_criteria_keyword_4, InsightAnswerDataType.COLOR_INDICATOR),
        SLEEP(QuestionnaireCategory.SKINLOG, R.string.sleep, R.string.sleep, R.string.insight_lifestyle_criteria_keyword_6, InsightAnswerDataType.COLOR_INDICATOR),
        MEDICATION(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_lifestyle_criteria_title_6, R.string.insight_lifestyle_criteria_title_6, R.string.insight_lifestyle_criteria_keyword_5, InsightAnswerDataType.YES_NO),
        NOTES(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_lifestyle_criteria_title_5, 0, 0, InsightAnswerDataType.COLOR_INDICATOR);

        private QuestionnaireCategory category;
        private int titleResId;
        private int shortTitleResId;
        private int keywordResId;
        private InsightAnswerDataType dataType;

        InsightLifestyle(QuestionnaireCategory category, int titleResId, int shortTitleResId, int keywordResId, InsightAnswerDataType dataType) {
            this.category = category;
            this.titleResId = titleResId;
            this.shortTitleResId = shortTitleResId;
            this.keywordResId = keywordResId;
            this.dataType = dataType;
        }

        public InsightAnswerDataType getDataType() {
            return dataType;
        }

        public int getKeywordResId() {
            return keywordResId;
        }

        public QuestionnaireCategory getQuestionnaireCategory() {
            return category;
        }

        public int getShortTitleResId() {
            return shortTitleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Product rows carry no questionnaire category, and every constant uses the COUNTER type; the
     * last row has no keyword (id 0).
     */
    public enum InsightProductsUsed {
        CRITERIA_1(R.string.cleanser, R.string.insight_products_used_criteria_keyword_1, InsightAnswerDataType.COUNTER),
        CRITERIA_2(R.string.toner, R.string.insight_products_used_criteria_keyword_2, InsightAnswerDataType.COUNTER),
        CRITERIA_3(R.string.moisturizer, R.string.insight_products_used_criteria_keyword_3, InsightAnswerDataType.COUNTER),
        CRITERIA_4(R.string.treatment, R.string.insight_products_used_criteria_keyword_4, InsightAnswerDataType.COUNTER),
        CRITERIA_5(R.string.face_sunscreen, R.string.insight_products_used_criteria_keyword_5, InsightAnswerDataType.COUNTER),
        CRITERIA_6(R.string.others, 0, InsightAnswerDataType.COUNTER);

        private int titleResId;
        private int keywordResId;
        private InsightAnswerDataType dataType;

        InsightProductsUsed(int titleResId, int keywordResId, InsightAnswerDataType dataType) {
            this.titleResId = titleResId;
            this.keywordResId = keywordResId;
            this.dataType = dataType;
        }

        public InsightAnswerDataType getDataType() {
            return dataType;
        }

        public int getKeywordResId() {
            return keywordResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    private static final String TAG = "InsightsMySkinFragment";

    @BindView(R.id.insights_rvDate)
    RecyclerView rvDate;
    @BindView(R.id.insights_rvList)
    RecyclerView rvList;
    @BindView(R.id.insights_tvMonth)
    TextView tvMonth;

    /**
     * dateAdapter holds one InsightDateItem per day, newest first; adapter holds a single header
     * whose sub-item is the skin-health group.
     */
    private FlexibleAdapter<AbstractFlexibleItem> dateAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    /**
     * Kept so the subscription started for the previous LiveData emission can be taken out of
     * compositeDisposable before a new one replaces it.
     */
    private Disposable questionnaireDBChangedDisposable;
    private Disposable shaReportsDBChangedDisposable;

    /**
     * Keyed by date string. updateUI reads the last key of each map as its earliest date, so it
     * depends on the iteration order these LinkedHashMaps are built with.
     */
    private LinkedHashMap<String, List<Questionnaire>> questionnairesMap;
    private LinkedHashMap<String, List<SkinAnalysisReport>> shaReportsMap;

    /**
     * Pixel width of one day column, set once in setupUI and given to both date items and the
     * group so the columns line up.
     */
    private float insightDotWidth;

    /**
     * Last shared scroll state. updateInsightsUI hands it to each newly built group, so a rebuild
     * keeps the visible day range.
     */
    private int firstVisiblePosition = 0;
    private int offsetX = 0;

    /**
     * Refreshed from the app in onViewCreated and onResume; each group gets it through
     * setLockViewEnabled.
     */
    private boolean showLockOverInsights = true;

    /**
     * Runs on every scroll of the date row: it relabels the month from the last fully visible day
     * and then moves every group to the same first position and x offset.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) rvDate.getLayoutManager();

            //Update month
            final int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // When no cell is fully visible the position is invalid, and the instanceof check also
            // rejects a null item, so the month label stays unchanged.
            final AbstractFlexibleItem lastCompletelyVisibleItem = dateAdapter.getItem(lastCompletelyVisiblePosition);
            if (lastCompletelyVisibleItem instanceof InsightDateItem) {
                final InsightDateItem dateItem = (InsightDateItem) lastCompletelyVisibleItem;
                String date = dateItem.getDateTime();
                // The date string comes from DateTime.toString in updateDateHeaders, so it parses
                // back directly; "MMM" gives the short month name, e.g. "Mar".
                String month = new DateTime(date).toString("MMM");
                tvMonth.setText(month);
            }

            firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);
            // Callbacks with dx of 0, which RecyclerView also sends after a layout pass, are
            // ignored, so only real horizontal movement is passed to the groups. A null source
            // item means no group is skipped.
            if (firstVisibleView != null && dx != 0) {
                offsetX = firstVisibleView.getLeft();
                handleOnScrolled(null, firstVisiblePosition, offsetX);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_insights;
    }

    @Override
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before setupUI and loadData so the first group that is built already gets the right
        // lock state.
        showLockOverInsights = TroveApp.getInstance().isShowBlurOverlay();

        setupUI();

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on each resume and applied to the groups already in the adapter, because
        // updateUI only applies the flag when it rebuilds the list.
        showLockOverInsights = TroveApp.getInstance().isShowBlurOverlay();
        updateUiOnSubscriptionStateChanged();
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean visible) {
        super.onFragmentVisibilityChanged(visible);

        // EventBus registration follows visibility, so tab-reselect events are handled only while
        // this fragment is shown.
        if (visible) {
            safeRegisterToEventBus();
        }
        else {
            safeUnregisterFromEventBus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomTabReselectedEvent(MainBottomTabReselectedEvent event) {
        // Only reselecting the insights tab scrolls the list back to the top.
        if (event.item.getItemId() == R.id.navigation_insights) {
            rvList.smoothScrollToPosition(0);
        }
    }

    /**
     * Both sources work independently. Each LiveData emission starts a new Rx pipeline that fills
     * or classifies the data, delivers it on the main thread, stores the map and calls updateUI,
     * so updateUI can run while the other map is still null.
     */
    private void loadData() {
        Repositories.getInstance().questionnaireRepository
                .getLiveDataUserQuestionnaireAnswersGroupedByDate()
                .observe(getViewLifecycleOwner(), liveLoggedQuestionnairesGroupedByDate -> {
                    //Detected any change or new QA reports recently? Update UI immediately.
                    if (questionnaireDBChangedDisposable != null) {
                        // Removing the pending subscription of an earlier emission means only the
                        // latest emission's result reaches questionnairesMap.
                        compositeDisposable.remove(questionnaireDBChangedDisposable);
                        questionnaireDBChangedDisposable = null;
                    }

                    questionnaireDBChangedDisposable = Repositories.getInstance().questionnaireRepository
                            .fillUserQuestionnaireAnswersDetailsAndGroupedByDate(liveLoggedQuestionnairesGroupedByDate)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(questionnairesGroupedByDate -> {
                                //Update UI when observing any changes on QA...
                                questionnairesMap = questionnairesGroupedByDate;

                                updateUI();
                            }, e -> {
                                // On error the failure is only logged; questionnairesMap keeps its
                                // previous value and the UI is not rebuilt.
                                Log.e(TAG, e.getLocalizedMessage(), e);
                            });

                    compositeDisposable.add(questionnaireDBChangedDisposable);
                });

        Repositories.getInstance().skinAnalysisReportRepository
                .getLiveDataSkinAnalysisReportsGroupedByDate()
                .observe(getViewLifecycleOwner(), liveShaReportsGroupedByDate -> {
                    //Detected any change or new SHA reports recently? Update UI immediately.
                    if (shaReportsDBChangedDisposable != null) {
                        // Same replacement rule as for questionnaires: only the newest emission's
                        // result may set shaReportsMap.
                        compositeDisposable.remove(shaReportsDBChangedDisposable);
                        shaReportsDBChangedDisposable = null;
                    }

                    shaReportsDBChangedDisposable = Repositories.getInstance().skinAnalysisReportRepository
                            .classifySkinAnalysisReportsByDate(liveShaReportsGroupedByDate)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(shaReportsGroupedByDate -> {
                                //Update UI when observing any changes on SHA...
                                shaReportsMap = shaReportsGroupedByDate;

                                updateUI();
                            }, e -> {
                                Log.e(TAG, e.getLocalizedMessage(), e);
                            });

                    compositeDisposable.add(shaReportsDBChangedDisposable);
                });
    }

    /**
     * Sizes the day columns, sets the initial month label and creates both empty adapters;
     * updateUI fills the adapters later.
     */
    private void setupUI() {
        int[] widthHeight = DeviceInfoHelpers.getScreenDimensions();
        float headerWidth = getResources().getDimension(R.dimen.item_insight_dot_header_width);
        // getDimension returns pixels, so the header width is taken off the pixel screen width
        // before dividing into columns.
        insightDotWidth = (widthHeight[0] - headerWidth) / INSIGHTS_DOTS_PER_ROW;

        DateTime currentDate = DateTime.now().withTimeAtStartOfDay();
        tvMonth.setText(currentDate.toString("MMM"));

        dateAdapter = new FlexibleAdapter<>(null);
        rvDate.setAdapter(dateAdapter);
        rvDate.addOnScrollListener(scrollListener);

        // The listener makes rvList call onChildrenLayoutCompleted after each layout of its
        // children, which is where the sticky highlight event is handled.
        LayoutAwareLinearLayoutManager layoutManager = new LayoutAwareLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setListener(this);
        rvList.setLayoutManager(layoutManager);

        adapter = new FlexibleAdapter<>(null);
        rvList.setAdapter(adapter);
        // With no item animator, notifyItemChanged and full refreshes redraw rows in place without
        // change animations.
        rvList.setItemAnimator(null);

        adapter.addListener(new FlexibleAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                // A click only rebinds the clicked row, so the item can redraw from its own state.
                adapter.notifyItemChanged(position);

                return true;
            }
        });

        // rvDate's layout manager is not set in this code, so this cast relies on the layout
        // supplying a ScrollControllableLinearLayoutManager.
        ScrollControllableLinearLayoutManager dateView_linearLayoutManager = (ScrollControllableLinearLayoutManager) rvDate.getLayoutManager();
        dateView_linearLayoutManager.setScrollEnabled(true);
    }

    @Override
    public void onChildrenLayoutCompleted(RecyclerView.State state) {
        if (adapter.getItemCount() == 0) return;

        InsightHighlightSectionEvent event = EventBus.getDefault().getStickyEvent(InsightHighlightSectionEvent.class);
        if (event == null) return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
        switch (event.groupType) {
            case SKIN_HEALTH:
                // Index 0 is the header that updateInsightsUI adds, which holds the skin-health
                // group as its sub-item.
                IHeader header = adapter.getHeaderItems().get(0);
                if (!(header instanceof WithoutViewHeaderItem)) return;

                adapter.getGlobalPositionOf(header);

                // Scrolls to the top so the skin-health group, and its first date dot, is on
                // screen.
                layoutManager.scrollToPositionWithOffset(0, 0);

                if (event.showTip) {
                    // If the dot view is not available yet, the sticky event is kept and the next
                    // layout pass tries again.
                    final View targetView = getSectionFirstDateDotView(0, true);
                    if (targetView != null) {
                        //Remove sticky event after that to prevent duplicated spotlight
                        EventBus.getDefault().removeStickyEvent(InsightHighlightSectionEvent.class);

                        ViewTreeObserver observer = targetView.getViewTreeObserver();
                        // The tip waits for the next layout of the target and then 500 ms. It
                        // looks the view up again because updateInsightsUI may have replaced the
                        // group in the meantime; if it is gone, no spotlight is shown.
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removed on the first callback so that only one delayed spotlight
                                // is scheduled per target view.
                                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                int delayAfterExpandingDate = 500;
                                compositeDisposable.add(UIHelpers.delayExecute(delayAfterExpandingDate)
                                        .subscribe(integer -> {
                                            View safeTargetView = getSectionFirstDateDotView(0, true);
                                            if (safeTargetView != null) {
                                                showSpotlight(safeTargetView, getString(R.string.insight_morning_log_onboarding));
                                            }
                                        }, e -> {
                                            Log.e(TAG, e.getLocalizedMessage(), e);
                                        }));
                            }
                        });
                    }
                } else {
                    // No tip was asked for, so the event is consumed right after the scroll.
                    EventBus.getDefault().removeStickyEvent(InsightHighlightSectionEvent.class);
                }
                break;
            // These types take no action and leave the sticky event in place, so it is seen again
            // on every later layout.
            case PRODUCTS_USED:
                break;
            case LIFESTYLE:
                break;
        }
    }

    /**
     * Finds the first date dot of a group in one of two ways: through the header at
     * sectionPosition and its first sub-item, or directly at that adapter position. Returns null
     * when the item found is not an InsightGroupItem.
     */
    private View getSectionFirstDateDotView(int sectionPosition, boolean isHeaderSection) {
        View containerSection = null;
        if (isHeaderSection) {
            IHeader header = adapter.getHeaderItems().get(sectionPosition);
            if (header instanceof WithoutViewHeaderItem) {
                AbstractSectionableItem item = ((WithoutViewHeaderItem) header).getSubItem(0);
                if (item instanceof InsightGroupItem) {
                    containerSection = ((InsightGroupItem) item).getFirstDateDotView();
                }
            }
        } else {
            AbstractFlexibleItem item = adapter.getItem(sectionPosition);
            if (item instanceof InsightGroupItem) {
                containerSection = ((InsightGroupItem) item).getFirstDateDotView();
            }
        }
        return containerSection;
    }

    /**
     * Sizes the spotlight from dimension resources in pixels. For example, with a 24 px icon, 16
     * px medium space, 16 px vertical margin and 8 px normal space, the radius is 40 px, the
     * margin is 40 px and the message offset is 40 / 2 + 8 = 28 px.
     */
    private void showSpotlight(View targetView, String text) {
        float messageArrowDimen = getResources().getDimension(R.dimen.icon_size);

        float targetPadding = getResources().getDimension(R.dimen.space_medium);
        float targetRadius = messageArrowDimen + targetPadding;
        float targetMargin = messageArrowDimen + getResources().getDimension(R.dimen.activity_vertical_margin);
        int messageVerticalOffset = (int) (targetMargin / 2 + getResources().getDimension(R.dimen.space_normal));

        UIHelpers.showSpotlight(getBaseActivity(), targetView, targetRadius, targetMargin, messageVerticalOffset, text);
    }

    /**
     * Chooses how far back the timeline starts. A null questionnairesMap, or no logs in either
     * map, means one month back. Otherwise it takes the earlier of the last keys of the two maps,
     * and a map that is empty or null stands in as today.
     */
    private void updateUI() {
        DateTime currentDateTime = DateTime.now().withTimeAtStartOfDay();

        DateTime startDate = null;
        if (questionnairesMap == null) {
            startDate = currentDateTime.plusMonths(-1);
        } else {
            if (questionnairesMap.size() == 0
                    && (shaReportsMap == null || shaReportsMap.size() == 0)) {
                //No logs...
                startDate = currentDateTime.plusMonths(-1);
            } else {
                // Both default to today, so when only one map has entries its date is compared
                // against today and wins unless it lies in the future.
                String startDateStr = currentDateTime.toString();
                String endDateStr = currentDateTime.toString();

                //Find the earliest Skinlog date
                if (questionnairesMap != null && questionnairesMap.size() > 0) {
                    Set<String> questionnaireDateSet = questionnairesMap.keySet();
                    String[] questionnaireDates = questionnaireDateSet.toArray(new String[0]);
                    startDateStr = questionnaireDates[questionnaireDateSet.size() - 1];
                }

                //Find the earliest Skin Analysis date
                if (shaReportsMap != null && shaReportsMap.size() > 0) {
                    Set<String> shaReportDateSet = shaReportsMap.keySet();
                    String[] shaReportDates = shaReportDateSet.toArray(new String[0]);
                    endDateStr = shaReportDates[shaReportDateSet.size() - 1];
                }

                startDate = new DateTime(startDateStr);
                DateTime earliestDate = new DateTime(endDateStr);

                // Keeps the earlier date; on a tie both values are equal, so the choice makes no
                // difference.
                if (startDate.compareTo(earliestDate) >= 0) {
                    startDate = earliestDate;
                }
            }
        }

        // A start date that is under a week back, or in the future (a negative count), is raised
        // to 7 before the 60 extra days. For example, a first log 3 days ago gives 7 + 60 = 67.
        int numberOfDays = Days.daysBetween(startDate, currentDateTime).getDays();
        if (numberOfDays < 7) numberOfDays = 7;

        //Render 2 more months of days
        numberOfDays += 60;

        // The date row and the group get the same day count so their columns match one to one.
        updateDateHeaders(currentDateTime, numberOfDays);

        updateInsightsUI(currentDateTime, numberOfDays);
    }

    /**
     * Rebuilds the list from scratch with a single skin-health group, handing it the current maps,
     * lock state and scroll state so it appears already aligned with the date row.
     */
    private void updateInsightsUI(DateTime currentDateTime, int numberOfDays) {
        adapter.clear();

        List<AbstractFlexibleItem> items = new ArrayList<>();

        //Skin Health
        List<String> skinHealthTitles = new ArrayList<>(InsightSkinHealth.values().length);
        for (InsightSkinHealth item : InsightSkinHealth.values()) {
            skinHealthTitles.add(getString(item.getTitleResId()));
        }

        WithoutViewHeaderItem header = new WithoutViewHeaderItem();

        InsightGroupItem skinHealthGroup = new InsightGroupItem(header, InsightGroupType.SKIN_HEALTH, skinHealthTitles, currentDateTime, numberOfDays);
        skinHealthGroup.setDotWidth(insightDotWidth);
        skinHealthGroup.setLockViewEnabled(showLockOverInsights);
        skinHealthGroup.setFirstVisiblePosition(firstVisiblePosition);
        skinHealthGroup.setOffsetX(offsetX);
        skinHealthGroup.setQuestionnairesMap(questionnairesMap);
        skinHealthGroup.setShaReportsMap(shaReportsMap);
        skinHealthGroup.setListener(this);

        header.addSubItem(skinHealthGroup);

        items.add(header);

        //Adding items
        adapter.addItems(0, items);
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    /**
     * Creates numberOfDays + 1 cells because the loop is inclusive: index 0 is today and each
     * later index is one day earlier, e.g. 67 gives 68 cells.
     */
    private void updateDateHeaders(DateTime currentDateTime, int numberOfDays) {
        dateAdapter.clear();

        List<AbstractFlexibleItem> items = new ArrayList<>();

        for (int i = 0; i <= numberOfDays; i++) {
            // currentDateTime is already at start of day, so each string is a midnight timestamp
            // that the scroll listener can parse back into a month.
            String date = currentDateTime.plusDays(-i).toString();
            InsightDateItem item = new InsightDateItem(null, date, insightDotWidth);
            items.add(item);
        }

        //Adding items
        dateAdapter.addItems(0, items);
        dateAdapter.notifyDataSetChanged();
    }

    // region Listener

    @Override
    public void onInsightGroupScrolled(InsightGroupItem insightGroupItem, int firstVisiblePosition, int offsetX) {
        this.firstVisiblePosition = firstVisiblePosition;
        this.offsetX = offsetX;

        handleOnScrolled(insightGroupItem, firstVisiblePosition, offsetX);

        // The date row's listener is detached around the jump so any scroll callback fired during
        // the call is not sent back to the groups.
        rvDate.removeOnScrollListener(scrollListener);
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvDate.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(firstVisiblePosition, offsetX);
        rvDate.addOnScrollListener(scrollListener);
    }

    /**
     * Visits top-level groups and groups nested under headers, and skips the group that caused the
     * scroll. A null source, as passed by the date row listener, skips none.
     */
    private void handleOnScrolled(InsightGroupItem insightGroupItem, int firstVisiblePosition, int offsetX) {
        for (AbstractFlexibleItem item : adapter.getCurrentItems()) {
            if (item instanceof InsightGroupItem) {
                if (item != insightGroupItem) {
                    InsightGroupItem insightGroup = (InsightGroupItem) item;
                    insightGroup.scrollToPositionWithOffset(firstVisiblePosition, offsetX);
                }
            } else if (item instanceof WithoutViewHeaderItem) {
                for (AbstractFlexibleItem subItem : ((WithoutViewHeaderItem) item).getSubItems()) {
                    if (subItem instanceof InsightGroupItem && subItem != insightGroupItem) {
                        InsightGroupItem insightSubGroup = (InsightGroupItem) subItem;
                        insightSubGroup.scrollToPositionWithOffset(firstVisiblePosition, offsetX);
                    }
                }
            }
        }
    }

    // endregion

    // region Subscription state changed update

    private void updateUiOnSubscriptionStateChanged() {
        for (AbstractFlexibleItem item : adapter.getCurrentItems()) {
            if (item instanceof InsightGroupItem) {
                InsightGroupItem insightGroup = (InsightGroupItem) item;
                insightGroup.setLockViewEnabled(showLockOverInsights);
            } else if (item instanceof WithoutViewHeaderItem) {
                for (AbstractFlexibleItem subItem : ((WithoutViewHeaderItem) item).getSubItems()) {
                    if (subItem instanceof InsightGroupItem) {
                        InsightGroupItem insightSubGroup = (InsightGroupItem) subItem;
                        insightSubGroup.setLockViewEnabled(showLockOverInsights);
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    // endregion
}
