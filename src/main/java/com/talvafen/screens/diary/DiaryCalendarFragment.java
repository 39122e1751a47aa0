/*
 * Drives a diary screen that shows, for one selected calendar day, a grid of daily tasks and a
 * newest-first list of logged activities, alongside a personal-insights carousel, an onboarding
 * checklist, a skin-goal card, a greeting and a reminders link. Month-range LiveData from the
 * repositories is reshaped with RxJava into per-day maps keyed by "yyyy-MM-dd"; each update
 * refreshes the set of days that carry a log dot and rebuilds the list for selectedCalendarDay.
 * The calendar bottom sheet changes the selected day directly and changes the loaded month through
 * a throttled subject. EventBus subscriptions exist only while the fragment is visible, and a
 * user-log event can lead to an in-app review prompt based on a month of activity counts.
 */
package com.talvafen.screens.diary;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.SkinAnalysisPhotoUploadingState;
import com.talvafen.base.TroveApp;
import com.talvafen.configs.PhotoType;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.ILogItem;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.personal_insights.insights.domain.Insight;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.data.models.questionaires.db.DBUserQuestionnaireAnswer;
import com.talvafen.data.models.questionaires.db.DBQuestionnaireMonthQueryData;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.reminders.db.DBDailyReminder;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.db.DBUser;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.eventbus.AppSyncCompleteEvent;
import com.talvafen.eventbus.InsightFetchedEvent;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;
import com.talvafen.eventbus.ShowCalendarSheetEvent;
import com.talvafen.eventbus.ShowCurrentDateEvent;
import com.talvafen.eventbus.ShowPiEvent;
import com.talvafen.eventbus.SkinAnalysisPhotoUploadingEvent;
import com.talvafen.eventbus.SubTabReselectedEvent;
import com.talvafen.eventbus.UserLogEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.account.UserProfileActivity;
import com.talvafen.screens.products.ProductsListActivity;
import com.talvafen.screens.quiz.QuizActivity;
import com.talvafen.screens.quiz.QuizDataHolder;
import com.talvafen.screens.quiz.QuizFragment;
import com.talvafen.screens.today.TodayFragment;
import com.talvafen.screens.today.TodayFragment.DailyTask;
import com.talvafen.screens.today.TodayFragment.OnBoardChecklistTask;
import com.talvafen.ui.bottomsheet.CalendarBottomSheet;
import com.talvafen.ui.bottomsheet.DailyTaskBottomSheet;
import com.talvafen.ui.custom.LayoutAwareLinearLayoutManager;
import com.talvafen.ui.headeritems.TextHeaderItem;
import com.talvafen.ui.listeners.BottomSheetDailyTaskListener;
import com.talvafen.ui.listeners.DailyTaskContainerClickListener;
import com.talvafen.ui.listeners.DialogCalendarListener;
import com.talvafen.ui.listeners.InnerAdapterClickListener;
import com.talvafen.ui.listitems.DailyTaskBigItem;
import com.talvafen.ui.listitems.DailyTaskBottomSheetItem;
import com.talvafen.ui.listitems.DailyTaskItem;
import com.talvafen.ui.listitems.DailyTaskListItem;
import com.talvafen.ui.listitems.EmptyGuideItem;
import com.talvafen.ui.listitems.OnBoardChecklistItem;
import com.talvafen.ui.listitems.PersonalInsightItem;
import com.talvafen.ui.listitems.PiDailyLogItem;
import com.talvafen.ui.listitems.PiGroupItem;
import com.talvafen.ui.listitems.ProcessingSkinAnalysisItem;
import com.talvafen.ui.listitems.ProductsAddedLogItem;
import com.talvafen.ui.listitems.ProductsWishlistedLogItem;
import com.talvafen.ui.listitems.QuestionnaireLogItem;
import com.talvafen.ui.listitems.RoutineLogItem;
import com.talvafen.ui.listitems.SelfieLogItem;
import com.talvafen.ui.listitems.SkinAnalysisLogItem;
import com.talvafen.ui.listitems.SkinCareProductItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The selfie, stash-product and wishlist-product log items call back into this fragment through
 * the listener interfaces it implements. The layout manager of the main list reports each finished
 * child layout through onChildrenLayoutCompleted, which lets the fragment scroll to a skin
 * analysis item once it really exists on screen.
 */
public class DiaryCalendarFragment extends BaseFragment implements SelfieLogItem.Listener, ProductsAddedLogItem.Listener, ProductsWishlistedLogItem.Listener, LayoutAwareLinearLayoutManager.Listener {
    private static final String TAG = "DiaryCalendarFragment";
    /**
     * Bundle key written by newInstance and read back in getArgumentsData; a bundle without this
     * key yields false there.
     */
    public static final String ARG_IS_SUBSCRIBED = "ARG_IS_SUBSCRIBED";
    private boolean isSubscribed;
    /**
     * ButterKnife fills these view fields from the inflated fragment_diary_calendar layout, so
     * they are only usable between view creation and view destruction.
     */
    @BindView(R.id.diary_greeting_textView)
    TextView tvGreetingTextView;
    @BindView(R.id.diary_calendar_scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.daily_task_count_tv)
    TextView tvSelectedDate;
    @BindView(R.id.skin_goals_textview)
    TextView tvUserSkinGoals;
    @BindView(R.id.skin_goals_textview_submitted)
    TextView tvUserSkinGoalsSubmitted;
    @BindView(R.id.diary_calendar_tvDailyReminders)
    TextView tvDailyReminders;
    @BindView(R.id.insights_hint_tv)
    TextView tvInsightsHint;

    @BindView(R.id.diary_skin_goals_container_submitted)
    ConstraintLayout userSkinGoalsCardViewSubmitted;
    @BindView(R.id.diary_skin_goals_container_not_submitted)
    ConstraintLayout userSkinGoalsCardViewNotSubmitted;
    @BindView(R.id.daily_tasks_header_cl_view)
    ConstraintLayout dailyTasksHeaderView;
    @BindView(R.id.daily_task_uncompleted_header_tv)
    TextView dailyTasksUncompletedHeaderView;
    @BindView(R.id.diary_calendar_rvList)
    RecyclerView rvList;
    @BindView(R.id.set_skin_goal_btn)
    Button btnSetSkinGoal;
    @BindView(R.id.set_skin_goal_btn_submitted)
    Button btnSetSkinGoalSubmitted;
    @BindView(R.id.skin_goal_change_cta)
    TextView tvChangeSkinGoalCTA;
    @BindView(R.id.skin_goal_change_cta_submitted)
    TextView tvChangeSkinGoalCTASubmitted;

    @BindView(R.id.home_onboard_checklist_rv)
    RecyclerView rvOnboardCheckList;
    @BindView(R.id.onboard_checklist_counter)
    TextView tvOnboardChecklistCounter;
    @BindView(R.id.diary_onboard_checklist_container)
    FrameLayout onboardChecklistContainer;
    @BindView(R.id.onboard_checklist_view)
    ConstraintLayout onboardChecklistView;
    @BindView(R.id.onboard_checklist_success_container)
    ConstraintLayout cardViewOnboardSuccess;
    @BindView(R.id.onboard_success_btn)
    Button btnOnboardSuccess;
    @BindView(R.id.onboard_success_close_iv)
    ImageView ivOnboardSuccessClose;
    /**
     * Shared ordered insight list; loadInsightsData points it at the same list instance it hands
     * to updateInsightsUI each time a non-empty emission arrives, so other readers see the same
     * order as the carousel.
     */
    public static List<Insight> INSIGHTS = new ArrayList<>();
    /**
     * Static flag recomputed in onViewCreated and onCalendarDateSelected. It decides whether the
     * checklist, insights and skin-goal cards are visible, whether a log event opens the progress
     * screen, and whether the bottom sheet's "more" action may expand the task grid.
     */
    public static boolean isTodaySelected = false;
    /**
     * Receives a fresh set of dotted days from every updateEventDots call; setValue is used there,
     * so every caller has to be on the main thread, which the observeOn(mainThread) steps before
     * each call provide.
     */
    public static MutableLiveData<HashSet<CalendarDay>> refreshEventDatesLiveData = new MutableLiveData<>();

    @BindView(R.id.circle_indicator)
    CircleIndicator2 circleIndicator;
    @BindView(R.id.personal_insights_rv)
    RecyclerView rvPersonalInsights;
    @BindView(R.id.personal_insights_insights_info_iv)
    ImageView personalInsightsInfoView;
    @BindView(R.id.insights_loading_view)
    TextView insightsLoadingBlurView;
    @BindView(R.id.personal_insights_container)
    LinearLayout personalInsightsContainer;
    @BindView(R.id.personal_insights_hint_view)
    FrameLayout personalInsightsHintView;
    @BindView(R.id.pi_hint_close_iv)
    ImageView piHintCloseIv;


    /**
     * Main list adapter; after each rebuild its first position holds the DailyTaskListItem, which
     * is why onMoreClick refreshes position 0 after expanding the grid.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Pages of PiGroupItem shown in the insights carousel. loadInsightsData clears it before
     * updateInsightsUI appends the new pages, and onDestroyView clears it again, so it only ever
     * holds the pages of the latest insight list.
     */
    public static ArrayList<AbstractFlexibleItem> allInsightsUiItems = new ArrayList<>();
    /**
     * Recreated on each render of the incomplete checklist in loadOnboardChecklistState and set on
     * the checklist RecyclerView at that time.
     */
    private FlexibleAdapter<AbstractFlexibleItem> obBoardChecklistAdapter;
    private User user;
    /**
     * Day whose tasks and activities are listed. It is set to today only while still null in
     * onViewCreated, so a recreated view on the same fragment instance keeps the day the user had
     * picked.
     */
    private CalendarDay selectedCalendarDay;
    /**
     * Any day inside the month whose data is loaded; loadDataByCurrentCalendarDateIfNeeded only
     * uses its year and month to build the first-to-last-day range.
     */
    private CalendarDay currentMonth;
    /**
     * Reset on every skin analysis emission and set only when today's first report is IN_PROGRESS;
     * updateLogsUI then shows a processing item instead of the stored report items.
     */
    private SkinAnalysisReport latestInProgressSHAReportToday;

    // daily task
    private int dailyTaskCompletedCount = 0;
    /**
     * Small task entries for DailyTaskBottomSheet, cleared and refilled by getAllDailyTaskItems on
     * every list rebuild, so the sheet reflects the last built day.
     */
    private List<AbstractFlexibleItem> dailyTaskItemsForBottomSheet = new ArrayList<>();

    // calendar view UI & data
    private HashSet<CalendarDay> eventDates;

    /**
     * Ordered insights behind the carousel; loadInsightsData replaces and reorders it before
     * updateInsightsUI turns it into pages.
     */
    private List<Insight> insightsList = new ArrayList<>();
    /**
     * Created with no items; its data set is replaced with allInsightsUiItems each time
     * updateInsightsUI runs.
     */
    FlexibleAdapter<AbstractFlexibleItem> insightsAdapter = new FlexibleAdapter<>(null);
    /**
     * Stays null until the grid reports an expand or collapse; every new DailyTaskListItem
     * receives the stored value, so the user's choice survives list rebuilds.
     */
    private Boolean isGridExpanded = null;
    /**
     * True when the last built grid had more than six tasks; onMoreClick expands the grid only in
     * that case.
     */
    private Boolean isDailyTaskGridCanExpand = false;
    /**
     * Grid item built by the last updateLogsUI run; onMoreClick flips its expanded state in place.
     */
    private DailyTaskListItem dailyTaskListItem;
    /**
     * Set from today's questionnaire answers and routine logs in the combineLatest step of
     * loadDataByMonth, and the routine flag also from getAllDailyTaskItems; loadInsightsData reads
     * them to choose which log-based insight groups appear.
     */
    private boolean isTodayMorningLogDone = false, isTodayEveningLogDone = false, isTodayRoutineLogDone = false;
    private boolean isTodaySelfieLogDone = false;

    // data
    private HashMap<String, List<Questionnaire>> questionnairesMap = new HashMap<>();
    /**
     * Like questionnairesMap above, these maps key each day as "yyyy-MM-dd" to that day's items.
     * updateMapDataInTimeRange writes every day of the loaded range, storing null where a day has
     * nothing, and the getters and updateEventDots read from them.
     */
    private HashMap<String, List<SelfieLog>> selfieLogsMap = new HashMap<>();
    private HashMap<String, List<UserRoutineLog>> routineLogsMap = new HashMap<>();
    private HashMap<String, List<SkinAnalysisReport>> skinAnalysisLogsMap = new HashMap<>();
    private HashMap<String, List<UserStashProduct>> stashProductsMap = new HashMap<>();
    private HashMap<String, List<UserWishlistProduct>> wishlistProductsMap = new HashMap<>();

    // db reactive helper
    private Disposable questionnaireDBChangedDisposable;
    /**
     * Each of these holds the RxJava transform started by the latest LiveData emission of one
     * source. Removing it from compositeDisposable disposes it, so a slower transform of an older
     * emission cannot overwrite the map after a newer one starts.
     */
    private Disposable selfieLogsDBChangedDisposable;
    private Disposable routineLogsDBChangedDisposable;
    private Disposable skinAnalysisDBChangedDisposable;
    private Disposable stashProductsDBChangedDisposable;
    private Disposable wishlistProductsDBChangedDisposable;
    private Disposable routinesDBChangedDisposable;
    private Disposable allRoutinesDBChangedDisposable;

    /**
     * Every routine of the user, used to decide whether morning or night template tasks are still
     * offered.
     */
    private List<UserRoutine> allRoutines;          // all user routines
    /**
     * Routines scheduled on the selected day, filled by loadUserRoutinesLogsByDate and turned into
     * routine tasks by getAllDailyTaskItems.
     */
    private List<UserRoutine> selectedDateRoutines; // for these specific calendar day routines

    // Onboard Checklist
    private Questionnaire checklistCompletedQuestionnaire;
    /**
     * Like checklistCompletedQuestionnaire above, these hold the first record found by
     * loadOnboardCheckListData; a non-null value marks the matching checklist task as completed.
     */
    private SelfieLog checklistCompletedSelfieLog;
    private UserStashProduct checklistCompletedStashProduct;

    /**
     * Set by updateLogsUI only when today shows an upload or analysis in progress, null otherwise;
     * the upload-progress observer and onChildrenLayoutCompleted do nothing while it is null.
     */
    private ProcessingSkinAnalysisItem processingSkinAnalysisItem;

    /**
     * Created in setupUI; onMonthChange in the calendar sheet pushes into it and the throttled
     * subscriber reloads the month.
     */
    private PublishSubject<Boolean> monthChangedSubject;

