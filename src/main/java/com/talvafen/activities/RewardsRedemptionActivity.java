/*
 * Shows the redeemable rewards of one kind, vouchers or products, picked by an int extra that
 * indexes the RewardType constants. The list is first filled from the local Realm database and
 * then kept in step by a change listener on that query. A server fetch runs on create, on each
 * pull to refresh and on the error retry button, after reading the signed-in Firebase user's ID
 * token. updateRewardsList is the one place that rebuilds the adapter, with an optional hint row
 * and one item per reward, or an empty placeholder. Tapping redeem compares the stored user's
 * available points with the reward's cost before going on or showing a result dialog.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.RewardsAdapter;
import com.talvafen.adapters.decorations.MarginAroundItemDecoration;
import com.talvafen.adapters.decorations.ProductItemDecoration;
import com.talvafen.adapters.items.EmptyPlaceholderItem;
import com.talvafen.adapters.items.RewardItem;
import com.talvafen.adapters.items.RewardProductItem;
import com.talvafen.adapters.items.RewardsHintItem;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.RedeemConfirmationDialog;
import com.talvafen.dialogs.RedeemConfirmationDialogBuilder;
import com.talvafen.dialogs.RedeemResultDialog;
import com.talvafen.dialogs.RedeemResultDialogBuilder;
import com.talvafen.dialogs.listener.PositiveClickListener;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Reward;
import com.talvafen.models.RewardProduct;
import com.talvafen.models.RewardType;
import com.talvafen.models.User;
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

/**
 * Screen showing Product and Voucher redemption items.
 */

