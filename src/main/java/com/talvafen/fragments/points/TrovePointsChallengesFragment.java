/*
 * Shows the signed-in user's challenges and surveys in a two-column grid, or a location-permission
 * placeholder when that permission is missing. Lifecycle callbacks, event-bus events, the retry
 * button and finished challenges all refresh the screen through renderChallenges. Loading fetches
 * the Firebase ID token, stores it in settings when it changed, then zips the challenge and survey
 * requests and turns the result into sorted adapter items. Clicking an item dispatches on its
 * challenge action, and some actions first complete the challenge on the server through
 * completeChallenge. Every network subscription goes into one CompositeSubscription that is
 * cleared in onDestroyView, and the event bus is registered only between onStart and onStop.
 */
package com.talvafen.fragments.points;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.TroveChallengesAdapter;
import com.talvafen.adapters.decorations.ChallengeItemDecoration;
import com.talvafen.adapters.items.ChallengeActionItem;
import com.talvafen.adapters.items.ChallengeStreakItem;
import com.talvafen.adapters.items.ChallengeSurveyItem;
import com.talvafen.adapters.items.PermissionPlaceholderItem;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DialogThirdPartyRedirect;
import com.talvafen.dialogs.DialogThirdPartyRedirectBuilder;
import com.talvafen.event.AsyncAnalysisDoneEvent;
import com.talvafen.event.ChallengesUpdatedEvent;
import com.talvafen.event.PermissionGrantedEvent;
import com.talvafen.event.RequestPermissionEvent;
import com.talvafen.event.ShowPermissionRationaleDialogEvent;
import com.talvafen.event.SkinAnalysisDoneEvent;
import com.talvafen.event.SurveyErrorEvent;
import com.talvafen.event.SurveySuccessEvent;
import com.talvafen.event.TrovePointsHistoryUpdatedEvent;
import com.talvafen.event.TrovePointsUpdatedEvent;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.managers.AnalyticsManager;
import com.talvafen.models.Challenge;
import com.talvafen.models.Survey;
import com.talvafen.models.UserSkinType;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.SurveysRepository;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.Constants;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TrovePointsChallengesFragment extends TroveBaseFragment {

    /**
     * Passed as the source label to each navigator screen opened from a challenge action or the
     * routine quiz check.
     */
    private static final String SCREEN_SOURCE = "CHALLENGE";

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.recycler_challenges)
    RecyclerView recyclerChallenges;

    @BindView(R.id.layout_empty_view)
    View layoutEmptyView;

    @BindView(R.id.view_error)
    View viewError;

    @Inject Realm realm;

    @Inject TrovePointsRepository trovePointsRepository;

    @Inject SurveysRepository surveysRepository;

    @Inject EventBus eventBus;

    @Inject UserDao userDao;

    @Inject AnalyticsManager analyticsManager;

    /**
     * Set only when the host context is a BaseActivity; it is then the context for permission
     * checks, toasts, navigation and activity-scoped token listeners.
     */
    private BaseActivity activity;

    private Unbinder unbinder;

    /**
     * Collects every Rx subscription started here so they can be cancelled together; clear()
     * unsubscribes them but leaves the composite usable for a recreated view.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Created in setupChallengesRecycler; the placeholder and list rendering both write into it.
     */
    private TroveChallengesAdapter challengesAdapter;

    public static TrovePointsChallengesFragment newInstance() {
        return new TrovePointsChallengesFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        // Fills the @Inject fields, so they are ready before onCreateView and any event handler
        // runs.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trove_points_challenges, container, false);
        // Binds the @BindView fields and the try-again click handler; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            // Pending network callbacks are dropped before the views are unbound, and token
            // callbacks check for a view first, so none of them can set visibility on an unbound
            // view.
            subscription.clear();
        }

        realm.close();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before renderChallenges, because both the placeholder and the
        // list path write into challengesAdapter.
        setupChallengesRecycler();
        renderChallenges();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when the adapter holds exactly the single placeholder item, so a
        // permission granted in system settings replaces the placeholder, while an already loaded
        // list is not reloaded on every resume.
        if (Utils.checkLocationPermissionGranted(activity)) {
            // The permission was granted while only the placeholder was shown
            if (challengesAdapter != null
                    && challengesAdapter.getItemCount() == 1
                    && challengesAdapter.getItem(0) instanceof PermissionPlaceholderItem) {

                getChallenges();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers pending sticky events immediately, so an update posted while the
        // fragment was stopped still triggers a render on return.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Subscribe(sticky = true)
    public void onChallengesUpdatedEvent(ChallengesUpdatedEvent event) {
        // The sticky copy is removed so that the next onStart registration does not replay the
        // same update and render again.
        ChallengesUpdatedEvent stickyEvent = eventBus.getStickyEvent(ChallengesUpdatedEvent.class);
        if (stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }
        renderChallenges();
    }

    @Subscribe(sticky = true)
    public void onSkinAnalysisDoneEvent(SkinAnalysisDoneEvent event) {
        SkinAnalysisDoneEvent stickyEvent = eventBus.getStickyEvent(SkinAnalysisDoneEvent.class);
        if (stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }
        renderChallenges();
        // The sticky event was removed above, so the report screen opens once per event, using the
        // report id and the streak and referral flags it carries.
        navigator.showReportDetailsScreen(activity, event.getReportId(), event.isStreak(),
                event.isReferral(), "RESULT");
    }

    /**
     * This sticky event is not removed here, so each onStart registration delivers it again and
     * re-renders; priority 1 puts this handler ahead of default-priority subscribers in the same
     * thread mode.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onAsyncAnalysisDoneEvent(AsyncAnalysisDoneEvent event) {
        renderChallenges();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSurveySuccessEvent(SurveySuccessEvent event) {
        // Removes the delivered instance so the re-render happens once per survey completion.
        eventBus.removeStickyEvent(event);
        renderChallenges();
    }

    @Subscribe(sticky = true)
    public void onSurveyErrorEvent(SurveyErrorEvent event) {
        eventBus.removeStickyEvent(event);
        Toast.makeText(activity, "Survey completion failed", Toast.LENGTH_LONG).show();
    }

    @Subscribe
    public void onPermissionGrantedEvent(PermissionGrantedEvent event) {
        if (event.type == Constants.PermissionType.LOCATION) {
            renderChallenges();
        }
    }

    @Subscribe
    public void onShowPermissionRationaleDialogEvent(ShowPermissionRationaleDialogEvent event) {

        // Stops lower-priority subscribers from also handling the event; EventBus allows this only
        // from a POSTING-mode handler, which this default subscriber is.
        eventBus.cancelEventDelivery(event);

        TroveUtils.showPermissionRationaleDialog(activity, event.type, event.requestCode,
                () -> activity.openDeviceSettings());
    }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        renderChallenges();
    }

    /**
     * Single refresh path: with location permission it loads from the network, without it it only
     * swaps in the placeholder and makes no request.
     */
    private void renderChallenges() {
        if (Utils.checkLocationPermissionGranted(activity)) {
            getChallenges();
        } else {
            showChallengesPlaceholder();
        }
    }

    private void showChallengesPlaceholder() {
        challengesAdapter.clear();

        // The placeholder's button posts a location RequestPermissionEvent with request code 2001;
        // a later PermissionGrantedEvent of type LOCATION re-renders through
        // onPermissionGrantedEvent.
        PermissionPlaceholderItem item = new PermissionPlaceholderItem(false,
                R.drawable.ic_trophy_questions,
                R.string.placeholder_permission_challenges_title,
                R.string.placeholder_permission_challenges_description,
                R.string.text_enable_location,
                view ->
                        eventBus.post(new RequestPermissionEvent(
                                Constants.PermissionType.LOCATION,
                                2001)));

        // Leaves the adapter holding exactly one PermissionPlaceholderItem, which is the state
        // onResume checks for.
        challengesAdapter.addItem(item);
    }

    private void setupChallengesRecycler() {
        // Two columns, filled top to bottom, with item heights free to differ.
        StaggeredGridLayoutManager layoutManager
                = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerChallenges.setLayoutManager(layoutManager);
        recyclerChallenges.setHasFixedSize(true);
        // With no item animator, the full list rebuild in updateChallengesList redraws without
        // change animations.
        recyclerChallenges.setItemAnimator(null);

        int margin = getResources().getDimensionPixelOffset(R.dimen.challenges_list_padding);
        ChallengeItemDecoration itemDecoration = new ChallengeItemDecoration(margin);
        recyclerChallenges.addItemDecoration(itemDecoration);

        // The listener gets only a position and looks the item up at click time; only action and
        // survey items are handled here, and any other item type is ignored.
        challengesAdapter = new TroveChallengesAdapter(
                new ArrayList<>(), position -> {
            AbstractFlexibleItem item = challengesAdapter.getItem(position);
            if (item instanceof ChallengeActionItem) {
                onChallengeActionClicked(((ChallengeActionItem) item).getChallenge());
            } else if (item instanceof ChallengeSurveyItem) {
                Survey survey = ((ChallengeSurveyItem) item).getSurvey();

                // A survey click logs an analytics event and a CleverTap start event with id,
                // title and reward type, then opens the survey detail by id.
                analyticsManager.logSurveyEvent(activity,
                        survey,
                        "and_sm_clicked");

                CleverTap.logEvent("Survey Challenge Started",
                        new EventProperty()
                                .put("ID", survey.getId())
                                .put("Title", survey.getTitle())
                                .put("Type", survey.getRewardType())
                                .build());

                navigator.showSurveyDetailScreen(activity, survey.getId());
            }
        });

        recyclerChallenges.setAdapter(challengesAdapter);
    }

    /**
     * Logs the start, then dispatches on the action. Most actions just open a screen; REVIEW and
     * COMPARISON first complete the challenge and continue only if it emits true. A signed-out
     * user gets the sign-in screen and false, so the follow-up screen is skipped. Action values
     * without a case do nothing.
     */
    private void onChallengeActionClicked(Challenge challenge) {
        CleverTap.logEvent("Challenge Started",
                new EventProperty()
                        .put("ID", challenge.getId())
                        .put("Title", challenge.getTitle())
                        .build());
        switch (challenge.getAction()) {
            case ANALYSIS:
                navigator.showSkinAnalysisCameraScreen(activity, false, SCREEN_SOURCE);
                break;
            case QUIZ:
                navigator.showQuizScreen(activity, SCREEN_SOURCE);
                break;
            case ROUTINE_QUIZ:
                checkSkinTypeQuiz();
                break;
            case WELLBEING:
                navigator.showSkinLogCameraActivity(activity, SCREEN_SOURCE);
                break;
            case REVIEW:
                subscription.add(completeChallenge(challenge).subscribe(completed -> {
                    if (completed) {
                        navigator.goToGooglePlay(activity);
                    }
                }, error -> Toast.makeText(activity, "Challenge completion failed",
                        Toast.LENGTH_LONG).show()));
                break;
            case PRODUCTS:
                navigator.showUserProductDetailsScreen(activity,
                        null, SCREEN_SOURCE);
                break;
            case REFER:
                navigator.showReferFriendsScreen(activity, SCREEN_SOURCE);
                break;
            case GOAL:
                navigator.showSetSkincareGoalScreen(activity, SCREEN_SOURCE);
                break;
            case COMPARISON:
                subscription.add(completeChallenge(challenge).subscribe(completed -> {
                        if (completed) {
                            navigator.showSkinComparisonScreen(activity, SCREEN_SOURCE);
                        }
                    }, error -> Toast.makeText(activity, "Challenge completion failed",
                            Toast.LENGTH_LONG).show()));
                break;
            case OPEN_THIRD_PARTY_LINK:
                // The message is formatted from the third-party title and the challenge's base
                // points.
                DialogThirdPartyRedirect dialog = new DialogThirdPartyRedirectBuilder(
                        getString(R.string.third_party_redirect_message_pattern, challenge
                                .getThirdPartyTitle(), challenge.getBasePoints()),
                        getString(R.string.third_party_redirect_dialog_title))
                        .isVectorDrawable(true).build();

                // The positive button shows loading, completes the challenge, and on any emitted
                // value posts a points update, dismisses the dialog and opens the link; on error
                // it stops loading so the user can retry.
                dialog.setPositiveClickListener(() -> {
                    dialog.toggleButtonPositiveLoading(true);

                    subscription.add(completeChallenge(challenge).subscribe(completed -> {
                        eventBus.postSticky(new TrovePointsUpdatedEvent());

                        // Tolerates the completion arriving after the activity has saved its
                        // instance state.
                        dialog.dismissAllowingStateLoss();
                        Utils.openBrowser(activity, challenge.getThirdPartyLink());
                    }, error -> {
                        dialog.toggleButtonPositiveLoading(false);

                        Toast.makeText(activity, "Challenge completion failed.",
                                Toast.LENGTH_LONG).show();
                    }));
                });
                dialog.show(activity.getSupportFragmentManager(), DialogThirdPartyRedirect.TAG);
        }
    }

    /**
     * Routes the routine quiz by skin type: if the API returns no user or no skin type, the
     * standard quiz runs first and is followed by the routine quiz, otherwise the routine quiz
     * opens directly. Signed-out users are sent to sign-in.
     */
    private void checkSkinTypeQuiz() {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();

        if (firebaseUser != null) {
            // getIdToken(false) reuses the cached token unless it has expired; the activity-scoped
            // listener runs on the main thread and is removed when that activity stops.
            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            // The stored token is written and saved only when it differs, which
                            // avoids a redundant settings save on every call.
                            if (!settingsManager.getUserToken().equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }

                            Observable<UserSkinType> observable
                                    = troveApiFacade.getUserSkinType();

                            subscription.add(observable.subscribe(userSkinType -> {
                                if (userSkinType == null || userSkinType.getSkinType() == null) {
                                    navigator.showQuizScreenThenShowRoutineQuiz(activity,
                                            SCREEN_SOURCE);
                                } else {
                                    navigator.showRoutineQuizScreen(activity, SCREEN_SOURCE);
                                }
                            }, e -> Toast.makeText(activity, "Unable to get routine quiz data.",
                                    Toast.LENGTH_LONG).show()));
                        } else {
                            Toast.makeText(activity, "Unable to get routine quiz data.",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * Shows the spinner, gets the token, then requests challenges and surveys together. Either
     * request failing, or the token task failing, ends in the error view, whose try-again button
     * calls renderChallenges.
     */
    private void getChallenges() {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();

        if (firebaseUser != null) {
            showLoading();

            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        // The view may be destroyed while the token is pending; returning here
                        // keeps the callback from touching unbound views.
                        if (getView() == null) {
                            return;
                        }
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            if (!settingsManager.getUserToken().equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }

                            // zip waits for both sources and pairs their emissions in order, so
                            // the list is built only once both challenges and surveys have
                            // arrived.
                            Observable<Pair<List<Challenge>, List<Survey>>> observable =
                                    Observable.zip(trovePointsRepository.getChallenges(),
                                            surveysRepository.getSurveys(),
                                            Pair::new);

                            subscription.add(observable.subscribe(data -> {
                                showContent();
                                updateChallengesList(data.first, data.second);
                            }, error -> showErrorView()));
                        } else {
                            showErrorView();
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * Wraps token refresh, the challenge action and a user refresh into one Observable<Boolean>.
     * The work starts only on subscription. Success re-renders the list, posts sticky history and
     * points updates, then emits true and completes. A failure at any step reaches the caller's
     * error handler. When signed out it shows sign-in and returns a single false.
     */
    private Observable<Boolean> completeChallenge(Challenge challenge) {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();

        if (firebaseUser != null) {
            return Observable.<Boolean>create(subscriber -> firebaseUser
                    .getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        // When the caller unsubscribed while the token was pending, for example
                        // after subscription.clear in onDestroyView, nothing more is done.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();
                            if (!settingsManager.getUserToken().equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }

                            // After the action succeeds the user is refreshed and saved through
                            // userDao, and map hands the action's challenge back downstream in
                            // place of the user.
                            Observable<Challenge> observable
                                    = trovePointsRepository.takeChallengeAction(challenge)
                                    .flatMap(challenge1 ->
                                        troveApiFacade.refreshUser()
                                                .doOnNext(userDao::saveUser)
                                                .map(user -> challenge1));

                            // The inner request is also added to the fragment's composite, so
                            // clearing it cancels this work too.
                            subscription.add(observable.subscribe(challenge1 -> {
                                renderChallenges();

                                eventBus.postSticky(new TrovePointsHistoryUpdatedEvent());
                                eventBus.postSticky(new TrovePointsUpdatedEvent());

                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }, subscriber::onError));
                        } else {
                            subscriber.onError(task.getException());
                        }
                    }))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            navigator.showSignInScreen(activity);
        }

        return Observable.just(false);
    }

    /**
     * Progress, error and list visibility are set together so exactly one of them shows; the empty
     * view is handled separately in updateChallengesList.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        viewError.setVisibility(View.GONE);
        recyclerChallenges.setVisibility(View.GONE);
    }

    private void showContent() {
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        recyclerChallenges.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        recyclerChallenges.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the whole adapter from fresh data: surveys and challenges are merged, sorted newest
     * first, turned into items and split into open and completed groups.
     */
    private void updateChallengesList(List<Challenge> challenges, List<Survey> surveys) {
        // When both lists are empty, the adapter is cleared and the empty view is made visible.
        if (challenges.isEmpty() && surveys.isEmpty()) {
            challengesAdapter.clear();
            layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Both types go into one Object list so surveys and challenges are interleaved by
            // creation time rather than grouped by type.
            List<Object> items = new ArrayList<>();
            items.addAll(surveys);
            items.addAll(challenges);

            // Newest first
            Collections.sort(items, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {

                    String a = "";
                    String b = "";

                    if (o1 instanceof Survey) {
                        a = ((Survey) o1).getCreatedAt();
                    } else if (o1 instanceof Challenge) {
                        a = ((Challenge) o1).getCreatedAt();
                    }

                    if (o2 instanceof Survey) {
                        b = ((Survey) o2).getCreatedAt();
                    } else if (o2 instanceof Challenge) {
                        b = ((Challenge) o2).getCreatedAt();
                    }

                    // getCreatedAt strings are parsed with DateTime.parse, and the result is
                    // negated for descending order. For example, if a is older than b, compareTo
                    // gives -1, the method returns 1, and a sorts after b.
                    int compareDates = DateTime.parse(a).compareTo(DateTime.parse(b));

                    return compareDates == 0 ? compareDates : -compareDates;
                }
            });

            // challengeItems holds surveys, open action challenges and streaks;
            // completedChallenges holds finished action challenges.
            List<AbstractFlexibleItem> challengeItems = new ArrayList<>();
            List<AbstractFlexibleItem> completedChallenges = new ArrayList<>();

            for (Object item : items) {
                if (item instanceof Survey) {
                    Survey survey = (Survey) item;
                    challengeItems.add(new ChallengeSurveyItem(survey));

                    // Logged for every survey on every rebuild, so one survey can log several
                    // display events.
                    analyticsManager.logSurveyEvent(activity,
                            survey,
                            "and_sm_displayed");
                } else if (item instanceof Challenge) {
                    Challenge challenge = (Challenge) item;
                    // Challenges with a null type, ACTION challenges with a null action, and types
                    // without a case are left out of the list.
                    if (challenge.getType() != null) {


                        switch (challenge.getType()) {
                            case ACTION:
                                if (challenge.getAction() != null) {
                                    if (challenge.isCompleted()) {
                                        completedChallenges.add(new ChallengeActionItem(challenge));
                                    } else {
                                        challengeItems.add(new ChallengeActionItem(challenge));
                                    }
                                }
                                break;
                            case STREAK:
                                // Each streak is inserted at the front. Because the list is sorted
                                // newest first, several streaks end up in reverse order, oldest
                                // first, ahead of everything else.
                                challengeItems.add(0, new ChallengeStreakItem(navigator, challenge));
                                break;
                        }
                    }
                }
            }

            // Completed challenges are shown after the open ones
            challengesAdapter.clear();
            // Both groups are inserted at index 0, so the second call pushes the first group back.
            // For example, open [A, B] and completed [C] give [C], then [A, B, C].
            challengesAdapter.addItems(0, completedChallenges);
            challengesAdapter.addItems(0, challengeItems);
            challengesAdapter.notifyDataSetChanged();

            // Hidden here because the list path does not reset it, and it stays visible after an
            // earlier empty result.
            layoutEmptyView.setVisibility(View.GONE);
        }
    }
}
