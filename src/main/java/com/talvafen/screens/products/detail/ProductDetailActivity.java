/*
 * Shows one skin care product, chosen by the id in the intent extras. The product detail is loaded
 * from the API; after that, the stash and wishlist state is read from local repositories, and
 * header and information fragments are pushed into their containers. A LiveData observer on the
 * stash table keeps `isStashed` and `stashProduct` up to date after the add or edit screens change
 * it. The wishlist control saves or removes a single row. The stash button opens the add or edit
 * screen.
 */
package com.talvafen.screens.products.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.SkinCareProductDetail;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.navigation.Navigator;
import com.talvafen.services.ApiService;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

public class ProductDetailActivity extends BaseActivity {

	/**
	 * Of these extras, only the product id and the from-insight flag are read here.
	 */
	public static final String EXTRA_SKIN_CARE_PRODUCT_ID = "EXTRA_SKIN_CARE_PRODUCT_ID";
	public static final String EXTRA_IS_WISHLIST_ITEM = "IS_WISHLIST_ITEM";
	public static final String EXTRA_IS_STASH_ITEM = "EXTRA_IS_STASH_ITEM";
	public static final String EXTRA_IS_FROM_INSIGHT = "EXTRA_IS_FROM_INSIGHT";

	private final static String TAG = ProductDetailActivity.class.getSimpleName();

	@BindView(R.id.header_bar_ivLeftButton)
	ImageView ivHeaderLeftButton;
	@BindView(R.id.header_bar_tvTitle)
	TextView tvHeaderTitle;

	@BindView(R.id.add_to_stash_btnAdd)
	CTAButton btnAddToStash;

	@BindView(R.id.product_detail_tvWishlist)
	TextView tvWishlist;
	@BindView(R.id.header_bar_ivRightButton)
	ImageView ivHeaderRightButton;

