/*
 * Boots the app process and then coordinates the work that outlives a single screen: library
 * setup, auth, data sync, purchases, scheduled alarms, skin-analysis photo uploads and share
 * links. Activity lifecycle callbacks keep a list of created activity names and a count of started
 * ones, and that count going from zero to one triggers onApplicationResume, which chooses between
 * a full post-login fetch and an incremental sync. Network subscriptions are held in
 * compositeDisposable, which safeDisposeAPICalls disposes and nulls, so each starter builds a
 * fresh set before adding to it. Results reach the UI through PrefHelpers, EventBus events and the
 * upload-progress LiveData. Sign-out disposes the streams, wipes the database, the image disk
 * cache and prefs, and then returns to the authentication screen.
 */
package com.talvafen.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.startup.AppInitializer;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.AuthChannelEventName;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.InitializationStatus;
import com.amplifyframework.hub.HubChannel;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvafen.MyEventBusIndex;
import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.AppDatabase;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.converters.SkinAnalysisReportStateConverter;
import com.talvafen.data.converters.StashProductTypeConverter;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.analysis.network.SkinAnalysisRequest;
import com.talvafen.data.models.feed.domain.Feed;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.products.domain.SkinCareProductDetail;
import com.talvafen.data.models.reminders.db.DBDailyReminder;
import com.talvafen.data.models.routines.db.DBUserRoutine;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.db.DBUser;
import com.talvafen.data.models.users.domain.SkinConcern;
import com.talvafen.data.models.users.domain.SkinGoal;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.data.models.users.domain.UserSubscription;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.deeplinks.DeepLinkHelpers;
import com.talvafen.eventbus.AppSyncCompleteEvent;
import com.talvafen.eventbus.AppUpdateAvailableEvent;
import com.talvafen.eventbus.NewFeedPostsEvent;
import com.talvafen.eventbus.PremiumSubscriptionEvent;
import com.talvafen.eventbus.ShowLoadingEvent;
import com.talvafen.eventbus.SkinAnalysisCompletedEvent;
import com.talvafen.eventbus.SkinAnalysisPhotoUploadingEvent;
import com.talvafen.eventbus.UnreadNotificationsEvent;
import com.talvafen.eventbus.UserLogEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.camera.detection.FaceDetectorHelper;
import com.talvafen.screens.onboarding.OnboardingInputsData;
import com.talvafen.screens.quiz.QuizAnswerDataHolder;
import com.talvafen.services.ApiService;
import com.talvafen.services.AuthService;
import com.talvafen.services.IAPResponse;
import com.talvafen.services.IAPService;
import com.talvafen.services.PassThroughPrefixResolver;
import com.talvafen.services.StorageService;
import com.talvafen.utils.DeviceInfoHelpers;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.NotificationHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.workers.LogInsightsClearWorker;
import com.talvafen.workers.ReminderAlarmWorker;
import com.talvafen.workers.RoutineAlarmWorker;
import com.talvafen.workers.StashProductExpiryAlarmWorker;
import com.talvafen.workers.WorkerHelpers;
import com.yariksoffice.lingver.Lingver;

import eu.davidea.flexibleadapter.common.TopSnappedSmoothScroller;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.danlew.android.joda.JodaTimeInitializer;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;

public class TroveApp extends Application implements IAPService.PaymentCompletedListener {

    private static final String TAG = TroveApp.class.getSimpleName();

    /**
     * Set in onCreate; getInstance returns null until then, so static callers must not run before
     * the Application object is created.
     */
    private static TroveApp instance;

    /**
     * Holds the current batch of API subscriptions. safeDisposeAPICalls disposes it and sets it to
     * null, and a disposed CompositeDisposable disposes anything added to it later, so starters
     * create a new one before adding.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Created in initializeApp with this object as its payment listener, so purchase results come
     * back through onPaymentCompleted.
     */
    private IAPService iapService;

    /**
     * Simple class names of activities that are created and not yet destroyed, in creation order;
     * duplicates are kept, one entry per instance.
     */
    private List<String> activitiesInStack = new ArrayList<>();
    /**
     * Started minus stopped activities; above zero means some activity is visible, which is what
     * isForeground reports.
     */
    private int activeActivities = 0;
    /**
     * True at start, after resetApplicationData and whenever the app goes to background; while
     * true, the next user row observed replaces isSubscribed and showBlurOverlay outright instead
     * of only relaxing them.
     */
    private boolean isNewUserSession;
    /**
     * Set once a full fetch or a sync finishes in this session; while false, the next sync runs no
     * matter how long ago the last one was.
     */
    private boolean dataSyncedOnAppOpen;

    public boolean isAppFreshOpen = false;
    /**
     * True at process start and after the app quits; onApplicationResume clears it and runs
     * checkForAppUpdate, so the remote check happens once per launch.
     */
    private boolean shouldCheckForAppUpdate;
    /**
     * Tracks the on-launch questionnaire refetch apart from compositeDisposable, so
     * safeDisposeAPICalls does not cancel it; signOut disposes it explicitly.
     */
    private CompositeDisposable refetchDataDisposable;
    /**
     * Premium state derived from the user row by dbUserObserver; read through isSubscribed().
     */
    private boolean isSubscribed;

    private boolean showBlurOverlay;

    private boolean isFeedScreenCurrentlyVisible;

    /**
     * The first element is the upload stage; the integer is a percent while UPLOADING, a string
     * resource id while ANALYZING, and 0 for IDLE and FAIL.
     */
    private MutableLiveData<Pair<SkinAnalysisPhotoUploadingState, Integer>> skinAnalysisPhotoUploadingProgressLiveData;

    /**
     * Upload-and-submit chain; a new upload disposes the previous one before starting.
     */
    private Disposable skinAnalysisPhotoUploadingDisposable;
    /**
     * Report fetch started by a skin-analysis push; replaced by each new push.
     */
    private Disposable skinAnalysisNotificationDisposable;
    /**
     * Timer that cycles the analyzing messages; stopped when a result push is handled or on
     * sign-out.
     */
    private Disposable skinAnalysisAnalyzingStateDisposable;

    /**
     * UTC timestamp of when the current upload began, or null when no upload is in progress;
     * cleared on failure and when the analysis result is handled.
     */
    private String uploadingSHAPhotoAt;


    /**
     * Order matters: session flags are reset before anything reads them, Amplify is configured
     * before initializeApp and before anything asks for the current user, and the refetch check
     * reads prefs that initializeApp has just initialized.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        resetApplicationData();

        shouldCheckForAppUpdate = true;

        initializeAmplify();
        initializeApp();

        checkAndRefetchDataIfNeeded();

        listenToAuthEvents();
    }


    /**
     * Subscribes to the Amplify auth hub channel and only logs what it sees. Initialization
     * results are compared by name first; any other event name is converted with
     * AuthChannelEventName.valueOf and switched on.
     */
    private void listenToAuthEvents() {
        Amplify.Hub.subscribe(HubChannel.AUTH, hubEvent -> {
            if (hubEvent.getName().equals(InitializationStatus.SUCCEEDED.toString())) {
                Log.i("AuthQuickstart", "Auth successfully initialized");
            } else if (hubEvent.getName().equals(InitializationStatus.FAILED.toString())) {
                Log.i("AuthQuickstart", "Auth failed to succeed");
            } else {
                switch (AuthChannelEventName.valueOf(hubEvent.getName())) {
                    case SIGNED_IN:
                        Log.i("AuthQuickstart", "Auth just became signed in.");
                        break;

                    case SIGNED_OUT:
                        Log.i("AuthQuickstart", "Auth just became signed out.");
                        break;

                    case SESSION_EXPIRED:
                        Log.i("AuthQuickstart", "Auth session just expired.");
                        break;
                    case USER_DELETED:
                        Log.i("AuthQuickstart", "User has been deleted.");
                        break;
                    default:
                        Log.w("AuthQuickstart", "Unhandled Auth Event: " + AuthChannelEventName.valueOf(hubEvent.getName()));
                        break;
                }
            }
        });
    }

