/*
 * Shows one notification's title, body and optional image, and marks it as read on the server. The
 * notification comes from the starting intent in onCreate or from a later one in onNewIntent. On
 * both paths getIntentData must run before rendering and before the read request, because both use
 * the notification field. Marking as read first gets a Firebase ID token, stores it if it changed,
 * then subscribes to the repository call. That subscription is kept in a shared
 * CompositeSubscription that onDestroy cancels.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Notification;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.NotificationsRepository;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class NotificationDetailsActivity extends BaseActivity {
    public static final String TAG = NotificationDetailsActivity.class.getSimpleName();

    public static final String EXTRA_NOTIFICATION = "EXTRA_NOTIFICATION";

    /**
     * Collects every read-request subscription so onDestroy can cancel them together. It is
     * created in the constructor, so it is never null while callbacks may use it.
     */
    private CompositeSubscription subscription;
    private FirebaseAuth firebaseAuth;

    @Inject
    Navigator navigator;
    @Inject
    NotificationsRepository notificationsRepository;
    @Inject
    SettingsManager settingsManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.image_notification)
    ImageView imageNotification;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_description)
    TextView textDescription;

    private Notification notification;

    public NotificationDetailsActivity() {
        subscription = new CompositeSubscription();
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAuth = FirebaseAuth.getInstance();
        // The event name joins a fixed prefix with screenSource, so a source of "PUSH" logs
        // "Notifications_PUSH".
        screenCurrent = "NOTIFICATION_DETAILS";
        TroveAnalytics.logEvent("Notifications_" + screenSource);

        getIntentData(getIntent());
        setupToolbar();
        renderNotificationDetails();
        readNotification();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the delivered intent, because getIntent() keeps returning the launching intent
        // unless setIntent is called.
        super.onNewIntent(intent);
        // The notification field is replaced, and the new notification is shown and marked as
        // read.
        getIntentData(intent);
        renderNotificationDetails();
        readNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A parceled Notification extra wins. Only when it is absent and the intent carries extras is
     * a model built from the plain extras title, description, image_url and action, with id 0.
     * Each value is cast to String, so a non-string extra under those keys throws
     * ClassCastException. With a null intent the field keeps its earlier value.
     */
    private void getIntentData(Intent intent) {
        if (intent != null) {
            notification = Parcels.unwrap(intent.getParcelableExtra(EXTRA_NOTIFICATION));

            Bundle bundle = intent.getExtras();
            if (notification == null && bundle != null) {
                String title = (String) bundle.get("title");
                String description = (String) bundle.get("description");
                String imageUrl = (String) bundle.get("image_url");
                String action = (String) bundle.get("action");

                // Create notification model just for marking it as read
                // and rendering related information
                notification = new Notification(0, title, description, imageUrl, "", action, "", "");
            }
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

    private void renderNotificationDetails() {
        textTitle.setText(notification.getTitle());
        textDescription.setText(notification.getBody());

        // Load image
        int imageSize = Resources.getSystem().getDisplayMetrics().widthPixels;
        String photoUrl = notification.getPhotoUrl();

        // The progress bar is shown only when a real load starts, and both listener callbacks hide
        // it again.
        if (!TextUtils.isEmpty(photoUrl)) {
            progressBar.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(photoUrl)
                    .error(ContextCompat.getDrawable(this, R.drawable.placeholder_no_image_default))
                    .override(imageSize)
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide still place the error drawable into the
                            // image view.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the image view
                            // itself.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageNotification);
        }
    }

    /**
     * Marks the notification as read on the server
     */
    private void readNotification() {
        // Without a signed-in user no request is made, and the sign-in screen opens instead.
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            // getIdToken(false) reuses the cached token unless it has expired. The listener is
            // tied to this activity, so the Task API drops it when the activity stops.
            user.getIdToken(false).addOnCompleteListener(this, task -> {
                // A failed or empty token task ends here silently, so the notification stays
                // unread.
                if (task.isSuccessful() && task.getResult() != null) {
                    String token = task.getResult().getToken();

                    // If token has changed save it
                    if (!settingsManager.getUserToken().equals(token)) {
                        settingsManager.setUserToken(token);
                        settingsManager.save();
                    }

                    // A notification built from plain extras has id 0, and that id is what is
                    // sent.
                    Observable<Boolean> observable = notificationsRepository.readNotification(notification.getId());

                    // Both outcomes are only logged, so the screen does not change whether or not
                    // the call succeeds.
                    subscription.add(observable.subscribe(isRead -> Log.d(TAG, "Notification is marked as read."),
                            throwable -> Log.w(TAG, "Error marking notification as read.")));
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

}
