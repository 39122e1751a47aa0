/*
 * Lists the user's well-being entries newest first from a local Realm copy, refreshes them from
 * the repository, and switches between loading, error, content and empty views. onAttach injects
 * dependencies and onCreateView binds views. onViewCreated reopens the Realm, loads the cached
 * rows and gender settings, builds the adapter, shows the cached items and starts the remote
 * fetch. updateSkinLogsList rebuilds the adapter contents, both from the Realm change listener and
 * from a successful fetch. Subscriptions and listeners are dropped in onDestroyView, and the Realm
 * is closed in onDestroy.
 */
package com.talvafen.fragments.diary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.items.skinlog.SkinLogHeaderItem;
import com.talvafen.adapters.items.wellbeing.WellBeingItem;
import com.talvafen.dao.UserDao;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.SkinLogsRepository;
import com.talvafen.repository.WellBeingRepository;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

public class DiaryWellBeingFragment extends TroveBaseFragment {

  /**
   * The injected instance is replaced in onViewCreated by Realm.getDefaultInstance, and onDestroy
   * closes that replacement.
   */
  @Inject Realm realm;
  @Inject EventBus eventBus;
  @Inject SkinLogsRepository skinLogsRepository;
  @Inject UserDao userDao;
  @Inject WellBeingRepository wellBeingRepository;

