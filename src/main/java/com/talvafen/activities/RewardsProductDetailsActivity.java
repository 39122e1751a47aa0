/*
 * Shows a single product reward (name, category, suitable-for tags, collapsible description,
 * features, points cost and an image pager) and lets a signed-in user start redeeming it.
 * `onCreate` takes the reward from the intent, either as a JSON object or as a bare id, and
 * renders whatever it has. It then fetches fresh details with a Firebase ID token, replaces
 * `reward` and renders again. Redeem compares the stored user's available points with the reward's
 * cost, then opens either a failure result dialog or a confirmation dialog that leads to address
 * input. The details request is held in a `CompositeSubscription` that `onDestroy` cancels.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.ProductDetailsImagesPagerAdapter;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.RedeemConfirmationDialog;
import com.talvafen.dialogs.RedeemConfirmationDialogBuilder;
import com.talvafen.dialogs.RedeemResultDialog;
import com.talvafen.dialogs.RedeemResultDialogBuilder;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.RewardProduct;
import com.talvafen.models.RewardType;
import com.talvafen.models.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.TrovePointsRepository;

import java.util.ArrayList;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class RewardsProductDetailsActivity extends BaseActivity {

  /**
   * Integer id extra, read only when `EXTRA_REWARD` is missing or parses to null.
   */
  public static final String EXTRA_REWARD_ID = "EXTRA_REWARD_ID";
  /**
   * Holds a JSON string of a `RewardProduct` that is parsed with Gson.
   */
  public static final String EXTRA_REWARD = "EXTRA_REWARD";

  @BindView(R.id.app_bar)
  AppBarLayout appbar;
  @BindView(R.id.collapsing_toolbar_layout)
  CollapsingToolbarLayout collapsingToolbar;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.pager_indicator)
  CircleIndicator pagerIndicator;
  @BindView(R.id.text_product_name)
  TextView textProductName;
  @BindView(R.id.text_product_category)
  TextView textProductCategory;
  @BindView(R.id.layout_tags_suitable_for)
  TagContainerLayout layoutTagsSuitableFor;
  @BindView(R.id.text_product_info_description)
  TextView textProductInfoDescription;
  @BindView(R.id.text_read_more)
  TextView textReadMore;
  @BindView(R.id.text_read_less)
  TextView textReadLess;
  @BindView(R.id.text_product_features_description)
  TextView textProductFeaturesDescription;
  @BindView(R.id.text_points)
  TextView textPoints;
  @BindView(R.id.pb_loading)
  ProgressBar progressBar;

  /**
   * Id sent to the details request. It comes from the parsed reward if there is one, otherwise
   * from the id extra with -1 as the default.
   */
  private int rewardId;
  /**
   * Null until the intent or the network supplies it; `updateUi` and `onRedeemClicked` do nothing
   * while it is null.
   */
  private RewardProduct reward;

  @Inject
  UserDao userDao;
  @Inject
  Navigator navigator;
  @Inject
  SettingsManager settingsManager;
  @Inject
  TrovePointsRepository trovePointsRepository;

  private FirebaseAuth firebaseAuth;
  /**
   * Created with the activity so the details request can be added to it and cancelled in
   * `onDestroy`.
   */
  private CompositeSubscription subscription = new CompositeSubscription();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_rewards_product_details;
  }

  @Override
  protected void injectDependencies() {
    ApplicationTrove.getAppComponent().inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must be set before `requestDetails`, which reads the current user from it.
    firebaseAuth = FirebaseAuth.getInstance();

    // Order matters: the intent data gives `updateUi` something to render, and `setupViewPager`
    // must install the adapter before `updateUi` casts and uses it.
    getIntentData();
    setupAppBar();
    setupViewPager();
    updateUi();

    // Runs even when the intent carried a full reward, so the screen is refreshed with the
    // repository's copy.
    requestDetails();
  }

  @Override
  protected void onDestroy() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    super.onDestroy();
  }

  private void getIntentData() {
    Intent intent = getIntent();
    if (intent != null) {
      // A missing extra gives a null string, for which Gson returns null, so the code falls back
      // to the id extra.
      reward = ApplicationTrove.get().getGson().fromJson(intent.getStringExtra(EXTRA_REWARD), RewardProduct.class);
      if (reward != null) {
        rewardId = reward.getId();
      } else {
        rewardId = intent.getIntExtra(EXTRA_REWARD_ID, -1);
      }
    }
  }

  private void setupAppBar() {
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
    // Starts black to match the expanded app bar, where no title is shown.
    changeBackButtonColor(false);
  }

  private void changeBackButtonColor(boolean isWhite) {
    // White while the bar is collapsed with a title, black while it is expanded.
    int color = isWhite ? R.color.white : R.color.black;
    // `SRC_ATOP` tints only the icon's drawn pixels and keeps its shape.
    toolbar.getNavigationIcon().setColorFilter(
        ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_ATOP);
  }

  private void updateAppBarTitle() {
    // Threshold = theme action bar height minus the vertical margin. For example, with 168 px and
    // 48 px the threshold is 120, so the title shows once the bar is within 120 px of full
    // collapse.
    int mToolbarHeight = 0;
    TypedValue tv = new TypedValue();
    if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
      mToolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
    }
    mToolbarHeight -= (int) getResources().getDimension(R.dimen.vertical_margin);
    final int finalToolbarHeight = mToolbarHeight;
    // Each `updateUi` call adds another listener. They all read the current `reward`, so they set
    // the same title and color.
    appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
      // `verticalOffset` is 0 when fully expanded and falls to minus the total scroll range when
      // fully collapsed.
      if (Math.abs(verticalOffset) + finalToolbarHeight >= appBarLayout.getTotalScrollRange()) {
        toolbar.setTitle(reward.getName());
        changeBackButtonColor(true);
      } else {
        toolbar.setTitle("");
        changeBackButtonColor(false);
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void setupViewPager() {
    ProductDetailsImagesPagerAdapter adapter = new ProductDetailsImagesPagerAdapter(this);
    viewPager.setAdapter(adapter);
    pagerIndicator.setViewPager(viewPager);
    // Lets the indicator dots follow the page count when `updateUi` calls `notifyDataSetChanged`.
    adapter.registerDataSetObserver(pagerIndicator.getDataSetObserver());
  }

  private void requestDetails() {
    // With no signed-in user, the sign-in screen opens and no request is made.
    FirebaseUser currentUser = firebaseAuth.getCurrentUser();
    if (currentUser != null) {
      toggleLoading(true);
      // `getIdToken(false)` reuses a cached token while it is valid. Binding the listener to the
      // activity removes it when the activity stops.
      currentUser.getIdToken(false).addOnCompleteListener(this, task -> {
        if (task.isSuccessful()) {
          String idToken = task.getResult().getToken();
          // Settings are written and saved only when the token differs from the stored one.
          if (!settingsManager.getUserToken().equals(idToken)) {
            settingsManager.setUserToken(idToken);
            settingsManager.save();
          }
          Observable<RewardProduct> rewardDetailsObservable = trovePointsRepository.getProductRewardDetails(rewardId);
          // On success: hide the spinner, replace `reward`, render again, and log a screen view
          // with id, title, type and points.
          subscription.add(rewardDetailsObservable.subscribe(rewardProduct -> {
            toggleLoading(false);
            reward = rewardProduct;
            updateUi();
            CleverTap.logScreenOpened("Reward View", new EventProperty()
                .put("ID", reward.getId())
                .put("Title", reward.getName())
                .put("Type", RewardType.PRODUCT.name().toLowerCase())
                .put("Points", reward.getPoints())
                .build());
          }, throwable -> toggleLoading(false)));
        } else {
          // If the token request fails, the spinner is hidden and no details are requested.
          toggleLoading(false);
        }
      });
    } else {
      navigator.showSignInScreen(this);
    }
  }

  private void toggleLoading(boolean byProgress) {
    progressBar.setVisibility(byProgress ? View.VISIBLE : View.GONE);
  }

  private void updateUi() {
    // Null when the intent gave only an id and the details have not arrived yet.
    if (reward == null) {
      return;
    }
    updateAppBarTitle();
    textProductName.setText(reward.getName());
    textProductCategory.setText(reward.getCategory());
    renderSuitableFor();
    textProductInfoDescription.setText(reward.getDescription());
    textProductFeaturesDescription.setText(reward.getFeatures());
    textPoints.setText(getString(R.string.rewards_item_points_format, reward.getPoints()));

    // The cast relies on `setupViewPager` having installed this adapter type.
    ProductDetailsImagesPagerAdapter adapter = (ProductDetailsImagesPagerAdapter) viewPager.getAdapter();
    adapter.setURLs(reward.getImageUrls());
    adapter.notifyDataSetChanged();
  }

  private void renderSuitableFor() {
    // A null list becomes an empty one, which clears any earlier tags.
    layoutTagsSuitableFor.setTags(reward.getSuitableFor() != null ? reward.getSuitableFor() : new ArrayList<>());
    layoutTagsSuitableFor.setTagTypeface(
        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf")
    );
  }

  @OnClick(R.id.button_redeem)
  public void onRedeemClicked() {
    // Taps before any reward is known are ignored.
    if (reward == null) {
      return;
    }
    if (firebaseAuth.getCurrentUser() != null) {
      User user = userDao.getUser();
      // With no stored user, the tap does nothing.
      if (user != null) {
        // For example, 500 available points against a cost of 800 shows the failure dialog. Any
        // balance equal to or above the cost opens confirmation.
        if (user.getAvailablePoints() < reward.getPoints()) {
          showRedeemResultDialog(reward, false);
        } else {
          showRedeemConfirmationDialog(reward);
        }
      }
    } else {
      navigator.showSignInScreen(this);
    }
  }

  @OnClick(R.id.text_read_more)
  public void onReadMoreClick() {
    // Shows the full description with no ellipsis and swaps the read-more link for read-less.
    textProductInfoDescription.setMaxLines(Integer.MAX_VALUE);
    textProductInfoDescription.setEllipsize(null);
    textReadMore.setVisibility(View.GONE);
    textReadLess.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.text_read_less)
  public void onReadLessClick() {
    // Collapses back to the line count from the integer resource, ending with an ellipsis.
    textProductInfoDescription.setMaxLines(getResources().getInteger(R.integer.product_detail_description_min_lines));
    textProductInfoDescription.setEllipsize(TextUtils.TruncateAt.END);
    textReadMore.setVisibility(View.VISIBLE);
    textReadLess.setVisibility(View.GONE);
  }

  private void showRedeemResultDialog(RewardProduct productReward, boolean isSuccess) {
    User userModel = userDao.getUser();
    // The dialog gets 0 points when no user is stored.
    int points = 0;
    if (userModel != null) {
      points = userModel.getAvailablePoints();
    }
    RedeemResultDialogBuilder redeemResultDialogBuilder = new RedeemResultDialogBuilder(isSuccess, points);
    RedeemResultDialog redeemResultDialog = redeemResultDialogBuilder.build();
    redeemResultDialog.setProductReward(productReward);
    redeemResultDialog.show(getSupportFragmentManager(), RedeemResultDialog.TAG);
  }

  private void showRedeemConfirmationDialog(RewardProduct productReward) {
    RedeemConfirmationDialogBuilder redeemConfirmationDialogBuilder = new RedeemConfirmationDialogBuilder();
    RedeemConfirmationDialog redeemConfirmationDialog = redeemConfirmationDialogBuilder.build();
    redeemConfirmationDialog.setProductReward(productReward);
    // Confirming opens the address input screen with this product and -1.
    redeemConfirmationDialog.setPositiveClickListener(
        () -> navigator.showInputAddressScreen(this, productReward, -1));
    redeemConfirmationDialog.show(getSupportFragmentManager(), RedeemConfirmationDialog.TAG);
  }
}
