/*
 * Shows the signed-in user's referral link with a share button, and a list of the friends they
 * referred. Once the view exists, onViewCreated fetches the Firebase singletons and then starts
 * two independent asynchronous jobs. One shortens the referral link and fills userShareLink. The
 * other gets an ID token, stores it in settings and subscribes to the friends repository,
 * switching between loading, list and hidden states. Both callbacks can arrive after
 * onDestroyView, so they check bound views for null, and the Rx subscription is cleared there;
 * without a signed-in user either job opens the sign-in screen instead.
 */
package com.talvafen.referral.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.decorations.HorizontalMarginItemDecoration;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.models.Friend;
import com.talvafen.referral.adapters.ReferredFriendsListAdapter;
import com.talvafen.referral.items.ReferredFriendItem;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.FriendsRepository;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ReferFriendsFragment extends TroveBaseFragment {

    private final String TAG = ReferFriendsFragment.class.getSimpleName();

    /**
     * Holds the friends-list subscription; onDestroyView clears it, which unsubscribes but keeps
     * the composite usable if the view is created again.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.recycler_friends)
    RecyclerView recyclerFriends;

    @BindView(R.id.list_container)
    LinearLayout listContainer;

    @BindView(R.id.referral_link_text)
    TextView referralLinkTextView;

    @BindView(R.id.share_referral_link_button)
    Button shareLinkButton;

    @Inject FriendsRepository friendsRepository;

    private TroveBaseActivity activity;
    private ReferredFriendsListAdapter friendsAdapter;

    private Unbinder unbinder;
    /**
     * Starts empty and is replaced by the short link, or by the long link on failure, when
     * setupShareLink's callback runs; onShareLinkClick reads it.
     */
    private String userShareLink = "";

    public static ReferFriendsFragment newInstance() {
        return new ReferFriendsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host is not a TroveBaseActivity, yet sharing, sign-in
        // navigation, the layout manager and the token listener all take it.
        if(context instanceof TroveBaseActivity) {
            this.activity = (TroveBaseActivity) context;
        }
        // Fills friendsRepository and the inherited injected fields such as navigator,
        // settingsManager and troveApiFacade before any view code reads them.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer_friends, container, false);
        // The push bundle and screen source come from the host activity's intent; a missing source
        // extra concatenates as "null", giving the event name ReferFriends_null.
        Bundle bundle = getActivity().getIntent().getBundleExtra("push");
        String source = getActivity().getIntent().getStringExtra("PARAM_SCREEN_SOURCE");
        // A screen opened from a push logs the push open and the screen event with the bundle
        // attached; otherwise only the bare event is logged.
        if (bundle != null) {
            TroveAnalytics.logPushNotificationOpen(bundle, "ReferFriends");
            TroveAnalytics.logEvent("ReferFriends_" + source,bundle);
        } else {
            TroveAnalytics.logEvent("ReferFriends_" + source);
        }
        // Binding happens before returning so the setup methods called from onViewCreated find the
        // view fields filled.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupFirebase sets the auth field that setupShareLink and getFriends
        // read, and the adapter from setupFriendsRecycler must exist before the friends callback
        // calls updateFriendsList.
        setupFirebase();
        setupShareLink();
        setupFriendsRecycler();
        getFriends();
        uploadDevRegToken();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(subscription != null) {
            // clear rather than unsubscribe, so a later view can add to the same composite; it
            // runs before unbind so no Rx callback is left to touch views being released.
            subscription.clear();
        }
        // Nulls the bound view fields; the asynchronous callbacks test those fields to tell that
        // the view is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.share_referral_link_button)
    public void onShareLinkClick() {
        TroveAnalytics.logEvent("ReferFriendShare");
        // The link is passed as the format argument of the share text resource and offered as
        // plain text through the system chooser.
        ShareCompat.IntentBuilder.from(activity)
                .setText(getResources().getString(R.string.refer_a_friend_share_text, userShareLink))
                .setType("text/plain")
                .setChooserTitle(getResources().getString(R.string.refer_a_friend_share_link_cta))
                .startChooser();
    }

    @OnClick(R.id.termsAndConditionsText)
    public void termsAndConditionsText(){
        // Intentionally does nothing.
    }

    private void setupFirebase() {
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    private void setupShareLink() {
        // Without a signed-in user no link is built and the sign-in screen opens.
        FirebaseUser currentUser =  mFirebaseAuth.getCurrentUser();
        if(currentUser != null) {
            // The long link carries the user's uid as the inviter parameter; it is also what gets
            // shared if shortening fails.
            String referralLink = "https://links.example/?apn=com.talvafen" +
                    "&ibi=com.troveskin" + "&link=http://www.referral.example/?invitedby=" + currentUser.getUid();

            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(referralLink))
                    .buildShortDynamicLink()
                    .addOnCompleteListener(task -> {
                        if(task.isSuccessful()){
                            userShareLink = task.getResult().getShortLink().toString(); // Short Link to Saved
                        } else {
                            userShareLink = referralLink; // Can't Create ShortLink. Send the Long
                        }

                        if (referralLinkTextView != null){
                            referralLinkTextView.setText(userShareLink);
                        }
                        if(shareLinkButton != null) {
                            // The button is enabled here, once userShareLink holds a link.
                            shareLinkButton.setEnabled(true);
                        }

                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void setupFriendsRecycler() {
        // Vertical list; setHasFixedSize tells RecyclerView that content changes don't resize it,
        // and with no item animator the full-data refreshes appear without change animations.
        LinearLayoutManager layoutManager =  new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerFriends.setLayoutManager(layoutManager);
        recyclerFriends.setHasFixedSize(true);
        recyclerFriends.setItemAnimator(null);
        // Each row gets a horizontal margin taken from the challenges list padding dimension.
        int itemPadding = getResources().getDimensionPixelOffset(R.dimen.challenges_list_padding);
        HorizontalMarginItemDecoration itemPaddingDecoration = new HorizontalMarginItemDecoration(itemPadding, true);
        recyclerFriends.addItemDecoration(itemPaddingDecoration);

        // Starts empty; updateFriendsList fills it when the repository answers.
        friendsAdapter = new ReferredFriendsListAdapter(new ArrayList<>());
        recyclerFriends.setAdapter(friendsAdapter);
    }

    private void getFriends() {
        FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
        if(currentUser != null) {
            showFriendsLoading();
            // getIdToken(false) returns the cached ID token unless it has expired; passing
            // activity makes the listener drop when the activity stops.
            currentUser.getIdToken(false).addOnCompleteListener(activity, task -> {
                // A null progressBar means the view was unbound while the token request ran, so
                // nothing is updated.
                if(progressBar == null) {
                    return;
                }
                if(task.isSuccessful()) {
                    String token = task.getResult().getToken();

                    // Settings are written and saved only when the token changed, and this happens
                    // before the friends request starts.
                    if(!settingsManager.getUserToken().equals(token)) {
                        settingsManager.setUserToken(token);
                        settingsManager.save();
                    }

                    Observable<List<Friend>> friendsObservable = friendsRepository.getFriends();
                    // A non-empty list shows and fills the list; an empty list and an error both
                    // go to showFriendsError.
                    subscription.add(friendsObservable.subscribe((Action1<List<Friend>>) friends -> {
                        if(!friends.isEmpty()) {
                            showFriendsList();
                            updateFriendsList(friends);
                        } else {
                            showFriendsError();
                        }
                    }, throwable -> showFriendsError()));
                } else {
                    showFriendsError();
                }
            });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * Each show method sets the progress bar, container and recycler together so the three never
     * disagree.
     */
    private void showFriendsLoading() {
        progressBar.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        recyclerFriends.setVisibility(View.GONE);
    }

    private void showFriendsList() {
        progressBar.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        recyclerFriends.setVisibility(View.VISIBLE);
    }

    /**
     * Used for empty results and for failures alike: all three views are hidden, leaving neither
     * spinner nor list.
     */
    private void showFriendsError() {
        progressBar.setVisibility(View.GONE);
        recyclerFriends.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
    }

    private void updateFriendsList(List<Friend> friends) {
        if(!friends.isEmpty()) {
            // Each Friend becomes one ReferredFriendItem in the same order; for example three
            // friends replace whatever rows were there with three rows from position 0, while an
            // empty list leaves the old rows untouched.
            List<AbstractFlexibleItem> friendsItems = new ArrayList<>();
            for(Friend friend : friends) {
                friendsItems.add(new ReferredFriendItem(friend));
            }

            friendsAdapter.clear();
            friendsAdapter.addItems(0, friendsItems);
            friendsAdapter.notifyDataSetChanged();
        }
    }

    private void uploadDevRegToken() {
        // Sends the Firebase instance ID token to the backend; success and failure are only
        // logged.
        troveApiFacade.addDevRegToken(FirebaseInstanceId.getInstance().getToken())
                .subscribe(generic -> Log.e(TAG, "Token Upload Success"), throwable -> Log.e(TAG, "Token Upload Failure"));

    }
}
