/*
 * Shows a pull-to-refresh list of streak cards, either the user's own streaks or all streaks,
 * depending on a flag passed to newInstance. The list is drawn from Realm: onViewCreated opens a
 * Realm, queries the matching table and rebuilds the adapter from detached copies, first at once
 * and then on each later change to those results. A refresh only asks TrovePointsRepository to
 * fetch streaks, then stops the spinner or shows an error view; the streak cards themselves are
 * rebuilt only through the Realm listeners. Card buttons either join or rejoin a streak, which
 * posts a sticky StreakUpdatedEvent and shows a result dialog, or open other screens through
 * Navigator. onDestroyView clears the subscriptions, the listeners and the Realm opened in
 * onViewCreated.
 */
package com.talvafen.fragments.streak;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.decorations.MarginAroundItemDecoration;
import com.talvafen.adapters.items.EmptyPlaceholderItem;
import com.talvafen.adapters.items.StreakCardItem;
import com.talvafen.adapters.items.UserStreakCardItem;
import com.talvafen.dialogs.DialogOk;
import com.talvafen.dialogs.DialogOkBuilder;
import com.talvafen.dialogs.DialogRejoinStreak;
import com.talvafen.dialogs.DialogRejoinStreakBuilder;
import com.talvafen.event.StreakUpdatedEvent;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.RawStreak;
import com.talvafen.models.Streak;
import com.talvafen.models.StreakStatus;
import com.talvafen.models.UserStreak;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.TrovePointsRepository;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