    private ReviewManager rateManager;

    /**
     * Height read from the insights RecyclerView when the pages are set, then used as its minimum
     * height.
     */
    private int originalInsightRecyclerHeight = 0;

    public DiaryCalendarFragment() {
        // Required empty public constructor
    }

    /**
     * The subscription flag travels in the arguments bundle so it is restored with the fragment.
     */
    public static DiaryCalendarFragment newInstance(boolean isSubscribed) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_SUBSCRIBED, isSubscribed);
        DiaryCalendarFragment fragment = new DiaryCalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_diary_calendar;
    }

    @Override
    protected void getArgumentsData(Bundle bundle) {
        // Reads the flag stored by newInstance; a missing key gives false.
        isSubscribed = bundle.getBoolean(ARG_IS_SUBSCRIBED, false);
    }

    private CalendarMode currentCalendarMode = CalendarMode.WEEKS;

    /**
     * "EEEE" yields the full weekday name and "MMM yyyy" the short month with the year; both feed
     * ShowCurrentDateEvent together with the day of month.
     */
    DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("EEEE");
    DateTimeFormatter monthYearFormatter = DateTimeFormatter.ofPattern("MMM yyyy");

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first view creation picks today and announces it; later recreations keep
        // selectedCalendarDay and currentMonth as they were.
        if(selectedCalendarDay == null) {
            DateTime dateTime = DateTime.now();
            selectedCalendarDay = CalendarDay.from(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
            currentMonth = selectedCalendarDay;
            // The event carries three strings; for the 5th of a month that falls on a Monday it
            // carries "5", the full weekday name and the short month with its year.
            EventBus.getDefault().post(new ShowCurrentDateEvent(selectedCalendarDay.getDate().getDayOfMonth() + "",
                    selectedCalendarDay.getDate().format(dayFormatter), selectedCalendarDay.getDate().format(monthYearFormatter)));
        }

        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // Compares the selected day with the start of today, so isTodaySelected is right before
        // setupUI and the observers read it.
        isTodaySelected = GeneralHelpers.isSameDay(GeneralHelpers.dateTimeFrom(selectedCalendarDay), today);

        // The review manager must exist before any user-log event can reach
        // checkIfAppRatingNeeded. setupUI has to run after setupInsightsView only for the carousel
        // adapter, but it must create the main adapter before selectCalendarDate reaches
        // updateLogsUI.
        initAppRateManager();
        initGreetingView();
        updateCalendarModeUI();
        setupUserObserver();
        setupInsightsView();
        setupUI();
        listenToSkinAnalysisUploadingState();
        loadDailyRemindersData();
    }

    private void setupInsightsView() {
        // A zero timestamp means the hint clock never started, so the current time is stored as
        // its start before the hide check below reads it.
        if (PrefHelpers.getInsightsHintMsgLastTimestamp() == 0) {
            PrefHelpers.setInsightsHintMsgLastTimestamp(DateTime.now().getMillis());
        }

        // Once the helper decides the hint has been shown long enough, it is marked as seen, and
        // the visibility check below then hides it for good.
        if (GeneralHelpers.needToHideInsightsHintMsg()) {
            PrefHelpers.setUserSeenPersonalInsightHint();
        }

        if (PrefHelpers.isUserAlreadySeenPersonalInsightHint()) {
            personalInsightsHintView.setVisibility(View.GONE);
        } else {
            personalInsightsHintView.setVisibility(View.VISIBLE);
        }

        personalInsightsInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInsightsInfoPopup();
            }
        });

        // Closing the hint both hides it now and stores that it was seen, so later views start
        // with it hidden.
        piHintCloseIv.setOnClickListener(v-> {
            personalInsightsHintView.setVisibility(View.GONE);
            PrefHelpers.setUserSeenPersonalInsightHint();
        });

        rvPersonalInsights.setAdapter(insightsAdapter);
    }

    private void showInsightsInfoPopup() {
        // Builds the info dialog from its own layout; the transparent window background lets the
        // layout's own shape show instead of the default dialog frame, and the layout's button
        // dismisses it.
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        View viewDialog= getLayoutInflater().inflate(R.layout.dialog_insights_info_view, null);
        builder.setView(viewDialog);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        viewDialog.findViewById(R.id.dialog_insights_info_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void updateInsightsUI() {
        // The blur overlay appears only when the app was freshly opened and the helper still asks
        // for it; the delayed runnable further down hides it again.
        if (TroveApp.getInstance().isAppFreshOpen() && GeneralHelpers.needToInsightsLoadingView()) insightsLoadingBlurView.setVisibility(View.VISIBLE);

        List<AbstractFlexibleItem> allItems = new ArrayList<>();
        for (Insight insight : insightsList) {
            allItems.add(new PersonalInsightItem(insight));
        }

        // A PiDailyLogItem always takes the first slot of the first page, so the carousel has at
        // least one item even with no insights.
        allItems.add(0, new PiDailyLogItem(null));

        // Pages hold up to nine items each. With 20 insights plus the daily log item there are 21
        // items, which partition into pages of 9, 9 and 3, each wrapped in a PiGroupItem that
        // sends inner clicks to onInsightItemClick.
        List<List<AbstractFlexibleItem>> allGroupedList = Lists.partition(allItems, 9);
        List<PiGroupItem> groupedItems = new ArrayList<>();
        for (List<AbstractFlexibleItem> list: allGroupedList) {
            groupedItems.add(new PiGroupItem(null, list, new InnerAdapterClickListener() {
                @Override
                public void onInnerAdapterClick(View view, int position, FlexibleAdapter adapter) {
                    AbstractFlexibleItem item = (AbstractFlexibleItem) adapter.getItem(position);
                    onInsightItemClick(item, position);
                }
            }));
        }

        // Appends to the shared static list; loadInsightsData clears it just before calling here,
        // so the adapter gets only the new pages.
        allInsightsUiItems.addAll(groupedItems);
        insightsAdapter.updateDataSet(allInsightsUiItems);

        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling listener,
        // and a new PagerSnapHelper is attached on every call, so the old listener must be cleared
        // first.
        rvPersonalInsights.setOnFlingListener(null);
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(rvPersonalInsights);
        // The indicator follows the snap helper, so its dots track whole pages of nine items
        // rather than single items.
        circleIndicator.attachToRecyclerView(rvPersonalInsights, helper);


        // The height is read at this moment and kept as the minimum, so a short last page does not
        // shrink the carousel; before the first layout getHeight returns 0 and no minimum applies.
        originalInsightRecyclerHeight = rvPersonalInsights.getHeight();
        rvPersonalInsights.setMinimumHeight(originalInsightRecyclerHeight);

        if (GeneralHelpers.needToInsightsLoadingView()) {
            // After 2000 ms on the main looper the overlay is hidden, the app is marked as opened
            // and the time is stored, so the fresh-open check above fails for the rest of the
            // session.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    insightsLoadingBlurView.setVisibility(View.GONE);
                    TroveApp.getInstance().setAppStatusOpened();
                    PrefHelpers.setInsightsLoadingLastTimestamp(System.currentTimeMillis());
                }
            }, 2000);
        }
    }

    /**
     * The daily log entry opens the task bottom sheet and an insight entry opens its story screen;
     * other item types do nothing.
     */
    private void onInsightItemClick(AbstractFlexibleItem item, int position) {
        if (item instanceof PiDailyLogItem) showDailyTaskBottomSheet();
        if (item instanceof  PersonalInsightItem) Navigator.openInsightStoryScreen(getBaseActivity(), ((PersonalInsightItem) item).getPersonalInsight());
    }

    /**
     * Text by hour: 0 to 11 gives the morning greeting, 12 to 16 the afternoon one, and 17 onward
     * the evening one. The icon uses a separate split: sun from 6 to 17, moon otherwise. At 19:00
     * the result is the evening text with the moon; at 7:00 the morning text with the sun.
     */
    private void initGreetingView() {
        int currentHour = DateTime.now().getHourOfDay();

        String greetingMsg;
        if (currentHour >= 0 && currentHour < 12) {
            greetingMsg = getString(R.string.today_greeting_morning);
        } else if (currentHour >= 12 && currentHour < 17) {
            greetingMsg = getString(R.string.today_greeting_afternoon);
        } else if (currentHour >= 17 && currentHour < 21) {
            greetingMsg = getString(R.string.today_greeting_evening);
        } else {
            greetingMsg = getString(R.string.today_greeting_evening);
        }

        if (currentHour >= 6 && currentHour < 18) {
            tvGreetingTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sun_small, 0, 0, 0);
        } else {
            tvGreetingTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_moon_small, 0, 0, 0);
        }

        // The icon is already set at this point; without stored user info the text keeps whatever
        // it held before.
        if (PrefHelpers.getCurrentUserInfo() == null) return;

        if (greetingMsg.isEmpty()) return;

        // With no stored name only the greeting is shown; otherwise the first name is appended
        // after a space.
        if (PrefHelpers.getCurrentUserInfo().name == null) {
            tvGreetingTextView.setText(greetingMsg);
        } else {
            tvGreetingTextView.setText(greetingMsg + " " + PrefHelpers.getCurrentUserInfo().getFirstName());
        }
    }

    /**
     * Reselecting the bottom tab whose id is navigation_today scrolls the diary back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomTabReselectedEvent(MainBottomTabReselectedEvent event) {
        if(event.item.getItemId() == R.id.navigation_today) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Sticky, so an upload event posted while unregistered is still delivered when the fragment
     * registers again. A different selected day is switched to today so the processing item can
     * appear; on today the list is just rebuilt.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSkinAnalysisPhotoUploadingEvent(SkinAnalysisPhotoUploadingEvent event) {
        DateTime todayDateTime = DateTime.now();
        CalendarDay today = CalendarDay.from(todayDateTime.getYear(), todayDateTime.getMonthOfYear(), todayDateTime.getDayOfMonth());
        // CalendarDay compares by date, so both isBefore and isAfter being false means the
        // selected day is today.
        if (selectedCalendarDay == null || selectedCalendarDay.isBefore(today) || selectedCalendarDay.isAfter(today)) {
            selectCalendarDate(today);
            updateCalendarModeUI();
        } else {
            updateLogsUI(selectedCalendarDay);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubTabReselectedEvent(SubTabReselectedEvent event) {
        if (event.subTab == SubTabReselectedEvent.SubTab.HOME_DIARY) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Returning true opts this fragment in to the base class's check for a changed date.
     */
    @Override
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return true;
    }

    /**
     * Runs after each layout pass of the main list, the listener being set in setupUI. It acts
     * only when a processing item exists and an upload event is still stored, and it removes that
     * sticky event first, so the scroll happens once per upload.
     */
    @Override
    public void onChildrenLayoutCompleted(RecyclerView.State state) {
        if(processingSkinAnalysisItem == null) {
            return;
        }

        SkinAnalysisPhotoUploadingEvent event = EventBus.getDefault().getStickyEvent(SkinAnalysisPhotoUploadingEvent.class);
        if(event == null) {
            return;
        }

        View targetView = processingSkinAnalysisItem.getItemView();
        if(targetView != null) {
            EventBus.getDefault().removeStickyEvent(SkinAnalysisPhotoUploadingEvent.class);

            // Waiting for the next global layout lets getTop return final positions; the listener
            // removes itself so later layouts do not scroll again.
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Ensure you call it only once :
                    targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // scroll to the processing item once it is laid out
                    int scrollDistance = findDistanceToScroll(targetView);
                    scrollView.smoothScrollTo(0, scrollDistance);
                }
            });
        }
    }

    private void initAppRateManager() {
        // requireContext throws if the fragment is detached, so this has to run while attached, as
        // it does from onViewCreated.
        rateManager = ReviewManagerFactory.create(requireContext());
    }

    /**
     * Asks the Play review API for a ReviewInfo. On success the flow is launched 2000 ms later,
     * only if the activity is still there, and its completion stores the version for which the
     * prompt was shown; a failed request logs its exception message to Crashlytics.
     */
    private void requestAppRateDialog() {
        Task<ReviewInfo> request = rateManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                try {
                    ReviewInfo reviewInfo = task.getResult();
                    // The delay is posted on the looper of the thread running this completion
                    // listener, so the launch happens on that same thread.
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getBaseActivity() != null) {
                                            Task<Void> flow = rateManager.launchReviewFlow(getBaseActivity(), reviewInfo);

                                            flow.addOnCompleteListener(task1 -> {
                                                PrefHelpers.setVersionForWhichThePopupWasShown();
                                            });
                                        }
                                    }
                                }, 2000);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("Launching rate-view: " + e.getMessage().toString());
            }
            } else {
                FirebaseCrashlytics.getInstance().log(Objects.requireNonNull(task.getException().getMessage()));
            }
        });
    }

    /**
     * One-element arrays so the lambdas in listenToAllLogsUpdatesForAppRateDialog can store
     * counts; each chain step writes one slot before checkIfAppRatingNeeded reads all five.
     */
    int morningLogs[] = new int[]{0}, eveningLogs[] = new int[]{0}, selfieLogs[] = new int[]{0}, shaLogs[] = new int[]{0}, routineLogs[] = new int[]{0};

    /**
     * Every user-log event starts a new chain that fetches five counts one after another: morning
     * answers, evening answers, selfies, skin analysis reports and routines. Only the last count
     * returns on the main thread, where the prompt decision is made.
     */
    private void listenToAllLogsUpdatesForAppRateDialog() {
        Log.d("USER_LOGS", "listening to user logs");
        DateTime currentDay = DateTime.now();
        // Local start of the day one calendar month ago, converted to UTC; with a zone at UTC+2 a
        // local midnight becomes 22:00 of the previous day in UTC. The span is a calendar month,
        // so it covers 28 to 31 days.
        String lastMonthStartDateString = currentDay.minusMonths(1).withTimeAtStartOfDay().withZone(DateTimeZone.UTC).toString();
        String currentDayEndDateString = currentDay.withZone(DateTimeZone.UTC).toString();

        Disposable allLogsFetcherDisposable =
                Repositories.getInstance()
                        .questionnaireRepository
                        .getQuestionnaireAnswersCountInPastMonth(QuestionnaireCategory.SKINLOG, lastMonthStartDateString, currentDayEndDateString)
                        .flatMap(morningLogsCount -> {
                            Log.d("USER_LOGS", "morning logs last 30days: " + morningLogsCount);
                            morningLogs[0] = morningLogsCount;
                            return Repositories
                                    .getInstance()
                                    .questionnaireRepository
                                    .getQuestionnaireAnswersCountInPastMonth(QuestionnaireCategory.LIFESTYLELOG, lastMonthStartDateString, currentDayEndDateString);
                        })
                        .flatMap(eveningLogsCount -> {
                            Log.d("USER_LOGS", "evening logs last 30days: " + eveningLogsCount);
                            eveningLogs[0] = eveningLogsCount;
                            return Repositories
                                    .getInstance()
                                    .selfieLogRepository
                                    .getSelfiesCountInTimeRange(lastMonthStartDateString, currentDayEndDateString);
                        })
                        .flatMap(selfieLogsCount -> {
                            Log.d("USER_LOGS", "selfie logs last 30days: " + selfieLogsCount);
                            selfieLogs[0] = selfieLogsCount;
                            return Repositories
                                    .getInstance()
                                    .skinAnalysisReportRepository
                                    .getShaCountInTimeRange(lastMonthStartDateString, currentDayEndDateString);
                        })
                        .flatMap(shaCount -> {
                            Log.d("USER_LOGS", "sha-logs last 30days: " + shaCount);
                            shaLogs[0] = shaCount;
                            return  Repositories
                                    .getInstance()
                                    .routineRepository
                                    .getRoutineCountInTimeRange(lastMonthStartDateString, currentDayEndDateString);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(routineCount -> {
                            Log.d("USER_LOGS", "routine logs last 30days: " + routineCount);
                            routineLogs[0] = routineCount;
                            checkIfAppRatingNeeded();
                        });

        // Stored with the fragment's other subscriptions, so it is disposed together with them.
        compositeDisposable.add(allLogsFetcherDisposable);
    }

    private void checkIfAppRatingNeeded() {
        // Only the first two dot-separated parts are parsed, so "9.22.7" is compared as major 9
        // and minor 22 and the third part plays no role.
        String versionNumberForWhichThePopupWillBeShownSTR = "9.22.7";
        String[] versionNumberForWhichThePopupWillBeShownArrSTR = versionNumberForWhichThePopupWillBeShownSTR.split("\\.");
        int versionNumberForWhichThePopupWillBeShownArrINT_1 = Integer.parseInt(versionNumberForWhichThePopupWillBeShownArrSTR[0]);
        int versionNumberForWhichThePopupWillBeShownArrINT_2 = Integer.parseInt(versionNumberForWhichThePopupWillBeShownArrSTR[1]);

        // Parsing needs the stored string to hold at least two dot-separated integers, since index
        // 1 of the split is read.
        String lastVersionNumberForWhichThePopupWasShownSTR =  PrefHelpers.getLastVersionForWhichThePopupWasShown();
        String[] lastVersionNumberForWhichThePopupWasShownArrSTR = lastVersionNumberForWhichThePopupWasShownSTR.split("\\.");
        int lastVersionNumberForWhichThePopupWasShownArrINT_1 = Integer.parseInt(lastVersionNumberForWhichThePopupWasShownArrSTR[0]);        // $X.___.___
        int lastVersionNumberForWhichThePopupWasShownArrINT_2 = Integer.parseInt(lastVersionNumberForWhichThePopupWasShownArrSTR[1]);        // ___.$X.___

        // Activity counts as low only when all five counts are under their limits (morning 10,
        // evening 10, selfie 7, skin analysis 7, routine 15); reaching any one limit, for example
        // 10 morning logs, counts as active. An active user whose stored version parses to 0.0
        // skips the inner test and is prompted at once; a low-activity user with 0.0 enters the
        // inner test and is skipped through the count clause.
        if ((morningLogs[0] < 10 && eveningLogs[0] < 10 && selfieLogs[0] < 7 && shaLogs[0] < 7 && routineLogs[0] < 15) || lastVersionNumberForWhichThePopupWasShownArrINT_1 != 0 || lastVersionNumberForWhichThePopupWasShownArrINT_2 != 0) {
            // Skipped while every count is below its threshold, or while the stored major version
            // is at least the current one and the current minor is less than the stored minor
            // plus 12. Example: stored "9.15" gives 22 < 27, so skip. Stored "9.5" gives 22 < 17
            // false, so request.
            if ((morningLogs[0] < 10 && eveningLogs[0] < 10 && selfieLogs[0] < 7 && shaLogs[0] < 7 && routineLogs[0] < 15) || (versionNumberForWhichThePopupWillBeShownArrINT_1 <= lastVersionNumberForWhichThePopupWasShownArrINT_1 && versionNumberForWhichThePopupWillBeShownArrINT_2 < lastVersionNumberForWhichThePopupWasShownArrINT_2 + 12)) {
                // too soon since the last prompt
            } else {
                Log.d("USER_LOGS", "current v: " + versionNumberForWhichThePopupWillBeShownSTR + " last v: " + PrefHelpers.getLastVersionForWhichThePopupWasShown());
                Log.d("USER_LOGS", "requesting in app rate dialog ...................................");
                requestAppRateDialog();
            }
        } else {
            Log.d("USER_LOGS", "requesting in app rate dialog from logs matched or first time pref = 0...............");
            requestAppRateDialog();
        }
    }

    /**
     * While resumed, uploading and analyzing progress is forwarded to the processing item in the
     * list; other states are not forwarded here, and no processing item means nothing to update.
     */
    private void listenToSkinAnalysisUploadingState() {
        TroveApp.getInstance().getSkinAnalysisPhotoUploadingProgressLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<SkinAnalysisPhotoUploadingState, Integer>>() {
            @Override
            public void onChanged(Pair<SkinAnalysisPhotoUploadingState, Integer> pair) {
                if(isResumed()) {
                    SkinAnalysisPhotoUploadingState skinAnalysisPhotoUploadingState = pair.first;
                    if(skinAnalysisPhotoUploadingState == SkinAnalysisPhotoUploadingState.UPLOADING || skinAnalysisPhotoUploadingState == SkinAnalysisPhotoUploadingState.ANALYZING) {
                        if(processingSkinAnalysisItem != null) {
                            processingSkinAnalysisItem.updateProcessingState(pair);
                        }
                    }

                }
            }
        });
    }


    /**
     * Observed for the whole view lifetime. The flag becomes true if any reminder is active; a
     * null or empty list leaves it false, and the link text switches between the manage and set-up
     * wording.
     */
    private void loadDailyRemindersData() {
        Repositories.getInstance().dailyReminderRepository.getLiveDataUserDailyReminders().observe(getViewLifecycleOwner(), new Observer<List<DBDailyReminder>>() {
            @Override
            public void onChanged(List<DBDailyReminder> dbDailyReminders) {
                hasDailyReminder = false;
                if (dbDailyReminders != null && dbDailyReminders.size() > 0) {
                    for (DBDailyReminder remind : dbDailyReminders) {
                        if (remind.isActive) {
                            hasDailyReminder = true;
                            break;
                        }
                    }
                }
                updateDailyRemindersText();
            }
        });
    }

    private boolean hasDailyReminder = false;

    private void updateDailyRemindersText() {
        tvDailyReminders.setText(hasDailyReminder ? R.string.today_manage_daily_reminders : R.string.today_setup_daily_reminders);
    }

    /**
     * Adds the view's top to the tops of its ancestors until it reaches the scroll view, giving
     * the view's offset inside the scrolled content. A view at top 40 in a card at top 300 inside
     * a container at top 0 yields 340. Only ten ancestors are checked; if the scroll view is not
     * among them, 0 is returned.
     */
    private int findDistanceToScroll(View view ) {
        int distanceToScroll = view.getTop();
        ViewParent viewParent = view.getParent();
        for (int i = 0; i < 10; i++) {
            if(viewParent instanceof View) {
                View viewParentView = (View)viewParent;
                if(viewParentView.getId() == R.id.diary_calendar_scrollView) {
                    return distanceToScroll;
                }
                distanceToScroll += viewParentView.getTop();
                viewParent = viewParent.getParent();
            }
        }

        Log.i(TAG, "findDistanceToScroll > View not found!");
        return 0;
    }

    /**
     * Becoming visible registers for EventBus, reloads the data of the loaded month and refreshes
     * the checklist; becoming hidden unregisters, so none of the subscribers here run while the
     * screen is not shown.
     */
    @Override
    protected void onFragmentVisibilityChanged(boolean isVisibleToUser) {
        super.onFragmentVisibilityChanged(isVisibleToUser);
        if(isVisibleToUser) {
            safeRegisterToEventBus();
            loadDataByCurrentCalendarDateIfNeeded();
            initOnboardChecklist();
        } else {
            safeUnregisterFromEventBus();
        }
    }

    /**
     * Builds the range of currentMonth from the first day at 00:00 to the last day at
     * 23:59:59.999, local time, both written as UTC ISO strings; a February of a leap year ends on
     * day 29. The dots are redrawn from the existing maps at once, before the new observers refill
     * them.
     */
    private void loadDataByCurrentCalendarDateIfNeeded() {
        DateTime dateTime = GeneralHelpers.dateTimeFrom(currentMonth);
        String startTimeUTCString = dateTime.withDayOfMonth(1).withTimeAtStartOfDay().withZone(DateTimeZone.UTC).toString();
        String endTimeUTCString = dateTime.dayOfMonth().withMaximumValue().withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).withZone(DateTimeZone.UTC).toString();

        updateEventDots(startTimeUTCString, endTimeUTCString);

        loadDataByMonth(startTimeUTCString, endTimeUTCString);
    }

    private void getLogsDataByMonth() {
        DateTime todayDateTime = DateTime.now().withTimeAtStartOfDay();
        String startTimeUTCString = todayDateTime.withZone(DateTimeZone.UTC).toString();
        String endTimeUTCString = todayDateTime.dayOfMonth().withMaximumValue().withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).withZone(DateTimeZone.UTC).toString();
    }

    /**
     * LiveData instances observed for the current range; loadDataByMonth removes their observers
     * before it observes a new range.
     */
    private final List<LiveData<?>> monthLiveDatas = new ArrayList<>();

    /**
     * Records the LiveData before it is observed, so the next month change can detach it.
     */
    private <T> LiveData<T> trackMonthLiveData(LiveData<T> liveData) {
        monthLiveDatas.add(liveData);
        return liveData;
    }

    /**
     * Observes one LiveData per source for the range. Each emission disposes the previous
     * transform of that source, turns the rows into a per-day map, writes it into the matching
     * field map, then redraws the dots and rebuilds the list for the selected day. Errors are only
     * logged.
     */
    private void loadDataByMonth(String startTimeInUTC, String endTimeInUTC) {
        // Observers of the previously loaded range are removed before the new range is observed.
        for (LiveData<?> liveData : monthLiveDatas) {
            liveData.removeObservers(getViewLifecycleOwner());
        }
        monthLiveDatas.clear();
        // Each emission groups the answers by date on the repository side and then fills in the
        // questionnaire details before the map is replaced.
        trackMonthLiveData(Repositories.getInstance().questionnaireRepository.getLiveDataUserQuestionnaireAnswersGroupedByDateInTimeRange(startTimeInUTC, endTimeInUTC)).observe(getViewLifecycleOwner(), new Observer<List<DBQuestionnaireMonthQueryData>>() {
            @Override
            public void onChanged(List<DBQuestionnaireMonthQueryData> dbUserQuestionnaireAnswers) {
                if(questionnaireDBChangedDisposable != null) {
                    compositeDisposable.remove(questionnaireDBChangedDisposable);
                    questionnaireDBChangedDisposable = null;
                }

                questionnaireDBChangedDisposable = Repositories.getInstance().questionnaireRepository.fillUserQuestionnaireAnswersDetailsAndGroupedByDate(dbUserQuestionnaireAnswers)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(questionnairesPerDay -> {
                                    updateMapDataInTimeRange(questionnairesMap, questionnairesPerDay, startTimeInUTC, endTimeInUTC);
                                    updateEventDots(startTimeInUTC, endTimeInUTC);
                                    updateLogsUI(selectedCalendarDay);
                                }
                                , e-> Log.e(TAG, e.getLocalizedMessage(), e));

                compositeDisposable.add(questionnaireDBChangedDisposable);
            }
        });

        trackMonthLiveData(Repositories.getInstance().selfieLogRepository.getLiveDataSelfieLogsInTimeRange(startTimeInUTC, endTimeInUTC)).observe(getViewLifecycleOwner(), dbSelfieLogs -> {
                if(selfieLogsDBChangedDisposable != null) {
                    compositeDisposable.remove(selfieLogsDBChangedDisposable);
                    selfieLogsDBChangedDisposable = null;
                }

                selfieLogsDBChangedDisposable = Repositories.getInstance().selfieLogRepository.classifySelfieLogsByDate(dbSelfieLogs)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(selfieLogsPerDay -> {
                                    updateMapDataInTimeRange(selfieLogsMap, selfieLogsPerDay, startTimeInUTC, endTimeInUTC);
                                    updateEventDots(startTimeInUTC, endTimeInUTC);
                                    updateLogsUI(selectedCalendarDay);
                                }
                                , e-> Log.e(TAG, e.getLocalizedMessage(), e));
                compositeDisposable.add(selfieLogsDBChangedDisposable);
        });

        trackMonthLiveData(Repositories.getInstance().routineRepository.getLiveDataUserRoutineLogsInTimeRange(startTimeInUTC, endTimeInUTC)).observe(getViewLifecycleOwner(), dbUserRoutineLogs -> {
                if(routineLogsDBChangedDisposable != null) {
                    compositeDisposable.remove(routineLogsDBChangedDisposable);
                    routineLogsDBChangedDisposable = null;
                }

                routineLogsDBChangedDisposable = Repositories.getInstance().routineRepository.classifyUserRoutineLogsByDate(dbUserRoutineLogs)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(routineLogsPerDay -> {
                                    updateMapDataInTimeRange(routineLogsMap, routineLogsPerDay, startTimeInUTC, endTimeInUTC);
                                    updateEventDots(startTimeInUTC, endTimeInUTC);
                                    updateLogsUI(selectedCalendarDay);
                                }
                                , e-> Log.e(TAG, e.getLocalizedMessage(), e));
                compositeDisposable.add(routineLogsDBChangedDisposable);
        });

        // The routines source is not limited to the range but is tracked the same way, so it is
        // observed again for each month; it only updates allRoutines, which drives the template
        // tasks.
        trackMonthLiveData(Repositories.getInstance().routineRepository.getLiveDataUserRoutines()).observe(getViewLifecycleOwner(), dbUserRoutines -> {
                if(allRoutinesDBChangedDisposable != null) {
                    compositeDisposable.remove(allRoutinesDBChangedDisposable);
                    allRoutinesDBChangedDisposable = null;
                }

                allRoutinesDBChangedDisposable =  Repositories.getInstance().routineRepository.transformToBasicRoutines(dbUserRoutines)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(allRoutines -> {
                                    DiaryCalendarFragment.this.allRoutines = allRoutines;
                                    updateLogsUI(selectedCalendarDay);
                                }
                                , e-> Log.e(TAG, e.getLocalizedMessage(), e));
                compositeDisposable.add(allRoutinesDBChangedDisposable);
        });


        // The two doOnNext steps run before observeOn, on whatever thread the repository stream
        // emits on, so the map and latestInProgressSHAReportToday are written there and only the
        // dots and the list rebuild happen on the main thread.
        trackMonthLiveData(Repositories.getInstance().skinAnalysisReportRepository.getLiveDataSkinAnalysisReportsGroupedByDateInTimeRange(startTimeInUTC, endTimeInUTC)).observe(getViewLifecycleOwner(), dbSkinAnalysisReports -> {
                if(skinAnalysisDBChangedDisposable != null) {
                    compositeDisposable.remove(skinAnalysisDBChangedDisposable);
                    skinAnalysisDBChangedDisposable = null;
                }

                skinAnalysisDBChangedDisposable = Repositories.getInstance().skinAnalysisReportRepository.classifySkinAnalysisLogsByDate(dbSkinAnalysisReports)
                        .doOnNext(reportsMapPerDay -> {
                            updateMapDataInTimeRange(skinAnalysisLogsMap, reportsMapPerDay, startTimeInUTC, endTimeInUTC);
                        })
                        .doOnNext(reportsMapPerDay -> {
                            // Cleared first, so a new emission without an in-progress report for
                            // today removes the processing state.
                            latestInProgressSHAReportToday = null;
                            DateTime todayTime = DateTime.now();
                            Set<String> keys = reportsMapPerDay.keySet();
                            for (String key:keys) {
                                // A "yyyy-MM-dd" key parses to the start of that day, so isSameDay
                                // matches it with now when the key is today.
                                DateTime targetTime = new DateTime(key);
                                if(GeneralHelpers.isSameDay(todayTime, targetTime)) {
                                    List<SkinAnalysisReport> reports = reportsMapPerDay.get(key);
                                    if(reports != null && reports.size() > 0) {
                                        SkinAnalysisReport report = reports.get(0);
                                        // Only index 0 of today's reports is checked; if that
                                        // report is not IN_PROGRESS the field stays null.
                                        if(report.state == SkinAnalysisReportState.IN_PROGRESS) {
                                            latestInProgressSHAReportToday = report;
                                            break;
                                        }
                                    }
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(reportsMapPerDay -> {
                                    updateEventDots(startTimeInUTC, endTimeInUTC);
                                    updateLogsUI(selectedCalendarDay);
                                }
                                , e-> Log.e(TAG, e.getLocalizedMessage(), e));
                compositeDisposable.add(skinAnalysisDBChangedDisposable);
        });

        trackMonthLiveData(Repositories.getInstance().stashProductRepository.getLiveDataUserStashProductsInTimeRange(startTimeInUTC, endTimeInUTC)).observe(getViewLifecycleOwner(), dbUserStashProducts -> {
                if(stashProductsDBChangedDisposable != null) {
                    compositeDisposable.remove(stashProductsDBChangedDisposable);
                    stashProductsDBChangedDisposable = null;
                }

                stashProductsDBChangedDisposable = Repositories.getInstance().stashProductRepository
                        .fillUserStashProductsWithProductsDetails(dbUserStashProducts)
                        .map(userStashProducts -> {
                            // Deleted stash entries are dropped before grouping, so they neither
                            // appear in the list nor add a dot to their day.
                            List<UserStashProduct> displayableStashProducts = new ArrayList<>();
                            for (UserStashProduct userStashProduct: userStashProducts) {
                                if(userStashProduct.isNotDeleted()) {
                                    displayableStashProducts.add(userStashProduct);
                                }
                            }
                            return displayableStashProducts;
                        })
                        .flatMap(userStashProducts -> Repositories.getInstance().stashProductRepository.classifyUserStashProductsByDate(userStashProducts))
                        .doOnNext(reportsMapPerDay -> {
                            updateMapDataInTimeRange(stashProductsMap, reportsMapPerDay, startTimeInUTC, endTimeInUTC);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(reportsMapPerDay -> {
                                    updateEventDots(startTimeInUTC, endTimeInUTC);
                                    updateLogsUI(selectedCalendarDay);
                                }
                                , e-> Log.e(TAG, e.getLocalizedMessage(), e));
                compositeDisposable.add(stashProductsDBChangedDisposable);
        });

        trackMonthLiveData(Repositories.getInstance().wishlistProductRepository.getLiveDataUserWishlistProductsInTimeRange(startTimeInUTC, endTimeInUTC)).observe(getViewLifecycleOwner(), dbUserWishlistProducts -> {
                if(wishlistProductsDBChangedDisposable != null) {
                    compositeDisposable.remove(wishlistProductsDBChangedDisposable);
                    wishlistProductsDBChangedDisposable = null;
                }

                wishlistProductsDBChangedDisposable = Repositories.getInstance().wishlistProductRepository
                        .fillUserWishlistProductsWithProductsDetails(dbUserWishlistProducts)
                        .flatMap(userWishlistProducts -> Repositories.getInstance().wishlistProductRepository.classifyUserWishlistProductsByDate(userWishlistProducts))
                        .doOnNext(reportsMapPerDay -> {
                            updateMapDataInTimeRange(wishlistProductsMap, reportsMapPerDay, startTimeInUTC, endTimeInUTC);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(reportsMapPerDay -> {
                                    updateEventDots(startTimeInUTC, endTimeInUTC);
                                    updateLogsUI(selectedCalendarDay);
                                }
                                , e-> Log.e(TAG, e.getLocalizedMessage(), e));
                compositeDisposable.add(wishlistProductsDBChangedDisposable);
        });


//        PI-Start

        String todayLocalDateStartTimeInUTCString, todayLocalDateEndTimeInUTCString;

        // Holds the UTC start and end of the local today, as index 0 and 1 of the helper's result.
        String[] values = GeneralHelpers.getStartAndEndOfTodayUTCStrings();
        todayLocalDateStartTimeInUTCString = values[0];
        todayLocalDateEndTimeInUTCString = values[1];
        Observable<List<DBUserQuestionnaireAnswer>> todayQuestionnairesObservable = Repositories.getInstance().questionnaireRepository.getUserQuestionnaireAnswersInTimeRange(todayLocalDateStartTimeInUTCString, todayLocalDateEndTimeInUTCString)
                .observeOn(AndroidSchedulers.mainThread());

        Observable<List<UserRoutineLog>> userRoutineLogsObservable= Repositories.getInstance().routineRepository.getUserRoutineLogsByDate(DateTime.now())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // combineLatest waits until both sources have emitted once, then recomputes the three
        // today flags for every later emission of either one and reloads the insights with them.
        compositeDisposable.add(Observable.combineLatest(todayQuestionnairesObservable, userRoutineLogsObservable,
                (questionnaireAnswers, b2) -> {
                    // Answer count decides the morning and evening flags: 0 clears both, 2 sets
                    // both, and 1 sets only the flag of that answer's category. Three or more
                    // answers change neither flag.
                    if (questionnaireAnswers.size() == 0) {
                        isTodayMorningLogDone = false;
                        isTodayEveningLogDone = false;
                    }

                    if (questionnaireAnswers.size() == 2) {
                        isTodayMorningLogDone = true;
                        isTodayEveningLogDone = true;
                    }

                    if (questionnaireAnswers.size() == 1) {
                        if (questionnaireAnswers.get(0).category == QuestionnaireCategory.SKINLOG) {
                            isTodayMorningLogDone = true;
                            isTodayEveningLogDone = false;
                        }

                        if (questionnaireAnswers.get(0).category == QuestionnaireCategory.LIFESTYLELOG) {
                            isTodayEveningLogDone = true;
                            isTodayMorningLogDone = false;
                        }
                    }

                    // Any routine log of today sets the flag; an empty list clears it.
                    if (b2.size() > 0) {
                        isTodayRoutineLogDone = true;
                    } else {
                        isTodayRoutineLogDone = false;
                    }
                    Log.i("DAILY_LOG", "routine log found " + isTodayRoutineLogDone);
                    return true;
                }
        ).subscribe(b -> loadInsightsData()));
//        PI End
    }


    /**
     * Sorts each emission into genre groups, sorts every group by the natural order of Insight,
     * and rebuilds the list in a fixed order: morning, evening and routine groups only when
     * today's matching log is done, then general, recommended products, recommended routine and
     * sticky. Genres outside the switch are dropped. With only the morning flag set, the order is
     * morning, general, products, routine, sticky.
     */
    private void loadInsightsData() {
        Repositories.getInstance().insightsRepository.getLiveDataInsights().observe(getViewLifecycleOwner(), new Observer<List<Insight>>() {
            @Override
            public void onChanged(List<Insight> insights) {
                Log.d("INSIGHT_FLOW", "livedata listening to insights data : " + insights.size());
                // An empty emission is ignored, so the carousel keeps the last non-empty insights.
                if (!insights.isEmpty()) {
                    insightsList.clear();
                    allInsightsUiItems.clear();
                    // From here insightsList is a copy of the list delivered by the LiveData. It is
                    // read by the grouping loop before it is cleared and refilled in display order.
                    insightsList = new ArrayList<>(insights);

                    List<Insight> stickInsights = new ArrayList<>();
                    List<Insight> morningInsights = new ArrayList<>();
                    List<Insight> eveningInsights = new ArrayList<>();
                    List<Insight> routineInsights = new ArrayList<>();
                    List<Insight> generalInsights = new ArrayList<>();
                    List<Insight> recommendedProductInsights = new ArrayList<>();
                    List<Insight> recommendedRoutineInsights = new ArrayList<>();


                    for (Insight insight: insightsList) {
                        switch (insight.genre) {
                            case "sticky":
                                stickInsights.add(insight);
                                break;
                            case "morning_log":
                                morningInsights.add(insight);
                                break;
                            case "evening_log":
                                eveningInsights.add(insight);
                                break;
                            case "routine_log":
                                routineInsights.add(insight);
                                break;
                            case "general":
                                generalInsights.add(insight);
                                break;
                            case "recommended_products":
                                recommendedProductInsights.add(insight);
                                break;
                            case "recommended_routine":
                                recommendedRoutineInsights.add(insight);
                                break;

                        }
                    }
                    // Emptied only after every insight is sorted into a group, since the loop
                    // above reads from it.
                    insightsList.clear();

                    Collections.sort(morningInsights);
                    Collections.sort(eveningInsights);
                    Collections.sort(routineInsights);
                    Collections.sort(generalInsights);
                    Collections.sort(recommendedProductInsights);
                    Collections.sort(recommendedRoutineInsights);
                    Collections.sort(stickInsights);

                    if (isTodayMorningLogDone) {
                        insightsList.addAll(morningInsights);
                    }
                    if (isTodayEveningLogDone) {
                        insightsList.addAll(eveningInsights);
                    }
                    if (isTodayRoutineLogDone) {
                        insightsList.addAll(routineInsights);
                    }

                    insightsList.addAll(generalInsights);
                    insightsList.addAll(recommendedProductInsights);
                    insightsList.addAll(recommendedRoutineInsights);
                    insightsList.addAll(stickInsights);

                    // INSIGHTS now refers to the same list object as insightsList.
                    INSIGHTS = insightsList;
                    updateInsightsUI();
                }
            }
        });
    }

    /**
     * Observes the routines scheduled on the given day; every emission replaces the previous
     * transform, stores the result in selectedDateRoutines and rebuilds the list for that day
     * rather than for selectedCalendarDay.
     */
    private void loadUserRoutinesLogsByDate(CalendarDay calendarDay) {
        DateTime selectedDateTime = GeneralHelpers.dateTimeFrom(calendarDay);
        Repositories.getInstance().routineRepository.getLiveDataUserRoutinesByDate(selectedDateTime).observe(getViewLifecycleOwner(), dbUserRoutines -> {
                if(routinesDBChangedDisposable != null) {
                    compositeDisposable.remove(routinesDBChangedDisposable);
                    routinesDBChangedDisposable = null;
                }

                routinesDBChangedDisposable =  Repositories.getInstance().routineRepository.transformToBasicRoutines(dbUserRoutines)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(selectedDateRoutines -> {
                                    DiaryCalendarFragment.this.selectedDateRoutines = selectedDateRoutines;
                                    updateLogsUI(calendarDay);
                                }
                                , e-> Log.e(TAG, e.getLocalizedMessage(), e));
                compositeDisposable.add(routinesDBChangedDisposable);
        });
    }

    /**
     * Writes one key per day of the range, both ends included. The start and end strings parse
     * back into the default zone, so the keys are local dates; a range from the 1st at 00:00 to
     * the 31st at 23:59:59.999 gives daysBetween 30 and 31 keys. An empty or null new map sets
     * every day in range to null, clearing old values; keys outside the range stay untouched.
     */
    private void updateMapDataInTimeRange(HashMap mapToBeUpdated, HashMap newDataMapPerDay, String startTimeInUTC, String endTimeInUTC) {
        DateTime startDateTime = new DateTime(startTimeInUTC);
        DateTime endDateTime = new DateTime(endTimeInUTC);
        int days = Days.daysBetween(startDateTime, endDateTime).getDays();

        for(int index = 0; index <= days; index++) {
            DateTime targetDateTime = startDateTime.plusDays(index);
            String targetDateString = targetDateTime.toString("yyyy-MM-dd");

            if(newDataMapPerDay != null && newDataMapPerDay.size() > 0) {
                mapToBeUpdated.put(targetDateString, newDataMapPerDay.get(targetDateString));
            } else {
                mapToBeUpdated.put(targetDateString, null);
            }
        }
    }

    /**
     * Prepares the main list, hooks the layout callback, sets up the month throttle and finally
     * selects the current selectedCalendarDay. The adapter has to exist before that last step,
     * because onCalendarDateSelected rebuilds the list.
     */
    private void setupUI() {
        // Create the adapter and set it
        adapter = new FlexibleAdapter<AbstractFlexibleItem>(null);


        // Routes taps on items of the main list: logs open their records, tasks open a logging
        // flow for the selected day, and product summaries open the stash or wishlist list.
        // Returning true reports the click as handled to the adapter.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            AbstractFlexibleItem item = adapter.getItem(position);
            if(item instanceof QuestionnaireLogItem) {
                Questionnaire questionnaire = ((QuestionnaireLogItem) item).getQuestionnaire();
                Navigator.showQuestionnaireScreen(getBaseActivity(), questionnaire.category, questionnaire, true);
            } else if(item instanceof RoutineLogItem) {
                Navigator.showRoutineScreen(getBaseActivity(), 0, false, true, ((RoutineLogItem) item).getUserRoutineLog());
            } else if (item instanceof SkinAnalysisLogItem) {
                int reportId = ((SkinAnalysisLogItem) item).getSkinAnalysisReport().id;
                Navigator.showSkinAnalysisReportScreen(getBaseActivity(), reportId);
            } else if (item instanceof DailyTaskItem || item instanceof DailyTaskBigItem) {
                if (selectedCalendarDay == null) {
                    return true;
                }

                DateTime currentDate = DateTime.now();
                DateTime targetDateTime = GeneralHelpers.dateTimeFrom(selectedCalendarDay);
                boolean isToday = GeneralHelpers.isSameDay(currentDate, targetDateTime);

                if (item instanceof DailyTaskItem) {
                    DailyTaskItem dailyTaskItem = (DailyTaskItem) item;
                    TodayFragment.DailyTask dailyTask = dailyTaskItem.getTask();
                    // The selected day gets the current time of day, so a backlog on a past day at
                    // 14:32 now is stamped with that day at 14:32.
                    targetDateTime = targetDateTime.withTime(currentDate.getHourOfDay(), currentDate.getMinuteOfHour(), currentDate.getSecondOfMinute(), currentDate.getMillisOfSecond());
                    String targetDateStartTimeInUTCString = targetDateTime.withZone(DateTimeZone.UTC).toString();

                    switch (dailyTask) {
                        case SKIN_LOG: {
                            QuestionnaireCategory category = QuestionnaireCategory.SKINLOG;
                            // Past-day morning logs are backdated to 09:00 and evening logs,
                            // further down, to 21:00; a null time for today lets the questionnaire
                            // screen use its own timing.
                            DateTime questionnaireTargetTime = targetDateTime.withTime(9, 0, 0, 0);
                            if (category != null) {
                                if (isToday) {
                                    Navigator.showBackLoggingQuestionnaireScreen(getBaseActivity(), category, null);
                                } else {
                                    String categoryTimeUTCString = questionnaireTargetTime.withZone(DateTimeZone.UTC).toString();
                                    Navigator.showBackLoggingQuestionnaireScreen(getBaseActivity(), category, categoryTimeUTCString);
                                }
                            }
                        }
                        break;
                        case LIFESTYLE_LOG: {
                            QuestionnaireCategory category = QuestionnaireCategory.LIFESTYLELOG;
                            DateTime questionnaireTargetTime = targetDateTime.withTime(21, 0, 0, 0);
                            if (category != null) {
                                if (isToday) {
                                    Navigator.showBackLoggingQuestionnaireScreen(getBaseActivity(), category, null);
                                } else {
                                    String categoryTimeUTCString = questionnaireTargetTime.withZone(DateTimeZone.UTC).toString();
                                    Navigator.showBackLoggingQuestionnaireScreen(getBaseActivity(), category, categoryTimeUTCString);
                                }
                            }
                        }
                        break;

                        case SELFIE_LOG: {
                            if (isToday) {
                                Navigator.showBackloggingSelfieLogScreen(getBaseActivity(), null);
                            } else {
                                Navigator.showBackloggingSelfieLogScreen(getBaseActivity(), targetDateStartTimeInUTCString);
                            }
                        }
                        break;

                        case SKIN_HEALTH:
                            Navigator.showSkinAnalysisCameraScreen(getBaseActivity());
                            break;

                        case MORNING_ROUTINE:
                        case NIGHT_ROUTINE:
                        case GENERIC_ROUTINE:
                        case ANYTIME_ROUTINE: {
                            UserRoutine userRoutine = dailyTaskItem.getUserRoutine();
                            // A routine without an id gets a name built from its time of day
                            // before the routine editor opens; other times of day keep their name.
                            // A routine with an id goes to backlogging, dated only for a past day.
                            if (userRoutine.id == null) {
                                // an empty routine

                                switch (userRoutine.timeOfDay) {
                                    case MORNING:
                                        userRoutine.name = getString(R.string.morning_routine) + " " + getString(R.string.routine_template_short_title);
                                        break;
                                    case NIGHT:
                                        userRoutine.name = getString(R.string.night_routine) + " " + getString(R.string.routine_template_short_title);
                                        break;
                                }
                                Navigator.showRoutineScreen(getBaseActivity(), userRoutine);
                            } else {
                                // backlogging the user-routine
                                if (isToday) {
                                    Navigator.showBackloggingRoutineScreen(getBaseActivity(), userRoutine.id, null);
                                } else {
                                    Navigator.showBackloggingRoutineScreen(getBaseActivity(), userRoutine.id, targetDateStartTimeInUTCString);
                                }
                            }
                        }
                        break;
                    }
                }
            } else if (item instanceof ProductsAddedLogItem) {
                Navigator.showProductsListScreen(getBaseActivity(), ProductsListActivity.ListItemType.STASH);
            } else if(item instanceof ProductsWishlistedLogItem) {
                Navigator.showProductsListScreen(getBaseActivity(), ProductsListActivity.ListItemType.WISHLIST);
            }
            return true;
        });

        rvList.setAdapter(adapter);
        // Headers are shown at start-up and stay pinned at the top while the list scrolls.
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true);

        // The cast needs the layout to declare this custom layout manager on the list; it is what
        // calls onChildrenLayoutCompleted.
        LayoutAwareLinearLayoutManager layoutManager = (LayoutAwareLinearLayoutManager) rvList.getLayoutManager();
        layoutManager.setListener(this);

        monthChangedSubject = PublishSubject.create();

        // throttleLast emits only the last month change in each 300 ms window, so swiping through
        // several months quickly reloads the data once for the month that was reached.
        compositeDisposable.add(monthChangedSubject
                .subscribeOn(Schedulers.io())
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                        loadDataByCurrentCalendarDateIfNeeded();
                    }
                    , e-> Log.e(TAG, e.getLocalizedMessage(), e)));

        // updateLogsUI returns at once while the fragment is not resumed, so during view creation
        // this mainly starts the day's routine observation and sets the visibility of the cards.
        selectCalendarDate(selectedCalendarDay);
    }

    /**
     * Order matters: the field is set before the rebuild and the routine observation that read it,
     * and isTodaySelected is recomputed before updateSkinGoalLayout and
     * updateViewStateForOldDates, which depend on it.
     */
    private void onCalendarDateSelected(CalendarDay selectedCalendarDate) {
        selectedCalendarDay = selectedCalendarDate;
        updateLogsUI(selectedCalendarDate);
        loadUserRoutinesLogsByDate(selectedCalendarDate);
        DateTime currentDate = DateTime.now().withTimeAtStartOfDay();
        isTodaySelected = GeneralHelpers.isSameDay(GeneralHelpers.dateTimeFrom(selectedCalendarDay), currentDate);
        updateSkinGoalLayout();
        updateViewStateForOldDates();
    }

    /**
     * A day gets a dot when any of the six maps has a non-empty list for it; hasFoundLog stops the
     * later checks once one is found. A day with only a wishlist entry still gets a dot after the
     * five earlier maps come up empty. A new set is built each time and published through the
     * static LiveData.
     */
    private void updateEventDots(String startTimeInUTC, String endTimeInUTC) {

        DateTime startDateTime = new DateTime(startTimeInUTC);
        DateTime endDateTime = new DateTime(endTimeInUTC);
        int days = Days.daysBetween(startDateTime, endDateTime).getDays();

        eventDates = new HashSet<>();
        for(int index = 0; index <= days; index++) {
            DateTime targetDateTime = startDateTime.plusDays(index);
            String targetDateString = targetDateTime.toString("yyyy-MM-dd");

            boolean hasFoundLog = false;
            if(questionnairesMap != null && questionnairesMap.size() > 0) {
                List<Questionnaire> questionnaires = questionnairesMap.get(targetDateString);
                if(questionnaires != null && questionnaires.size() > 0) {
                    eventDates.add(GeneralHelpers.calendarDayFromString(targetDateString));
                    hasFoundLog = true;
                }
            }

            if(!hasFoundLog && selfieLogsMap != null && selfieLogsMap.size() > 0) {
                List<SelfieLog> selfieLogs = selfieLogsMap.get(targetDateString);
                if(selfieLogs != null && selfieLogs.size() > 0) {
                    eventDates.add(GeneralHelpers.calendarDayFromString(targetDateString));
                    hasFoundLog = true;
                }
            }

            if(!hasFoundLog && routineLogsMap != null && routineLogsMap.size() > 0) {
                List<UserRoutineLog> userRoutineLogs = routineLogsMap.get(targetDateString);
                if(userRoutineLogs != null && userRoutineLogs.size() > 0) {
                    eventDates.add(GeneralHelpers.calendarDayFromString(targetDateString));
                    hasFoundLog = true;
                }
            }

            if(!hasFoundLog && skinAnalysisLogsMap != null && skinAnalysisLogsMap.size() > 0) {
                List<SkinAnalysisReport> reports = skinAnalysisLogsMap.get(targetDateString);
                if(reports != null && reports.size() > 0) {
                    eventDates.add(GeneralHelpers.calendarDayFromString(targetDateString));
                    hasFoundLog = true;
                }
            }

            if(!hasFoundLog && stashProductsMap != null && stashProductsMap.size() > 0) {
                List<UserStashProduct> products = stashProductsMap.get(targetDateString);
                if(products != null && products.size() > 0) {
                    eventDates.add(GeneralHelpers.calendarDayFromString(targetDateString));
                    hasFoundLog = true;
                }
            }

            if(!hasFoundLog && wishlistProductsMap != null && wishlistProductsMap.size() > 0) {
                List<UserWishlistProduct> products = wishlistProductsMap.get(targetDateString);
                if(products != null && products.size() > 0) {
                    eventDates.add(GeneralHelpers.calendarDayFromString(targetDateString));
                    hasFoundLog = true;
                }
            }
        }
        refreshEventDatesLiveData.setValue(eventDates);
    }

    private void showUnlockUI() {
        // hide non-user related items
        onboardChecklistContainer.setVisibility(View.GONE);
        dailyTasksHeaderView.setVisibility(View.GONE);

        adapter.clear();
        // create empty guide item
        EmptyGuideItem emptyGuideItem = new EmptyGuideItem(null,
                R.drawable.ic_lock,
                getString(R.string.free_tier_access_data_title, 7),
                getString(R.string.free_tier_access_data_description),
                R.string.unlock_troveskin,
                v-> {
                    Navigator.showSubscriptionScreen(getBaseActivity());
                });
        emptyGuideItem.setShowCTAInner(true);

        adapter.addItem(emptyGuideItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Skipped unless the fragment is resumed, so data arriving while paused does not rebuild a
     * hidden list. The result is the task grid first, followed by every log of the day from the
     * six maps, sorted newest first.
     */
    private void updateLogsUI(CalendarDay calendarDate) {
        if(!isResumed()) {
            return;
        }
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        DateTime targetDateTime = GeneralHelpers.dateTimeFrom(calendarDate);
        boolean isToday = GeneralHelpers.isSameDay(targetDateTime, today);

        adapter.clear();
        List<AbstractFlexibleItem> headerItems = new ArrayList<>();
        List<AbstractFlexibleItem> yourActivitiesItems = new ArrayList<>();
        List<AbstractFlexibleItem> outputList = new ArrayList<>();

        // start create todays logs list

        // header: today's logs
        TextHeaderItem yourActivitiesHeader = new TextHeaderItem(getString(R.string.today_your_activities));
        yourActivitiesHeader.setTextStyleResId(R.style.UI_Text_Heading1);


        // 1. add questionnaire logs
        boolean hasMorningLog = false;
        boolean hasEveningLog = false;
        boolean hasSelfiePhoto = false;
        Questionnaire morningQuestionnaireLatest = null;
        Questionnaire eveningQuestionnaireLatest = null;
        // getDate() yields the ISO "yyyy-MM-dd" form, the same format as the map keys.
        String calendarDateString = calendarDate.getDate().toString();
        List<AbstractFlexibleItem> questionnaireLogItems = getQuestionnaireLogItems(yourActivitiesHeader, calendarDateString);
        if(questionnaireLogItems != null && questionnaireLogItems.size() > 0) {
            for (AbstractFlexibleItem item: questionnaireLogItems) {
                QuestionnaireLogItem questionnaireLogItem = (QuestionnaireLogItem) item;
                // With several answers of one category on the day, the last one in the map's list
                // order becomes the "latest" passed to the task.
                if(questionnaireLogItem.getQuestionnaire().category == QuestionnaireCategory.SKINLOG) {
                    hasMorningLog = true;
                    morningQuestionnaireLatest = questionnaireLogItem.getQuestionnaire();
                }
                if(questionnaireLogItem.getQuestionnaire().category == QuestionnaireCategory.LIFESTYLELOG) {
                    hasEveningLog = true;
                    eveningQuestionnaireLatest = questionnaireLogItem.getQuestionnaire();
                }
            }
            yourActivitiesItems.addAll(questionnaireLogItems);
        }

        // 2. add selfie log photos
        List<AbstractFlexibleItem> selfieLogItems = getSelfieLogItems(yourActivitiesHeader, calendarDateString);
        if(selfieLogItems != null && selfieLogItems.size() > 0) {
            hasSelfiePhoto = true;
            yourActivitiesItems.addAll(selfieLogItems);
        }

        // 3. add user routine logs
        List<AbstractFlexibleItem> routineLogItems = getRoutineLogItems(yourActivitiesHeader, calendarDateString);
        if(routineLogItems != null && routineLogItems.size() > 0) {
            yourActivitiesItems.addAll(routineLogItems);
        }

        // 4. add sha logs
        List<AbstractFlexibleItem> shaLogItems;
        SkinAnalysisReport targetInProgressSkinAnalyzingReport = null;
        processingSkinAnalysisItem = null;
        Pair<SkinAnalysisPhotoUploadingState, Integer> skinAnalysisPhotoUploadingState = TroveApp.getInstance().getSkinAnalysisPhotoUploadingProgressLiveData().getValue();
        boolean hasSHALogOfDate = false;
        // && binds tighter than ||, so the processing item appears on today when the upload state
        // is set and not IDLE, or when today's first report is in progress. In that case the
        // stored skin analysis items of today are not listed and no report reaches the task.
        if(isToday && (skinAnalysisPhotoUploadingState != null && skinAnalysisPhotoUploadingState.first != SkinAnalysisPhotoUploadingState.IDLE || latestInProgressSHAReportToday != null)) {
            processingSkinAnalysisItem = new ProcessingSkinAnalysisItem(yourActivitiesHeader);
            processingSkinAnalysisItem.setUploadingSHAPhotoAt(TroveApp.getInstance().getUploadingSHAPhotoAt());
            processingSkinAnalysisItem.setSkinAnalysisUploadingState(skinAnalysisPhotoUploadingState);
            processingSkinAnalysisItem.setInProgressReport(latestInProgressSHAReportToday);
            yourActivitiesItems.add(processingSkinAnalysisItem);
            hasSHALogOfDate = true;
        }else {
            shaLogItems = getSkinAnalysisLogItems(yourActivitiesHeader, calendarDateString);
            if(shaLogItems != null && shaLogItems.size() > 0) {
                hasSHALogOfDate = true;
                // The first report of the day's list is the one the skin analysis task will open.
                targetInProgressSkinAnalyzingReport = ((SkinAnalysisLogItem) shaLogItems.get(0)).getSkinAnalysisReport();
                yourActivitiesItems.addAll(shaLogItems);
            }
        }

        // 5. add product usages
        List<AbstractFlexibleItem> productsAddedLogItems = getStashProductItems(yourActivitiesHeader, calendarDateString);
        if(productsAddedLogItems != null && productsAddedLogItems.size() > 0) {
            yourActivitiesItems.addAll(productsAddedLogItems);
        }

        // 6. add product wishlisted
        List<AbstractFlexibleItem> productsWishlistedLogItems = getWishlistProductItems(yourActivitiesHeader, calendarDateString);
        if(productsWishlistedLogItems != null && productsWishlistedLogItems.size() > 0) {
            yourActivitiesItems.addAll(productsWishlistedLogItems);
        }

        // sort all logs by creation time
        if(yourActivitiesItems.size() > 0) {
            // Every listed item must implement ILogItem for the cast; negating compareTo puts the
            // newest creation time first.
            Collections.sort(yourActivitiesItems, new Comparator<AbstractFlexibleItem>() {
                @Override
                public int compare(AbstractFlexibleItem o1, AbstractFlexibleItem o2) {
                    ILogItem logItem1 = (ILogItem) o1;
                    ILogItem logItem2 = (ILogItem) o2;

                    String creationTime1 = logItem1.getCreationTime();
                    String creationTime2 = logItem2.getCreationTime();

                    return -new DateTime(creationTime1).compareTo(new DateTime(creationTime2));
                }
            });
        }

        // start - section 2: create tasks
        List<AbstractFlexibleItem> taskItems = getAllDailyTaskItems(null, hasSHALogOfDate, hasMorningLog, hasEveningLog,
                hasSelfiePhoto, routineLogItems, isToday, morningQuestionnaireLatest, eveningQuestionnaireLatest, targetInProgressSkinAnalyzingReport);
        // Tasks come from getAllDailyTaskItems, which also refreshes dailyTaskCompletedCount and
        // the bottom-sheet entries used just below.
        if(taskItems.size() > 0) {
            outputList.addAll(taskItems);
        }
        // More than six tasks make the grid expandable; four fixed tasks on today plus three
        // routines give seven, so the grid can expand.
        isDailyTaskGridCanExpand = outputList.size() > 6;
        dailyTaskListItem = new DailyTaskListItem(null, outputList, outputList.size() > 6, isGridExpanded, new DailyTaskContainerClickListener(){

            @Override
            public void onInnerAdapterClick(View view, int childItemPosition, FlexibleAdapter childAdapter) {
                AbstractFlexibleItem item = (AbstractFlexibleItem) childAdapter.getItem(childItemPosition);
                onDailyTaskItemClick(item);
            }

            @Override
            public void onListExpanded(Boolean isGridExpanded) {
                DiaryCalendarFragment.this.isGridExpanded = isGridExpanded;
            }
        });

        dailyTasksHeaderView.setVisibility(View.VISIBLE);
        // Shows completed against total, for example 3 of 7, using the count set by
        // getAllDailyTaskItems in this same rebuild.
        tvSelectedDate.setText(getString(R.string.home_number_of_tasks_completed, dailyTaskCompletedCount, outputList.size()));
        // The "uncompleted" header is shown only for a past or future day that still has open
        // tasks.
        if(isToday || (dailyTaskCompletedCount == outputList.size())) {
            dailyTasksUncompletedHeaderView.setVisibility(View.GONE);
        } else {
            dailyTasksUncompletedHeaderView.setVisibility(View.VISIBLE);
        }

        headerItems.add(dailyTaskListItem);

        // area 2: today activities
        headerItems.addAll(yourActivitiesItems);
        // Only the grid and the activity items are added; the activity items carry
        // yourActivitiesHeader, which the adapter can show from its items.
        adapter.addItems(0, headerItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles taps from the task grid and from the bottom sheet. Unlike the list click handler, a
     * completed task opens the record it produced: the report, the routine log or the
     * questionnaire for editing.
     */
    private void onDailyTaskItemClick(AbstractFlexibleItem item) {
        if (item instanceof DailyTaskItem) {
            if (selectedCalendarDay == null) {
                return;
            }

            DateTime currentDate = DateTime.now();
            DateTime targetDateTime = GeneralHelpers.dateTimeFrom(selectedCalendarDay);
            boolean isToday = GeneralHelpers.isSameDay(currentDate, targetDateTime);

            if (item instanceof DailyTaskItem) {
                DailyTaskItem dailyTaskItem = (DailyTaskItem) item;
                TodayFragment.DailyTask dailyTask = dailyTaskItem.getTask();
                targetDateTime = targetDateTime.withTime(currentDate.getHourOfDay(), currentDate.getMinuteOfHour(), currentDate.getSecondOfMinute(), currentDate.getMillisOfSecond());
                String targetDateStartTimeInUTCString = targetDateTime.withZone(DateTimeZone.UTC).toString();

                switch (dailyTask) {
                    case SELFIE_LOG: {
                        if (isToday) {
                            Navigator.showBackloggingSelfieLogScreen(getBaseActivity(), null);
                        } else {
                            Navigator.showBackloggingSelfieLogScreen(getBaseActivity(), targetDateStartTimeInUTCString);
                        }
                    }
                    break;

                    case SKIN_HEALTH:
                        // A completed task with a report opens that report; a completed task
                        // without one shows a progress toast, which is the case on today while the
                        // processing item is shown.
                        if (dailyTaskItem.isCompleted()) {
                            //navigate to report
                            if (dailyTaskItem.getSkinAnalysisReport() != null) {
                                int reportId = dailyTaskItem.getSkinAnalysisReport().id;
                                Navigator.showSkinAnalysisReportScreen(getBaseActivity(), reportId);
                            } else {
                                Toast.makeText(getContext(), "Skin Health Analysis in progress...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Navigator.showSkinAnalysisCameraScreen(getBaseActivity());
                        }
                        break;

                    case MORNING_ROUTINE:
                    case NIGHT_ROUTINE:
                    case GENERIC_ROUTINE:
                    case ANYTIME_ROUTINE: {
                        if (dailyTaskItem.isCompleted()) {
                            // A completed routine task opens its routine log in the routine
                            // screen.
                            Navigator.showRoutineScreen(getBaseActivity(), 0, false, true, dailyTaskItem.getRoutineLog());
                        } else {
                            UserRoutine userRoutine = dailyTaskItem.getUserRoutine();
                            if (userRoutine.id == null) {
                                // an empty routine
                                switch (userRoutine.timeOfDay) {
                                    case MORNING:
                                        userRoutine.name = getString(R.string.morning_routine) + " " + getString(R.string.routine_template_short_title);
                                        break;
                                    case NIGHT:
                                        userRoutine.name = getString(R.string.night_routine) + " " + getString(R.string.routine_template_short_title);
                                        break;
                                }
                                Navigator.showRoutineScreen(getBaseActivity(), userRoutine);
                            } else {
                                // backlogging the user-routine
                                if (isToday) {
                                    Navigator.showBackloggingRoutineScreen(getBaseActivity(), userRoutine.id, null);
                                } else {
                                    Navigator.showBackloggingRoutineScreen(getBaseActivity(), userRoutine.id, targetDateStartTimeInUTCString);
                                }
                            }
                        }
                    }
                    break;

                    case SKIN_LOG: {
                        QuestionnaireCategory category = QuestionnaireCategory.SKINLOG;
                        DateTime questionnaireTargetTime = targetDateTime.withTime(9, 0, 0, 0);
                        if (dailyTaskItem.isCompleted()) {
                            // check for SKIN_LOG questionnaire edit
                            Questionnaire questionnaire = dailyTaskItem.getQuestionnaire();
                            Navigator.showQuestionnaireScreen(getBaseActivity(), questionnaire.category, questionnaire, true);
                        } else {
                            if (category != null) {
                                if (isToday) {
                                    Navigator.showBackLoggingQuestionnaireScreen(getBaseActivity(), category, null);
                                } else {
                                    String categoryTimeUTCString = questionnaireTargetTime.withZone(DateTimeZone.UTC).toString();
                                    Navigator.showBackLoggingQuestionnaireScreen(getBaseActivity(), category, categoryTimeUTCString);
                                }
                            }
                        }
                    }
                    break;
                    case LIFESTYLE_LOG: {
                        QuestionnaireCategory category = QuestionnaireCategory.LIFESTYLELOG;
                        DateTime questionnaireTargetTime = targetDateTime.withTime(21, 0, 0, 0);
                        if (dailyTaskItem.isCompleted()) {
                            // check for LIFESTYLE_LOG questionnaire edit
                            Questionnaire questionnaire = dailyTaskItem.getQuestionnaire();
                            Navigator.showQuestionnaireScreen(getBaseActivity(), questionnaire.category, questionnaire, true);
                        } else {
                            if (category != null) {
                                if (isToday) {
                                    Navigator.showBackLoggingQuestionnaireScreen(getBaseActivity(), category, null);
                                } else {
                                    String categoryTimeUTCString = questionnaireTargetTime.withZone(DateTimeZone.UTC).toString();
                                    Navigator.showBackLoggingQuestionnaireScreen(getBaseActivity(), category, categoryTimeUTCString);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Offers a morning and a night template task only when no routine of that time of day exists
     * and the matching preference does not say one was created. Both templates go to the
     * uncompleted tasks.
     */
    private List<AbstractFlexibleItem> checkAndCreateTemplateRoutinesIfNeeded(TextHeaderItem uncompletedHeaderItem) {
        List<AbstractFlexibleItem> freshRoutineItems = new ArrayList<>();
        boolean morningRoutineExisted = false, nightRoutineExisted = false;


        if(allRoutines != null && allRoutines.size() > 0) {
            for (UserRoutine userRoutine: allRoutines) {
                switch (userRoutine.timeOfDay) {
                    case MORNING:
                        morningRoutineExisted = true;
                        break;
                    case NIGHT:
                        nightRoutineExisted = true;
                        break;
                }
            }
        }

        if(!morningRoutineExisted) {
            if (!PrefHelpers.isMorningRoutineExisted()) {
                freshRoutineItems.add(createTemplateRoutineItem(null, TimeOfDay.MORNING));
            }
        }

        if(!nightRoutineExisted) {
            if (!PrefHelpers.isNightRoutineExisted()) {
                freshRoutineItems.add(createTemplateRoutineItem(null, TimeOfDay.NIGHT));
            }
        }

        return freshRoutineItems;
    }

    /**
     * Builds a template routine for the given time of day and wraps it as a generic routine task
     * carrying that routine; its title is the template's name.
     */
    private DailyTaskItem createTemplateRoutineItem(AbstractHeaderItem headerItem, TimeOfDay timeOfDay) {
        UserRoutine templateRoutine = UserRoutine.createTemplate(getContext(), timeOfDay);
        String templateRoutineTitle = templateRoutine.name;
        GeneralHelpers.getTimeOfDay(templateRoutine.alarm.triggerTime);
        GeneralHelpers.getDaysOfWeek(getContext(), templateRoutine.activeDaysOfWeek);

        templateRoutine.timeOfDay.getBgDrawableResId();
        templateRoutine.timeOfDay.getBlurCircleResId();
        templateRoutine.timeOfDay.getImageResId();

        DailyTaskItem templateDailyTask = new DailyTaskItem(headerItem, templateRoutineTitle, DailyTask.GENERIC_ROUTINE);
        templateDailyTask.setUserRoutine(templateRoutine);
        return templateDailyTask;
    }

    /**
     * Builds the tasks of one day and refills the bottom-sheet entries. Fixed tasks are the
     * morning log, the evening log, skin analysis on today only, and the selfie; then come the
     * day's routines sorted by time of day, and any templates. The result lists open tasks before
     * completed ones, and dailyTaskCompletedCount ends equal to the completed count.
     */
    private List<AbstractFlexibleItem> getAllDailyTaskItems(TextHeaderItem uncompletedHeaderItem, boolean hasSHALogOfDate, boolean hasMorningLogOfDate, boolean hasEveningLogOfDate, boolean hasSelfiePhotoOfDate, List<AbstractFlexibleItem> routineLogsOfDate, boolean isToday, Questionnaire morningQuestionnaireLatest, Questionnaire eveningQuestionnaireLatest, SkinAnalysisReport targetInProgressSkinAnalyzingReport) {
        List<AbstractFlexibleItem> outputItems = new ArrayList<>();
        List<AbstractFlexibleItem> uncompletedItems = new ArrayList<>();
        List<AbstractFlexibleItem> completedItems = new ArrayList<>();
        dailyTaskCompletedCount = 0;
        dailyTaskItemsForBottomSheet.clear();
        // morning logs
        String titleMorningLog = getString(DailyTask.SKIN_LOG.getTitleResId());
        // Each task starts open and is moved to the completed list only when its matching log
        // exists on the day.
        DailyTaskItem morningLogDailyTask = new DailyTaskItem(null, titleMorningLog, DailyTask.SKIN_LOG);

        if(hasMorningLogOfDate) {
            if(morningQuestionnaireLatest != null) {
                morningLogDailyTask.setQuestionnaire(morningQuestionnaireLatest);
            }
            morningLogDailyTask.setCompleted(true);
            completedItems.add(morningLogDailyTask);
            dailyTaskCompletedCount++;
        } else {
            uncompletedItems.add(morningLogDailyTask);
        }
        dailyTaskItemsForBottomSheet.add(morningLogDailyTask.toDailyTaskItemSmall());

        // evening logs
        String titleEveningLog = getString(DailyTask.LIFESTYLE_LOG.getTitleResId());
        DailyTaskItem eveningLogDailyTask = new DailyTaskItem(null, titleEveningLog, DailyTask.LIFESTYLE_LOG);

        if(hasEveningLogOfDate) {
            if(eveningQuestionnaireLatest != null) {
                eveningLogDailyTask.setQuestionnaire(eveningQuestionnaireLatest);
            }
            eveningLogDailyTask.setCompleted(true);
            completedItems.add(eveningLogDailyTask);
            dailyTaskCompletedCount++;
        } else {
            uncompletedItems.add(eveningLogDailyTask);
        }
        dailyTaskItemsForBottomSheet.add(eveningLogDailyTask.toDailyTaskItemSmall());

        // SHA Task
        DailyTaskItem shaLogTask = new DailyTaskItem(null, getString(DailyTask.SKIN_HEALTH.getTitleResId()), DailyTask.SKIN_HEALTH);
        // Past days have no skin analysis task in the grid, so a past day with two routines has
        // five tasks.
        if(isToday) {
            if(hasSHALogOfDate) {
                if(targetInProgressSkinAnalyzingReport != null) {
                    shaLogTask.setSkinAnalysisReport(targetInProgressSkinAnalyzingReport);
                }
                shaLogTask.setCompleted(true);
                completedItems.add(shaLogTask);
                dailyTaskCompletedCount++;
            } else {
                uncompletedItems.add(shaLogTask);
            }
        }
        // The bottom sheet still gets a skin analysis entry on every day, even though the grid
        // shows it only for today.
        dailyTaskItemsForBottomSheet.add(shaLogTask.toDailyTaskItemSmall());

        // selfie log
        String titleSelfieLog = getString(DailyTask.SELFIE_LOG.getTitleResId());
        DailyTaskItem selfieLogDailyTask = new DailyTaskItem(null, titleSelfieLog, DailyTask.SELFIE_LOG);
        if(hasSelfiePhotoOfDate) {
            selfieLogDailyTask.setCompleted(true);
            completedItems.add(selfieLogDailyTask);
            dailyTaskCompletedCount++;
        } else {
            uncompletedItems.add(selfieLogDailyTask);
        }
        dailyTaskItemsForBottomSheet.add(selfieLogDailyTask.toDailyTaskItemSmall());

        // routines of the selected date
        if(selectedDateRoutines != null && selectedDateRoutines.size() > 0) {
            // Sorts by the enum position of timeOfDay, so routines follow the declaration order of
            // TimeOfDay.
            Collections.sort(selectedDateRoutines, (o1, o2) -> {
                if (o1.timeOfDay.ordinal() < o2.timeOfDay.ordinal()) {
                   return -1;
                } else if (o1.timeOfDay.ordinal() > o2.timeOfDay.ordinal()) {
                   return 1;
                }
                return 0;
            });

            DailyTaskBottomSheetItem morningRoutineBS = null, nightRoutineBS = null, anytimeRoutineBS = null;
            for (UserRoutine userRoutine: selectedDateRoutines) {
                UserRoutineLog routineLog = null;
                boolean hasRoutineLog = false;
                // A routine counts as done when a routine log of the day points to a routine with
                // the same id.
                if(routineLogsOfDate != null && routineLogsOfDate.size() > 0) {
                    for (AbstractFlexibleItem routineLogItem: routineLogsOfDate) {
                        RoutineLogItem logItem = (RoutineLogItem) routineLogItem;
                        routineLog = logItem.getUserRoutineLog();
                        if(routineLog != null) {
                            if(routineLog.skinCareRoutine != null) {
                                if(routineLog.skinCareRoutine.id.equals(userRoutine.id)) {
                                    hasRoutineLog = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                String routineTitle = String.format("%s %s", getContext().getString(R.string.text_do), userRoutine.name);
                DailyTaskItem routineDailyTask = new DailyTaskItem(null, routineTitle, DailyTask.GENERIC_ROUTINE);
                routineDailyTask.setUserRoutine(userRoutine);

                if(routineLog != null) {
                    routineDailyTask.setRoutineLog(routineLog);
                }

                if(hasRoutineLog) {
                    // A done routine on today also sets the flag that lets routine insights appear
                    // in the carousel.
                    if(isToday)  isTodayRoutineLogDone = true;
                    routineDailyTask.setCompleted(true);
                    completedItems.add(routineDailyTask);
                    dailyTaskCompletedCount++;
                } else {
                    uncompletedItems.add(routineDailyTask);
                }
                // The bottom sheet gets at most three routine entries: the first morning one, the
                // first night one, and one more slot taken by the first routine that filled
                // neither. With two morning routines, the second takes that extra slot.
                if (userRoutine.timeOfDay == TimeOfDay.MORNING && morningRoutineBS == null) {
                    morningRoutineBS = routineDailyTask.toDailyTaskItemSmall();
                } else if (userRoutine.timeOfDay == TimeOfDay.NIGHT && nightRoutineBS == null) {
                    nightRoutineBS = routineDailyTask.toDailyTaskItemSmall();
                } else if (anytimeRoutineBS == null) {
                    anytimeRoutineBS = routineDailyTask.toDailyTaskItemSmall();
                }
            }

            if (morningRoutineBS != null) {
                dailyTaskItemsForBottomSheet.add(morningRoutineBS);
            }
            if (nightRoutineBS != null) {
                dailyTaskItemsForBottomSheet.add(nightRoutineBS);
            }
            if (anytimeRoutineBS != null) {
                dailyTaskItemsForBottomSheet.add(anytimeRoutineBS);
            }
        }


        // The "more" entry is always last in the sheet; picking it reaches onMoreClick.
        DailyTaskBottomSheetItem more = new DailyTaskBottomSheetItem(null, getString(R.string.text_more), TodayFragment.DailyTask.MORE);
        dailyTaskItemsForBottomSheet.add(more);

        // check and create template routine items
        List<AbstractFlexibleItem> templateRoutineItems = checkAndCreateTemplateRoutinesIfNeeded(uncompletedHeaderItem);
        if(templateRoutineItems.size() > 0) {
            uncompletedItems.addAll(templateRoutineItems);
        }

        outputItems.addAll(uncompletedItems);
        outputItems.addAll(completedItems);
        return outputItems;
    }

    /**
     * Returns null when no questionnaire data is loaded at all, and an empty list when data exists
     * but not for this day; callers check both cases. The other log getters below follow the same
     * rule.
     */
    private List<AbstractFlexibleItem> getQuestionnaireLogItems(AbstractHeaderItem headerItem, String dateString) {
        List<AbstractFlexibleItem> items = null;
        if(questionnairesMap != null && questionnairesMap.size() > 0) {
            items = new ArrayList<>();
            List<Questionnaire> questionnaires = questionnairesMap.get(dateString);
            if(questionnaires != null && questionnaires.size() > 0) {
                for (Questionnaire questionnaire: questionnaires) {
                    QuestionnaireLogItem logItem = new QuestionnaireLogItem(headerItem, questionnaire);
                    items.add(logItem);
                }
            }
        }
        return items;
    }

    private List<AbstractFlexibleItem> getSelfieLogItems(AbstractHeaderItem headerItem, String dateString) {
        List<AbstractFlexibleItem> items = null;
        if(selfieLogsMap != null && selfieLogsMap.size() > 0) {
            items = new ArrayList<>();
            List<SelfieLog> selfieLogs = selfieLogsMap.get(dateString);
            if(selfieLogs != null && selfieLogs.size() > 0) {
                for (SelfieLog selfieLog: selfieLogs) {
                    SelfieLogItem logItem = new SelfieLogItem(headerItem, selfieLog);
                    // The fragment listens to each selfie item so photo and button taps reach the
                    // handlers below.
                    logItem.setListener(this);
                    items.add(logItem);
                }
            }
        }
        return items;
    }

    private List<AbstractFlexibleItem> getRoutineLogItems(AbstractHeaderItem headerItem, String dateString) {
        List<AbstractFlexibleItem> items = null;
        if(routineLogsMap != null && routineLogsMap.size() > 0) {
            items = new ArrayList<>();
            List<UserRoutineLog> userRoutineLogs = routineLogsMap.get(dateString);
            if(userRoutineLogs != null && userRoutineLogs.size() > 0) {
                for (UserRoutineLog routineLog: userRoutineLogs) {
                    RoutineLogItem logItem = new RoutineLogItem(headerItem, routineLog);
                    items.add(logItem);
                }
            }
        }
        return items;
    }

    private List<AbstractFlexibleItem> getSkinAnalysisLogItems(AbstractHeaderItem headerItem, String dateString) {
        List<AbstractFlexibleItem> items = null;
        if(skinAnalysisLogsMap != null && skinAnalysisLogsMap.size() > 0) {
            items = new ArrayList<>();
            List<SkinAnalysisReport> reports = skinAnalysisLogsMap.get(dateString);
            if(reports != null && reports.size() > 0) {
                for (SkinAnalysisReport report: reports) {
                    SkinAnalysisLogItem logItem = new SkinAnalysisLogItem(headerItem, report);
                    items.add(logItem);
                }
            }
        }
        return items;
    }

    private List<AbstractFlexibleItem> getStashProductItems(AbstractHeaderItem headerItem, String dateString) {
        List<AbstractFlexibleItem> items = null;
        if(stashProductsMap != null && stashProductsMap.size() > 0) {
            items = new ArrayList<>();
            List<UserStashProduct> userStashProducts = stashProductsMap.get(dateString);
            if(userStashProducts != null && userStashProducts.size() > 0) {
                // All stash products of the day are combined into one summary item rather than one
                // item per product.
                ProductsAddedLogItem productsAddedLogItem = new ProductsAddedLogItem(headerItem);
                productsAddedLogItem.setProducts(userStashProducts);
                productsAddedLogItem.setListener(this);
                items.add(productsAddedLogItem);
            }
        }
        return items;
    }

    private List<AbstractFlexibleItem> getWishlistProductItems(AbstractHeaderItem headerItem, String dateString) {
        List<AbstractFlexibleItem> items = null;
        if(wishlistProductsMap != null && wishlistProductsMap.size() > 0) {
            items = new ArrayList<>();
            List<UserWishlistProduct> userWishlistProducts = wishlistProductsMap.get(dateString);
            if(userWishlistProducts != null && userWishlistProducts.size() > 0) {
                // Like the stash summary, all wishlisted products of the day form a single item.
                ProductsWishlistedLogItem productsWishlistedLogItem = new ProductsWishlistedLogItem(headerItem);
                productsWishlistedLogItem.setProducts(userWishlistProducts);
                productsWishlistedLogItem.setListener(this);
                items.add(productsWishlistedLogItem);
            }
        }
        return items;
    }

    private void selectCalendarDate(CalendarDay selectedCalendarDate) {
        // Every day change from within the fragment passes through here to onCalendarDateSelected.
        onCalendarDateSelected(selectedCalendarDate);
    }

    @OnClick(R.id.diary_calendar_tvDailyReminders)
    public void onDailyRemindersClick() {
        // Opens the profile screen directly at its notifications section, where reminders are
        // managed.
        Navigator.showUserProfileScreen(getBaseActivity(), UserProfileActivity.ProfileSection.NOTIFICATIONS);
    }

    @OnClick(R.id.set_skin_goal_btn)
    public void onSetSkinGoalClick() {
        openSkinGoalQuizActivity();
    }

    @OnClick(R.id.skin_goal_change_cta)
    public void onSkinGoalChangeClick() {
        openSkinGoalQuizActivity();
    }

    @OnClick(R.id.onboard_success_btn)
    public void onBoardSuccessBtnDismissClick() {
        dismissOnBoardSuccessView();
    }

    @OnClick(R.id.onboard_success_close_iv)
    public void onBoardSuccessIvDismissClick() {
        dismissOnBoardSuccessView();
    }

    /**
     * Stores now as the expiry, so the next loadOnboardChecklistState finds the current time after
     * it and keeps the success card hidden.
     */
    private void dismissOnBoardSuccessView() {
        cardViewOnboardSuccess.setVisibility(View.GONE);
        // set expiry
        PrefHelpers.setOnboardingSuccessStateExpiry(DateTime.now().getMillis());
    }

    /**
     * Opens the skin-goals quiz as chips with the goal options, prefilled with the user's current
     * goals and "others" text when those exist; the result is submitted as skin goals.
     */
    private void openSkinGoalQuizActivity() {
        List<String> skinGoalsOptions = GeneralHelpers.getSkinGoalsOptions(getContext());
        QuizDataHolder holder = new QuizDataHolder(getString(R.string.skin_goals_question_title), getString(R.string.select_more_than_one),
                skinGoalsOptions, 2, QuizFragment.QuizItemType.CHIP, true);
        holder.othersHint = getString(R.string.skin_goals_hint);

        Pair<List<Integer>, String> pair = GeneralHelpers.getUserSkinGoalsAsInitialSelectedOptions();
        if(pair.first != null) {
            holder.initialSelectedOptions = pair.first;
        }
        if(pair.second != null) {
            holder.initialOthersText = pair.second;
        }

        Navigator.showQuizScreen(getActivity(), getString(R.string.text_save), Collections.singletonList(holder), QuizActivity.SubmissionType.SKIN_GOALS);
    }

    /**
     * Refreshes the onboarding task state first, then loads the checklist data; a failure also
     * loads it, so the checklist still renders.
     */
    private void initOnboardChecklist() {
        compositeDisposable.add(
                GeneralHelpers.setOnboardingTasksState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( () -> {
                            Log.i("CHECKLIST", "checklist load list data");
                                loadOnboardCheckListData();
                        }, e-> loadOnboardCheckListData())
        );
    }

    /**
     * Runs three background queries for the first questionnaire answer, selfie log and stash
     * product, and observes the current user. Each result is stored and the checklist is drawn
     * again, so it may render several times as results come in. A callable that returns null
     * becomes an error in RxJava 2, and that path keeps the old field value and still renders.
     */
    private void loadOnboardCheckListData() {
        compositeDisposable.add(
                Observable.fromCallable(() -> {
                    Questionnaire questionnaire = Repositories.getInstance().questionnaireRepository.fillUserQuestionnaireAnswersDetails(
                            Repositories.getInstance().questionnaireRepository.first());
                    Log.i("CHECKLIST", "questionaire data: " + questionnaire);
                    GeneralHelpers.setOnboardingTasksState();
                    return questionnaire;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(questionnaire -> {
                            checklistCompletedQuestionnaire = questionnaire;
                            Log.i("CHECKLIST", "checklist load list state");
                            loadOnboardChecklistState();
                        }, e-> {
                            Log.i("CHECKLIST", "throwable checklist load list state");
                            loadOnboardChecklistState();
                        })
        );

        compositeDisposable.add(
                Observable.fromCallable(() -> {
                    // The selfie record is converted to its domain model and cast to SelfieLog
                    // before being stored.
                    SelfieLog selfieLog = (SelfieLog) Repositories.getInstance().selfieLogRepository.first().toDomainModel();
                    Log.i("CHECKLIST", "selfie data: " + selfieLog);
                    GeneralHelpers.setOnboardingTasksState();
                    return selfieLog;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(selfieLog -> {
                            checklistCompletedSelfieLog = selfieLog;
                            Log.i("CHECKLIST", "checklist load list state");
                            loadOnboardChecklistState();
                        }, e-> {
                            Log.i("CHECKLIST", "throwable checklist load list state");
                            loadOnboardChecklistState();
                        })
        );


        compositeDisposable.add(
                Observable.fromCallable(() -> {
                    UserStashProduct userStashProduct = Repositories.getInstance().stashProductRepository.first().toDomainModel();
                    Log.i("CHECKLIST", "stash " + userStashProduct);
                    GeneralHelpers.setOnboardingTasksState();
                    return userStashProduct;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userStashProduct -> {
                            checklistCompletedStashProduct = userStashProduct;
                            Log.i("CHECKLIST", "checklist load list state");
                            loadOnboardChecklistState();
                        }, e-> {
                            Log.i("CHECKLIST", "throwable checklist load list state");
                            loadOnboardChecklistState();
                        })
        );


        Repositories.getInstance().userRepository.getLiveDataCurrentUser().observe(getViewLifecycleOwner(), new Observer<DBUser>() {
            @Override
            public void onChanged(DBUser dbUser) {
                if (dbUser != null) {
                    user = dbUser.toDomainModel();
                    loadOnboardChecklistState();
                }
            }
        });
    }

    /**
     * Has three outcomes. Tasks done and success not yet seen shows the success card and marks it
     * seen. Tasks done and success seen keeps the success card until the stored expiry. Otherwise
     * the checklist is shown with open tasks first and completed ones after. The date-based
     * visibility is applied first in every case.
     */
    private void loadOnboardChecklistState() {
        updateViewStateForOldDates();

        if (!PrefHelpers.hasSeenOnboardingSuccessState() && PrefHelpers.hasCompletedOnboardingTasks()) {
            cardViewOnboardSuccess.setVisibility(View.VISIBLE);
            onboardChecklistView.setVisibility(View.GONE);
            PrefHelpers.setSeenOnboardingSuccessState(true);
        } else if (PrefHelpers.hasSeenOnboardingSuccessState() && PrefHelpers.hasCompletedOnboardingTasks()) {
            DateTime now = DateTime.now();
            // The expiry is the time stored on dismissal, so the card stays visible only while now
            // is not past it.
            DateTime oneDayAfterReg = new DateTime(PrefHelpers.getOnboardingSuccessStateExpiry());
            if (now.isAfter(oneDayAfterReg)) {
                cardViewOnboardSuccess.setVisibility(View.GONE);
            } else {
                cardViewOnboardSuccess.setVisibility(View.VISIBLE);
            }
            onboardChecklistView.setVisibility(View.GONE);
        } else {

            Log.i("CHECKLIST", "checklist loading list ....");
            onboardChecklistView.setVisibility(View.VISIBLE);


            GeneralHelpers.getOnboardingTasksCompletedCount().observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
                // The counter shows the completed count out of a fixed total of 4.
                tvOnboardChecklistCounter.setText(getString(R.string.home_number_of_tasks_completed, count, 4));
                });

            obBoardChecklistAdapter = new FlexibleAdapter<AbstractFlexibleItem>(null);
            rvOnboardCheckList.setAdapter(obBoardChecklistAdapter);
            obBoardChecklistAdapter.clear();

            List<AbstractFlexibleItem> unCompletedItems = new ArrayList<>();
            List<OnBoardChecklistItem> completedItems = new ArrayList<>();
            List<AbstractFlexibleItem> allItems = new ArrayList<>();

            // A task is complete when its record is loaded; the skin type task needs the current
            // user with a non-null skin type. Each completed item receives only the record that
            // matches its task.
            for (OnBoardChecklistTask onBoardChecklistTask : OnBoardChecklistTask.values()) {
                OnBoardChecklistItem onBoardChecklistItem = new OnBoardChecklistItem(null, onBoardChecklistTask);
                if (onBoardChecklistTask == OnBoardChecklistTask.TAKE_SELFIE && checklistCompletedSelfieLog != null) {
                    onBoardChecklistItem.setCompleted(true);
                    onBoardChecklistItem.setChecklistCompletedQuestionnaire(null);
                    onBoardChecklistItem.setChecklistCompletedStashProduct(null);
                    onBoardChecklistItem.setChecklistCompletedSelfieLog(checklistCompletedSelfieLog);
                    completedItems.add(onBoardChecklistItem);
                } else if (onBoardChecklistTask == OnBoardChecklistTask.STASH_PRODUCT && checklistCompletedStashProduct != null) {
                    onBoardChecklistItem.setCompleted(true);
                    onBoardChecklistItem.setChecklistCompletedQuestionnaire(null);
                    onBoardChecklistItem.setChecklistCompletedStashProduct(checklistCompletedStashProduct);
                    onBoardChecklistItem.setChecklistCompletedSelfieLog(null);
                    completedItems.add(onBoardChecklistItem);
                } else if (onBoardChecklistTask == OnBoardChecklistTask.SKIN_LOG && checklistCompletedQuestionnaire != null) {
                    onBoardChecklistItem.setCompleted(true);
                    onBoardChecklistItem.setChecklistCompletedQuestionnaire(checklistCompletedQuestionnaire);
                    onBoardChecklistItem.setChecklistCompletedStashProduct(null);
                    onBoardChecklistItem.setChecklistCompletedSelfieLog(null);
                    completedItems.add(onBoardChecklistItem);
                } else if (onBoardChecklistTask == OnBoardChecklistTask.SKIN_TYPE && user != null && user.skinType != null) {
                    onBoardChecklistItem.setCompleted(true);
                    onBoardChecklistItem.setChecklistCompletedQuestionnaire(null);
                    onBoardChecklistItem.setChecklistCompletedStashProduct(null);
                    onBoardChecklistItem.setChecklistCompletedSelfieLog(null);
                    completedItems.add(onBoardChecklistItem);
                } else {
                    unCompletedItems.add(onBoardChecklistItem);
                }
            }
            // Completed items are sorted by their own natural order before being placed after the
            // open ones.
            Collections.sort(completedItems);
            allItems.addAll(unCompletedItems);
            allItems.addAll(completedItems);

            obBoardChecklistAdapter.addItems(0, allItems);
            obBoardChecklistAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The checklist and insights belong to today only; any other selected day hides both
     * containers.
     */
    private void updateViewStateForOldDates() {
        if (isTodaySelected) {
            onboardChecklistContainer.setVisibility(View.VISIBLE);
            personalInsightsContainer.setVisibility(View.VISIBLE);
        } else {
            onboardChecklistContainer.setVisibility(View.GONE);
            personalInsightsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each change of the current user refreshes the skin-goal card and the greeting, which shows
     * the user's first name.
     */
    private void setupUserObserver() {
        Repositories.getInstance().userRepository.getLiveDataCurrentUser().observe(getViewLifecycleOwner(), new Observer<DBUser>() {
            @Override
            public void onChanged(DBUser dbUser) {
                if (dbUser != null) {
                    user = dbUser.toDomainModel();
                    updateSkinGoalLayout();
                    initGreetingView();
                }
            }
        });
    }

    /**
     * On today the card matching the user's state is shown: an empty goal shows the set-goal card,
     * otherwise the saved goals show on one line with the change link. With no user loaded yet
     * nothing changes, and on other days both cards are hidden.
     */
    private void updateSkinGoalLayout() {
        if (isTodaySelected) {
            if (user != null) {
                if (user.isSkinGoalEmpty()) {
                    userSkinGoalsCardViewNotSubmitted.setVisibility(View.VISIBLE);
                    userSkinGoalsCardViewSubmitted.setVisibility(View.GONE);
                    tvUserSkinGoals.setMaxLines(2);
                    btnSetSkinGoal.setVisibility(View.VISIBLE);
                    tvChangeSkinGoalCTA.setVisibility(View.GONE);
                } else {
                    userSkinGoalsCardViewSubmitted.setVisibility(View.VISIBLE);
                    userSkinGoalsCardViewNotSubmitted.setVisibility(View.GONE);
                    tvUserSkinGoalsSubmitted.setMaxLines(1);
                    tvUserSkinGoalsSubmitted.setText(user.getSkinGoals());
                    btnSetSkinGoalSubmitted.setVisibility(View.GONE);
                    tvChangeSkinGoalCTASubmitted.setVisibility(View.VISIBLE);
                }
            }
        } else {
            userSkinGoalsCardViewSubmitted.setVisibility(View.GONE);
            userSkinGoalsCardViewNotSubmitted.setVisibility(View.GONE);
        }
    }

    private void updateCalendarModeUI() {
        if(currentCalendarMode != CalendarMode.WEEKS) {
            getString(R.string.weekly);
        }
    }

    /**
     * The photo's creation time is set from the log's value date before the viewer opens, so the
     * viewer shows the log's date rather than the photo's own.
     */
    @Override
    public void onSelfieLogPhotoClick(SelfieLogItem item, @Nullable SelfiePhoto photo, PhotoType selectedPhotoType, int childItemPosition) {
        SelfieLog selfieLog = item.getSelfieLog();
        if(photo != null) {
            photo.creationTimeMillis = new DateTime(selfieLog.valueDate).getMillis();
        }
        Navigator.showPhotoViewerScreen(getBaseActivity(), selfieLog.id, photo, selectedPhotoType);
    }

    @Override
    public void onSelfieLogCTAButtonClick(SelfieLogItem item, SelfieLog selfieLog, int position) {
        DateTime valueDate = new DateTime(selfieLog.valueDate);
        DateTime nowDateTime = DateTime.now();

        // A log from today opens the normal selfie screen; an older one opens backlogging with the
        // log's value date.
        if(GeneralHelpers.isSameDay(nowDateTime, valueDate)) {
            // today
            Navigator.showSelfieLogScreen(getBaseActivity(), null);
        } else {
            // back-logging
                Navigator.showBackloggingSelfieLogScreen(getBaseActivity(), selfieLog.valueDate);
        }
    }

    @Override
    public void onProductsAddedLogDetailClick(ProductsAddedLogItem item, int childItemPosition) {
        Navigator.showProductsListScreen(getBaseActivity(), ProductsListActivity.ListItemType.STASH);
    }

    @Override
    public void onProductsAddedLogChildProductItemClick(SkinCareProductItem item, UserStashProduct userStashProduct, int childItemPosition) {
        Navigator.showEditUserStashProductScreen(getBaseActivity(), userStashProduct, false);
    }

    @Override
    public void onProductsWishlistedLogChildProductItemClick(SkinCareProductItem item, UserWishlistProduct userWishlistProduct, int childItemPosition) {
        // Opens the detail of the tapped product by the id of the product attached to the item.
        Navigator.showProductDetailScreen(getBaseActivity(), item.getProduct().id);
    }

    @Override
    public void onProductsWishlistedLogDetailClick(ProductsWishlistedLogItem item, int childItemPosition) {
        Navigator.showProductsListScreen(getBaseActivity(), ProductsListActivity.ListItemType.WISHLIST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarSheetEvent(ShowCalendarSheetEvent event) {
        if (event != null) {
            showCalendarBottomSheet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogEvent(UserLogEvent event) {
        if (event != null) {
            listenToAllLogsUpdatesForAppRateDialog();

            if (event.logProgressType != null) {
                if (isTodaySelected) {
                    Navigator.openLogProgressScreen(getBaseActivity(), event.logProgressType);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppSyncComplete(AppSyncCompleteEvent event) {
        if (event != null) {
            Log.i(TAG, "App > init onboarding checklist");
            initOnboardChecklist();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPiEvent(ShowPiEvent event) {
        if (event != null) {
            scrollTo(personalInsightsContainer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetInsightsPositionEvent(InsightFetchedEvent event) {
        if (event != null) {
            scrollTo(personalInsightsContainer);
            rvPersonalInsights.scrollToPosition(0);
        }
    }

    /**
     * Passes the selected day and the current dotted days to the sheet. A month change stores the
     * new month and goes through the throttled subject; a day pick behaves like a selection inside
     * the fragment and also posts the new date strings.
     */
    public void showCalendarBottomSheet() {
        CalendarBottomSheet calendarBottomSheet = new CalendarBottomSheet(selectedCalendarDay, eventDates, new DialogCalendarListener() {
            @Override
            public void onMonthChange(CalendarDay nextMonth) {
                currentMonth = nextMonth;
                monthChangedSubject.onNext(true);
            }

            @Override
            public void onCalendarDaySelected(CalendarDay date) {
                onCalendarDateSelected(date);
                EventBus.getDefault().post(new ShowCurrentDateEvent(date.getDate().getDayOfMonth() + "",
                        date.getDate().format(dayFormatter), date.getDate().format(monthYearFormatter)));
            }
        });
        calendarBottomSheet.show(getParentFragmentManager(), "CalendarBottomSheet");
    }

    /**
     * The sheet shows the entries built by the last list rebuild. "More" expands the grid only
     * when it can expand and today is selected, refreshes the grid at position 0, then scrolls to
     * the list; task picks use the same handler as the grid.
     */
    public void showDailyTaskBottomSheet() {
        DailyTaskBottomSheet dailyTaskBottomSheet = new DailyTaskBottomSheet(dailyTaskItemsForBottomSheet, new BottomSheetDailyTaskListener() {
            @Override
            public void onMoreClick() {
                if (isDailyTaskGridCanExpand && isTodaySelected) {
                    dailyTaskListItem.setGridExpanded(true);
                    adapter.notifyItemChanged(0);
                }
                scrollTo(rvList);
            }

            @Override
            public void onBottomSheetDailyTaskItemClick(AbstractFlexibleItem abstractFlexibleItem) {
                onDailyTaskItemClick(abstractFlexibleItem);
            }
        });
        dailyTaskBottomSheet.show(getParentFragmentManager(), "DailyTaskBottomSheet");
    }

    /**
     * Scrolls the outer scroll view so the given view's top lines up with the top of the visible
     * area, using the offset from findDistanceToScroll.
     */
    private void scrollTo(View view) {
        int distance = findDistanceToScroll(view);
        scrollView.smoothScrollTo(0, distance);
    }

    private void toggleCalendarExpansion() {
    }

    @Override
    public void onDestroyView() {
        // The static pages outlive the view, so they are cleared here; the next loadInsightsData
        // rebuilds them for the new view.
        allInsightsUiItems.clear();
        super.onDestroyView();
    }
}
