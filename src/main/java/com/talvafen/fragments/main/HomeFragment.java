/*
 * Builds the home dashboard: the latest skin report card, a daily tip, streaks, challenges mixed
 * with surveys, trending articles, a featured video and a community banner. onViewCreated opens
 * Realm queries whose change listeners redraw parts of the screen, then starts the network loads.
 * Most loads first get a Firebase ID token, store it in SettingsManager if it changed, and then
 * subscribe through the shared CompositeSubscription. EventBus handlers run only between onStart
 * and onStop; they start skin analysis (upload the photo to Firebase Storage, submit the request,
 * save a report row in Realm) and refresh sections. onDestroyView undoes the view-bound work: it
 * clears the subscriptions, removes the Realm listeners and closes Realm.
 */
package com.talvafen.fragments.main;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.MainActivity;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.TroveChallengesAdapter;
import com.talvafen.adapters.decorations.HorizontalMarginItemDecoration;
import com.talvafen.adapters.items.EmptyPlaceholderItem;
import com.talvafen.adapters.items.HomeArticleItem;
import com.talvafen.adapters.items.HomeChallengeItem;
import com.talvafen.adapters.items.HomeSurveyItem;
import com.talvafen.adapters.items.LoaderItem;
import com.talvafen.adapters.items.NudgeDailyTipsItem;
import com.talvafen.adapters.items.PermissionPlaceholderItem;
import com.talvafen.adapters.items.StreakCardItem;
import com.talvafen.adapters.items.UserStreakCardItem;
import com.talvafen.custom.nudges.NudgeItem;
import com.talvafen.custom.nudges.NudgesLayout;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DialogOk;
import com.talvafen.dialogs.DialogOkBuilder;
import com.talvafen.dialogs.DialogRejoinStreak;
import com.talvafen.dialogs.DialogRejoinStreakBuilder;
import com.talvafen.dialogs.DialogThirdPartyRedirect;
import com.talvafen.dialogs.DialogThirdPartyRedirectBuilder;
import com.talvafen.event.ChallengesUpdatedEvent;
import com.talvafen.event.DeviceLanguageChangedEvent;
import com.talvafen.event.PermissionGrantedEvent;
import com.talvafen.event.ReloadStreaksEvent;
import com.talvafen.event.ReportsSyncState;
import com.talvafen.event.ReportsSyncStateChangedEvent;
import com.talvafen.event.RequestPermissionEvent;
import com.talvafen.event.ResetAnalysisCTAEvent;
import com.talvafen.event.ShowDiscoverEvent;
import com.talvafen.event.ShowPermissionRationaleDialogEvent;
import com.talvafen.event.SkinAnalysisStartedEvent;
import com.talvafen.event.StartSkinAnalysisEvent;
import com.talvafen.event.StreakTaskCompletedEvent;
import com.talvafen.event.StreakUpdatedEvent;
import com.talvafen.event.SurveyErrorEvent;
import com.talvafen.event.SurveySuccessEvent;
import com.talvafen.event.TrovePointsUpdatedEvent;
import com.talvafen.event.ViewMoreArticlesEvent;
import com.talvafen.event.ViewReportDetailEvent;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.managers.AnalyticsManager;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Challenge;
import com.talvafen.models.ChallengeAction;
import com.talvafen.models.ChallengeType;
import com.talvafen.models.CommunityAvailability;
import com.talvafen.models.Post;
import com.talvafen.models.RawStreak;
import com.talvafen.models.SkincareGoal;
import com.talvafen.models.Streak;
import com.talvafen.models.StreakStatus;
import com.talvafen.models.StreakTaskAction;
import com.talvafen.models.Survey;
import com.talvafen.models.User;
import com.talvafen.models.UserSkinType;
import com.talvafen.models.UserStreak;
import com.talvafen.models.Video;
import com.talvafen.models.report.ReportDataRealm;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.models.report.ScoreRealm;
import com.talvafen.models.skinlog.SkinLog;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.ConnectionMonitor;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.push.NotificationHelper;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.PostsRepository;
import com.talvafen.repository.SurveysRepository;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.repository.VideosRepository;
import com.talvafen.utils.AliyunUtils;
import com.talvafen.utils.Constants;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;
import com.talvafen.workers.UpdateAnalysisStateWorker;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeFragment extends BaseFragment {

    /**
     * Caps the trending articles taken from Realm and requested from the network. A list that
     * reaches this size also shows the "view more articles" link.
     */
    private static final int ARTICLES_LIMIT = 5;
    /**
     * Origin tag passed to most navigator and share calls. Challenge and streak paths pass their
     * own tags ("CH_HOME", "ST_HOME", "HOME") instead.
     */
    private static final String SCREEN_SOURCE = "HOME";

    @Inject
    EventBus eventBus;
    @Inject
    Navigator navigator;
    /**
     * onDestroyView closes this instance, and onViewCreated reopens it from the same configuration
     * when it finds it closed. This lets the fragment rebuild its view after a previous view was
     * destroyed.
     */
    @Inject
    Realm realm;
    @Inject
    SettingsManager settingsManager;
    @Inject
    DateUtils dateUtils;
    @Inject
    UserDao userDao;
    @Inject
    NotificationHelper notificationHelper;
    @Inject
    PostsRepository postsRepository;
    @Inject
    SurveysRepository surveysRepository;
    @Inject
    TrovePointsRepository trovePointsRepository;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    TroveApiFacade netFacade;
    @Inject
    Utils utils;
    @Inject
    VideosRepository videosRepository;

    @BindView(R.id.button_community_cta)
    Button buttonCommunityCTA;
    @BindView(R.id.image_community_banner)
    ImageView imageCommunityBanner;
    @BindView(R.id.progress_upload)
    ProgressBar uploadingProgressView;
    @BindView(R.id.text_community_title)
    TextView textCommunityTitle;
    @BindView(R.id.view_community_banner_margin)
    View viewCommunityBannerMargin;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.text_skin_type)
    TextView tvSkinType;
    @BindView(R.id.text_skin_goal)
    TextView tvSkinGoal;
    @BindView(R.id.nsv_scroll_container)
    NestedScrollView nsvScrollContainer;
    @BindView(R.id.tv_skin_score_name)
    TextView tvSkinScoreName;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_score_direction)
    ImageView ivScoreDirection;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.iv_share)
    ImageView ivShareReport;
    @BindView(R.id.tv_view_skin_report_title)
    TextView tvViewSkinReportTitle;
    @BindView(R.id.iv_view_skin_report)
    ImageView ivViewSkinReport;
    @BindView(R.id.button_cta_skin_analysis)
    TextView buttonCTASkinAnalysis;
    @BindView(R.id.image_skin_analysis)
    ImageView imageSkinAnalysis;
    @BindView(R.id.cl_cta_skin_analysis)
    ConstraintLayout groupCTASkinAnalysis;
    @BindView(R.id.button_cta_skin_log)
    TextView buttonCTASkinLog;
    @BindView(R.id.image_skin_log)
    ImageView imageSkinLog;
    @BindView(R.id.cl_cta_skin_log)
    ConstraintLayout groupCTASkinLog;
    @BindView(R.id.group_streaks)
    Group groupStreaks;
    @BindView(R.id.group_report_details)
    ConstraintLayout groupReportDetails;
    @BindView(R.id.cl_view_skin_report_btn)
    ViewGroup clViewSkinReportBtn;
    @BindView(R.id.group_loading)
    ConstraintLayout groupLoading;
    @BindView(R.id.group_error)
    ConstraintLayout groupError;
    @BindView(R.id.progress_submitting_request)
    ProgressBar submittingProgressView;
    @BindView(R.id.view_animation)
    LottieAnimationView animationView;
    @BindView(R.id.text_analysis_progress)
    TextView textAnalysisProgress;
    @BindView(R.id.text_analysis_error_title)
    TextView textErrorTitle;
    @BindView(R.id.text_analysis_error_description)
    TextView textErrorDesc;
    @BindView(R.id.button_analysis_error_cta)
    Button buttonAnalysisTryAgain;
    @BindView(R.id.rv_streaks)
    RecyclerView rvStreaks;
    @BindView(R.id.rv_challenges)
    RecyclerView rvChallenges;
    @BindView(R.id.cl_video)
    ConstraintLayout clVideo;
    @BindView(R.id.pb_video)
    ProgressBar pbVideo;
    @BindView(R.id.iv_video_preview)
    ImageView ivVideoPreview;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.tv_video_description)
    TextView tvVideoDescription;
    @BindView(R.id.tv_video_info)
    TextView tvVideoInfo;
    @BindView(R.id.tv_view_more_articles)
    TextView textViewMoreArticles;
    @BindView(R.id.tv_view_more_streaks)
    TextView textViewMoreStreaks;
    @BindView(R.id.tv_view_more_challenges)
    TextView textViewMoreChallenges;
    @BindView(R.id.rv_articles)
    RecyclerView rvArticles;
    @BindView(R.id.nudges_layout)
    NudgesLayout nudgesLayout;

    private FlexibleAdapter<AbstractFlexibleItem> articlesAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> streaksAdapter;
    private TroveChallengesAdapter challengesAdapter;

    /**
     * Set by setupFirebase at the start of onViewCreated. Every method that fetches a token or
     * checks sign-in reads the current user from it, so none of them may run before that.
     */
    private FirebaseAuth firebaseAuth;
    /**
     * All Rx work is added here so onDestroyView can cancel it in one call. Clearing keeps it
     * usable, so work added for a recreated view still runs.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Live query results, newest report first. The field keeps the listener's target reachable so
     * onDestroyView can remove the listener.
     */
    private RealmResults<ReportRealm> reportsRealm;
    /**
     * Unmanaged copy of the newest report, so it can still be read after Realm is closed. The
     * reports listener replaces it, and so does a successful getReport. Share, view-report and
     * renderReportData read it; a null value means the empty report state.
     */
    private ReportRealm report;
    /**
     * Live skin logs, newest first. Kept so its listener can be removed in onDestroyView.
     */
    private RealmResults<SkinLog> skinLogsRealm;
    /**
     * Copy of the newest skin log. It is refreshed only when the listener reports insertions.
     */
    private SkinLog recentSkinLog;
    /**
     * Live challenges, newest first. Its listener redraws the challenge list only while location
     * permission is granted.
     */
    private RealmResults<Challenge> challengesRealm;
    /**
     * Live trending posts, newest first. The listener shows at most ARTICLES_LIMIT of them.
     */
    private RealmResults<Post> articlesRealm;
    private RealmResults<List<Streak>> streaksRealm;
    /**
     * Surveys from the last getChallenges response, merged with challenges in
     * updateChallengesList. It starts as an empty list, so the Realm listener path can call
     * updateChallengesList before any network load.
     */
    private List<Survey> surveys = new ArrayList<>();
    /**
     * Catalogue streaks from the last load. They are appended after the user's own streaks in
     * updateStreaksList. onReloadStreaksEvent only hits the network when this is null or empty.
     */
    private List<Streak> streaks = new ArrayList<>();

    /**
     * Takes no arguments. All state comes from injection, Realm and the network once the view
     * exists.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * The order matters here. Firebase comes first because every later step reads firebaseAuth.
     * Realm must be open before the queries run. The report query sets report before
     * updateSkinReport reads it. setupUi creates the three adapters that the loading, error and
     * render methods clear and refill.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupFirebase();
        // onDestroyView closes the injected instance. Without reopening it here, a recreated view
        // would run its queries on a closed Realm.
        if (realm.isClosed()) {
            realm = Realm.getInstance(realm.getConfiguration());
        }
        loadReportsFromDatabase();
        loadSkinLogsFromRealm();
        loadChallengesFromDatabase();
        loadArticlesFromDatabase();
        // Must come before updateSkinReport and getStreaks. Those reach showArticlesLoading,
        // showChallengesLoading and showStreaksLoading, which call clear on the adapters created
        // in here.
        setupUi();
        // Picks the report card state from the report loaded above. It also starts the challenge
        // and article loads, or sends the user to sign-in when there is no Firebase user or stored
        // user.
        updateSkinReport();
        getVideo();
        getStreaks();
    }

    @Override
    public void onStart() {
        // Paired with onStop. Sticky events such as StartSkinAnalysisEvent that were posted while
        // the fragment was stopped are delivered right after this call.
        super.onStart();
        eventBus.register(this);
    }

    /**
     * Runs on every return to the screen. It refreshes the tip if a day has passed, rereads the
     * user's name, skin type and goal, and retries challenges or streaks when the shown state is
     * out of date.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDailyTipsIfNeeded();
        updateUserInfo();
        if (Utils.checkLocationPermissionGranted(context)) {
            // A single PermissionPlaceholderItem means the last render happened without location
            // permission. If permission is now granted, for example after the user enabled it in
            // device settings and came back, the challenges are loaded from the network.
            if (challengesAdapter != null && challengesAdapter.getItemCount() == 1 && challengesAdapter.getItem(0) instanceof PermissionPlaceholderItem) {
                getChallenges();
            }
        }
        // A sticky StreakUpdatedEvent left over while the fragment was stopped is removed first,
        // so it causes exactly one network reload here. onStreakUpdatedEvent only handles it while
        // the fragment is registered, and only reloads from the database.
        StreakUpdatedEvent streakUpdatedEvent = eventBus.getStickyEvent(StreakUpdatedEvent.class);
        if (streakUpdatedEvent != null) {
            eventBus.removeStickyEvent(streakUpdatedEvent);
            getStreaks();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    /**
     * Clearing the subscriptions cancels pending Rx work so later callbacks do not touch the
     * destroyed views. The listeners are removed before Realm is closed at the end.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.clear();
        }
        if (reportsRealm != null) {
            reportsRealm.removeAllChangeListeners();
        }
        if (skinLogsRealm != null) {
            skinLogsRealm.removeAllChangeListeners();
        }
        if (challengesRealm != null) {
            challengesRealm.removeAllChangeListeners();
        }
        if (articlesRealm != null) {
            articlesRealm.removeAllChangeListeners();
        }
        // Closed on every view teardown. onViewCreated reopens it when the view is built again.
        realm.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLanguageChangedEvent(DeviceLanguageChangedEvent event) {
        loadDailyTipsIfNeeded();
    }

    /**
     * Sticky, so an update posted while the screen was stopped is still handled. The event is
     * removed after use so the next register does not redeliver it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChallengesUpdatedEvent(ChallengesUpdatedEvent event) {
        ChallengesUpdatedEvent e = eventBus.getStickyEvent(ChallengesUpdatedEvent.class);
        if (e != null) {
            eventBus.removeStickyEvent(e);
        }
        renderChallenges();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSurveySuccessEvent(SurveySuccessEvent event) {
        eventBus.removeStickyEvent(event);
        renderChallenges();
    }

    /**
     * No threadMode is given, so EventBus uses its default and runs this on the posting thread.
     * The sticky event is removed so the toast appears only once.
     */
    @Subscribe(sticky = true)
    public void onSurveyErrorEvent(SurveyErrorEvent event) {
        eventBus.removeStickyEvent(event);
        Toast.makeText(activity, "Survey completion failed", Toast.LENGTH_LONG).show();
    }

    @Subscribe(sticky = true)
    public void onStartSkinAnalysisEvent(StartSkinAnalysisEvent event) {
        StartSkinAnalysisEvent e = eventBus.getStickyEvent(StartSkinAnalysisEvent.class);
        if (e != null) {
            eventBus.removeStickyEvent(e);
        }
        startAnalysis(event.getImagePath(), event.getPoints());
    }

    @Subscribe(sticky = true)
    public void onViewReportDetailEvent(ViewReportDetailEvent event) {
        CleverTap.logButtonClicked("View Skin Report");
        ViewReportDetailEvent e = eventBus.getStickyEvent(ViewReportDetailEvent.class);
        if (e != null) {
            eventBus.removeStickyEvent(e);
        }
        onViewSkinReportClick();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResetAnalysisCTAEvent(ResetAnalysisCTAEvent event) {
        ResetAnalysisCTAEvent e = eventBus.getStickyEvent(ResetAnalysisCTAEvent.class);
        if (e != null) {
            eventBus.removeStickyEvent(e);
        }
        textErrorDesc.setText(R.string.error_analyze_skin_desc);
        setReportStateFailure();
    }

    @Subscribe
    public void onPermissionGrantedEvent(PermissionGrantedEvent event) {
        if (event.type == Constants.PermissionType.LOCATION) {
            renderChallenges();
        }
    }

    @Subscribe
    public void onShowPermissionRationaleDialogEvent(ShowPermissionRationaleDialogEvent event) {
        eventBus.cancelEventDelivery(event);
        TroveUtils.showPermissionRationaleDialog((FragmentActivity) activity, event.type, event.requestCode,
                () -> ((MainActivity) activity).openDeviceSettings());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStreakUpdatedEvent(StreakUpdatedEvent event) {
        loadStreaksFromDatabase();
    }

    @Subscribe(sticky = true)
    public void onReloadStreaksEvent(ReloadStreaksEvent event) {
        eventBus.removeStickyEvent(event);
        List<Streak> streaks = this.streaks;
        if (streaks == null || streaks.size() == 0) {
            getStreaks();
        }
    }

    @OnClick(R.id.button_community_cta)
    public void onJoinCommunityClick() {
        CleverTap.logButtonClicked("See Community");
        eventBus.postSticky(new ShowDiscoverEvent(3));
    }

    @OnClick(R.id.iv_share)
    public void onShareClick() {
        CleverTap.logButtonClicked("Share Skin Report");
        TroveAnalytics.logEvent("ShareReport_Home");
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        User user = userDao.getUser();
        if (firebaseUser == null || user == null) {
            navigator.showSignInScreen(activity);
            return;
        }
        if (report != null && report.isProcessed() && !report.isFailed()) {
            navigator.showShareReportPopup(activity, report, ivReport.getDrawable(), SCREEN_SOURCE);
        }
    }

    @OnClick(R.id.cl_view_skin_report_btn)
    public void viewSkinReportButtonClick() {
        onViewSkinReportClick();
    }

    @OnClick(R.id.cl_cta_skin_analysis)
    public void skinAnalysisButtonClick() {
        navigator.showSkinAnalysisCameraScreen(activity, false, SCREEN_SOURCE);
    }

    @OnClick(R.id.cl_cta_skin_log)
    public void skinLogButtonClick() {
        navigator.showSkinLogCameraActivity(activity, SCREEN_SOURCE);
    }

    @OnClick(R.id.tv_view_more_streaks)
    public void onViewMoreStreaksClick() {
        navigator.showStreaksListScreen(activity, 0, SCREEN_SOURCE);
    }

    @OnClick(R.id.tv_view_more_challenges)
    public void onViewMoreChallengesClick() {
        navigator.showTrovePointsScreen(activity, 0, SCREEN_SOURCE);
    }

    @OnClick(R.id.tv_view_more_articles)
    public void onViewMoreArticles() {
        CleverTap.logButtonClicked("View More Articles");
        eventBus.postSticky(new ViewMoreArticlesEvent());
    }

    /**
     * Must run before any code that reads firebaseAuth; onViewCreated calls it first.
     */
    private void setupFirebase() {
        firebaseAuth = FirebaseAuth.getInstance();
    }

    /**
     * The query is sorted by the report's creation time, newest first, so first() is the latest
     * report. A detached copy is kept so later reads do not depend on the live results.
     */
    private void loadReportsFromDatabase() {
        reportsRealm = realm.where(ReportRealm.class).sort("reportData.createdAt", Sort.DESCENDING).findAll();
        if (!reportsRealm.isEmpty()) {
            ReportRealm latestReport = reportsRealm.first();
            if (latestReport != null) {
                report = realm.copyFromRealm(latestReport);
            }
        }
        reportsRealm.addChangeListener((results, changeSet) -> {
            // The null check skips a callback with no change set. On any real change, including
            // deletion of every report, report is recomputed; it becomes null when nothing is
            // left. The whole card, challenges and articles are then redrawn through
            // updateSkinReport.
            if (changeSet != null) {
                ReportRealm latestReport = results.isEmpty() ? null : results.first();
                report = latestReport != null ? realm.copyFromRealm(latestReport) : null;
                updateSkinReport();
            }
        });
    }

    /**
     * Same newest-first pattern as the reports. A copy of the latest log is taken at load time.
     */
    private void loadSkinLogsFromRealm() {
        skinLogsRealm = realm.where(SkinLog.class).sort("createdAt", Sort.DESCENDING).findAll();
        if (!skinLogsRealm.isEmpty()) {
            SkinLog latest = skinLogsRealm.first();
            if (latest != null) {
                recentSkinLog = realm.copyFromRealm(latest);
            }
        }
        skinLogsRealm.addChangeListener((results, changeSet) -> {
            // Only insertions replace recentSkinLog. Deletions or edits alone leave the previous
            // copy in place.
            if (changeSet != null && changeSet.getInsertions().length > 0) {
                SkinLog latest = results.isEmpty() ? null : results.first();
                recentSkinLog = latest != null ? realm.copyFromRealm(latest) : null;
            }
        });
    }

    /**
     * Nothing is rendered from this query when it is set up. The list is shown by getChallenges
     * from the network, or by this listener when the stored challenges change. Both paths need
     * location permission.
     */
    private void loadChallengesFromDatabase() {
        challengesRealm = realm.where(Challenge.class).sort("createdAt", Sort.DESCENDING).findAll();
        challengesRealm.addChangeListener((results, changeSet) -> {
            if (changeSet != null && Utils.checkLocationPermissionGranted(context)) {
                updateChallengesList(realm.copyFromRealm(results));
            }
        });
    }

    private void loadArticlesFromDatabase() {
        // Only posts flagged as trending are taken, newest first.
        articlesRealm = realm.where(Post.class)
                .equalTo("isTrending", true)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        articlesRealm.addChangeListener((results, changeSet) -> {
            if (changeSet != null) {
                // Observable.from over the results runs synchronously, so toBlocking returns at
                // once on this thread. For example, 8 trending posts give the 5 newest as copies,
                // and the "view more" link is shown.
                List<Post> posts = Observable.from(results)
                        .limit(ARTICLES_LIMIT)
                        .toList()
                        .map(objects -> realm.copyFromRealm(objects))
                        .toBlocking()
                        .first();
                updateArticlesList(posts);
            }
        });
    }

    private void loadStreaksFromDatabase() {
        // Reads streaks from the repository's database rather than the network. The catalogue
        // streaks replace the field before updateStreaksList reads it. Errors are only printed.
        subscription.add(trovePointsRepository.getAllStreaksFromDatabase(true).subscribe(allStreaks -> {
            streaks = allStreaks.streaks;
            updateStreaksList(allStreaks.userStreaks);
        }, Throwable::printStackTrace));
    }

    private void setupUi() {
        // The same xsmall padding is used on all four sides of the nudges list. The icons are then
        // tinted through selectors, so their enabled state changes their look.
        int spacing = (int) getResources().getDimension(R.dimen.padding_xsmall);
        nudgesLayout.setNudgesListPadding(spacing, spacing, spacing, spacing);
        Drawable icShare = Utils.getImageDrawableTintSelector(activity, R.drawable.home_share, R.color.black);
        ivShareReport.setImageDrawable(icShare);
        Drawable icCTASkinReport = Utils.getImageDrawableTintSelector(activity, R.drawable.home_arrow, R.color.toolbarColor);
        ivViewSkinReport.setImageDrawable(icCTASkinReport);
        setupStreaksRecycler();
        setupChallengesRecycler();
        setupArticlesRecycler();
        // The remote config value is JSON. When it is empty, the community banner keeps whatever
        // the layout defines.
        String jsonCommunityAvailability = FirebaseRemoteConfig.getInstance().getString("community_valid_locations");
        if (!TextUtils.isEmpty(jsonCommunityAvailability)) {
            CommunityAvailability communityAvailability = ApplicationTrove.get()
                    .getGson()
                    .fromJson(jsonCommunityAvailability, CommunityAvailability.class);
            User user = userDao.getUser();
            // The "coming soon" look is shown, with the button disabled and its background
            // removed, when the JSON parses to null, when no user is stored, or when the user is
            // outside the available set. Otherwise the join button is enabled.
            if (communityAvailability == null || user == null || !communityAvailability.isAvailable(user)) {
                textCommunityTitle.setText(R.string.community_coming_soon_title);
                imageCommunityBanner.setImageResource(R.drawable.ic_coming_soon);
                viewCommunityBannerMargin.setVisibility(View.VISIBLE);
                buttonCommunityCTA.setText(R.string.rewards_coming_soon);
                buttonCommunityCTA.setTextColor(Color.WHITE);
                buttonCommunityCTA.setBackgroundResource(0);
                buttonCommunityCTA.setEnabled(false);
            } else {
                textCommunityTitle.setText(R.string.nudges_community_title);
                imageCommunityBanner.setImageResource(R.drawable.ic_community_banner);
                viewCommunityBannerMargin.setVisibility(View.GONE);
                buttonCommunityCTA.setText(R.string.text_join_community);
                buttonCommunityCTA.setTextColor(getResources().getColor(R.color.colorAccent));
                buttonCommunityCTA.setBackgroundResource(R.drawable.nudges_button_selector);
                buttonCommunityCTA.setEnabled(true);
            }
        }
    }

    private void setupStreaksRecycler() {
        // Horizontal, with no item animator. Each update clears the adapter and calls
        // notifyDataSetChanged, so there are no per-item changes to animate.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvStreaks.setLayoutManager(layoutManager);
        rvStreaks.setHasFixedSize(false);
        rvStreaks.setItemAnimator(null);
        int spacing = getResources().getDimensionPixelOffset(R.dimen.horizontal_margin);
        HorizontalMarginItemDecoration divider = new HorizontalMarginItemDecoration(spacing, true);
        rvStreaks.addItemDecoration(divider);
        streaksAdapter = new FlexibleAdapter<>(new ArrayList<>());
        rvStreaks.setAdapter(streaksAdapter);
    }

    private void setupChallengesRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvChallenges.setLayoutManager(layoutManager);
        rvChallenges.setHasFixedSize(false);
        rvChallenges.setItemAnimator(null);
        int spacing = getResources().getDimensionPixelOffset(R.dimen.home_challenges_list_spacing);
        HorizontalMarginItemDecoration divider = new HorizontalMarginItemDecoration(spacing, true);
        rvChallenges.addItemDecoration(divider);
        // The click callback receives a position and looks up the item. Challenge cards go to
        // onChallengeActionClicked; survey cards log a click and open the survey screen.
        // Placeholder and loader items do nothing.
        challengesAdapter = new TroveChallengesAdapter(new ArrayList<>(), position -> {
            AbstractFlexibleItem item = challengesAdapter.getItem(position);
            if (item instanceof HomeChallengeItem) {
                onChallengeActionClicked(((HomeChallengeItem) item).getChallenge());
            } else if (item instanceof HomeSurveyItem) {
                Survey survey = ((HomeSurveyItem) item).getSurvey();
                analyticsManager.logSurveyEvent(activity, survey, "and_sm_clicked");
                CleverTap.logEvent("Survey Challenge Started", new EventProperty()
                        .put("ID", survey.getId())
                        .put("Title", survey.getTitle())
                        .put("Type", survey.getRewardType())
                        .build());
                navigator.showSurveyDetailScreen(activity, survey.getId());
            }
        });
        rvChallenges.setAdapter(challengesAdapter);
    }

    /**
     * A tip is fetched when none has ever been fetched (a stored value of 0 or less) or when the
     * last fetch was on another day. For example, a fetch yesterday gives a difference of 1 and
     * triggers a new fetch. Otherwise the stored tip is rebound only if the nudge list is empty,
     * such as after the view was rebuilt.
     */
    private void loadDailyTipsIfNeeded() {
        long lastFetchedDailyTips = userDao.getLastFetchedDailyTips();
        if (lastFetchedDailyTips <= 0 || dateUtils.getDateDifferentWithTodayInDays(lastFetchedDailyTips) != 0) {
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            if (firebaseUser != null) {
                firebaseUser.getIdToken(false)
                        .addOnCompleteListener(activity, task -> {
                            if (task.isSuccessful() && task.getResult() != null) {
                                String token = task.getResult().getToken();
                                // The token from getIdToken(false) may be a cached one. The stored
                                // copy is replaced and saved only when it differs, so repeated
                                // calls do not write settings.
                                if (!settingsManager.getUserToken()
                                        .equals(token)) {
                                    settingsManager.setUserToken(token);
                                    settingsManager.save();
                                }
                                // The fetch time is stored together with the tip, which drives the
                                // once-a-day check above. On error the stored tip, if any, is
                                // still shown.
                                subscription.add(trovePointsRepository.getDailyTips().subscribe(tip -> {
                                    long lastFetch = System.currentTimeMillis();
                                    userDao.setDailyTips(tip, lastFetch);
                                    updateDailyTips();
                                }, e -> {
                                    Log.e("Error", "Error", e);
                                    updateDailyTips();
                                }));
                            }
                        });
            } else {
                navigator.showSignInScreen(activity);
            }
        } else {
            if (nudgesLayout.getNudgeItemsCount() == 0) {
                updateDailyTips();
            }
        }
    }

    private void updateDailyTips() {
        // An empty or null tip hides the nudges layout. Otherwise exactly one daily-tip nudge is
        // bound and the layout is shown.
        String tips = userDao.getDailyTips();
        if (TextUtils.isEmpty(tips)) {
            nudgesLayout.setVisibility(View.GONE);
        } else {
            List<NudgeItem> nudges = new ArrayList<>();
            NudgeDailyTipsItem dailyTipsItem = new NudgeDailyTipsItem(tips);
            nudges.add(dailyTipsItem);
            nudgesLayout.bindNudges(nudges);
            nudgesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the card state from report. No report gives the empty state; an unprocessed report
     * gives the processing animation; a processed report gives failure if it failed and success
     * otherwise. Each call also reloads challenges and articles, and the reports listener calls it
     * on every report change.
     */
    private void updateSkinReport() {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        User user = userDao.getUser();
        if (currentUser != null && user != null) {
            // Update UI based on the output from network/local database.
            if (report != null) {
                if (report.isProcessed()) {
                    if (report.isFailed()) {
                        setReportStateFailure();
                    } else {
                        setReportStateSuccess(user);
                    }
                } else {
                    setReportStatePending(UploadingReportState.PROCESSING);
                }
            } else {
                setReportStateEmpty(user);
            }
            renderChallenges();
            getArticles();
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void setReportStateEmpty(User user) {
        // Posts a sticky EMPTY sync state so other screens can react. The view-report button is
        // made INVISIBLE rather than GONE, so the layout keeps its space. Both capture actions
        // stay enabled.
        if (!isInUI()) {
            return;
        }
        eventBus.postSticky(new ReportsSyncStateChangedEvent(ReportsSyncState.EMPTY));
        ivShareReport.setEnabled(false);
        tvReportDate.setVisibility(View.INVISIBLE);
        ivScoreDirection.setVisibility(View.GONE);
        groupReportDetails.setVisibility(View.VISIBLE);
        clViewSkinReportBtn.setVisibility(View.INVISIBLE);
        groupLoading.setVisibility(View.GONE);
        groupError.setVisibility(View.GONE);
        imageSkinAnalysis.setEnabled(true);
        buttonCTASkinAnalysis.setEnabled(true);
        groupCTASkinAnalysis.setEnabled(true);
        imageSkinLog.setEnabled(true);
        buttonCTASkinLog.setEnabled(true);
        groupCTASkinLog.setEnabled(true);
        renderReportData(user, true);
    }

    private void setReportStatePending(UploadingReportState state) {
        // Disables the analysis and skin-log actions and the view-report link while a report is in
        // progress, so no second capture can start. The avatar is reset, then the progress widgets
        // for the given phase are shown. NONE has no case of its own and gets only the shared
        // part.
        if (!isInUI()) {
            return;
        }
        ivShareReport.setEnabled(false);
        tvReportDate.setVisibility(View.INVISIBLE);
        groupReportDetails.setVisibility(View.INVISIBLE);
        groupLoading.setVisibility(View.VISIBLE);
        groupError.setVisibility(View.GONE);
        imageSkinAnalysis.setEnabled(false);
        buttonCTASkinAnalysis.setEnabled(false);
        groupCTASkinAnalysis.setEnabled(false);
        imageSkinLog.setEnabled(false);
        buttonCTASkinLog.setEnabled(false);
        groupCTASkinLog.setEnabled(false);
        tvViewSkinReportTitle.setEnabled(false);
        ivViewSkinReport.setEnabled(false);
        ivReport.setImageResource(R.drawable.placeholder_no_avatar);
        switch (state) {
            case UPLOADING_IMAGE:
                animationView.setVisibility(View.INVISIBLE);
                animationView.cancelAnimation();
                submittingProgressView.setVisibility(View.GONE);
                uploadingProgressView.setVisibility(View.VISIBLE);
                // Progress starts at 0 for each new upload. The progress listener in upload raises
                // it as bytes are sent.
                uploadingProgressView.setProgress(0);
                textAnalysisProgress.setText(String.format("%s…", getString(R.string.text_uploading_image)));
                break;
            case SUBMITTING_ANALYSIS_REQUEST:
                animationView.setVisibility(View.INVISIBLE);
                animationView.cancelAnimation();
                uploadingProgressView.setVisibility(View.GONE);
                submittingProgressView.setVisibility(View.VISIBLE);
                textAnalysisProgress.setText(String.format("%s…", getString(R.string.submitting_analysis)));
                break;
            case PROCESSING:
                uploadingProgressView.setVisibility(View.GONE);
                submittingProgressView.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
                textAnalysisProgress.setText(R.string.text_analyzing_wrinkles);
                // zip pairs each of the four strings with a tick from a 4-second interval and then
                // completes, because the string source runs out. The first text stays 4 seconds;
                // then pores, pigmentation, texture and the "preparing" text appear at 4, 8, 12
                // and 16 seconds. The last one stays.
                Observable<Integer> wrinkles = Observable.just(R.string.text_analyzing_pores,
                        R.string.text_analyzing_pigmentation,
                        R.string.text_analyzing_texture,
                        R.string.home_preparing_skin_report_title);
                Observable<Long> poreTicks = Observable.interval(4, TimeUnit.SECONDS);
                Observable<Integer> textAnalyzing = Observable.zip(wrinkles, poreTicks, (text, tick) -> text)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // Added to the shared subscription so onDestroyView stops the timer. setText runs
                // on the main thread because of observeOn.
                subscription.add(textAnalyzing.subscribe(text -> textAnalysisProgress.setText((int) text), Throwable::printStackTrace));
                break;
        }
    }

    private void setReportStateSuccess(User user) {
        // Posts a sticky CONTENT sync state, enables sharing and the report link, and fills the
        // card. The caller reaches this only with a non-null, processed report, which
        // renderReportData(user, false) requires.
        if (!isInUI()) {
            return;
        }
        eventBus.postSticky(new ReportsSyncStateChangedEvent(ReportsSyncState.CONTENT));
        ivShareReport.setEnabled(true);
        tvReportDate.setVisibility(View.VISIBLE);
        ivScoreDirection.setVisibility(View.VISIBLE);
        tvViewSkinReportTitle.setEnabled(true);
        ivViewSkinReport.setEnabled(true);
        groupReportDetails.setVisibility(View.VISIBLE);
        clViewSkinReportBtn.setVisibility(View.VISIBLE);
        groupLoading.setVisibility(View.GONE);
        groupError.setVisibility(View.GONE);
        imageSkinAnalysis.setEnabled(true);
        buttonCTASkinAnalysis.setEnabled(true);
        groupCTASkinAnalysis.setEnabled(true);
        imageSkinLog.setEnabled(true);
        buttonCTASkinLog.setEnabled(true);
        groupCTASkinLog.setEnabled(true);
        renderReportData(user, false);
    }

    private void setReportStateFailure() {
        // Shows the error group and re-enables both capture actions so the user can try again. The
        // error title and description are left to the caller.
        if (!isInUI()) {
            return;
        }
        ivShareReport.setEnabled(false);
        tvReportDate.setVisibility(View.INVISIBLE);
        ivReport.setImageResource(R.drawable.placeholder_no_avatar);
        groupReportDetails.setVisibility(View.INVISIBLE);
        groupLoading.setVisibility(View.GONE);
        groupError.setVisibility(View.VISIBLE);
        imageSkinAnalysis.setEnabled(true);
        buttonCTASkinAnalysis.setEnabled(true);
        groupCTASkinAnalysis.setEnabled(true);
        imageSkinLog.setEnabled(true);
        buttonCTASkinLog.setEnabled(true);
        groupCTASkinLog.setEnabled(true);
    }

    /**
     * When online, the generic error text is shown and the retry button is hidden. When offline, a
     * retry button re-submits the same uploaded image URL and points through getReport, skipping
     * the upload. The failure notification is sent even if the view is gone.
     */
    private void showAnalyzeFailure(String fileUrl, ArrayList<Point> aoiPoints) {
        if (isInUI()) {
            setReportStateFailure();
            textErrorTitle.setText(R.string.home_analysis_failure_title);
            if (ConnectionMonitor.isConnected(getContext())) {
                textErrorDesc.setText(R.string.error_analyze_skin_desc);
                buttonAnalysisTryAgain.setVisibility(View.GONE);
            } else {
                textErrorDesc.setText(R.string.check_internet_connection);
                buttonAnalysisTryAgain.setVisibility(View.VISIBLE);
                buttonAnalysisTryAgain.setOnClickListener(v -> getReport(fileUrl, aoiPoints));
            }
        }
        notificationHelper.sendAsyncAnalysisNotification(false, false, getString(R.string.app_name), getString(R.string.home_analysis_failure_title));
    }

    private void showUploadingFailure() {
        // Unlike showAnalyzeFailure, this returns before sending the notification when the view is
        // not shown, so no notification goes out then. Retry is hidden because the local image may
        // need a new capture.
        if (!isInUI()) {
            return;
        }
        setReportStateFailure();
        textErrorTitle.setText(R.string.error_upload_photo);
        textErrorDesc.setText(ConnectionMonitor.isConnected(getContext()) ? R.string.error_upload_photo_desc : R.string.check_internet_connection);
        buttonAnalysisTryAgain.setVisibility(View.GONE);
        notificationHelper.sendAsyncAnalysisNotification(false, false, getString(R.string.app_name), getString(R.string.error_upload_photo));
    }

    private void renderReportData(User user, boolean emptyData) {
        // A goal of -1 skips the goal text. Any other value is used as an index into SkincareGoal:
        // 0 is the first constant, and a value past the end or below -1 throws and is caught,
        // leaving the previous text.
        tvUserName.setText(user.getName());
        int goalValue = user.getGoal();
        if (goalValue != -1) {
            try {
                SkincareGoal skincareGoal = SkincareGoal.values()[user.getGoal()];
                tvSkinGoal.setText(skincareGoal.getNameResId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String skinType = user.getSkinType();
        if (!TextUtils.isEmpty(skinType)) {
            tvSkinType.setText(TroveUtils.getSkinTypeTranslatedString(activity, skinType));
        }
        // Empty data shows the placeholder avatar and "-" as the score in black.
        if (emptyData) {
            ivReport.setImageResource(R.drawable.placeholder_no_avatar);
            tvSkinScoreName.setText("-");
            tvSkinScoreName.setTextColor(Color.BLACK);
        } else {
            // The caller guarantees report is not null. The selfie URL is the corrected image
            // location scaled to a 250 dimension, and Glide crops it to a circle with the
            // placeholder shown while it loads.
            ReportDataRealm data = report.getReportData();
            ScoreRealm score = report.getScore();
            String originalSelfieUrl = AliyunUtils.getScaleByDimensionUrl(data.getLocationOfUpdatedFileCorrectImg(), true, 250);
            GlideApp.with(context)
                    .load(originalSelfieUrl)
                    .placeholder(R.drawable.placeholder_no_avatar)
                    .centerCrop()
                    .transform(new CircleCrop())
                    .into(ivReport);
            // createdAt is parsed as an ISO date-time and shown as a relative span.
            DateTime createdAt = DateTime.parse(data.getCreatedAt());
            String formattedDate = TroveUtils.getWeeklyRelativeTimeSpan(createdAt.getMillis()).toString();
            tvReportDate.setText(formattedDate);

            int iconDirection = (TroveUtils.isSkinAnalysisScoreIncreased(report)) ? R.drawable.home_score_increased : R.drawable.home_score_decreased;
            ivScoreDirection.setImageDrawable(ContextCompat.getDrawable(context, iconDirection));
            // The score is truncated to an int, so 72.9 becomes 72. The same int picks both the
            // score text and its color.
            int userScore = (int) score.getTgsScore();
            String reportScoreName = TroveUtils.getTroveskinScoreText(activity, userScore);
            int reportScoreColor = TroveUtils.getTroveskinScoreColor(activity, userScore);
            String reportScoreTitle = getString(R.string.home_skin_score_format, reportScoreName);
            tvSkinScoreName.setText(reportScoreTitle);
            tvSkinScoreName.setTextColor(reportScoreColor);
        }
    }

    private void updateUserInfo() {
        // Runs from onResume, so changes made on other screens show when the user comes back.
        // Nothing changes if no user is stored.
        User user = userDao.getUser();
        if (user != null) {
            tvUserName.setText(user.getName());
            updateSkinType(user);
            updateSkinGoal(user);
        }
    }

    private void updateSkinType(User user) {
        if (user != null) {
            String skinType = user.getSkinType();
            if (!TextUtils.isEmpty(skinType)) {
                tvSkinType.setText(TroveUtils.getSkinTypeTranslatedString(activity, skinType));
            }
        }
    }

    private void updateSkinGoal(User user) {
        if (user != null) {
            int goalValue = user.getGoal();
            // Only non-negative goals are looked up. An index past the last constant throws and is
            // caught, which leaves the goal text unchanged.
            if (goalValue >= 0) {
                try {
                    SkincareGoal skincareGoal = SkincareGoal.values()[goalValue];
                    if (skincareGoal != null) {
                        tvSkinGoal.setText(skincareGoal.getNameResId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void renderChallenges() {
        // Without location permission, the permission placeholder is shown and the "view more"
        // link is hidden, and no network call is made.
        boolean isLocationGranted = Utils.checkLocationPermissionGranted(context);
        if (isLocationGranted) {
            getChallenges();
        } else {
            textViewMoreChallenges.setVisibility(View.GONE);
            showChallengesPlaceholder();
        }
    }

    private void showChallengesPlaceholder() {
        // The button posts a RequestPermissionEvent for location with request code 2001. onResume
        // looks for this exact single item to know it should reload once permission is granted.
        challengesAdapter.clear();
        PermissionPlaceholderItem placeholderItem = new PermissionPlaceholderItem(true,
                R.drawable.ic_trophy_questions,
                R.string.placeholder_permission_challenges_title,
                R.string.placeholder_permission_challenges_description,
                R.string.text_enable_location, v -> {
            eventBus.post(new RequestPermissionEvent(Constants.PermissionType.LOCATION, 2001));
        });
        challengesAdapter.addItem(placeholderItem);
        challengesAdapter.notifyDataSetChanged();
    }

    private void getStreaks() {
        // The loader is shown before the sign-in check, so with no Firebase user the loader stays
        // while sign-in opens. The network result replaces the catalogue streaks before rendering.
        // A token or network failure shows an error card whose button calls this method again.
        showStreaksLoading();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            if (!settingsManager.getUserToken()
                                    .equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }
                            subscription.add(trovePointsRepository.getAllStreaks(true).subscribe(allStreaks -> {
                                streaks = allStreaks.streaks;
                                updateStreaksList(allStreaks.userStreaks);
                            }, e -> {
                                Log.e("Error", "Error", e);
                                showStreaksError();
                            }));
                        } else {
                            showStreaksError();
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void getChallenges() {
        // getChallenges and getSurveys are zipped, so the list renders once both have answered and
        // an error in either shows the error card. The raw types need casts. surveys is assigned
        // before updateChallengesList runs, because that method reads the field.
        showChallengesLoading();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            showChallengesLoading();
            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            if (!settingsManager.getUserToken()
                                    .equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }
                            Observable challengesObservable = Observable.zip(trovePointsRepository.getChallenges(), surveysRepository.getSurveys(), Pair::new);
                            subscription.add(challengesObservable.subscribe((Action1<Pair>) response -> {
                                surveys = (List) response.second;
                                updateChallengesList((List) response.first);
                            }, (Action1<Throwable>) e -> {
                                Log.e("Error", "Error", e);
                                showChallengesError();
                            }));
                        } else {
                            showChallengesError();
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void showStreaksLoading() {
        // Hides "view more", then replaces the list with a single loader item.
        textViewMoreStreaks.setVisibility(View.GONE);
        streaksAdapter.clear();
        LoaderItem loadingItem = new LoaderItem();
        streaksAdapter.addItem(loadingItem);
        streaksAdapter.notifyDataSetChanged();
    }

    private void showStreaksError() {
        textViewMoreStreaks.setVisibility(View.GONE);
        // The try-again action restarts the full network load of streaks.
        streaksAdapter.clear();
        EmptyPlaceholderItem errorItem = new EmptyPlaceholderItem(true,
                R.drawable.ic_streaks_error,
                R.string.general_placeholder_error_title,
                R.string.general_placeholder_error_description,
                R.string.try_again, v -> {
            getStreaks();
        });
        streaksAdapter.addItem(errorItem);
        streaksAdapter.notifyDataSetChanged();
    }

    private void showChallengesLoading() {
        textViewMoreChallenges.setVisibility(View.GONE);
        challengesAdapter.clear();
        LoaderItem loadingItem = new LoaderItem();
        challengesAdapter.addItem(loadingItem);
        challengesAdapter.notifyDataSetChanged();
    }

    private void showChallengesError() {
        // Checks isInUI first because it can be reached from async callbacks after the view is
        // gone. Retrying goes through renderChallenges, so the permission check runs again.
        if (!isInUI()) {
            return;
        }
        textViewMoreChallenges.setVisibility(View.GONE);
        challengesAdapter.clear();
        EmptyPlaceholderItem errorItem = new EmptyPlaceholderItem(true,
                R.drawable.home_challenges,
                R.string.general_placeholder_error_title,
                R.string.general_placeholder_error_description,
                R.string.try_again, v -> {
            renderChallenges();
        });
        challengesAdapter.addItem(errorItem);
        challengesAdapter.notifyDataSetChanged();
    }

    /**
     * The user's own streaks come first, then the catalogue streaks held in the field, and at most
     * five cards are made. For example, 3 user streaks and 4 catalogue streaks give the 3 user
     * cards plus 2 catalogue cards, with "view more" shown. Inside the non-empty branch, the local
     * name streaks means the five-item sublist, not the field.
     */
    private void updateStreaksList(List<UserStreak> userStreaks) {
        List<Object> allStreaks = new ArrayList<>();
        if (userStreaks != null && !userStreaks.isEmpty()) {
            allStreaks.addAll(userStreaks);
        }
        if (streaks != null && !streaks.isEmpty()) {
            allStreaks.addAll(this.streaks);
        }
        streaksAdapter.clear();
        if (!allStreaks.isEmpty()) {
            List<Object> streaks = allStreaks.subList(0, Math.min(5, allStreaks.size()));
            List<AbstractFlexibleItem> itemList = new ArrayList<>();
            for (Object object : streaks) {
                if (object instanceof Streak) {
                    Streak streak = (Streak) object;
                    // Catalogue streaks are shown through RawStreak, and their action joins the
                    // streak via onStreakActionClicked.
                    StreakCardItem streakCardItem = new StreakCardItem(navigator, RawStreak.fromStreak(streak), false);
                    streakCardItem.setOnStreakActionListener(this::onStreakActionClicked);
                    itemList.add(streakCardItem);
                } else if (object instanceof UserStreak) {
                    UserStreak userStreak = (UserStreak) object;
                    UserStreakCardItem userStreakCardItem = new UserStreakCardItem(navigator, userStreak, false);
                    userStreakCardItem.setOnUserStreakActionClickListener(streak -> {
                        // A failed streak that can be rejoined opens a dialog. Confirming rejoins
                        // the underlying streak; declining opens the details screen. Any other
                        // status opens the details screen straight away.
                        if (StreakStatus.fromStatus(streak.getStatus()) == StreakStatus.FAILED && streak.getStreak().isCanRejoin()) {
                            DialogRejoinStreak rejoinStreakDialog = new DialogRejoinStreakBuilder(
                                    getString(R.string.streak_rejoin_dialog_message),
                                    getString(R.string.streak_rejoin_dialog_title)).build();
                            rejoinStreakDialog.setPositiveClickListener(() -> onStreakActionClicked(streak.getStreak()));
                            rejoinStreakDialog.setNegativeClickListener(() -> navigator.showStreakDetailsScreen(activity, streak, SCREEN_SOURCE));
                            rejoinStreakDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), DialogRejoinStreak.TAG);
                        } else {
                            navigator.showStreakDetailsScreen(activity, streak, "ST_HOME");
                        }
                    });
                    itemList.add(userStreakCardItem);
                }
            }
            streaksAdapter.addItems(0, itemList);
            // The link is shown exactly when five cards were made, the cap set by subList above.
            textViewMoreStreaks.setVisibility(streaks.size() >= 5 ? View.VISIBLE : View.GONE);
        } else {
            EmptyPlaceholderItem emptyStateItem = new EmptyPlaceholderItem(true,
                    R.drawable.ic_streaks_empty,
                    R.string.streak_placeholder_empty_title,
                    R.string.streak_placeholder_empty_desc);
            streaksAdapter.addItem(emptyStateItem);
            textViewMoreStreaks.setVisibility(View.GONE);
        }
        streaksAdapter.notifyDataSetChanged();
    }

    private void updateChallengesList(List<Challenge> challenges) {
        challengesAdapter.clear();
        // The empty card appears only when both the challenges passed in and the stored surveys
        // are empty. A list of only surveys still renders normally.
        if (challenges.isEmpty() && surveys.isEmpty()) {
            EmptyPlaceholderItem emptyStateItem = new EmptyPlaceholderItem(true,
                    R.drawable.ic_empty_challenges,
                    R.string.challenges_placeholder_empty_title,
                    R.string.challenges_placeholder_empty_description);
            challengesAdapter.addItem(emptyStateItem);
            textViewMoreChallenges.setVisibility(View.GONE);
        } else {
            List<Object> allItems = new ArrayList<>();
            allItems.addAll(surveys);
            allItems.addAll(challenges);

            // Sort by "createdAt" field (descending).
            Collections.sort(allItems, new Comparator<Object>() {
                @Override
                public int compare(Object value1, Object value2) {
                    String createdAt1 = "";
                    String createdAt2 = "";
                    if (value1 instanceof Survey) {
                        createdAt1 = ((Survey) value1).getCreatedAt();
                    } else if (value1 instanceof Challenge) {
                        createdAt1 = ((Challenge) value1).getCreatedAt();
                    }
                    if (value2 instanceof Survey) {
                        createdAt2 = ((Survey) value2).getCreatedAt();
                    } else if (value2 instanceof Challenge) {
                        createdAt2 = ((Challenge) value2).getCreatedAt();
                    }
                    // Dates are compared oldest-first, then the result is negated, so newer items
                    // come first. For example, a survey from the 3rd comes before a challenge from
                    // the 1st.
                    int result = DateTime.parse(createdAt1).compareTo(DateTime.parse(createdAt2));
                    return result == 0 ? result : -result;
                }
            });

            // Surveys and unfinished challenges go to activeItems, completed challenges to their
            // own list, each keeping the newest-first order.
            List<AbstractFlexibleItem> completedChallengeItems = new ArrayList<>();
            List<AbstractFlexibleItem> activeItems = new ArrayList<>();
            for (Object item : allItems) {
                if (item instanceof Survey) {
                    Survey survey = (Survey) item;
                    activeItems.add(new HomeSurveyItem(survey));
                    analyticsManager.logSurveyEvent(activity, survey, "and_sm_displayed");
                } else if (item instanceof Challenge) {
                    Challenge challenge = (Challenge) item;
                    if (challenge.isCompleted()) {
                        completedChallengeItems.add(new HomeChallengeItem(challenge));
                    } else {
                        activeItems.add(new HomeChallengeItem(challenge));
                    }
                }
            }

            // Both lists are inserted at position 0, and active items are inserted last, so they
            // end up in front. The final order is active items, then completed ones.
            challengesAdapter.addItems(0, completedChallengeItems);
            challengesAdapter.addItems(0, activeItems);
            // Counts every item, completed challenges included. The link shows from five items
            // even though all of them are rendered.
            textViewMoreChallenges.setVisibility(allItems.size() >= 5 ? View.VISIBLE : View.GONE);
        }
        challengesAdapter.notifyDataSetChanged();
    }

    private void setupArticlesRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvArticles.setLayoutManager(layoutManager);
        // Fixed size, unlike the streaks and challenges lists. Clicks on anything other than an
        // article card, such as loaders or placeholders, are ignored.
        rvArticles.setHasFixedSize(true);
        rvArticles.setItemAnimator(null);
        int spacing = getResources().getDimensionPixelOffset(R.dimen.home_articles_list_spacing);
        HorizontalMarginItemDecoration divider = new HorizontalMarginItemDecoration(spacing, true);
        rvArticles.addItemDecoration(divider);
        articlesAdapter = new FlexibleAdapter<>(new ArrayList<>());
        articlesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            AbstractFlexibleItem item = articlesAdapter.getItem(position);
            if (item instanceof HomeArticleItem) {
                Post post = ((HomeArticleItem) item).getPost();
                navigator.showPostDetailsScreen(activity, post);
            }
            return false;
        });
        rvArticles.setAdapter(articlesAdapter);
    }

    private void getArticles() {
        // Requests the first page (offset 0) of trending posts for the user's country, up to
        // ARTICLES_LIMIT of them. An error card offers a retry through this same method.
        showArticlesLoading();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            showArticlesLoading();
            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            if (!settingsManager.getUserToken()
                                    .equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }
                            String country = TroveUtils.getUserCountryForPosts(context);
                            int offset = 0;
                            Observable<List<Post>> postsObservable = postsRepository.getAllTrendingPosts(country, offset, ARTICLES_LIMIT);
                            subscription.add(postsObservable.subscribe((Action1<List<Post>>) this::updateArticlesList,
                                    (Action1<Throwable>) e -> {
                                        Log.e("Error", "Error", e);
                                        showArticlesError();
                                    }));
                        } else {
                            showArticlesError();
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void showArticlesLoading() {
        textViewMoreArticles.setVisibility(View.GONE);
        articlesAdapter.clear();
        LoaderItem loadingItem = new LoaderItem();
        articlesAdapter.addItem(loadingItem);
        articlesAdapter.notifyDataSetChanged();
    }

    private void showArticlesError() {
        textViewMoreArticles.setVisibility(View.GONE);
        articlesAdapter.clear();
        EmptyPlaceholderItem errorItem = new EmptyPlaceholderItem(true,
                R.drawable.ic_empty_article,
                R.string.posts_placeholder_error_title,
                R.string.posts_placeholder_error_description,
                R.string.try_again, v -> {
            getArticles();
        });
        articlesAdapter.addItem(errorItem);
        articlesAdapter.notifyDataSetChanged();
    }

    /**
     * A full page of ARTICLES_LIMIT items shows the "view more" link; fewer items hide it. An
     * empty list shows the empty-articles card.
     */
    private void updateArticlesList(List<Post> articles) {
        articlesAdapter.clear();
        if (!articles.isEmpty()) {
            List<AbstractFlexibleItem> itemList = new ArrayList<>();
            for (Post post : articles) {
                HomeArticleItem articleItem = new HomeArticleItem(post);
                itemList.add(articleItem);
            }
            articlesAdapter.addItems(0, itemList);
            textViewMoreArticles.setVisibility(itemList.size() >= ARTICLES_LIMIT ? View.VISIBLE : View.GONE);
        } else {
            EmptyPlaceholderItem emptyStateItem = new EmptyPlaceholderItem(true,
                    R.drawable.ic_empty_article,
                    R.string.posts_placeholder_empty_title,
                    R.string.posts_placeholder_empty_description);
            articlesAdapter.addItem(emptyStateItem);
            textViewMoreArticles.setVisibility(View.GONE);
        }
        articlesAdapter.notifyDataSetChanged();
    }

    private void getVideo() {
        // With no Firebase user, the loader is not shown and sign-in opens instead. Only the first
        // video for the "home" placement in the current language is shown. An empty list or any
        // failure hides the whole video card.
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            showVideoLoading();
            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            if (!settingsManager.getUserToken()
                                    .equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }
                            Observable<List<Video>> videosObservable = videosRepository.getVideos("home", Utils.getLanguageCode());
                            subscription.add(videosObservable.subscribe(videos -> {
                                        pbVideo.setVisibility(View.GONE);
                                        if (videos.isEmpty()) {
                                            showVideoError();
                                        } else {
                                            showVideoContent(videos.get(0));
                                        }
                                    }, e -> showVideoError()
                            ));
                        } else {
                            showVideoError();
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void showVideoLoading() {
        pbVideo.setVisibility(View.VISIBLE);
        ivVideoPreview.setVisibility(View.INVISIBLE);
        ivVideoPlay.setVisibility(View.INVISIBLE);
        tvVideoDescription.setVisibility(View.INVISIBLE);
        tvVideoInfo.setVisibility(View.INVISIBLE);
    }

    private void showVideoContent(Video video) {
        // A failed preview load falls back to the default no-image drawable. The info line is
        // built from the video's info and view count and rendered as HTML.
        GlideApp.with(context)
                .load(video.getPreviewImageUrl())
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .centerCrop()
                .into(ivVideoPreview);
        tvVideoDescription.setText(video.getTitle());
        String videoInfo = getString(R.string.home_view_dr_ivan_tag, video.getInfo(), video.getViews());
        tvVideoInfo.setText(TroveUtils.fromHtml(videoInfo));
        ivVideoPreview.setVisibility(View.VISIBLE);
        ivVideoPlay.setVisibility(View.VISIBLE);
        // A tap logs an analytics event, records a view for the video id and opens the player by
        // content id. The view is recorded without waiting for its result.
        ivVideoPreview.setOnClickListener(v -> {
            CleverTap.logEvent("Doctor Video Clicked");
            addVideoView(video.getId());
            navigator.showVideoActivity(activity, video.getContentId(), SCREEN_SOURCE);
        });
        tvVideoDescription.setVisibility(View.VISIBLE);
        tvVideoInfo.setVisibility(View.VISIBLE);
    }

    private void showVideoError() {
        // Hides the whole video container. Nothing here shows it again until the view is
        // recreated.
        clVideo.setVisibility(View.GONE);
    }

    private void addVideoView(int videoId) {
        // The result is not used. Keeping the subscription in the shared set means it is cancelled
        // if the view is destroyed first.
        Observable<Boolean> videosObservable = videosRepository.addVideoView(videoId);
        subscription.add(videosObservable.subscribe());
    }

    /**
     * Shows the full-screen loader and joins the streak through updateStreak with true. On success
     * it posts a StreakUpdatedEvent so the list reloads from the database, and shows a joined
     * dialog from the first returned user streak. On failure it offers a dialog whose button calls
     * this method again with the same streak. A token failure only hides the loader.
     */
    private void onStreakActionClicked(RawStreak streak) {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            ((BaseActivity) getActivity()).toggleFullscreenLoading(true);
            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            if (!settingsManager.getUserToken()
                                    .equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }
                            subscription.add(trovePointsRepository.updateStreak(streak.getId(), true).subscribe(allStreaks -> {
                                ((BaseActivity) getActivity()).toggleFullscreenLoading(false);
                                eventBus.post(new StreakUpdatedEvent());

                                if (allStreaks != null && allStreaks.size() > 0) {
                                    UserStreak userStreak = allStreaks.get(0);
                                    int totalTasks = userStreak.getStreak().getTotalTasks();
                                    // A streak with 1 task uses the singular message. With 3
                                    // tasks, the plural format is filled with 3.
                                    String dialogMessage = totalTasks == 1 ? getString(R.string.streak_joined_dialog_message_singular) : getString(R.string.streak_joined_dialog_message, totalTasks);
                                    DialogOk streakJoinedDialog = new DialogOkBuilder(dialogMessage, getString(R.string.streak_joined_dialog_title))
                                            .imageNoticeResId(R.drawable.ic_task)
                                            .buttonOkTitle(getString(R.string.text_lets_go))
                                            .showBottomDivider(false)
                                            .build();
                                    streakJoinedDialog.setPositiveClickListener(() -> {
                                        navigator.showStreakDetailsScreen(activity, userStreak, "HOME");
                                    });
                                    streakJoinedDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), DialogOk.TAG);
                                    CleverTap.logButtonClicked("Join Streaks", new EventProperty().put("CTA Location", "Home").build());
                                }
                            }, e -> {
                                Log.e("Error", "Error", e);
                                ((BaseActivity) getActivity()).toggleFullscreenLoading(false);
                                DialogOk streakJoinFailureDialog = new DialogOkBuilder(getString(R.string.streak_join_failed_dialog_message), getString(R.string.streak_join_failed_dialog_title))
                                        .imageNoticeResId(R.drawable.ic_task_failed)
                                        .showBottomDivider(false)
                                        .buttonOkTitle(getString(R.string.try_again))
                                        .cancelable(true)
                                        .build();
                                streakJoinFailureDialog.setPositiveClickListener(() -> {
                                    onStreakActionClicked(streak);
                                });
                                streakJoinFailureDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), DialogOk.TAG);
                            }));
                        } else {
                            ((BaseActivity) getActivity()).toggleFullscreenLoading(false);
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void onChallengeActionClicked(Challenge challenge) {
        CleverTap.logEvent("Challenge Started", new EventProperty()
                .put("ID", challenge.getId())
                .put("Title", challenge.getTitle())
                .build());
        // A challenge of type STREAK always opens the analysis camera, whatever its action. Every
        // other challenge goes through the action switch.
        if (challenge.getType() == ChallengeType.STREAK) {
            navigator.showSkinAnalysisCameraScreen(activity, false, "CH_HOME");
        } else {
            ChallengeAction challengeAction = challenge.getAction();
            switch (challengeAction) {
                case ANALYSIS:
                    navigator.showSkinAnalysisCameraScreen(activity, false, "CH_HOME");
                    break;
                case QUIZ:
                    navigator.showQuizScreen(activity, "CH_HOME");
                    break;
                case ROUTINE_QUIZ:
                    checkSkinTypeQuiz();
                    break;
                case WELLBEING:
                    navigator.showSkinLogCameraActivity(activity, "CH_HOME");
                    break;
                case REVIEW:
                    // The review and comparison actions navigate only after completeChallenge
                    // emits. Errors are only logged, so the user stays on this screen.
                    completeChallenge(challenge).subscribe(result -> {
                        navigator.goToGooglePlay(activity);
                    }, e -> Log.e("Error", "Error", e));
                    break;
                case PRODUCTS:
                    navigator.showUserProductDetailsScreen(activity, null, "CH_HOME");
                    break;
                case REFER:
                    navigator.showReferFriendsScreen(activity, "CH_HOME");
                    break;
                case GOAL:
                    navigator.showSetSkincareGoalScreen(activity, "CH_HOME");
                    break;
                case COMPARISON:
                    completeChallenge(challenge).subscribe(result -> navigator.showSkinComparisonScreen(this.activity, "CH_HOME"),
                            e -> Log.e("Error", "Error", e));
                    break;
                case OPEN_THIRD_PARTY_LINK:
                    // The dialog text shows the third-party title and the challenge's base points.
                    // Confirming shows a loading state on the button and completes the challenge.
                    // On success the dialog closes and the link opens in a browser; on failure the
                    // button is re-enabled.
                    DialogThirdPartyRedirect dialog = new DialogThirdPartyRedirectBuilder(
                            getString(R.string.third_party_redirect_message_pattern, challenge.getThirdPartyTitle(), challenge.getBasePoints()),
                            getString(R.string.third_party_redirect_dialog_title)
                    ).isVectorDrawable(true).build();
                    dialog.setPositiveClickListener(() -> {
                        dialog.toggleButtonPositiveLoading(true);
                        this.subscription.add(completeChallenge(challenge).subscribe(result -> {
                            dialog.dismissAllowingStateLoss();
                            Utils.openBrowser(context, challenge.getThirdPartyLink());
                        }, e -> dialog.toggleButtonPositiveLoading(false)));
                    });
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), DialogThirdPartyRedirect.TAG);
                    break;
            }
        }
    }

    /**
     * Wraps token refresh, the challenge action and a reload of the challenges into one Observable
     * that emits true and completes when all of them succeed. A sticky TrovePointsUpdatedEvent is
     * posted before true is emitted. Failures show a toast and reach the subscriber's error path.
     * With no Firebase user it opens sign-in and emits false as a normal value, so a caller that
     * ignores the value still runs its success action.
     */
    private Observable<Boolean> completeChallenge(Challenge challenge) {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            return Observable.<Boolean>create(subscriber -> {
                firebaseUser.getIdToken(false)
                        .addOnCompleteListener(activity, task -> {
                            if (task.isSuccessful() && task.getResult() != null) {
                                String token = task.getResult().getToken();
                                if (!settingsManager.getUserToken().equals(token)) {
                                    settingsManager.setUserToken(token);
                                    settingsManager.save();
                                }
                                Observable<List<Challenge>> challengesObservable = trovePointsRepository.takeChallengeAction(challenge)
                                        .flatMap(result -> trovePointsRepository.getChallenges());
                                subscription.add(challengesObservable.subscribe((Action1<List<Challenge>>) challenges -> {
                                            eventBus.postSticky(new TrovePointsUpdatedEvent());
                                            subscriber.onNext(true);
                                            subscriber.onCompleted();
                                        },
                                        (Action1<Throwable>) e -> {
                                            Toast.makeText(activity, "Challenge completion failed.", Toast.LENGTH_LONG).show();
                                            subscriber.onError(e);
                                        }));
                            } else {
                                // A failed token task passes its exception to the subscriber, so
                                // the error callbacks in onChallengeActionClicked run.
                                subscriber.onError(task.getException());
                            }
                        });
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        navigator.showSignInScreen(activity);
        return Observable.just(false);
    }

    private void startAnalysis(String imagePath, ArrayList<Point> points) {
        // Scrolls to the top so the report card, now in its upload state, is on screen. The token
        // is force-refreshed (true), unlike the other calls here, before the upload starts.
        nsvScrollContainer.scrollTo(0, 0);
        setReportStatePending(UploadingReportState.UPLOADING_IMAGE);
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            firebaseUser.getIdToken(true)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            if (!settingsManager.getUserToken()
                                    .equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }
                            Uri file = Uri.fromFile(new File(imagePath));
                            StorageReference storageRef = FirebaseStorage.getInstance().getReference();
                            // The storage name joins the user's uid and the current milliseconds.
                            // For example, uid "u1" at 12345 ms gives "…/u1-12345.jpg", so
                            // repeated analyses do not overwrite each other.
                            String imageName = "anlys/prod/orgnl/" + firebaseUser.getUid() + "-" + System.currentTimeMillis() + ".jpg";
                            StorageReference imageRef = storageRef.child(imageName);
                            long startTime = System.currentTimeMillis();
                            subscription.add(upload(imageRef, file).subscribe(taskSnapshot -> {
                                long currentTimeMillis = System.currentTimeMillis();
                                // Elapsed milliseconds are converted to seconds and formatted to
                                // one decimal place in the default locale. For example, 2340 ms
                                // gives "2.3".
                                double uploadTime = (currentTimeMillis - startTime) / 1000.0;
                                CleverTap.logEvent("Analysis Image Uploaded", new EventProperty()
                                        .put("Upload Time", String.format("%.1f", uploadTime))
                                        .build());
                                // The local file is deleted only after the download URL is
                                // obtained. If getting the URL fails, the file is kept and the
                                // upload-failure state is shown.
                                imageRef.getDownloadUrl()
                                        .addOnSuccessListener(uri -> {
                                            String imageUrl = uri.toString();
                                            getReport(imageUrl, points);
                                            utils.deleteFile(imagePath);
                                        })
                                        .addOnFailureListener(e -> showUploadingFailure());
                            }, e -> showUploadingFailure()));
                        } else {
                            showUploadingFailure();
                        }
                    });
        } else {
            showUploadingFailure();
            navigator.showSignInScreen(activity);
        }
        // Posted in every branch, just after the async work starts and before the upload finishes.
        eventBus.postSticky(new SkinAnalysisStartedEvent());
    }

    /**
     * Turns a Firebase Storage putFile task into an Observable that emits its snapshot once and
     * then completes. Progress is a whole percentage: 300 of 1200 bytes gives 25. The progress bar
     * is null-checked because the view may be gone during a long upload. Errors are forwarded only
     * while the subscriber is still subscribed.
     */
    private Observable<UploadTask.TaskSnapshot> upload(StorageReference storageRef, Uri file) {
        return Observable.unsafeCreate(subscriber -> {
            storageRef.putFile(file).addOnProgressListener(taskSnapshot -> {
                // Update progress.
                double totalSize = (double) taskSnapshot.getTotalByteCount();
                double bytesTransferred = (double) taskSnapshot.getBytesTransferred();
                int progress = (int) ((100.0 * bytesTransferred) / totalSize);
                Log.e("SubmitWellBeingActivity", "PROGRESS CALLING: " + progress);
                if (uploadingProgressView != null) {
                    uploadingProgressView.setProgress(progress);
                }
            }).addOnSuccessListener(task -> {
                Log.e("SubmitWellBeingActivity", "PROGRESS COMPLETE");
                subscriber.onNext(task);
                subscriber.onCompleted();
            }).addOnFailureListener(e -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            });
        });
    }

    /**
     * Registers the device's instance-id token, schedules the state-reset worker, submits the
     * async analysis with the image URL, points and referral id, and saves the returned report to
     * Realm, in that order. Each step waits for the one before it. Any failure in the chain shows
     * the analysis failure with a retry; failing to get the instance id shows the upload failure.
     */
    private void getReport(String url, ArrayList<Point> aoiPoints) {
        setReportStatePending(UploadingReportState.SUBMITTING_ANALYSIS_REQUEST);
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(activity, result -> {
                    String deviceToken = result.getToken();
                    Observable<ReportRealm> reportObservable = netFacade.addDevRegToken(deviceToken)
                            .flatMap(genericResponse -> {
                                // Scheduled only after the device token is registered and before
                                // the analysis request is sent, so a later step that fails still
                                // leaves the worker pending.
                                scheduleResetAnalysisStateWorker();
                                return netFacade.analiseAsync(url, aoiPoints, settingsManager.getUserReferralId());
                            })
                            .flatMap(this::saveReportToRealm);
                    subscription.add(reportObservable.subscribe((Action1<ReportRealm>) report -> {
                                // The saved report replaces the field and a sticky streak-task
                                // event is posted with the skin-analysis task code. The new Realm
                                // row matches the reports query, so its listener can also redraw
                                // the card.
                                this.report = report;
                                eventBus.postSticky(new StreakTaskCompletedEvent(StreakTaskAction.DO_SKIN_ANALYSIS.getTaskCode()));
                                CleverTap.logEvent("Analysis Submitted", new EventProperty()
                                        .put("ID", report.getReportData().getId())
                                        .build());
                            },
                            (Action1<Throwable>) e -> showAnalyzeFailure(url, aoiPoints)));
                })
                .addOnFailureListener(activity, e -> showUploadingFailure());
    }

    private void scheduleResetAnalysisStateWorker() {
        // Cancelling by tag first keeps only one pending worker, and each new analysis restarts
        // its 10-minute delay.
        WorkManager.getInstance().cancelAllWorkByTag(UpdateAnalysisStateWorker.TAG);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateAnalysisStateWorker.class)
                .addTag(UpdateAnalysisStateWorker.TAG)
                .setInitialDelay(10, TimeUnit.MINUTES)
                .build();
        WorkManager.getInstance().enqueue(request);
    }

    /**
     * Creates a report row and a report-data row, both keyed by the returned report's id, and
     * copies only the user, creation time, selfie URL, month flag and user id. An id that is
     * already stored makes createObject throw inside the transaction, and that error reaches
     * getReport's failure path. The network report is emitted as it was received, not the managed
     * row.
     */
    private Observable<ReportRealm> saveReportToRealm(ReportRealm report) {
        return Observable.fromCallable(() -> {
            realm.executeTransaction(realm1 -> {
                ReportRealm reportRealm = realm1.createObject(ReportRealm.class, report.getReportData().getId());
                ReportDataRealm reportDataRealm = realm1.createObject(ReportDataRealm.class, report.getReportData().getId());
                reportDataRealm.setUserId(report.getReportData().getUserId());
                reportDataRealm.setCreatedAt(report.getReportData().getCreatedAt());
                reportDataRealm.setOriginalSelfieUrl(report.getReportData().getOriginalSelfieUrl());
                reportRealm.setReportData(reportDataRealm);
                reportRealm.setMonth(report.isMonth());
                reportRealm.setUserId(report.getUserId());
            });
            return report;
        });
    }

    private void onViewSkinReportClick() {
        // Opens the report only when it is processed and not failed. Taps in the empty, pending or
        // failure states do nothing.
        if (report != null && report.isProcessed() && !report.isFailed()) {
            navigator.showReportDetailsScreen(activity, report.getReportId(), SCREEN_SOURCE);
        }
    }

    /**
     * Asks the server for the user's skin type. If it is known, the routine quiz opens directly;
     * otherwise the skin quiz runs first and then leads into the routine quiz. A failed token task
     * does nothing, and a failed request shows a toast.
     */
    private void checkSkinTypeQuiz() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            if (!settingsManager.getUserToken()
                                    .equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }
                            Observable<UserSkinType> userSkinTypeObservable = netFacade.getUserSkinType();
                            subscription.add(userSkinTypeObservable.subscribe(userSkinType -> {
                                        if (userSkinType != null && userSkinType.getSkinType() != null) {
                                            navigator.showRoutineQuizScreen(activity, "HOME");
                                        } else {
                                            navigator.showQuizScreenThenShowRoutineQuiz(activity, "HOME");
                                        }
                                    },
                                    (Action1<Throwable>) e -> Toast.makeText(activity, "Unable to get routine quiz data.", Toast.LENGTH_LONG).show())
                            );
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * The upload flow moves from UPLOADING_IMAGE to SUBMITTING_ANALYSIS_REQUEST, and
     * updateSkinReport uses PROCESSING for unprocessed reports. NONE has no case in
     * setReportStatePending.
     */
    private enum UploadingReportState {NONE, UPLOADING_IMAGE, SUBMITTING_ANALYSIS_REQUEST, PROCESSING}
}
