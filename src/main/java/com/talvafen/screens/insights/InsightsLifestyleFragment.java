/*
 * Shows lifestyle insights as a strip of day headers in rvDate above rvList, whose single header
 * section holds one InsightGroupItem built from the lifestyle titles, plus a month label for the
 * visible days. Data flows from the questionnaire repository's LiveData through an Rx step that
 * fills in answer details, into questionnairesMap, after which updateUI rebuilds both adapters.
 * Horizontal scrolling is kept in step both ways: the date strip's listener repositions every
 * group item, and a group item's callback repositions the strip while that listener is detached. A
 * sticky InsightHighlightSectionEvent, checked after each rvList layout, scrolls to the lifestyle
 * section and can show an onboarding spotlight.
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
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.eventbus.InsightHighlightSectionEvent;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;
import com.talvafen.ui.custom.LayoutAwareLinearLayoutManager;
import com.talvafen.ui.custom.ScrollControllableLinearLayoutManager;
import com.talvafen.ui.headeritems.WithoutViewHeaderItem;
import com.talvafen.ui.listitems.InsightDateItem;
import com.talvafen.ui.listitems.InsightDescriptionItem;
import com.talvafen.ui.listitems.InsightGroupItem;
import com.talvafen.utils.DeviceInfoHelpers;
import com.talvafen.utils.GeneralHelpers;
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
import org.joda.time.Days;

/**
 * Listens to InsightGroupItem scrolls to move the date strip, and to rvList layout completion to
 * act on a pending highlight event.
 */
public class InsightsLifestyleFragment extends BaseFragment implements InsightGroupItem.Listener, LayoutAwareLinearLayoutManager.Listener {
    private static final String TAG = InsightsLifestyleFragment.class.getSimpleName();
    /**
     * Number of day dots that fit beside the row header; setupUI divides the remaining width by it
     * to get insightDotWidth, which sizes both the dots and the date headers.
     */
    public static final int INSIGHTS_DOTS_PER_ROW = 5;

    @BindView(R.id.insights_rvDate)
    RecyclerView rvDate;

    @BindView(R.id.insights_rvList)
    RecyclerView rvList;

    @BindView(R.id.insights_tvMonth)
    TextView tvMonth;