public class RewardsRedemptionActivity extends BaseActivity implements
  SwipeRefreshLayout.OnRefreshListener {

  /**
   * Holds the ordinal of a RewardType constant; getIntentData reads it, and a missing extra gives
   * 0, the first constant.
   */
  public static final String EXTRA_REWARD_TYPE = "EXTRA_REWARD_TYPE";

  private static final String SCREEN_SOURCE = "REWARDS_REDEMPTION";

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout refreshLayout;

  @BindView(R.id.rv_rewards)
  RecyclerView rvRewards;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.text_toolbar_title)
  TextView textToolbarTitle;

  @Inject
  TrovePointsRepository trovePointsRepository;

  @Inject
  Navigator navigator;

  @Inject
  SettingsManager settingsManager;

  @Inject
  EventBus eventBus;

  @Inject
  UserDao userDao;

  /**
   * Collects the server fetch subscriptions so onDestroy can unsubscribe them all at once.
   */
  private CompositeSubscription subscription = new CompositeSubscription();
  /**
   * Only the query matching rewardType is ever set; the other stays null, which onDestroy checks
   * before removing listeners.
   */
  private RealmResults<RewardProduct> productRewardsRealm;
  private RealmResults<Reward> rewardsRealm;
  /**
   * Opened in loadRewardsFromDatabase and closed in onDestroy; the change listeners call
   * copyFromRealm on it, so it must stay open while they are registered.
   */
  private Realm realm;
  private FlexibleAdapter<AbstractFlexibleItem> adapter;
  /**
   * One instance is chosen by rewardType; the empty and error views remove it and
   * updateRewardsList adds it back, so the same object must be kept.
   */
  private RecyclerView.ItemDecoration marginItemDecoration;
  private RewardType rewardType;
  private FirebaseAuth firebaseAuth;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_rewards_redemption;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    firebaseAuth = FirebaseAuth.getInstance();
    // Must run before the setup calls, because the toolbar title, layout manager, database query
    // and fetch all branch on rewardType.
    getIntentData(getIntent());
    setupToolbar();
    setupRecyclerView();
    // Database rows fill the list before the server fetch is started.
    loadRewardsFromDatabase();
    loadData();

    // Every type other than VOUCHER is reported as product rewards.
    String eventName = rewardType == RewardType.VOUCHER ?
      "Voucher Rewards" :
      "Product Rewards";

    CleverTap.logScreenOpened(eventName);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Only rewardType and screenSource change here; the toolbar, layout manager and database query
    // built in onCreate stay as they were.
    getIntentData(intent);
  }

  private void getIntentData(Intent intent) {
    if (intent != null) {
      // RewardType.values() is indexed directly, so a number past the last constant throws
      // ArrayIndexOutOfBoundsException.
      int rewardTypeIndex = intent.getIntExtra(EXTRA_REWARD_TYPE, 0);
      rewardType = RewardType.values()[rewardTypeIndex];

      // screenSource is not declared in this class, so it is inherited from a superclass.
      screenSource = intent.getStringExtra("PARAM_SCREEN_SOURCE");
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow behaves like the back button.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);

    final ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      // The built-in title is hidden because textToolbarTitle shows it instead.
      actionBar.setDisplayShowTitleEnabled(false);
    }

    textToolbarTitle.setText(rewardType == RewardType.VOUCHER ?
      R.string.text_voucher_redemption : R.string.text_product_redemption);
  }

  private void setupRecyclerView() {

    refreshLayout.setColorSchemeResources(R.color.colorAccent);
    refreshLayout.setOnRefreshListener(this);

    int margin = getResources().getDimensionPixelOffset(R.dimen.padding_xsmall);

    // Vouchers get a single vertical list with margins on all sides; products get a two-column
    // staggered grid with their own decoration.
    if (rewardType == RewardType.VOUCHER) {

      marginItemDecoration = new MarginAroundItemDecoration(margin);

      LinearLayoutManager voucherRewardLayoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
      rvRewards.setLayoutManager(voucherRewardLayoutManager);
    } else {

      marginItemDecoration = new ProductItemDecoration(margin);

      int numOfColumns = 2;
      StaggeredGridLayoutManager manager =
        new StaggeredGridLayoutManager(numOfColumns, StaggeredGridLayoutManager.VERTICAL);
      rvRewards.setLayoutManager(manager);
    }

    rvRewards.setHasFixedSize(true);
    // With no item animator, the full notifyDataSetChanged rebuilds redraw without change
    // animations.
    rvRewards.setItemAnimator(null);
    rvRewards.addItemDecoration(marginItemDecoration);

    // The adapter starts with no items. Each callback casts the item at the tapped position to the
    // type updateRewardsList adds for this rewardType.
    adapter = new RewardsAdapter(null, new RewardsAdapter.RedeemListener() {
      @Override
      public void onRedeem(int position) {
        AbstractFlexibleItem item = adapter.getItem(position);

        if (item != null) {
          RewardItem rewardItem = (RewardItem) item;

          User user = userDao.getUser();
          // A missing stored user counts as 0 points. With 500 points, a 500-point reward passes
          // the >= check, while a 501-point one opens the failure result dialog.
          int totalPoints = user != null ? user.getAvailablePoints() : 0;

          if (totalPoints >= rewardItem.getReward().getPoints()) {
            Reward reward = rewardItem.getReward();

            // Vouchers go straight to the details screen without asking for confirmation; products
            // ask first.
            logRewardRedeemStartedEvent(reward.getPoints(),
              reward.getId(), reward.getName(), RewardType.VOUCHER);

            navigator.showInputUserDetailsScreen(RewardsRedemptionActivity.this,
              rewardItem.getReward());
          } else {
            showRedeemResultDialog(null, rewardItem.getReward(), false);
          }
        }
      }

      @Override
      public void onRedeemProduct(int position) {
        AbstractFlexibleItem item = adapter.getItem(position);

        if (item != null) {
          RewardProductItem productRewardItem = (RewardProductItem) item;

          User user = userDao.getUser();
          int totalPoints = user != null ? user.getAvailablePoints() : 0;

          if (totalPoints >= productRewardItem.getReward().getPoints()) {

            // The lambda runs only when the user confirms, so the analytics event and the address
            // screen both wait for that.
            showRedeemConfirmationDialog(productRewardItem.getReward(), null, () -> {
              RewardProduct reward = productRewardItem.getReward();

              logRewardRedeemStartedEvent(reward.getPoints(), reward.getId(),
                reward.getName(), RewardType.PRODUCT);

              navigator.showInputAddressScreen(RewardsRedemptionActivity.this,
                productRewardItem.getReward(), -1);
            });
          } else {
            showRedeemResultDialog(productRewardItem.getReward(), null, false);
          }
        }
      }
    });

    rvRewards.setAdapter(adapter);
  }

  private void showRedeemResultDialog(RewardProduct productReward, Reward reward,
                                      boolean isRedeemSuccess) {

    // Points are read again here so the dialog shows the current balance; each caller passes one
    // kind of reward and null for the other.
    User user = userDao.getUser();
    int totalPoints = user != null ? user.getAvailablePoints() : 0;

    RedeemResultDialog redeemResultDialog = new
      RedeemResultDialogBuilder(isRedeemSuccess, totalPoints).build();

    redeemResultDialog.setReward(reward);
    redeemResultDialog.setProductReward(productReward);

    redeemResultDialog.show(getSupportFragmentManager(), RedeemResultDialog.TAG);
  }

  private void logRewardRedeemStartedEvent(int points, int id, String title, RewardType type) {
    // The type is sent as the lowercased enum name, for example VOUCHER becomes "voucher".
    CleverTap.logEvent("Reward Redeem Started",
      new EventProperty()
        .put("Points to Redeem", points)
        .put("Reward ID", id)
        .put("Title", title)
        .put("Type", type.name().toLowerCase())
        .build());
  }

  private void showRedeemConfirmationDialog(RewardProduct productReward, Reward reward,
                                            PositiveClickListener listener) {

    // Gets one kind of reward and null for the other, as the result dialog does.
    RedeemConfirmationDialog confirmationDialog = new RedeemConfirmationDialogBuilder().build();

    confirmationDialog.setReward(reward);
    confirmationDialog.setProductReward(productReward);
    confirmationDialog.setPositiveClickListener(listener);

    confirmationDialog.show(getSupportFragmentManager(), RedeemConfirmationDialog.TAG);
  }

  private void loadRewardsFromDatabase() {

    realm = Realm.getDefaultInstance();

    if (rewardType == RewardType.VOUCHER) {
      // Keeps only rewards that are neither deleted nor redeemed, newest createdAt first.
      rewardsRealm = realm.where(Reward.class)
        .equalTo("isDeleted", false)
        .equalTo("isRedeemed", false)
        .sort("createdAt", Sort.DESCENDING)
        .findAll();

      if (rewardsRealm != null) {
        // copyFromRealm hands the adapter detached objects rather than live database rows.
        updateRewardsList(realm.copyFromRealm(rewardsRealm));

        // Each later write that touches the query rebuilds the whole list from a fresh copy; a
        // callback with no change set is skipped.
        rewardsRealm.addChangeListener((elements, changeSet) -> {
          if (changeSet != null) {
            updateRewardsList(realm.copyFromRealm(elements));
          }
        });
      }
    } else {
      productRewardsRealm = realm.where(RewardProduct.class)
        .equalTo("isDeleted", false)
        .equalTo("isRedeemed", false)
        .sort("createdAt", Sort.DESCENDING)
        .findAll();

      if (productRewardsRealm != null) {
        updateRewardsList(realm.copyFromRealm(productRewardsRealm));

        productRewardsRealm.addChangeListener((elements, changeSet) -> {
          if (changeSet != null) {
            updateRewardsList(realm.copyFromRealm(elements));
          }
        });
      }
    }
  }

  @Override
  protected void onDestroy() {

    // Unsubscribing stops pending fetch results from reaching views after the screen is gone.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }

    if (rewardsRealm != null) {
      // Listeners are removed before the Realm instance they belong to is closed below.
      rewardsRealm.removeAllChangeListeners();
    }

    if (productRewardsRealm != null) {
      productRewardsRealm.removeAllChangeListeners();
    }

    if (realm != null && !realm.isClosed()) {
      realm.close();
    }

    super.onDestroy();
  }

  @Override
  public void onRefresh() {
    // Pull to refresh repeats only the server fetch; local changes already arrive through the
    // database listener.
    loadData();
  }

  /**
   * Get data from the server.
   */
  private void loadData() {

    // With no signed-in user, the sign-in screen opens and nothing is fetched.
    FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();

    if (firebaseUser != null) {
      toggleLoading(true);

      // The completion listener is tied to this activity; false asks for the cached token rather
      // than forcing a new one.
      firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {

        if (task.isSuccessful() && task.getResult() != null) {
          String token = task.getResult().getToken();

          // The token is saved only when it differs; getUserToken must not return null here, or
          // equals throws.
          if (!settingsManager.getUserToken().equals(token)) {
            settingsManager.setUserToken(token);
            settingsManager.save();
          }

          if (rewardType == RewardType.VOUCHER) {

            // On success the spinner stops; on failure showErrorView stops it and shows the retry
            // placeholder.
            subscription.add(trovePointsRepository.getVoucherRewards()
              .subscribe(rewards -> {
                toggleLoading(false);

                if (rewards != null && rewards.size() == 0) {
                  updateRewardsList(rewards);
                }
              }, throwable -> showErrorView()));
          } else {

            subscription.add(trovePointsRepository.getProductRewards()
              .subscribe(productRewards -> {
                toggleLoading(false);

                if (productRewards != null && productRewards.size() == 0) {
                  updateRewardsList(productRewards);
                }
              }, throwable -> showErrorView()));
          }
        } else {
          showErrorView();
        }
      });
    } else {
      navigator.showSignInScreen(this);
    }
  }

  /**
   * Takes a raw List because it holds Reward or RewardProduct objects depending on rewardType;
   * each element is cast, so the other kind would throw ClassCastException. Three rewards with a
   * non-empty limit text give four rows: the hint, then the three items.
   */
  private void updateRewardsList(List list) {

    adapter.clear();

    if (list != null && list.size() > 0) {

      // The count check keeps the decoration from being added twice after an earlier empty or
      // error view removed it.
      if (rvRewards.getItemDecorationCount() == 0) {
        rvRewards.addItemDecoration(marginItemDecoration);
      }

      String warningContent = settingsManager.getRewardsRedemptionLimit();

      // The hint row appears only when the settings hold a non-empty limit text.
      if (!TextUtils.isEmpty(warningContent)) {
        RewardsHintItem hintItem = new RewardsHintItem(warningContent);
        adapter.addItem(hintItem);
      }

      for (Object object : list) {
        if (rewardType == RewardType.VOUCHER) {
          adapter.addItem(new RewardItem(navigator, (Reward) object, true));
        } else {
          adapter.addItem(new RewardProductItem(navigator,
            (RewardProduct) object, true));
        }
      }
    } else {
      // The empty placeholder is shown without item margins and its button opens the points
      // screen.
      rvRewards.removeItemDecoration(marginItemDecoration);

      adapter.addItem(new EmptyPlaceholderItem(false,
        R.drawable.ic_empty_redeem_products, R.string.empty_redeem_products_title,
        R.string.empty_redeem_products_description, R.string.empty_redeem_products_cta_button_title,
        (view) -> navigator.showTrovePointsScreen(this, 1, "MY_ORDERS")));
    }

    // A single full refresh follows all the additions.
    adapter.notifyDataSetChanged();
  }

  private void showErrorView() {

    toggleLoading(false);
    // Clears the list down to one error placeholder whose icon depends on rewardType; 0 gives it
    // no description, and its button calls loadData again.
    rvRewards.removeItemDecoration(marginItemDecoration);
    adapter.clear();

    EmptyPlaceholderItem placeholderItem = new EmptyPlaceholderItem(false, rewardType == RewardType.VOUCHER ?
      R.drawable.ic_voucher : R.drawable.ic_product,
      R.string.general_placeholder_error_title, 0, R.string.try_again, (view) -> loadData());

    adapter.addItem(placeholderItem);
    adapter.notifyDataSetChanged();
  }

  private void toggleLoading(boolean show) {

    // The swipe layout's spinner is the screen's only loading indicator.
    refreshLayout.setRefreshing(show);
  }

  @Override
  protected void injectDependencies() {
    // Fills the @Inject fields from the app's Dagger component; onCreate uses userDao, navigator
    // and settingsManager, so they must be set first.
    ApplicationTrove.getAppComponent().inject(this);
  }
}