    /**
     * Starts a background refetch of the user's questionnaires when someone is signed in and the
     * pref flag asks for it. A refetch still running is disposed first so two never overlap. The
     * flag is cleared only on success, so a failed refetch is tried again on the next launch.
     * Returns whether a refetch was started.
     */
    private boolean checkAndRefetchDataIfNeeded() {
        boolean refetchNeeded = false;
        AuthUser user = AuthService.INSTANCE.getCurrentUser();
        if (user != null && PrefHelpers.isRefetchDataNeeded()) {
            if (refetchDataDisposable != null && !refetchDataDisposable.isDisposed()) {
                refetchDataDisposable.dispose();
                refetchDataDisposable = null;
            }

            refetchDataDisposable = new CompositeDisposable();

            refetchDataDisposable.add(
                    Repositories.getInstance().questionnaireRepository.getUserQuestionnaires(null)
                            .subscribe(() -> {
                                Log.i(TAG, "TroveApp > Refetch user questionnaires again on app load SUCCESS!");
                                if (PrefHelpers.isRefetchDataNeeded()) {
                                    PrefHelpers.setRefetchDataNeeded(false);
                                }
                            }, e -> {
                                Log.e(TAG, "TroveApp > Refetch user questionnaires again on app load FAILED!!!", e);
                            })
            );
            refetchNeeded = true;
        }
        return refetchNeeded;
    }

    public boolean isNetworkAvailable() {
        return DeviceInfoHelpers.isNetworkAvailable(this);
    }

    /**
     * Kept so a repeat call to listenToUserInfoChanged can detach the observer from the old source
     * before attaching to the new one.
     */
    private LiveData<DBUser> userLiveData;

    /**
     * Observes the stored current user forever, but only once user info exists in prefs. Removing
     * the observer from the previous LiveData first keeps repeat calls from stacking observers on
     * the same row.
     */
    public void listenToUserInfoChanged() {
        try {
            AuthService.INSTANCE.getCurrentUser();
            if (PrefHelpers.getCurrentUserInfo() == null) {
                return;
            }

            if (userLiveData != null) {
                userLiveData.removeObserver(dbUserObserver);
            }

            userLiveData = Repositories.getInstance().userRepository.getLiveDataCurrentUser();
            userLiveData.observeForever(dbUserObserver);

        } catch (Exception e) {
        }

    }

    /**
     * Reacts to each change of the current user row; rows for a user other than the signed-in
     * Amplify user are ignored. At a new session both flags are taken from
     * checkToDisplaySubscriptionUI; mid-session isSubscribed can only turn on and showBlurOverlay
     * can only turn off. Example: with isSubscribed true and showBlurOverlay false, a mid-session
     * pair of (false, true) leaves both unchanged until the next session.
     */
    private final Observer<DBUser> dbUserObserver = dbUser -> {
        if (dbUser != null) {
            AuthUser authUser = AuthService.INSTANCE.getCurrentUser();
            if (authUser != null &&
                    authUser.getUserId().equals(dbUser.cognitoId)) {
                Pair<Boolean, Boolean> pair = GeneralHelpers.checkToDisplaySubscriptionUI(dbUser);

                if (isNewUserSession) {
                    isNewUserSession = false;

                    isSubscribed = pair.first;
                    showBlurOverlay = pair.second;
                } else {
                    if (!isSubscribed && pair.first) {
                        isSubscribed = true;
                    }

                    if (showBlurOverlay && !pair.second) {
                        showBlurOverlay = false;
                    }
                }

                // The row is then mirrored into prefs, analytics user properties and the crash
                // reporter's user id, so all three follow the database.
                User user = dbUser.toDomainModel();

                PrefHelpers.updateCurrentUserId(user.id);
                PrefHelpers.updateCurrentUserInfo(user);

                Analytics.updateUserProperties(user);

                FirebaseCrashlytics.getInstance().setUserId(user.getUid());
            }
        }
    };

    /**
     * Tears down in order: the skin-analysis streams, the feed topic subscription, the session
     * flags, pending API calls, the refetch and the follow data. Clearing the database and the
     * image disk cache is blocking work, so it runs on the io scheduler, and awsLogout follows on
     * the main thread whether clearing succeeded or failed.
     */
    public void signOut() {
        safeDispose(skinAnalysisAnalyzingStateDisposable);
        safeDispose(skinAnalysisNotificationDisposable);
        safeDispose(skinAnalysisPhotoUploadingDisposable);

        unsubscribeFromTopics();

        resetApplicationData();

        safeDisposeAPICalls();
        safeDispose(refetchDataDisposable);

        removeFollowData();

        // safeDisposeAPICalls left the field null, so a new set holds the clearing job.
        compositeDisposable = new CompositeDisposable();

        compositeDisposable.add(
                Completable.fromAction(new Action() {
                            @Override
                            public void run() throws Exception {
                                AppDatabase.getInstance().clearAllTables();
                                GlideApp.get(TroveApp.this).clearDiskCache();
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                Log.d(TAG, "--- clearAllTables(): run() ---");

                                awsLogout();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.d(TAG, "--- clearAllTables(): accept(Throwable throwable) ----");
                                Log.d(TAG, "throwable.getMessage(): " + throwable.getMessage());

                                FirebaseCrashlytics.getInstance().log(String.valueOf(throwable.getMessage()));

                                awsLogout();
                            }
                        })
        );
    }

    /**
     * Prefs are cleared only here, after unsubscribeFromTopics has already read the push token
     * from them during signOut.
     */
    private void postSignOut() {
        PrefHelpers.clear();

        Navigator.showAuthenticationScreen(this, true);
    }



