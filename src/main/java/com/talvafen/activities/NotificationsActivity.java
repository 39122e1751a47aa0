/*
 * Shows the signed-in user's notifications in a vertical list fed by two sources, both ending in
 * showContent and updateNotificationsList. One is a Realm query over stored Notification objects,
 * newest createdAt first, whose change listener refreshes the list. The other is a repository
 * Observable that is subscribed after a Firebase ID token is obtained. Without a signed-in
 * Firebase user, the sign-in screen opens instead. Tapping a row opens a survey, order or generic
 * notification detail screen, depending on the notification's data. The Realm listener and the
 * repository subscription are both released in onDestroy.
 */
package com.talvafen.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.items.NotificationItem;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Notification;
import com.talvafen.models.NotificationData;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.NotificationsRepository;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class NotificationsActivity extends BaseActivity {
    public static final String TAG = "NotificationsActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.rv_notifications)
    RecyclerView rvNotifications;
    @BindView(R.id.view_empty)
    View viewEmpty;

    @Inject
    Realm realm;

    @Inject
    Navigator navigator;
    @Inject
    SettingsManager settingsManager;
    @Inject
    NotificationsRepository notificationsRepository;

    private FirebaseAuth firebaseAuth;

    private FlexibleAdapter<NotificationItem> notificationsAdapter;
    /**
     * Collects the repository subscription made in getNotifications so onDestroy can unsubscribe
     * it and stop callbacks from reaching views of a destroyed activity.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Kept as a field so onDestroy can remove its change listener; Realm also delivers change
     * notifications only while the results object stays referenced.
     */
    private RealmResults<Notification> notificationRealmResults;

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAuth = FirebaseAuth.getInstance();

        screenCurrent = "NOTIFICATIONS";
        getIntentData();

        setupToolbar();
        // The query and its listener are created before the adapter exists; Realm calls the
        // listener only on a later change, by which time setupNotificationsRecycler has run.
        loadNotifications();
        setupNotificationsRecycler();
        // The network fetch comes last, once the recycler is ready to receive its result.
        getNotifications();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both data sources would otherwise keep calling into the views after the activity is
        // gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        if (notificationRealmResults != null) {
            notificationRealmResults.removeAllChangeListeners();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void getIntentData() {
        // A PUSH bundle marks an open from a push notification; it is logged as a push open and
        // also attached to the screen event, whose name is the Notifications_ prefix plus
        // screenSource.
        Bundle pushBundle = getIntent().getBundleExtra("PUSH");
        if (pushBundle != null) {
            TroveAnalytics.logPushNotificationOpen(pushBundle, "NOTIFICATION_SCREEN");
            TroveAnalytics.logEvent("Notifications_" + screenSource, pushBundle);
        } else {
            TroveAnalytics.logEvent("Notifications_" + screenSource);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void loadNotifications() {
        notificationRealmResults = realm.where(Notification.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();

        // Each Realm change reruns both display steps, and callbacks that carry no changeSet are
        // ignored. Results are copied out of Realm so the adapter holds detached objects rather
        // than live managed ones.
        notificationRealmResults.addChangeListener((results, changeSet) -> {
            if (changeSet != null) {
                showContent(results.isEmpty());
                updateNotificationsList(realm.copyFromRealm(results));
            }
        });
    }

    private void setupNotificationsRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvNotifications.setLayoutManager(layoutManager);
        rvNotifications.setHasFixedSize(true);
        // No item animator, since every update clears and re-adds all rows at once.
        rvNotifications.setItemAnimator(null);

        notificationsAdapter = new FlexibleAdapter<>(new ArrayList<>());
        // Returning false leaves the row's activated state unchanged, so the click only navigates.
        notificationsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            onNotificationItemClick(position);
            return false;
        });
        rvNotifications.setAdapter(notificationsAdapter);
    }

    /**
     * A survey id takes priority over an order id. A notification with neither, or with no data at
     * all, opens the generic details screen. For example, data with surveyId 5 and orderId 9 opens
     * survey 5 and ignores the order.
     */
    private void onNotificationItemClick(int position) {
        NotificationItem notificationItem = notificationsAdapter.getItem(position);
        // A null item for the tapped position makes the click do nothing.
        if (notificationItem != null) {
            Notification notification = notificationItem.getNotification();
            NotificationData data = notification.getData();
            if (data != null) {
                Integer surveyId = data.getSurveyId();
                if (surveyId != null) {
                    navigator.showSurveyDetailScreen(this, surveyId, notification.getId());
                } else {
                    Integer orderId = data.getOrderId();
                    if (orderId != null) {
                        navigator.showOrderDetailsScreen(this, orderId, notification.getId());
                    } else {
                        navigator.showNotificationDetailsScreen(this, notification, screenSource);
                    }
                }
            } else {
                navigator.showNotificationDetailsScreen(this, notification, screenSource);
            }
        }
    }

    private void getNotifications() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {

            showLoading();

            // The false argument asks Firebase for the cached ID token unless it has expired, and
            // passing the activity ties the listener to this activity's lifecycle.
            firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful() && task.getResult() != null) {

                    String userToken = task.getResult().getToken();

                    // Only a token that differs from the stored one is written and saved, so a
                    // repeat visit with the same token skips the save.
                    if (!settingsManager.getUserToken().equals(userToken)) {
                        settingsManager.setUserToken(userToken);
                        settingsManager.save();
                    }

                    Observable<List<Notification>> notificationObservable
                            = notificationsRepository.getNotifications();

                    // Each emission replaces the whole list, the same way the Realm listener does,
                    // and any error from the repository switches to the error view.
                    subscription.add(notificationObservable
                            .subscribe(notifications -> {
                                        showContent(notifications.isEmpty());
                                        updateNotificationsList(notifications);
                                    },
                                    throwable -> {
                                        showErrorView();
                                    }));

                } else {
                    // A failed task, or one without a result, also ends in the error view without
                    // any repository call.
                    showErrorView();
                }
            });

        } else {
            // Without a signed-in user, no fetch is tried and the loading state is never shown.
            navigator.showSignInScreen(this);
        }
    }

    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        viewError.setVisibility(View.GONE);
        rvNotifications.setVisibility(View.GONE);
    }

    /**
     * Hides the loading and error views, then isEmpty picks between the list and the empty
     * placeholder.
     */
    private void showContent(boolean isEmpty) {
        pbLoading.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        if (isEmpty) {
            rvNotifications.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            rvNotifications.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
        }
    }

    private void showErrorView() {
        pbLoading.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        rvNotifications.setVisibility(View.GONE);
    }

    private void updateNotificationsList(List<Notification> notifications) {
        // An empty list clears the current rows. Emptiness is shown through showContent.
        notificationsAdapter.clear();
        if (!notifications.isEmpty()) {

            List<NotificationItem> notificationItems = new ArrayList<>();
            for (Notification notification : notifications) {
                notificationItems.add(new NotificationItem(notification));
            }

            // Full replace: insert all items at position 0 after the clear above.
            notificationsAdapter.addItems(0, notificationItems);

        }
        // Runs in both branches, so the recycler redraws after a clear alone as well as after a
        // refill.
        notificationsAdapter.notifyDataSetChanged();
    }

}
