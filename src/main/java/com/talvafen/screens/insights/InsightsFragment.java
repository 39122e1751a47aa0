/*
 * Builds the Insights screen: a horizontal strip of day columns on top and, below it, rows of
 * daily dots grouped into skin health, products used and lifestyle, covering this year's
 * questionnaire answers and routine logs. onViewCreated sets up both RecyclerViews, then loadData
 * observes two database queries; each result is regrouped by date on an Rx stream, stored in a
 * field, and updateUI rebuilds the date strip and the group rows from both maps. Scrolling is kept
 * in step: the date strip's scroll listener and each group row's callback save the shared
 * firstVisiblePosition/offsetX and push them to every other row. After each layout of the list, a
 * sticky InsightHighlightSectionEvent can scroll to one section and show a spotlight tip on its
 * first dot.
 */
package com.talvafen.screens.insights;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.eventbus.InsightHighlightSectionEvent;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;
import com.talvafen.ui.custom.LayoutAwareLinearLayoutManager;
import com.talvafen.ui.custom.ScrollControllableLinearLayoutManager;
import com.talvafen.ui.headeritems.ExpandableHeaderItem;
import com.talvafen.ui.listitems.InsightDateItem;
import com.talvafen.ui.listitems.InsightDescriptionItem;
import com.talvafen.ui.listitems.InsightGroupItem;
import com.talvafen.utils.DeviceInfoHelpers;
import com.talvafen.utils.PrefHelpers;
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
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

/**
 * Implements InsightGroupItem.Listener to hear when one group row is scrolled by the user, and
 * LayoutAwareLinearLayoutManager.Listener to run the highlight logic once the list's children have
 * been laid out.
 */
public class InsightsFragment extends BaseFragment implements InsightGroupItem.Listener, LayoutAwareLinearLayoutManager.Listener {

    private static final String TAG = InsightsFragment.class.getSimpleName();

    //<editor-fold desc="Views">

    @BindView(R.id.insights_rvDate)
    RecyclerView rvDate;
    @BindView(R.id.insights_tvMonth)
    TextView tvMonth;
    @BindView(R.id.insights_rvList)
    RecyclerView rvList;

    //</editor-fold>

    //<editor-fold desc="RecyclerView Arrangement Variables">

    public static final int INSIGHTS_DOTS_PER_ROW = 5;
    /**
     * Width of one dot column, computed in setupUI so that five columns fill the screen beside the
     * row header. It is given to both date items and group items so their columns line up.
     */
    private float insightDotWidth;
    /**
     * Shared horizontal scroll state of all dot rows and the date strip: the adapter position of
     * the first fully visible column and that view's left edge in pixels. updateInsightsUI hands
     * these to newly built rows, so a rebuild keeps the current scroll.
     */
    private int firstVisiblePosition = 0;
    private int offsetX = 0;

    //</editor-fold>

    //<editor-fold desc="Variables">

    private boolean showBlurOverlay = true;
    /**
     * Adapter of the date strip; it holds one InsightDateItem per displayed day, today first.
     */
    private FlexibleAdapter<AbstractFlexibleItem> dateAdapter;
    /**
     * Adapter of the main list; it holds the skin health row and the two expandable headers with
     * their sub-items.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Subscription of the current regrouping run for questionnaire answers; kept so a newer
     * database emission can dispose it before starting a new run.
     */
    private Disposable questionnaireDBChangedDisposable;
    /**
     * Questionnaire answers keyed by date string, in the map's insertion order; null until the
     * first regrouping finishes. updateUI reads its last key as the earliest date.
     */
    private LinkedHashMap<String, List<Questionnaire>> questionnairesMap;
    private Disposable routineLogsDBChangedDisposable;
    private LinkedHashMap<String, List<UserRoutineLog>> routineLogsMap;

    //</editor-fold>

    //<editor-fold desc="Listeners">

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The cast requires rvDate to use a LinearLayoutManager (or subclass);
            // updateUiOnSubscriptionStateChanged needs the more specific
            // ScrollControllableLinearLayoutManager.
            LinearLayoutManager llm = (LinearLayoutManager) rvDate.getLayoutManager();
            // The month label follows the last fully visible day. This position can be -1 when no
            // item is fully visible, and the instanceof check then skips the label update, so it
            // keeps its previous month.
            int lastVisiblePosition = llm.findLastCompletelyVisibleItemPosition();
            AbstractFlexibleItem item = dateAdapter.getItem(lastVisiblePosition);
            if (item instanceof InsightDateItem) {
                String date = ((InsightDateItem) item).getDateTime();
                String monthName = new DateTime(date).toString("MMM");
                tvMonth.setText(monthName);
            }

