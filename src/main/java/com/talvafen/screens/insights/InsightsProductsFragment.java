/*
 * Shows routine-log insights as a horizontal strip of dates above a list that holds one
 * products-used group, and keeps the two scrolled in step. loadData watches the stored routine
 * logs, and each change is grouped by date through the repository and delivered on the main thread
 * into routineLogsMap. updateUI then rebuilds both adapters from today backwards across a computed
 * number of days. Horizontal position is shared through firstVisiblePosition and offsetX:
 * scrolling the date strip pushes it into every group item, and a group item's own scroll pushes
 * it into the other group items and the date strip. A sticky InsightHighlightSectionEvent is
 * handled after the list lays out, scrolling to the group and optionally showing a spotlight tip.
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
import com.talvafen.data.models.routines.domain.UserRoutineLog;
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

/**
 * Listens to its group items' horizontal scrolls and to the list layout manager's layout-completed
 * callback.
 */
public class InsightsProductsFragment extends BaseFragment implements InsightGroupItem.Listener, LayoutAwareLinearLayoutManager.Listener {

    /**
     * Number of dot columns sharing the free width in setupUI, so changing it changes the width of
     * every dot and date cell.
     */
    public static final int INSIGHTS_DOTS_PER_ROW = 5;

    private static final String TAG = InsightsProductsFragment.class.getSimpleName();

    @BindView(R.id.insights_tvMonth) TextView tvMonth;
    @BindView(R.id.insights_rvDate) RecyclerView rvDate;
    @BindView(R.id.insights_rvList) RecyclerView rvList;

    /**
     * Holds one header item whose only sub item is the products-used group.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Holds one date cell per day, with today at index 0 and each following index one day earlier.
     */
    private FlexibleAdapter<AbstractFlexibleItem> dateAdapter;

    /**
     * Subscription for the latest date classification; it is replaced on each LiveData emission.
     */
    private Disposable routineLogsDBChangedDisposable;
    /**
     * Logs keyed by date string, in the repository's order; null until the first classification
     * arrives. updateUI reads its last key as the start of the range, and the map is handed to the
     * group item.
     */
    private LinkedHashMap<String, List<UserRoutineLog>> routineLogsMap;
    /**
     * Width of one dot column, given to both date cells and group items so their columns line up.
     */
    private float insightDotWidth;
    /**
     * Last known horizontal scroll state: adapter position of the first fully visible column and
     * that column's left edge. Newly built group items start from it, so a rebuild keeps the
     * scroll.
     */
    private int firstVisiblePosition = 0, offsetX = 0;
    /**
     * Whether group items draw their lock overlay; refreshed from the app on view creation and on
     * every resume.
     */
    private boolean showLockOverInsights = true;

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

        // Read before the first group item can be built, so that item starts with the current
        // overlay state.
        showLockOverInsights = TroveApp.getInstance().isShowBlurOverlay();

