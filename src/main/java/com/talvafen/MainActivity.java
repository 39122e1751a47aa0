/*
 * Hosts the app's bottom-navigation tabs and turns app-wide events into tab switches, dialogs and
 * snackbars. Tab fragments are created on first selection, kept in a map keyed by menu item id,
 * and swapped by hiding and showing them in one container. EventBus is registered between onStart
 * and onStop, and each sticky handler removes its event so it is handled once. onResume runs the
 * deep-link and expiry-dialog check, the skin-analysis result check and a one-time routines sync
 * whose callback may show the new-feature dialog. A fresh creation also starts the
 * notification-permission check and the Play in-app update flow, whose results come back through
 * onActivityResult.
 */
package com.talvafen;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.eventbus.AppUpdateAvailableEvent;
import com.talvafen.eventbus.DiaryHighlightTabEvent;
import com.talvafen.eventbus.InsightHighlightSectionEvent;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;
import com.talvafen.eventbus.NewFeedPostsEvent;
import com.talvafen.eventbus.NewFirebaseUserSignUpEvent;
import com.talvafen.eventbus.PremiumSubscriptionEvent;
import com.talvafen.eventbus.ShowDiaryEvent;
import com.talvafen.eventbus.ShowInsightEvent;
import com.talvafen.eventbus.ShowPiEvent;
import com.talvafen.eventbus.ShowRoutinesEvent;
import com.talvafen.eventbus.ShowTodayEvent;
import com.talvafen.eventbus.SkinAnalysisCompletedEvent;
import com.talvafen.eventbus.UnreadFeedPostsEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.camera.detection.FaceDetectorHelper;
import com.talvafen.screens.diary.MySkinFragment;
import com.talvafen.screens.feed.PostCommentActivity;
import com.talvafen.screens.home.HomeFragment;
import com.talvafen.screens.insights.InsightsMySkinFragment;
import com.talvafen.screens.insights.InsightsWrapperFragment;
import com.talvafen.screens.products.ProductsFragment;
import com.talvafen.screens.routines.RoutinesFragment;
import com.talvafen.screens.today.TodayFragment;
import com.talvafen.utils.DeviceInfoHelpers;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.NotificationHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

