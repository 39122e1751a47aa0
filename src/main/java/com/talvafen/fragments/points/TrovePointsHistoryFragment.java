/*
 * Shows the signed-in user's points history as a vertical list with loading, error and empty
 * states. Once its view exists, the fragment builds the adapter and starts a load. A load fetches
 * the current Firebase user's ID token, stores it in settingsManager when it differs, subscribes
 * to trovePointsRepository.getHistory() and wraps each TrovePointsChange in a
 * TrovePointsChangeItem. The try-again button and a sticky TrovePointsHistoryUpdatedEvent,
 * received between onStart and onStop, also start loads. With no signed-in user it opens the
 * sign-in screen instead.
 */
package com.talvafen.fragments.points;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.items.TrovePointsChangeItem;
import com.talvafen.event.TrovePointsHistoryUpdatedEvent;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.models.TrovePointsChange;
import com.talvafen.repository.TrovePointsRepository;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class TrovePointsHistoryFragment extends TroveBaseFragment {
  @Inject EventBus eventBus;
  @Inject TrovePointsRepository trovePointsRepository;

  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.view_error) View viewError;
  @BindView(R.id.recycler_history) RecyclerView recyclerHistory;
  @BindView(R.id.layout_empty_view) View layoutEmptyView;

  /**
   * Stays null when the host is not a BaseActivity; it serves as the layout manager's context and
   * the lifecycle owner of the token listener.
   */
  private BaseActivity activity;
  private Unbinder unbinder;
  /**
   * clear in onDestroyView unsubscribes everything held here but keeps the container usable for a
   * later view, which unsubscribe would not.
   */
  private CompositeSubscription subscription = new CompositeSubscription();
  private FlexibleAdapter<TrovePointsChangeItem> historyAdapter;

  public static TrovePointsHistoryFragment newInstance() {
    return new TrovePointsHistoryFragment();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof BaseActivity) {
      activity = (BaseActivity) context;
    }

    // Fills the @Inject fields before onCreateView and later callbacks read them.
    ApplicationTrove.getAppComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_trove_points_history, container, false);
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clearing before unbind stops pending history callbacks from calling the show methods on
    // views that unbind then sets to null.
    if (subscription != null) {
      subscription.clear();
    }

    unbinder.unbind();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The adapter must exist before getHistory, because each result goes straight into
    // updateHistoryList.
    setupHistoryRecycler();

    getHistory();
  }

  @Override public void onStart() {
    super.onStart();
    // Registering delivers a sticky TrovePointsHistoryUpdatedEvent at once, so an update posted
    // while the fragment was stopped causes a reload when it starts again.
    eventBus.register(this);
  }

  @Override public void onStop() {
    super.onStop();
    eventBus.unregister(this);
  }

  /**
   * Removing the sticky event keeps it from being redelivered on the next onStart; without that,
   * every return to the screen would reload once more.
   */
  @Subscribe(sticky = true)
  public void onTrovePointsHistoryUpdatedEvent(TrovePointsHistoryUpdatedEvent event) {
    TrovePointsHistoryUpdatedEvent stickyEvent =
        eventBus.getStickyEvent(TrovePointsHistoryUpdatedEvent.class);
    if (stickyEvent != null) {
      eventBus.removeStickyEvent(stickyEvent);
    }

    getHistory();
  }

  @OnClick(R.id.button_try_again)
  public void onTryAgainClick() {
    getHistory();
  }

  private void setupHistoryRecycler() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    recyclerHistory.setLayoutManager(layoutManager);
    // Fixed size tells RecyclerView that content changes do not resize it; with no item animator,
    // reloads replace rows without animation.
    recyclerHistory.setHasFixedSize(true);
    recyclerHistory.setItemAnimator(null);

    historyAdapter = new FlexibleAdapter<>(new ArrayList<>());
    recyclerHistory.setAdapter(historyAdapter);
  }

  private void getHistory() {
    // mFirebaseAuth, settingsManager and navigator are inherited fields; the loading state is
    // shown only once a signed-in user is found.
    FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
    if (currentUser != null) {
      showLoading();
      // getIdToken(false) reuses the cached token unless it has expired, and the activity-scoped
      // listener is dropped when that activity stops.
      currentUser.getIdToken(false)
          .addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
              String firebaseIdToken = task.getResult().getToken();

              // Persist the refreshed ID token only when it changed
              if (!settingsManager.getUserToken().equals(firebaseIdToken)) {
                settingsManager.setUserToken(firebaseIdToken);
                settingsManager.save();
              }

              Observable<List<TrovePointsChange>> observable = trovePointsRepository.getHistory();

              // Each load adds one more subscription; earlier ones stay in the container until
              // onDestroyView clears it.
              subscription.add(
                  observable.subscribe(trovePointsChanges -> {
                    showContent();
                    updateHistoryList(trovePointsChanges);
                  }, throwable -> {
                    showErrorView();
                  })
              );
            } else {
              showErrorView();
            }
          });
    } else {
      navigator.showSignInScreen(activity);
    }
  }

  /**
   * None of the three show methods touches layoutEmptyView; only updateHistoryList changes it.
   */
  private void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
    viewError.setVisibility(View.GONE);
    recyclerHistory.setVisibility(View.GONE);
  }

  private void showContent() {
    progressBar.setVisibility(View.GONE);
    viewError.setVisibility(View.GONE);
    recyclerHistory.setVisibility(View.VISIBLE);
  }

  private void showErrorView() {
    progressBar.setVisibility(View.GONE);
    viewError.setVisibility(View.VISIBLE);
    recyclerHistory.setVisibility(View.GONE);
  }

  private void updateHistoryList(List<TrovePointsChange> history) {
    // An empty result clears the adapter and shows the empty view.
    if (!history.isEmpty()) {
      List<TrovePointsChangeItem> items = new ArrayList<>();

      for (TrovePointsChange item : history) {
        items.add(new TrovePointsChangeItem(item));
      }

      // Clearing and then inserting at position 0 replaces the whole list: three changes in give
      // three items in the same order, with nothing kept from the previous load.
      historyAdapter.clear();
      historyAdapter.addItems(0, items);
      historyAdapter.notifyDataSetChanged();

      layoutEmptyView.setVisibility(View.GONE);
    } else {
      historyAdapter.clear();
      layoutEmptyView.setVisibility(View.VISIBLE);
    }
  }
}
