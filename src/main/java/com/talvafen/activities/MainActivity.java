/*
 * Runs the app's main screen: a bottom tab bar drives a four-page pager with paging turned off,
 * while the camera tab opens a separate flow instead of a page. Creation wires Firebase token
 * tracking, the toolbar, pager and tabs, checks sign-in, then loads reports as cached local data
 * followed by a remote refresh, announcing each stage as a sticky ReportsSyncStateChangedEvent.
 * While started, it consumes sticky EventBus events from other screens, switching tabs and
 * forwarding follow-up events. It also reverse-geocodes a location fix to sync the user profile,
 * and runs a delete action mode for reports.
 */
package com.talvafen.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.GenericFragmentStatePagerAdapter;
import com.talvafen.alarm.impl.SkinLogAlarm;
import com.talvafen.alarm.impl.WeeklyAlarm;
import com.talvafen.custom.SwipeableViewPager;
import com.talvafen.custom.tabs.NavigationTabLayout;
import com.talvafen.dao.UserDao;
import com.talvafen.event.AsyncAnalysisDoneEvent;
import com.talvafen.event.CTInboxMessagesDidUpdateEvent;
import com.talvafen.event.ChallengesUpdatedEvent;
import com.talvafen.event.PermissionGrantedEvent;
import com.talvafen.event.ReloadStreaksEvent;
import com.talvafen.event.ReportsDeleteModeChanged;
import com.talvafen.event.ReportsDeletedEvent;
import com.talvafen.event.ReportsSelectionFinished;
import com.talvafen.event.ReportsSyncState;
import com.talvafen.event.ReportsSyncStateChangedEvent;
import com.talvafen.event.RequestPermissionEvent;
import com.talvafen.event.ResetAnalysisCTAEvent;
import com.talvafen.event.ResetAnalysisStateEvent;
import com.talvafen.event.ShowChildTabEvent;
import com.talvafen.event.ShowCommunityEvent;
import com.talvafen.event.ShowDiscoverEvent;
import com.talvafen.event.ShowFeedEvent;
import com.talvafen.event.ShowProductRecommendationsEvent;
import com.talvafen.event.ShowProductsEvent;
import com.talvafen.event.ShowRoutineEvent;
import com.talvafen.event.ShowRoutineRecommendationsEvent;
import com.talvafen.event.ShowWellBeingEvent;
import com.talvafen.event.SkinAnalysisDoneEvent;
import com.talvafen.event.SkinAnalysisStartedEvent;
import com.talvafen.event.SkinLogDoneEvent;
import com.talvafen.event.StartSkinAnalysisEvent;
import com.talvafen.event.StreakTaskCompletedEvent;
import com.talvafen.event.StreakUpdatedEvent;
import com.talvafen.event.SyncReportsEvent;
import com.talvafen.event.ViewMoreArticlesEvent;
import com.talvafen.event.ViewReportDetailEvent;
import com.talvafen.fragments.main.DiscoverFragment;
import com.talvafen.fragments.main.HomeFragment;
import com.talvafen.fragments.main.ProfileFragment;
import com.talvafen.fragments.main.ReportsDataFragment;
import com.talvafen.fragments.main.SkinDiaryFragment;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.NotificationRealm;
import com.talvafen.models.User;
import com.talvafen.models.UserLocationInfo;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.models.RequestSyncUserProfile;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.reporting.TroveCrashlytics;
import com.talvafen.repository.ReportsRepository;
import com.talvafen.repository.SkinLogsRepository;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.Constants;
import com.talvafen.utils.Extensions;
import com.talvafen.utils.RxUtils;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;
import com.talvafen.workers.UpdateAnalysisStateWorker;

import icepick.State;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as its own ActionMode callback, so the report-delete mode started by
 * startReportsDeleteActionMode calls back into the four ActionMode methods below.
 */
public class MainActivity extends BaseActivity implements ActionMode.Callback {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Read by onNewIntent: when EXTRA_IS_RESULT_SUCCESS is present, both flags go to
     * onAsyncAnalysisDone, and EXTRA_IS_ANALYSIS_ERROR defaults to false.
     */
    public static final String EXTRA_IS_RESULT_SUCCESS = "EXTRA_IS_RESULT_SUCCESS";
    public static final String EXTRA_IS_ANALYSIS_ERROR = "EXTRA_IS_ANALYSIS_ERROR";
    /**
     * Read by getIntentData, where -1 means absent for both tab indexes; PARAM_OPEN_LATEST_REPORT
     * opens the newest stored report.
     */
    public static final String PARAM_SELECTED_TAB_INDEX = "SELECTED_TAB_INDEX";
    public static final String PARAM_SELECTED_CHILD_TAB_INDEX = "SELECTED_CHILD_TAB_INDEX";
    public static final String PARAM_OPEN_LATEST_REPORT = "OPEN_LATEST_REPORT";
    /**
     * Bottom-bar tab positions. Pager pages skip the track-skin slot, so for later tabs the page
     * is the tab index minus one: Discover 3 shows page 2, Profile 4 shows page 3.
     */
    public static final int NAVIGATION_HOME_INDEX = 0;
    public static final int NAVIGATION_SKIN_DIARY_INDEX = 1;
    public static final int NAVIGATION_TRACK_SKIN_INDEX = 2;
    public static final int NAVIGATION_DISCOVER_INDEX = 3;
    public static final int NAVIGATION_PROFILE_INDEX = 4;

    @Inject
    EventBus eventBus;

    @Inject
    TroveApiFacade troveApiFacade;

    @Inject
    ReportsRepository reportsRepository;