    private FlexibleAdapter<AbstractFlexibleItem> dateAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Answers keyed by date string; order matters because updateUI treats the last key as the date
     * furthest back.
     */
    private LinkedHashMap<String, List<Questionnaire>> questionnairesMap;
    /**
     * Subscription of the current detail-filling pass, kept so a newer LiveData emission can
     * remove it from compositeDisposable, which also disposes it, before it delivers an outdated
     * map.
     */
    private Disposable questionnaireDBChangedDisposable;
    private float insightDotWidth;
    /**
     * Shared horizontal position, as first visible day index and pixel offset, copied into each
     * rebuilt group item so a rebuild does not jump back to the start.
     */
    private int firstVisiblePosition = 0;
    private int offsetX = 0;
    /**
     * Copy of the app-wide blur flag, refreshed in onViewCreated and onResume and pushed to group
     * items as their lock view state.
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before setupUI and loadData so the first group item built already carries the
        // current lock state.
        showLockOverInsights = TroveApp.getInstance().isShowBlurOverlay();
        setupUI();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLockOverInsights = TroveApp.getInstance().isShowBlurOverlay();
        // Applies a lock state that may have changed while paused to the existing items; before
        // the first load the adapter is empty and only the notify runs.
        updateUiOnSubscriptionStateChanged();
        listenToUserInfoDbChanges();
    }

    private void listenToUserInfoDbChanges() {
        // The flag is a shared static; it is cleared after the rebuild so each user change
        // triggers one rebuild, which matters because gender decides whether the ON_PERIOD row
        // appears.
        if (GeneralHelpers.isUserInfoDbChanged) {
            Log.d("PERIOD", "user changes");
            updateUI();
            GeneralHelpers.isUserInfoDbChanged = false;
        }
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean isVisible) {
        super.onFragmentVisibilityChanged(isVisible);
        // Registration follows visibility, so tab reselection events reach this fragment only
        // while it is shown.
        if (isVisible) {
            safeRegisterToEventBus();
        } else {
            safeUnregisterFromEventBus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomTabReselectedEvent(MainBottomTabReselectedEvent e) {
        // Only reselecting the insights tab scrolls the list back to the top.
        if (e.item.getItemId() == R.id.navigation_insights) {
            rvList.smoothScrollToPosition(0);
        }
    }

    private void loadData() {
        // Observed with the view lifecycle owner, so emissions stop with the view; each emission
        // starts a fresh fill pass.
        Repositories.getInstance().questionnaireRepository.getLiveDataUserQuestionnaireAnswersGroupedByDate()
                .observe(getViewLifecycleOwner(), items1 -> {
                    // Dropping the earlier pass first means only the newest emission's result
                    // reaches updateUI, even when passes finish out of order.
                    if (questionnaireDBChangedDisposable != null) {
                        compositeDisposable.remove(questionnaireDBChangedDisposable);
                        questionnaireDBChangedDisposable = null;
                    }
                    questionnaireDBChangedDisposable = Repositories.getInstance().questionnaireRepository.fillUserQuestionnaireAnswersDetailsAndGroupedByDate(items1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(questionnaireAnswerMap -> {
                                questionnairesMap = questionnaireAnswerMap;
                                updateUI();
                            }, throwable -> {
                                // Errors are only logged; questionnairesMap and the list keep
                                // their previous contents.
                                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                            });
                    compositeDisposable.add(questionnaireDBChangedDisposable);
                });
    }

    private void setupUI() {
        // Example: a first screen dimension of 1080 px and a 180 px header width give (1080 - 180)
        // / 5 = 180 px per dot.
        insightDotWidth = (DeviceInfoHelpers.getScreenDimensions()[0] - getResources().getDimension(R.dimen.item_insight_dot_header_width)) / INSIGHTS_DOTS_PER_ROW;

        DateTime todayDateTime = DateTime.now().withTimeAtStartOfDay();
        tvMonth.setText(todayDateTime.toString("MMM"));

        // Both adapters start empty; updateUI fills them once data arrives.
        dateAdapter = new FlexibleAdapter<>(null);
        rvDate.setAdapter(dateAdapter);
        // This listener drives the group items from the strip; onInsightGroupScrolled detaches it
        // while it moves the strip itself.
        rvDate.addOnScrollListener(scrollListener);

        // This vertical manager serves rvList and calls onChildrenLayoutCompleted after each of
        // its layouts.
        LayoutAwareLinearLayoutManager dateLayoutManager = new LayoutAwareLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        dateLayoutManager.setListener(this);
        rvList.setLayoutManager(dateLayoutManager);

        adapter = new FlexibleAdapter<>(null);
        rvList.setAdapter(adapter);
        // No item animator, so full rebuilds and single-item refreshes redraw without change
        // animations.
        rvList.setItemAnimator(null);

        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            // A click only rebinds the clicked position.
            adapter.notifyItemChanged(position);
            return true;
        });

        // The cast requires rvDate's layout manager to be a ScrollControllableLinearLayoutManager,
        // and fails with any other type.
        ScrollControllableLinearLayoutManager dateRvLayoutManager = ((ScrollControllableLinearLayoutManager) rvDate.getLayoutManager());
        dateRvLayoutManager.setScrollEnabled(true);
    }

    @Override
    public void onChildrenLayoutCompleted(RecyclerView.State state) {
        // Runs after every rvList layout, so it returns early until items exist and a sticky
        // highlight event is pending.
        if (adapter.getItemCount() == 0) {
            return;
        }

        InsightHighlightSectionEvent event = EventBus.getDefault().getStickyEvent(InsightHighlightSectionEvent.class);
        boolean eventFound = event != null;
        if (!eventFound) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();

        // Only LIFESTYLE is handled; any other group type leaves the sticky event in place.
        switch (event.groupType) {
            case LIFESTYLE: {
                // The lifestyle section is the first header, as updateInsightsUI builds it;
                // scrolling puts that header at the top with no offset.
                IHeader headerItem = adapter.getHeaderItems().get(0);
                if (headerItem instanceof WithoutViewHeaderItem) {
                    layoutManager.scrollToPositionWithOffset(adapter.getGlobalPositionOf(headerItem), 0);

                    // With a tip requested, the event is removed only once the first dot view
                    // exists, so a layout pass before the row is bound leaves it for the next pass
                    // to retry.
                    if (event.showTip) {
                        View targetView = getSectionFirstDateDotView(0, true);
                        if (targetView != null) {
                            EventBus.getDefault().removeStickyEvent(InsightHighlightSectionEvent.class);

                            // Show the spotlight shortly after the target view has been laid out
                            targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    // The dot view is looked up again after the 500 ms delay
                                    // because the row may have been rebound meanwhile; the delay
                                    // is tracked in compositeDisposable with the fragment's other
                                    // subscriptions.
                                    compositeDisposable.add(UIHelpers.delayExecute(500)
                                            .subscribe(integer -> {
                                                View firstItemView = getSectionFirstDateDotView(0, true);
                                                if (firstItemView != null) {
                                                    showSpotlight(firstItemView, getString(event.groupType == InsightsMySkinFragment.InsightGroupType.PRODUCTS_USED ? R.string.insight_routine_onboarding : R.string.insight_evening_log_onboarding));
                                                }
                                            }, throwable -> {
                                                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                                            }));
                                }
                            });
                        }
                    } else {
                        // Without a tip, scrolling to the section is all that is needed, so the
                        // event is consumed at once.
                        EventBus.getDefault().removeStickyEvent(InsightHighlightSectionEvent.class);
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns the first date dot of a group, or null if the item is missing or not bound. With
     * hasSubItems false, sectionIndex is an adapter position holding the group itself; with true,
     * it indexes the headers and the group is the header's first sub-item.
     */
    private View getSectionFirstDateDotView(int sectionIndex, boolean hasSubItems) {
        View firstItemView = null;
        if (!hasSubItems) {
            AbstractFlexibleItem item = adapter.getItem(sectionIndex);
            if (item instanceof InsightGroupItem) {
                firstItemView = ((InsightGroupItem) item).getFirstDateDotView();
            }
        } else {
            IHeader headerItem = adapter.getHeaderItems().get(sectionIndex);
            if (headerItem instanceof WithoutViewHeaderItem) {
                AbstractSectionableItem item = ((WithoutViewHeaderItem) headerItem).getSubItem(0);
                if (item instanceof InsightGroupItem) {
                    firstItemView = ((InsightGroupItem) item).getFirstDateDotView();
                }
            }
        }

        return firstItemView;
    }