        // setupUI must run before loadData, because loadData's callbacks call updateUI, which uses
        // adapter and dateAdapter.
        setupUI();

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the overlay flag and pushes it into the existing group items, so a change made
        // while the fragment was paused shows without rebuilding the list.
        showLockOverInsights = TroveApp.getInstance().isShowBlurOverlay();
        updateUiOnSubscriptionStateChanged();
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean isVisible) {
        super.onFragmentVisibilityChanged(isVisible);
        // Event bus registration follows visibility, so only a visible insights screen reacts to
        // tab reselection.
        if (isVisible) {
            safeRegisterToEventBus();
        } else {
            safeUnregisterFromEventBus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomTabReselectedEvent(MainBottomTabReselectedEvent event) {
        // Reselecting the insights tab scrolls the list back to the top.
        if (event.item.getItemId() == R.id.navigation_insights) {
            rvList.smoothScrollToPosition(0);
        }
    }

    private void loadData() {
        // Observed with the view lifecycle owner, so callbacks stop with the view; each emission
        // starts a new classification.
        Repositories.getInstance().routineRepository.getLiveDataUserRoutineLogs().observe(getViewLifecycleOwner(),
                userRoutineLogs -> {
                    // CompositeDisposable.remove also disposes the previous subscription, so an
                    // older classification cannot deliver after newer logs arrive.
                    if (routineLogsDBChangedDisposable != null) {
                        compositeDisposable.remove(routineLogsDBChangedDisposable);
                        routineLogsDBChangedDisposable = null;
                    }

                    routineLogsDBChangedDisposable = Repositories.getInstance()
                            .routineRepository.classifyUserRoutineLogsByDate(userRoutineLogs)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(linkedHashMap -> {
                                this.routineLogsMap = linkedHashMap;
                                // Every result rebuilds both adapters from scratch.
                                updateUI();
                            }, e -> Log.e(TAG, e.getLocalizedMessage(), e));
                    compositeDisposable.add(routineLogsDBChangedDisposable);
                });
    }

    private void setupUI() {
        // The first value from getScreenDimensions minus the dot header width, split into five
        // columns; for example, 1080 minus 180 gives 900, or 180 per dot.
        insightDotWidth = (DeviceInfoHelpers.getScreenDimensions()[0]
                - getResources().getDimension(R.dimen.item_insight_dot_header_width)) / INSIGHTS_DOTS_PER_ROW;

        DateTime now = DateTime.now().withTimeAtStartOfDay();
        // The month label starts at the current month; scrollListener changes it as the date strip
        // moves.
        tvMonth.setText(now.toString("MMM"));

        // date
        dateAdapter = new FlexibleAdapter<>(null);
        rvDate.setAdapter(dateAdapter);
        rvDate.addOnScrollListener(scrollListener);

        // list
        LayoutAwareLinearLayoutManager layoutManager = new LayoutAwareLinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        // Layout-completed callbacks from this manager drive onChildrenLayoutCompleted.
        layoutManager.setListener(this);
        rvList.setLayoutManager(layoutManager);

        adapter = new FlexibleAdapter<>(null);
        rvList.setAdapter(adapter);
        // With no animator, notifyItemChanged and full refreshes redraw items without change
        // animations.
        rvList.setItemAnimator(null);
        // A click only rebinds the clicked item.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            adapter.notifyItemChanged(position);
            return true;
        });

        // The cast expects the layout to give rvDate a ScrollControllableLinearLayoutManager; any
        // other manager throws ClassCastException here.
        ScrollControllableLinearLayoutManager dateLayoutManager = (ScrollControllableLinearLayoutManager) rvDate
                .getLayoutManager();
        dateLayoutManager.setScrollEnabled(true);
    }

    private void updateUI() {
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // With no logs the range reaches back one month; with logs the value chosen here is
        // replaced just below.
        DateTime firstDate = routineLogsMap == null || routineLogsMap.size() == 0
                ? today.plusMonths(-1)
                : new DateTime(today.toString());

        if (routineLogsMap != null && routineLogsMap.size() > 0) {
            Set<String> dates = routineLogsMap.keySet();
            String[] lastDateString = dates.toArray(new String[0]);
            // The last key in map order is parsed by DateTime as the earliest date.
            firstDate = new DateTime(lastDateString[dates.size() - 1]);
        }
        int numberOfDays = Days.daysBetween(firstDate, today).getDays();
        // The range covers at least a week, and 60 more days are always added. For example, an
        // earliest log 20 days ago gives 80 days, and one 3 days ago is raised to 7, giving 67.
        if (numberOfDays < 7) {
            numberOfDays = 7;
        }
        numberOfDays += 60;

        // Both builders are anchored at today, not at firstDate, and count backwards by
        // numberOfDays.
        updateDateHeaders(today, numberOfDays);
        updateInsightsUI(today, numberOfDays);
    }

    /**
     * updateUI passes today as firstDate and the day count as daysDiffWithLastDate, the same
     * values the date strip gets, so the group's dots match the date cells.
     */
    private void updateInsightsUI(DateTime firstDate, int daysDiffWithLastDate) {
        adapter.clear();
        List<AbstractFlexibleItem> items = new ArrayList<>();

        // products used
        List<String> subTitle = new ArrayList<>(
                InsightsMySkinFragment.InsightProductsUsed.values().length);
        for (InsightsMySkinFragment.InsightProductsUsed value : InsightsMySkinFragment.InsightProductsUsed.values()) {
            subTitle.add(getString(value.getTitleResId()));
        }
        WithoutViewHeaderItem productUsedHeader = new WithoutViewHeaderItem();
        InsightGroupItem productGroupItem = new InsightGroupItem(
                productUsedHeader,InsightsMySkinFragment.InsightGroupType.PRODUCTS_USED, subTitle,
                firstDate, daysDiffWithLastDate);
        productGroupItem.setDotWidth(insightDotWidth);
        productGroupItem.setLockViewEnabled(showLockOverInsights);
        // Carries over the current horizontal scroll, so the rebuilt group opens where the date
        // strip is.
        productGroupItem.setFirstVisiblePosition(firstVisiblePosition);
        productGroupItem.setOffsetX(offsetX);
        productGroupItem.setRoutineLogsMap(routineLogsMap);
        productGroupItem.setDotHeaderTitleBackgroundResId(
                R.drawable.shape_rounded_background_purple);
        productGroupItem.setListener(this);
        // The group is a sub item of the header, so it only shows once expandAll below expands the
        // header.
        productUsedHeader.addSubItem(productGroupItem);
        items.add(productUsedHeader);

        adapter.addItems(0, items);
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    private void updateDateHeaders(DateTime firstDate, int daysDiffWithLastDate) {
        dateAdapter.clear();

        List<AbstractFlexibleItem> dateItems = new ArrayList<>();
        // The loop is inclusive and builds count plus one cells: a count of 67 gives 68 cells,
        // from today back to 67 days ago.
        for (int i = 0; i <= daysDiffWithLastDate; i++) {
            String dateTime = firstDate.plusDays(-i).toString();
            dateItems.add(new InsightDateItem(null, dateTime, insightDotWidth));
        }

        dateAdapter.addItems(0, dateItems);
        dateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChildrenLayoutCompleted(RecyclerView.State state) {
        // Nothing to scroll to yet; the sticky event is left in place for a later layout.
        if (adapter.getItemCount() == 0) {
            return;
        }

        // A sticky event stays until removed, so it can be posted before this screen is built and
        // still be handled on the first layout that has items.
        InsightHighlightSectionEvent event = EventBus.getDefault().getStickyEvent(InsightHighlightSectionEvent.class);
        if (event != null) {
            LinearLayoutManager llm = (LinearLayoutManager) rvList.getLayoutManager();
            switch (event.groupType) {
                case PRODUCTS_USED: {
                    IHeader parentHeader = adapter.getHeaderItems().get(0);
                    if (parentHeader instanceof WithoutViewHeaderItem) {
                        // scroll to and highlight first log dot of this Section
                        llm.scrollToPositionWithOffset(adapter.getGlobalPositionOf(parentHeader), 0);

                        if (event.showTip) {
                            // When no dot view is bound yet, the event is kept and a later layout
                            // tries again.
                            View targetView = getSectionFirstDateDotView(0, true);
                            if (targetView != null) {
                                // Removed before the tip is scheduled, so later layouts do not
                                // schedule it a second time.
                                EventBus.getDefault().removeStickyEvent(InsightHighlightSectionEvent.class);
                                targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // One-shot: the listener removes itself on the first
                                        // layout pass.
                                        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        // Waits delayExecute(500) after that layout, then looks
                                        // the dot view up again because the list may have rebound
                                        // it meanwhile. The subscription is tracked in
                                        // compositeDisposable.
                                        compositeDisposable.add(UIHelpers.delayExecute(500)
                                                .subscribe(integer -> {
                                                    View view = getSectionFirstDateDotView(0, true);
                                                    if (view != null) {
                                                        showSpotlight(view, getString(
                                                                event.groupType == InsightsMySkinFragment.InsightGroupType.PRODUCTS_USED
                                                                        ? R.string.insight_routine_onboarding
                                                                        : R.string.insight_evening_log_onboarding));
                                                    }
                                                }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
                                    }
                                });
                            }
                        } else {
                            // Without a tip the event only triggers the scroll and is then
                            // dropped.
                            EventBus.getDefault().removeStickyEvent(InsightHighlightSectionEvent.class);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * With isSection, groupPosition indexes the header items and the header's first sub item is
     * used; otherwise it indexes adapter items directly. Returns null when the item found is not
     * an InsightGroupItem or has no first dot view.
     */
    private View getSectionFirstDateDotView(int groupPosition, boolean isSection) {
        View targetView = null;
        if (!isSection) {
            AbstractFlexibleItem item = adapter.getItem(groupPosition);
            if (item instanceof InsightGroupItem) {
                targetView = ((InsightGroupItem) item).getFirstDateDotView();
            }
        } else {
            IHeader parentHeader = adapter.getHeaderItems().get(groupPosition);
            if (parentHeader instanceof WithoutViewHeaderItem) {
                AbstractSectionableItem subItem = ((WithoutViewHeaderItem) parentHeader).getSubItem(0);
                if (subItem instanceof InsightGroupItem) {
                    targetView = ((InsightGroupItem) subItem).getFirstDateDotView();
                }
            }

        }
        return targetView;
    }

    private void showSpotlight(View targetView, String message) {

        // Set specific spotlight size
        float width = getResources().getDimension(R.dimen.icon_size) + getResources().getDimension(R.dimen.space_medium);
        float height = getResources().getDimension(R.dimen.icon_size) + getResources().getDimension(R.dimen.activity_vertical_margin);
        int targetRadius = (int) (height / 2 + getResources().getDimension(R.dimen.space_normal));

        UIHelpers.showSpotlight(getBaseActivity(), targetView, width, height, targetRadius, message);
    }

    /**
     * Updates the month label from the date strip and spreads the strip's scroll state to every
     * group item. onInsightGroupScrolled detaches it while the strip is moved by code.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvDate.getLayoutManager();
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            AbstractFlexibleItem item = dateAdapter.getItem(lastPosition);
            // The label follows the date at the last fully visible position; anything that is not
            // a date cell is skipped.
            if (item instanceof InsightDateItem) {
                String dateTimeString = ((InsightDateItem) item).getDateTime();
                String monthString = new DateTime(dateTimeString).toString("MMM");
                tvMonth.setText(monthString);
            }

            firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            View firstChild = layoutManager.findViewByPosition(firstVisiblePosition);
            // When no cell is fully visible, findViewByPosition gives null and nothing is
            // propagated.
            if (firstChild != null) {
                offsetX = firstChild.getLeft();
                // Passing null excludes no item, so every group item follows the strip.
                handleOnScrolled(null, firstVisiblePosition, offsetX);
            }
        }
    };

    /**
     * Walks top-level items and header sub items and scrolls each group item, except the one that
     * reported the scroll, so it is not moved onto itself.
     */
    private void handleOnScrolled(InsightGroupItem currentClickedItems, int firstVisiblePosition, int offsetX) {
        List<AbstractFlexibleItem> items = adapter.getCurrentItems();
        for (AbstractFlexibleItem item : items) {
            if (item instanceof InsightGroupItem && item != currentClickedItems) {
                InsightGroupItem lgi = (InsightGroupItem) item;
                lgi.scrollToPositionWithOffset(firstVisiblePosition, offsetX);
            } else if (item instanceof WithoutViewHeaderItem) {
                List<? extends AbstractFlexibleItem> subItems = ((WithoutViewHeaderItem) item).getSubItems();
                for (AbstractFlexibleItem subItem : subItems) {
                    if (subItem instanceof InsightGroupItem && subItem != currentClickedItems) {
                        InsightGroupItem insightGroupItem = (InsightGroupItem) subItem;
                        insightGroupItem.scrollToPositionWithOffset(firstVisiblePosition, offsetX);
                    }
                }
            }
        }
    }

    @Override
    public void onInsightGroupScrolled(InsightGroupItem insightGroupItem, int firstVisiblePosition, int offsetX) {
        // Saved so that a rebuild from updateUI restores this position.
        this.firstVisiblePosition = firstVisiblePosition;
        this.offsetX = offsetX;

        handleOnScrolled(insightGroupItem, firstVisiblePosition, offsetX);

        // Detached so the strip's scroll by code does not fire onScrolled and push the position
        // back into the group items.
        rvDate.removeOnScrollListener(scrollListener);
        ((LinearLayoutManager) rvDate.getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, offsetX);
        // Reattached after the next layout, once the scroll by code has been applied. Removing
        // before adding keeps a single registration even when several scroll events each queue a
        // listener.
        rvDate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvDate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rvDate.removeOnScrollListener(scrollListener);
                rvDate.addOnScrollListener(scrollListener);
            }
        });
    }

    /**
     * Applies showLockOverInsights to every group item, whether top level or under a header, then
     * redraws the whole list.
     */
    private void updateUiOnSubscriptionStateChanged() {
        List<AbstractFlexibleItem> items = adapter.getCurrentItems();
        for (AbstractFlexibleItem item : items) {
            if (item instanceof InsightGroupItem) {
                InsightGroupItem lgi = (InsightGroupItem) item;
                lgi.setLockViewEnabled(showLockOverInsights);
            } else if (item instanceof WithoutViewHeaderItem) {
                List<? extends AbstractFlexibleItem> subItems = ((WithoutViewHeaderItem) item).getSubItems();
                for (AbstractFlexibleItem subItem : subItems) {
                    if (subItem instanceof InsightGroupItem) {
                        InsightGroupItem insightGroupItem = (InsightGroupItem) subItem;
                        insightGroupItem.setLockViewEnabled(showLockOverInsights);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