public class MainActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Request codes given to startUpdateFlowForResult; onActivityResult matches them to tell a
     * cancelled immediate update, which closes the activity, from a cancelled flexible one, which
     * is ignored.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 1002;
    /**
     * Milliseconds that onShowInsightEvent and onShowDiaryEvent wait through
     * UIHelpers.delayExecute before changing the selected tab.
     */
    private static final int NAVIGATION_EVENT_DELAY_DURATION = 1000;
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 1001;
    private static final int POST_SIGN_UP_SUBSCRIPTION_POPUP_DELAY = 2000;

    public static String[] storage_permissions_33 = new String[]{Manifest.permission.READ_MEDIA_IMAGES};

    @BindView(R.id.nav_view)
    BottomNavigationView navView;

    /**
     * Menu item id to the fragment already added for that tab; an entry is written only when a
     * fragment is created and added, so later selections reuse it instead of adding a duplicate.
     */
    private Map<Integer, Fragment> tabs = new HashMap<>();
    /**
     * RxJava 1 subscription for the skin-analysis photo pipeline started in onActivityResult; it
     * lives outside compositeDisposable, so safeUnsubscribe cancels it before a new one starts and
     * in onDestroy.
     */
    private Subscription skinAnalysisSubscription;
    private AppUpdateManager appUpdateManager;
    /**
     * Created in initInAppUpdate and registered on appUpdateManager;
     * removeInstallStateUpdateListener unregisters it once the update is installed and again in
     * onStop.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;

    @Override
    protected void getIntentData(Bundle bundle) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setOnNavigationItemSelectedListener(item -> {
            onMenuItemSelected(item);
            return true;
        });
        navView.setOnNavigationItemReselectedListener(item -> {
            // A reselect only posts MainBottomTabReselectedEvent when the tab's fragment is on
            // screen; otherwise it runs the normal selection path so a missing or hidden fragment
            // gets shown.
            Fragment currentFragment = tabs.get(item.getItemId());
            if (currentFragment != null && currentFragment.isVisible()) {
                EventBus.getDefault().post(new MainBottomTabReselectedEvent(item));
            } else {
                onMenuItemSelected(item);
            }
        });

        // On recreation the saved "nav" state restores the selected item and the method returns
        // early, so the default Today selection, the notification check and initInAppUpdate run
        // only on a fresh creation.
        if (savedInstanceState != null) {
            final SparseArray<Parcelable> state = savedInstanceState.getSparseParcelableArray("nav");
            if (state != null) {
                navView.restoreHierarchyState(state);
                return;
            }
        }
        // Selecting Today fires the selected listener, which creates HomeFragment and adds it to
        // the container.
        navView.setSelectedItemId(R.id.navigation_today);

        checkNotificationPermissionForApi33();

        initInAppUpdate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the bottom navigation view's hierarchy state under "nav", the key that onCreate
        // reads back to restore the selection.
        final SparseArray<Parcelable> state = new SparseArray<>();
        navView.saveHierarchyState(state);
        outState.putSparseParcelableArray("nav", state);
        super.onSaveInstanceState(outState);
    }

    ///////////////// <editor-fold desc="TAB HANDLING">
    public void toggleFragmentsVisibilities(Fragment oldFragment, Fragment newFragment, boolean addNewFragment) {
        // Hides the previous fragment, adds the new one tagged with its simple class name only
        // when addNewFragment is true, and shows it, all in one transaction so both changes apply
        // together.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (oldFragment != null) {
            ft.hide(oldFragment);
        }
        if (addNewFragment) {
            ft.add(R.id.fragment_container, newFragment, newFragment.getClass().getSimpleName());
        }
        // Committing after the fragment manager is destroyed would fail, so the transaction is
        // simply dropped in that case.
        if (!fragmentManager.isDestroyed()) {
            ft.show(newFragment).commit();
        }
    }

    /**
     * The argument is passed to getOrCreateBadge and removeBadge, which take a menu item id;
     * onNewFeedPostsEvent passes R.id.navigation_today. Hiding removes the badge outright rather
     * than just making it invisible.
     */
    public void setMainTabBadgeVisible(int tabIndex, boolean visible) {
        if (visible) {
            BadgeDrawable badge = navView.getOrCreateBadge(tabIndex);
            badge.setHorizontalOffset(10);
            badge.setVerticalOffset(10);
            badge.setVisible(true, true);
        } else {
            navView.removeBadge(tabIndex);
        }
    }

    /**
     * Resolves the fragment for the chosen item: the cached one from tabs if present, otherwise a
     * new instance that is cached and added. For example, the first Products tap creates
     * ProductsFragment and adds it, and a second tap finds it in tabs and only shows it.
     */
    private void onMenuItemSelected(MenuItem menuItem) {
        // Inside the selected listener the view has not yet switched its selection, so this id is
        // still the tab being left and its fragment is the one to hide.
        final int currentNavId = navView.getSelectedItemId();
        final Fragment oldFragment = tabs.get(currentNavId);

        int navId = menuItem.getItemId();
        Fragment newFragment = tabs.get(navId);
        boolean addNewFragment = true;
        switch (navId) {
            case R.id.navigation_today:
                if (newFragment == null) {
                    newFragment = new HomeFragment();
                } else {
                    addNewFragment = false;
                }
                break;

            case R.id.navigation_diary:
                if (newFragment == null) {
                    newFragment = new MySkinFragment();
                } else {
                    addNewFragment = false;
                }
                break;

            case R.id.navigation_products:
                if (newFragment == null) {
                    newFragment = new ProductsFragment();
                } else {
                    addNewFragment = false;
                }
                break;

            case R.id.navigation_routines:
                if (newFragment == null) {
                    newFragment = new RoutinesFragment();
                } else {
                    addNewFragment = false;
                }
                break;

            case R.id.navigation_insights:
                if (newFragment == null) {
                    newFragment = new InsightsWrapperFragment();
                } else {
                    addNewFragment = false;
                }
                break;

            default:
                addNewFragment = false;
                break;
        }

        if (addNewFragment) {
            tabs.put(navId, newFragment);
        }

        toggleFragmentsVisibilities(oldFragment, newFragment, addNewFragment);
    }

    /**
     * Selecting the item goes through the navigation listener, so the Diary fragment is created or
     * shown exactly as if the user had tapped it.
     */
    public void onShowDiarySkin(){
        navView.setSelectedItemId(R.id.navigation_diary);
    }
    ///////////////////// </editor-fold>

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky events posted while the activity was stopped to the
        // sticky subscribers below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Unregistering in onStop means events posted while the activity is in the background are
        // received only if they are sticky.
        removeInstallStateUpdateListener();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a result or link that arrived while the activity was away is
        // acted on when it returns.
        checkNewFirebaseUserSignUpAndShowSubscriptionScreen();
        checkSkinAnalysisCompletedEvent();

        // The callback runs whether the sync ran, failed or was skipped, so hideLoading and the
        // new-feature dialog check always follow.
        syncAllRoutinesDataFromServerForAlreadyLoggedUser(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                Log.i(TAG, "App > callback return from Sync routines data!");
                checkNewFeatureDialog();
            }
        });
    }

    /**
     * Second path for skin-analysis results besides the sticky subscriber; whichever runs first
     * removes the sticky event, so the result is shown only once.
     */
    private void checkSkinAnalysisCompletedEvent() {
        final SkinAnalysisCompletedEvent event = EventBus.getDefault().getStickyEvent(SkinAnalysisCompletedEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(SkinAnalysisCompletedEvent.class);
            eu.davidea.flexibleadapter.utils.Log.i(TAG, "checkSkinAnalysisCompletedEvent > Handle event with isSuccess=" + event.isSuccess);
            handleSkinAnalysisCompletedEvent(event.reportId, event.isSuccess);
        }
    }

    /**
     * Success shows an indefinite snackbar whose button opens the report for reportId. Failure
     * shows a dialog whose main button opens the analysis camera, and whose dismiss action returns
     * to the Today tab.
     */
    private void handleSkinAnalysisCompletedEvent(int reportId, boolean isSuccess) {
        if (isSuccess) {
            // Show success snackbar
            UIHelpers.showOneButtonSnackbar(this, R.drawable.ic_trovy_checked,
                    R.string.skin_analysis_result_ready, R.string.skin_analysis_view_results_now,
                    button -> Navigator.showSkinAnalysisReportScreen(this, reportId),
                    Snackbar.LENGTH_INDEFINITE);
        } else {
            // Show failed information dialog
            UIHelpers.showCenterInformationDialog(this, R.drawable.ic_trovy_reject, R.string.skin_analysis_fail_title,
                    new int[] {R.string.skin_analysis_fail_message}, 1,
                    R.string.skin_analysis_start_new_analysis,
                    button -> Navigator.showSkinAnalysisCameraScreen(this), true,
                    button -> navView.setSelectedItemId(R.id.navigation_today));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the RxJava 1 skin-analysis subscription, which compositeDisposable does not
        // track.
        safeUnsubscribe();
        super.onDestroy();
    }

    private void checkNewFirebaseUserSignUpAndShowSubscriptionScreen() {

        // The dynamic-link and expiry-dialog checks run only while no NewFirebaseUserSignUpEvent
        // is sticky. This method only reads that event and never removes it.
        NewFirebaseUserSignUpEvent event = EventBus.getDefault().getStickyEvent(NewFirebaseUserSignUpEvent.class);
        if (event == null) {
            checkFirebaseDynamicLink();

            // Show new feature expiry date reminders dialog
            if(PrefHelpers.shouldShowExpiryDialog()) {
                // The flag is cleared before the dialog is shown, so it appears once.
                // showPermissionRationaleDialog sets it again, so after a trip to the system
                // settings the dialog returns on the next resume, and its Yes button repeats the
                // permission check.
                PrefHelpers.setShouldShowExpiryDialog(false);
                UIHelpers.showTwoButtonsDialog(MainActivity.this, R.string.new_feature_expiry_date_reminders_title, R.string.new_feature_expiry_date_reminders_message, R.string.text_no, 0, 0, null,
                        R.string.text_yes, R.color.primary, R.drawable.ripple_button_background_white, v -> {
                            checkNotificationPermission();
                        });
            }
        }
    }

    private void checkFirebaseDynamicLink() {
        // Reads the dynamic link carried by the launch intent and acts only when the link has a
        // non-empty postId query parameter.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        Uri deeplink = pendingDynamicLinkData.getLink();
                        if (deeplink != null) {
                            String postId = deeplink.getQueryParameter("postId");
                            if (!TextUtils.isEmpty(postId)) {
                                // The link's minimum version is compared with the installed
                                // version code. For example, minimum 120 and installed 118 post
                                // AppUpdateAvailableEvent, which this activity turns into an
                                // update dialog. Installed 120 or higher opens PostCommentActivity
                                // with the post id instead.
                                int appMinimumVersion = (int) pendingDynamicLinkData.getMinimumAppVersion();
                                Pair<String, Integer> appVersion = DeviceInfoHelpers.getAppVersionInfo(this);
                                if (appVersion != null && appVersion.second < appMinimumVersion) {
                                    EventBus.getDefault().postSticky(new AppUpdateAvailableEvent());
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("EXTRA_POST_ID", postId);
                                    Intent intent = new Intent(this, PostCommentActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }
                        }
                    }
                });
    }

    private void checkNewFeatureDialog() {
        Log.i(TAG, "App > init new feature popup!");
        // Show new feature information dialog
        if (PrefHelpers.shouldShowUpdatesDialog() || ! PrefHelpers.isNewFeatureDialogViewed()) {
            // Both flags are written before the dialog is shown, so the dialog does not come back
            // on later resumes even if it is dismissed early.
            PrefHelpers.setBuildNumber(590);
            PrefHelpers.setNewFeatureDialogViewed(true);
            // Five message strings are shown in order; when the dialog finishes, its runnable
            // opens the personal-insights bottom dialog, which takes an empty callback.
            UIHelpers.showNewFeatureInformationDialog(this, new int[] {
                    R.string.new_feature_dialog_message1,
                    R.string.new_feature_dialog_message2,
                    R.string.new_feature_dialog_message3,
                    R.string.new_feature_dialog_message4,
                    R.string.new_feature_dialog_message5,
            }, new Runnable() {
                @Override
                public void run() {
                    // Show bottom personal insights information dialog
                    UIHelpers.showBottomPersonalInsightsInfoDialog(MainActivity.this, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        }
    }

    // API33 update
    private void checkNotificationPermission() {
        // Used from the expiry-reminder dialog. Notifications disabled: on API 33+ the rationale
        // dialog or the system prompt appears, and below 33 the rationale dialog sends the user to
        // settings. Notifications enabled: every stash-product expiry alarm is scheduled.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionApiHelper.shouldShowRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    //Open dialog to show user manually enables notification permission
                    showPermissionRationaleDialog();
                } else {
                    askNotificationPermission();
                }
            } else {
                showPermissionRationaleDialog();
            }
        } else {
            //Notifications enabled. Set-up all local notifications for all user stash products
            scheduleAllUserStashProductExpiryDateAlarms();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // With notifications already enabled on API 33+, also asks for READ_MEDIA_IMAGES
                // with request code 1, which onRequestPermissionsResult does not handle.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);
            }
        }
    }
    // API33 update
    private void checkNotificationPermissionForApi33() {
        // Same decision tree as checkNotificationPermission, run at a fresh creation, but it
        // schedules no expiry alarms when notifications are already enabled.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionApiHelper.shouldShowRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    //Open dialog to show user manually enables notification permission
                    showPermissionRationaleDialog();
                } else {
                    askNotificationPermission();
                }
            } else {
                showPermissionRationaleDialog();
            }
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);
            }
        }
    }
    private void showPermissionRationaleDialog(){
        // Declining only closes the dialog. Allowing re-arms the expiry-dialog flag and opens the
        // app's system settings page, where the user has to enable notifications by hand.
        UIHelpers.showTwoButtonsDialog(this, R.string.notification_permission_title,
                R.string.product_notification_permission_message, R.string.dont_allow, 0, 0, null,
                R.string.text_allow, R.color.primary, R.drawable.ripple_button_background_white, v -> {
                    //Show Android notification settings for app
                    PrefHelpers.setShouldShowExpiryDialog(true);
                    Navigator.showApplicationSettings(this);
                });
    }

    private void scheduleAllUserStashProductExpiryDateAlarms() {
        // The loading indicator is hidden by doOnTerminate on both success and error.
        showLoading(0);
        compositeDisposable.add(Repositories.getInstance().stashProductRepository.getAllDBUserStashProducts()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideLoading)
                .subscribe(dbProducts -> {
                    // An empty or null product list schedules nothing, but the "reminders set"
                    // dialog still appears. Errors are only logged and show no dialog.
                    if(dbProducts != null && dbProducts.size() > 0){
                        for(DBUserStashProduct dbUserStashProduct: dbProducts){
                            // Called for every stored stash product, so an alarm is either
                            // scheduled or cancelled for each one according to that product.
                            TroveApp.getInstance().scheduleOrCancelProductExpiryDateAlarmWork(dbUserStashProduct);
                        }
                    }
                    UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.expiry_reminders_set, null);
                }, e -> {
                    eu.davidea.flexibleadapter.utils.Log.e(TAG, e.getLocalizedMessage(), e);
                }));
    }

    /**
     * Syncs routines from the server at most once per install, and only for a user who is already
     * logged in. The loading indicator shown here is hidden by the callback, which onResume
     * supplies.
     */
    public void syncAllRoutinesDataFromServerForAlreadyLoggedUser(Runnable callbackFn) {
        Log.i(TAG, "App > init Sync routines data!");
        if (!PrefHelpers.hasSyncedAllRoutinesFromServer() && PrefHelpers.isUserAlreadyLoggedIn()) {
            // Sync is only initiated with user already logged in.
            showLoading(R.string.text_syncing_data);
            compositeDisposable.add(Repositories.getInstance().syncAllRoutinesData()
                    .doOnComplete(() -> Log.i(TAG, "App > Sync routines data SUCCESS!"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        Log.i(TAG, "App > getAllRoutineData COMPLETED!");
                        // The synced flag is set only on success, so a failed sync is tried again
                        // on the next resume.
                        PrefHelpers.setSyncedAllRoutinesFromServer(true);
                        callbackFn.run(); //Notify sync completed
                    }, e -> {
                        Log.e(TAG, "App > getAllRoutineData FAILED!", e);
                        callbackFn.run(); //Notify with error
                    }));
        } else {
            Log.i(TAG, "App > bypassing Sync routines data!");
            callbackFn.run(); //bypass sync. callback
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowInsightEvent(ShowInsightEvent event) {
        // Removing the sticky copy first keeps the event from being delivered again when the
        // activity re-registers in a later onStart.
        EventBus.getDefault().removeStickyEvent(ShowInsightEvent.class);

        if (event.task == TodayFragment.DailyTask.SELFIE_LOG) {
            InsightHighlightSectionEvent insightHighlightSectionEvent = null;
            switch(event.task){
                case SKIN_LOG:
                    insightHighlightSectionEvent = new InsightHighlightSectionEvent(InsightsWrapperFragment.InsightsTab.MYSKIN,
                            InsightsMySkinFragment.InsightGroupType.SKIN_HEALTH, event.showTip);
                    break;

                case LIFESTYLE_LOG:
                    insightHighlightSectionEvent = new InsightHighlightSectionEvent(InsightsWrapperFragment.InsightsTab.LIFESTYLE,
                            InsightsMySkinFragment.InsightGroupType.LIFESTYLE, event.showTip);
                    break;
                case SELFIE_LOG:
                    insightHighlightSectionEvent = new InsightHighlightSectionEvent(InsightsWrapperFragment.InsightsTab.PRODUCTS,
                            InsightsMySkinFragment.InsightGroupType.PRODUCTS_USED, event.showTip);
                    break;

            }
            if (insightHighlightSectionEvent != null) {
                // The highlight is posted sticky before the tab switch, so a subscriber that
                // registers after the Insights tab appears still receives it.
                EventBus.getDefault().postSticky(insightHighlightSectionEvent);

                // Switch to Insights Tab
                if (navView.getSelectedItemId() != R.id.navigation_insights) {
                    // Switches only when Insights is not already selected, and only after the
                    // delay; the subscription joins compositeDisposable.
                    compositeDisposable.add(UIHelpers.delayExecute(NAVIGATION_EVENT_DELAY_DURATION)
                            .subscribe(delay -> navView.setSelectedItemId(R.id.navigation_insights),
                                    e -> eu.davidea.flexibleadapter.utils.Log.e(TAG, e.getLocalizedMessage(), e)));
                }
            }
        } else {
            EventBus.getDefault().post(new ShowPiEvent(true));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowDiaryEvent(ShowDiaryEvent event) {
        EventBus.getDefault().removeStickyEvent(ShowDiaryEvent.class);

        // Send event to show selected Diary tab
        final DiaryHighlightTabEvent diaryHighlightTabEvent = new DiaryHighlightTabEvent(event.tab, event.showTip);
        // Posted sticky ahead of the delayed tab switch, so the Diary side can pick up which tab
        // to highlight even if it subscribes later.
        EventBus.getDefault().postSticky(diaryHighlightTabEvent);

        // Switch to Diary Tab
        compositeDisposable.add(UIHelpers.delayExecute(NAVIGATION_EVENT_DELAY_DURATION)
                .subscribe(delay -> navView.setSelectedItemId(R.id.navigation_diary),
                        e -> eu.davidea.flexibleadapter.utils.Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowTodayEvent(ShowTodayEvent event) {
        EventBus.getDefault().removeStickyEvent(ShowTodayEvent.class);
        // Switch to Today Tab
        navView.setSelectedItemId(R.id.navigation_today);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowRoutinesEvent(ShowRoutinesEvent event) {
        EventBus.getDefault().removeStickyEvent(ShowRoutinesEvent.class);
        // Switch to Routines Tab
        navView.setSelectedItemId(R.id.navigation_routines);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRedeemPremiumSuccessEvent(PremiumSubscriptionEvent event) {
        EventBus.getDefault().removeStickyEvent(PremiumSubscriptionEvent.class);

        // Only a successful premium purchase gets feedback; a failed event is removed silently.
        if(event.isSuccess) {
            // Show center success dialog
            UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.purchase_success, null);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSkinAnalysisCompletedEvent(SkinAnalysisCompletedEvent event) {
        // Sticky subscriber counterpart of checkSkinAnalysisCompletedEvent; it removes the event
        // before handling so onResume does not show the same result again.
        EventBus.getDefault().removeStickyEvent(SkinAnalysisCompletedEvent.class);
        eu.davidea.flexibleadapter.utils.Log.i(TAG, "onSkinAnalysisCompletedEvent > Handle event with isSuccess=" + event.isSuccess);
        handleSkinAnalysisCompletedEvent(event.reportId, event.isSuccess);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewFeedPostsEvent(NewFeedPostsEvent event) {
        // Marks the Today tab with a badge and re-posts the news as a sticky UnreadFeedPostsEvent,
        // so the feed header can update when it next subscribes.
        EventBus.getDefault().removeStickyEvent(NewFeedPostsEvent.class);
        // Update Today tab
        setMainTabBadgeVisible(R.id.navigation_today, true);
        // Update Feed header
        EventBus.getDefault().postSticky(new UnreadFeedPostsEvent());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewAppUpdateAvailableEvent(AppUpdateAvailableEvent event) {
        // Reached through the dynamic-link version check as well as from other posters; Update now
        // opens the app's Play Store page.
        EventBus.getDefault().removeStickyEvent(AppUpdateAvailableEvent.class);

        UIHelpers.showTwoButtonsDialog(this, R.string.app_update_dialog_title, R.string.app_update_dialog_message,
                R.string.text_later, 0, null, R.string.text_update_now,
                0, v -> {
                    Navigator.openPlayStoreAppLandingPage(MainActivity.this);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the skin-analysis capture for request code 1012. Extras carry the photo path and
        // serialized face landmarks; with no extras, the result's data URI is treated as a picked
        // image and run through face detection.
        if (requestCode == 1012 && resultCode == RESULT_OK && data != null) {
            Observable<Pair<String, List<Point>>> observable = null;
            Bundle bundle = data.getExtras();
            if(bundle != null) {
                String photoPath = bundle.getString("RESULT_EXTRA_CAPTURED_PHOTO_PATH");
                String facePoints = bundle.getString("RESULT_EXTRA_FACE_DETECTION_LANDMARKS");
                observable = Observable.just(Pair.create(photoPath, Parser.getInstance().parseFaceLandMarks(facePoints)));
            }else{
                Uri uri = data.getData();
                if(uri == null){
                    // No extras and no URI means there is nothing to analyse, so the method
                    // returns, which also skips the app-update checks below.
                    return;
                }
                observable = detectFaceLandMarksFromImagePicker(uri);
            }
            // Any earlier analysis still running is cancelled, so only the latest capture can
            // upload.
            safeUnsubscribe();
            skinAnalysisSubscription = observable.subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Uploads only when a photo path exists and landmarks were found. A picked
                        // image with no detected face gives null points and is dropped. After an
                        // upload, the sticky ShowTodayEvent brings this activity back to the Today
                        // tab.
                        if(result != null && !TextUtils.isEmpty(result.first) && result.second != null){
                            TroveApp.getInstance().uploadSkinAnalysisPhoto(result);
                            EventBus.getDefault().postSticky(new ShowTodayEvent());
                        }
                    }, e -> {
                        eu.davidea.flexibleadapter.utils.Log.e(TAG, e.getLocalizedMessage(), e);
                    });
        }

        if (requestCode == FLEXIBLE_APP_UPDATE_REQ_CODE) {

            // Cancelling a flexible update is allowed and needs no action. Any other failure shows
            // its result code and re-runs checkInAppUpdate, which may start a flow again.
            if (resultCode == RESULT_CANCELED) {
                // Canceled by user: nothing to do
            } else if (resultCode == RESULT_OK) {
                Log.d(TAG, "Update success!");
            } else {
                Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                checkInAppUpdate();
            }
        }

        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
            if (resultCode == RESULT_CANCELED) {
                // The update is required, so close the app if the user cancels it
                Log.d(TAG, "Update canceled by user! ");
                // Cancelling an immediate update closes this activity, so the app cannot be used
                // until the update is accepted.
                finish();
            } else if (resultCode == RESULT_OK) {
                Log.d(TAG, "Update success!");
            } else {
                //Update Flow Failed! Notify user and request for update again
                Log.d(TAG, "Update Failed!");
                Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                checkInAppUpdate();
            }
        }

    }

    /**
     * Decodes the picked URI on the io scheduler, then saves the bitmap to a file and runs face
     * detection on it. zip pairs the saved path with the detected points, or with null when
     * detection gave no result.
     */
    private Observable<Pair<String, List<Point>>> detectFaceLandMarksFromImagePicker(Uri uri){
        return GeneralHelpers.getBitmapFromUri(this, uri)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(bitmap -> Observable.zip(
                        GeneralHelpers.saveBitmapToFile(this, bitmap),
                        FaceDetectorHelper.getFacesList(bitmap, true),
                        (photoPath, faceDetectionResult) -> Pair.create(photoPath, faceDetectionResult != null ? faceDetectionResult.points : null)));
    }

    private void safeUnsubscribe(){
        // Checks for null and for an already finished subscription, so it can be called before any
        // analysis has started and more than once.
        if(skinAnalysisSubscription != null && !skinAnalysisSubscription.isUnsubscribed()){
            skinAnalysisSubscription.unsubscribe();
        }
    }

    private void initInAppUpdate() {
        Log.d(TAG, "init in app updates checking");
        // The listener is registered before the first check, so a flexible download that finishes
        // later still triggers the install snackbar.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Listens for install state changes of the update
        installStateUpdatedListener = installState -> {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                // after the update is downloaded, show a notification
                // and request user confirmation to restart the app
                popupSnackBarForCompleteUpdate();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                // Once the update is installed the listener is no longer needed, so it unregisters
                // itself.
                removeInstallStateUpdateListener();
            }
        };

        // Register the listener and check for updates
        appUpdateManager.registerListener(installStateUpdatedListener);
        checkInAppUpdate();
    }

    private void checkInAppUpdate() { // the main update checking function
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        Log.d(TAG, "Checking for updates");
        // A pending update is chosen by priority and staleness. Priority 3 or lower: 8 to 15 days
        // stale starts a flexible flow after 5000 ms, over 15 days starts an immediate flow, and
        // unknown staleness or 7 days or fewer does nothing. Priority above 3 always starts an
        // immediate flow. For example, priority 2 and 10 days stale gives a flexible flow after
        // five seconds.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // depending on the update's priority and staleness,
                // setup immediate or flexible flow
                if (appUpdateInfo.updatePriority() <= 3) { // Flexible Update
                    if (appUpdateInfo.clientVersionStalenessDays() != null && appUpdateInfo.clientVersionStalenessDays() > 7
                            && appUpdateInfo.clientVersionStalenessDays() <= 15) {
                        // The delayed runnable uses the looper of the thread running this success
                        // listener.
                        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                            public void run() {

                                startFlexibleUpdateFlow(appUpdateInfo);
                            }
                        }, 5000);

                    }

                    if (appUpdateInfo.clientVersionStalenessDays() != null && appUpdateInfo.clientVersionStalenessDays() > 15) {
                        startImmediateUpdateFlow(appUpdateInfo);
                    }


                } else { // Immediate Update
                    startImmediateUpdateFlow(appUpdateInfo);
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                //CHECKING IF UPDATE IS DOWNLOADED ALREADY BUT NOT INSTALLED AND NOTIFY THE USER TO COMPLETE THE UPDATE
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Covers a flexible update that finished downloading while the app was away:
                    // when nothing newer is available, the user is asked to install what is
                    // already downloaded.
                    popupSnackBarForCompleteUpdate();
                }
            }
        });
    }

    private void startFlexibleUpdateFlow(AppUpdateInfo appUpdateInfo) {

        try {
            // The send exception is only printed, so a flow that fails to start leaves the app
            // running on its current version until the next check.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, MainActivity.this, FLEXIBLE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void startImmediateUpdateFlow(AppUpdateInfo appUpdateInfo) {

        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, IMMEDIATE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void popupSnackBarForCompleteUpdate() {
        // The snackbar stays up until acted on; Install calls completeUpdate, which installs the
        // downloaded flexible update.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.container),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.primary));
        snackbar.show();
    }

    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            // Safe to call before initInAppUpdate has run, because the manager is null until then;
            // unregistering happens both after installation and in onStop.
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    private void askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests POST_NOTIFICATIONS with code 22 only when it is not yet granted;
            // onRequestPermissionsResult matches that code.
            if (PermissionApiHelper.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 22);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 22:
                // Only the first result is checked. A denial shows the rationale dialog that
                // points to settings, while an empty result array, as from an interrupted request,
                // does nothing.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionRationaleDialog();
                }

                return;

        }

    }

    private void testNotification(){
        Map<String, String> data = new HashMap<>();
        data.put("title", "Insight notif title");
        data.put("body", "Insight notif title");
        data.put("insightId", "2466");
        NotificationHelpers.handleTestInsightNotification(this, data);
    }
}
