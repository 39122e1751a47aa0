/*
 * Builds the Today screen: a greeting, the user's name, a list of daily tasks and a skin-analysis
 * card. Several observers each cache one piece of today's data in a field (completed
 * questionnaires, selfie log, routines, routine logs, reminder flag) and then call updateUI, which
 * rebuilds the whole task list from those fields. The card is driven by two observers, one for the
 * latest skin-analysis report of today and one for the app-wide photo-upload progress, and both
 * funnel into updateSkinAnalysisCard or updateSkinAnalysisReportCard. Item and card clicks route
 * through Navigator based on each item's task type and completion state. onViewCreated must create
 * the adapter before any observer can call updateUI.
 */
package com.talvafen.screens.today;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.SkinAnalysisPhotoUploadingState;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.reminders.db.DBDailyReminder;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.account.UserProfileActivity;
import com.talvafen.screens.analysis.SkinAnalysisScoreStatus;
import com.talvafen.ui.custom.subscription.SubscriptionBar;
import com.talvafen.ui.custom.subscription.SubscriptionStateChangedListener;
import com.talvafen.ui.headeritems.DailyTaskHeaderItem;
import com.talvafen.ui.listitems.DailyTaskBigItem;
import com.talvafen.ui.listitems.DailyTaskItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Acts as the subscription bar's listener, which supplies the user and subscription flags, and as
 * the task header's listener, which handles the header's right-title click.
 */
public class TodayFragment extends BaseFragment implements SubscriptionStateChangedListener, DailyTaskHeaderItem.Listener {

    /**
     * Each checklist step carries five resource ids: an icon, a title, a description, a button
     * label and a description shown once the step is completed.
     */
    public enum OnBoardChecklistTask {
        /**
         * Constructor arguments are in the order icon, title, description, button text, completed
         * description.
         */
        STASH_PRODUCT(R.drawable.ic_onboard_product_stash,
                R.string.text_checklist_product,
                R.string.msg_checklist_product,
                R.string.btn_checklist_product,
                R.string.completed_checklist_product),
        SKIN_LOG(R.drawable.ic_onboard_skin_log,
                R.string.text_checklist_skin_log,
                R.string.msg_checklist_skin_log,
                R.string.btn_checklist_skin_log,
                R.string.completed_checklist_skin_log),
        TAKE_SELFIE(R.drawable.ic_onboard_selfie,
                R.string.text_checklist_selfie,
                R.string.msg_checklist_selfie,
                R.string.btn_checklist_selfie,
                R.string.completed_checklist_selfie),
        SKIN_TYPE(R.drawable.ic_onboard_skin_type,
                R.string.text_checklist_skin_type,
                R.string.msg_checklist_skin_type,
                R.string.btn_checklist_skin_type,
                R.string.completed_checklist_skin_type);

        private int iconResId;
        private int titleResId;
        private int descriptionResId;
        private int btnTextResId;
        private int completedDescResId;

        OnBoardChecklistTask(int iconResId, int titleResId, int descriptionResId, int btnTextresId, int completedDescResId) {
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.descriptionResId = descriptionResId;
            this.btnTextResId = btnTextresId;
            this.completedDescResId = completedDescResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public int getDescriptionResId() {
            return descriptionResId;
        }

        public int getBtnTextResId() {
            return btnTextResId;
        }

        public int getCompletedDescResId() {
            return completedDescResId;
        }
    }

    /**
     * Each task carries a title string and two drawables, a large image and a small image. The
     * constructor sets only these three.
     */
    public enum DailyTask {
        SKIN_LOG(R.string.do_morning_log, R.drawable.ic_daily_morning_log, R.drawable.ic_daily_morning_log_small),
        LIFESTYLE_LOG(R.string.do_evening_log, R.drawable.ic_daily_eveninglog, R.drawable.ic_daily_evening_log_small),
        SELFIE_LOG(R.string.daily_task_selfie_log_title, R.drawable.ic_daily_selfie_log, R.drawable.ic_daily_selfie_small),
        SKIN_HEALTH(R.string.skin_analysis_analyze_skin_health, R.drawable.ic_daily_skin_health_analysis, R.drawable.ic_daily_sha_small),
        MORNING_ROUTINE(R.string.morning_routine, R.drawable.ic_daily_task_morning_routine, R.drawable.ic_daily_morning_routine_task_small),
        NIGHT_ROUTINE(R.string.night_routine, R.drawable.ic_daily_task_night_routine, R.drawable.ic_daily_night_routine_task_small),
        ANYTIME_ROUTINE(R.string.routine, R.drawable.ic_daily_anytime_routine, R.drawable.ic_daily_anytime_routine_small),
        /**
         * GENERIC_ROUTINE marks the template routine items built by createTemplateRoutineItem. It
         * and MORE use the same drawable for both image sizes.
         */
        GENERIC_ROUTINE(R.string.routine, R.drawable.ic_daily_generic_routine, R.drawable.ic_daily_generic_routine),
        MORE(R.string.text_more, R.drawable.ic_more_circle, R.drawable.ic_more_circle);

