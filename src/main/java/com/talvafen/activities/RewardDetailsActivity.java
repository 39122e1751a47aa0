/*
 * Shows one voucher reward taken from the launching intent, either as a whole object or as an id.
 * The reward's full details are fetched once a Firebase ID token has been obtained, and the loaded
 * reward replaces the field and is redrawn. Redeeming compares the user's points with the reward's
 * price. A State value records which dialog is showing and is saved so restoreState can show it
 * again after recreation. onSaveInstanceState and onRestart together drop and restart a pending
 * fetch.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.RedeemConfirmationDialog;
import com.talvafen.dialogs.RedeemConfirmationDialogBuilder;
import com.talvafen.dialogs.RedeemResultDialog;
import com.talvafen.dialogs.RedeemResultDialogBuilder;
import com.talvafen.models.Reward;
import com.talvafen.models.RewardType;
import com.talvafen.models.User;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.TrovePointsRepository;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class RewardDetailsActivity extends TroveBaseActivity {

    @BindView(R.id.toolbar)                Toolbar toolbar;
    @BindView(R.id.text_toolbar_title)     TextView textToolbarTitle;
    @BindView(R.id.image_reward)           ImageView imageReward;
    @BindView(R.id.progress_reward)        ProgressBar progressReward;
    @BindView(R.id.text_name)              TextView textName;
    @BindView(R.id.group_bottom)           Group groupBottom;
    @BindView(R.id.text_points)            TextView textPoints;
    @BindView(R.id.group_voucher)          Group groupVoucher;
    @BindView(R.id.text_voucher_code)      TextView textVoucherCode;
    @BindView(R.id.scroll_content)         ScrollView scrollContent;
    @BindView(R.id.text_how_to_use)        TextView textHowToUse;
    @BindView(R.id.text_terms)             TextView textTerms;
    @BindView(R.id.group_redeem)           View groupRedeem;
    @BindView(R.id.progress_redeem)        ProgressBar progressRedeem;
    @BindView(R.id.progress_description)   ProgressBar progressDescription;
    @BindView(R.id.button_redeem)          Button buttonRedeem;
    @BindView(R.id.view_description_error) View viewDescriptionError;

    /**
     * Bundle key under which the current State is saved and read back.
     */
    private static final String EXTRA_STATE = "EXTRA_STATE";
    /**
     * Key for an int reward id, read only when EXTRA_REWARD yields no reward.
     */
    public static final String EXTRA_REWARD_ID = "EXTRA_REWARD_ID";
    /**
     * Key for a reward wrapped with Parcels; it takes priority over EXTRA_REWARD_ID.
     */
    public static final String EXTRA_REWARD = "EXTRA_REWARD";

    @Inject UserDao userDao;
    @Inject EventBus eventBus;
    @Inject TrovePointsRepository trovePointsRepository;
    @Inject TroveApiFacade troveApiFacade;

    /**
     * Id passed to the details request; -1 when the intent carries neither extra.
     */
    private int rewardId;
    /**
     * Null until the intent or the details request supplies a reward; updateUI and onRedeemClick
     * return early while it is null.
     */
    private Reward reward;
    /**
     * Holds the details requests so they can be cleared on save or unsubscribed on destroy.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Set to DEFAULT in onCreate only on a first launch; after recreation it comes from the saved
     * bundle in onRestoreInstanceState.
     */
    private State state;
    /**
     * Set when a pending fetch is dropped on save, so a return without recreation loads it again.
     */
    private boolean reloadOnRestart;

    /**
     * Which dialog, if any, should be on screen; this value is saved and replayed by restoreState.
     */
    private enum State {
        DEFAULT,
        REDEEM_CONFIRMATION,
        REDEEM_LOADING,
        REDEEM_SUCCESS,
        REDEEM_FAIL
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_reward_details);
        ButterKnife.bind(this);

        // getIntentData must run before updateUI and loadData, which read reward and rewardId.
        getIntentData();
        setupToolbar();
        // With a reward in the intent the screen is drawn at once; loadData then shows the loading
        // view and swaps in the content when full details arrive.
        updateUI();
        loadData();

        if (savedInstanceState == null) {
            state = State.DEFAULT;
        }
    }

    private void updateUI() {
        // Skipped when only an id was passed; the screen is then drawn when the details request
        // returns.
        if (reward == null) return;

        loadRewardImage();
        renderRewardDetails();
        renderRewardDescription();
    }

    @Override
    public void onDestroy() {
        // Stops any running request so its result is not delivered to the views of a destroyed
        // activity.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing here removes a finished request from the set, so the spinner check is what tells
        // whether a fetch is still pending.
        if (subscription != null) {
            // Drops in-flight requests before the activity is torn down. The recreated activity
            // runs loadData again from onCreate, and a returning one runs it from onRestart.
            reloadOnRestart = subscription.hasSubscriptions()
                    && progressDescription.getVisibility() == View.VISIBLE;
            // clear unsubscribes and empties the set but, unlike unsubscribe, leaves it usable for
            // the next loadData.
            subscription.clear();
        }
        // A result dialog that the user has closed is not shown again after recreation.
        if ((state == State.REDEEM_SUCCESS || state == State.REDEEM_FAIL)
                && getSupportFragmentManager().findFragmentByTag(RedeemResultDialog.TAG) == null) {
            state = State.DEFAULT;
        }
        outState.putSerializable(EXTRA_STATE, state);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared first so that a later stop with nothing pending does not reload again.
        if (reloadOnRestart) {
            reloadOnRestart = false;
            loadData();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so it replaces state and then replays the matching dialog
        // through restoreState.
        state = (State) savedInstanceState.getSerializable(EXTRA_STATE);
        restoreState();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar's up arrow as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.button_redeem)
    public void onRedeemClick() {
        // Nothing can be redeemed until a reward is loaded.
        if (reward == null) return;

        User user = userDao.getUser();
        // A missing user counts as 0 points, so a reward costing 500 then goes to the failure
        // dialog.
        int userPoints = user != null ? user.getAvailablePoints() : 0;

        // Equal is enough: 500 available points for a 500-point reward goes on to redeemReward.
        if (userPoints >= reward.getPoints()) {
            redeemReward();
        } else {
            showRedeemResultDialog(false);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        // Restarts the whole token-then-fetch sequence, which also hides the error view.
        loadData();
    }

/* Helpers
    ========= */

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        // A wrapped reward wins, and its id is still kept so loadData can refresh it.
        reward = Parcels.unwrap(intent.getParcelableExtra(EXTRA_REWARD));
        if (reward != null) {
            rewardId = reward.getId();
        } else {
            // -1 when the extra is missing too; loadData still requests with that value.
            rewardId = intent.getIntExtra(EXTRA_REWARD_ID, -1);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The action bar's own title is hidden, leaving only the up arrow.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void loadRewardImage() {
        // The listener below hides this spinner whether the load succeeds or fails.
        progressReward.setVisibility(View.VISIBLE);
        GlideApp.with(this)
                .load(reward.getImageUrl())
                .error(ContextCompat.getDrawable(this, R.drawable.placeholder_no_image_default))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressReward.setVisibility(View.GONE);
                        // Returning false lets Glide go on and put the error drawable into the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressReward.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded image on imageReward as usual.
                        return false;
                    }
                })
                .into(imageReward);
    }

    private void renderRewardDetails() {
        groupBottom.setVisibility(View.VISIBLE);
        textName.setVisibility(View.VISIBLE);
        // No method here fills textVoucherCode, so the voucher group stays hidden on this screen.
        groupVoucher.setVisibility(View.GONE);
        // Formats the price through rewards_item_points_format with reward.getPoints() as its
        // argument.
        textPoints.setText(getString(R.string.rewards_item_points_format, reward.getPoints()));
    }

    private void showRedeemConfirmationDialog() {
        // State is set before showing, so a save right after keeps the dialog across recreation.
        state = State.REDEEM_CONFIRMATION;
        RedeemConfirmationDialog dialog = new RedeemConfirmationDialogBuilder().build();
        dialog.setReward(reward);
        // Confirming takes the same path as a direct redeem: the user details screen.
        dialog.setPositiveClickListener(this::redeemReward);
        dialog.show(getSupportFragmentManager(), RedeemConfirmationDialog.TAG);
    }

    private void redeemReward() {
        navigator.showInputUserDetailsScreen(this, reward);
    }

    private void showRedeemLoading() {
        progressRedeem.setVisibility(View.VISIBLE);
        buttonRedeem.setVisibility(View.INVISIBLE);
    }

    private void hideRedeemLoading() {
        progressRedeem.setVisibility(View.INVISIBLE);
        buttonRedeem.setVisibility(View.VISIBLE);
    }

    private void showRedeemResultDialog(boolean success) {
        // Recorded so restoreState can show the same result dialog after recreation.
        state = success ? State.REDEEM_SUCCESS : State.REDEEM_FAIL;
        User user = userDao.getUser();
        // The dialog is built with the current balance; a missing user shows 0.
        int userPoints = user != null ? user.getAvailablePoints() : 0;
        RedeemResultDialog dialog = new RedeemResultDialogBuilder(success, userPoints).build();
        dialog.setReward(reward);
        dialog.show(getSupportFragmentManager(), RedeemResultDialog.TAG);
    }

    private void loadData() {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();

        // Without a signed-in user nothing is fetched and the sign-in screen opens instead.
        if (firebaseUser != null) {
            showRewardDescriptionLoading();

            // false lets Firebase reuse a cached token rather than force a refresh; the listener
            // is tied to this activity, so it is dropped once the activity stops.
            firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    // Keep the stored token in sync with the current one
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }

                    Observable<Reward> rewardDetailsObservable = trovePointsRepository.getVoucherRewardDetails(rewardId);
                    // Added to the shared set so onSaveInstanceState and onDestroy can cancel it.
                    subscription.add(
                            rewardDetailsObservable.subscribe(
                                    (Reward reward) -> {
                                        // The loaded reward replaces the one from the intent, and
                                        // then the content view is shown and redrawn.
                                        this.reward = reward;
                                        showRewardDescriptionContent();
                                        updateUI();
                                        // Logged after every successful load, including reloads
                                        // from onRestart and try again.
                                        CleverTap.logScreenOpened("Reward View", new EventProperty()
                                                .put("ID", this.reward.getId())
                                                .put("Title", this.reward.getName())
                                                .put("Type", RewardType.VOUCHER.name().toLowerCase())
                                                .put("Points", this.reward.getPoints())
                                                .build());
                                    }, e -> showRewardDescriptionError())
                    );
                } else {
                    // A failed token fetch shows the same error view as a failed request, with the
                    // same retry path.
                    showRewardDescriptionError();
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    private void showRewardDescriptionLoading() {
        progressDescription.setVisibility(View.VISIBLE);
        viewDescriptionError.setVisibility(View.GONE);
        // Content stays hidden while loading, so only the spinner is visible.
        scrollContent.setVisibility(View.GONE);
    }

    private void showRewardDescriptionContent() {
        progressDescription.setVisibility(View.GONE);
        viewDescriptionError.setVisibility(View.GONE);
        scrollContent.setVisibility(View.VISIBLE);
    }

    private void showRewardDescriptionError() {
        progressDescription.setVisibility(View.GONE);
        viewDescriptionError.setVisibility(View.VISIBLE);
        scrollContent.setVisibility(View.GONE);
    }

    private void renderRewardDescription() {
        textName.setText(reward.getName());
        textHowToUse.setText(reward.getHowToUse());
        textTerms.setText(reward.getTermsConditions());
    }

    private void restoreState() {
        // Replays the dialog for the saved state; DEFAULT and any other value do nothing.
        switch (state) {
            case REDEEM_CONFIRMATION:
                showRedeemConfirmationDialog();
                break;

            case REDEEM_LOADING:
                // REDEEM_LOADING reopens the user details screen rather than showing a spinner.
                redeemReward();
                break;

            case REDEEM_SUCCESS:
                showRedeemResultDialog(true);
                break;

            case REDEEM_FAIL:
                showRedeemResultDialog(false);
                break;

            default:
            case DEFAULT:
                break;
        }
    }
}