            // Saved even for non-user scrolls so the next rebuild in updateInsightsUI starts the
            // rows at the same place.
            firstVisiblePosition = llm.findFirstCompletelyVisibleItemPosition();
            View firstVisibleView = llm.findViewByPosition(firstVisiblePosition);
            if (firstVisibleView != null) {
                offsetX = firstVisibleView.getLeft();
                // Layout passes report (0, 0); only real scrolling of the date list moves the rows.
                if (dx != 0) {
                    // Passing null as the scrolled item means no row is excluded: every group row
                    // is moved to match the date strip.
                    handleOnScrolled(null, firstVisiblePosition, offsetX);
                }
            }
        }
    };

    //</editor-fold>

    //<editor-fold desc="Overridden Methods">

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the blur flag must be read before setupUI applies it to the date strip,
        // and setupUI must create both adapters before loadData's callbacks can call updateUI.
        super.onViewCreated(view, savedInstanceState);
        showBlurOverlay = TroveApp.getInstance().isShowBlurOverlay();
        setupUI();
        loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_insights;
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean isVisible) {
        super.onFragmentVisibilityChanged(isVisible);
        if (isVisible) {
            // The fragment listens on the event bus only while visible, so a tab-reselect event is
            // handled only when this screen is shown.
            safeRegisterToEventBus();
        } else {
            safeUnregisterFromEventBus();
        }
    }

    @Override
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return true;
    }

    //</editor-fold>

    //<editor-fold desc="Event Bus">

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomTabReselectedEvent(MainBottomTabReselectedEvent event) {
        // Reselecting the Insights tab scrolls the list back to its first row; other tabs'
        // reselects are ignored.
        if (event.item.getItemId() == R.id.navigation_insights) {
            rvList.smoothScrollToPosition(0);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Private Methods">

    private void loadData() {
        // Both queries use the same range: from local midnight of January 1 of the current year to
        // the last millisecond of today, each converted to a UTC ISO string. For example, on a
        // device at UTC+2 the start becomes 22:00 UTC on the previous December 31.
        DateTime latestDateTime = DateTime.now();
        String firstDayOfYearUtcTimeStr = latestDateTime.withDayOfYear(1).withTimeAtStartOfDay().withZone(DateTimeZone.UTC).toString();
        String todayEndOfTheDayUtcTimeStr = latestDateTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).withZone(DateTimeZone.UTC).toString();
        //Load Questionnaire Live Data Query
        Repositories.getInstance().questionnaireRepository
                .getLiveDataUserQuestionnaireAnswersGroupedByDateInTimeRange(firstDayOfYearUtcTimeStr, todayEndOfTheDayUtcTimeStr)
                .observe(getViewLifecycleOwner(), dateTimeQuery -> {
                    // Each LiveData emission starts a new regrouping run; the previous run is
                    // removed from compositeDisposable, which also disposes it, so an older,
                    // slower result can never overwrite a newer one.
                    if (questionnaireDBChangedDisposable != null) {
                        compositeDisposable.remove(questionnaireDBChangedDisposable);
                        questionnaireDBChangedDisposable = null;
                    }

                    questionnaireDBChangedDisposable = Repositories.getInstance().questionnaireRepository
                            .fillUserQuestionnaireAnswersDetailsAndGroupedByDate(dateTimeQuery)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    questionnairesMap -> {
                                        // Each stream calls updateUI on its own, so the first
                                        // rebuild can happen while the other map is still null;
                                        // updateUI treats null like an empty map.
                                        this.questionnairesMap = questionnairesMap;
                                        updateUI();
                                    },
                                    throwable -> {
                                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                                    });

                    // Registered in the base class's compositeDisposable so the run is disposed
                    // together with the fragment's other subscriptions.
                    compositeDisposable.add(questionnaireDBChangedDisposable);
                });
        //Load Routine Live Data Query
        Repositories.getInstance().routineRepository
                .getLiveDataUserRoutineLogsInTimeRange(firstDayOfYearUtcTimeStr, todayEndOfTheDayUtcTimeStr)
                .observe(getViewLifecycleOwner(), userRoutineLogs -> {
                    // Same replace-then-subscribe pattern as for questionnaires, applied to
                    // routine logs.
                    if (routineLogsDBChangedDisposable != null) {
                        compositeDisposable.remove(routineLogsDBChangedDisposable);
                        routineLogsDBChangedDisposable = null;
                    }

                    routineLogsDBChangedDisposable = Repositories.getInstance().routineRepository
                            .classifyUserRoutineLogsByDate(userRoutineLogs)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    routineLogsMap -> {
                                        this.routineLogsMap = routineLogsMap;
                                        updateUI();
                                    },
                                    throwable -> {
                                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                                    });
                    compositeDisposable.add(routineLogsDBChangedDisposable);
                });
    }

    /**
     * Must run before any data arrives: it creates dateAdapter and adapter, which updateUI and the
     * scroll callbacks use without null checks.
     */
    private void setupUI() {
        int screenWidth = DeviceInfoHelpers.getScreenDimensions()[0];
        float dateHeaderDotWidth = getResources().getDimension(R.dimen.item_insight_dot_header_width);
        // Example: a 1080 px wide screen with a 180 px header gives (1080 - 180) / 5 = 180 px per
        // dot column.
        insightDotWidth = (float) (screenWidth - dateHeaderDotWidth) / INSIGHTS_DOTS_PER_ROW;

        DateTime latestDateTime = DateTime.now().withTimeAtStartOfDay();
        String monthName = latestDateTime.toString("MMM");
        tvMonth.setText(monthName);

        // Passing null starts the adapter empty; items are added later by updateDateHeaders.
        dateAdapter = new FlexibleAdapter<>(null);
        rvDate.setAdapter(dateAdapter);
        rvDate.addOnScrollListener(scrollListener);

        // A vertical LayoutAwareLinearLayoutManager whose listener is this fragment, so
        // onChildrenLayoutCompleted runs after layouts of the main list.
        LayoutAwareLinearLayoutManager llm = new LayoutAwareLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        llm.setListener(this);
        rvList.setLayoutManager(llm);
        adapter = new FlexibleAdapter<>(null);
        rvList.setAdapter(adapter);
        // With no item animator, the notifyItemChanged call in the click listener rebinds the row
        // without the default change animation.
        rvList.setItemAnimator(null);
        // A tap rebinds the tapped row and returns true to mark the click as handled.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            adapter.notifyItemChanged(position);
            return true;
        });
        // Headers are shown as soon as items are added and stick to the top while their section
        // scrolls.
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true);

        // At this point the main adapter is still empty, so only the date strip's scroll flag is
        // set here; group items get the flag when updateInsightsUI creates them.
        updateUiOnSubscriptionStateChanged();
    }

    @Override
    public void onChildrenLayoutCompleted(RecyclerView.State state) {
        // Layouts of an empty list (before data arrives) are ignored, so a pending highlight event
        // stays until rows exist.
        if (adapter.getItemCount() == 0) {
            return;
        }

        //Handle highlight section event
        InsightHighlightSectionEvent highlightSectionEvent = EventBus.getDefault().getStickyEvent(InsightHighlightSectionEvent.class);
        // The sticky event is removed only once it has been acted on; each early break that leaves
        // it in place lets the next layout pass retry.
        if (highlightSectionEvent != null) {
            LinearLayoutManager llm = (LinearLayoutManager) rvList.getLayoutManager();
            // groupType's ordinal serves as the section index: SKIN_HEALTH 0, PRODUCTS_USED 1,
            // LIFESTYLE 2, matching the order in which updateInsightsUI adds the sections.
            int targetSectionPosition = highlightSectionEvent.groupType.ordinal();
            switch (highlightSectionEvent.groupType) {
                case LIFESTYLE:
                case PRODUCTS_USED: {
                    // Only the two expandable sections have headers, so subtracting one turns the
                    // ordinal into an index in getHeaderItems(): PRODUCTS_USED 1 becomes header 0,
                    // LIFESTYLE 2 becomes header 1.
                    targetSectionPosition -= 1;
                    IHeader targetHeaderItem = adapter.getHeaderItems().get(targetSectionPosition);
                    if (!(targetHeaderItem instanceof ExpandableHeaderItem)) {
                        break;
                    }
                    // Scrolls by the header's global adapter position so the header lands at the
                    // top with zero offset.
                    llm.scrollToPositionWithOffset(adapter.getGlobalPositionOf(targetHeaderItem), 0);
                    // Without a tip, scrolling is the whole job, so the event is consumed right
                    // away.
                    if (!highlightSectionEvent.showTip) {
                        EventBus.getDefault().removeStickyEvent(InsightHighlightSectionEvent.class);
                        break;
                    }

                    // The dot view is only available once its row has been bound; if it is null
                    // the event is kept and the next layout pass tries again.
                    View targetDotView = getSectionFirstDateDotView(targetSectionPosition, true);
                    if (targetDotView == null) {
                        break;
                    }

                    //Should remove sticky event before showing spot light
                    EventBus.getDefault().removeStickyEvent(InsightHighlightSectionEvent.class);
                    // Copied into an effectively final local so the anonymous listener and lambda
                    // can capture it.
                    final int finalSectionPosition = targetSectionPosition;
                    targetDotView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first call, so one global layout
                            // schedules exactly one delayed spotlight.
                            targetDotView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // The tip is shown after UIHelpers.delayExecute(500) emits; the
                            // subscription is kept in compositeDisposable so it is disposed with
                            // the fragment's other subscriptions.
                            compositeDisposable.add(UIHelpers.delayExecute(500).subscribe(
                                    count -> {
                                        // The dot view is looked up again because the row may have
                                        // been rebound during the delay; if it has gone, no
                                        // spotlight is shown and the event is already consumed.
                                        View refreshedDotView = getSectionFirstDateDotView(finalSectionPosition, true);
                                        if (refreshedDotView == null) {
                                            return;
                                        }

                                        // PRODUCTS_USED gets the routine tip; the only other group
                                        // reaching this branch, LIFESTYLE, gets the evening log
                                        // tip.
                                        showSpotlight(refreshedDotView, getString(highlightSectionEvent.groupType == InsightGroupType.PRODUCTS_USED ? R.string.insight_routine_onboarding : R.string.insight_evening_log_onboarding));
                                    },
                                    throwable -> {
                                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                                    }));

                        }
                    });
                    break;
                }
                case SKIN_HEALTH: {
                    // Skin health has no header; its ordinal 0 is also its global adapter
                    // position, because it is the first item added.
                    llm.scrollToPositionWithOffset(targetSectionPosition, 0);
                    if (!highlightSectionEvent.showTip) {
                        EventBus.getDefault().removeStickyEvent(InsightHighlightSectionEvent.class);
                        break;
                    }

                    // false selects the direct adapter lookup, since this row is a top-level item.
                    View targetDotView = getSectionFirstDateDotView(targetSectionPosition, false);
                    if (targetDotView == null) {
                        break;
                    }

                    //Should remove sticky event before showing spot light
                    EventBus.getDefault().removeStickyEvent(InsightHighlightSectionEvent.class);
                    final int finalSectionPosition = targetSectionPosition;
                    targetDotView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            targetDotView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            compositeDisposable.add(UIHelpers.delayExecute(500).subscribe(
                                    count -> {
                                        View refreshedDotView = getSectionFirstDateDotView(finalSectionPosition, false);
                                        if (refreshedDotView == null) {
                                            return;
                                        }

                                        // Skin health always gets the morning log tip.
                                        showSpotlight(refreshedDotView, getString(R.string.insight_morning_log_onboarding));
                                    },
                                    throwable -> {
                                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                                    }));

                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Finds the first date dot of a section's group row, or returns null. For a top-level row
     * sectionIndex is a global adapter position; for an expandable section it is an index in
     * getHeaderItems(), and the row is that header's first sub-item.
     */
    private View getSectionFirstDateDotView(int sectionIndex, boolean isExpandableHeaderItem) {
        View resultView = null;
        if (!isExpandableHeaderItem) {
            AbstractFlexibleItem item = adapter.getItem(sectionIndex);
            if (item instanceof InsightGroupItem) {
                resultView = ((InsightGroupItem) item).getFirstDateDotView();
            }
        } else {
            IHeader headerItem = adapter.getHeaderItems().get(sectionIndex);
            if (headerItem instanceof ExpandableHeaderItem) {
                // Sub-item 0 is the group row because updateInsightsUI adds each row before any
                // other sub-item; the lifestyle description item comes second.
                AbstractSectionableItem expandableChild = (AbstractSectionableItem) ((ExpandableHeaderItem) headerItem).getSubItem(0);
                if (expandableChild instanceof InsightGroupItem) {
                    resultView = ((InsightGroupItem) expandableChild).getFirstDateDotView();
                }
            }
        }
        return resultView;
    }

    /**
     * Sizes the spotlight image from dimension resources and places it above the target. For
     * example, with an icon size of 40 px, space_medium 16, activity_vertical_margin 16 and
     * space_normal 8, the image is 56 x 56 and marginBottom is 28 + 8 = 36.
     */
    private void showSpotlight(View targetView, String message) {
        float backgroundSize = getResources().getDimension(R.dimen.icon_size);
        float imageWidth = backgroundSize + getResources().getDimension(R.dimen.space_medium);
        float imageHeight = backgroundSize + getResources().getDimension(R.dimen.activity_vertical_margin);
        int marginBottom = (int) ((float) imageHeight / 2 + getResources().getDimension(R.dimen.space_normal));
        UIHelpers.showSpotlight(getBaseActivity(), targetView, imageWidth, imageHeight, marginBottom, message);
    }

    /**
     * Works out how many past days to show, then rebuilds the date strip and the group rows with
     * the same count so their columns line up.
     */
    private void updateUI() {
        DateTime todayDate = DateTime.now().withTimeAtStartOfDay();
        DateTime earliestDate;
        // With no data at all, one month back from today is used as the earliest date.
        if ((questionnairesMap == null || questionnairesMap.size() == 0) &&
                (routineLogsMap == null || routineLogsMap.size() == 0)) {
            //Force show Insights from 1 month ago
            earliestDate = todayDate.plusMonths(-1);
        } else {
            //Display today date and earliest date to show on Insights Date List
            String earliestDateText = todayDate.toString();
            // A map that is null or empty defaults to today, so it can never pull the earliest
            // date back.
            String questionnaireEarliestDate = earliestDateText;
            if (questionnairesMap != null && questionnairesMap.size() > 0) {
                Set<String> datesSet = questionnairesMap.keySet();
                String[] sortedDates = datesSet.toArray(new String[0]);
                int dateNumber = sortedDates.length;
                // The last key in insertion order is taken as that map's earliest date; the array
                // is not sorted here, so this depends on how the repository fills the map.
                questionnaireEarliestDate = sortedDates[dateNumber - 1];
            }
            String routineLogEarliestDate = earliestDateText;
            if (routineLogsMap != null && routineLogsMap.size() > 0) {
                Set<String> datesSet = routineLogsMap.keySet();
                String[] sortedDates = datesSet.toArray(new String[0]);
                int dateNumber = sortedDates.length;
                routineLogEarliestDate = sortedDates[dateNumber - 1];
            }
            DateTime questionnaireEarliestDateTime = new DateTime(questionnaireEarliestDate);
            DateTime routineLogEarliestDateTime = new DateTime(routineLogEarliestDate);
            // The earlier of the two dates wins; when both are equal the routine log date is used,
            // which gives the same day.
            earliestDate = questionnaireEarliestDateTime.compareTo(routineLogEarliestDateTime) < 0 ? questionnaireEarliestDateTime : routineLogEarliestDateTime;
        }
        //Number of displayed days
        int numberOfDisplayedDays = Days.daysBetween(earliestDate, todayDate).getDays();
        // At least seven days are shown. Example: an earliest date three days ago gives 3, which
        // is raised to 7; one 40 days ago keeps 40.
        int minNumberOfDisplayedDays = 7;
        if (numberOfDisplayedDays < minNumberOfDisplayedDays) {
            numberOfDisplayedDays = minNumberOfDisplayedDays;
        }

        // The date strip is rebuilt first; both calls receive the same today and day count.
        updateDateHeaders(todayDate, numberOfDisplayedDays);
        updateInsightsUI(todayDate, numberOfDisplayedDays);
    }

    /**
     * Rebuilds the whole list from scratch on every data change, passing each new row the shared
     * scroll state so it does not jump.
     */
    private void updateInsightsUI(DateTime todayDate, int numberOfDisplayedDays) {
        adapter.clear();

        List<AbstractFlexibleItem> items = new ArrayList<>();
        User currentUser = PrefHelpers.getCurrentUserInfo();
        // Without a stored user or gender, the female set of criteria is used.
        Gender curGender = currentUser != null && currentUser.gender != null ? currentUser.gender : Gender.FEMALE;

        //1. Skin Health
        List<String> insightGroupItemTitles = new ArrayList<>(InsightSkinHealth.values().length);
        for (InsightSkinHealth insightSkinHealth : InsightSkinHealth.values()) {
            // For male users the second skin health criterion is left out, so that row has four
            // titles instead of five.
            if (!(curGender == Gender.MALE && insightSkinHealth == InsightSkinHealth.CRITERIA_2)) {
                insightGroupItemTitles.add(getString(insightSkinHealth.getTitleResId()));
            }
        }
        // A null header makes this a top-level row rather than a section's sub-item.
        InsightGroupItem skinHealthItem = new InsightGroupItem(null, InsightGroupType.SKIN_HEALTH, insightGroupItemTitles, todayDate, numberOfDisplayedDays);
        skinHealthItem.setDotWidth(insightDotWidth);
        // When showBlurOverlay is true, the row's own scrolling is turned off.
        skinHealthItem.setScrollEnabled(!showBlurOverlay);
        // Restores the scroll position saved by the last scroll callback.
        skinHealthItem.setFirstVisiblePosition(firstVisiblePosition);
        skinHealthItem.setOffsetX(offsetX);
        skinHealthItem.setQuestionnairesMap(questionnairesMap);
        skinHealthItem.setListener(this);
        items.add(skinHealthItem);

        //2. Products Used
        insightGroupItemTitles = new ArrayList<>(InsightProductsUsed.values().length);
        for (InsightProductsUsed insightProductsUsed : InsightProductsUsed.values()) {
            insightGroupItemTitles.add(getString(insightProductsUsed.getTitleResId()));
        }
        String productsUsedTitle = getString(R.string.insight_products_title);
        ExpandableHeaderItem productsUsedHeaderItem = new ExpandableHeaderItem(productsUsedTitle);
        InsightGroupItem productsUsedItem = new InsightGroupItem(productsUsedHeaderItem, InsightGroupType.PRODUCTS_USED, insightGroupItemTitles, todayDate, numberOfDisplayedDays);
        productsUsedItem.setDotWidth(insightDotWidth);
        productsUsedItem.setScrollEnabled(!showBlurOverlay);
        productsUsedItem.setFirstVisiblePosition(firstVisiblePosition);
        productsUsedItem.setOffsetX(offsetX);
        // The products row draws from routine logs; the skin health and lifestyle rows draw from
        // questionnaire answers.
        productsUsedItem.setRoutineLogsMap(routineLogsMap);
        productsUsedItem.setDotHeaderTitleBackgroundResId(R.drawable.shape_rounded_background_purple);
        productsUsedItem.setListener(this);

        // The row lives under its header, so it only appears once the header is expanded.
        productsUsedHeaderItem.addSubItem(productsUsedItem);
        items.add(productsUsedHeaderItem);

        //3. Lifestyle
        insightGroupItemTitles = new ArrayList<>(InsightLifestyle.values().length);
        for (InsightLifestyle insightLifeStyle : InsightLifestyle.values()) {
            insightGroupItemTitles.add(getString(insightLifeStyle.getTitleResId()));
        }
        String lifestyleTitle = getString(R.string.insight_lifestyle_log_title);
        ExpandableHeaderItem lifestyleHeaderItem = new ExpandableHeaderItem(lifestyleTitle);
        InsightGroupItem lifestyleItem = new InsightGroupItem(lifestyleHeaderItem, InsightGroupType.LIFESTYLE, insightGroupItemTitles, todayDate, numberOfDisplayedDays);
        lifestyleItem.setDotWidth(insightDotWidth);
        lifestyleItem.setScrollEnabled(!showBlurOverlay);
        lifestyleItem.setFirstVisiblePosition(firstVisiblePosition);
        lifestyleItem.setOffsetX(offsetX);
        lifestyleItem.setQuestionnairesMap(questionnairesMap);
        lifestyleItem.setListener(this);

        // The lifestyle header holds two sub-items in this order: the group row at index 0 and a
        // description item after it.
        lifestyleHeaderItem.addSubItem(lifestyleItem);

        //Add Description
        InsightDescriptionItem lifestyleDescItem = new InsightDescriptionItem(lifestyleHeaderItem, lifestyleTitle);
        lifestyleHeaderItem.addSubItem(lifestyleDescItem);
        items.add(lifestyleHeaderItem);

        // Inserts the three top-level items (skin row, products header, lifestyle header) at once,
        // then expands every header so the sub-items are shown.
        adapter.addItems(0, items);
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    /**
     * Builds numberOfDisplayedDays + 1 day items, from today going back; for example, 7 gives 8
     * items, today through seven days ago.
     */
    private void updateDateHeaders(DateTime todayDate, int numberOfDisplayedDays) {
        dateAdapter.clear();

        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (int i = 0; i <= numberOfDisplayedDays; i++) {
            DateTime currentDateTime = todayDate.plusDays(-i);
            // Each item stores the day as a DateTime string, which the scroll listener parses
            // again to show the month.
            InsightDateItem item = new InsightDateItem(null, currentDateTime.toString(), insightDotWidth);
            items.add(item);
        }
        dateAdapter.addItems(0, items);
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Called when the user scrolls one group row. The new position is saved for later rebuilds,
     * the other rows are moved to it, and the date strip is moved too.
     */
    @Override
    public void onInsightGroupScrolled(InsightGroupItem scrolledItem, int firstVisiblePosition, int offsetX) {
        this.firstVisiblePosition = firstVisiblePosition;
        this.offsetX = offsetX;

        //Sync dots of other type of items and scroll date list to same position
        handleOnScrolled(scrolledItem, firstVisiblePosition, offsetX);

        // The scroll listener is detached around the programmatic scroll of the date strip so that
        // scroll is not pushed back to the rows as a new user scroll.
        rvDate.removeOnScrollListener(scrollListener);
        LinearLayoutManager llm = (LinearLayoutManager) rvDate.getLayoutManager();
        llm.scrollToPositionWithOffset(firstVisiblePosition, offsetX);
        rvDate.addOnScrollListener(scrollListener);
    }

    /**
     * Moves every group row to the same first column and pixel offset. Top-level rows are reached
     * directly, and rows under headers through the header's sub-items.
     */
    private void handleOnScrolled(InsightGroupItem scrolledItem, int firstVisiblePosition, int offsetX) {
        List<AbstractFlexibleItem> allItems = adapter.getCurrentItems();
        InsightGroupItem itemInGroup;
        for (AbstractFlexibleItem item : allItems) {
            if (item instanceof InsightGroupItem) {
                // Only top-level rows are compared with scrolledItem; rows under headers are
                // always repositioned, including the one that reported the scroll.
                if (item != scrolledItem) {
                    ((InsightGroupItem) item).scrollToPositionWithOffset(firstVisiblePosition, offsetX);
                }
            } else if (item instanceof ExpandableHeaderItem) {
                for (AbstractFlexibleItem item1 : ((ExpandableHeaderItem) item).getSubItems()) {
                    if (item1 instanceof InsightGroupItem) {
                        itemInGroup = (InsightGroupItem) item1;
                        itemInGroup.scrollToPositionWithOffset(firstVisiblePosition, offsetX);
                    }
                }
            }
        }
    }

    /**
     * Applies the showBlurOverlay flag to the date strip and to every group row currently in the
     * adapter.
     */
    private void updateUiOnSubscriptionStateChanged() {
        //Sync subscription status to layout manager of the dateList
        ((ScrollControllableLinearLayoutManager) rvDate.getLayoutManager()).setScrollEnabled(!showBlurOverlay);

        //Sync subscription status to insightItems in the list
        List<AbstractFlexibleItem> adapterItems = adapter.getCurrentItems();
        // The cast above requires rvDate's layout manager to be a
        // ScrollControllableLinearLayoutManager; it is not set in this class.
        InsightGroupItem itemInGroup;
        for (AbstractFlexibleItem item : adapterItems) {
            if (item instanceof InsightGroupItem) {
                ((InsightGroupItem) item).setScrollEnabled(!showBlurOverlay);
            } else if (item instanceof ExpandableHeaderItem) {
                for (AbstractFlexibleItem item1 : ((ExpandableHeaderItem) item).getSubItems()) {
                    if (item1 instanceof InsightGroupItem) {
                        itemInGroup = (InsightGroupItem) item1;
                        itemInGroup.setScrollEnabled(!showBlurOverlay);
                    }
                }
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="Public Enums">

    public enum InsightGroupType {
        /**
         * The declaration order is relied on: onChildrenLayoutCompleted uses ordinal() as the
         * section index, so reordering these constants changes which section is highlighted.
         */
        SKIN_HEALTH,
        PRODUCTS_USED,
        LIFESTYLE
    }

    /**
     * Kind of answer behind a criterion, kept on every criterion constant below.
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
     * Skin health criteria in display order, each with its questionnaire category, title, keyword
     * resource and answer kind.
     */
    public enum InsightSkinHealth {
        CRITERIA_1(QuestionnaireCategory.SKINLOG, R.string.insight_skinlog_criteria_title_1, R.string.insight_skinlog_criteria_keyword_1, InsightAnswerDataType.YES_NO),
        CRITERIA_2(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_skinlog_criteria_title_2, R.string.insight_skinlog_criteria_keyword_2, InsightAnswerDataType.YES_NO),//Note that this criteria hide if current user is MALE
        CRITERIA_3(QuestionnaireCategory.SKINLOG, R.string.insight_skinlog_criteria_title_3, R.string.insight_skinlog_criteria_keyword_3, InsightAnswerDataType.MULTI_TEXTS),
        CRITERIA_4(QuestionnaireCategory.SKINLOG, R.string.insight_skinlog_criteria_title_4, R.string.insight_skinlog_criteria_keyword_4, InsightAnswerDataType.EMOTICON),
        /**
         * This criterion has zero in place of a keyword resource id.
         */
        CRITERIA_5(QuestionnaireCategory.SKINLOG, R.string.insight_skinlog_criteria_title_5, 0, InsightAnswerDataType.FREE_TEXT);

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

        public QuestionnaireCategory getQuestionnaireCategory() {
            return category;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public int getKeywordResId() {
            return keywordResId;
        }

        public InsightAnswerDataType getDataType() {
            return dataType;
        }
    }

    /**
     * Product criteria in display order; each has a title, keyword resource and a counter answer
     * kind, with no questionnaire category.
     */
    public enum InsightProductsUsed {
        CRITERIA_1(R.string.cleanser, R.string.insight_products_used_criteria_keyword_1, InsightAnswerDataType.COUNTER),
        CRITERIA_2(R.string.toner, R.string.insight_products_used_criteria_keyword_2, InsightAnswerDataType.COUNTER),
        CRITERIA_3(R.string.moisturizer, R.string.insight_products_used_criteria_keyword_3, InsightAnswerDataType.COUNTER),
        CRITERIA_4(R.string.treatment, R.string.insight_products_used_criteria_keyword_4, InsightAnswerDataType.COUNTER),
        CRITERIA_5(R.string.face_sunscreen, R.string.insight_products_used_criteria_keyword_5, InsightAnswerDataType.COUNTER),
        /**
         * The last product criterion has zero in place of a keyword resource id.
         */
        CRITERIA_6(R.string.others, 0, InsightAnswerDataType.COUNTER);

        private int titleResId;
        private int keywordResId;
        private InsightAnswerDataType dataType;

        InsightProductsUsed(int titleResId, int keywordResId, InsightAnswerDataType dataType) {
            this.titleResId = titleResId;
            this.keywordResId = keywordResId;
            this.dataType = dataType;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public int getKeywordResId() {
            return keywordResId;
        }

        public InsightAnswerDataType getDataType() {
            return dataType;
        }
    }

    /**
     * Lifestyle criteria in display order, each with category, full title, short title, keyword
     * and answer kind.
     */
    public enum InsightLifestyle {
        FOOD(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_lifestyle_criteria_title_1, R.string.skin_analysis_score_factor_food, R.string.insight_lifestyle_criteria_keyword_1, InsightAnswerDataType.COLOR_INDICATOR),
        WATER_INTAKE(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_lifestyle_criteria_title_2, R.string.water_intake, R.string.insight_lifestyle_criteria_keyword_2, InsightAnswerDataType.COLOR_INDICATOR),
        STRESS(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_lifestyle_criteria_title_3, R.string.stress_level, R.string.insight_lifestyle_criteria_keyword_3, InsightAnswerDataType.COLOR_INDICATOR),
        EXERCISE_ACTIVITY(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_lifestyle_criteria_title_4, R.string.exercise, R.string.insight_lifestyle_criteria_keyword_4, InsightAnswerDataType.COLOR_INDICATOR),
        /**
         * NOTES has zero in place of both the short title and the keyword resource ids.
         */
        NOTES(QuestionnaireCategory.LIFESTYLELOG, R.string.insight_lifestyle_criteria_title_5, 0, 0, InsightAnswerDataType.COLOR_INDICATOR);

        private QuestionnaireCategory category;
        private int titleResId;
        /**
         * Second, shorter title resource alongside titleResId.
         */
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

        public QuestionnaireCategory getQuestionnaireCategory() {
            return category;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public int getShortTitleResId() {
            return shortTitleResId;
        }

        public int getKeywordResId() {
            return keywordResId;
        }

        public InsightAnswerDataType getDataType() {
            return dataType;
        }
    }

    /**
     * Three rating levels from worst to best, each tied to a color, a face icon, an emoticon and a
     * title resource.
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

    //</editor-fold>

}