    private void showSpotlight(View firstDotView, String message) {
        // Each padding adds the icon radius to a margin; the minimum spacing is half the vertical
        // padding plus a normal space, truncated to int. Example: radius 24, medium space 16,
        // vertical margin 16 and normal space 8 give paddings 40 and 40 and spacing (int) (20 + 8)
        // = 28.
        float targetRadius = getResources().getDimension(R.dimen.icon_size);
        float targetPaddingX = targetRadius + getResources().getDimension(R.dimen.space_medium);
        float targetPaddingY = targetRadius + getResources().getDimension(R.dimen.activity_vertical_margin);
        int targetCircleMinSpacingBetween = (int) (targetPaddingY / 2 + getResources().getDimension(R.dimen.space_normal));
        UIHelpers.showSpotlight(getBaseActivity(), firstDotView, targetPaddingX, targetPaddingY, targetCircleMinSpacingBetween, message);
    }

    private void updateUI() {
        DateTime todayDateTime = DateTime.now().withTimeAtStartOfDay();
        DateTime firstDateTime;
        // With answers present the range reaches back to the date furthest back; with none it
        // reaches back one month from today.
        if (questionnairesMap != null && questionnairesMap.size() != 0) {
            String firstDate = todayDateTime.toString();
            if (questionnairesMap != null && questionnairesMap.size() > 0) {
                // Use the last date key of the map
                Set<String> dateKeys = questionnairesMap.keySet();
                firstDate = dateKeys.toArray(new String[0])[dateKeys.size() - 1];
            }
            // The key is parsed as an ISO date-time, the same form DateTime.toString gives the
            // date headers.
            firstDateTime = new DateTime(firstDate);
        } else {
            firstDateTime = todayDateTime.plusMonths(-1);
        }
        // Example: an oldest answer 3 days ago gives 3, raised to the 7-day minimum, then 67 after
        // the extra 60; the strip then holds 68 days counting today.
        int daysDiffWithLastDate = Days.daysBetween(firstDateTime, todayDateTime).getDays();
        if (daysDiffWithLastDate < 7) {
            daysDiffWithLastDate = 7;
        }
        // Allow scrolling 60 extra days back
        daysDiffWithLastDate = daysDiffWithLastDate + 2 * 30;
        // Both adapters get the same start day and count, so the headers and the group dots cover
        // the same day range.
        updateDateHeaders(todayDateTime, daysDiffWithLastDate);
        updateInsightsUI(todayDateTime, daysDiffWithLastDate);
    }

