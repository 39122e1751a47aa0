/*
 * Shows one routine recommendation: a JSON copy passed in the launching intent fills the header at
 * once, then the full routine is fetched by id and its steps fill the list. onCreate runs the
 * steps in a fixed order: parse the extra, set up the toolbar, draw the header, attach an empty
 * adapter, then start the fetch. The fetch first obtains a Firebase ID token and stores it in
 * SettingsManager when it has changed, and only then calls the API. Three helpers switch between
 * the loading, content and error views so that exactly one is visible, and the error view's retry
 * button reruns the fetch.
 */
package com.talvafen.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.items.RecommendationStepItem;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.RoutineRecommendation;
import com.talvafen.models.RoutineRecommendationStep;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveCrashlytics;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class RoutineDetailsActivity extends BaseActivity {

    /**
     * Intent key whose value must be a RoutineRecommendation serialized as JSON with Gson;
     * getIntentData parses it back into the recommendation field.
     */
    public static final String EXTRA_ROUTINE_RECOMMENDATION = "EXTRA_ROUTINE_RECOMMENDATION";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.group_content)
    Group groupContent;
    @BindView(R.id.view_error)
    ViewGroup viewError;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_steps)
    TextView tvSteps;
    @BindView(R.id.rv_steps)
    RecyclerView rvSteps;

    @Inject
    TroveApiFacade troveApiFacade;

    @Inject
    SettingsManager settingsManager;

    @Inject
    Navigator navigator;

    /**
     * Holds the detail request so onDestroy can cancel it; once this is unsubscribed, any
     * subscription added to it later is unsubscribed at once.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private FirebaseAuth mFirebaseAuth;
    private RoutineRecommendation recommendation;
    private FlexibleAdapter<RecommendationStepItem> adapter;
    /**
     * Set on the first successful log so the screen-opened event fires once per activity instance,
     * even though logging is attempted both in onCreate and after the fetch.
     */
    private boolean isScreenLaunchedEventLogged;

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_routine_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before getRoutineRecommendation, which reads the current user from it.
        mFirebaseAuth = FirebaseAuth.getInstance();

        getIntentData();

        setupToolbar();
        // Renders from the intent copy so the header is visible while the detail request is still
        // running.
        renderRoutineRecommendation();
        setupStepsRecycler();
        getRoutineRecommendation();

        logScreenLaunchedEvent();
    }

    private void getIntentData() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String recommendationString = extras.getString(EXTRA_ROUTINE_RECOMMENDATION);

            // A malformed string throws here and is only reported to crash logging, leaving
            // recommendation null.
            try {
                recommendation = new Gson().fromJson(
                        recommendationString, RoutineRecommendation.class);

            } catch (Exception e) {
                TroveCrashlytics.logException(e);

            }

            // With no usable recommendation the activity is closed; finish() only schedules that,
            // so the rest of onCreate still runs and relies on the null checks in the later
            // methods.
            if (recommendation == null) {
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Cancels an in-flight detail request so its callbacks do not touch views after the
        // activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        // The toolbar's up arrow, enabled in setupToolbar, behaves like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;

        } else {
            return super.onOptionsItemSelected(item);

        }
    }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        getRoutineRecommendation();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The title is hidden because the routine name is shown in tvName instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void renderRoutineRecommendation() {
        if (recommendation == null) {
            return;
        }

        tvName.setText(recommendation.getTitle());

        int timeIconRes = 0;
        // Each of MORNING, EVENING and WEEKLY maps to its own clock icon.
        switch (recommendation.getRoutineType()) {
            case MORNING:
                timeIconRes = R.drawable.ic_time_morning;
                break;

            case EVENING:
                timeIconRes = R.drawable.ic_time_evening;
                break;

            case WEEKLY:
                timeIconRes = R.drawable.ic_time_week;
                break;
        }

        ivTime.setImageDrawable(ContextCompat.getDrawable(this, timeIconRes));
        // The enum constant's name, for example MORNING, is shown as-is as the time label.
        tvTime.setText(recommendation.getRoutineType().name());

        // The count comes from the id list of the intent copy, because the full steps are not
        // loaded yet; for example, three ids format the string resource with 3.
        tvSteps.setText(getString(R.string.recommendation_steps, recommendation.getStepIds().size()));
    }

    private void setupStepsRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        rvSteps.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, and
        // with the animator removed the bulk insert in updateStepsList appears without animation.
        rvSteps.setHasFixedSize(true);
        rvSteps.setItemAnimator(null);

        // Starts empty; steps arrive only after the detail request succeeds.
        adapter = new FlexibleAdapter<>(new ArrayList<>());
        rvSteps.setAdapter(adapter);
    }

    private void getRoutineRecommendation() {
        FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();

        // Without a signed-in Firebase user no token can be obtained, so the sign-in screen is
        // opened instead of making the request.
        if (currentUser == null) {
            navigator.showSignInScreen(this);

        } else {
            // Nothing to fetch when the intent gave no recommendation, which also covers the run
            // that follows finish() in onCreate.
            if (recommendation == null) {
                return;
            }

            showLoading();

            // get authorized
            currentUser.getIdToken(false)
                    .addOnCompleteListener(this, task -> {
                        // The token request above passes false, so the cached token is reused
                        // unless it has expired, and the listener is bound to this activity, so it
                        // is dropped once the activity stops.
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            // The token is written only when it differs from the stored one, so no
                            // save happens on every load, and the stored token is current before
                            // the API call below.
                            if (!settingsManager.getUserToken().equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }

                            Observable<RoutineRecommendation> observable = troveApiFacade
                                    .getRoutineDetail(recommendation.getId());

                            subscription.add(observable.subscribe(
                                    recommendation -> {
                                        // The server's version replaces the intent copy, so later
                                        // reads, such as the event title, use the full data.
                                        this.recommendation = recommendation;

                                        showContent();

                                        // Only the step list is filled from the response; the
                                        // header keeps the values drawn from the intent copy.
                                        updateStepsList(this.recommendation.getSteps());

                                        // Normally a no-op because onCreate already logged; it
                                        // logs here only if that first attempt did not.
                                        logScreenLaunchedEvent();

                                    }, error -> {
                                        // Any failure of the request shows the error view, whose
                                        // button calls getRoutineRecommendation again.
                                        showErrorView();

                                    })
                            );

                        } else {
                            // A failed token request, or one with no result, is treated like a
                            // failed API request.
                            showErrorView();

                        }
                    });

        }
    }

    /**
     * Each of these three helpers makes exactly one of the progress bar, the error view and the
     * content group visible.
     */
    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        viewError.setVisibility(View.GONE);
        groupContent.setVisibility(View.GONE);
    }

    private void showContent() {
        pbLoading.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        groupContent.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        pbLoading.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        groupContent.setVisibility(View.GONE);
    }

    private void updateStepsList(List<RoutineRecommendationStep> steps) {
        // A null or empty step list leaves the adapter untouched.
        if (steps == null || steps.isEmpty()) {
            return;
        }

        for (RoutineRecommendationStep step : steps) {
            // Each step is appended after any items already in the adapter, and a single
            // notifyDataSetChanged then redraws the whole list.
            adapter.addItem(new RecommendationStepItem(step));
        }

        adapter.notifyDataSetChanged();
    }

    private void logScreenLaunchedEvent() {
        // Skipped without a recommendation, since the event's title is read from it.
        if (recommendation == null || isScreenLaunchedEventLogged) {
            return;
        }

        isScreenLaunchedEventLogged = true;

        // The event is tagged with the routine title under the property key Title.
        CleverTap.logScreenOpened("Routine Detail", new EventProperty()
                .put("Title", recommendation.getTitle())
                .build());
    }

}
