/*
 * Shows the user's redeemed rewards of one type, either vouchers or product orders, in a
 * swipe-to-refresh list. Once the view exists, the list is first filled from rows already stored
 * in the default Realm and kept in step through a Realm change listener. A server load then
 * starts, which needs a Firebase ID token. Every path ends in updateRedeemedRewardsList or
 * showErrorView, and both stop the refresh spinner and rebuild the adapter. The Realm listeners,
 * the Realm instance and the Rx subscriptions opened here are all released in onDestroyView.
 */
package com.talvafen.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.decorations.MarginAroundItemDecoration;
import com.talvafen.adapters.items.EmptyPlaceholderItem;
import com.talvafen.adapters.items.OrderItem;
import com.talvafen.adapters.items.RedeemedVoucherItem;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.RedeemedRewardProduct;
import com.talvafen.models.RedeemedRewardVoucher;
import com.talvafen.models.RewardType;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.OrdersRepository;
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

public class RedeemedRewardsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the reward type's ordinal and onCreate reads it
     * back.
     */
    private static final String ARG_REWARD_TYPE = "ARG_REWARD_TYPE";

    @Inject
    Navigator navigator;
    @Inject
    TrovePointsRepository trovePointsRepository;
    @Inject
    SettingsManager settingsManager;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Inject
    EventBus eventBus;
    @Inject
    OrdersRepository ordersRepository;

    @BindView(R.id.rv_rewards)
    RecyclerView rvRewards;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private FirebaseAuth firebaseAuth;
    /**
     * Collects every server subscription so onDestroyView can drop them together; clear() leaves
     * it usable for later loads.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Set only in onCreate; every branch compares it to VOUCHER, so a null value is handled as the
     * product type.
     */
    private RewardType rewardType;
    private RealmResults<RedeemedRewardVoucher> rewardsRealm;
    private RealmResults<RedeemedRewardProduct> productRewardsRealm;
    /**
     * Kept so the Realm opened in loadRewardsFromDatabase can be closed in onDestroyView; the live
     * results above depend on it staying open until then.
     */
    private Realm realmInstance;

    /**
     * One shared decoration instance, so it can be removed for placeholders and re-added later
     * without stacking copies.
     */
    private MarginAroundItemDecoration marginItemDecoration;
    private static final String SCREEN_SOURCE = "REDEEMED_REWARDS";

    /**
     * Stores the enum as its ordinal because a Bundle holds ints, so the saved value depends on
     * the declaration order of RewardType; reordering its constants changes which type an argument
     * maps back to.
     */
    public static RedeemedRewardsFragment newInstance(RewardType rewardType) {

        Bundle args = new Bundle();
        args.putInt(ARG_REWARD_TYPE, rewardType.ordinal());

        RedeemedRewardsFragment fragment = new RedeemedRewardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key falls back to index 0, the first RewardType constant.
            int rewardTypeIndex = arguments.getInt(ARG_REWARD_TYPE, 0);
            rewardType = RewardType.values()[rewardTypeIndex];
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_redeemed_rewards;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cached here because loadData, including the retry from the error placeholder, reads the
        // current user from it.
        firebaseAuth = FirebaseAuth.getInstance();
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);

        int margin = getResources().getDimensionPixelOffset(R.dimen.padding_normal);
        marginItemDecoration = new MarginAroundItemDecoration(margin);

        // Order matters: the adapter must exist before the local load fills it, and the stored
        // rows show before the network call returns.
        setupRecyclerView();
        loadRewardsFromDatabase();
        loadData();
    }

    private void setupRecyclerView() {
        rvRewards.setHasFixedSize(true);
        rvRewards.setItemAnimator(null);
        rvRewards.addItemDecoration(marginItemDecoration);
        // Starts empty; items are added only through updateRedeemedRewardsList and showErrorView.
        adapter = new FlexibleAdapter<>(null);
        rvRewards.setAdapter(adapter);
    }

    private void loadRewardsFromDatabase() {

        final Realm realm = Realm.getDefaultInstance();
        realmInstance = realm;

        // Queries only the table for the current type, newest createdAt first, so exactly one of
        // the two result fields gets set.
        if (rewardType == RewardType.VOUCHER) {
            rewardsRealm = realm.where(RedeemedRewardVoucher.class).sort("createdAt", Sort.DESCENDING).findAll();
        } else {
            productRewardsRealm = realm.where(RedeemedRewardProduct.class).sort("createdAt", Sort.DESCENDING).findAll();
        }

        if (rewardType == RewardType.VOUCHER && rewardsRealm != null) {

            // copyFromRealm turns the managed rows into detached objects, so the adapter items
            // hold plain copies rather than live Realm objects.
            updateRedeemedRewardsList(realm.copyFromRealm(rewardsRealm));

            // Fires after later writes to the table; the null check skips calls that carry no
            // change set.
            rewardsRealm.addChangeListener((element, changeSet) -> {
                if (changeSet != null) {
                    updateRedeemedRewardsList(realm.copyFromRealm(element));
                }
            });

        } else if (productRewardsRealm != null) {

            updateRedeemedRewardsList(realm.copyFromRealm(productRewardsRealm));

            productRewardsRealm.addChangeListener((element, changeSet) -> {
                if (changeSet != null) {
                    updateRedeemedRewardsList(realm.copyFromRealm(element));
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // clear() rather than unsubscribe() keeps the composite able to accept subscriptions if
        // this fragment creates its view again.
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }

        // Listeners are removed before the Realm is closed, since they belong to results from that
        // instance.
        if (rewardsRealm != null) {
            rewardsRealm.removeAllChangeListeners();
        }

        if (productRewardsRealm != null) {
            productRewardsRealm.removeAllChangeListeners();
        }

        if (realmInstance != null) {
            realmInstance.close();
            // Nulled so a repeated onDestroyView does not close the same instance twice.
            realmInstance = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {

        // With no signed-in user, no request is made and the sign-in screen opens instead.
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();

        if (currentUser != null) {

            toggleLoading(true);

            // getIdToken(false) reuses a still-valid cached token instead of forcing a refresh;
            // passing the activity ties the callback to that activity's lifecycle.
            currentUser.getIdToken(false).addOnCompleteListener(activity, task -> {
                if (task.isSuccessful()) {

                    GetTokenResult tokenResult = task.getResult();
                    if (tokenResult != null) {
                        String token = tokenResult.getToken();
                        String oldToken = settingsManager.getUserToken();

                        // Saves the token only when it differs from the stored one, so a load with
                        // an unchanged token writes nothing to settings.
                        if (!oldToken.equals(token)) {
                            settingsManager.setUserToken(token);
                            settingsManager.save();
                        }

                        if (rewardType == RewardType.VOUCHER) {
                            // The spinner stops on every response. The list is replaced here only
                            // when the response is an empty list; otherwise the rows already shown
                            // stay as they are. Any error ends in the error placeholder.
                            subscription.add(trovePointsRepository.getRedeemedVoucherRewards()
                                    .subscribe(redeemedRewards -> {
                                                toggleLoading(false);
                                                if (redeemedRewards != null && redeemedRewards.size() == 0) {
                                                    updateRedeemedRewardsList(redeemedRewards);
                                                }
                                            },
                                            throwable -> showErrorView()));
                        } else {
                            // Same flow as the voucher branch, for product rewards.
                            subscription.add(trovePointsRepository.getRedeemedProductRewards()
                                    .subscribe(redeemedProductRewards -> {
                                                toggleLoading(false);
                                                if (redeemedProductRewards != null && redeemedProductRewards.size() == 0) {
                                                    updateRedeemedRewardsList(redeemedProductRewards);
                                                }
                                            },
                                            throwable -> showErrorView()));
                        }
                    } else {
                        showErrorView();
                    }
                } else {
                    showErrorView();
                }
            });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * Rebuilds the whole adapter from the given list. Each element is cast by rewardType, so the
     * list must hold RedeemedRewardVoucher objects for the voucher type and RedeemedRewardProduct
     * objects otherwise. A null or empty list shows a placeholder instead: with zero vouchers, the
     * screen gets one EmptyPlaceholderItem whose button opens the points screen.
     */
    private void updateRedeemedRewardsList(List rewards) {
        toggleLoading(false);
        adapter.clear();

        if (rewards != null && rewards.size() > 0) {

            // Each placeholder removes the decoration, so it is re-added here, but only when none
            // is attached, so the margins are not applied twice.
            if (rvRewards.getItemDecorationCount() == 0) {
                rvRewards.addItemDecoration(marginItemDecoration);
            }

            for (int i=0; i<rewards.size(); ++i) {
                if (rewardType == RewardType.VOUCHER) {
                    adapter.addItem(new RedeemedVoucherItem(navigator, (RedeemedRewardVoucher) rewards.get(i)));
                } else {
                    adapter.addItem(new OrderItem(navigator, (RedeemedRewardProduct) rewards.get(i)));
                }
            }

        } else {

            // Placeholders are laid out without the item margins.
            rvRewards.removeItemDecoration(marginItemDecoration);
            EmptyPlaceholderItem emptyPlaceholderItem;

            // The two placeholders differ only in image and message; both buttons open the points
            // screen with this screen's source tag.
            if(rewardType == RewardType.VOUCHER) {

                emptyPlaceholderItem = new EmptyPlaceholderItem(
                        false,
                        R.drawable.ic_empty_vouchers,
                        0,
                        R.string.redeemed_rewards_voucher_empty,
                        R.string.empty_redeem_products_cta_button_title,
                        view -> navigator.showTrovePointsScreen(activity, 1, SCREEN_SOURCE)
                );
            } else {

                emptyPlaceholderItem = new EmptyPlaceholderItem(
                        false,
                        R.drawable.ic_empty_products,
                        0,
                        R.string.redeemed_rewards_product_empty,
                        R.string.empty_redeem_products_cta_button_title,
                        view -> navigator.showTrovePointsScreen(activity, 1, SCREEN_SOURCE)
                );
            }

            adapter.addItem(emptyPlaceholderItem);
        }

        // Redraws the full list after the clear and the adds.
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list with a single error placeholder whose button calls loadData again, so a
     * retry goes through the same token check and sign-in fallback.
     */
    private void showErrorView() {
        toggleLoading(false);
        rvRewards.removeItemDecoration(marginItemDecoration);
        adapter.clear();
        EmptyPlaceholderItem emptyPlaceholderItem = new EmptyPlaceholderItem(
                false,
                rewardType == RewardType.VOUCHER ? R.drawable.ic_empty_vouchers : R.drawable.ic_empty_products,
                R.string.general_placeholder_error_title,
                R.string.general_placeholder_error_description,
                R.string.try_again,
                view -> loadData()
        );
        adapter.addItem(emptyPlaceholderItem);
        adapter.notifyDataSetChanged();
    }


    private void toggleLoading(boolean show) {
        refreshLayout.setRefreshing(show);
    }
}
