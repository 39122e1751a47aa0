/*
 * Sets up process-wide services once per process start, then watches activity lifecycles to
 * refresh remote state each time the app returns to the foreground. onCreate builds the Dagger
 * component and injects this object's fields before anything reads them. It then sets up fonts,
 * analytics, crash reporting, the offline database cache, the Realm store and remote-config
 * defaults, and resets some per-launch user flags. An anonymous lifecycle callback keeps two
 * counters: started-minus-stopped activities, whose move away from zero triggers a remote-config
 * fetch, an ID-token refresh, a language sync and a streak reload; and created-minus-destroyed
 * activities, whose drop to zero repeats the flag resets. The static getters return null until
 * onCreate has run.
 */
package com.talvafen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.talvafen.dao.UserDao;
import com.talvafen.di.component.AppComponent;
import com.talvafen.di.component.ComponentProvider;
import com.talvafen.di.component.DaggerAppComponent;
import com.talvafen.di.module.ApiModule;
import com.talvafen.di.module.ApplicationModule;
import com.talvafen.di.module.DaoModule;
import com.talvafen.di.module.FacadeModule;
import com.talvafen.event.DeviceLanguageChangedEvent;
import com.talvafen.event.StreakUpdatedEvent;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.ProductFilterData;
import com.talvafen.models.User;
import com.talvafen.models.UserLocationInfo;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.models.RequestSyncUserProfile;
import com.talvafen.reporting.CleverTap;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.RxUtils;
import com.talvafen.utils.Utils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ApplicationTrove extends MultiDexApplication implements ComponentProvider {

    /**
     * Set in onCreate; get() returns null if it is called before the framework has created the
     * application.
     */
    private static ApplicationTrove instance;
    /**
     * Built in initInjector; getAppComponent and provideAppComponent both hand out this same
     * static reference.
     */
    private static AppComponent appComponent;
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static FirebaseCrashlytics mFirebaseCrashlytics;
    private static AppEventsLogger mFacebookAanlytics;
    /**
     * Minimum fetch interval in seconds passed to FirebaseRemoteConfig.fetch: 21600 s is six
     * hours, so a fetch within that window is answered from cached values instead of the backend.
     */
    private static final long REMOTE_CONFIGS_EXPIRATION = 21600;

    /**
     * These fields are filled by appComponent.inject in initInjector and stay null until then;
     * they are package-private so the members injector in this package can assign them directly.
     */
    @Inject
    TroveLifecycleObserver lifecycleObserver;

    @Inject
    EventBus eventBus;

    @Inject
    SettingsManager settingsManager;

    @Inject
    TrovePointsRepository trovePointsRepository;

    @Inject
    TroveApiFacade troveApiFacade;

    @Inject
    UserDao userDao;

    private FirebaseAuth firebaseAuth;

    private Gson gson;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Created-minus-destroyed activity count, changed only by the callback registered in
     * setupCleverTap; separate from that callback's own started-minus-stopped counter.
     */
    private int activitiesInStack = 0;

    @Override
    public void onCreate() {
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        instance = this;
        gson = new Gson();
        // Must run before any injected field is read: lifecycleObserver is added to the process
        // lifecycle and userDao is used at the end of this method.
        initInjector();

        // Installs a view-inflation interceptor that uses Roboto Regular as the default font and
        // reads per-view overrides from the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        //Facebook SDK initialization
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        JodaTimeAndroid.init(this);

        //Firebase Analytics initialization
        FirebaseApp.initializeApp(this);
        // FirebaseApp.initializeApp must come before these getInstance calls so that the default
        // app exists.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

        //Firebase Crashlytics initialization
        mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();
        mFirebaseCrashlytics.setCrashlyticsCollectionEnabled(true);


        //Initialization Facebook Log
        mFacebookAanlytics = AppEventsLogger.newLogger(this);

        Log.d("!BuildConfig.DEBUG", String.valueOf(!BuildConfig.DEBUG));

        // Enabling Firebase database offline capabilities.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        // Realm.init has to run before the configuration is built and made the default.
        Realm.init(this);

        // Any schema change against version 3 deletes the local trove.realm file instead of
        // migrating it, so data stored there is lost on such an upgrade.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .name("trove.realm")
                .schemaVersion(3)
                .build();
        Realm.setDefaultConfiguration(config);

        // Only installs defaults here; fetching happens in fetchRemoteConfigs each time the
        // started-activity count leaves zero.
        setUpRemoteConfigs();
        // Ties the singleton foreground flag to the whole process lifecycle rather than to a
        // single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        setupCleverTap();
        // Assigned right after setupCleverTap; no activity callback can read it before onCreate
        // returns, because activities are created only after that.
        firebaseAuth = FirebaseAuth.getInstance();

        // Clear product filter
        userDao.setProductFilter(ProductFilterData.EMPTY_FILTER);

        // A stored 0 becomes 1 at each process start; any other value is left as it is.
        if (userDao.skinLogTooltipViewed() == 0) {
            userDao.setSkinLogTooltipViewed(1);
        }

        // Clear SSO Link for Community Page
        userDao.setCommunitySSOLink(null);
    }

    public Gson getGson() {
        return gson;
    }

    public int getActivitiesInStack(){
        return activitiesInStack;
    }

    public static ApplicationTrove get() {
        return instance;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public static FirebaseCrashlytics getFirebaseCrashlytics() {
        return mFirebaseCrashlytics;
    }

    public static AppEventsLogger getFacebookAnalytics() {
        return mFacebookAanlytics;
    }

    /**
     * Builds settings with no overrides, so the SDK defaults apply, and loads in-app defaults from
     * the remote_config_defaults XML resource; neither asynchronous call is awaited.
     */
    private void setUpRemoteConfigs() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /**
     * Called from onActivityStarted whenever no activity was started before; success and failure
     * are only logged.
     */
    private void fetchRemoteConfigs() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.fetch(REMOTE_CONFIGS_EXPIRATION)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {

                            Log.d("REMOTE_CONFIG","FETCH_SUCCESSFUL");
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.fetchAndActivate();

                        } else {
                            Log.d("REMOTE_CONFIG","FETCH_UN_SUCCESSFUL");

                        }
                    }
                });
    }

    /**
     * Initializes the CleverTap wrapper and registers a single callback that drives the foreground
     * refresh and both activity counters.
     */
    private void setupCleverTap() {
        CleverTap.init(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Started-minus-stopped count; 0 means no activity is visible, so a start seen at 0
            // marks the app coming to the foreground.
            private int activeActivities = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is handed to the CleverTap wrapper for notification-click
                // and deep-link handling.
                activitiesInStack++;
                CleverTap.setAppIsInForeground();
                CleverTap.pushNotificationClickedEvent(activity);
                CleverTap.pushDeepLink(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: a launcher activity starting from the background finds 0 here and
                // triggers the refresh; a second activity started on top finds 1 and skips it.
                if (activeActivities == 0) {
                    fetchRemoteConfigs();
                    FirebaseUser user = firebaseAuth.getCurrentUser();
                    if (user != null) {
                        // false reuses the cached ID token unless it has expired; the
                        // activity-scoped listener is removed when that activity stops, so the
                        // work below is skipped if the activity stops first.
                        user.getIdToken(false).addOnCompleteListener(activity, task -> {
                            if (task.isSuccessful() && task.getResult() != null) {
                                String token = task.getResult().getToken();
                                // The token is written to settings and saved only when it has
                                // changed.
                                if (!settingsManager.getUserToken().equals(token)) {
                                    settingsManager.setUserToken(token);
                                    settingsManager.save();
                                }

                                // Stays null unless the stored user's language differs from the
                                // device language code; for example, a stored "en" with a device
                                // set to "fr" yields a request with lang "fr".
                                RequestSyncUserProfile requestSyncUserProfile = null;
                                User currentUser = userDao.getUser();
                                if (currentUser != null) {
                                    String currentLanguage = currentUser.getLanguage();
                                    String language = Utils.getLanguageCode();

                                    if (language != null && !language.equals(currentLanguage)) {
                                        requestSyncUserProfile = new RequestSyncUserProfile();
                                        requestSyncUserProfile.setLang(language);
                                    }
                                }

                                // A null request skips the profile sync and passes the stored user
                                // through; either way the streaks are reloaded and
                                // StreakUpdatedEvent is posted afterwards, while any error is only
                                // printed.
                                Observable.just(requestSyncUserProfile)
                                        .flatMap(requestSyncUserProfile1 -> {
                                            if (requestSyncUserProfile1 != null) {
                                                return troveApiFacade.syncUserProfile(requestSyncUserProfile1).map(user1 -> {
                                                    final String updatedLanguage = requestSyncUserProfile1.getLang();
                                                    // After a successful language sync, daily tips are
                                                    // rewritten with 0 as the second argument, and
                                                    // DeviceLanguageChangedEvent carries the new code to
                                                    // subscribers.
                                                    if (!TextUtils.isEmpty(updatedLanguage)) {
                                                        userDao.setDailyTips(userDao.getDailyTips(), 0);
                                                        eventBus.post(new DeviceLanguageChangedEvent(updatedLanguage));
                                                    }
                                                    return user1;
                                                });
                                            }
                                            return Observable.just(currentUser);
                                        }).flatMap(user1 -> trovePointsRepository.getAllStreaks(false))
                                        .subscribe(allStreaks -> eventBus.post(new StreakUpdatedEvent()),
                                                Throwable::printStackTrace);
                            }
                        });
                    }
                }

                activeActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                CleverTap.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                CleverTap.onActivityPaused();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Balances the increment in onActivityStarted, so the next start from zero counts
                // as a return to the foreground.
                activeActivities--;

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activitiesInStack--;
                // When the last created activity is destroyed, and not only being recreated for a
                // configuration change, this repeats the process-start resets of the tooltip flag
                // and the SSO link.
                if (activitiesInStack == 0 && !activity.isChangingConfigurations()) {
                    if (userDao.skinLogTooltipViewed() != 1) {
                        userDao.setSkinLogTooltipViewed(1);
                    }
                    userDao.setCommunitySSOLink(null);
                }
            }
        });
    }

    /**
     * Lets code that holds only the ComponentProvider interface reach the static component;
     * returns null before initInjector has run.
     */
    @Override
    public AppComponent provideAppComponent() {
        return appComponent;
    }

    private void initInjector() {
        ApplicationModule applicationModule = new ApplicationModule(this);
        ApiModule apiModule = new ApiModule();
        DaoModule daoModule = new DaoModule();
        FacadeModule facadeModule = new FacadeModule();
        appComponent = DaggerAppComponent.builder().applicationModule(applicationModule).apiModule(apiModule).daoModule(daoModule).facadeModule(facadeModule).build();
        appComponent.inject(this);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on real devices this
        // close does not run.
        Realm.getDefaultInstance().close();
        super.onTerminate();
    }

    /**
     * Builds a profile request from the user and location info. Only when the request reports that
     * a sync is needed and a user is signed in does it force-refresh the ID token, store the token
     * if it changed, and emit the sync result on the schedulers from RxUtils; otherwise it emits
     * the given user unchanged.
     */
    private Observable<User> syncUserIfNeed(User user,
                                            UserLocationInfo userLocationInfo) {
        RequestSyncUserProfile requestSyncUserProfile = RequestSyncUserProfile.buildRequestSyncUserProfile(this, user, userLocationInfo);
        if (requestSyncUserProfile.shouldBeSynced()) {
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            if (firebaseUser != null) {
                return Observable.create(subscriber ->
                        firebaseUser.getIdToken(true).addOnCompleteListener(task -> {
                            if (task.isSuccessful() && task.getResult() != null) {
                                String token = task.getResult().getToken();
                                if (!settingsManager.getUserToken().equals(token)) {
                                    settingsManager.setUserToken(token);
                                    settingsManager.save();
                                }
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        }))
                        .flatMap(aBoolean -> troveApiFacade
                                .syncUserProfile(requestSyncUserProfile))
                        .compose(RxUtils.applySchedulers());
            }

        }

        return Observable.just(user);
    }

}