    @Inject
    TrovePointsRepository trovePointsRepository;

    @Inject
    SkinLogsRepository skinLogsRepository;

    @Inject
    UserDao userDao;

    @Inject
    Navigator navigator;

    @Inject
    WeeklyAlarm weeklyAlarm;

    @Inject
    SkinLogAlarm skinLogAlarm;

    @Inject
    SettingsManager settingsManager;

    /**
     * Queried for unread notifications and for the latest report, and closed in onDestroy.
     */
    @Inject
    Realm realm;

    @BindView(R.id.layout_coordinator)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.text_toolbar_title)
    TextView textToolbarTitle;

    @BindView(R.id.toolbar_points)
    View toolbarPointsView;

    @BindView(R.id.text_toolbar_points)
    TextView textToolbarPoints;

    @BindView(R.id.toolbar_notification_analysis_done)
    View toolbarNotificationView;

    @BindView(R.id.text_toolbar_notification)
    TextView textToolbarNotificationTitle;

    @BindView(R.id.tab_layout_navigation)
    NavigationTabLayout tabLayoutNavigation;

    @BindView(R.id.view_pager)
    SwipeableViewPager viewPager;


    private FirebaseAuth firebaseAuth;
    private FirebaseAuth.IdTokenListener idTokenListener;
    private FirebaseAuth.AuthStateListener authStateListener;
    /**
     * Collects the Rx subscriptions so onDestroy can cancel them together.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Non-null once a location lookup has started; it guards getUserLocationInfoAndSyncIfNeed
     * against a second lookup and is never reset to null.
     */
    private Subscription userLocationSubscription;

    @State
    int currentTabIndex;
    /**
     * True from a SkinAnalysisStartedEvent until a done, async-done or reset event arrives; passed
     * to the action selection screen.
     */
    private boolean isTakingSkinAnalysis;
    /**
     * Current report-delete action mode, or null before the first one starts.
     */
    private ActionMode actionMode = null;
    /**
     * Live query of unread notifications; its change listener refreshes the options menu and is
     * removed in onDestroy.
     */
    private RealmResults<NotificationRealm> notificationsRealm;
    private Long latestAppVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies before any view is inflated.
        setTheme(R.style.TroveSkin_Base_Theme);
        super.onCreate(savedInstanceState);

        screenCurrent = "MAIN";
        loadNotificationsFromDatabase();
        // setupFirebase has to run before checkCurrentUser, which reads firebaseAuth. The pager
        // and tab listener have to exist before getIntentData selects a tab.
        setupFirebase();
        setupToolbar();
        setupViewPager();
        setupNavigationBar();
        checkCurrentUser();
        getIntentData(getIntent());

        // Cancel alarms
        skinLogAlarm.cancel();
        weeklyAlarm.cancel();
        getUserLocationOrRequestPermission();
    }

    /**
     * With permission held, turns on CleverTap location and starts the lookup. Otherwise it
     * requests permission with code 2001, but only when no rationale is due; when a rationale
     * should be shown, nothing happens here. A later PermissionGrantedEvent for LOCATION starts
     * the lookup.
     */
    private void getUserLocationOrRequestPermission() {
        if (Utils.checkLocationPermissionGranted(this)) {
            CleverTap.setLocation();
            getUserLocationInfoAndSyncIfNeed();
        } else {
            if (!Utils.shouldShowLocationPermissionRationale(this)) {
                Utils.requestLocationPermission(this, 2001);
            }
        }
    }

    /**
     * Emits location updates at high accuracy. Both callers reach this only after a permission
     * check or a grant event, hence the lint suppression.
     */
    @SuppressLint("MissingPermission")
    private Observable<Location> getUserLocation() {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(MainActivity.this);
        return locationProvider.getUpdatedLocation(locationRequest);
    }

    /**
     * Wraps blocking reverse geocoding in an Observable that always emits exactly one
     * UserLocationInfo. Coordinates are set first; address fields are added only when the Geocoder
     * returns a result. Any geocoder exception is logged and swallowed, so the coordinates-only
     * object is still emitted. The result is then passed through the project's scheduler
     * transformer.
     */
    private Observable<UserLocationInfo> getLocationInfo(Location location) {
        return Observable.<UserLocationInfo>create(e -> {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            UserLocationInfo userLocationInfo = new UserLocationInfo();
            userLocationInfo.setLatitude(latitude);
            userLocationInfo.setLongitude(longitude);
            Geocoder geocoder = new Geocoder(MainActivity.this, Locale.getDefault());
            try {
                // Requests at most one address, and only index 0 is read.
                List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                if (addressList != null && addressList.size() > 0) {
                    Address address = addressList.get(0);
                    String addressLine = address.getAddressLine(0);
                    String city = address.getLocality();
                    String state = address.getAdminArea();
                    String district = address.getSubAdminArea();
                    String countryName = address.getCountryName();
                    String countryCode = address.getCountryCode();
                    String postalCode = address.getPostalCode();

                    userLocationInfo.setAddressLine(addressLine);
                    userLocationInfo.setCity(city);
                    userLocationInfo.setState(state);
                    userLocationInfo.setDistrict(district);
                    userLocationInfo.setCountryName(countryName);
                    userLocationInfo.setCountryCode(countryCode);
                    userLocationInfo.setPostalCode(postalCode);

                    // Without a locality, fall back to the state as the city.
                    if (userLocationInfo.getCity() == null) {
                        userLocationInfo.setCity(userLocationInfo.getState());
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, "Error", ex);
            }
            // Reached even after a failed lookup, so downstream always receives at least the
            // coordinates.
            e.onNext(userLocationInfo);
            e.onCompleted();
        }).compose(RxUtils.applySchedulers());
    }

    /**
     * Chains a location fix into geocoding and then a profile sync. The first result unsubscribes
     * the whole chain, including the location stream, so only one fix is used. It saves the
     * returned user and posts a sticky ReloadStreaksEvent only when a sync request was actually
     * sent (Pair.second true). Errors are only logged.
     */
    private void getUserLocationInfoAndSyncIfNeed() {
        //Prevent multi subscription
        if (userLocationSubscription != null) return;

        Subscription subs = getUserLocation()
                .flatMap(this::getLocationInfo)
                .filter(userLocationInfo -> userLocationInfo != null)
                .flatMap(userLocationInfo -> syncUserIfNeed(userDao.getUser(), userLocationInfo))
                .subscribe(response -> {
                    userLocationSubscription.unsubscribe();
                    userDao.saveUser(response.first);
                    if (response.second) {
                        eventBus.postSticky(new ReloadStreaksEvent());
                    }
                }, e -> Log.e(TAG, "Error", e));
        // Kept for the guard above and in the composite, so onDestroy also cancels it.
        userLocationSubscription = subs;
        subscription.add(subs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the toolbar shows the stored user's current points after
        // returning from other screens.
        setupPointsOnToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is tied to start and stop. Sticky events posted while stopped are delivered
        // on the next onStart, but plain posts made in that time are missed.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels all Rx work and detaches the Firebase listeners and the Realm change listener
        // before the Realm instance is closed.
        if (subscription != null) subscription.unsubscribe();
        if (firebaseAuth != null) {
            if (idTokenListener != null) firebaseAuth.removeIdTokenListener(idTokenListener);
            if (authStateListener != null) firebaseAuth.removeAuthStateListener(authStateListener);
        }
        if (notificationsRealm != null) notificationsRealm.removeAllChangeListeners();
        realm.close();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tab, analysis and report extras are handled as at creation; the analysis-result extras
        // are handled only here.
        getIntentData(intent);
        if (intent.hasExtra(EXTRA_IS_RESULT_SUCCESS)) {
            onAsyncAnalysisDone(intent.getBooleanExtra(EXTRA_IS_RESULT_SUCCESS, false), intent.getBooleanExtra(EXTRA_IS_ANALYSIS_ERROR, false));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The bell icon follows CleverTap's unread inbox count. invalidateOptionsMenu, called from
        // the Realm listener and from CTInboxMessagesDidUpdateEvent, runs this again.
        int unReadCount = CleverTap.getInboxMessageUnreadCount();

        // Update notification bells state
        int drawable = unReadCount > 0 ? R.drawable.notification_icon_has_new : R.drawable.notification_icon_normal;
        menu.findItem(R.id.action_notifications).setIcon(drawable);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notifications:
                CleverTap.logButtonClicked("Notification Bell");
                CleverTap.showAppInbox();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the delete menu and blocks tab switching in two ways: it disables the tab layout
     * and gives each tab view a touch listener that consumes every touch. onDestroyActionMode
     * undoes both. On Lollipop and later it also clears translucent status and sets the status bar
     * colour.
     */
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.report_action_menu, menu);

        // Disable the bottom navigation tabs
        tabLayoutNavigation.setEnabled(false);
        // The cast requires child 0 of the tab layout to be a LinearLayout that holds the
        // individual tab views.
        LinearLayout navigationTab = (LinearLayout) tabLayoutNavigation.getChildAt(0);
        for (int i = 0; i < navigationTab.getChildCount(); i++) {
            View tabChild = navigationTab.getChildAt(i);
            tabChild.setOnTouchListener((v, event) -> true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusBarColor));
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Delete posts a sticky ReportsDeletedEvent for the reports list to act on. Any item click
        // then ends the mode.
        switch (menuItem.getItemId()) {
            case R.id.action_delete:
                eventBus.postSticky(new ReportsDeletedEvent());
                break;
        }

        actionMode.finish();
        return true;
    }

    /**
     * Runs however the mode ends. It calls finish on the stored mode, posts a sticky
     * ReportsSelectionFinished, and re-enables the tabs with listeners that return false, so
     * touches are handled normally again.
     */
    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        finishReportsDeleteActionMode();
        eventBus.postSticky(new ReportsSelectionFinished());

        // Enable the bottom navigation tabs
        tabLayoutNavigation.setEnabled(true);
        LinearLayout navigationTab = (LinearLayout) tabLayoutNavigation.getChildAt(0);
        for (int i = 0; i < navigationTab.getChildCount(); i++) {
            View tabChild = navigationTab.getChildAt(i);
            tabChild.setOnTouchListener((v, event) -> false);
        }
    }

    /**
     * Back leaves the app only from page 0. Page 2 holds DiscoverFragment, which may consume back
     * itself; if it does not, the user goes to Home. Any other page also goes to Home. Looking up
     * the adapter with NAVIGATION_TRACK_SKIN_INDEX works because its value, 2, equals Discover's
     * page position.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else if (viewPager.getCurrentItem() == 2) {
            GenericFragmentStatePagerAdapter adapter = (GenericFragmentStatePagerAdapter) viewPager.getAdapter();
            DiscoverFragment discoverFragment = (DiscoverFragment) adapter.getFragment(NAVIGATION_TRACK_SKIN_INDEX);
            // The isAdded check keeps back handling away from a fragment that is not attached.
            if (discoverFragment.isAdded() && !discoverFragment.onBackPressedIntercept()) {
                tabLayoutNavigation.selectTabAtPosition(NAVIGATION_HOME_INDEX);
            }
        } else {
            tabLayoutNavigation.selectTabAtPosition(NAVIGATION_HOME_INDEX);
        }
    }

    @OnClick(R.id.button_track_skin)
    public void onTrackSkinButtonClicked() {
        // The centre camera button opens the action selection flow and passes whether an analysis
        // is already running.
        CleverTap.logButtonClicked("Main Nav Camera Button");
        navigator.showActionSelectionActivity(this, "and_nav_camera", isTakingSkinAnalysis);
    }

    @OnClick(R.id.toolbar_points)
    public void onToolbarPointsClicked() {
        navigator.showTrovePointsScreen(this, 1, "MAIN");
    }

    @OnClick(R.id.toolbar_notification_analysis_done)
    public void onToolbarNotificationClicked() {
        // Tapping the analysis banner hides it and asks, through a sticky event, for the report
        // detail to be shown.
        setToolbarNotificationVisibility(false);
        eventBus.postSticky(new ViewReportDetailEvent());
    }

    /**
     * Non-sticky, so a sync request posted while this activity is stopped is never delivered.
     */
    @Subscribe
    public void onSyncReportsEvent(SyncReportsEvent event) {
        getData(event.isPullRefresh());
    }

    /**
     * The sticky handlers share one pattern: each first removes its sticky copy, so it is handled
     * once and not delivered again on the next onStart, then reacts. This one clears the analysis
     * flag, returns to Home and opens the finished report's details.
     */
    @Subscribe(sticky = true)
    public void onSkinAnalysisDoneEvent(SkinAnalysisDoneEvent event) {
        SkinAnalysisDoneEvent skinAnalysisDoneEvent = eventBus.getStickyEvent(SkinAnalysisDoneEvent.class);
        if (skinAnalysisDoneEvent != null) {
            eventBus.removeStickyEvent(skinAnalysisDoneEvent);
        }

        isTakingSkinAnalysis = false;
        tabLayoutNavigation.selectTabAtPosition(NAVIGATION_HOME_INDEX);
        navigator.showReportDetailsScreen(this, event.getReportId(), event.isStreak(), event.isReferral(), "ANALYSIS");
    }

    /**
     * Clears the analysis flag, asks for challenges to refresh through a sticky event, then
     * handles the outcome the same way onNewIntent does.
     */
    @Subscribe(sticky = true)
    public void onAsyncAnalysisDoneEvent(AsyncAnalysisDoneEvent event) {
        AsyncAnalysisDoneEvent asyncAnalysisDoneEvent = eventBus.getStickyEvent(AsyncAnalysisDoneEvent.class);
        if (asyncAnalysisDoneEvent != null) {
            eventBus.removeStickyEvent(asyncAnalysisDoneEvent);
        }

        isTakingSkinAnalysis = false;
        eventBus.postSticky(new ChallengesUpdatedEvent());
        onAsyncAnalysisDone(event.isResultSuccess(), event.isAnalysisError());
    }

    /**
     * Clears the analysis flag and forwards a sticky ResetAnalysisCTAEvent.
     */
    @Subscribe(sticky = true)
    public void onResetAnalysisStateEvent(ResetAnalysisStateEvent event) {
        ResetAnalysisStateEvent resetAnalysisStateEvent = eventBus.getStickyEvent(ResetAnalysisStateEvent.class);
        if (resetAnalysisStateEvent != null) {
            eventBus.removeStickyEvent(resetAnalysisStateEvent);
        }

        isTakingSkinAnalysis = false;
        eventBus.postSticky(new ResetAnalysisCTAEvent());
    }

    /**
     * Switches to the Skin Diary tab and forwards whether the well-being view should be shown.
     */
    @Subscribe(sticky = true)
    public void onSkinLogDoneEvent(SkinLogDoneEvent event) {
        SkinLogDoneEvent skinLogDoneEvent = eventBus.getStickyEvent(SkinLogDoneEvent.class);
        if (skinLogDoneEvent != null) {
            eventBus.removeStickyEvent(skinLogDoneEvent);
        }
        tabLayoutNavigation.selectTabAtPosition(NAVIGATION_SKIN_DIARY_INDEX);
        eventBus.postSticky(new ShowWellBeingEvent(event.withWellBeing()));
    }

    /**
     * A started event opens the delete action mode; otherwise the mode is ended, which does
     * nothing if none was ever started.
     */
    @Subscribe(sticky = true)
    public void onReportsDeleteModeChangedEvent(ReportsDeleteModeChanged event) {
        ReportsDeleteModeChanged deleteModeChangedEvent = eventBus.getStickyEvent(ReportsDeleteModeChanged.class);
        if (deleteModeChangedEvent != null) {
            eventBus.removeStickyEvent(deleteModeChangedEvent);
        }

        if (event.isStarted()) {
            startReportsDeleteActionMode();
        } else {
            finishReportsDeleteActionMode();
        }
    }

    /**
     * Always opens Discover. Child tab 3 also posts a ShowCommunityEvent, matching the child index
     * 3 that getIntentData treats as community.
     */
    @Subscribe(sticky = true)
    public void onShowDiscoverEvent(ShowDiscoverEvent event) {
        ShowDiscoverEvent showDiscoverEvent = eventBus.getStickyEvent(ShowDiscoverEvent.class);
        if (showDiscoverEvent != null) {
            eventBus.removeStickyEvent(showDiscoverEvent);
        }
        tabLayoutNavigation.selectTabAtPosition(NAVIGATION_DISCOVER_INDEX);
        if (event.tabIndex == 3)
            eventBus.postSticky(new ShowCommunityEvent());
    }

    /**
     * Opens Discover, then posts a sticky event so the Discover page can show its feed.
     */
    @Subscribe(sticky = true)
    public void onViewMoreArticlesEvent(ViewMoreArticlesEvent event) {
        ViewMoreArticlesEvent viewMoreArticlesEvent = eventBus.getStickyEvent(ViewMoreArticlesEvent.class);
        if (viewMoreArticlesEvent != null) {
            eventBus.removeStickyEvent(viewMoreArticlesEvent);
        }

        tabLayoutNavigation.selectTabAtPosition(NAVIGATION_DISCOVER_INDEX);
        eventBus.postSticky(new ShowFeedEvent());
    }

    /**
     * Opens Discover, then posts a sticky event so the Discover page can show products.
     */
    @Subscribe(sticky = true)
    public void onShowProductRecommendationsEvent(ShowProductRecommendationsEvent event) {
        ShowProductRecommendationsEvent productRecommendationsEvent = eventBus.getStickyEvent(ShowProductRecommendationsEvent.class);
        if (productRecommendationsEvent != null) {
            eventBus.removeStickyEvent(productRecommendationsEvent);
        }

        tabLayoutNavigation.selectTabAtPosition(NAVIGATION_DISCOVER_INDEX);
        eventBus.postSticky(new ShowProductsEvent());
    }

    /**
     * Receives SkinAnalysisStartedEvent: it sets the running flag, which the camera entry points
     * pass along, and returns to Home.
     */
    @Subscribe(sticky = true)
    public void onStartSkinAnalysisEvent(SkinAnalysisStartedEvent event) {
        SkinAnalysisStartedEvent startSkinAnalysisEvent = eventBus.getStickyEvent(SkinAnalysisStartedEvent.class);
        if (startSkinAnalysisEvent != null) {
            eventBus.removeStickyEvent(startSkinAnalysisEvent);
        }

        isTakingSkinAnalysis = true;
        tabLayoutNavigation.selectTabAtPosition(NAVIGATION_HOME_INDEX);
    }

    /**
     * Opens Discover, then posts a sticky event so the Discover page can show the routine.
     */
    @Subscribe(sticky = true)
    public void onShowRoutineRecommendationsEvent(ShowRoutineRecommendationsEvent event) {
        ShowRoutineRecommendationsEvent routineRecommendationsEvent = eventBus.getStickyEvent(ShowRoutineRecommendationsEvent.class);
        if (routineRecommendationsEvent != null) {
            eventBus.removeStickyEvent(routineRecommendationsEvent);
        }

        tabLayoutNavigation.selectTabAtPosition(NAVIGATION_DISCOVER_INDEX);
        eventBus.postSticky(new ShowRoutineEvent());
    }

    /**
     * Delivered on the main thread. Only LOCATION requests are acted on, using the request code
     * supplied by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionEvent(RequestPermissionEvent event) {
        switch (event.type) {
            case LOCATION:
                Utils.requestLocationPermission(this, event.requestCode);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the location lookup; repeated grants are ignored by the guard in
     * getUserLocationInfoAndSyncIfNeed.
     */
    @Subscribe
    public void onPermissionGrantedEvent(PermissionGrantedEvent event) {
        if (event.type == Constants.PermissionType.LOCATION) {
            getUserLocationInfoAndSyncIfNeed();
        }
    }


    /**
     * Uses the cached ID token (false, so no forced refresh) and stores it if it changed. It then
     * fetches streaks for the event's task code and posts a non-sticky StreakUpdatedEvent. With no
     * signed-in user nothing happens. The completion listener is scoped to this activity, so it is
     * dropped when the activity stops.
     */
    @Subscribe(sticky = true)
    public void onStreakTaskCompletedEvent(StreakTaskCompletedEvent event) {
        StreakTaskCompletedEvent streakTaskCompletedEvent = eventBus.getStickyEvent(StreakTaskCompletedEvent.class);
        if (streakTaskCompletedEvent != null) {
            eventBus.removeStickyEvent(streakTaskCompletedEvent);
        }

        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            firebaseUser.getIdToken(false).addOnCompleteListener(MainActivity.this, task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    String idToken = task.getResult().getToken();
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }

                    subscription.add(trovePointsRepository.getMyStreaksByTaskCode(event.taskCode).subscribe(streak -> {
                        Log.d("MyStreaks", "MyStreaks updated!!!");
                        eventBus.post(new StreakUpdatedEvent());
                    }, Throwable::printStackTrace));
                }
            });
        }
    }

    @Override
    public void openDeviceSettings() {
        // Delegates the base activity's hook to the navigator.
        navigator.openDeviceSettings(this);
    }

    /**
     * The change listener refreshes the menu only when changeSet is non-null.
     */
    private void loadNotificationsFromDatabase() {
        notificationsRealm = realm.where(NotificationRealm.class).equalTo("isRead", false).findAll();
        notificationsRealm.addChangeListener((notifications, changeSet) -> {
            if (changeSet != null) {
                invalidateOptionsMenu();
            }
        });
    }

    @Subscribe(sticky = true)
    public void onCTInboxMessagesDidUpdateEvent(CTInboxMessagesDidUpdateEvent event) {
        // Removes this event from the sticky store, then redraws the bell.
        eventBus.removeStickyEvent(event);
        invalidateOptionsMenu();
    }

    /**
     * Keeps the stored token in step with Firebase. Each ID token change stores the new token, or
     * clears it when no user is signed in, and saves the settings.
     */
    private void setupFirebase() {
        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        idTokenListener = auth -> {
            FirebaseUser firebaseUser = auth.getCurrentUser();
            if (firebaseUser != null) {
                firebaseUser.getIdToken(false).addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        String idToken = task.getResult().getToken();
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                });
            } else {
                settingsManager.setUserToken(null);
                settingsManager.save();
            }
        };
        firebaseAuth.addIdTokenListener(idTokenListener);
        authStateListener = auth -> auth.getCurrentUser();
        firebaseAuth.addAuthStateListener(authStateListener);
        // Read at once from the remote config values currently active.
        latestAppVersion = firebaseRemoteConfig.getLong("latest_version");
    }

    /**
     * The default title is hidden so the custom TextView carries it, starting with the Home title.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        textToolbarTitle.setText(R.string.main_navigation_home);
    }

    /**
     * Points are shown only when a user is stored; otherwise the view keeps whatever visibility it
     * had.
     */
    private void setupPointsOnToolbar() {
        if (userDao.hasUser()) {
            toolbarPointsView.setVisibility(View.VISIBLE);
            textToolbarPoints.setText(String.format(getString(R.string.points_home_title),
                    userDao.getUser().getAvailablePoints()));
        }
    }

    /**
     * The listener stores the index, sets the title and pager page, logs analytics, and reselects
     * the tab. Unknown indexes fall into the Home branch through default. The camera tab only
     * starts an activity: the pager and title stay unchanged, screenName stays null so no
     * screen-opened event is logged, and currentTabIndex still becomes 2.
     */
    private void setupNavigationBar() {
        tabLayoutNavigation.setTabChangedListener(tabIndex -> {
            currentTabIndex = tabIndex;
            String eventName = null;
            String screenName = null;
            switch (tabIndex) {
                case NAVIGATION_HOME_INDEX:
                default:
                    textToolbarTitle.setText(R.string.main_navigation_home);
                    viewPager.setCurrentItem(currentTabIndex, true);
                    eventName = "nav_home";
                    screenName = "Home";
                    break;
                case NAVIGATION_SKIN_DIARY_INDEX:
                    textToolbarTitle.setText(R.string.main_navigation_skin_diary);
                    viewPager.setCurrentItem(currentTabIndex, true);
                    eventName = "nav_skin_diary";
                    screenName = "Skin Diary";
                    break;
                case NAVIGATION_TRACK_SKIN_INDEX:
                    navigator.showActionSelectionActivity(this, "nav", isTakingSkinAnalysis);
                    eventName = "nav_take_selfie";
                    break;
                case NAVIGATION_DISCOVER_INDEX:
                    textToolbarTitle.setText(R.string.main_navigation_discover);
                    // Discover tab 3 shows pager page 2; the same minus-one shift applies to
                    // Profile below.
                    viewPager.setCurrentItem(currentTabIndex - 1, true);
                    eventName = "nav_discover";
                    screenName = "Discover";
                    break;
                case NAVIGATION_PROFILE_INDEX:
                    textToolbarTitle.setText(R.string.main_navigation_profile);
                    viewPager.setCurrentItem(currentTabIndex - 1, true);
                    eventName = "nav_profile";
                    screenName = "Profile";
                    break;
            }

            TroveAnalytics.logEvent(eventName);
            tabLayoutNavigation.selectTabAtPosition(currentTabIndex);
            if (screenName != null)
                CleverTap.logScreenOpened(screenName);
        });
        // Applies currentTabIndex, which is 0 unless a saved value was restored, to the tab bar.
        tabLayoutNavigation.selectTabAtPosition(currentTabIndex);
    }

    /**
     * Pages are created by position, and all four stay alive through an offscreen limit of count
     * minus one (3). Paging is turned off, so only the tab bar changes pages.
     */
    private void setupViewPager() {
        GenericFragmentStatePagerAdapter adapter = new GenericFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The track skin tab has no page, so later tabs are shifted by one.
                switch (position) {
                    case NAVIGATION_HOME_INDEX:
                        return HomeFragment.newInstance();
                    case NAVIGATION_SKIN_DIARY_INDEX:
                        // The Skin Diary page wraps a SkinDiaryFragment inside a
                        // ReportsDataFragment.
                        return ReportsDataFragment.newInstance(SkinDiaryFragment.newInstance());
                    case NAVIGATION_DISCOVER_INDEX - 1:
                        return DiscoverFragment.newInstance();
                    case NAVIGATION_PROFILE_INDEX - 1:
                        return ProfileFragment.newInstance();
                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        };

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.setPagingEnabled(false);
    }

    /**
     * With no Firebase user, it records that the login API was not hit and sends first-time users
     * to the intro and others to sign-in. With a user, a stored value of -1 is set to true and
     * loading goes ahead, 0 sends to sign-in without loading, and any other value goes ahead.
     * Going ahead tags crash reports with the UID, logs an event and loads data.
     */
    private void checkCurrentUser() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser == null) {
            settingsManager.setUserHitApiLogin(false);
            if (settingsManager.isFirstTime()) {
                navigator.showIntroScreen(this, true);
            } else {
                navigator.showSignInScreen(this);
            }
        } else {
            int userHitApiLogin = settingsManager.getUserHitApiLogin();
            if (userHitApiLogin == -1) {
                settingsManager.setUserHitApiLogin(true);
            } else if (userHitApiLogin == 0) {
                navigator.showSignInScreen(this);
                return;
            }
            TroveCrashlytics.setUserIdentifier(firebaseUser.getUid());
            TroveAnalytics.logEvent(TAG);
            getData(false);
        }
    }

    /**
     * Posts a loading state, refreshes the stored token, then subscribes to local reports followed
     * by remote ones, posting CONTENT or EMPTY for each emission. If the remote part fails, local
     * reports are read again: when some exist, the retry snackbar shows and the stream completes;
     * when none exist, the original error reaches showError. Example: 5 cached reports and a
     * network failure give a content state, then the snackbar, and no error state.
     */
    private void getData(boolean isPullRefresh) {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            showLoading(isPullRefresh);
            // false reuses the cached token unless it has expired. A failed task posts the error
            // state.
            firebaseUser.getIdToken(false).addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    String idToken = task.getResult().getToken();
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }

                    Observable<List<ReportRealm>> observable = getRemoteDataObservable()
                            .doOnNext(response -> showDataSyncSuccessMessage())
                            .startWith(getLocalDataObservable())
                            .onErrorResumeNext(e -> {
                                return getLocalDataObservable().switchIfEmpty(Observable.error(e))
                                        .doOnNext(response -> showDataSyncFailureMessage(isPullRefresh))
                                        .flatMap(response -> Observable.empty());
                            });

                    subscription.add(observable.subscribe(response -> showContent(isPullRefresh, response.isEmpty()), error -> showError()));
                } else {
                    showError();
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    /**
     * Emits the stored user's first 100 local reports (offset 0), or emits nothing when there is
     * no stored user or no reports. Local skin logs are zipped in, but their result is discarded.
     */
    private Observable<List<ReportRealm>> getLocalDataObservable() {
        return Observable
                .just(userDao.getUser())
                .filter(Extensions::notNull)
                .flatMap(user -> {
                    return Observable.zip(
                            skinLogsRepository.getLocalSkinLogs(),
                            reportsRepository.getLocalReports(0, 100, user.getId()),
                            (skinLogResponse, reportResponse) -> {
                                if (reportResponse.isEmpty()) return null;
                                return reportResponse;
                            });
                })
                .filter(response -> response != null && !response.isEmpty());
    }

    /**
     * Refreshes the user and goal from the API, syncs the profile without location, saves the user
     * and sends it to CleverTap. It then fetches remote skin logs and the first 100 reports, and
     * emits only the reports.
     */
    private Observable<List<ReportRealm>> getRemoteDataObservable() {
        return refreshUser()
                .flatMap(user -> syncUserIfNeed(user, null))
                .doOnNext(response -> userDao.saveUser(response.first))
                .doOnNext(response -> CleverTap.setUserProfile(this, response.first))
                .flatMap(response -> {
                    return Observable.zip(
                            skinLogsRepository.getSkinLogs(),
                            reportsRepository.getReports(0, 100, response.first.getId()),
                            (skinLogResponse, reportResponse) -> {
                                return reportResponse;
                            });
                });
    }

    /**
     * Builds the sync request from the user and an optional location. When no sync is needed or
     * nobody is signed in, it emits the unchanged user with false. Otherwise it force-refreshes
     * the ID token (true), stores it if changed, calls the profile sync API, and emits the
     * server's user with true. A failed token fetch errors with the task's exception or an
     * IllegalStateException.
     */
    private Observable<Pair<User, Boolean>> syncUserIfNeed(User user, UserLocationInfo userLocationInfo) {
        RequestSyncUserProfile requestSyncUserProfile = RequestSyncUserProfile.buildRequestSyncUserProfile(this, user, userLocationInfo);
        if (requestSyncUserProfile.shouldBeSynced()) {
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            if (firebaseUser != null) {
                return Observable.create(e -> {
                    firebaseUser.getIdToken(true).addOnCompleteListener(task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String idToken = task.getResult().getToken();
                            if (!settingsManager.getUserToken().equals(idToken)) {
                                settingsManager.setUserToken(idToken);
                                settingsManager.save();
                            }

                            e.onNext(true);
                            e.onCompleted();
                        } else {
                            e.onError(task.getException() != null ? task.getException() : new IllegalStateException("Token unavailable"));
                        }
                    });
                }).flatMap(update -> {
                    return troveApiFacade.syncUserProfile(requestSyncUserProfile);
                }).map(syncUser -> new Pair<>(syncUser, true))
                        .compose(RxUtils.applySchedulers());
            }
        }
        return Observable.just(new Pair<>(user, false));
    }

    /**
     * Fetches the user, then the skin goal. The goal is stored in the DAO and set on the user, and
     * the user is saved before it is emitted.
     */
    private Observable<User> refreshUser() {
        return troveApiFacade.refreshUser()
                .flatMap(user -> {
                    return troveApiFacade.getUserGoal().map(goal -> {
                        userDao.setSkinGoal(goal);
                        user.setGoal(goal);
                        return user;
                    });
                })
                .doOnNext(userDao::saveUser);
    }

    /**
     * Makes three independent checks. An image path with non-empty points starts a skin analysis
     * through a sticky event. A tab index selects a tab, and a child index adds either Discover's
     * community (child 3, carrying redirect_path) or a generic child-tab event.
     * PARAM_OPEN_LATEST_REPORT opens the newest stored report when one exists.
     */
    private void getIntentData(Intent intent) {
        if (intent != null) {
            String imagePath = intent.getStringExtra("PARAM_IMAGE_PATH");
            ArrayList points = intent.getParcelableArrayListExtra("PARAM_POINTS");
            if (imagePath != null && points != null && !points.isEmpty()) {
                eventBus.postSticky(new StartSkinAnalysisEvent(imagePath, points));
            }

            int tabIndex = intent.getIntExtra(PARAM_SELECTED_TAB_INDEX, -1);
            if (tabIndex != -1) {
                tabLayoutNavigation.selectTabAtPosition(tabIndex);
                int childTabIndex = intent.getIntExtra(PARAM_SELECTED_CHILD_TAB_INDEX, -1);
                if (childTabIndex != -1) {
                    if (tabIndex == NAVIGATION_DISCOVER_INDEX && childTabIndex == 3) {
                        String screenRedirect = intent.getStringExtra("redirect_path");
                        eventBus.postSticky(new ShowCommunityEvent(screenRedirect, true));
                    } else {
                        eventBus.postSticky(new ShowChildTabEvent(tabIndex, childTabIndex));
                    }
                }
            }

            boolean openLatestResult = intent.getBooleanExtra(PARAM_OPEN_LATEST_REPORT, false);
            if (openLatestResult) {
                ReportRealm report = getLatestReport();
                if (report != null) {
                    navigator.showReportDetailsScreen(this, report.getReportId(), screenSource);
                }
            }
        }
    }

    /**
     * Picks the newest report by reportData.createdAt and returns a detached copy, or null when no
     * report is stored.
     */
    private ReportRealm getLatestReport() {
        RealmResults<ReportRealm> results = realm.where(ReportRealm.class).sort("reportData.createdAt", Sort.DESCENDING).findAll();
        if (!results.isEmpty()) {
            ReportRealm realmObject = results.first();
            if (realmObject != null) {
                return realm.copyFromRealm(realmObject);
            }
        }
        return null;
    }

    private void showDataSyncFailureMessage(boolean isPullRefresh) {
        // Retry reruns getData with the same pull-refresh flag.
        Snackbar.make(coordinatorLayout, R.string.main_data_sync_failure_message, Snackbar.LENGTH_LONG)
                .setAction(R.string.text_retry, v -> getData(isPullRefresh))
                .setActionTextColor(getResources().getColor(R.color.toolbarColor))
                .show();
    }

    private void showDataSyncSuccessMessage() {
    }

    private void showLoading(boolean isPullRefresh) {
        ReportsSyncState state = isPullRefresh ? ReportsSyncState.LOADING_PULL_REFRESH : ReportsSyncState.LOADING;
        eventBus.postSticky(new ReportsSyncStateChangedEvent(state));
    }

    /**
     * Maps the two flags to one of four states; for example, a pull refresh with no reports gives
     * EMPTY_PULL_REFRESH.
     */
    private void showContent(boolean isPullRefresh, boolean isEmpty) {
        ReportsSyncState state;
        if (isPullRefresh) {
            state = isEmpty ? ReportsSyncState.EMPTY_PULL_REFRESH : ReportsSyncState.CONTENT_PULL_REFRESH;
        } else {
            state = isEmpty ? ReportsSyncState.EMPTY : ReportsSyncState.CONTENT;
        }
        eventBus.postSticky(new ReportsSyncStateChangedEvent(state));
    }

    private void showError() {
        eventBus.postSticky(new ReportsSyncStateChangedEvent(ReportsSyncState.ERROR));
    }

    private void startReportsDeleteActionMode() {
        // Passes this activity as the callback, so onCreateActionMode runs and locks the tabs.
        actionMode = startSupportActionMode(this);
    }

    private void finishReportsDeleteActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * true swaps the points and title for the notification banner. false restores them, though
     * points return only when a user is stored.
     */
    private void setToolbarNotificationVisibility(boolean shouldShownByNotification) {
        if (shouldShownByNotification) {
            toolbarPointsView.setVisibility(View.GONE);
            textToolbarTitle.setVisibility(View.GONE);
            toolbarNotificationView.setVisibility(View.VISIBLE);
        } else {
            setupPointsOnToolbar();
            textToolbarTitle.setVisibility(View.VISIBLE);
            toolbarNotificationView.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels pending UpdateAnalysisStateWorker work first. On an analysis error, it reloads
     * reports from remote with the local fallback used by getData, but without emitting local data
     * first. The banner and the switch to Home come only after data is emitted; on the local
     * fallback path nothing is emitted, so both are skipped. Without an error, the banner shows at
     * once.
     */
    private void onAsyncAnalysisDone(boolean isResultSuccess, boolean isAnalysisError) {
        WorkManager.getInstance().cancelAllWorkByTag(UpdateAnalysisStateWorker.TAG);

        if (isAnalysisError) {
            Observable<List<ReportRealm>> observable = getRemoteDataObservable()
                    .doOnNext(response -> showDataSyncSuccessMessage())
                    .onErrorResumeNext(e -> {
                        return getLocalDataObservable().switchIfEmpty(Observable.error(e))
                                .doOnNext(response -> showDataSyncFailureMessage(false))
                                .flatMap(response -> Observable.empty());
                    });

            subscription.add(observable.subscribe(response -> {
                showContent(false, response.isEmpty());
                tabLayoutNavigation.selectTabAtPosition(NAVIGATION_HOME_INDEX);
                showToolbarNotification(isResultSuccess);
            }, error -> showError()));
        } else {
            showToolbarNotification(isResultSuccess);
        }
    }

    /**
     * Picks the success or failure text, renders it as HTML, shows the banner, and hides it after
     * 5000 ms through a delayed post on the toolbar.
     */
    private void showToolbarNotification(boolean isResultSuccess) {
        int messageRes = isResultSuccess ? R.string.notification_analysis_success_message : R.string.notification_analysis_failure_message;
        String message = getString(messageRes);
        textToolbarNotificationTitle.setText(TroveUtils.fromHtml(message));

        setToolbarNotificationVisibility(true);
        toolbar.postDelayed(() -> setToolbarNotificationVisibility(false), 5000);
    }

}
