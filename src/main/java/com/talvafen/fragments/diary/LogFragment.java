/*
 * Shows the user's well-being selfie logs as cards in a RecyclerView, fed from two sources that
 * both end in updateWellbeingsList. onViewCreated first renders the WellBeing rows stored in
 * Realm, newest first, and keeps a change listener that re-renders them on updates. It then
 * refreshes the stored Firebase ID token and fetches the list from WellBeingRepository. Each
 * rebuild refills the adapter and the parallel dates and urls lists handed to the fullscreen
 * viewer. onDestroyView drops the pending fetch and the Realm listener.
 */
package com.talvafen.fragments.diary;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.decorations.MarginAroundItemDecoration;
import com.talvafen.adapters.items.EmptyPlaceholderItem;
import com.talvafen.adapters.items.NudgeSkinComparisonItem;
import com.talvafen.adapters.items.WellbeingCardItem;
import com.talvafen.custom.nudges.NudgeItem;
import com.talvafen.custom.nudges.NudgesLayout;
import com.talvafen.dao.UserDao;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.WellBeingRepository;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.subscriptions.CompositeSubscription;

public class LogFragment extends BaseFragment implements WellbeingCardItem.WellbeingCardListener{

    @BindView(R.id.recycler_wellbeing)
    RecyclerView rvWellbeing;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.text_view_wellbeing_logs)
    TextView viewWellbeingLogs;
    @BindView(R.id.tooltip_view)
    View tooltipView;
    @BindView(R.id.nudges_layout)
    NudgesLayout nudgesLayout;

    @Inject
    Realm realm;
    @Inject
    SettingsManager settingsManager;
    @Inject
    Navigator navigator;
    @Inject
    WellBeingRepository wellBeingRepository;
    @Inject
    UserDao userDao;

    /**
     * Assigned in onViewCreated and read by getWellbeings. It must be set before the first fetch
     * and before any retry.
     */
    private FirebaseAuth firebaseAuth;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    private RealmResults<WellBeing> wellbeingRealmResults;
    /**
     * Hold one entry per WellBeing card, in card order: entry i is the formatted creation date and
     * image URL of card i. onImageClick passes both lists together with a card position.
     */
    private ArrayList <String> dates = new ArrayList<>();
    private ArrayList <String> urls = new ArrayList<>();

    /**
     * Holds the repository fetch. onDestroyView calls clear(), which unsubscribes the fetch but
     * leaves the container open, so later add calls still work.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Override
    protected int getLayoutRes (){
        return R.layout.fragment_log;
    }

    @Override
    protected void injectDependencies(){
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        firebaseAuth = FirebaseAuth.getInstance();
        List<NudgeItem> list = new ArrayList<>();
        list.add(new NudgeSkinComparisonItem(navigator));
        nudgesLayout.bindNudges(list);

        // The adapter must exist before loadWellbeingsFromRealm, because that method can call
        // updateWellbeingsList straight away.
        setupRecyclerView();
        setupTooltip();
        loadWellbeingsFromRealm();
        // Runs after the Realm render. If a user is signed in, showLoading hides that cached list
        // behind the progress bar until the fetch succeeds or fails.
        getWellbeings();
    }

    private void setupTooltip(){
        // Any stored value other than 1 counts as not yet seen. The value is reset to 0 and the
        // tooltip is shown until onTooltipCloseClick stores 1.
        if (userDao.skinLogTooltipViewed() != 1){
            userDao.setSkinLogTooltipViewed(0);
            tooltipView.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView(){
        rvWellbeing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvWellbeing.setHasFixedSize(true);
        rvWellbeing.setItemAnimator(null);
        int margin = getResources().getDimensionPixelOffset(R.dimen.card_corner_radius);
        rvWellbeing.addItemDecoration(new MarginAroundItemDecoration(margin));
        // Starts empty. Every update later clears and refills it, then calls notifyDataSetChanged.
        adapter = new FlexibleAdapter<>(new ArrayList<>());
        rvWellbeing.setAdapter(adapter);
    }

    @Override
    public void onDestroyView(){
        // Clearing stops a pending fetch so its callbacks cannot reach views after the view is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.clear();
        }
        // Null when the view was destroyed before loadWellbeingsFromRealm ran. Otherwise the
        // listener would keep re-rendering into detached views.
        if (wellbeingRealmResults != null){
            wellbeingRealmResults.removeAllChangeListeners();
        }
        super.onDestroyView();
    }

    private void loadWellbeingsFromRealm(){
        // Sorting by createdAt descending puts the newest log at card position 0, and therefore at
        // index 0 of dates and urls.
        wellbeingRealmResults = realm.where(WellBeing.class).sort("createdAt", Sort.DESCENDING).findAll();
        wellbeingRealmResults.addChangeListener((wellbeings, changeSet) -> {
            // Deliveries without a change set are skipped. The first render comes from the size
            // check below instead.
            if (changeSet != null){
                // copyFromRealm hands updateWellbeingsList unmanaged copies instead of live Realm
                // objects.
                updateWellbeingsList(realm.copyFromRealm(wellbeings));
            }
        });
        // An empty table renders nothing here, so the empty placeholder does not appear before the
        // network result arrives.
        if (wellbeingRealmResults.size() > 0){
            updateWellbeingsList(realm.copyFromRealm(wellbeingRealmResults));
        }
    }

    private void getWellbeings(){
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // With no signed-in user, the fragment opens the sign-in screen and shows no progress bar.
        if (firebaseUser != null){
            showLoading();
            // Passing false lets Firebase return its cached token while it is still valid. Scoping
            // the listener to the activity ties the callback to that activity's lifecycle.
            firebaseUser.getIdToken(false).addOnCompleteListener(activity, task -> {
                if (task.isSuccessful() && task.getResult() != null){
                    String idToken = task.getResult().getToken();
                    // The token is saved only when it changes, so save() does not run on every
                    // load. This comparison requires getUserToken to return a non-null string.
                    if (!settingsManager.getUserToken().equals(idToken)){
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                    // The fetch starts only after the token has been stored. On success the list
                    // goes through the same updateWellbeingsList used by the Realm path. On
                    // failure it logs the error and shows the error card.
                    subscription.add(wellBeingRepository.getWellBeingList().subscribe(this::updateWellbeingsList,
                            e -> {
                                Log.e("Error", "Error", e);
                                showError();
                            }
                    ));
                }else {
                    showError();
                }
            });
        }else {
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * Replaces every card with one error placeholder. Its try-again action calls getWellbeings, so
     * a retry goes through the token step again.
     */
    private void showError(){
        progressBar.setVisibility(View.GONE);
        rvWellbeing.setVisibility(View.VISIBLE);
        adapter.clear();
        adapter.addItem(new EmptyPlaceholderItem(false, R.drawable.ic_empty_selfie,
                R.string.general_placeholder_error_title, R.string.general_placeholder_error_description, R.string.try_again, v -> getWellbeings()));
        adapter.notifyDataSetChanged();
    }

    private void showLoading(){
        progressBar.setVisibility(View.VISIBLE);
        rvWellbeing.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the card list and, in the same order, dates and urls. Each createdAt string is
     * parsed as ISO date-time in the offset written in it, then formatted as month abbreviation,
     * two-digit day, comma and four-digit year. A string that is not ISO makes DateTime.parse
     * throw.
     */
    private void updateWellbeingsList(List<WellBeing> wellBeings){
        progressBar.setVisibility(View.GONE);
        rvWellbeing.setVisibility(View.VISIBLE);
        dates.clear();
        urls.clear();

        adapter.clear();
        // A null or empty list shows the empty placeholder and hides both the nudges and the link
        // to the full log history.
        if (wellBeings != null && wellBeings.size() > 0){
            DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM dd, yyyy");
            for (WellBeing wellbeing: wellBeings){
                WellbeingCardItem item = new WellbeingCardItem(wellbeing);
                item.setWellbeingCardListener(this);
                adapter.addItem(item);
                LocalDate localDate = DateTime.parse(wellbeing.getCreatedAt()).toLocalDate();
                String date = localDate.toString(formatter);
                urls.add(wellbeing.getImageUrl());
                dates.add(date);
            }
            nudgesLayout.setVisibility(View.VISIBLE);
            viewWellbeingLogs.setVisibility(View.VISIBLE);
        }else {
            adapter.addItem(new EmptyPlaceholderItem(false, R.drawable.ic_empty_selfie,
                    R.string.wellbeing_placeholder_empty_title, R.string.wellbeing_placeholder_empty_description));
            nudgesLayout.setVisibility(View.GONE);
            viewWellbeingLogs.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onImageClick(WellBeing wellBeing, int position) {
        // position is the card's index in the adapter. It lines up with dates and urls because all
        // three are filled in the same loop.
        navigator.showFullscreenSelfies(activity, position, dates, urls);
    }

    @Override
    public void onRightImageClick(WellBeing wellBeing, int position) {

    }

    @Override
    public void onLeftImageClick(WellBeing wellBeing, int position) {

    }

    @Override
    public void onWellbeingInfoClick(WellBeing wellBeing, int position) {
        // The literal "item" is passed to the navigator unchanged, alongside the WellBeing id.
        navigator.showWellbeingDetailScreen(activity, wellBeing.getId(), "item");
    }

    @OnClick(R.id.text_view_wellbeing_logs)
    public void onViewWellbeingLogsClick() {
        navigator.showSkinLogHistoryScreen(activity, "");
    }

    @OnClick (R.id.tooltip_image_close)
    public void onTooltipCloseClick(){
        // Storing 1 keeps setupTooltip from showing the tooltip again on later views.
        userDao.setSkinLogTooltipViewed(1);
        tooltipView.setVisibility(View.GONE);
    }
}