	/**
	 * Read with `getInt`, so a missing extra yields 0.
	 */
	private int skinCareProductId;
	/**
	 * Null until the API responds; the wishlist and stash handlers return early while it is null.
	 */
	private SkinCareProductDetail skinCareProductDetail;
	private boolean isWishlisted = false;
	private boolean isStashed = false;
	/**
	 * Id of this product's wishlist row, needed to remove it; set from the query result or from
	 * the save result.
	 */
	private int wishlistProductId = 0;
	/**
	 * Starts empty; it is replaced by the matching stash entry, or by a fresh product before the
	 * add screen opens.
	 */
	private UserStashProduct stashProduct = new UserStashProduct();
	private boolean isButtonEnable = true;
	private boolean isFromInsight = false;
	/**
	 * The pending detail-fill subscription for the latest stash table emission, kept so that the
	 * next emission can cancel it.
	 */
	private Disposable stashDBChangeDisposable;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_product_detail;
	}

	@Override
	protected void getIntentData(Bundle bundle) {
		skinCareProductId = bundle.getInt(EXTRA_SKIN_CARE_PRODUCT_ID);
		isFromInsight = bundle.getBoolean(EXTRA_IS_FROM_INSIGHT, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The button spinner and the page loading stay until `toggleStashState` first runs.
		btnAddToStash.toggleLoadingIndicator(true);
		showLoading(0);

		// The response comes back on the main thread later, so `setupUI` has always run by the
		// time `setupFragmentView` executes.
		loadData();
		setupUI();
	}

	private void loadData() {
		compositeDisposable.add(ApiService.getSkinCareProductDetail(skinCareProductId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::setupFragmentView, error -> {
					hideLoading();
					UIHelpers.showUnknownErrorDialog(this, null);
				}));
	}

	private void setupFragmentView(SkinCareProductDetail skinCareProductDetail) {

		// Stored before the checks below, because both read its id.
		this.skinCareProductDetail = skinCareProductDetail;

		checkIfProductStashed();
		checkIfProductWishlisted();

		// Names are capitalized in place, before the detail object is handed to
		// `ProductDetailFragment`.
		for (int i = 0; i < skinCareProductDetail.ingredients.size(); i++) {
			skinCareProductDetail.ingredients.get(i).name = GeneralHelpers.capitalize(skinCareProductDetail.ingredients.get(i).name);
		}

		hideLoading();
		pushFragment(ProductDetailHeaderFragment.newInstance(skinCareProductDetail.brand, skinCareProductDetail.name, skinCareProductDetail.imageUrl), null, false, R.id.fragment_header);
		pushFragment(ProductDetailFragment.newInstance(skinCareProductDetail), null, false, R.id.fragment_information);

	}

	private void checkIfProductWishlisted() {
		// Any returned row counts as wishlisted, and the first row's id is kept. On error the
		// control is redrawn with the current flag.
		compositeDisposable.add(Repositories.getInstance().wishlistProductRepository.getWishlistProductsByProductIds(Collections.singletonList(skinCareProductDetail.id))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					this.isWishlisted = response != null && response.size() > 0;
					if (isWishlisted)
						this.wishlistProductId = response.get(0).id;
					toggleWishlistState(isWishlisted);
				}, error -> {
					toggleWishlistState(isWishlisted);
				}));
	}

	private void checkIfProductStashed() {
		// A one-time lookup gives the first state. The LiveData observer below then re-evaluates
		// it on every change to the stash table.
		compositeDisposable.add(Repositories.getInstance().stashProductRepository.getStashProductsByTypeAndProductIds(StashProductType.SKIN_CARE_PRODUCT, Collections.singletonList(skinCareProductDetail.id))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					if (response != null && response.size() > 0) {
						this.isStashed = true;
						stashProduct = response.get(0).toDomainModel();
					} else {
						this.isStashed = false;
					}

					toggleStashState(isStashed);
				}, error -> {
					toggleStashState(isStashed);
				}));

		// The observer is bound to this activity's lifecycle. `CompositeDisposable.remove`
		// disposes the previous fill, so an older, slower fill cannot overwrite the result of a
		// newer emission.
		Repositories.getInstance().stashProductRepository.getLiveDataUserStashProducts().observe(this, response -> {
			if (stashDBChangeDisposable != null) {
				compositeDisposable.remove(stashDBChangeDisposable);
				stashDBChangeDisposable = null;
			}
			stashDBChangeDisposable = Repositories.getInstance().stashProductRepository.fillUserStashProductsWithProductsDetails(response)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(userStashProducts -> {
						// A null list leaves isStashed and the button as they were.
						if (userStashProducts != null) {
							// The flag is reset before the scan, so a product that is no longer in
							// the list reverts to not stashed.
							this.isStashed = false;
							stashProduct = new UserStashProduct();
							for (UserStashProduct userStashProduct : userStashProducts) {
								// Matches on the id from the intent extra, not on the loaded
								// detail. An entry removed from the stash is kept, marked deleted,
								// and does not count.
								if (userStashProduct.skinCareProduct != null && userStashProduct.skinCareProduct.id == skinCareProductId
										&& userStashProduct.isNotDeleted()) {
									this.isStashed = true;
									stashProduct = userStashProduct;
									break;
								}
							}
							toggleStashState(isStashed);
						}
					}, error -> {
						Log.e(TAG, error.getLocalizedMessage(), error);
					});
			compositeDisposable.add(stashDBChangeDisposable);
		});
	}

	private void setupUI() {
		tvHeaderTitle.setText(getResources().getString(R.string.title_product_information));
		ivHeaderLeftButton.setVisibility(View.VISIBLE);
		ivHeaderLeftButton.setImageResource(R.drawable.ripple_ic_back);
		ivHeaderRightButton.setImageResource(R.drawable.ripple_ic_share);
		ivHeaderRightButton.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.header_bar_ivLeftButton)
	public void onBackButtonClick() {
		finish();
	}

	@OnClick(R.id.header_bar_ivRightButton)
	public void onShareClick() {
		TroveApp.getInstance().createProductDetailDynamicLinkAndOpenShareChooser(ProductDetailActivity.this, skinCareProductDetail, isStashed);
	}

	@OnClick(R.id.product_detail_tvWishlist)
	public void onWishlistClick() {
		// Returns before any repository call until the detail has loaded.
		UserWishlistProduct wishListProduct = new UserWishlistProduct();
		if (skinCareProductDetail == null)
			return;
		wishListProduct.skinCareProduct = skinCareProductDetail.toSkinCareProduct();

		// Removal uses the stored row id and the current user id; the flag changes only after
		// success. A save records the id of the first returned row.
		if (isWishlisted) {
			wishListProduct.id = wishlistProductId;
			wishListProduct.userId = PrefHelpers.getCurrentUserId();
			compositeDisposable.add(Repositories.getInstance().wishlistProductRepository.removeAll(Collections.singletonList(wishListProduct))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(() -> {
						isWishlisted = false;
						toggleWishlistState(isWishlisted);
					}, error -> {
					}));
		} else {
			compositeDisposable.add(Repositories.getInstance().wishlistProductRepository.saveAll(Collections.singletonList(wishListProduct))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(response -> {
						this.wishlistProductId = response.get(0).id;
						this.isWishlisted = true;
						toggleWishlistState(isWishlisted);
					}, error -> {
					}));
		}
	}

	@OnClick(R.id.add_to_stash_btnAdd)
	public void onStashClick() {
		if (!isButtonEnable) {
			return;
		}

		// A stash entry marked deleted blocks the button entirely.
		if (stashProduct.isDeleted())
			return;

		// An existing entry opens the edit screen. Otherwise a fresh entry wrapping this product
		// opens the add screen; any state change comes back later through the LiveData observer.
		if (isStashed) {
			Navigator.showEditUserStashProductScreen(this, stashProduct, true);
		} else {
			if (skinCareProductDetail == null)
				return;
			stashProduct = new UserStashProduct();
			SkinCareProduct skinCareProduct = skinCareProductDetail.toSkinCareProduct();
			stashProduct.skinCareProduct = skinCareProduct;
			Navigator.showAddProductToStashScreen(this, stashProduct, true);
		}
		// Redraws with the unchanged flag.
		toggleStashState(isStashed);
	}

	private void toggleWishlistState(boolean wishlisted) {
		// The heart icon is set as the top drawable.
		if (wishlisted) {
			tvWishlist.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_active, 0, 0);
			tvWishlist.setText(R.string.wishlisted);
		} else {
			tvWishlist.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart, 0, 0);
			tvWishlist.setText(R.string.wishlist);
		}
	}

	/**
	 * Also stops the button spinner and hides the page loading, so whichever stash path finishes
	 * first ends the loading state.
	 */
	private void toggleStashState(boolean isStashed) {
		btnAddToStash.toggleLoadingIndicator(false);
		if (isStashed) {
			btnAddToStash.setTitle(R.string.my_stash);
			btnAddToStash.setTintColorResId(R.color.primary);
			btnAddToStash.setIcon(R.drawable.ic_valid_primary);
			btnAddToStash.setButtonBackground(R.drawable.selector_cta_button_background_purple_light);
		} else {
			btnAddToStash.setTitle(R.string.add_product_to_stash);
			btnAddToStash.setTintColorResId(R.color.white);
			btnAddToStash.setIcon(R.drawable.ic_add_white);
			btnAddToStash.setButtonBackground(R.drawable.selector_cta_button_background_purple);
		}
		hideLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Closes regardless of request code whenever the activity was opened from an insight and a
		// child screen returned `RESULT_OK`.
		if (isFromInsight && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}
}
