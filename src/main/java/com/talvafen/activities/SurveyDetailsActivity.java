/*
 * Shows one survey chosen by intent extras and records its completion. onCreate and onNewIntent
 * read the ids, mark any given notification as read, and load the survey; renderSurvey fetches its
 * page with RetrieveSurveyPageTask and hosts an SMFeedbackFragment in fl_content. When the
 * fragment reports a respondent through the SMFeedbackFragmentListener callbacks, completeSurvey
 * reports completion and posts sticky events, and a dialog closes the screen. Each server call
 * first obtains a Firebase ID token and stores it in settingsManager if it changed; with no
 * signed-in user the sign-in screen is shown instead. Rx subscriptions share one
 * CompositeSubscription that onDestroy ends.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonElement;
import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment;
import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragmentListener;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMNetworkUtils;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.RetrieveSurveyPageTask;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.SurveyTakenDialog;
import com.talvafen.dialogs.SurveyTakenDialogBuilder;
import com.talvafen.event.StreakTaskCompletedEvent;
import com.talvafen.event.SurveyErrorEvent;
import com.talvafen.event.SurveySuccessEvent;
import com.talvafen.managers.AnalyticsManager;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.StreakTaskAction;
import com.talvafen.models.Survey;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.NotificationsRepository;
import com.talvafen.repository.SurveysRepository;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Allows user to take a survey
 *
 */

public class SurveyDetailsActivity extends BaseActivity implements SMFeedbackFragmentListener {
    /**
     * Extra keys read by getIntentData; a missing extra leaves the id at -1.
     */
    public static final String EXTRA_SURVEY_ID = "EXTRA_SURVEY_ID";
    public static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";

    /**
     * Keys read from the JSON object that RetrieveSurveyPageTask returns.
     */
    private static final String SURVEY_STATUS = "survey_status";
    private static final String COLLECTOR_CLOSED = "collector_closed";
    private static final String HTML = "html";

    private static final String TAG = "SurveyDetailsActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Inject
    SettingsManager settingsManager;
    @Inject
    Navigator navigator;
    @Inject
    SurveysRepository surveysRepository;
    @Inject
    NotificationsRepository notificationsRepository;
    @Inject
    UserDao userDao;
    @Inject
    EventBus eventBus;
    @Inject
    AnalyticsManager analyticsManager;