        private int titleResId;
        private int imgResId;
        private int imgSmallResId;
        private int descriptionResId;

        DailyTask(int titleResId, int imgResId, int imgSmallResId) {
            this.titleResId = titleResId;
            this.imgResId = imgResId;
            this.imgSmallResId = imgSmallResId;
        }

        public int getDescriptionResId() {
            return descriptionResId;
        }

        public int getImgResId() {
            return imgResId;
        }

        public int getImgSmallResId() {
            return imgSmallResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Used as the log tag when the Rx subscriptions in loadTasksData report errors.
     */
    public static final String TAG = "TodayFragment";

    @BindView(R.id.today_ivUserAvatar)
    ImageView ivUserAvatar;
    @BindView(R.id.today_tvUserAccount)
    TextView tvUserAccount;
    @BindView(R.id.today_tvGreeting)
    TextView tvGreeting;
    @BindView(R.id.today_tvUserName)
    TextView tvUserName;
    @BindView(R.id.today_rvDailyTasks)
    RecyclerView rvDailyTasks;

    /**
     * Created with no items in setupTasksUI. Its contents are cleared and replaced on every
     * updateUI call.
     */
    private FlexibleAdapter<AbstractFlexibleItem> dailyTasksAdapter;

    @BindView(R.id.subscription_bar)
    SubscriptionBar subscriptionBar;
    /**
     * Both flags are written only by onSubscriptionStateChanged. showBlurOverlay stays true until
     * the first callback arrives.
     */
    private boolean isSubscribed;
    private boolean showBlurOverlay = true;

    @BindView(R.id.today_skin_health_analysis_cardView)
    CardView skinAnalysisCardView;
    @BindView(R.id.layout_skin_health_analysis_card_ivTrovy)
    ImageView ivTrovy;
    @BindView(R.id.layout_skin_health_analysis_card_groupIdleState)
    Group groupIdleState;
    @BindView(R.id.layout_skin_health_analysis_card_groupUploadingState)
    Group groupUploadingState;
    @BindView(R.id.layout_skin_health_analysis_card_groupAnalyzingState)
    Group groupAnalyzingState;
    @BindView(R.id.layout_skin_health_analysis_card_uploadingProgressBar)
    ProgressBar uploadingProgressBar;
    @BindView(R.id.layout_skin_health_analysis_card_tvAnalyzing)
    TextView tvAnalyzing;
    @BindView(R.id.layout_skin_health_analysis_card_groupAnalysisReport)
    Group groupAnalysisReport;
    @BindView(R.id.layout_skin_health_analysis_card_tvAnalysisDate)
    TextView tvAnalysisDate;
    @BindView(R.id.layout_skin_health_analysis_card_ivAnalysisImage)
    ImageView ivAnalysisImage;
    @BindView(R.id.layout_skin_health_analysis_card_tvAnalysisScore)
    TextView tvAnalysisScore;
    @BindView(R.id.layout_skin_health_analysis_card_tvAnalysisScoreStatus)
    TextView tvAnalysisScoreStatus;

    /**
     * Holds the current fill-details subscription. It is swapped out on each questionnaire
     * LiveData emission, so subscriptions don't pile up in compositeDisposable.
     */
    private Disposable questionnairesDBChangedDisposable;

    /**
     * Null means no answer of that category was found today. Otherwise the field holds the one
     * passed to the questionnaire screen when the completed item is tapped.
     */
    private Questionnaire todayCompletedSkinLogQuestionnaire, todayCompletedLifestyleLogQuestionnaire;
    /**
     * Holds the subset of allRoutines whose activeDaysOfWeek contains today's day. A new list is
     * built on each routines emission.
     */
    private List<UserRoutine> todayRoutines;
    /**
     * Holds every routine the repository returns. checkAndAddTemplateRoutinesIfNeeded scans it to
     * decide whether to add templates.
     */
    private List<UserRoutine> allRoutines;
    /**
     * Today's routine logs. A routine is shown as completed when a log's skinCareRoutine id equals
     * the routine's id.
     */
    private List<UserRoutineLog> todayCompletedRoutineLogs;
    private Disposable routinesDBChangedDisposable;
    /**
     * Only set from a report whose state is SUCCESS, and cleared when no report exists today. A
     * non-null value makes a card tap open the report instead of the camera.
     */
    private SkinAnalysisReport latestSuccessSkinAnalysisReport;
    private SelfieLog todayCompletedSelfieLog;

    /**
     * True when at least one stored daily reminder has isActive set. It selects the right-hand
     * title of the logs header.
     */
    private boolean hasDailyReminder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_today;
    }

