/*
 * Loads the signed-in user's routine recommendations from the backend into a vertical list, and
 * starts the skincare routine quiz. onViewCreated builds the list and makes the first load. Each
 * load, and each quiz start, needs a signed-in Firebase user. It gets that user's ID token, saves
 * the token in SettingsManager when it has changed, and then calls TroveApiFacade. While the
 * fragment is started, a sticky ShowRoutineRecommendationsEvent triggers a reload. The show*
 * methods switch the screen between four states: loading, content, empty and error. Both request
 * paths add their subscriptions to one CompositeSubscription, which onDestroyView clears.
 */
package com.talvafen.fragments.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.decorations.VerticalMarginItemDecoration;
import com.talvafen.adapters.items.RoutineRecommendationItem;
import com.talvafen.dao.UserDao;
import com.talvafen.event.ShowRoutineRecommendationsEvent;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.RoutineRecommendation;
import com.talvafen.models.UserSkinType;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.quiz.RoutineQuizManager;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class RoutineFragment extends BaseFragment {
    /**
     * Passed to every navigator call as the source label for the routine detail and quiz screens.
     */
    private static final String SCREEN_SOURCE = "ROUTINE";

    @Inject Navigator navigator;
    @Inject UserDao userDao;
    @Inject TroveApiFacade troveApiFacade;
    @Inject SettingsManager settingsManager;
    @Inject Utils utils;
    @Inject EventBus eventBus;

    @BindView(R.id.pb_loading) ProgressBar pbLoading;
    @BindView(R.id.group_empty) Group groupEmpty;
    @BindView(R.id.group_content) Group groupContent;
    @BindView(R.id.rv_recommendations) RecyclerView rvRecommendations;
    @BindView(R.id.view_error) ViewGroup viewError;
    @BindView(R.id.view_container) ConstraintLayout viewContainer;

    /**
     * Created in setupRecommendationsRecycler and read by updateRecommendationsList and
     * checkDataAndShowContent, so it must exist before any request completes.
     */
    private FlexibleAdapter<RoutineRecommendationItem> adapter;

    /**
     * Holds the API subscriptions from getRecommendations and resetQuizDataAndRetakeQuiz. Clearing
     * it unsubscribes them but still lets later calls add new ones.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Assigned in onViewCreated; both request paths read it, so neither may run before the view is
     * created.
     */
    private FirebaseAuth mFirebaseAuth;

    public static RoutineFragment newInstance() {
        return new RoutineFragment();
    }

    @Override protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_routine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFirebaseAuth = FirebaseAuth.getInstance();

        // The list is set up before the first load because updateRecommendationsList writes into
        // the adapter.
        setupRecommendationsRecycler();

        getRecommendations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel rx subscription if it exists
        if (subscription != null && !subscription.isUnsubscribed()) {
            // Unsubscribing here stops pending API results from reaching the show* methods after
            // the view is destroyed.
            subscription.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sticky event is delivered as soon as the fragment registers, so one posted while the
        // fragment was stopped reloads the list on return.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowRoutineRecommendationsEvent(ShowRoutineRecommendationsEvent event) {
        // The sticky event is removed so it is not delivered again, and the list reloaded again,
        // on the next onStart.
        eventBus.removeStickyEvent(event);
        getRecommendations();
    }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        getRecommendations();
    }

    @OnClick(R.id.btn_start_quiz)
    public void onStartQuizClick() {
        // Start and retake behave the same except for the Is First Time value logged to CleverTap.
        resetQuizDataAndRetakeQuiz(true);
    }

    @OnClick(R.id.btn_retake_quiz)
    public void onRetakeQuizClick() {
        resetQuizDataAndRetakeQuiz(false);
    }

    private void setupRecommendationsRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvRecommendations.setLayoutManager(layoutManager);

        int margin = getResources().getDimensionPixelOffset(R.dimen.vertical_margin);
        rvRecommendations.addItemDecoration(new VerticalMarginItemDecoration(margin, true));

        // The click listener returns true, meaning the click was handled, only when the tapped
        // position holds an item that has a recommendation. That recommendation then opens the
        // detail screen.
        adapter = new FlexibleAdapter<>(new ArrayList<>(), (FlexibleAdapter.OnItemClickListener) (v, position) -> {
            RoutineRecommendationItem recommendationItem = adapter.getItem(position);
            if (recommendationItem != null && recommendationItem.getRecommendation() != null) {
                navigator.showRoutineDetailScreen(getActivity(), recommendationItem.getRecommendation(), SCREEN_SOURCE);
                return true;
            }
            return false;
        });

        rvRecommendations.setAdapter(adapter);
    }

    private void resetQuizDataAndRetakeQuiz(boolean isFirstTime) {
        // The quiz data is reset before the sign-in check, so a signed-out user is also left with
        // reset quiz data when sent to sign in.
        RoutineQuizManager.resetQuizData();

        FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
        if (currentUser == null) {
            navigator.showSignInScreen(activity);
            return;
        }

        CleverTap.logEvent("Skincare Routine Quiz Started",
                new EventProperty()
                        .put("Is First Time", isFirstTime)
                        .build());

        showLoading();
        // The listener is tied to the activity, so the Play services Task removes it when that
        // activity stops.
        currentUser.getIdToken(false).addOnCompleteListener(activity, task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                // Token retrieved successfully
                // Check if user token has changed, then update and save the token
                String token = task.getResult().getToken();
                // The token is saved only when it differs from the stored one, which avoids a
                // settings write on most calls.
                if (!settingsManager.getUserToken().equals(token)) {
                    settingsManager.setUserToken(token);
                    settingsManager.save();
                }

                // Fetch the user skin type
                Observable<UserSkinType> observableSkinType = troveApiFacade.getUserSkinType();
                subscription.add(observableSkinType.subscribe(userSkinType -> {
                    // This path does not reload recommendations, so it leaves the loading state
                    // according to what the adapter already holds. A null skin type or an empty
                    // skin type string sends the user through the general quiz first; otherwise
                    // the routine quiz opens directly.
                    checkDataAndShowContent();
                    if (userSkinType == null || TextUtils.isEmpty(userSkinType.getSkinType())) {
                        navigator.showQuizScreenThenShowRoutineQuiz(activity, SCREEN_SOURCE);
                    } else {
                        navigator.showRoutineQuizScreen(activity, SCREEN_SOURCE);
                    }
                }, t -> {
                    // On a failed request the toast is shown and the previous content or empty
                    // view is restored.
                    Toast.makeText(activity, "Unable to get routine quiz data.", Toast.LENGTH_LONG).show();
                    checkDataAndShowContent();
                }));
            } else {
                Toast.makeText(activity, "Unable to get routine quiz data.", Toast.LENGTH_LONG).show();
                checkDataAndShowContent();
            }
        });
    }

    /**
     * When no user is signed in, the sign-in screen opens and nothing is requested.
     */
    private void getRecommendations() {
        FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
        if (currentUser == null) {
            navigator.showSignInScreen(activity);
            return;
        }

        showLoading();
        // This listener has no activity argument, so the failure branch checks that the fragment
        // is still added before it touches views.
        currentUser.getIdToken(false).addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                // Token retrieved successfully
                // Check if user token has changed, then update and save the token
                String token = task.getResult().getToken();
                if (!settingsManager.getUserToken().equals(token)) {
                    settingsManager.setUserToken(token);
                    settingsManager.save();
                }

                // A non-empty result fills the list, an empty one shows the empty view, and any
                // error shows the error view with its try-again button.
                Observable<List<RoutineRecommendation>> observable = troveApiFacade.getRoutineRecommendations();
                subscription.add(observable.subscribe(this::updateRecommendationsList,
                        throwable -> showErrorView()));
            } else if (isAdded() && !isDetached()) {
                showErrorView();
            }
        });
    }

    /**
     * In each show* method exactly one of the four state views ends up visible.
     */
    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        groupContent.setVisibility(View.GONE);
        groupEmpty.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
    }

    private void showContent() {
        pbLoading.setVisibility(View.GONE);
        groupEmpty.setVisibility(View.GONE);
        groupContent.setVisibility(View.VISIBLE);
        viewError.setVisibility(View.GONE);

        // updatePreLayout applies the group's new visibility to the container's referenced views
        // straight away.
        groupContent.updatePreLayout(viewContainer);
    }

    private void showEmptyView() {
        pbLoading.setVisibility(View.GONE);
        groupEmpty.setVisibility(View.VISIBLE);
        groupContent.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);

        groupEmpty.updatePreLayout(viewContainer);
    }

    /**
     * viewError is a plain ViewGroup rather than a Group, so no updatePreLayout call is needed
     * here.
     */
    private void showErrorView() {
        pbLoading.setVisibility(View.GONE);
        groupEmpty.setVisibility(View.GONE);
        groupContent.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
    }

    private void updateRecommendationsList(List<RoutineRecommendation> recommendations) {
        // Each reload clears the adapter first, so results replace the old items instead of being
        // appended. An empty result shows the empty view and removes the previous items from the
        // adapter.
        if (!recommendations.isEmpty()) {
            showContent();
            adapter.clear();

            for (RoutineRecommendation recommendation : recommendations) {
                adapter.addItem(new RoutineRecommendationItem(recommendation));
            }
            // One full refresh after the loop: a result of 3 recommendations clears the list, adds
            // 3 items and then redraws it once.
            adapter.notifyDataSetChanged();
        } else {
            adapter.clear();
            showEmptyView();
        }
    }

    /**
     * Used by the quiz-start path to leave the loading state without making a request, based on
     * the items already in the list.
     */
    private void checkDataAndShowContent() {
        if (!adapter.isEmpty()) {
            showContent();
        } else {
            showEmptyView();
        }
    }
}