  @BindView(R.id.recycler_well_being) RecyclerView recyclerSkinLogs;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.view_error) View errorView;
  @BindView(R.id.layout_placeholder_empty) View emptyView;
  private Unbinder unbinder;

  private FlexibleAdapter<AbstractFlexibleItem> skinLogsAdapter;

  private RealmResults<WellBeing> wellBeingRealmResults;
  Activity activity;
  /**
   * Cached copy whose size decides whether loading and error views appear. It starts empty, so a
   * first load with no Realm data shows the spinner.
   */
  private List<WellBeing> wellBeings = new ArrayList<>();

  private CompositeSubscription subscription = new CompositeSubscription();

  /**
   * Passed to every WellBeingItem; loadGender sets it to true only for gender 0.
   */
  private boolean showPeriod = true;
  private boolean hidePeriodSelector = false;

  public static DiaryWellBeingFragment newInstance() {
    return new DiaryWellBeingFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof Activity){
      this.activity = (Activity) context;
    }
    ApplicationTrove.getAppComponent().inject(this);
  }

  @Override
  public void onDestroy() {
    if (wellBeingRealmResults != null) {
      wellBeingRealmResults.removeAllChangeListeners();
    }
    // The Realm is closed here rather than in onDestroyView. When the view is recreated,
    // onViewCreated closes and reopens it.
    realm.close();

    super.onDestroy();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_well_being, container, false);

    // Kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (subscription != null) {
      subscription.clear();
    }
    if (wellBeingRealmResults != null) {
      wellBeingRealmResults.removeAllChangeListeners();
    }

    unbinder.unbind();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    realm.close();
    realm = Realm.getDefaultInstance();

    // Cached rows are loaded first, so getSkinLogs skips the spinner when data already exists.
    // setupSkinLogsRecycler must come before updateSkinLogsList, because it creates
    // skinLogsAdapter.
    loadWellBeingsFromRealm();
    loadGender();

    setupSkinLogsRecycler();
    updateSkinLogsList(wellBeings);
    getSkinLogs();

    emptyView.setBackgroundColor(Color.WHITE);
    ImageView placeholderIcon = emptyView.findViewById(R.id.image_placeholder);
    placeholderIcon.setImageResource(R.drawable.placeholder_reports);

    TextView placeholderTitle = emptyView.findViewById(R.id.text_placeholder_title);
    placeholderTitle.setText(R.string.home_reports_placeholder_empty_title);

    TextView placeholderDescription = emptyView.findViewById(R.id.text_placeholder_description);
    placeholderDescription.setText(R.string.diary_wellbeing_reports_placeholder_empty_description);
  }

  @OnClick(R.id.button_retry)
  public void onTryAgainClick() {
    getSkinLogs();
  }

  @OnClick(R.id.button_cta)
  public void onTakeSelfie() {
    TroveAnalytics.logEvent("and_msd_take_selfie");
    navigator.showSkinLogCameraActivity(activity, "NUDGE");
  }

  private void loadGender() {
    // Gender 0 gives showPeriod true and hidePeriodSelector false. Gender 1 gives false and true,
    // and any other value gives false for both. With no user the defaults, true and false, remain.
    if (userDao.getUser() != null) {
      showPeriod = userDao.getUser().getGender() == 0;
      // Gender 1 hides the period selection chip
      hidePeriodSelector = userDao.getUser().getGender() == 1;
    }
  }

  private void loadWellBeingsFromRealm() {
    wellBeingRealmResults = realm.where(WellBeing.class)
        .sort("createdAt", Sort.DESCENDING)
        .findAll();

    // Detached copies, so the list keeps its contents until the listener or a fetch replaces it.
    wellBeings = realm.copyFromRealm(wellBeingRealmResults);

    wellBeingRealmResults.addChangeListener((wellBeings1, changeSet) -> {
      // A null change set is ignored; otherwise the rows are copied again and the list is rebuilt.
      if (changeSet != null) {
        wellBeings = realm.copyFromRealm(wellBeings1);

        updateSkinLogsList(wellBeings);
      }
    });
  }

  private void setupSkinLogsRecycler() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
    recyclerSkinLogs.setLayoutManager(layoutManager);
    recyclerSkinLogs.setHasFixedSize(true);
    // The animator is off because every update clears and refills the adapter and calls
    // notifyDataSetChanged.
    recyclerSkinLogs.setItemAnimator(null);

    skinLogsAdapter = new FlexibleAdapter<>(new ArrayList<>());
    recyclerSkinLogs.setAdapter(skinLogsAdapter);
  }

  private void getSkinLogs() {
    FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();

    if (currentUser != null) {
      if (wellBeings.size() == 0) {
        showLoading();
      }
      // Passing the activity scopes the listener to it, and the getView check drops a result that
      // arrives after the view is gone.
      currentUser.getIdToken(false).addOnCompleteListener(this.activity, task -> {
        if (getView() == null) {
          return;
        }
        if (task.isSuccessful()) {
          String token = task.getResult().getToken();
          if (!settingsManager.getUserToken().equals(token)) {
            settingsManager.setUserToken(token);
            settingsManager.save();
          }

          // A successful fetch replaces the cached list with the server list and rebuilds the
          // items from it.
          subscription.add(
              wellBeingRepository.getWellBeingList()
                  .subscribe(wellBeings -> {
                    showContent();
                    this.wellBeings = wellBeings;
                    updateSkinLogsList(wellBeings);
                    TroveAnalytics.logEvent("SkinLogsFetched");
                  }, error -> {
                    // Errors show the error view only when nothing is cached; otherwise the cached
                    // list stays on screen.
                    if (wellBeings.size() == 0) {
                      showErrorView();
                    }
                  }));
        } else {
          if (wellBeings.size() == 0) {
            showErrorView();
          }
        }
      });
    } else {
      navigator.showSignInScreen(activity);
    }
  }

  private void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
    recyclerSkinLogs.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
  }

  private void showContent() {
    progressBar.setVisibility(View.GONE);
    errorView.setVisibility(View.GONE);
    recyclerSkinLogs.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.VISIBLE);
  }

  private void showErrorView() {
    progressBar.setVisibility(View.GONE);
    errorView.setVisibility(View.VISIBLE);
    recyclerSkinLogs.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
  }

  /**
   * Rebuilds all rows from scratch. Three entries give three WellBeingItems plus one scrollable
   * header built with "1" and longPressed false; zero entries leave the adapter empty and hide the
   * list.
   */
  private void updateSkinLogsList(List<WellBeing> wellBeingList) {

    List<AbstractFlexibleItem> items = new ArrayList<>();
    boolean longPressed = false;

    for (int i = 0; i < wellBeingList.size(); i++) {
      WellBeing wellBeing = wellBeingList.get(i);
      items.add(new WellBeingItem(navigator, wellBeing, showPeriod));
    }

    skinLogsAdapter.clear();

    if (items.size() > 0) {
      skinLogsAdapter.addItems(0, items);
      SkinLogHeaderItem headerItem = new SkinLogHeaderItem("1", longPressed);
      skinLogsAdapter.addScrollableHeader(headerItem);
    }

    recyclerSkinLogs.setVisibility(View.VISIBLE);

    // Hiding the empty list here overrides the VISIBLE set just above, so the recycler is shown
    // only when there are entries.
    if (wellBeingList.size() == 0) {
      recyclerSkinLogs.setVisibility(View.GONE);
    }

    skinLogsAdapter.notifyDataSetChanged();
  }
}