    /**
     * Opts into the base class's date-change check. The greeting, today's UTC range and today's
     * weekday are all computed once, when the view is created.
     */
    @Override
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the loaders below, because their observers call updateUI, which uses
        // dailyTasksAdapter. Without it, that field is still null.
        setupTasksUI();
        loadTasksData();
        subscriptionBar.setListener(this);
        loadDailyRemindersData();

        // Both of these observers call updateSkinAnalysisCard, so the card shows whichever state
        // was emitted last.
        loadLatestSkinAnalysisReport();
        listenToSkinAnalysisUploadingState();
    }

    /**
     * Maps today's latest report to the card. A SUCCESS report shows the report view, IN_PROGRESS
     * shows the analyzing view, and FAILED or no report shows the idle view. Any other state keeps
     * the IDLE and 0 defaults set below.
     */
    private void loadLatestSkinAnalysisReport() {
        Repositories.getInstance().skinAnalysisReportRepository.getLiveDataLatestSkinAnalysisReportByToday()
                .observe(getViewLifecycleOwner(), dbSkinAnalysisReport -> {
                    if (dbSkinAnalysisReport != null) {
                        if (dbSkinAnalysisReport.state == SkinAnalysisReportState.SUCCESS) {
                            latestSuccessSkinAnalysisReport = (SkinAnalysisReport) dbSkinAnalysisReport.toDomainModel();
                            updateSkinAnalysisReportCard();
                        } else {
                            // Snapshot of the current upload progress value. It is null when
                            // nothing has been posted yet, which the ternary below guards against.
                            Pair<SkinAnalysisPhotoUploadingState, Integer> uploadingProgress =
                                    TroveApp.getInstance().getSkinAnalysisPhotoUploadingProgressLiveData().getValue();

                            SkinAnalysisPhotoUploadingState state = SkinAnalysisPhotoUploadingState.IDLE;
                            // For ANALYZING, the second pair value is a string resource id. It
                            // stays 0 for IDLE, where updateSkinAnalysisCard never reads it.
                            int msg = 0;
                            switch (dbSkinAnalysisReport.state) {
                                case IN_PROGRESS:
                                    state = SkinAnalysisPhotoUploadingState.ANALYZING;
                                    // reuse the current analyzing message if any, otherwise fall back to a default one
                                    msg = uploadingProgress != null && uploadingProgress.first == SkinAnalysisPhotoUploadingState.ANALYZING
                                            ? uploadingProgress.second : R.string.skin_analysis_processing_5;
                                    break;
                                case FAILED:
                                    state = SkinAnalysisPhotoUploadingState.IDLE;
                                    break;
                            }
                            updateSkinAnalysisCard(Pair.create(state, msg));
                        }
                    } else {
                        // Clearing the cached report makes a later card tap open the camera screen
                        // rather than a report screen.
                        latestSuccessSkinAnalysisReport = null;
                        updateSkinAnalysisCard(Pair.create(SkinAnalysisPhotoUploadingState.IDLE, 0));
                    }
                });
    }

    /**
     * Each posted pair goes straight to updateSkinAnalysisCard. The first value is the state; the
     * second is the progress for UPLOADING and a string id for ANALYZING.
     */
    private void listenToSkinAnalysisUploadingState() {
        TroveApp.getInstance().getSkinAnalysisPhotoUploadingProgressLiveData()
                .observe(getViewLifecycleOwner(), this::updateSkinAnalysisCard);
    }

    /**
     * Requires latestSuccessSkinAnalysisReport to be non-null. It is only called right after that
     * field is assigned. The card stays clickable, so a tap opens the report.
     */
    private void updateSkinAnalysisReportCard() {
        skinAnalysisCardView.setClickable(true);

        ivTrovy.setVisibility(View.GONE);
        groupIdleState.setVisibility(View.GONE);
        groupUploadingState.setVisibility(View.GONE);
        groupAnalyzingState.setVisibility(View.GONE);
        groupAnalysisReport.setVisibility(View.VISIBLE);

        loadSkinAnalysisImageWithRetry();

        // The date label is worked out from the report's createdAt, compared by calendar day in
        // the device's default time zone.
        updateAnalysisDate(new DateTime(latestSuccessSkinAnalysisReport.createdAt));

        SkinAnalysisScoreStatus scoreStatus = latestSuccessSkinAnalysisReport.getDisplayScoreStatus();

        // One colour from the score status is applied to both the score and the status label. The
        // status label's background is tinted with the status's separate background colour.
        int scoreStatusTitleColor = getResources().getColor(scoreStatus.getTitleColorResId());
        tvAnalysisScore.setText(String.valueOf(latestSuccessSkinAnalysisReport.score));
        tvAnalysisScore.setTextColor(scoreStatusTitleColor);
        tvAnalysisScoreStatus.setText(scoreStatus.getTitleResId());
        tvAnalysisScoreStatus.setTextColor(scoreStatusTitleColor);
        UIHelpers.setBackgroundTintColor(tvAnalysisScoreStatus, scoreStatus.getBgColorResId());
    }