    private FirebaseAuth firebaseAuth;
    /**
     * Holds the notification-read, details and completion subscriptions, so a single unsubscribe
     * in onDestroy ends all of them.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * -1 means the intent gave no id; for notificationId this skips readNotification.
     */
    private int surveyId = -1;
    private int notificationId = -1;
    public String action;
    /**
     * Page fetch in progress, kept so onNewIntent and onDestroy can cancel it; each renderSurvey
     * call replaces it.
     */
    private RetrieveSurveyPageTask sPageTask;
    /**
     * Last survey loaded; completeSurvey and showSurveyTakenDialog read it, so they rely on
     * getSurveyDetails having succeeded first.
     */
    private Survey survey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_details;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the steps below, each of which calls firebaseAuth.getCurrentUser().
        firebaseAuth = FirebaseAuth.getInstance();
        getIntentData(getIntent());
        setupToolbar();
        // Skipped without a signed-in user, so this step never redirects; prompting for sign-in is
        // left to getSurveyDetails.
        if (notificationId != -1 && firebaseAuth.getCurrentUser() != null)
            readNotification();
        getSurveyDetails();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // On a new intent the ids are replaced, the new notification is marked read and the
        // survey reloads.
        getIntentData(intent);
        if (notificationId != -1 && firebaseAuth.getCurrentUser() != null)
            readNotification();
        // Cancels the page fetch started for the previous survey before the new survey loads.
        if (sPageTask != null && !sPageTask.isCancelled())
            sPageTask.cancel(true);
        getSurveyDetails();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribe
        if (subscription != null) {
            // Ends pending read, details and completion callbacks, so none of them updates views
            // after destruction.
            subscription.unsubscribe();
        }
        // Cancel the task for completeness
        if (sPageTask != null && !sPageTask.isCancelled())
            sPageTask.cancel(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFetchRespondentSuccess(JSONObject response) {
        Log.d(TAG, response.toString());
        completeSurvey();
    }

    @Override
    public void onFetchRespondentFailure(SMError smError) {
        Log.e(TAG, "Survey error code = " + String.valueOf(smError.errorCode));
        Log.e(TAG, "Survey error domain = " + smError.domain);
        Log.e(TAG, "Survey error description = " + smError.description);
        eventBus.postSticky(new SurveyErrorEvent());
        finish();
    }

    @OnClick(R.id.btn_try_again)
    public void onTryAgainClick() {
        getSurveyDetails();
    }

    /*
     * Data
     * */

    private void getIntentData(Intent intent) {
        // A null intent keeps the earlier values; with a non-null intent, missing extras reset the
        // ids to -1 and action to null.
        if (intent != null) {
            surveyId = intent.getIntExtra(EXTRA_SURVEY_ID, -1);
            action = intent.getStringExtra("action");
            notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The up arrow is shown and the title is hidden.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void readNotification() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            // Get a fresh token from firebase
            firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    final String idToken = task.getResult().getToken();
                    // Store the new token if it differs from the current one
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }

                    // Both outcomes are only logged and the screen does not change; a failed token
                    // task skips marking the notification without any message.
                    Observable<Boolean> readObservable = notificationsRepository.readNotification(notificationId);
                    subscription.add(readObservable.subscribe(isRead ->
                            Log.d(TAG, "Notification is marked as read."), throwable ->
                            Log.w(TAG, "Error marking notification as read.")));
                }
            });
        } else
            navigator.showSignInScreen(this);
    }

    /**
     * Shows the loading state, then either shows content and renders the survey, or shows the
     * error view with its try-again button when the token task or the repository call fails.
     */
    private void getSurveyDetails() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            showLoading();
            // Get a fresh token from firebase
            firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    final String idToken = task.getResult().getToken();
                    // Store the new token if it differs from the current one
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }

                    // surveyId is passed as it is, -1 included when the intent had no id.
                    Observable<Survey> detailsObservable = surveysRepository.getSurveyDetails(surveyId);
                    subscription.add(detailsObservable.subscribe(survey -> {
                        this.survey = survey;
                        // The content frame becomes visible first; renderSurvey then shows the
                        // progress bar again until the page arrives.
                        showContent();
                        renderSurvey(survey);
                    }, throwable -> {
                        showErrorView();
                    }));
                } else {
                    showErrorView();
                }
            });
        } else
            navigator.showSignInScreen(this);
    }

    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        viewError.setVisibility(View.GONE);
        flContent.setVisibility(View.GONE);
    }

    private void showContent() {
        pbLoading.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        flContent.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        pbLoading.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        flContent.setVisibility(View.GONE);
    }

    private void renderSurvey(Survey survey) {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            // The uid goes into the survey URL as the custom variable "firebase_uid", so the
            // response carries the user's id.
            JSONObject customVariables = getSurveyParameters(firebaseUser.getUid());
            final String surveyUrl = SMNetworkUtils.buildURL(survey.getHash(), customVariables);
            pbLoading.setVisibility(View.VISIBLE);

            // Give the url to SM for parsing.
            sPageTask = new RetrieveSurveyPageTask(result -> {
                try {
                    if (result != null) {
                        // Check if the collector is closed
                        JSONObject surveyStatus = result.getJSONObject(SURVEY_STATUS);
                        String surveyHtml = result.getString(HTML);
                        boolean collectorClosed = surveyStatus.getBoolean(COLLECTOR_CLOSED);
                        if (!collectorClosed) {
                            // Initialize the SMFeedbackFragment with the url
                            SMFeedbackFragment surveyFragment = SMFeedbackFragment.newInstance(surveyUrl, surveyHtml, true);
                            pbLoading.setVisibility(View.GONE);
                            // attach the fragment to your current activity or fragment
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fl_content, surveyFragment, SMFeedbackFragment.TAG).commitAllowingStateLoss();
                        } else {
                            // Use the following code to create artificial error if the collector is closed.
                            SMError error = SMError.sdkServerErrorFromCode(SMError.ErrorType.ERROR_CODE_COLLECTOR_CLOSED, null);
                            // A closed collector is reported like a respondent failure: a sticky
                            // error event, then finish.
                            onFetchRespondentFailure(error);
                        }
                    } else {
                        // No page was retrieved; report it as a closed collector
                        SMError error = SMError.sdkServerErrorFromCode(SMError.ErrorType.ERROR_CODE_COLLECTOR_CLOSED, null);
                        onFetchRespondentFailure(error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed result leaves the activity open with the retry view, unlike the
                    // closed-collector paths, which finish it.
                    showErrorView();
                }
            });
            // The page is fetched for the URL built above, which already contains the custom
            // variables.
            sPageTask.execute(surveyUrl);
        } else
            navigator.showSignInScreen(this);
    }

    /**
     * If put throws, the error is printed and an empty object is returned, so the URL is built
     * without the uid.
     */
    private JSONObject getSurveyParameters(String userId) {
        JSONObject customJSON = new JSONObject();

        try {
            customJSON.put("firebase_uid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return customJSON;
    }

    /**
     * Reports the loaded survey as completed. On success it restores the content, posts the sticky
     * events, shows the dialog and logs analytics and a reporting event; on any failure it
     * restores the content and shows a toast, so the user stays on the survey.
     */
    private void completeSurvey() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            showLoading();
            // Get a fresh token from firebase
            firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    final String idToken = task.getResult().getToken();
                    // Store the new token if it differs from the current one
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }

                    // Uses the survey field set by the last successful getSurveyDetails.
                    Observable<JsonElement> completeObservable = surveysRepository.completeSurvey(survey);
                    subscription.add(completeObservable.subscribe(jsonElement -> {
                        showContent();
                        eventBus.postSticky(new SurveySuccessEvent());
                        // Every completion posts both the DO_DAILY_SURVEY and the
                        // FREE_CHOICE_SURVEYS task codes, so listeners for either streak task are
                        // notified.
                        eventBus.postSticky(new StreakTaskCompletedEvent(StreakTaskAction.DO_DAILY_SURVEY.getTaskCode()));
                        eventBus.postSticky(new StreakTaskCompletedEvent(StreakTaskAction.FREE_CHOICE_SURVEYS.getTaskCode()));
                        showSurveyTakenDialog();
                        analyticsManager.logSurveyEvent(this, survey, "and_sm_finished");
                        // The reporting event carries the survey's id, title and reward type.
                        CleverTap.logEvent("Survey Challenge Completed", new EventProperty()
                                .put("ID", survey.getId())
                                .put("Title", survey.getTitle())
                                .put("Type", survey.getRewardType())
                                .build());
                    }, throwable -> {
                        // Brings back the content frame that showLoading hid, so the survey stays
                        // visible after the toast.
                        showContent();
                        Toast.makeText(this, "Survey completion failed.", Toast.LENGTH_LONG).show();
                    }));
                } else {
                    showContent();
                    Toast.makeText(this, "Survey completion failed.", Toast.LENGTH_LONG).show();
                }
            });
        } else
            navigator.showSignInScreen(this);
    }

    private void showSurveyTakenDialog() {
        // Not cancelable, so the dialog closes only through its positive button, and that button
        // finishes the activity.
        final SurveyTakenDialog surveyTakenDialog = new SurveyTakenDialogBuilder(survey).build();
        surveyTakenDialog.setCancelable(false);
        surveyTakenDialog.setPositiveClickListener(this::finish);
        surveyTakenDialog.show(getSupportFragmentManager(), SurveyTakenDialog.TAG);
    }
}
