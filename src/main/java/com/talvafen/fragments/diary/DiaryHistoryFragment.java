/*
 * Shows the user's processed, non-failed skin reports from Realm, newest first, with a placeholder
 * and take-selfie button when there are none, and lets the user delete a selection. onCreateView
 * builds the query and the adapter; initData copies the results into the adapter, and setListeners
 * hooks item clicks and Realm changes, which rerun initData. The adapter's long-click posts sticky
 * delete-mode events. The fragment listens on the EventBus between onStart and onStop for sticky
 * delete and selection-finished events. Deletion fetches a Firebase ID token, deletes on the
 * backend and then removes the matching Realm rows.
 */
package com.talvafen.fragments.diary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.SkinReportsAdapter;
import com.talvafen.adapters.decorations.ReportItemDecoration;
import com.talvafen.event.ReportsDeleteModeChanged;
import com.talvafen.event.ReportsDeletedEvent;
import com.talvafen.event.ReportsSelectionFinished;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.network.models.ResponseDeleteReport;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class DiaryHistoryFragment extends TroveBaseFragment {

  private View view;
  private View placeHolderView;
  @Inject EventBus eventBus;
  @Inject Realm realm;

  /**
   * Live query results: the change listener added in setListeners calls initData whenever they
   * change.
   */
  RealmResults<ReportRealm> reports;
  SkinReportsAdapter adapter;
  RecyclerView recyclerView;
  /**
   * Collects the delete subscriptions so onDestroyView can clear them.
   */
  private CompositeSubscription subscription = new CompositeSubscription();
  /**
   * Set only when the attached context is an Activity; otherwise it stays null and is passed as
   * null to navigation and dialogs.
   */
  Activity activity;

  public static DiaryHistoryFragment newInstance() {
    return new DiaryHistoryFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof Activity) {
      this.activity = (Activity) context;
    }

    // Injection runs in onAttach so eventBus and realm are set before onCreateView queries the
    // Realm.
    ApplicationTrove.getAppComponent().inject(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    // The query must run before initData and setListeners, because both dereference reports.
    reports = realm.where(ReportRealm.class)
        .equalTo("reportData.processed", true)
        .equalTo("reportData.failure", false)
        .sort("reportData.createdAt", Sort.DESCENDING).findAll();

    view = inflater.inflate(R.layout.fragment_diary_history, container, false);

    TroveAnalytics.logEvent("TroveSkinReportsListStart");

    placeHolderView = view.findViewById(R.id.layout_placeholder);
    placeHolderView.setBackgroundColor(Color.WHITE);
    TextView placeholderDescription = placeHolderView.findViewById(R.id.text_placeholder_description);
    placeholderDescription.setText(R.string.diary_analysis_reports_placeholder_empty_description);

    Button takeSelfie = placeHolderView.findViewById(R.id.button_cta);
    takeSelfie.setVisibility(View.VISIBLE);
    takeSelfie.setOnClickListener(view -> navigator.showSkinAnalysisCameraScreen(activity, false, "DIARY_ANALYSIS"));

    recyclerView = (RecyclerView) view.findViewById(R.id.graphRecyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.setHasFixedSize(true);

    recyclerView.addItemDecoration(new ReportItemDecoration(
        getResources().getDimensionPixelOffset(R.dimen.general_card_margin)));

    // Entering and leaving long-click selection is posted as a sticky event, so a subscriber that
    // registers later still receives the current delete mode.
    adapter = new SkinReportsAdapter(mContext);
    adapter.setSkinReportsAdapterItemLongClickedListener(
        new SkinReportsAdapter.SkinReportsAdapterItemLongClickedListener() {
          @Override
          public void onLongClick() {
            eventBus.postSticky(new ReportsDeleteModeChanged(true));
          }

          @Override
          public void onCancel() {
            eventBus.postSticky(new ReportsDeleteModeChanged(false));
          }
        });

    recyclerView.setAdapter(adapter);

    // initData needs recyclerView, placeHolderView and adapter, so this call must stay after they
    // are assigned.
    initData();
    setListeners();

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    eventBus.register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume as well as in onCreateView, so the list is re-copied from the live
    // results each time the screen returns.
    initData();
    TroveAnalytics.setCurrentScreen(activity, getClass().getSimpleName(), getClass().getSimpleName());
  }

  @Override
  public void onStop() {
    super.onStop();
    eventBus.unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (subscription != null) {
      subscription.clear();
    }

    // Removing the listeners keeps later Realm changes from calling initData against a destroyed
    // view.
    if (reports != null) {
      reports.removeAllChangeListeners();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // The Realm is closed on detach; a later attach injects a Realm again in onAttach.
    realm.close();
  }

  @Subscribe(sticky = true)
  public void onReportsDeletedEvent(ReportsDeletedEvent event) {
    // Sticky events are redelivered on every register in onStart, so removing this one makes the
    // deletion run only once per posted event.
    ReportsDeletedEvent reportsDeletedEvent = eventBus.getStickyEvent(ReportsDeletedEvent.class);
    if (reportsDeletedEvent != null) {
      // "Consume" the sticky event
      eventBus.removeStickyEvent(reportsDeletedEvent);
    }

    deleteSelectedReports();
  }

  @Subscribe(sticky = true)
  public void onReportsSelectionFinished(ReportsSelectionFinished event) {
    // Consumed for the same reason as the delete event, so selection mode is ended only once per
    // post.
    ReportsSelectionFinished selectionFinished = eventBus.getStickyEvent(ReportsSelectionFinished.class);
    if (selectionFinished != null) {
      // "Consume" the sticky event
      eventBus.removeStickyEvent(selectionFinished);
    }

    endAdapterSelectionMode();
  }

  /**
   * Selected ids are strings from the adapter and are parsed to integers, so "12" and "15" become
   * 12 and 15; a non-numeric id makes Integer.parseInt throw.
   */
  final void deleteSelectedReports() {
    TroveAnalytics.logEvent("deleteReportClicked");

    // With no signed-in user nothing is deleted and the sign-in screen opens instead.
    FirebaseUser user = mFirebaseAuth.getCurrentUser();
    if (user != null) {
      utils.showProgress(mContext, "Deleting...");

      List<Integer> selectedForDeletion = new ArrayList<>();
      for (String s : adapter.getListOfSelectedIds()) {
        selectedForDeletion.add(Integer.parseInt(s));
      }

      // The stored user token is replaced and saved only when the fetched token differs from it.
      user.getIdToken(false).addOnCompleteListener(task -> {
        if (task.isSuccessful()) {
          String idToken = task.getResult().getToken();
          if (!settingsManager.getUserToken().equals(idToken)) {
            settingsManager.setUserToken(idToken);
            settingsManager.save();
          }

          Observable<ResponseDeleteReport> deleteFromBackend = troveApiFacade.deleleteReports(selectedForDeletion);
          // Realm rows are removed once the backend emits a response, whatever its success flag,
          // and that response is then passed on unchanged.
          Observable<ResponseDeleteReport> deleteFromBackendAndRealm = deleteFromBackend.flatMap(report ->
              deleteReportsFromRealm(selectedForDeletion).map(aBoolean -> report));

          subscription.add(deleteFromBackendAndRealm.subscribe(
              report -> {
                Log.d("SkinDiaryFragmentV2", "" + report.getSuccess());

                if (!report.getSuccess()) {
                  Toast.makeText(mContext, "Error deleting reports", Toast.LENGTH_LONG).show();
                } else {
                  CleverTap.logEvent("Skin Reports Deleted",
                      new EventProperty().put("Total Reports Deleted", selectedForDeletion.size()).build());
                }

                utils.hideProgress();
              },
              error -> {
                utils.hideProgress();
                // Retry reruns the whole method, so it reads the selection from the adapter again
                // and fetches a new token.
                utils.showErrorDialog(activity, error, new Utils.OnRetryButtonClickListener() {
                  @Override
                  public void onRetryButtonClick() {
                    deleteSelectedReports();
                  }

                  @Override
                  public void onCancelButtonClick() {

                  }
                });
              }
          ));
        } else {
          utils.hideProgress();
          Toast.makeText(mContext, "Error deleting reports", Toast.LENGTH_LONG).show();
        }
      });
    } else {
      navigator.showSignInScreen(activity);
    }
  }

  /**
   * fromCallable defers the query and the transaction until the chained observable is subscribed.
   * It deletes every row whose report_id is in the list and then emits true.
   */
  private Observable<Boolean> deleteReportsFromRealm(List<Integer> selectedForDeletion) {
    return Observable.fromCallable(() -> {
      RealmResults<ReportRealm> toDelete =
          realm.where(ReportRealm.class)
              .in("report_id", selectedForDeletion.toArray(new Integer[0]))
              .findAll();
      realm.executeTransaction(inRealm -> toDelete.deleteAllFromRealm());
      return true;
    });
  }

  private void endAdapterSelectionMode() {
    if(adapter != null) {
      Log.d("SkinDiaryFragmentV2", "endAdaperSelectionMode");
      adapter.finishLongClickState();
      // notifyDataSetChanged throws IllegalStateException while the RecyclerView is computing
      // layout or scrolling, and that exception is swallowed here.
      try {
        adapter.notifyDataSetChanged();
      } catch (IllegalStateException ignored) {}
    }
  }

  private void initData() {
    // When the results are empty the list goes invisible and the placeholder shows. INVISIBLE
    // keeps each view's layout space.
    recyclerView.setVisibility(reports.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    placeHolderView.setVisibility(reports.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    // copyFromRealm hands the adapter detached copies, so the list only changes when initData runs
    // again.
    adapter.setData(realm.copyFromRealm(reports));
    adapter.notifyDataSetChanged();
  }

  private void setListeners() {
    adapter.setOnClickListener(view -> {
      // A click opens report details only when the view's tag holds a ReportRealm and the adapter
      // is not in selection mode.
      if (view.getTag() != null && adapter.getActionModeState() == false) {
        TroveAnalytics.logEvent("MyReportsItemClicked");

        ReportRealm reportClicked = ((ReportRealm) view.getTag());

        navigator.showReportDetailsScreen(activity, reportClicked.getReportId(), "HISTORY");
      }
    });

    reports.addChangeListener((results, changeSet) -> {
      // A null change set is ignored; any other notification rebuilds the list through initData.
      if (changeSet != null) {
        initData();
      }
    });
  }


}
