/*
 * Shows two horizontal rows of rewards, vouchers and products, each capped at five. The rows are
 * filled from local Realm queries of undeleted, unredeemed items, and network requests run only
 * once location permission and a Firebase ID token are available. onViewCreated builds the
 * adapters, opens the Realm queries with change listeners, then renderRewards either shows the
 * permission placeholder or calls getRewards. getRewards starts two independent requests whose
 * empty answers set the vouchersAvailable and rewardsAvailable flags, and the empty view appears
 * only when both are false. Redeem taps compare the user's points with the reward cost, then open
 * a follow-up screen or a failure dialog.
 */
package com.talvafen.fragments.points;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.RewardsAdapter;
import com.talvafen.adapters.decorations.HorizontalMarginItemDecoration;
import com.talvafen.adapters.items.EmptyPlaceholderItem;
import com.talvafen.adapters.items.LoaderItem;
import com.talvafen.adapters.items.RewardItem;
import com.talvafen.adapters.items.RewardProductItem;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.RedeemConfirmationDialog;
import com.talvafen.dialogs.RedeemConfirmationDialogBuilder;
import com.talvafen.dialogs.RedeemResultDialog;
import com.talvafen.dialogs.RedeemResultDialogBuilder;
import com.talvafen.dialogs.listener.PositiveClickListener;
import com.talvafen.event.PermissionGrantedEvent;
import com.talvafen.event.RequestPermissionEvent;
import com.talvafen.event.ShowPermissionRationaleDialogEvent;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.models.Reward;
import com.talvafen.models.RewardProduct;
import com.talvafen.models.RewardType;
import com.talvafen.models.User;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.Constants;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TrovePointsRewardsFragment extends TroveBaseFragment {

    /**
     * Passed as the source to the redemption screens when either "view more" link is tapped.
     */
    private static final String SCREEN_SOURCE = "TROVEPOINTS_REWARDS";

    /**
     * Bundle key for the serialized State, written in onSaveInstanceState and read back in
     * onViewStateRestored.
     */
    private final static String EXTRA_STATE = "EXTRA_STATE";
    private final static String EXTRA_REDEEM_POSITION = "EXTRA_REDEEM_POSITION";
    private static final int GRID_SPAN_COUNT = 2;

    @Inject
    TrovePointsRepository trovePointsRepository;
    @Inject
    UserDao userDao;
    @Inject
    TroveApiFacade troveApiFacade;
    @Inject
    Realm realm;
    @Inject
    EventBus eventBus;

    /**
     * Holds both reward request subscriptions so they can be dropped together when the view is
     * destroyed or state is saved.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private RewardsAdapter vouchersAdapter;
    private RewardsAdapter productsAdapter;

    private Unbinder unbinder;
    private BaseActivity activity;

    @BindView(R.id.tv_view_more_vouchers)
    TextView textViewMoreVouchers;
    @BindView(R.id.rv_vouchers)
    RecyclerView rvVouchers;
    @BindView(R.id.tv_view_more_products)
    TextView textViewMoreProducts;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.group_vouchers)
    Group groupVouchers;
    @BindView(R.id.group_products)
    Group groupProducts;
    @BindView(R.id.view_content)
    View contentView;

    @BindView(R.id.text_hint)
    TextView textHint;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.layout_empty_view)
    View layoutEmptyView;

    @BindView(R.id.cl_permission)
    View viewPermission;

    /**
     * Kept as fields so onDestroyView can remove their change listeners before the Realm is
     * closed.
     */
    private RealmResults<Reward> voucherRewardsRealmResults;
    private RealmResults<RewardProduct> productRewardsRealmResults;

    /**
     * Current screen state, carried across recreation through the bundle; onResume reloads only
     * when it is PERMISSION_MISSING.
     */
    private State state;
    private int redeemPosition;
    /**
     * Set on state save while a view still exists, so the next onStart renders again in place of
     * the requests that the save cleared.
     */
    private boolean reloadOnStart;

    /**
     * Three-valued: null while its request is pending, false when the server returned an empty
     * list, true otherwise.
     */
    private Boolean vouchersAvailable;
    private Boolean rewardsAvailable;

    public static TrovePointsRewardsFragment newInstance() {
        return new TrovePointsRewardsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BaseActivity host is kept, because dialogs, navigation and the token listener all
        // need it.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        // Injection runs in onAttach so the injected fields are ready before onCreateView and
        // onViewCreated use them.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trove_points_rewards, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() drops in-flight requests but keeps the composite usable when the view is
        // recreated from the back stack.
        if (subscription != null) {
            subscription.clear();
        }

        // Listeners are removed before realm.close(), because they hold the live results of that
        // Realm.
        if (voucherRewardsRealmResults != null) {
            voucherRewardsRealmResults.removeAllChangeListeners();
        }
        if (productRewardsRealmResults != null) {
            productRewardsRealmResults.removeAllChangeListeners();
        }
        // Closes the instance that loadRewardsFromRealm opened for this view.
        realm.close();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textHint.setText(settingsManager.getRewardsRedemptionLimit());
        // Order matters: setupRewardsRecycler creates both adapters, which loadRewardsFromRealm
        // fills straight away.
        setupRewardsRecycler();
        loadRewardsFromRealm();
        renderRewards();

        // On a fresh start the state begins as DEFAULT; on recreation onViewStateRestored, which
        // runs after this method, restores the saved value.
        if (savedInstanceState == null) {
            state = State.DEFAULT;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload rewards if the permission placeholder is shown but the permission is now granted
        if (Utils.checkLocationPermissionGranted(activity) && state == State.PERMISSION_MISSING) {
            getRewards();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pending requests are dropped here; reloadOnStart makes onStart request again if the view
        // survives.
        if (subscription != null) {
            subscription.clear();
        }
        // A non-null view means the fragment is only being stopped, so onStart must re-render; if
        // the view is rebuilt, onViewCreated renders anyway.
        reloadOnStart = getView() != null;
        outState.putSerializable(EXTRA_STATE, state);
        outState.putInt(EXTRA_REDEEM_POSITION, redeemPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            state = (State) savedInstanceState.getSerializable(EXTRA_STATE);
            redeemPosition = savedInstanceState.getInt(EXTRA_REDEEM_POSITION);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so permission events reach this screen only
        // while it is visible.
        eventBus.register(this);
        if (reloadOnStart) {
            reloadOnStart = false;
            renderRewards();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    private enum State {
        DEFAULT, PERMISSION_MISSING, REWARDS_LOADING, REWARDS_ERROR, REDEEM_CONFIRMATION, REDEEM_LOADING, REDEEM_SUCCESS, REDEEM_FAIL
    }

    @OnClick(R.id.btn_try_again)
    public void onTryAgainClick() {
        // Goes through renderRewards, so a retry re-checks permission before fetching.
        renderRewards();
    }

    @OnClick(R.id.btn_allow_permission)
    public void onAllowPermissionClick() {
        // The host is expected to perform the runtime request; a grant comes back as
        // PermissionGrantedEvent.
        eventBus.post(new RequestPermissionEvent(Constants.PermissionType.LOCATION, 2003));
    }

    @OnClick(R.id.tv_view_more_vouchers)
    public void onViewMoreVouchersClick() {
        navigator.showRewardsRedemptionScreen(activity, RewardType.VOUCHER, SCREEN_SOURCE);
    }

    @OnClick(R.id.tv_view_more_products)
    public void onViewMoreProductsClick() {
        navigator.showRewardsRedemptionScreen(activity, RewardType.PRODUCT, SCREEN_SOURCE);
    }

    @Subscribe
    public void onPermissionGrantedEvent(PermissionGrantedEvent event) {
        // Grants for other permission types are ignored.
        if (event.type == Constants.PermissionType.LOCATION) {
            renderRewards();
        }
    }

    @Subscribe
    public void onShowPermissionRationaleDialogEvent(ShowPermissionRationaleDialogEvent event) {
        // Cancelling delivery stops later subscribers from also handling the same rationale event.
        eventBus.cancelEventDelivery(event);
        // The dialog's action opens device settings; when the user returns, onResume reloads if
        // the permission is now granted.
        TroveUtils.showPermissionRationaleDialog(activity, event.type, event.requestCode,
                () -> activity.openDeviceSettings());
    }

    private void renderRewards() {
        if (Utils.checkLocationPermissionGranted(activity)) {
            getRewards();
        } else {
            showRewardsPlaceholder();
        }
    }

    private void loadRewardsFromRealm() {
        realm = Realm.getDefaultInstance();
        // Non-deleted, unredeemed vouchers, newest first by createdAt.
        voucherRewardsRealmResults = realm.where(Reward.class)
                .equalTo("isDeleted", false)
                .equalTo("isRedeemed", false)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        voucherRewardsRealmResults.addChangeListener((rewards, changeSet) -> {
            // Callbacks with no change set are skipped; the first fill is done synchronously right
            // below.
            if (changeSet == null) {
                return;
            }

            // Without permission the placeholder stays up and the row is left untouched.
            if (Utils.checkLocationPermissionGranted(activity)) {
                // copyFromRealm makes unmanaged copies, so the adapter items do not depend on the
                // live results.
                updateVouchersList(realm.copyFromRealm(rewards));
            }
        });

        // With nothing cached, a single loader item shows until the listener or the network answer
        // replaces it.
        if (voucherRewardsRealmResults.size() > 0) {
            updateVouchersList(realm.copyFromRealm(voucherRewardsRealmResults));
        } else {
            vouchersAdapter.clear();
            vouchersAdapter.addItem(new LoaderItem());
            vouchersAdapter.notifyDataSetChanged();
        }

        productRewardsRealmResults = realm.where(RewardProduct.class)
                .equalTo("isDeleted", false)
                .equalTo("isRedeemed", false)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        // Same rules as the voucher listener, applied to the product row.
        productRewardsRealmResults.addChangeListener((products, changeSet) -> {
            if (changeSet == null) {
                return;
            }

            if (Utils.checkLocationPermissionGranted(activity)) {
                updateProductsList(realm.copyFromRealm(products));
            }
        });

        // An empty product cache shows a loader item, like the voucher row.
        if (productRewardsRealmResults.size() > 0) {
            updateProductsList(realm.copyFromRealm(productRewardsRealmResults));
        } else {
            productsAdapter.clear();
            productsAdapter.addItem(new LoaderItem());
            productsAdapter.notifyDataSetChanged();
        }
    }

    private void setupRewardsRecycler() {
        int rewardsMargin = getResources().getDimensionPixelOffset(R.dimen.rewards_list_padding);

        // Each RecyclerView gets its own LinearLayoutManager because a layout manager cannot be
        // attached to two lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rvVouchers.setLayoutManager(layoutManager);
        // With no animator, the whole-list notifyDataSetChanged refreshes redraw without item
        // animations.
        rvVouchers.setItemAnimator(null);
        rvVouchers.addItemDecoration(new HorizontalMarginItemDecoration(rewardsMargin, true));

        LinearLayoutManager productsLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rvProducts.setLayoutManager(productsLayoutManager);
        rvProducts.setItemAnimator(null);
        rvProducts.addItemDecoration(new HorizontalMarginItemDecoration(rewardsMargin, true));

        // The voucher adapter acts only on onRedeem; product taps cannot come from this row.
        vouchersAdapter = new RewardsAdapter(new ArrayList<>(), new RewardsAdapter.RedeemListener() {
            @Override
            public void onRedeem(int position) {
                // A null result means the position holds a loader or placeholder item, so the tap
                // is ignored.
                RewardItem rewardItem = getRewardItem(position);
                if (rewardItem == null) {
                    return;
                }

                // A missing user counts as 0 points, so any reward costing more than 0 goes to the
                // failure dialog.
                int userPoints = 0;
                User user = userDao.getUser();
                if (user != null) {
                    userPoints = user.getAvailablePoints();
                }

                // The check is inclusive: 500 points for a 500-point reward proceeds, while 300
                // points leads to the failure dialog.
                if (userPoints >= rewardItem.getReward().getPoints()) {
                    Reward voucherReward = rewardItem.getReward();

                    logRewardRedeemStartedEvent(voucherReward.getPoints(),
                            voucherReward.getId(),
                            voucherReward.getName(),
                            RewardType.VOUCHER);

                    // Vouchers skip the confirmation dialog and go straight to the user details
                    // screen.
                    navigator.showInputUserDetailsScreen(getActivity(), voucherReward);
                } else {
                    // The reward goes in the voucher slot, and the product slot is null.
                    showRedeemResultDialog(null, rewardItem.getReward(), false);
                }
            }

            @Override
            public void onRedeemProduct(int position) {
                // no-op
            }
        });

        rvVouchers.setAdapter(vouchersAdapter);

        // The product adapter acts only on onRedeemProduct.
        productsAdapter = new RewardsAdapter(new ArrayList<>(), new RewardsAdapter.RedeemListener() {
            @Override
            public void onRedeem(int position) {
                // no-op
            }

            @Override
            public void onRedeemProduct(int position) {
                RewardProductItem rewardItem = getRewardProductItem(position);
                if (rewardItem == null) {
                    return;
                }

                int userPoints = 0;
                User user = userDao.getUser();
                if (user != null) {
                    userPoints = user.getAvailablePoints();
                }

                if (userPoints >= rewardItem.getReward().getPoints()) {
                    // Products need confirmation first; logging and navigation run only on the
                    // positive click.
                    showRedeemConfirmationDialog(rewardItem.getReward(),
                            null,
                            () -> {
                                RewardProduct rewardProduct = rewardItem.getReward();
                                logRewardRedeemStartedEvent(rewardProduct.getPoints(),
                                        rewardProduct.getId(),
                                        rewardProduct.getName(),
                                        RewardType.PRODUCT);

                                navigator.showInputAddressScreen(activity, rewardItem.getReward(), -1);
                            });
                } else {
                    // The product is passed in the product slot, and the voucher slot is null.
                    showRedeemResultDialog(rewardItem.getReward(), null, false);
                }
            }
        });

        rvProducts.setAdapter(productsAdapter);
    }

    private void getRewards() {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        // Without a signed-in user no request is made and the sign-in screen opens.
        if (firebaseUser != null) {
            // With false, Firebase returns its cached token and refreshes it only when it has
            // expired.
            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful()) {
                            GetTokenResult result = task.getResult();
                            String idToken = result.getToken();
                            // The token is saved only when it differs, which avoids a settings
                            // write on every load.
                            if (!settingsManager.getUserToken().equals(idToken)) {
                                settingsManager.setUserToken(idToken);
                                settingsManager.save();
                            }

                            // The two loads run independently; each updates only its own row and
                            // availability flag.
                            loadVoucherRewards();
                            loadProductRewards();
                        } else {
                            // A token failure puts a retry item in both rows.
                            showVoucherRewardsError();
                            showProductRewardsError();
                        }
                    });

        } else {
            navigator.showSignInScreen(activity);
        }
    }

    private void loadVoucherRewards() {
        // Reset to null so a false value from an earlier load cannot satisfy the empty check
        // before this answer arrives.
        vouchersAvailable = null;

        Subscription voucherSubscription = trovePointsRepository.getVoucherRewards()
                .subscribe(
                        voucherRewardList -> {
                            showContent();
                            textHint.setText(settingsManager.getRewardsRedemptionLimit());
                            // Only an empty answer is rendered here; for a non-empty or null list
                            // the row keeps what the Realm results show.
                            if (voucherRewardList != null && voucherRewardList.size() == 0) {
                                vouchersAvailable = false;
                                updateVouchersList(voucherRewardList);
                                // The empty view shows only if the product answer is already
                                // false; otherwise the product callback's own check completes it
                                // later.
                                checkToShowEmptyPlaceholderIfNeeded();
                            } else {
                                vouchersAvailable = true;
                            }
                        },
                        throwable -> showVoucherRewardsError());

        subscription.add(voucherSubscription);
    }

    private void loadProductRewards() {
        rewardsAvailable = null;

        Subscription productSubscription = trovePointsRepository.getProductRewards()
                .subscribe(
                        productRewardList -> {
                            showContent();
                            textHint.setText(settingsManager.getRewardsRedemptionLimit());
                            if (productRewardList != null && productRewardList.size() == 0) {
                                rewardsAvailable = false;
                                updateProductsList(productRewardList);
                                checkToShowEmptyPlaceholderIfNeeded();
                            } else {
                                rewardsAvailable = true;
                            }
                        },
                        throwable -> showProductRewardsError());

        // Added to the same composite as the voucher request, so one clear() drops both.
        subscription.add(productSubscription);
    }

    private void checkToShowEmptyPlaceholderIfNeeded() {
        // Either flag may still be null while its request is loading
        if (Boolean.FALSE.equals(vouchersAvailable) && Boolean.FALSE.equals(rewardsAvailable)) {
            state = State.DEFAULT;
            viewError.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            viewPermission.setVisibility(View.GONE);

            layoutEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showVoucherRewardsError() {
        vouchersAdapter.clear();
        // The retry item's click calls loadVoucherRewards directly, which bypasses renderRewards
        // and the permission check.
        vouchersAdapter.addItem(new EmptyPlaceholderItem(
                true, R.drawable.ic_voucher, 0, R.string.general_placeholder_error_title, R.string.try_again,
                v -> loadVoucherRewards()
        ));

        vouchersAdapter.notifyDataSetChanged();
    }

    private void showProductRewardsError() {
        productsAdapter.clear();
        // The product row's retry reloads products only.
        productsAdapter.addItem(new EmptyPlaceholderItem(
                true, R.drawable.ic_product, 0, R.string.general_placeholder_error_title, R.string.try_again,
                v -> loadProductRewards()
        ));

        productsAdapter.notifyDataSetChanged();
    }

    private void showContent() {
        // Any successful response resets the state to DEFAULT and brings the content back over the
        // error and permission views.
        state = State.DEFAULT;
        viewError.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        viewPermission.setVisibility(View.GONE);
    }

    private void showRewardsPlaceholder() {
        // This state is what lets onResume reload after the user grants permission in settings.
        state = State.PERMISSION_MISSING;
        viewError.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        viewPermission.setVisibility(View.VISIBLE);
    }

    private void updateVouchersList(List<Reward> rewards) {
        // The row is cleared first, so each call fully replaces the shown items.
        vouchersAdapter.clear();

        if (!rewards.isEmpty()) {
            groupVouchers.setVisibility(View.VISIBLE);

            // Example: 7 rewards show 5 items with "view more" visible; 3 show 3 with it hidden;
            // exactly 5 also shows the link.
            int maxVoucherCount = 5;
            int voucherCount = Math.min(maxVoucherCount, rewards.size());
            // subList is a view of the given list, which is not changed here.
            List<Reward> rewardVoucherList = rewards.subList(0, voucherCount);

            List<AbstractFlexibleItem> rewardItems = new ArrayList<>();
            for (Reward reward : rewardVoucherList) {
                rewardItems.add(new RewardItem(navigator, reward, false));
            }

            vouchersAdapter.addItems(0, rewardItems);
            textViewMoreVouchers.setVisibility(rewardVoucherList.size() >= maxVoucherCount ? View.VISIBLE : View.GONE);
        } else {
            // An empty list hides the whole voucher group, its title and link included.
            groupVouchers.setVisibility(View.GONE);
        }

        vouchersAdapter.notifyDataSetChanged();
    }

    private void updateProductsList(List<RewardProduct> rewards) {
        productsAdapter.clear();

        if (!rewards.isEmpty()) {
            groupProducts.setVisibility(View.VISIBLE);

            // Same five-item cap and "view more" rule as the voucher row.
            int maxProductCount = 5;
            int productCount = Math.min(maxProductCount, rewards.size());
            List<RewardProduct> rewardProductList = rewards.subList(0, productCount);

            List<AbstractFlexibleItem> rewardItems = new ArrayList<>();
            for (RewardProduct reward : rewardProductList) {
                rewardItems.add(new RewardProductItem(navigator, reward, false));
            }

            productsAdapter.addItems(0, rewardItems);
            textViewMoreProducts.setVisibility(rewardProductList.size() >= maxProductCount ? View.VISIBLE : View.GONE);
        } else {
            groupProducts.setVisibility(View.GONE);
        }

        productsAdapter.notifyDataSetChanged();
    }

    /**
     * Callers fill only one of the two reward slots and pass null for the other.
     */
    private void showRedeemConfirmationDialog(RewardProduct rewardProduct, Reward reward, PositiveClickListener listener) {
        state = State.REDEEM_CONFIRMATION;
        RedeemConfirmationDialog dialog = new RedeemConfirmationDialogBuilder().build();
        dialog.setReward(reward);
        dialog.setProductReward(rewardProduct);
        dialog.setPositiveClickListener(listener);
        dialog.show(activity.getSupportFragmentManager(), RedeemConfirmationDialog.TAG);
    }

    private void showRedeemResultDialog(RewardProduct rewardProduct, Reward reward, boolean isSuccess) {
        // The state records the outcome the dialog shows.
        state = isSuccess ? State.REDEEM_SUCCESS : State.REDEEM_FAIL;

        // The dialog gets the user's current points, or 0 when there is no stored user.
        int userPoints = 0;
        User user = userDao.getUser();
        if (user != null) {
            userPoints = user.getAvailablePoints();
        }

        RedeemResultDialog dialog = new RedeemResultDialogBuilder(isSuccess, userPoints).build();
        dialog.setReward(reward);
        dialog.setProductReward(rewardProduct);
        dialog.show(activity.getSupportFragmentManager(), RedeemResultDialog.TAG);
    }

    /**
     * Position lookups go to the voucher adapter only and return null for non-reward items.
     */
    private RewardItem getRewardItem(int position) {
        Object itemObject = vouchersAdapter.getItem(position);
        if (itemObject != null && itemObject instanceof RewardItem) {
            return (RewardItem) vouchersAdapter.getItem(position);
        }
        return null;
    }

    /**
     * Same lookup against the product adapter; the instanceof test also rejects null.
     */
    private RewardProductItem getRewardProductItem(int position) {
        Object itemObject = productsAdapter.getItem(position);
        if (itemObject instanceof RewardProductItem) {
            return (RewardProductItem) productsAdapter.getItem(position);
        }
        return null;
    }

    private void showRedeemLoading(RewardItem rewardItem) {
        rewardItem.updateProgressStatus(true);
        // getGlobalPositionOf finds the item's row, so only that row is redrawn.
        vouchersAdapter.notifyItemChanged(vouchersAdapter.getGlobalPositionOf(rewardItem));
    }

    private void hideRedeemLoading(RewardItem rewardItem) {
        rewardItem.updateProgressStatus(false);
        vouchersAdapter.notifyItemChanged(vouchersAdapter.getGlobalPositionOf(rewardItem));
    }

    /**
     * Sends a reporting event; the type is lowercased, so VOUCHER is sent as "voucher".
     */
    private void logRewardRedeemStartedEvent(int points, int rewardId, String title, RewardType rewardType) {
        CleverTap.logEvent("Reward Redeem Started",
                new EventProperty()
                        .put("Points to Redeem", points)
                        .put("Reward ID", rewardId)
                        .put("Title", title)
                        .put("Type", rewardType.name().toLowerCase())
                        .build());
    }
}