    /**
     * Signs out of Amplify when a user is signed in, and only its success callback reaches
     * postSignOut; an error is logged and shown as a toast, posted to the main looper because a
     * Toast needs a looper thread. With no current user, postSignOut runs directly.
     */
    private void awsLogout() {
        final AuthService auth = AuthService.INSTANCE;
        AuthUser user = auth.getCurrentUser();
        if (user != null) {
            Amplify.Auth.signOut(
                    () -> {
                        Log.i("AuthQuickstart", "Signed out successfully");
                        postSignOut();
                    },
                    error -> {
                        Log.e("AuthQuickstart", error.toString());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (error != null) {
                                    FirebaseCrashlytics.getInstance().log(Objects.requireNonNull(error.getLocalizedMessage()));
                                    Toast.makeText(TroveApp.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT)
                                            .show();
                                }

                            }
                        });
                    }

            );
        }else{
            postSignOut();
        }
    }

    private void removeFollowData() {
        Repositories.getInstance().followRepository.removeAll();
    }

    /**
     * Wipes database tables and prefs and resets session flags on the io scheduler, then on the
     * main thread opens the splash screen and reruns onApplicationResume so the fetch logic starts
     * again from the empty state.
     */
    public void clearAllDataAndReloadApp() {
        safeDisposeAPICalls();
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                Observable.just(true)
                        .subscribeOn(Schedulers.io())
                        .doOnNext(result -> {
                            AppDatabase.getInstance().clearAllTables();
                            PrefHelpers.clear();

                            resetApplicationData();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            Navigator.showSplashScreen(this, true);

                            onApplicationResume();
                        }, e -> {
                            eu.davidea.flexibleadapter.utils.Log.e(TAG, e.getLocalizedMessage(), e);
                        })
        );
    }

    /**
     * True only when exactly one activity exists and it is one of the two link-handler activities,
     * matched by simple class name. Example: a list holding just DeepLinkHandlerActivity gives
     * true; the same activity on top of another one gives false.
     */
    public boolean isStartedFromDeepLinkAndInBackground() {
        int activitiesInStack = this.activitiesInStack.size();

        boolean isStartedFromDeepLinkAndInBackground = false;
        if (activitiesInStack == 1) {
            String rootActivity = this.activitiesInStack.get(0);
            if (rootActivity.equals("DeepLinkHandlerActivity") || rootActivity.equals(
                    "DynamicLinkHandlerActivity")) {
                isStartedFromDeepLinkAndInBackground = true;
            }
        }

        return isStartedFromDeepLinkAndInBackground;
    }

    /**
     * Counts created, not yet destroyed activities, visible or not.
     */
    public int getActivitiesInStack() {
        return activitiesInStack.size();
    }



    /**
     * Registers the Cognito auth plugin and the S3 storage plugin, the latter with
     * PassThroughPrefixResolver for its key prefixes, then configures Amplify; plugins must be
     * added before configure. A failure is logged and reported but does not stop the rest of
     * startup.
     */
    private void initializeAmplify() {
        try {
            AWSS3StoragePluginConfiguration.Builder builder =
                    new AWSS3StoragePluginConfiguration.Builder();
            builder.setAwsS3PluginPrefixResolver(
                    new PassThroughPrefixResolver());
            Amplify.addPlugin(new AWSCognitoAuthPlugin());
            Amplify.addPlugin(new AWSS3StoragePlugin(builder.build()));

            Amplify.configure(getApplicationContext());
            Log.i("AmplifyApp", "Initialized Amplify");
        } catch (AmplifyException e) {
            Log.e("AmplifyApp", "Could not initialize Amplify", e);
            FirebaseCrashlytics.getInstance().log(Objects.requireNonNull(e.getLocalizedMessage()));
        }
    }

    /**
     * Prefs, API, analytics and database are initialized before the user observer and the IAP
     * service that use them. The default EventBus is installed with the generated index before
     * anything calls EventBus.getDefault(), since installDefaultEventBus throws once a default
     * instance exists.
     */
    private void initializeApp() {
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        PrefHelpers.init(this);
        ApiService.init(this);
        Analytics.init(this);
        AppDatabase.init(this);

        Lingver.init(this);

        AppInitializer.getInstance(this)
                .initializeComponent(JodaTimeInitializer.class);

        EventBus.builder()
                .addIndex(new MyEventBusIndex())
                .installDefaultEventBus();

        // Routes otherwise undeliverable RxJava errors to the log instead of the default handler,
        // which rethrows them and can crash the process.
        RxJavaPlugins.setErrorHandler(e -> Log.e(TAG, "RxJavaPlugins > RxJava error handler", e));

        listenToUserInfoChanged();

        listenToActivityLifecycleCallbacks();

        iapService = new IAPService(this, this);

        // Seeded with (IDLE, 0) so getValue returns a pair before any upload starts.
        skinAnalysisPhotoUploadingProgressLiveData = new MutableLiveData<>();
        skinAnalysisPhotoUploadingProgressLiveData.setValue(Pair.create(SkinAnalysisPhotoUploadingState.IDLE, 0));

        // Static and process-wide: sets the speed of every TopSnappedSmoothScroller scroll; a
        // smaller value scrolls faster.
        TopSnappedSmoothScroller.MILLISECONDS_PER_INCH = 50f;

        // Creates the social notification channel up front, since newer Android versions drop
        // notifications posted to a channel that does not exist.
        NotificationHelpers.createNotificationChannelsIfNeeded(
                this,
                "com.talvafen.notification.channel.social",
                "TroveSkin - Social"
        );

        subscribeToTopicsIfNeeded();

        // Schedules the daily log-insights clear while the pref flag is unset; the flag is set
        // only after enqueueing succeeds, so an exception leaves it false and the next launch
        // tries again.
        try {
            if (!PrefHelpers.isDailyLogInsightsClearScheduled()) {
                WorkerHelpers.enqueueClearLogsInsightsWork(this);

                PrefHelpers.setDailyLogInsightsClearScheduled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks two things: the name list, from created to destroyed, and the started count, from
     * started to stopped.
     */
    private void listenToActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // An empty list means this is the first activity since launch or since the last
                // quit.
                if (activitiesInStack.size() == 0) {
                    Log.i(TAG, "TroveApp > Lifecycle event > App open");
                }

                activitiesInStack.add(activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The zero-to-one transition marks the app coming to the foreground; the resume
                // logic runs before the count is raised.
                if (activeActivities == 0) {
                    Log.i(TAG, "TroveApp > Lifecycle event > App resume (app is in foreground)");
                    onApplicationResume();
                }
                activeActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Back at zero means nothing is visible; the next user row observed then starts a
                // new session.
                activeActivities--;
                if (activeActivities == 0) {
                    Log.i(TAG, "TroveApp > Lifecycle event > App pause (app is in background)");
                    isNewUserSession = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Searches from the end, so with duplicates the most recently created instance is
                // removed. Example: a list of A, B, B with a B destroyed removes index 2, leaving
                // A, B. A name not found leaves the list unchanged.
                int activityDestroyedIndex = -1;
                for (int i = activitiesInStack.size() - 1; i >= 0; i--) {
                    String currentActivity = activitiesInStack.get(i);
                    if (currentActivity.equals(activity.getClass().getSimpleName())) {
                        activityDestroyedIndex = i;
                        break;
                    }
                }

                if (activityDestroyedIndex != -1) {
                    activitiesInStack.remove(activityDestroyedIndex);
                }

                // With every activity destroyed, and not only recreated for a configuration
                // change, the process may still live. Pending calls are cancelled and the session
                // state reset so the next launch syncs and checks for updates again.
                if (activitiesInStack.size() == 0 && !activity.isChangingConfigurations()) {
                    Log.i(TAG, "TroveApp > Lifecycle event > App quit");

                    safeDisposeAPICalls();
                    resetApplicationData();

                    shouldCheckForAppUpdate = true;
                }
            }
        });
    }

    /**
     * Runs whenever the app comes to the foreground and from clearAllDataAndReloadApp. A signed-in
     * user with no profile in prefs gets a full fetch; otherwise the stored user row is read on
     * the io scheduler and its outcome chooses between an incremental sync and a full fetch.
     * Signed-out users skip straight to the feed and update checks.
     */
    private void onApplicationResume() {
        final AuthService auth = AuthService.INSTANCE;
        AuthUser user = auth.getCurrentUser();
        User userProfile = PrefHelpers.getCurrentUserInfo();
        if (user != null && userProfile == null) {
            Log.i(TAG, "Has Firebase/AWS User but don't have user data in db, fetch all data again");
            getUserProfileAndGetAllDataPostLogin();
        } else if (user != null) {
            safeDisposeAPICalls();
            compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(Repositories.getInstance().userRepository.getCurrentUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dBUser -> {
                        // A stored last-sync time shows a full fetch completed before, so an
                        // incremental sync plus the report and purchase checks is enough; a read
                        // error or the completion callback falls back to a full fetch.
                        if (!TextUtils.isEmpty(PrefHelpers.getLastSyncDateTime())) {
                            getUserProfileAndSyncDataIfNeeded();

                            getLatestSkinAnalysisReportAndFetchDetailsIfNeeded();

                            checkAndAcknowledgePurchaseIfNeeded();
                        } else {
                            getUserProfileAndGetAllDataPostLogin();
                        }
                    }, e -> {
                        Log.e(TAG, "Has issue with getting user from db, fetch all data again", e);
                        getUserProfileAndGetAllDataPostLogin();
                    }, () -> {
                        Log.i(TAG, "Has Firebase User but don't have user data in db, fetch all data again");
                        getUserProfileAndGetAllDataPostLogin();
                    }));
        }

        // The feed-update flag in prefs is surfaced as a sticky event, so a feed screen created
        // later still receives it.
        if (PrefHelpers.hasFeedUpdate()) {
            EventBus.getDefault().postSticky(new NewFeedPostsEvent());
        }

        // Cleared before the check so later resumes in the same launch do not repeat it.
        if (shouldCheckForAppUpdate) {
            shouldCheckForAppUpdate = false;

            checkForAppUpdate();
        }
    }

    /**
     * Subscribes to the feed-update topic until it succeeds: a failure schedules another attempt
     * 1000 ms later on the main looper, and the pref flag stops further attempts once set.
     */
    public void subscribeToTopicsIfNeeded() {
        if (!PrefHelpers.isSubscribedToFeedUpdateTopic()) {
            FirebaseMessaging.getInstance().subscribeToTopic("/topics/general-user-feed-updates-prod")
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Log.i(TAG, "TroveApp > subscribeToTopics SUCCESS, topic: " + "/topics/general-user-feed-updates-prod");

                            PrefHelpers.setFeedUpdateTopicSubscribed(true);
                        } else {
                            Log.w(TAG, "TroveApp > subscribeToTopics FAILED, topic: " + "/topics/general-user-feed-updates-prod" + ". Retry after 1000");
                            new Handler(Looper.getMainLooper()).postDelayed(this::subscribeToTopicsIfNeeded, 1000);
                        }
                    });
        }
    }

    /**
     * Only attempted when a push token is stored; the flag is cleared on success so a later
     * subscribeToTopicsIfNeeded call subscribes again.
     */
    public void unsubscribeFromTopics() {
        if (!TextUtils.isEmpty(PrefHelpers.getPushToken())) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/general-user-feed-updates-prod")
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Log.i(TAG, "TroveApp > unsubscribeFromTopics SUCCESS, topic: " + "/topics/general-user-feed-updates-prod");

                            PrefHelpers.setFeedUpdateTopicSubscribed(false);
                        } else {
                            Log.w(TAG, "TroveApp > unsubscribeFromTopics FAILED, topic: " + "/topics/general-user-feed-updates-prod");
                        }
                    });
        }
    }

    /**
     * Hands completed but unacknowledged purchases to IAPService.handlePurchases; an empty result
     * does nothing, and nothing happens before the IAP service exists.
     */
    public void checkAndAcknowledgePurchaseIfNeeded() {
        if (iapService == null) {
            return;
        }

        queryUnacknowledgedPurchases(new IAPService.QueryUnacknowledgedPurchasesListener() {
            @Override
            public void onQueryUnacknowledgedPurchases(List<Purchase> unacknowledgedPurchaseList) {
                if (unacknowledgedPurchaseList != null && unacknowledgedPurchaseList.size() > 0) {
                    iapService.handlePurchases(unacknowledgedPurchaseList);
                }
            }
        });
    }

    /**
     * Filters the IAP service's purchase list down to purchases in the PURCHASED state that are
     * not acknowledged, then passes the result to the callback, an empty list when none match.
     * iapService must already be set; checkAndAcknowledgePurchaseIfNeeded checks that before
     * calling.
     */
    public void queryUnacknowledgedPurchases(final IAPService.QueryUnacknowledgedPurchasesListener callback) {
        final List<Purchase> unacknowledgedPurchases = new ArrayList<>();

        iapService.queryPurchases(new IAPService.QueryPurchasesListener() {
            @Override
            public void onQueryPurchases(List<Purchase> purchases) {
                if (purchases != null && purchases.size() > 0) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                            unacknowledgedPurchases.add(purchase);
                        }
                    }
                }

                callback.onQueryUnacknowledgedPurchases(unacknowledgedPurchases);
            }
        });
    }

    /**
     * Fetches the profile, pushes any changed device fields, then decides whether to sync. The map
     * step returns the time to sync from, or an empty string to skip: no stored user id skips; the
     * first sync of the session uses the stored time whatever its age; later ones sync only when
     * at least 10 minutes have passed. Example: a last sync 9 minutes ago skips, 10 minutes ago
     * syncs.
     */
    public void getUserProfileAndSyncDataIfNeeded() {
        Log.i(TAG, "App > Sync data START");

        safeDisposeAPICalls();

        compositeDisposable = new CompositeDisposable();

        compositeDisposable.add(
                Repositories.getInstance().userRepository.getUserProfile()
                        .flatMap(user -> checkAndUpdateUserProfileIfNeeded(user))
                        .map(user -> {
                            if (PrefHelpers.getCurrentUserId() != 0) {
                                String prefSyncServerDateTime = PrefHelpers.getLastSyncDateTime();

                                if (!dataSyncedOnAppOpen) {
                                    return prefSyncServerDateTime;
                                }

                                // An empty stored time skips the sync here; only a full fetch or a
                                // sync records one.
                                if (!TextUtils.isEmpty(prefSyncServerDateTime)) {
                                    DateTime startSync = new DateTime(prefSyncServerDateTime);
                                    DateTime endSync = new DateTime();

                                    // minutesBetween drops partial minutes, so 9 minutes 59
                                    // seconds counts as 9 and still skips.
                                    int minuteDiff = Minutes.minutesBetween(startSync, endSync).getMinutes();
                                    Log.i(TAG, String.format("App > Sync data, minutesDiff: %d, lastSyncDateTime: %s, now: %s",
                                            minuteDiff, prefSyncServerDateTime, endSync.withZone(DateTimeZone.UTC)));

                                    if (minuteDiff >= 10) {
                                        return prefSyncServerDateTime;
                                    }
                                }
                            }
                            Log.i(TAG, "App > Sync data IGNORE!");
                            return "";
                        }).flatMapCompletable(lastSyncDateTime -> {
                            if (!TextUtils.isEmpty(lastSyncDateTime)) {
                                return Repositories.getInstance().syncData(lastSyncDateTime)
                                        .doOnComplete(() -> {
                                            Log.i(TAG, "App > Sync data SUCCESS!");

                                            // The new time is stored only after a successful sync,
                                            // so a failed one keeps the old starting point and is
                                            // retried from it.
                                            PrefHelpers.setLastSyncDateTime(DateTime.now().withZone(DateTimeZone.UTC).toString());
                                            dataSyncedOnAppOpen = true;

                                            EventBus.getDefault().post(new AppSyncCompleteEvent());
                                        });
                            }
                            return Completable.complete();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            Log.i(TAG, "App > Sync data COMPLETED!");
                        }, e -> {
                            Log.e(TAG, "App > Sync data FAILED!", e);
                        })
        );
    }

    /**
     * Fetches and updates the profile, stores it in prefs and then starts getAllDataPostLogin,
     * which needs the user id stored here. getAllDataPostLogin replaces compositeDisposable,
     * disposing the set this subscription belongs to, so the user is stored before that call.
     */
    public void getUserProfileAndGetAllDataPostLogin() {
        Log.i(TAG, "App > Get all data START");

        safeDisposeAPICalls();

        compositeDisposable = new CompositeDisposable();

        compositeDisposable.add(
                Repositories.getInstance().userRepository.getUserProfile()
                        .flatMap(user -> checkAndUpdateUserProfileIfNeeded(user))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> {
                            if (user != null) {
                                PrefHelpers.updateCurrentUserId(user.id);
                                PrefHelpers.updateCurrentUserInfo(user);
                            }

                            getAllDataPostLogin();
                        }, e -> {
                            Log.e(TAG, "App > Get all data FAILED!", e);
                        })
        );
    }

    /**
     * Builds one update request holding only the fields that differ from the server profile: push
     * token, client name, app language, version name and build, plus a country when the profile
     * has none. With no differences the user passes through without a network call. A language
     * change also refetches questionnaires and then insights, in that order, after the update, and
     * the updated user is emitted last. Example: only the build changed from 41 to 42, so the
     * request carries appBuild 42 and nothing is refetched.
     */
    private Observable<User> checkAndUpdateUserProfileIfNeeded(User user) {
        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        boolean shouldUpdateInfo = false;
        boolean shouldReFetchData = false;

        final String currentRegisterToken = PrefHelpers.getPushToken();
        if (!TextUtils.isEmpty(currentRegisterToken) && !currentRegisterToken.equals(user.devRegToken)) {
            if (!shouldUpdateInfo) {
                shouldUpdateInfo = true;
            }
            request.devRegToken = currentRegisterToken;
        }

        if (!"android".equals(user.client)) {
            if (!shouldUpdateInfo) {
                shouldUpdateInfo = true;
            }
            request.client = "android";
        }

        String currentLangISO3Code = DeviceInfoHelpers.getAppLanguageISO3Code();
        if (!currentLangISO3Code.equals(user.lang)) {
            if (!shouldUpdateInfo) {
                shouldUpdateInfo = true;
            }

            shouldReFetchData = true;

            request.lang = currentLangISO3Code;
        }

        // Version info may be null, in which case both version fields are left out of the request.
        final Pair<String, Integer> appVersionInfo = DeviceInfoHelpers.getAppVersionInfo(this);
        if (appVersionInfo != null) {
            if (!appVersionInfo.first.equals(user.appVersion)) {
                if (!shouldUpdateInfo) {
                    shouldUpdateInfo = true;
                }

                request.appVersion = appVersionInfo.first;
            }

            if (!appVersionInfo.second.equals(user.appBuild)) {
                if (!shouldUpdateInfo) {
                    shouldUpdateInfo = true;
                }

                request.appBuild = appVersionInfo.second;
            }
        }

        // The device country is sent only while the profile has none, so a region the user picked
        // stays.
        if (TextUtils.isEmpty(user.country)) {
            request.country = DeviceInfoHelpers.getUserCountry(this);

            if (!shouldUpdateInfo) {
                shouldUpdateInfo = true;
            }
        }

        if (shouldUpdateInfo) {
            // Copied to a final local so the anonymous functions below can read it.
            final boolean finalShouldReFetchData = shouldReFetchData;
            return Repositories.getInstance().userRepository.updateUserProfile(request)
                    .flatMap(new Function<User, ObservableSource<? extends User>>() {
                        @Override
                        public ObservableSource<? extends User> apply(User user) throws Exception {
                            if (finalShouldReFetchData) {
                                Log.i(TAG, "App > Get all questionnaires on language changed");

                                return Repositories.getInstance().questionnaireRepository.getUserQuestionnaires(null)
                                        .andThen(Observable.just(user));
                            }

                            return Observable.just(user);
                        }
                    })
                    .flatMap(new Function<User, ObservableSource<? extends User>>() {
                        @Override
                        public ObservableSource<? extends User> apply(User user) throws Exception {
                            if (finalShouldReFetchData) {
                                Log.i(TAG, "App > Get all insights on language changed");

                                return Repositories.getInstance().insightsRepository.fetchAllInsights()
                                        .andThen(Observable.just(user));
                            }

                            return Observable.just(user);
                        }
                    });
        } else {
            return Observable.just(user);
        }
    }

    /**
     * Does nothing until a user id is stored. On completion the UTC sync time is stored and the
     * session marked synced before the subscriber clears the refetch flag and posts
     * AppSyncCompleteEvent. The purchase check and the latest-report fetch start alongside, and
     * the report fetch joins the new compositeDisposable.
     */
    public void getAllDataPostLogin() {
        Log.i(TAG, "App > Get all data post login START");

        if (PrefHelpers.getCurrentUserId() == 0) {
            return;
        }

        safeDisposeAPICalls();

        compositeDisposable = new CompositeDisposable();

        compositeDisposable.add(
                Repositories.getInstance().getAllDataPostLogin()
                        .doOnComplete(() -> {
                            Log.i(TAG, "App > getAllDataPostLogin SUCCESS!");

                            // Stored in Joda's ISO form in UTC, the form
                            // getUserProfileAndSyncDataIfNeeded parses back with new DateTime.
                            PrefHelpers.setLastSyncDateTime(DateTime.now().withZone(DateTimeZone.UTC).toString());
                            dataSyncedOnAppOpen = true;
                        })
                        .subscribe(
                                () -> {
                                    Log.i(TAG, "App > getAllDataPostLogin COMPLETED!");

                                    if (PrefHelpers.isRefetchDataNeeded()) {
                                        PrefHelpers.setRefetchDataNeeded(false);
                                    }

                                    EventBus.getDefault().post(new AppSyncCompleteEvent());
                                },
                                e -> {
                                    Log.e(TAG, "App > getAllDataPostLogin FAILED!", e);
                                }
                        )
        );


        checkAndAcknowledgePurchaseIfNeeded();

        getLatestSkinAnalysisReportAndFetchDetailsIfNeeded();
    }

    /**
     * Creates the set when an earlier dispose left it null, because this is also called from
     * onApplicationResume, which may not have built one.
     */
    private void getLatestSkinAnalysisReportAndFetchDetailsIfNeeded() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        compositeDisposable.add(
                Repositories.getInstance().skinAnalysisReportRepository
                        .getLatestSkinAnalysisReportAndFetchDetailsIfNeeded()
                        .subscribe(skinAnalysisReport -> {
                                    if (skinAnalysisReport != null) {
                                        Log.i(TAG, "TroveApp > Latest skin analysis report: " + Parser.getInstance().toJson(skinAnalysisReport));
                                    } else {
                                        Log.i(TAG, "TroveApp > No skin analysis report!");
                                    }
                                }, e -> {
                                    Log.e(TAG, e.getLocalizedMessage(), e);
                                }
                        )
        );
    }

    /**
     * Schedules the next alarm for a routine that has one, or cancels its work. WorkerHelpers
     * returns -1 when it finds no next trigger, and that cancels any work scheduled for the
     * routine id.
     */
    public void scheduleOrCancelRoutineAlarmWork(DBUserRoutine routine) {
        int routineId = routine.id;

        if (routine.alarm != null) {
            long initialDelay = WorkerHelpers.calculateInitialDelayForNextRoutineAlarm(
                    routine.alarm.triggerTime,
                    routine.activeDaysOfWeek);

            if (initialDelay != -1) {
                WorkerHelpers.enqueueRoutineAlarmWork(this, routineId, initialDelay);
            } else {
                cancelRoutineAlarmWork(routineId);
            }
        } else {
            cancelRoutineAlarmWork(routineId);
        }
    }

    /**
     * Cancels by worker class and routine id, with no type qualifier.
     */
    public void cancelRoutineAlarmWork(int routineId) {
        WorkerHelpers.cancelAlarmWork(this, RoutineAlarmWorker.class, null, routineId);
    }

    /**
     * Cancels each routine alarm through their shared tag.
     */
    public void cancelAllRoutineAlarmsWorks() {
        WorkerHelpers.cancelAllWorkByTag(this, RoutineAlarmWorker.TAG);
    }

    /**
     * Cancels the log-insights clear by tag; initializeApp will not schedule it again while the
     * pref flag stays set.
     */
    public void cancelLogInsightsWorker() {
        WorkerHelpers.cancelAllWorkByTag(this, LogInsightsClearWorker.TAG);
    }

    /**
     * Same scheme as routines: an active reminder with a next trigger is scheduled after the
     * computed delay, while an inactive one or a delay of -1 cancels its work.
     */
    public void scheduleOrCancelReminderAlarmWork(DBDailyReminder reminder) {
        int id = reminder.id;

        if (reminder.isActive) {
            long initialDelay = WorkerHelpers.calculateInitialDelayForNextDailyReminderAlarm(
                    reminder.triggerTime,
                    reminder.triggerDays
            );

            if (initialDelay != -1) {
                WorkerHelpers.enqueueReminderAlarmWork(this, id, initialDelay);
            } else {
                cancelReminderAlarmWork(id);
            }
        } else {
            cancelReminderAlarmWork(id);
        }
    }

    public void cancelReminderAlarmWork(int reminderId) {
        WorkerHelpers.cancelAlarmWork(this, ReminderAlarmWorker.class, null, reminderId);
    }

    public void cancelAllReminderAlarmsWorks() {
        WorkerHelpers.cancelAllWorkByTag(this, ReminderAlarmWorker.TAG);
    }

    /**
     * The helper returns the delay and a day gap that the worker receives; a delay of -1 cancels
     * instead. The product type is passed along with the id.
     */
    public void scheduleOrCancelProductExpiryDateAlarmWork(DBUserStashProduct stashProduct) {
        int stashProductId = stashProduct.id;


        Pair<Long, Integer> pair = WorkerHelpers.calculateInitialDelayForNextProductExpiryDateAlarm(stashProduct.expiryDate);
        long initialDelay = pair.first;
        Integer gapInDay = pair.second;

        if (initialDelay != -1) {
            WorkerHelpers.enqueueStashProductExpiryAlarmWork(this, stashProductId, stashProduct.type, initialDelay, gapInDay);
        } else {
            cancelProductExpiryDateAlarmWork(stashProduct.id, stashProduct.type);
        }
    }

    /**
     * Uses the type's string form as the qualifier, the same form the expiry tags are built from.
     */
    public void cancelProductExpiryDateAlarmWork(int stashProductId, StashProductType type) {
        WorkerHelpers.cancelAlarmWork(this, StashProductExpiryAlarmWorker.class,
                StashProductTypeConverter.fromEnumToString(type), stashProductId);
    }

    /**
     * Tags are the worker tag, an underscore and the type string, one tag per type.
     */
    public void cancelAllProductExpiryDateAlarmsWorks(StashProductType type) {
        String stashProductType = StashProductTypeConverter.fromEnumToString(type);
        WorkerHelpers.cancelAllWorkByTag(this, StashProductExpiryAlarmWorker.TAG + "_" + stashProductType);
    }

    /**
     * Loops over every StashProductType so no type's tag is missed.
     */
    public void cancelAllProductExpiryDateAlarmsWorks() {
        StashProductType[] stashProductTypes = StashProductType.values();
        for (StashProductType type : stashProductTypes) {
            String stashProductType = StashProductTypeConverter.fromEnumToString(type);
            WorkerHelpers.cancelAllWorkByTag(this, StashProductExpiryAlarmWorker.TAG + "_" + stashProductType);
        }
    }

    /**
     * Pushes onboarding results to the server after sign-up and returns the updated user. Skin
     * concerns and goals are added when the user has none, otherwise updated under the existing
     * id; skin type, push token, name and onboarding inputs go into one profile update. The steps
     * run in order: concerns, goals, profile. When nothing needs sending, the given user is
     * emitted unchanged. On each emitted user, prefs are updated and both onboarding prefs
     * cleared.
     */
    public Observable<User> updateUserProfilePostOnboarding(User user) {
        Observable<User> updateUserObservable = Observable.just(user);
        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        boolean shouldUpdateInfo = false;

        final String currentRegisterToken = PrefHelpers.getPushToken();
        if (!TextUtils.isEmpty(currentRegisterToken)) {
            shouldUpdateInfo = true;

            request.devRegToken = currentRegisterToken;
        }

        // Fills a missing name from the stored profile, but only while an Amplify user is signed
        // in.
        if (TextUtils.isEmpty(user.name) && AuthService.INSTANCE.getCurrentUser() != null
                && PrefHelpers.getCurrentUserInfo() != null
                && !TextUtils.isEmpty(Objects.requireNonNull(PrefHelpers.getCurrentUserInfo()).name)) {
            shouldUpdateInfo = true;

            request.name = PrefHelpers.getCurrentUserInfo().name;
        }

        Completable updateUserSkinDetailsObservable = Completable.complete();
        Completable updateUserSkinGoalsObservable = Completable.complete();

        List<QuizAnswerDataHolder> onboardingQuizAnswers = PrefHelpers.getOnboardingQuizAnswers();
        // Answers are read by position: index 0 holds concerns, 1 skin type and 2 goals; fewer
        // than 3 answers skips all three.
        if (onboardingQuizAnswers != null && onboardingQuizAnswers.size() >= 3) {
            QuizAnswerDataHolder skinCareConcernsAnswers = onboardingQuizAnswers.get(0);
            QuizAnswerDataHolder skinCareTypeAnswer = onboardingQuizAnswers.get(1);
            QuizAnswerDataHolder skinCareGoalsAnswers = onboardingQuizAnswers.get(2);

            if (skinCareConcernsAnswers != null) {
                SkinConcern skinConcern = skinCareConcernsAnswers.getSkinConcernAnswer();
                if (skinConcern != null) {
                    if (user.skinConcern == null) {
                        updateUserSkinDetailsObservable = Repositories.getInstance().userRepository.addUserSkinConcerns(skinConcern);
                    } else {
                        skinConcern.id = user.skinConcern.id;

                        updateUserSkinDetailsObservable = Repositories.getInstance().userRepository.updateUserSkinConcerns(skinConcern);
                    }
                }
            }


            if (skinCareTypeAnswer != null) {
                SkinType skinType = skinCareTypeAnswer.getSkinTypeAnswer();
                if (skinType != null) {
                    shouldUpdateInfo = true;

                    request.skinType = skinType;
                }
            }

            if (skinCareGoalsAnswers != null) {
                SkinGoal skinGoal = skinCareGoalsAnswers.getSkinGoalsAnswer();
                if (skinGoal != null) {
                    if (user.skinGoal == null) {
                        updateUserSkinGoalsObservable = Repositories.getInstance().userRepository.addUserSkinGoals(skinGoal);
                    } else {
                        skinGoal.id = user.skinGoal.id;

                        updateUserSkinGoalsObservable = Repositories.getInstance().userRepository.updateUserSkinGoals(skinGoal);
                    }
                }
            }
        }

        // Onboarding inputs overwrite any name set above and always force a profile update.
        OnboardingInputsData onboardingInputsData = PrefHelpers.getOnboardingInputsData();
        if (onboardingInputsData != null) {
            shouldUpdateInfo = true;

            request.name = onboardingInputsData.name;
            request.gender = onboardingInputsData.gender;
            request.age = onboardingInputsData.age;

            updateUserObservable = Repositories.getInstance().userRepository.updateUserProfile(request);
        } else if (shouldUpdateInfo) {
            updateUserObservable = Repositories.getInstance().userRepository.updateUserProfile(request);
        }

        // subscribeOn applies to the whole chain, so the concerns and goals calls also start on
        // the io scheduler.
        return updateUserSkinDetailsObservable
                .andThen(updateUserSkinGoalsObservable)
                .andThen(updateUserObservable)
                .subscribeOn(Schedulers.io())
                .doOnNext(updatedUser -> {
                    PrefHelpers.updateCurrentUserId(updatedUser.id);
                    PrefHelpers.updateCurrentUserInfo(updatedUser);

                    PrefHelpers.setOnboardingQuizAnswers(null);
                    PrefHelpers.setOnboardingInputsData(null);
                });
    }

    /**
     * Uploads the analysis photo to private Amplify storage, submits the analysis request with the
     * face landmarks, then shows the analyzing messages. The pair holds the local file path and
     * the landmark points. Progress flows through the LiveData; a failure sets FAIL, then IDLE,
     * and posts a failed completion event with report id 0. Nothing happens without stored user
     * info.
     */
    public void uploadSkinAnalysisPhoto(Pair<String, List<Point>> analysisPhotoLandmarkPair) {
        User currentUser = PrefHelpers.getCurrentUserInfo();
        if (currentUser == null) return;

        String userId = currentUser.firebaseUID;

        safeDispose(skinAnalysisPhotoUploadingDisposable);

        // Runs on the io scheduler when subscribed, wrapping the callback-based upload so its
        // result can feed the submit step.
        ObservableOnSubscribe<String> observableOnSubscribe = emitter -> {
            uploadingSHAPhotoAt = DateTime.now().withZone(DateTimeZone.UTC).toString();

            skinAnalysisPhotoUploadingProgressLiveData.postValue(Pair.create(SkinAnalysisPhotoUploadingState.UPLOADING, 0));

            EventBus.getDefault().postSticky(new SkinAnalysisPhotoUploadingEvent());

            File analysisPhotoFile = new File(analysisPhotoLandmarkPair.first);

            String imageFileName = "analysis_image.jpg";
            // The storage key is analysis/, the current millis, then /analysis_image.jpg, so each
            // upload gets its own key.
            String identityId = String.format(Locale.US, "analysis/%s/%s", System.currentTimeMillis(), imageFileName);

            Amplify.Storage.uploadFile(identityId, analysisPhotoFile,
                    StorageService.INSTANCE.getUploadPrivateOptions(),
                    progress -> {
                        Log.i(TAG, "Fraction completed: " + progress.getFractionCompleted());

                        // The cast truncates rather than rounds: a fraction of 0.456 becomes 45.
                        int percent = (int) (progress.getFractionCompleted() * 100);
                        Log.i(TAG, "Skin analysis photo uploading progress: " + percent + "%");

                        skinAnalysisPhotoUploadingProgressLiveData.postValue(Pair.create(SkinAnalysisPhotoUploadingState.UPLOADING, percent));

                    },
                    result -> {
                        Log.i(TAG, "Successfully uploaded: " + result.getKey());

                        Log.i(TAG, "Upload skin analysis photo " + analysisPhotoLandmarkPair.first + " success!");

                        // Builds the full private path as private/, the Cognito id, a slash and
                        // the returned key; SelfiePhoto.fromStoragePath receives this path next.
                        String uploadedURL = "private/" + PrefHelpers.getCurrentUserInfo().cognitoId + "/" + result.getKey();

                        emitter.onNext(uploadedURL);
                        emitter.onComplete();
                    },
                    storageFailure -> {
                        Log.i(TAG, "Upload failed", storageFailure);

                        Log.i(TAG, "Upload skin analysis photo " + analysisPhotoLandmarkPair.first + " fail!");

                        // onError is skipped when the downstream is already disposed, as happens
                        // when a newer upload replaced this chain.
                        if (!emitter.isDisposed()) {
                            emitter.onError(storageFailure);
                        }
                    }
            );
        };

        skinAnalysisPhotoUploadingDisposable = Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, Observable<SkinAnalysisReport>>() {
                    @Override
                    public Observable<SkinAnalysisReport> apply(String metaData) throws Exception {
                        // A null path becomes an error that reaches the failure handler below
                        // instead of a submit.
                        if (metaData != null) {
                            SelfiePhoto analysisPhoto = SelfiePhoto.fromStoragePath(metaData);

                            SkinAnalysisRequest request = new SkinAnalysisRequest();
                            request.analysisImage = analysisPhoto;
                            request.landMarksPoints = FaceDetectorHelper.getLandMarksPointsData(analysisPhotoLandmarkPair.second);

                            return Repositories.getInstance().skinAnalysisReportRepository.submitSkinAnalysisRequest(request);
                        } else {
                            return Observable.error(new Exception("Metadata is null!"));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(skinAnalysisReport -> {
                    // The submitted report's id and state are logged to analytics before the
                    // analyzing messages start.
                    Analytics.logEvent("Skin health analysis",
                            "skin_health_analysis_submitted",
                            Analytics.newPropertyBuilder()
                                    .setProperty("id", String.valueOf(skinAnalysisReport.id))
                                    .setProperty("state", SkinAnalysisReportStateConverter.fromEnumToString(skinAnalysisReport.state))
                                    .build()
                    );

                    EventBus.getDefault().post(new UserLogEvent(null));

                    processingSkinAnalysisPhoto();
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);

                    // setValue delivers FAIL at once on the main thread and postValue queues IDLE
                    // after it, so observers see the failure before the reset.
                    skinAnalysisPhotoUploadingProgressLiveData.setValue(Pair.create(SkinAnalysisPhotoUploadingState.FAIL, 0));
                    skinAnalysisPhotoUploadingProgressLiveData.postValue(Pair.create(SkinAnalysisPhotoUploadingState.IDLE, 0));
                    uploadingSHAPhotoAt = null;

                    EventBus.getDefault().postSticky(new SkinAnalysisCompletedEvent(0, false));
                });
    }

    /**
     * Fetches one report by id and only logs the outcome; it joins compositeDisposable, so
     * safeDisposeAPICalls cancels it.
     */
    public void getSkinAnalysisReportFromNetwork(int reportId) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        compositeDisposable.add(
                Repositories.getInstance().skinAnalysisReportRepository
                        .getSkinAnalysisReportFromNetwork(reportId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(skinAnalysisReport -> {
                            Log.i(TAG, "getSkinAnalysisReportFromNetwork > SUCCESS, reportId: " + reportId);
                        }, e -> {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                        })
        );
    }

    /**
     * Handles a push about a finished analysis by fetching the report, then updating UI state in
     * doOnTerminate, which runs after the fetch succeeds or fails. The success flag comes from the
     * state argument, not from the fetched report. In background it sends a system notification,
     * posts a failed completion event only when not successful and resets the LiveData; in
     * foreground it posts the completion event for screens to show.
     */
    public void handleSkinAnalysisNotification(final int reportId, final SkinAnalysisReportState state) {
        safeDispose(skinAnalysisNotificationDisposable);

        skinAnalysisNotificationDisposable = Repositories.getInstance().skinAnalysisReportRepository
                .getSkinAnalysisReportFromNetwork(reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    boolean success = state == SkinAnalysisReportState.SUCCESS;

                    if (!isForeground()) {
                        NotificationHelpers.sendSkinAnalysisSuccessNotification(this,
                                reportId,
                                getString(R.string.skin_analysis_notification_success_title),
                                getString(R.string.skin_analysis_notification_success_message),
                                success);

                        if (!success) {
                            EventBus.getDefault().postSticky(new SkinAnalysisCompletedEvent(reportId, false));
                        }

                        skinAnalysisPhotoUploadingProgressLiveData.setValue(Pair.create(SkinAnalysisPhotoUploadingState.IDLE, 0));
                        uploadingSHAPhotoAt = null;
                    } else {
                        EventBus.getDefault().postSticky(new SkinAnalysisCompletedEvent(reportId, success));
                    }

                    // Stops the analyzing-message timer, then resets a state still left non-IDLE.
                    safeDispose(skinAnalysisAnalyzingStateDisposable);

                    Pair<SkinAnalysisPhotoUploadingState, Integer> photoUploadingStatePair = skinAnalysisPhotoUploadingProgressLiveData.getValue();
                    if (photoUploadingStatePair != null && photoUploadingStatePair.first != SkinAnalysisPhotoUploadingState.IDLE) {
                        skinAnalysisPhotoUploadingProgressLiveData.postValue(Pair.create(SkinAnalysisPhotoUploadingState.IDLE, 0));
                        uploadingSHAPhotoAt = null;
                    }
                })
                .subscribe(skinAnalysisReport -> {
                    Log.i(TAG, "TroveApp > handleSkinAnalysisNotification SUCCESS");
                }, e -> {
                    Log.e(TAG, "TroveApp > handleSkinAnalysisNotification FAIL", e);
                });
    }

    /**
     * Shows five processing messages 4 seconds apart by zipping them with an interval that starts
     * at 0: they appear at 0, 4, 8, 12 and 16 seconds and the stream completes after the fifth,
     * which stays shown until a result arrives.
     */
    private void processingSkinAnalysisPhoto() {
        safeDispose(skinAnalysisAnalyzingStateDisposable);

        skinAnalysisAnalyzingStateDisposable = Observable.just(
                R.string.skin_analysis_processing_1, R.string.skin_analysis_processing_2, R.string.skin_analysis_processing_3, R.string.skin_analysis_processing_4, R.string.skin_analysis_processing_5)
                .zipWith(Observable.interval(0, 4000, TimeUnit.MILLISECONDS), (integer, aLong) -> integer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(analyzingMessageRes -> {
                    skinAnalysisPhotoUploadingProgressLiveData.postValue(Pair.create(SkinAnalysisPhotoUploadingState.ANALYZING, analyzingMessageRes));
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                });
    }

    /**
     * Null and already-disposed values are ignored.
     */
    private void safeDispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Called by IAPService when a purchase flow ends. A response means the store purchase went
     * through: the loading indicator is shown, the plan is registered with the server and the
     * profile reloaded, and a returned subscription marks the user premium through a sticky event.
     * A null response is an error; a sticky failure event is posted except for user cancel,
     * already owned and an empty purchase list, which post nothing.
     */
    @Override
    public void onPaymentCompleted(IAPResponse iapResponse, IAPService.PurchaseError purchaseError, String errorMsg, BillingResult billingResult) {
        if (iapResponse != null) {
            EventBus.getDefault().post(new ShowLoadingEvent(0, true));

            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }

            compositeDisposable.add(
                    ApiService.subscribePlan(iapResponse)
                            .flatMap(new Function<UserSubscription, ObservableSource<User>>() {
                                @Override
                                public ObservableSource<User> apply(UserSubscription userSubscription) throws Exception {
                                    return Repositories.getInstance().userRepository.getUserProfile();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(user -> {
                                EventBus.getDefault().post(new ShowLoadingEvent(0, false));

                                if (user != null && user.subscription != null) {
                                    PrefHelpers.updateCurrentUserId(user.id);
                                    PrefHelpers.updateCurrentUserInfo(user);

                                    Log.i(TAG, "TroveApp > An unacknowledged purchase has successfully subscribed! - userid: " + user.id + "cogid: " + user.cognitoId);
                                    EventBus.getDefault().postSticky(new PremiumSubscriptionEvent(true));
                                } else {
                                    Log.w(TAG, "TroveApp > Acknowledge success but subscribePlan fail!!!");
                                }
                            }, e -> {
                                Log.e(TAG, e.getLocalizedMessage(), e);

                                EventBus.getDefault().post(new ShowLoadingEvent(0, false));

                                EventBus.getDefault().postSticky(new PremiumSubscriptionEvent(false));
                            })
            );
        } else {
            if (purchaseError != IAPService.PurchaseError.USER_CANCELED &&
                    purchaseError != IAPService.PurchaseError.ITEM_ALREADY_OWNED &&
                    purchaseError != IAPService.PurchaseError.PURCHASE_LIST_EMPTY) {
                EventBus.getDefault().postSticky(new PremiumSubscriptionEvent(false));
            }
        }
    }

    /**
     * Decrements the local unread count only while it is above zero and posts the new indicator
     * state, then marks the notification read on the server. That call is not kept in
     * compositeDisposable, so safeDisposeAPICalls does not cancel it.
     */
    public void markNotificationAsRead(final String notificationId) {
        int unreadNotificationsCount = PrefHelpers.getUnreadNotificationsCount();
        if (unreadNotificationsCount > 0) {
            PrefHelpers.setUnreadNotificationsCount(unreadNotificationsCount - 1);

            EventBus.getDefault().postSticky(new UnreadNotificationsEvent(getInstance().shouldShowUnreadNotificationsIndicator()));
        }

        Repositories.getInstance().notificationRepository
                .updateUserNotificationReadStatus(notificationId, true)
                .subscribe(() -> {
                    Log.i(TAG, "TroveApp > markNotificationAsRead > SUCCESS, notificationId = " + notificationId);
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                });
    }

    /**
     * True when the stored flag reports unread notifications or the local count is above zero.
     */
    public boolean shouldShowUnreadNotificationsIndicator() {
        boolean hasUnreadNotifications = PrefHelpers.hasUnreadNotifications();
        int unreadNotificationsCount = PrefHelpers.getUnreadNotificationsCount();
        return hasUnreadNotifications || unreadNotificationsCount > 0;
    }

    /**
     * Nulls the field after disposing so the null checks elsewhere recreate it; reusing a disposed
     * set would dispose new work the moment it is added.
     */
    private void safeDisposeAPICalls() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * Picks a share text by post type and by whether the post belongs to the signed-in user; other
     * types leave the id at 0 and are only logged. The short link is requested asynchronously, and
     * if shortening fails the long link from the same pair is used. The share chooser opens only
     * when a link exists, after the share is logged to analytics.
     */
    public void createSocialPostDynamicLinkAndOpenShareChooser(Activity activity, Feed feed) {
        boolean otherUserPost = !feed.user.isCurrentLoginUser();

        int textResId = 0;
        switch (feed.type) {
            case ROUTINE_LOG:
                textResId = otherUserPost ? R.string.social_routine_log_post_share_message_general : R.string.social_routine_log_post_share_message_personal;
                break;
            case STASH_ITEM_GLOBAL:
                textResId = otherUserPost ? R.string.social_stash_product_post_share_message_general : R.string.social_stash_product_post_share_message_personal;
                break;
            case WISH_LIST_ITEM:
                textResId = otherUserPost ? R.string.social_wishlist_product_post_share_message_general : R.string.social_wishlist_product_post_share_message_personal;
                break;
        }

        if (textResId != 0) {
            String socialPostPreviewText = getString(textResId);

            final Pair<DynamicLink, Task<ShortDynamicLink>> dynamicLinkTaskPair =
                    DeepLinkHelpers.generatePostShareShortDynamicLink(socialPostPreviewText, feed._id);

            dynamicLinkTaskPair.second.addOnCompleteListener(task -> {
                Uri shortLink;
                if (task.isSuccessful()) {
                    ShortDynamicLink shortDynamicLink = task.getResult();
                    shortLink = shortDynamicLink.getShortLink();
                } else {

                    Log.w(TAG, task.getException());
                    shortLink = dynamicLinkTaskPair.first.getUri();

                    Log.w(TAG, "Failed to get short dynamic link, use regular dynamic link instead, uri=" + shortLink);
                }

                if (shortLink != null) {
                    Analytics.logEvent("Feed", "action_completed",
                            Analytics.newPropertyBuilder()
                                    .setProperty("action", "post_share")
                                    .setProperty("post_id", feed._id)
                                    .setProperty("post_type", feed.type.name().toLowerCase(Locale.US))
                                    .build()
                    );

                    String shareMessage = socialPostPreviewText + "\n" + shortLink.toString();
                    Navigator.openShareAppChooser(activity, shareMessage);
                }
            });
        } else {
            Log.w(TAG, "Feed share > textRestId == 0 for an unknown feed type, data: " + Parser.getInstance().toJson(feed));
        }
    }

    /**
     * Same flow for a product: the text depends on whether it sits in the user's stash, and a
     * failed short link falls back to the long one without logging.
     */
    public void createProductDetailDynamicLinkAndOpenShareChooser(Activity activity, SkinCareProductDetail productDetail, boolean myProduct) {
        int textResId = myProduct ? R.string.msg_share_stashed_product_detail : R.string.msg_share_product_detail;
        String socialPostPreviewText = getString(textResId);

        final Pair<DynamicLink, Task<ShortDynamicLink>> dynamicLinkTaskPair =
                DeepLinkHelpers.generatePostShareProductDetailShortDynamicLink(socialPostPreviewText, productDetail.id.toString());

        dynamicLinkTaskPair.second.addOnCompleteListener(task -> {
            Uri shortLink;
            if (task.isSuccessful()) {
                ShortDynamicLink shortDynamicLink = task.getResult();
                shortLink = shortDynamicLink.getShortLink();
            } else {
                shortLink = dynamicLinkTaskPair.first.getUri();
            }

            if (shortLink != null) {
                String shareMessage = socialPostPreviewText + "\n" + shortLink.toString();
                Navigator.openShareAppChooser(activity, shareMessage);
            }
        });
    }

    /**
     * Same flow for a profile, with the text chosen by whether it belongs to another user.
     */
    public void createUserProfileDetailDynamicLinkAndOpenShareChooser(Activity activity, String userId, String tsId, boolean isOtherUser) {
        int textResId = isOtherUser ? R.string.msg_share_other_profile : R.string.msg_share_my_profile;
        String socialPostPreviewText = getString(textResId);

        final Pair<DynamicLink, Task<ShortDynamicLink>> dynamicLinkTaskPair =
                DeepLinkHelpers.generatePostShareUserProfileDetailShortDynamicLink(socialPostPreviewText, userId, tsId);

        dynamicLinkTaskPair.second.addOnCompleteListener(task -> {
            Uri shortLink;
            if (task.isSuccessful()) {
                ShortDynamicLink shortDynamicLink = task.getResult();
                shortLink = shortDynamicLink.getShortLink();
            } else {
                shortLink = dynamicLinkTaskPair.first.getUri();
            }

            if (shortLink != null) {
                String shareMessage = socialPostPreviewText + "\n" + shortLink.toString();
                Navigator.openShareAppChooser(activity, shareMessage);
            }
        });
    }


    /**
     * Fetches and activates remote config, then compares the installed build number with the
     * remote latest build. Example: installed 41 against remote 42 posts a sticky
     * AppUpdateAvailableEvent; 42 against 42 does nothing. A failed fetch is ignored.
     */
    private void checkForAppUpdate() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        long appLatestBuild = FirebaseRemoteConfig.getInstance().getLong("app_latest_build_android_prod");
                        final Pair<String, Integer> appVersionInfo = DeviceInfoHelpers.getAppVersionInfo(this);
                        if ((int) (appVersionInfo.second) < appLatestBuild) {
                            EventBus.getDefault().postSticky(new AppUpdateAvailableEvent());
                        }
                    }
                });
    }

    public static TroveApp getInstance() {
        return instance;
    }


    /**
     * Marks the session unsynced and new, so the next sync runs regardless of elapsed time and the
     * next user row sets both subscription flags afresh.
     */
    private void resetApplicationData() {
        dataSyncedOnAppOpen = false;
        isNewUserSession = true;
    }

    public IAPService getIAPService() {
        return iapService;
    }

    /**
     * Returns the mutable LiveData itself, so callers can both observe and post to it.
     */
    public MutableLiveData<Pair<SkinAnalysisPhotoUploadingState, Integer>> getSkinAnalysisPhotoUploadingProgressLiveData() {
        return skinAnalysisPhotoUploadingProgressLiveData;
    }

    public String getUploadingSHAPhotoAt() {
        return uploadingSHAPhotoAt;
    }

    public void setUploadingSHAPhotoAt(String uploadingSHAPhotoAt) {
        this.uploadingSHAPhotoAt = uploadingSHAPhotoAt;
    }

    public boolean isAppFreshOpen() {
        return isAppFreshOpen;
    }

    public boolean isDataSyncedOnAppOpen() {
        return dataSyncedOnAppOpen;
    }

    public void setDataSyncedOnAppOpen(boolean dataSyncedOnAppOpen) {
        this.dataSyncedOnAppOpen = dataSyncedOnAppOpen;
    }

    /**
     * At least one activity is started; handleSkinAnalysisNotification uses this to choose between
     * a system notification and an in-app event.
     */
    public boolean isForeground() {
        return activeActivities > 0;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public boolean isShowBlurOverlay() {
        return false;
    }

    public void setAppStatusOpened() {
        isAppFreshOpen = false;
    }


    public void setFeedScreenCurrentlyVisible(boolean feedScreenCurrentlyVisible) {
        isFeedScreenCurrentlyVisible = feedScreenCurrentlyVisible;
    }


}