    /**
     * Passes a null photo when the report has no images. What then happens is up to
     * loadPhotoIntoViewWithRetry.
     */
    private void loadSkinAnalysisImageWithRetry() {
        SelfiePhoto photo = null;
        if (latestSuccessSkinAnalysisReport.images != null) {
            photo = latestSuccessSkinAnalysisReport.images.colorCorrectedImage;
        }

        Resources res = getResources();
        // getDimension returns pixels, and the cast truncates. For example, a 120 px
        // image_trovy_size and a 4 px stroke_width give (120 - 4) / 2 = 58 px.
        int imageSize = (int) ((res.getDimension(R.dimen.image_trovy_size) - res.getDimension(R.dimen.stroke_width)) / 2.0F);

        UIHelpers.loadPhotoIntoViewWithRetry(photo, ivAnalysisImage, imageSize);
    }

    /**
     * Both times are truncated to the start of the day, so any time today matches the first branch
     * and any time yesterday matches the second. Older dates show the full weekday name instead of
     * a Today or Yesterday prefix.
     */
    private void updateAnalysisDate(DateTime analysisDateTime) {
        DateTime now = DateTime.now().withTimeAtStartOfDay();
        DateTime a = analysisDateTime.withTimeAtStartOfDay();
        // Both sides are start-of-day in the same zone, so isEqual compares calendar days here.
        if (a.isEqual(now)) {
            tvAnalysisDate.setText(String.format("%s, %s", getString(R.string.text_today),
                    a.toString("dd MMM yyyy")));
        } else if (a.isEqual(now.minusDays(1))) {
            tvAnalysisDate.setText(String.format("%s, %s", getString(R.string.yesterday),
                    a.toString("dd MMM yyyy")));
        } else {
            tvAnalysisDate.setText(analysisDateTime.toString("EEEE, dd MMM yyyy"));
        }
    }

    /**
     * A null pair counts as IDLE, and FAIL shows the same idle layout. For UPLOADING and
     * ANALYZING, the second value is unboxed, so it must be non-null. The card is set
     * non-clickable only in those two busy states.
     */
    private void updateSkinAnalysisCard(Pair<SkinAnalysisPhotoUploadingState, Integer> uploadingProgress) {
        SkinAnalysisPhotoUploadingState state = uploadingProgress != null
                ? uploadingProgress.first : SkinAnalysisPhotoUploadingState.IDLE;

        switch (state) {
            case IDLE:
            case FAIL:
                skinAnalysisCardView.setClickable(true);
                ivTrovy.setVisibility(View.VISIBLE);
                groupIdleState.setVisibility(View.VISIBLE);
                groupUploadingState.setVisibility(View.GONE);
                groupAnalyzingState.setVisibility(View.GONE);
                groupAnalysisReport.setVisibility(View.GONE);
                break;
            case UPLOADING:
                skinAnalysisCardView.setClickable(false);
                ivTrovy.setVisibility(View.VISIBLE);
                groupIdleState.setVisibility(View.GONE);
                groupUploadingState.setVisibility(View.VISIBLE);
                groupAnalyzingState.setVisibility(View.GONE);
                groupAnalysisReport.setVisibility(View.GONE);

                // The animated setProgress overload exists only from API 24 (N). Older devices set
                // the value without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uploadingProgressBar.setProgress(uploadingProgress.second, true);
                } else {
                    uploadingProgressBar.setProgress(uploadingProgress.second);
                }
                break;
            case ANALYZING:
                skinAnalysisCardView.setClickable(false);
                ivTrovy.setVisibility(View.GONE);
                groupIdleState.setVisibility(View.GONE);
                groupUploadingState.setVisibility(View.GONE);
                groupAnalyzingState.setVisibility(View.VISIBLE);
                groupAnalysisReport.setVisibility(View.GONE);

                // while analyzing, the second value is a string resource id
                tvAnalyzing.setText(uploadingProgress.second);
                break;
        }
    }