public class StreaksListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_MY_STREAKS_ONLY = "ARG_MY_STREAKS_ONLY";

    private static final String SCREEN_SOURCE = "STREAKS_LIST";

    @Inject
    EventBus eventBus;

    @BindView(R.id.streaks_list_rvStreaks)
    RecyclerView rvStreaks;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Only one of these two results is queried by a given instance, chosen by myStreaksOnly; the
     * other stays null.
     */
    @Nullable
    private RealmResults<UserStreak> userStreaksRealm;
    @Nullable
    private RealmResults<Streak> streaksRealm;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private MarginAroundItemDecoration marginItemDecoration;
    private FirebaseAuth firebaseAuth;

    private boolean myStreaksOnly;

    /**
     * Holds the repository subscriptions. onDestroyView calls clear rather than unsubscribe, so
     * the composite still accepts new subscriptions if the view is created again.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Opened in loadStreaksFromDatabase and closed in onDestroyView, so it lives exactly as long
     * as the view.
     */
    @Nullable
    private Realm realm;

    @Inject
    TrovePointsRepository trovePointsRepository;
    @Inject
    Navigator navigator;
    @Inject
    SettingsManager settingsManager;

    public StreaksListFragment() {
        // Required empty public constructor
    }

    /**
     * The flag goes into the arguments Bundle rather than a constructor parameter so that it
     * survives the system recreating the fragment.
     */
    public static StreaksListFragment newInstance(boolean loadMyStreakOnly) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_MY_STREAKS_ONLY, loadMyStreakOnly);

        StreaksListFragment fragment = new StreaksListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // With no arguments, or no entry under the key, myStreaksOnly stays false and the fragment
        // shows all streaks.
        if (args != null) {
            myStreaksOnly = args.getBoolean(ARG_MY_STREAKS_ONLY, false);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_streaks_list;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set here, before any refresh or card click can reach loadData or onStreakActionClicked,
        // both of which read firebaseAuth.
        firebaseAuth = FirebaseAuth.getInstance();

        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);

        int margin = getResources().getDimensionPixelOffset(R.dimen.padding_normal);
        marginItemDecoration = new MarginAroundItemDecoration(margin);

        // Must run before loading, because the first updateStreaksList call writes into adapter
        // synchronously.
        setupRecyclerView();

        loadStreaksFromDatabase();
    }

    /**
     * findAll runs synchronously, so the list is filled at once from what Realm already holds.
     * copyFromRealm turns the live results into unmanaged objects, which the card items can keep
     * without being tied to this Realm.
     */
    private void loadStreaksFromDatabase() {
        Realm defaultInstance = Realm.getDefaultInstance();
        realm = defaultInstance;
        if (myStreaksOnly) {
            // Sorted by statusWeight ascending, then newest createdAt, then descending id. For
            // example, streaks with statusWeight 1 and 2 show the weight-1 streak first whatever
            // their dates, and two streaks with equal weight and date are ordered by descending
            // id.
            userStreaksRealm = defaultInstance.where(UserStreak.class)
                    .sort(new String[]{"statusWeight", "createdAt", "id"},
                            new Sort[]{Sort.ASCENDING, Sort.DESCENDING, Sort.DESCENDING})
                    .findAll();
            if (userStreaksRealm != null) {
                updateStreaksList(defaultInstance.copyFromRealm(userStreaksRealm));

                // On each change the listener copies the results it is given and rebuilds the
                // list. It uses defaultInstance, which is why onDestroyView removes the listeners
                // before closing realm.
                userStreaksRealm.addChangeListener((userStreaks, changeSet) -> {
                    if (changeSet != null) {
                        updateStreaksList(defaultInstance.copyFromRealm(userStreaks));
                    }
                });
            }
        } else {
            // All streaks are ordered newest createdAt first, with ties broken by descending id.
            streaksRealm = defaultInstance.where(Streak.class)
                    .sort("createdAt", Sort.DESCENDING, "id", Sort.DESCENDING)
                    .findAll();
            if (streaksRealm != null) {
                updateStreaksList(defaultInstance.copyFromRealm(streaksRealm));

                streaksRealm.addChangeListener((streaks, changeSet) -> {
                    if (changeSet != null) {
                        updateStreaksList(defaultInstance.copyFromRealm(streaks));
                    }
                });
            }
        }
    }

    private void setupRecyclerView() {
        rvStreaks.setHasFixedSize(true);
        rvStreaks.setItemAnimator(null);

        rvStreaks.addItemDecoration(marginItemDecoration);

        // Starts empty. Items come only from updateStreaksList, showEmptyView or showErrorView.
        adapter = new FlexibleAdapter<>(null);
        rvStreaks.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }

        // Listeners are removed before the Realm is closed, so no callback runs against a closed
        // instance.
        if (streaksRealm != null) {
            streaksRealm.removeAllChangeListeners();
        }
        if (userStreaksRealm != null) {
            userStreaksRealm.removeAllChangeListeners();
        }
        if (realm != null) {
            realm.close();
            realm = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * getIdToken(false) returns Firebase's cached token unless it has expired. The token is
     * written to SettingsManager only when it differs from the stored one, and this happens before
     * the repository call. Without a signed-in user the sign-in screen opens and the spinner is
     * never started.
     */
    private void loadData() {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser != null) {
            toggleLoading(true);

            currentUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();

                            if (!settingsManager.getUserToken().equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }

                            if (myStreaksOnly) {
                                // The returned streaks are not used. Success only stops the
                                // spinner, and the cards are redrawn only by the Realm change
                                // listener.
                                subscription.add(trovePointsRepository.getMyStreaks(false)
                                        .subscribe(streaks -> toggleLoading(false),
                                                exception -> showErrorView()));
                            } else {
                                subscription.add(trovePointsRepository.getStreaks()
                                        .subscribe(streaks -> toggleLoading(false),
                                                exception -> showErrorView()));
                            }

                        } else {
                            // A failed token request is shown the same way as a failed fetch.
                            showErrorView();
                        }
                    });

        } else {
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * The raw List holds UserStreak objects when myStreaksOnly is set and Streak objects
     * otherwise, matching the query in loadStreaksFromDatabase. The casts below rely on that
     * pairing.
     */
    private void updateStreaksList(List streaks) {
        adapter.clear();

        // showEmptyView and showErrorView remove the margin decoration, so it is put back here. It
        // is added only when absent so the margins do not stack.
        if (rvStreaks.getItemDecorationCount() == 0) {
            rvStreaks.addItemDecoration(marginItemDecoration);
        }

        if (streaks != null && streaks.size() > 0) {
            for (Object streak : streaks) {
                if (myStreaksOnly) {
                    UserStreakCardItem item = new UserStreakCardItem(navigator, (UserStreak) streak, true);
                    item.setOnUserStreakActionClickListener(userStreak -> {
                        // A failed streak that still allows rejoining opens a confirm dialog. A
                        // streak waiting for an address opens the address form with the user
                        // streak's id. Every other status opens the details screen.
                        StreakStatus streakStatus = StreakStatus.fromStatus(userStreak.getStatus());
                        if (streakStatus == StreakStatus.FAILED && userStreak.getStreak().isCanRejoin()) {
                            DialogRejoinStreak dialog = new DialogRejoinStreakBuilder(getString(R.string.streak_rejoin_dialog_message),
                                    getString(R.string.streak_rejoin_dialog_title)).build();
                            // Confirming goes through the same join path as the all-streaks cards;
                            // declining falls back to the details screen.
                            dialog.setPositiveClickListener(() -> onStreakActionClicked(userStreak.getStreak()));
                            dialog.setNegativeClickListener(() ->
                                    navigator.showStreakDetailsScreen(activity, userStreak, SCREEN_SOURCE));

                            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), DialogRejoinStreak.TAG);

                        } else if (streakStatus == StreakStatus.PENDING_ADDRESS) {
                            navigator.showInputAddressScreen(activity, null, userStreak.getId());

                        } else {
                            navigator.showStreakDetailsScreen(activity, userStreak, SCREEN_SOURCE);
                        }
                    });

                    adapter.addItem(item);
                } else {
                    StreakCardItem item = new StreakCardItem(navigator, RawStreak.fromStreak((Streak) streak), true);
                    item.setOnStreakActionListener(rawStreak -> onStreakActionClicked(rawStreak));

                    adapter.addItem(item);
                }
            }

            // Redraws all rows once, after the whole batch of adds.
            adapter.notifyDataSetChanged();
        } else {
            showEmptyView();
        }
    }

    /**
     * Joins the streak through updateStreak with its id and true, after the same token refresh as
     * loadData, and covers the screen with the activity's fullscreen loader while it runs. The
     * host activity is cast to both BaseActivity and AppCompatActivity, so it must be both.
     */
    private void onStreakActionClicked(RawStreak streak) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser != null) {

            ((BaseActivity) getActivity()).toggleFullscreenLoading(true);

            currentUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        // If the token request fails, the loader is hidden and nothing else is
                        // shown.
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult().getToken();

                            if (!settingsManager.getUserToken().equals(token)) {
                                settingsManager.setUserToken(token);
                                settingsManager.save();
                            }

                            // Posting the event as sticky lets subscribers that register later
                            // still receive it. The joined dialog is shown only when the returned
                            // list is non-empty, and it uses the list's first element.
                            subscription.add(trovePointsRepository.updateStreak(streak.getId(), true)
                                    .subscribe(userStreaks -> {
                                        ((BaseActivity) getActivity()).toggleFullscreenLoading(false);

                                        eventBus.postSticky(new StreakUpdatedEvent());

                                        if (userStreaks != null && userStreaks.size() > 0) {
                                            UserStreak userStreak = userStreaks.get(0);

                                            int totalTasks = userStreak.getStreak().getTotalTasks();
                                            // One task uses the singular string; any other count
                                            // is formatted into the plural message, so totalTasks
                                            // 3 gives that message with 3.
                                            String message = totalTasks == 1 ?
                                                    getString(R.string.streak_joined_dialog_message_singular) :
                                                    getString(R.string.streak_joined_dialog_message, totalTasks);

                                            DialogOk streakJoinedDialog = new DialogOkBuilder(message,
                                                            getString(R.string.streak_joined_dialog_title))
                                                    .imageNoticeResId(R.drawable.ic_task)
                                                    .buttonOkTitle(getString(R.string.text_lets_go))
                                                    .showBottomDivider(false)
                                                    .build();
                                            streakJoinedDialog.setPositiveClickListener(() ->
                                                    navigator.showStreakDetailsScreen(activity, userStreak, SCREEN_SOURCE));

                                            streakJoinedDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(),
                                                    DialogOk.TAG);

                                            CleverTap.logButtonClicked("Join Streaks",
                                                    new EventProperty().put("CTA Location", "Streak List").build());
                                        }
                                    }, error -> {
                                        Log.e("Error", "Error", error);
                                        ((BaseActivity) getActivity()).toggleFullscreenLoading(false);

                                        DialogOk tryAgainDialog = new DialogOkBuilder(getString(R.string.streak_join_failed_dialog_message),
                                                getString(R.string.streak_join_failed_dialog_title))
                                                .imageNoticeResId(R.drawable.ic_task_failed)
                                                .showBottomDivider(false)
                                                .buttonOkTitle(getString(R.string.try_again))
                                                .cancelable(true)
                                                .build();
                                        // Try again repeats the whole flow for the same streak,
                                        // including the token fetch.
                                        tryAgainDialog.setPositiveClickListener(() ->
                                                onStreakActionClicked(streak));

                                        tryAgainDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(),
                                                DialogOk.TAG);
                                    }));
                        } else {
                            ((BaseActivity) getActivity()).toggleFullscreenLoading(false);
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * Clears the list and drops the margin decoration before adding a single placeholder. In
     * my-streaks mode the placeholder also gets a join button that opens the streaks list screen
     * with 0 and SCREEN_SOURCE; the all-streaks placeholder passes a description string and has no
     * button.
     */
    private void showEmptyView() {
        toggleLoading(false);

        adapter.clear();

        rvStreaks.removeItemDecoration(marginItemDecoration);

        EmptyPlaceholderItem placeholderItem = myStreaksOnly ?
                new EmptyPlaceholderItem(false,
                        R.drawable.ic_streaks_empty,
                        R.string.streaks_my_streaks_empty_title,
                        0,
                        R.string.text_join_a_streak,
                        view -> navigator.showStreaksListScreen(activity, 0, SCREEN_SOURCE)) :
                new EmptyPlaceholderItem(false,
                        R.drawable.ic_streaks_empty,
                        R.string.streaks_all_streaks_empty_title,
                        R.string.streaks_all_streaks_description);

        adapter.addItem(placeholderItem);

        adapter.notifyDataSetChanged();
    }

    /**
     * The placeholder's try-again button reruns loadData, which restarts the spinner and fetches
     * again.
     */
    private void showErrorView() {
        toggleLoading(false);

        rvStreaks.removeItemDecoration(marginItemDecoration);

        adapter.clear();
        adapter.addItem(new EmptyPlaceholderItem(false,
                R.drawable.ic_streaks_error,
                R.string.streaks_list_error_title,
                0,
                R.string.try_again,
                view -> loadData()));
        adapter.notifyDataSetChanged();
    }

    private void toggleLoading(boolean show) {
        refreshLayout.setRefreshing(show);
    }
}