    private void updateInsightsUI(DateTime firstDateTime, int daysDiffWithLastDate) {
        // A full rebuild; scroll position survives only through firstVisiblePosition and offsetX
        // copied into the new group item.
        adapter.clear();
        List<AbstractFlexibleItem> items = new ArrayList<>();

        User user = PrefHelpers.getCurrentUserInfo();
        // Defaults to FEMALE when no user or gender is stored, which keeps the ON_PERIOD row.
        Gender userGender = Gender.FEMALE;
        if (user != null && user.gender != null) {
            userGender = user.gender;
        }

        List<String> subItemTitles = new ArrayList<>(InsightsMySkinFragment.InsightLifestyle.values().length);
        for (InsightsMySkinFragment.InsightLifestyle eachLifestyle : InsightsMySkinFragment.InsightLifestyle.values()) {
            // Only male users lose the ON_PERIOD row; every other lifestyle keeps its enum order.
            if (!(userGender == Gender.MALE && eachLifestyle == InsightsMySkinFragment.InsightLifestyle.ON_PERIOD)) {
                subItemTitles.add(getString(eachLifestyle.getTitleResId()));
            }
        }

        /* Group Items Assemble BEGIN */
        WithoutViewHeaderItem lifestyleItems = new WithoutViewHeaderItem();
        InsightGroupItem lifestyleGroupItem = new InsightGroupItem(lifestyleItems, InsightsMySkinFragment.InsightGroupType.LIFESTYLE,
                subItemTitles, firstDateTime, daysDiffWithLastDate);
        lifestyleGroupItem.setDotWidth(insightDotWidth);
        lifestyleGroupItem.setLockViewEnabled(showLockOverInsights);
        lifestyleGroupItem.setFirstVisiblePosition(firstVisiblePosition);
        lifestyleGroupItem.setOffsetX(offsetX);
        lifestyleGroupItem.setQuestionnairesMap(questionnairesMap);
        lifestyleGroupItem.setListener(this);
        lifestyleItems.addSubItem(lifestyleGroupItem);
        // A description item with empty text follows the group inside the same header section.
        lifestyleItems.addSubItem(new InsightDescriptionItem(lifestyleItems, ""));
        /* Group Items Assemble END */
        items.add(lifestyleItems);

        adapter.addItems(0, items);
        adapter.notifyDataSetChanged();
        // Expanding every header makes its sub-items, the group and the description, appear as
        // list rows.
        adapter.expandAll();
    }