    /**
     * Picks the greeting by local hour: 6 to 11 is morning, 12 to 16 afternoon, 17 to 21 evening,
     * and anything else, such as 22 or 5, is night. The hour is read once, when the view is
     * created.
     */
    private void setupTasksUI() {
        final int hour = DateTime.now().getHourOfDay();
        int greetingResId;
        if (hour >= 6 && hour < 12) {
            greetingResId = R.string.today_greeting_morning;
        } else if (hour >= 12 && hour < 17) {
            greetingResId = R.string.today_greeting_afternoon;
        } else if (hour >= 17 && hour < 22) {
            greetingResId = R.string.today_greeting_evening;
        } else {
            greetingResId = R.string.today_greeting_night;
        }
        tvGreeting.setText(greetingResId);

        // Shows the stored user's name, or the default user label when there is no user or the
        // name is empty. onSubscriptionStateChanged later applies the same rule to the user it
        // receives.
        User currentUser = PrefHelpers.getCurrentUserInfo();
        if (currentUser != null && !TextUtils.isEmpty(currentUser.name)) {
            tvUserName.setText(currentUser.name);
        } else {
            tvUserName.setText(R.string.troveskin_user);
        }

        // Starts with no items. updateUI supplies every row, including the headers shown by
        // setDisplayHeadersAtStartUp.
        dailyTasksAdapter = new FlexibleAdapter<>(null);
        rvDailyTasks.setAdapter(dailyTasksAdapter);

        dailyTasksAdapter.setDisplayHeadersAtStartUp(true);
        // Routes a tapped row by item class. DailyTaskItem rows branch on their task, while
        // DailyTaskBigItem rows are either the selfie log or a routine.
        dailyTasksAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            AbstractFlexibleItem item = dailyTasksAdapter.getItem(position);
            // Only the SKIN_LOG, LIFESTYLE_LOG and template GENERIC_ROUTINE tasks act in this
            // switch.
            if (item instanceof DailyTaskItem) {
                DailyTaskItem dailyTaskItem = (DailyTaskItem) item;
                switch (dailyTaskItem.getTask()) {
                    case SKIN_LOG:
                        // An unfinished log opens an empty questionnaire with a false flag. A
                        // finished one opens today's stored questionnaire with a true flag.
                        if (!dailyTaskItem.isCompleted()) {
                            Navigator.showQuestionnaireScreen(getBaseActivity(), QuestionnaireCategory.SKINLOG,
                                    null, false);
                        } else {
                            Navigator.showQuestionnaireScreen(getBaseActivity(), QuestionnaireCategory.SKINLOG,
                                    todayCompletedSkinLogQuestionnaire, true);
                        }
                        break;
                    case LIFESTYLE_LOG:
                        if (!dailyTaskItem.isCompleted()) {
                            Navigator.showQuestionnaireScreen(getBaseActivity(), QuestionnaireCategory.LIFESTYLELOG,
                                    null, false);
                        } else {
                            Navigator.showQuestionnaireScreen(getBaseActivity(), QuestionnaireCategory.LIFESTYLELOG,
                                    todayCompletedLifestyleLogQuestionnaire, true);
                        }
                        break;
                    case GENERIC_ROUTINE:
                        // A template routine opens the routine screen to be edited, as a big
                        // item's template does.
                        UserRoutine template = dailyTaskItem.getUserRoutine();
                        // Any time of day other than MORNING gets the night routine title. The
                        // template's name is overwritten in place with that title followed by the
                        // short template label, and then the template is passed to the routine
                        // screen.
                        int titleResId = template.timeOfDay == TimeOfDay.MORNING ? R.string.morning_routine : R.string.night_routine;
                        template.name = String.format("%s %s", getString(titleResId), getString(R.string.routine_template_short_title));
                        Navigator.showRoutineScreen(getBaseActivity(), template);
                        break;
                }
            } else if (item instanceof DailyTaskBigItem) {
                DailyTaskBigItem dailyTaskBigItem = (DailyTaskBigItem) item;

                // The selfie row always opens the selfie log screen with null, whether or not
                // today's selfie is done.
                if (dailyTaskBigItem.getTask() == DailyTask.SELFIE_LOG) {
                    Navigator.showSelfieLogScreen(getBaseActivity(), null);
                } else {

                    // A routine with today's log opens that log. Without a log, a routine whose id
                    // is null is treated as a template, and any other routine is opened by its id.
                    UserRoutineLog userRoutineLog = dailyTaskBigItem.getRoutineLog();
                    if (userRoutineLog != null) {
                        Navigator.showRoutineScreen(getBaseActivity(), 0, false, true, userRoutineLog);
                    } else {
                        UserRoutine routine = dailyTaskBigItem.getRoutine();
                        // this is template routine, route to editing routine screen
                        if (routine.id == null) {
                            // Unlike the small-item path above, only MORNING and NIGHT rename the
                            // routine here. Any other time of day keeps its existing name.
                            switch (routine.timeOfDay) {
                                case MORNING:
                                    routine.name = String.format("%s %s", getString(R.string.morning_routine), getString(R.string.routine_template_short_title));
                                    break;
                                case NIGHT:
                                    routine.name = String.format("%s %s", getString(R.string.night_routine), getString(R.string.routine_template_short_title));
                                    break;
                            }
                            Navigator.showRoutineScreen(getBaseActivity(), routine);
                        } else {
                            Navigator.showRoutineScreen(getBaseActivity(), routine.id, true, false, null);
                        }
                    }
                }
            }
            return true;
        });
    }

    /**
     * Today's start and end are computed once as UTC strings and shared by the three time-ranged
     * queries. Each of the four observers resets or replaces its cached field and then calls
     * updateUI.
     */
    private void loadTasksData() {
        String[] todayUtcRange = GeneralHelpers.getStartAndEndOfTodayUTCStrings();
        final String startUtc = todayUtcRange[0], endUtc = todayUtcRange[1];

        // load my questionnaire answers of today, and keep the last item (if any) of each category as today's questionnaires
        Repositories.getInstance().questionnaireRepository.getLiveDataUserQuestionnaireAnswersInTimeRange(startUtc, endUtc)
                .observe(getViewLifecycleOwner(), answers -> {
                    // The earlier fill subscription is dropped before a new one starts, so each
                    // new emission replaces the old pending work.
                    if (questionnairesDBChangedDisposable != null) {
                        compositeDisposable.remove(questionnairesDBChangedDisposable);
                        questionnairesDBChangedDisposable = null;
                    }

                    questionnairesDBChangedDisposable = Repositories.getInstance().questionnaireRepository.fillUserQuestionnaireAnswersDetails(answers)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(questionnaires -> {
                                // Both fields are reset before scanning, so answers that disappear
                                // from the range mark the logs as not done again.
                                todayCompletedSkinLogQuestionnaire = null;
                                todayCompletedLifestyleLogQuestionnaire = null;
                                for (Questionnaire questionnaire : questionnaires) {
                                    if (questionnaire.category == QuestionnaireCategory.SKINLOG) {
                                        todayCompletedSkinLogQuestionnaire = questionnaire;
                                    } else if (questionnaire.category == QuestionnaireCategory.LIFESTYLELOG) {
                                        todayCompletedLifestyleLogQuestionnaire = questionnaire;
                                    }
                                }

                                updateUI();
                            }, error -> {
                                // On error, the message is only logged. The cached questionnaires
                                // keep their earlier values, and updateUI is not called.
                                Log.e(TAG, error.getLocalizedMessage(), error);
                            });
                    compositeDisposable.add(questionnairesDBChangedDisposable);
                });

        // load today's latest selfie log
        Repositories.getInstance().selfieLogRepository.getLiveDataSelfieLogsInTimeRange(startUtc, endUtc, 1)
                .observe(getViewLifecycleOwner(), selfieLogs -> {
                    todayCompletedSelfieLog = null;
                    if (selfieLogs != null && selfieLogs.size() > 0) {
                        todayCompletedSelfieLog = (SelfieLog) selfieLogs.get(0).toDomainModel();
                    }
                    updateUI();
                });

        // load personal routines and determine which of them are active today
        Repositories.getInstance().routineRepository.getLiveDataUserRoutines()
                .observe(getViewLifecycleOwner(), dbUserRoutines -> {
                    if (routinesDBChangedDisposable != null) {
                        compositeDisposable.remove(routinesDBChangedDisposable);
                        routinesDBChangedDisposable = null;
                    }
                    routinesDBChangedDisposable = Repositories.getInstance().routineRepository.transformToBasicRoutines(dbUserRoutines)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(userRoutines -> {
                                // check which routines are for today
                                allRoutines = userRoutines;
                                todayRoutines = new ArrayList<>();
                                if (userRoutines != null && userRoutines.size() > 0) {
                                    // Converts today's Joda day-of-week (1 is Monday, 7 is Sunday)
                                    // into the value stored in activeDaysOfWeek. Routines with
                                    // null or empty active days are never added to todayRoutines.
                                    int dow = GeneralHelpers.getActiveDayOfWeekFromJodaTimeDayOfWeek(DateTime.now().withTimeAtStartOfDay().getDayOfWeek());
                                    for (UserRoutine routine : userRoutines) {
                                        if (routine.activeDaysOfWeek != null && routine.activeDaysOfWeek.size() > 0) {
                                            if (routine.activeDaysOfWeek.contains(dow)) {
                                                todayRoutines.add(routine);
                                            }
                                        }
                                    }
                                }

                                updateUI();
                            }, error -> {
                                Log.e(TAG, error.getLocalizedMessage(), error);
                            });
                    compositeDisposable.add(routinesDBChangedDisposable);
                });

        // load today's routine logs
        Repositories.getInstance().routineRepository.getLiveDataUserRoutineLogsInTimeRange(startUtc, endUtc)
                .observe(getViewLifecycleOwner(), dbUserRoutineLogs -> {
                    // Replaces the cached logs on every emission. updateUI reads them to mark
                    // routine rows completed and attach their logs.
                    todayCompletedRoutineLogs = DatabaseModel.toDomainModels(dbUserRoutineLogs);
                    updateUI();
                });

    }

    private void loadDailyRemindersData() {
        Repositories.getInstance().dailyReminderRepository.getLiveDataUserDailyReminders()
                .observe(getViewLifecycleOwner(), dbDailyReminders -> {
                    // The flag is reset and then set on the first active reminder. An empty or
                    // null list leaves it false, which shows the setup title.
                    hasDailyReminder = false;
                    if (dbDailyReminders != null && dbDailyReminders.size() > 0) {
                        for (DBDailyReminder dailyReminder : dbDailyReminders) {
                            if (dailyReminder.isActive) {
                                hasDailyReminder = true;
                                break;
                            }
                        }
                    }
                    updateUI();
                });
    }

    /**
     * Called by every observer, so it may run before other sources have loaded. Fields that are
     * still null count as not completed or as having no routines. The order is: logs header, skin
     * log, lifestyle log, selfie item, routines header, today's routines, then templates.
     */
    private void updateUI() {
        dailyTasksAdapter.clear();

        List<AbstractFlexibleItem> tasks = new ArrayList<>();

        // header column for logging tasks
        DailyTaskHeaderItem headerItem = new DailyTaskHeaderItem(null, getString(R.string.daily_logs_header_title));
        // Only this first header gets a right-hand title and the listener. Its click is handled by
        // onDailyTaskHeaderRightTitleClick.
        headerItem.setRightTitle(getString(hasDailyReminder ? R.string.today_manage_daily_reminders : R.string.today_setup_daily_reminders));
        headerItem.setListener(this);
        tasks.add(headerItem);

        // skin log task
        DailyTask dailyTask = DailyTask.SKIN_LOG;
        DailyTaskItem dailyTaskItem = new DailyTaskItem(null, getString(dailyTask.getTitleResId()), dailyTask);
        if (todayCompletedSkinLogQuestionnaire != null) {
            dailyTaskItem.setCompleted(true);
        }
        tasks.add(dailyTaskItem);

        // lifestyle log task
        dailyTask = DailyTask.LIFESTYLE_LOG;
        dailyTaskItem = new DailyTaskItem(null, getString(dailyTask.getTitleResId()), dailyTask);
        if (todayCompletedLifestyleLogQuestionnaire != null) {
            dailyTaskItem.setCompleted(true);
        }
        tasks.add(dailyTaskItem);

        // selfie log task
        dailyTask = DailyTask.SELFIE_LOG;
        DailyTaskBigItem dailyTaskBigItem = new DailyTaskBigItem(null, getString(dailyTask.getTitleResId()), R.drawable.ic_daily_task_selfie);
        dailyTaskBigItem.setTask(dailyTask);
        if (todayCompletedSelfieLog != null) {
            dailyTaskBigItem.setCompleted(true);
        }
        tasks.add(dailyTaskBigItem);

        // header column for routine tasks
        headerItem = new DailyTaskHeaderItem(null, getString(R.string.daily_routines_header_title));
        tasks.add(headerItem);

        // personal routines for today, sorted by time of day
        if (todayRoutines != null && todayRoutines.size() > 0) {
            // Sorts todayRoutines in place by TimeOfDay ordinal, ascending. Collections.sort is
            // stable, so routines with the same time of day keep the order the repository gave
            // them.
            Collections.sort(todayRoutines, (o1, o2) -> {
                if (o1.timeOfDay.ordinal() < o2.timeOfDay.ordinal()) {
                    return -1;
                } else if (o1.timeOfDay.ordinal() > o2.timeOfDay.ordinal()) {
                    return 1;
                } else {
                    return 0;
                }
            });
            for (UserRoutine userVisibleRoutine : todayRoutines) {
                // create and add as tasks
                String text = userVisibleRoutine.name;
                // The row label is the text_perform string followed by the routine's name,
                // separated by a space.
                text = String.format("%s %s", getString(R.string.text_perform), text);

                String timeString = null;
                if (userVisibleRoutine.alarm != null) {
                    timeString = GeneralHelpers.getTimeOfDay(userVisibleRoutine.alarm.triggerTime);
                }
                String daysString = null;
                if (userVisibleRoutine.activeDaysOfWeek != null && userVisibleRoutine.activeDaysOfWeek.size() > 0) {
                    daysString = GeneralHelpers.getDaysOfWeek(getContext(), userVisibleRoutine.activeDaysOfWeek);
                }

                int bgDrawableResId = userVisibleRoutine.timeOfDay.getBgDrawableResId();
                int shadowResId = userVisibleRoutine.timeOfDay.getBlurCircleResId();
                int frontImageResId = userVisibleRoutine.timeOfDay.getImageResId();

                dailyTaskBigItem = new DailyTaskBigItem(null, text, frontImageResId);
                dailyTaskBigItem.setRoutine(userVisibleRoutine);

                // The first log whose routine id matches marks the row completed and is attached
                // to it. A tap then opens that log rather than the routine.
                if (todayCompletedRoutineLogs != null && todayCompletedRoutineLogs.size() > 0) {
                    for (UserRoutineLog routineLog : todayCompletedRoutineLogs) {
                        if (routineLog.skinCareRoutine.id.equals(userVisibleRoutine.id)) {
                            dailyTaskBigItem.setCompleted(true);
                            dailyTaskBigItem.setRoutineLog(routineLog);
                            break;
                        }
                    }
                }
                tasks.add(dailyTaskBigItem);
            }
        }

        checkAndAddTemplateRoutinesIfNeeded(tasks);

        // The list was cleared at the start, so inserting at position 0 makes these items the
        // entire content.
        dailyTasksAdapter.addItems(0, tasks);
        dailyTasksAdapter.notifyDataSetChanged();
    }

    /**
     * Scans allRoutines, not only today's routines. A morning routine active on any day therefore
     * suppresses the morning template. A template is also skipped when its PrefHelpers flag
     * reports that such a routine exists. For example, a user with only a NIGHT routine and the
     * morning flag unset gets only the morning template.
     */
    private void checkAndAddTemplateRoutinesIfNeeded(List<AbstractFlexibleItem> tasks) {
        // check morning and night template routine if needed
        boolean hasMorningRoutineOfThisDay = false, hasNightRoutineOfThisDay = false;
        if (allRoutines != null && allRoutines.size() > 0) {
            for (UserRoutine routine : allRoutines) {
                switch (routine.timeOfDay) {
                    case MORNING:
                        hasMorningRoutineOfThisDay = true;
                        break;
                    case NIGHT:
                        hasNightRoutineOfThisDay = true;
                        break;
                }
            }
        }

        if (!hasMorningRoutineOfThisDay && !PrefHelpers.isMorningRoutineExisted()) {
            DailyTaskItem templateMorningRoutine = createTemplateRoutineItem(TimeOfDay.MORNING);
            tasks.add(templateMorningRoutine);
        }
        if (!hasNightRoutineOfThisDay && !PrefHelpers.isNightRoutineExisted()) {
            DailyTaskItem templateNightRoutine = createTemplateRoutineItem(TimeOfDay.NIGHT);
            tasks.add(templateNightRoutine);
        }
    }

    /**
     * Wraps a fresh UserRoutine template in a small GENERIC_ROUTINE row titled with the template's
     * name. The click handler later renames the template before opening the routine screen.
     */
    private DailyTaskItem createTemplateRoutineItem(TimeOfDay timeOfDay) {
        UserRoutine tobeCreatedTemplateRoutine = UserRoutine.createTemplate(getContext(), timeOfDay);

        String text = tobeCreatedTemplateRoutine.name;

        String timeString = GeneralHelpers.getTimeOfDay(tobeCreatedTemplateRoutine.alarm.triggerTime);
        String daysString = GeneralHelpers.getDaysOfWeek(getContext(), tobeCreatedTemplateRoutine.activeDaysOfWeek);

        int bgDrawableResId = tobeCreatedTemplateRoutine.timeOfDay.getBgDrawableResId();
        int shadowResId = tobeCreatedTemplateRoutine.timeOfDay.getBlurCircleResId();
        int frontImageResId = tobeCreatedTemplateRoutine.timeOfDay.getImageResId();

        DailyTaskItem dailyTaskItem = new DailyTaskItem(null, text, DailyTask.GENERIC_ROUTINE);
        dailyTaskItem.setUserRoutine(tobeCreatedTemplateRoutine);
        return dailyTaskItem;
    }

    /**
     * The avatar and the account label both open the profile with a null section.
     */
    @OnClick({R.id.today_ivUserAvatar, R.id.today_tvUserAccount})
    public void onUserAccountClick() {
        Navigator.showUserProfileScreen(getBaseActivity(), null);
    }

    /**
     * Opens the cached SUCCESS report by its id when one is known. Otherwise it opens the camera
     * so a new analysis can start.
     */
    @OnClick({R.id.today_skin_health_analysis_cardView})
    public void onSkinAnalysisCardClick() {
        if (latestSuccessSkinAnalysisReport != null) {
            Navigator.showSkinAnalysisReportScreen(getBaseActivity(), latestSuccessSkinAnalysisReport.id);
        } else {
            Navigator.showSkinAnalysisCameraScreen(getBaseActivity());
        }
    }

    /**
     * Whether the header reads setup or manage, this opens the profile at its NOTIFICATIONS
     * section.
     */
    @Override
    public void onDailyTaskHeaderRightTitleClick(DailyTaskHeaderItem item) {
        Navigator.showUserProfileScreen(getBaseActivity(), UserProfileActivity.ProfileSection.NOTIFICATIONS);
    }

    /**
     * An unmigrated user is sent to the migration screen, and the method returns before the name
     * or flags change. A null user still updates the flags and shows the default name.
     */
    @Override
    public void onSubscriptionStateChanged(User user, boolean isSubscribed, boolean showBlurOverlay) {

        // users that have not migrated yet are sent to the migration screen
        if (user != null && !user.hasMigrated) {
            Navigator.showMigrationScreen(getBaseActivity());
            return;
        }

        if (user != null && !TextUtils.isEmpty(user.name)) {
            tvUserName.setText(user.name);
        } else {
            tvUserName.setText(R.string.troveskin_user);
        }

        this.isSubscribed = isSubscribed;
        this.showBlurOverlay = showBlurOverlay;
    }
}
