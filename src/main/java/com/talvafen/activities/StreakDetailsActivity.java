/*
 * Shows the detail screen for one streak: its task, reward, a per-task progress row, a countdown
 * and a call-to-action that depends on status, and lets the user join the streak or act on it. The
 * streak arrives through intent extras as a joined user streak, a bare streak or only an id;
 * getIntentData fills the shared fields userStreak, streak and streakId, and every later step
 * reads them. onCreate then loads any stored copy from Realm and watches it, draws the screen with
 * updateUI, and refreshes from the server in loadData. Each database or server result passes
 * through updateData and then updateUI. updateUI restarts a one-second Rx timer that redraws the
 * countdown and then redraws or reloads when it runs out, while EventBus events trigger server and
 * database refreshes.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.items.StreakProgressItem;
import com.talvafen.dialogs.DialogOk;
import com.talvafen.dialogs.DialogOkBuilder;
import com.talvafen.dialogs.SurveyTakenDialog;
import com.talvafen.dialogs.SurveyTakenDialogBuilder;
import com.talvafen.event.StreakTaskCompletedEvent;
import com.talvafen.event.StreakUpdatedEvent;
import com.talvafen.event.ViewMoreArticlesEvent;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.RawStreak;
import com.talvafen.models.Streak;
import com.talvafen.models.StreakRewardType;
import com.talvafen.models.StreakStatus;
import com.talvafen.models.StreakTaskAction;
import com.talvafen.models.Survey;
import com.talvafen.models.SurveyRewardType;
import com.talvafen.models.UserStreak;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.models.GeneralReward;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Period;
import org.joda.time.Seconds;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import org.parceler.Parcels;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class StreakDetailsActivity extends BaseActivity {

    /**
     * Parcels-wrapped UserStreak. When present it takes precedence over the other two extras, and
     * its nested streak supplies both streak and streakId.
     */
    public static final String EXTRA_USER_STREAK = "EXTRA_USER_STREAK";
    /**
     * Parcels-wrapped RawStreak, read only when EXTRA_USER_STREAK yields nothing.
     */
    public static final String EXTRA_STREAK = "EXTRA_STREAK";
    /**
     * Fallback int id, read only when neither parceled extra yields a streak. It defaults to -1
     * when missing, and loadData treats -1 as nothing to load.
     */
    public static final String EXTRA_STREAK_ID = "EXTRA_STREAK_ID";
    /**
     * Passed to the navigator as the source of screens opened from here.
     */
    private static final String SCREEN_SOURCE = StreakDetailsActivity.class.getSimpleName();

    @BindView(R.id.text_toolbar_title) TextView textToolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.streak_details_imageTask) ImageView imageTask;
    @BindView(R.id.streak_details_textTaskTitle) TextView textTaskTitle;
    @BindView(R.id.streak_details_textTaskDescription) TextView textTaskDescription;
    @BindView(R.id.streak_details_imageReward) ImageView imageReward;
    @BindView(R.id.streak_details_textReward) TextView textReward;
    @BindView(R.id.streak_details_groupBottom) ViewGroup groupBottom;
    @BindView(R.id.streak_details_textProgressDays) TextView textProgressDays;
    @BindView(R.id.streak_details_textTimer) TextView textTimer;
    @BindView(R.id.streak_details_buttonJoinStreak) Button buttonJoinStreak;
    @BindView(R.id.streak_details_rvProgress) RecyclerView rvProgress;
    @BindView(R.id.streak_details_textInstruction) TextView textInstruction;
    @BindView(R.id.streak_details_buttonCTA) Button buttonCTA;

    @Inject TrovePointsRepository trovePointsRepository;
    @Inject Navigator navigator;
    @Inject EventBus eventBus;
    @Inject Realm realm;
    @Inject SettingsManager settingsManager;

    /**
     * Holds one StreakProgressItem per task and is rebuilt from scratch by updateTaskProgress on
     * every updateUI.
     */
    private FlexibleAdapter<StreakProgressItem> adapter;

    /**
     * Streak definition shown on screen; updateData replaces it with the nested streak whenever a
     * user streak is known.
     */
    private RawStreak streak;
    /**
     * Detached copy of the user's participation in the streak. Null means the user has not joined,
     * which updateUI draws as AVAILABLE.
     */
    private UserStreak userStreak;
    /**
     * Live query kept only to carry the change listener. It is set at most once per streak,
     * cleared in onNewIntent and has its listeners removed in onDestroy.
     */
    private RealmResults<UserStreak> userStreakRealm;
    private PeriodFormatter periodFormatter;
    private FirebaseAuth firebaseAuth;
    /**
     * Collects the repository subscriptions so onDestroy can cancel any that are still running.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Only one countdown runs at a time; each new one first cancels the previous one through
     * safeUnsubscribeTimer.
     */
    private Subscription timerSubscription;
    private int streakId;
    /**
     * Ensures the screen-open analytics event fires once per activity instance, even though
     * loadData runs again on refreshes and new intents.
     */
    private boolean screenLaunchTracked = false;

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAuth = FirebaseAuth.getInstance();

        // getIntentData must come first because every later step reads the streak fields.
        // setupRecyclerView and setupTimer must precede updateUI, which uses the adapter and the
        // period formatter.
        getIntentData(getIntent());
        setupToolbar();
        setupRecyclerView();
        setupTimer();

        // A stored copy is drawn before loadData's network result arrives; updateUI on the next
        // line still covers the case where nothing is stored.
        loadStreakFromDatabase();
        updateUI();
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only while the activity is started, so sticky events posted while it
        // is stopped are delivered on the next onStart.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    private void loadStreakFromDatabase() {
        // Acts only when a user streak is known and no listener is attached yet, so later calls
        // from onStreakUpdatedEvent do nothing once the query exists and changes arrive through
        // the listener instead.
        if (userStreak != null && userStreakRealm == null) {
            userStreakRealm = realm.where(UserStreak.class).equalTo("id", userStreak.getId()).findAll();
            if (userStreakRealm.size() > 0) {
                // copyFromRealm gives a detached object, so the fields can be read and changed
                // later without an open transaction.
                updateData(realm.copyFromRealm(userStreakRealm).get(0));
                updateUI();
            }

            // Only callbacks that carry a change set are acted on; the initial load above already
            // drew the stored row.
            userStreakRealm.addChangeListener((userStreaks, orderedCollectionChangeSet) -> {
                if (orderedCollectionChangeSet != null) {
                    // Re-queries by id instead of using the callback's collection, then takes a
                    // detached copy of the first row.
                    RealmResults<UserStreak> queriedResults = realm.where(UserStreak.class).equalTo("id", userStreak.getId()).findAll();
                    UserStreak queriedStreak = realm.copyFromRealm(queriedResults).get(0);
                    updateData(queriedStreak);
                    updateUI();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first because its callbacks touch views and call updateUI or
        // loadData.
        safeUnsubscribeTimer();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (userStreakRealm != null) {
            userStreakRealm.removeAllChangeListeners();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fields are replaced, the old listener and timer are dropped, then the screen is
        // redrawn and reloaded for the new streak.
        getIntentData(intent);
        safeUnsubscribeTimer();
        if (userStreakRealm != null) {
            userStreakRealm.removeAllChangeListeners();
            userStreakRealm = null;
        }
        loadStreakFromDatabase();
        updateUI();
        loadData();
    }

    private void getIntentData(Intent intent) {
        // Without an intent, the current fields stay as they are.
        if (intent == null) return;

        // Example: an intent carrying only EXTRA_STREAK_ID = 7 leaves userStreak and streak null
        // and sets streakId to 7, which loadData resolves only when the screen source is
        // notification.
        userStreak = Parcels.unwrap(intent.getParcelableExtra(EXTRA_USER_STREAK));
        if (userStreak != null) {
            streak = userStreak.getStreak();
        } else {
            streak = Parcels.unwrap(intent.getParcelableExtra(EXTRA_STREAK));
        }
        if (streak != null) {
            streakId = streak.getId();
        } else {
            streakId = intent.getIntExtra(EXTRA_STREAK_ID, -1);
        }
        // screenSource is an inherited field. loadData compares it with "notification" to decide
        // whether an id-only launch may be resolved from the database.
        screenSource = intent.getStringExtra("PARAM_SCREEN_SOURCE");
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The built-in title is hidden because the streak title goes into textToolbarTitle
            // instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Redraws every view from userStreak and streak, so it is safe to call again on each data
     * change. Visibility, text and colours are reset before the status is applied, so a later call
     * fully replaces an earlier state.
     */
    private void updateUI() {
        if (userStreak == null && streak == null) return;
        textToolbarTitle.setText(streak.getTitle());
        updateTaskProgress();

        int totalTaskCount = streak.getTotalTasks();
        // Stays AVAILABLE when there is no user streak, which is the not-joined case.
        StreakStatus streakStatus = StreakStatus.AVAILABLE;

        if (userStreak != null) {
            streakStatus = StreakStatus.fromStatus(userStreak.getStatus());
            // Joined: the circle background is removed, and updateTimer sets or hides the text.
            textProgressDays.setBackgroundResource(0);
            textProgressDays.setTextColor(Color.WHITE);
            textProgressDays.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_normal));
        } else {
            // Not joined: a circle shows the total number of task days.
            textProgressDays.setBackgroundResource(R.drawable.background_shape_white_circle);
            textProgressDays.setText(getString(R.string.streak_remaining_days_pattern, totalTaskCount));
            textProgressDays.setTextColor(getResources().getColor(R.color.streak_progress_secondary_progress));
            textProgressDays.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
        }

        String rewardText = null;
        int rewardIconResourceId = 0;
        // A reward type other than PRODUCT or POINTS, or an unknown type, leaves the text null. An
        // icon id that is not positive hides the reward image.
        StreakRewardType rewardType = StreakRewardType.fromRewardType(streak.getGeneralReward().getType());
        if (rewardType != null) {
            rewardIconResourceId = rewardType.getIconResId();
            switch (rewardType) {
                case PRODUCT:
                    rewardText = getString(R.string.streak_details_reward_product_title);
                    break;
                case POINTS:
                    rewardText = getString(R.string.streak_details_reward_points_title, streak.getGeneralReward().getValue());
                    break;
            }
        }
        textReward.setText(rewardText);
        if (rewardIconResourceId > 0) {
            imageReward.setVisibility(View.VISIBLE);
            imageReward.setImageResource(rewardIconResourceId);
        } else {
            imageReward.setVisibility(View.GONE);
        }

        // An unknown task code hides the task icon and title; PENDING_ADDRESS and COMPLETED below
        // show the icon again with the completed image.
        StreakTaskAction taskAction = StreakTaskAction.fromTaskCode(streak.getTaskCode());
        if (taskAction != null) {
            imageTask.setVisibility(View.VISIBLE);
            imageTask.setImageResource(taskAction.getIconResId());
            textTaskTitle.setVisibility(View.VISIBLE);
            textTaskTitle.setText(streak.getDesc());
        } else {
            imageTask.setVisibility(View.GONE);
            textTaskTitle.setVisibility(View.GONE);
        }
        textTaskDescription.setText(streak.getTaskDesc());

        // These defaults are reset on every call, so each status case only sets what differs. The
        // two FAILED branches differ only in whether the join group is shown, which lets the user
        // rejoin when the streak allows it.
        groupBottom.setVisibility(View.GONE);
        buttonJoinStreak.setText(R.string.text_join_streak);
        buttonCTA.setVisibility(View.INVISIBLE);
        buttonCTA.setTextColor(Color.WHITE);
        buttonCTA.setBackgroundResource(R.drawable.selector_button_background);
        switch (streakStatus) {
            case AVAILABLE:
                groupBottom.setVisibility(View.VISIBLE);
                break;
            case FAILED:
                if (streak.isCanRejoin()) {
                    buttonCTA.setVisibility(View.VISIBLE);
                    buttonCTA.setEnabled(false);
                    buttonCTA.setText(R.string.text_failed);
                    groupBottom.setVisibility(View.VISIBLE);
                } else {
                    buttonCTA.setVisibility(View.VISIBLE);
                    buttonCTA.setEnabled(false);
                    buttonCTA.setText(R.string.text_failed);
                    groupBottom.setVisibility(View.GONE);
                }
                break;
            // Go is enabled here, but updateTimer may disable it again while the next task window
            // has not opened.
            case IN_PROGRESS:
                buttonCTA.setVisibility(View.VISIBLE);
                buttonCTA.setEnabled(true);
                buttonCTA.setText(R.string.text_go);
                groupBottom.setVisibility(View.GONE);
                break;
            // The reward is earned but an address is still needed, so the join button is
            // relabelled; onJoinStreakClick then opens the address screen for this status.
            case PENDING_ADDRESS:
                imageTask.setVisibility(View.VISIBLE);
                imageTask.setImageResource(R.drawable.ic_streak_completed);
                buttonCTA.setVisibility(View.VISIBLE);
                buttonCTA.setEnabled(false);
                buttonCTA.setText(R.string.text_completed);
                buttonCTA.setTextColor(getResources().getColor(R.color.button_white_text_color));
                buttonCTA.setBackgroundColor(getResources().getColor(R.color.streak_completed_background));
                groupBottom.setVisibility(View.VISIBLE);
                buttonJoinStreak.setText(R.string.text_complete_address);
                break;
            case COMPLETED:
                imageTask.setVisibility(View.VISIBLE);
                imageTask.setImageResource(R.drawable.ic_streak_completed);
                buttonCTA.setVisibility(View.VISIBLE);
                buttonCTA.setEnabled(false);
                buttonCTA.setText(R.string.text_completed);
                buttonCTA.setTextColor(getResources().getColor(R.color.button_white_text_color));
                buttonCTA.setBackgroundColor(getResources().getColor(R.color.streak_completed_background));
                break;
        }
        // The instruction text is formatted with the total task count.
        textInstruction.setText(getString(R.string.streak_details_instructions, totalTaskCount));

        // Runs after the status switch because it can override buttonCTA's enabled state and the
        // progress text for the current task window.
        updateTimer();

        // The congratulation shows once per user streak: a product reward on PENDING_ADDRESS, a
        // points reward on COMPLETED. The flag is written before the dialog opens, so later
        // redraws from listeners, timers or server results skip it.
        if (userStreak != null && !userStreak.isCongratulationsDisplayed()) {
            GeneralReward rewardData = streak.getGeneralReward();
            if ((rewardType == StreakRewardType.PRODUCT && streakStatus == StreakStatus.PENDING_ADDRESS) ||
                    (rewardType == StreakRewardType.POINTS && streakStatus == StreakStatus.COMPLETED)) {
                // Writes the detached copy back by id. This updates the stored row that the change
                // listener watches, so the listener can redraw with the flag already set.
                realm.executeTransaction(realm -> {
                    userStreak.setCongratulationsDisplayed(true);
                    realm.copyToRealmOrUpdate(userStreak);
                });
                showCompletedCongratulationsDialog(rewardData, rewardType);
            }
        }
    }

    private void showDailyStreakCompletedDialog() {
        if (userStreak == null) return;

        // Whole hours until the next task opens, floored at 0. Example: a start 30 hours 40
        // minutes away gives 30, because hoursBetween counts complete hours only.
        DateTime nextCountdownTime = new DateTime(userStreak.getNextTaskValidFrom());
        int hoursRemaining = Hours.hoursBetween(DateTime.now(), nextCountdownTime).getHours();
        if (hoursRemaining < 0) {
            hoursRemaining = 0;
        }
        String message = getString(R.string.streak_daily_completed_message, hoursRemaining);
        new DialogOkBuilder(message, getString(R.string.text_congratulations))
                .imageNoticeResId(R.drawable.ic_task_completed)
                .showBottomDivider(false)
                .build()
                .show(getSupportFragmentManager(), DialogOk.TAG);
    }

    /**
     * Reuses the survey reward dialog by filling a Survey with the streak reward. PRODUCT offers
     * the address screen for this user streak, and POINTS offers the points screen.
     */
    private void showCompletedCongratulationsDialog(GeneralReward rewardData, StreakRewardType rewardType) {
        switch (rewardType) {
            case PRODUCT:
                Survey survey = new Survey();
                survey.setRewardTitle(getString(R.string.text_congratulations));
                survey.setRewardDescription(getString(R.string.streak_complete_address_prompt, rewardData.getValue()));
                survey.setRewardImageUrl(rewardData.getImageUrl());
                survey.setRewardType(SurveyRewardType.PRODUCT.getName());
                SurveyTakenDialog surveyTakenDialog = new SurveyTakenDialogBuilder(survey)
                        .positiveButtonTitle(getString(R.string.text_complete_address))
                        .build();
                surveyTakenDialog.setCancelable(true);
                surveyTakenDialog.setPositiveClickListener(() -> {
                    navigator.showInputAddressScreen(this, null, userStreak.getId());
                });
                surveyTakenDialog.show(getSupportFragmentManager(), SurveyTakenDialog.TAG);
                break;
            case POINTS:
                try {
                    // The reward value is parsed as an int. If it is not a number, the exception
                    // is printed and no dialog appears.
                    int rewardPoints = Integer.parseInt(rewardData.getValue());
                    Survey pointSurvey = new Survey();
                    pointSurvey.setRewardPoints(rewardPoints);
                    pointSurvey.setRewardTitle(getString(R.string.text_congratulations_earned_points));
                    pointSurvey.setRewardImageUrl(rewardData.getImageUrl());
                    pointSurvey.setRewardType(SurveyRewardType.POINTS.getName());
                    SurveyTakenDialog dialog = new SurveyTakenDialogBuilder(pointSurvey)
                            .positiveButtonTitle(getString(R.string.text_see_my_trovepoints))
                            .build();
                    dialog.setCancelable(true);
                    dialog.setPositiveClickListener(() -> {
                        navigator.showTrovePointsScreen(this, 2, SCREEN_SOURCE);
                    });
                    dialog.show(getSupportFragmentManager(), SurveyTakenDialog.TAG);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    private void setupRecyclerView() {
        // Starts empty; updateTaskProgress fills it.
        adapter = new FlexibleAdapter<>(null);
        rvProgress.setAdapter(adapter);
    }

    /**
     * Builds one item per task, each given the total, the completed count and its 1-based
     * position. Example: 5 tasks with 2 completed gives items (5,2,1) through (5,2,5). Zero tasks
     * leaves the list empty.
     */
    private void updateTaskProgress() {
        int totalTaskAmount = 0;
        int completedTaskAmount = 0;
        if (userStreak != null) {
            totalTaskAmount = userStreak.getStreak().getTotalTasks();
            completedTaskAmount = userStreak.getTasksCompleted();
        } else if (streak != null) {
            totalTaskAmount = streak.getTotalTasks();
        }
        adapter.clear();
        if (totalTaskAmount > 0) {
            for (int i = 0; i < streak.getTotalTasks(); i++) {
                adapter.addItem(new StreakProgressItem(totalTaskAmount, completedTaskAmount, i + 1));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setupTimer() {
        // Days print only when nonzero, with a singular or plural suffix, and the ", " separator
        // appears only after printed days. Hours, minutes and seconds always print with two
        // digits. Example: 93784 seconds normalizes to 1 day 2 h 3 min 4 s and prints as "1 <day>,
        // 02:03:04"; 3784 seconds prints "01:03:04".
        periodFormatter = new PeriodFormatterBuilder()
                .printZeroNever()
                .appendDays()
                .appendSuffix(String.format(" %s", getString(R.string.text_day)), String.format(" %s", getString(R.string.text_days)))
                .appendSeparator(", ")
                .minimumPrintedDigits(2).printZeroAlways().appendHours()
                .appendSeparator(":").appendMinutes()
                .appendSeparator(":").appendSeconds()
                .toFormatter();
    }

    /**
     * Uses the next task window from validFrom to validTill. Before the window opens it counts
     * down to the opening in textProgressDays with the CTA disabled. Inside the window it shows
     * the current day and counts down to the close in textTimer. After the window only the day
     * text shows. Finished streaks, missing window times or no user streak show no countdown.
     */
    private void updateTimer() {
        if (userStreak != null && !TextUtils.isEmpty(userStreak.getNextTaskValidFrom()) && !TextUtils.isEmpty(userStreak.getNextTaskValidTill())) {
            StreakStatus streakStatus = StreakStatus.fromStatus(userStreak.getStatus());
            // Finished streaks need no countdown or day counter, so both views are hidden.
            if (streakStatus == StreakStatus.PENDING_ADDRESS || streakStatus == StreakStatus.COMPLETED) {
                textProgressDays.setVisibility(View.GONE);
                textTimer.setVisibility(View.GONE);
                return;
            }

            DateTime nextStartDate = new DateTime(userStreak.getNextTaskValidFrom());
            DateTime nextEndDate = new DateTime(userStreak.getNextTaskValidTill());
            DateTime now = DateTime.now();
            if (now.compareTo(nextStartDate) < 0) {
                final DateTime nextCountdownTime = nextStartDate;
                textProgressDays.setVisibility(View.VISIBLE);
                textTimer.setVisibility(View.GONE);
                buttonCTA.setEnabled(false);
                // The first text is drawn right away, so the view does not wait for the first
                // tick.
                int seconds = Seconds.secondsBetween(now, nextStartDate).getSeconds();
                Period period = Period.seconds(seconds).normalizedStandard();
                textProgressDays.setText(getString(R.string.streak_progress_next_task_pattern, periodFormatter.print(period)));
                safeUnsubscribeTimer();
                // take(seconds) emits once per second, starting immediately, and completes after
                // about the remaining time. Each tick recomputes from the clock instead of
                // counting ticks, so drift does not build up. Completion calls updateUI, which
                // re-evaluates the window, so the CTA becomes enabled and the in-window countdown
                // starts.
                timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(seconds)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                                updateUI();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                int seconds = Seconds.secondsBetween(DateTime.now(), nextCountdownTime).getSeconds();
                                if (seconds > 0) {
                                    Period period = Period.seconds(seconds).normalizedStandard();
                                    textProgressDays.setText(getString(R.string.streak_progress_next_task_pattern, periodFormatter.print(period)));
                                } else {
                                    textProgressDays.setVisibility(View.GONE);
                                }
                            }
                        });
            } else if (now.compareTo(nextEndDate) < 0) {
                final DateTime nextCountdownTime = nextEndDate;
                textProgressDays.setVisibility(View.VISIBLE);
                // The day number is the completed count plus one, which is the task currently
                // open. Example: 2 of 5 completed shows day 3 of 5.
                textProgressDays.setText(getString(R.string.streak_progress_days_pattern, userStreak.getTasksCompleted() + 1, streak.getTotalTasks()));
                textTimer.setVisibility(View.VISIBLE);
                int seconds = Seconds.secondsBetween(now, nextEndDate).getSeconds();
                safeUnsubscribeTimer();
                timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(seconds)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                                textTimer.setVisibility(View.GONE);
                                // When the window closes, a server refresh fetches the new status,
                                // and its result redraws through updateUI.
                                loadData();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                int seconds = Seconds.secondsBetween(DateTime.now(), nextCountdownTime).getSeconds();
                                if (seconds > 0) {
                                    Period period = Period.seconds(seconds).normalizedStandard();
                                    textTimer.setText(periodFormatter.print(period));
                                } else {
                                    textTimer.setVisibility(View.GONE);
                                }
                            }
                        });
            } else {
                // The window has already closed: the day text shows without a countdown, until a
                // refresh changes the status.
                textProgressDays.setVisibility(View.VISIBLE);
                textProgressDays.setText(getString(R.string.streak_progress_days_pattern, userStreak.getTasksCompleted() + 1, streak.getTotalTasks()));
                textTimer.setVisibility(View.GONE);
            }
        } else {
            textTimer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.streak_details_textTermsAndConditions)
    public void onTermsAndConditionClick() {
        // Opens the terms page through Utils.openWebLink.
        Utils.openWebLink(this, "http://www.streaks-app.example/faqs.html");
    }

    @OnClick(R.id.streak_details_buttonCTA)
    public void onButtonCTAClick() {
        // Acts only on a joined streak. IN_PROGRESS leads to the screen where the current task is
        // done, PENDING_ADDRESS leads to the address form, and other statuses do nothing.
        if (userStreak == null) return;

        StreakStatus status = StreakStatus.fromStatus(userStreak.getStatus());
        switch (status) {
            case IN_PROGRESS:
                StreakTaskAction taskAction = StreakTaskAction.fromTaskCode(userStreak.getStreak().getTaskCode());
                if (taskAction != null) {
                    switch (taskAction) {
                        case DO_DAILY_SURVEY:
                        case FREE_CHOICE_SURVEYS:
                            navigator.showTrovePointsScreen(this, 0, SCREEN_SOURCE);
                            break;

                        case DO_SKIN_ANALYSIS:
                            navigator.showSkinAnalysisCameraScreen(this, false, SCREEN_SOURCE);
                            break;

                        case READ_ARTICLE:
                            // Posted sticky so that it is still delivered to a subscriber that
                            // registers after the home screen opens.
                            eventBus.postSticky(new ViewMoreArticlesEvent());
                            navigator.showHomeScreen(this, false);
                            break;

                        case UPLOAD_SKIN_CARE_PRODUCT:
                            navigator.showUserProductDetailsScreen(this, null, SCREEN_SOURCE);
                            break;

                        case TAKE_WELL_BEING_LOG:
                            navigator.showSkinLogCameraActivity(this, SCREEN_SOURCE);
                            break;
                    }
                }
                break;

            case PENDING_ADDRESS:
                navigator.showInputAddressScreen(this, null, userStreak.getId());
                break;

            case COMPLETED:
                break;
        }
    }

    @OnClick(R.id.streak_details_buttonJoinStreak)
    public void onJoinStreakClick() {
        // PENDING_ADDRESS opens the address form. Otherwise, with a signed-in user, the ID token
        // is refreshed and stored when it changes, then the repository updates the streak for
        // streakId. Without a signed-in user the sign-in screen opens.
        if (streak == null) return;

        if (userStreak != null && StreakStatus.fromStatus(userStreak.getStatus()) == StreakStatus.PENDING_ADDRESS) {
            navigator.showInputAddressScreen(this, null, userStreak.getId());
        } else {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                toggleFullscreenLoading(true);
                // Registering the listener with this activity ties it to the activity's lifecycle;
                // the loading overlay is cleared in every completion branch below.
                user.getIdToken(false).addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        String userToken = task.getResult().getToken();
                        // Only a token that differs from the stored one is written and saved.
                        if (!settingsManager.getUserToken().equals(userToken)) {
                            settingsManager.setUserToken(userToken);
                            settingsManager.save();
                        }
                        subscription.add(trovePointsRepository.updateStreak(streakId, false)
                                .subscribe(streaks -> {
                                            toggleFullscreenLoading(false);
                                            // The first returned user streak becomes the screen's
                                            // data, so the screen switches from the not-joined
                                            // view to the joined view.
                                            updateData(streaks.get(0));
                                            updateUI();
                                            // Posted sticky so screens that register later also
                                            // learn that the streak changed.
                                            eventBus.postSticky(new StreakUpdatedEvent());
                                            CleverTap.logButtonClicked("Join Streaks",
                                                    new EventProperty()
                                                            .put("CTA Location", "Streak Detail")
                                                            .build());
                                        },
                                        throwable -> {
                                            Log.e("Error", "Error", throwable);
                                            toggleFullscreenLoading(false);
                                            DialogOk dialogOk = new DialogOkBuilder(getString(R.string.streak_join_failed_dialog_message), getString(R.string.streak_join_failed_dialog_title))
                                                    .imageNoticeResId(R.drawable.ic_task_failed)
                                                    .showBottomDivider(false)
                                                    .buttonOkTitle(getString(R.string.try_again))
                                                    .cancelable(true)
                                                    .build();
                                            // The dialog's OK button retries the whole join flow,
                                            // including the token step.
                                            dialogOk.setPositiveClickListener(this::onJoinStreakClick);
                                            dialogOk.show(getSupportFragmentManager(), DialogOk.TAG);
                                        }));
                    } else {
                        toggleFullscreenLoading(false);
                    }
                });
            } else {
                navigator.showSignInScreen(this);
            }
        }
    }

    @Subscribe(sticky = true)
    public void onStreakTaskCompletedEvent(StreakTaskCompletedEvent event) {
        // The event is sticky, so a completion posted while this screen was stopped arrives on the
        // next onStart. It is removed first so that it is handled only once.
        final StreakTaskCompletedEvent eventToRemove = eventBus.getStickyEvent(StreakTaskCompletedEvent.class);
        if (eventToRemove != null) {
            eventBus.removeStickyEvent(eventToRemove);
        }
        final FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            user.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    String userToken = task.getResult().getToken();
                    if (!settingsManager.getUserToken().equals(userToken)) {
                        settingsManager.setUserToken(userToken);
                        settingsManager.save();
                    }

                    // Fetches the user's streaks for the completed task code and then broadcasts
                    // StreakUpdatedEvent, which makes this screen and others re-read their data.
                    subscription.add(trovePointsRepository
                            .getMyStreaksByTaskCode(event.taskCode)
                            .subscribe(streak -> {
                                Log.d("MyStreaks", "MyStreaks updated!!!");
                                eventBus.post(new StreakUpdatedEvent());
                                // Single-task streaks skip the daily dialog, and so does the
                                // free-choice survey task.
                                if (userStreak != null && userStreak.getStreak().getTotalTasks() > 1) {
                                    StreakTaskAction taskAction = StreakTaskAction.fromTaskCode(userStreak.getStreak().getTaskCode());
                                    if (taskAction != null && taskAction != StreakTaskAction.FREE_CHOICE_SURVEYS) {
                                        showDailyStreakCompletedDialog();
                                    }
                                }
                            }, Throwable::printStackTrace));
                }
            });
        }
    }

    /**
     * Runs on the main thread because loadStreakFromDatabase uses the activity's Realm instance
     * and can redraw views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStreakUpdatedEvent(StreakUpdatedEvent event) {
        loadStreakFromDatabase();
    }

    /**
     * There are three paths. For a joined streak it fetches that user streak from the server and
     * redraws. For a notification launch without a user streak it adopts the newest stored user
     * streak for streakId, or else the newest stored streak definition. Any other launch without a
     * user streak loads nothing further.
     */
    private void loadData() {
        // Logs at most once. An id-only launch has no streak yet, so tracking waits for a later
        // call such as the recursion below.
        trackScreenLaunchIfNeeded();

        if (streakId == -1) return;
        if (userStreak != null) {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                user.getIdToken(false).addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        String userToken = task.getResult().getToken();
                        if (!settingsManager.getUserToken().equals(userToken)) {
                            settingsManager.setUserToken(userToken);
                            settingsManager.save();
                        }

                        List<Integer> myStreakIdList = new ArrayList<>();
                        myStreakIdList.add(userStreak.getId());
                        subscription.add(trovePointsRepository.getMyStreaks(myStreakIdList, false)
                                .subscribe(streaks -> {
                                    if (streaks != null && streaks.size() > 0) {
                                        updateData(streaks.get(0));
                                        updateUI();
                                    }
                                }, Throwable::printStackTrace));
                    }
                });
            } else {
                // A joined streak cannot be refreshed without a signed-in user, so the sign-in
                // screen opens.
                navigator.showSignInScreen(this);
            }
        } else if ("notification".equals(screenSource)) {
            RealmResults<UserStreak> userStreaks = realm.where(UserStreak.class)
                    .equalTo("streak.id", streakId)
                    .sort("createdAt", Sort.DESCENDING, "id", Sort.DESCENDING)
                    .findAll();
            if (userStreaks.size() > 0) {
                updateData(realm.copyFromRealm(userStreaks.get(0)));
                loadStreakFromDatabase();
                // The recursion goes only one level deep because userStreak is now set, so the
                // call takes the joined path and fetches from the server.
                loadData();
            } else {
                RealmResults<Streak> streaks = realm.where(Streak.class)
                        .equalTo("id", streakId)
                        .sort("createdAt", Sort.DESCENDING, "id", Sort.DESCENDING)
                        .findAll();
                if (streaks != null && streaks.size() > 0) {
                    // RawStreak.fromStreak converts the stored Streak model into the type that
                    // updateUI reads.
                    streak = RawStreak.fromStreak(realm.copyFromRealm(streaks.get(0)));
                    updateUI();
                }
            }
        }
    }

    private void trackScreenLaunchIfNeeded() {
        if (!screenLaunchTracked && streak != null) {
            screenLaunchTracked = true;
            // Streak fields are always reported; the user-streak fields are added only when the
            // user has joined, otherwise the status is reported as AVAILABLE.
            EventProperty eventProperty = new EventProperty()
                    .put("StreakID", streak.getId())
                    .put("Title", streak.getTitle())
                    .put("Total Tasks", streak.getTotalTasks())
                    .put("RewardType", streak.getGeneralReward().getType())
                    .put("RewardValue", streak.getGeneralReward().getValue());

            if (userStreak != null) {
                eventProperty
                        .put("ID", userStreak.getId())
                        .put("Status", userStreak.getStatus())
                        .put("Tasks Completed", userStreak.getTasksCompleted())
                        .put("NextTaskValidFrom", userStreak.getNextTaskValidFrom())
                        .put("NextTaskValidTill", userStreak.getNextTaskValidTill());
            } else {
                eventProperty.put("Status", StreakStatus.AVAILABLE.getValue());
            }
            CleverTap.logScreenOpened("Streaks Detail", eventProperty.build());
        }
    }

    private void safeUnsubscribeTimer() {
        // Safe to call when no timer was ever started or when it has already finished.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    private void updateData(UserStreak sourceUserStreak) {
        // Expects sourceUserStreak and its nested streak to be non-null. All three fields are
        // replaced together so they stay consistent with each other.
        userStreak = sourceUserStreak;
        streak = userStreak.getStreak();
        streakId = streak.getId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_streak_details;
    }
}