    private void updateDateHeaders(DateTime firstDateTime, int daysDiffWithLastDate) {
        dateAdapter.clear();

        List<AbstractFlexibleItem> dateItems = new ArrayList<>();

        DateTime dateTime;
        // Counts backward from firstDateTime, so position 0 is that day and the last position the
        // oldest; the inclusive bound yields daysDiffWithLastDate + 1 items.
        for (int i = 0; i <= daysDiffWithLastDate; i++) {
            dateTime = firstDateTime.plusDays(-i);
            // The date is stored as an ISO string, which the scroll listener parses back to set
            // the month label.
            InsightDateItem insightDateItem = new InsightDateItem(null, dateTime.toString(), insightDotWidth);
            dateItems.add(insightDateItem);
        }

        dateAdapter.addItems(0, dateItems);
        dateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInsightGroupScrolled(InsightGroupItem insightGroupItem, int firstVisiblePosition, int offsetX) {
        // Saved so the next rebuild restores this position in the new group item.
        this.firstVisiblePosition = firstVisiblePosition;
        this.offsetX = offsetX;

        handleOnScrolled(insightGroupItem, firstVisiblePosition, offsetX);
        // Detaching the listener keeps this programmatic move of the strip from calling
        // handleOnScrolled and repositioning the group that is scrolling.
        rvDate.removeOnScrollListener(scrollListener);
        LinearLayoutManager rvDateLayoutManager = (LinearLayoutManager) rvDate.getLayoutManager();
        rvDateLayoutManager.scrollToPositionWithOffset(firstVisiblePosition, offsetX);
        rvDate.addOnScrollListener(scrollListener);
    }

    private void handleOnScrolled(InsightGroupItem selectedGroupItem, int firstVisiblePosition, int offsetX) {
        // A null selectedGroupItem scrolls every group. The selected one is skipped at both
        // levels, so it is not repositioned against itself while it scrolls.
        for (AbstractFlexibleItem item : adapter.getCurrentItems()) {
            if (item instanceof InsightGroupItem && item != selectedGroupItem) {
                ((InsightGroupItem) item).scrollToPositionWithOffset(firstVisiblePosition, offsetX);
            } else if (item instanceof WithoutViewHeaderItem) {
                for (AbstractFlexibleItem subItem : ((WithoutViewHeaderItem) item).getSubItems()) {
                    if (subItem instanceof InsightGroupItem && subItem != selectedGroupItem) {
                        ((InsightGroupItem) subItem).scrollToPositionWithOffset(firstVisiblePosition, offsetX);
                    }
                }
            }
        }
    }

    private void updateUiOnSubscriptionStateChanged() {
        // Walks top-level items and one level of header sub-items, the same shape handleOnScrolled
        // walks.
        for (AbstractFlexibleItem item : adapter.getCurrentItems()) {
            if (item instanceof InsightGroupItem) {
                ((InsightGroupItem) item).setLockViewEnabled(showLockOverInsights);
            } else if (item instanceof WithoutViewHeaderItem) {
                for (AbstractFlexibleItem subItem : ((WithoutViewHeaderItem) item).getSubItems()) {
                    if (subItem instanceof InsightGroupItem) {
                        ((InsightGroupItem) subItem).setLockViewEnabled(showLockOverInsights);
                    }
                }
            }
        }

        // The full notify rebinds every row so the new lock state shows.
        adapter.notifyDataSetChanged();
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvDate.getLayoutManager();

            // The label follows the header at the highest fully visible position, the oldest
            // visible day; the instanceof check also skips a missing item.
            int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            AbstractFlexibleItem lastDateItem = dateAdapter.getItem(lastCompletelyVisiblePosition);
            if (lastDateItem instanceof InsightDateItem) {
                String insightDateTimeStr = ((InsightDateItem) lastDateItem).getDateTime();
                DateTime dateTime = new DateTime(insightDateTimeStr);
                String insightDateStr = dateTime.toString("MMM");
                tvMonth.setText(insightDateStr);
            }

            // Layout passes, such as the deferred one after a programmatic reposition, report no
            // horizontal movement and must not re-snap the group rows.
            if (dx == 0) {
                return;
            }

            // Example: if day 4 is the first fully visible header and its left edge sits 12 px
            // from the strip's left, every group item scrolls to position 4 with offset 12.
            InsightsLifestyleFragment.this.firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Reads the field just assigned above, so the lookup uses the new position.
            View view = layoutManager.findViewByPosition(firstVisiblePosition);
            if (view != null) {
                offsetX = view.getLeft();
                handleOnScrolled(null, firstVisiblePosition, offsetX);
            }
        }
    };
}
