/*
 * Runs a product search screen as a stack of fragments under one shared search input. onCreate
 * pushes the search fragment as the base of the stack. Text typed into the input is debounced,
 * lowercased, trimmed and forwarded only while that fragment is on top, and onBackStackChanged
 * locks or unlocks the input as deeper fragments are pushed or popped. The fragments call back
 * through the Interactor methods: in browse mode selections open detail, stash or add screens, and
 * when launched with EXTRA_SEARCH_RETURN_RESULT true they end in returnSearchResult, which hands
 * the product back to the caller. Wishlist toggles are saved or removed through the repository,
 * and the list item is reverted if the call fails.
 */
package com.talvafen.screens.products;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseActivity;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.ProductBrand;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.SkinCareProductsSearchResult;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.SearchResultItem;
import com.talvafen.ui.listitems.SkinCareProductItem;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SkinCareProductsSearchActivity extends BaseActivity
        implements FragmentManager.OnBackStackChangedListener, SkinCareProductsSearchFragment.Interactor, SkinCareProductsSearchResultsFragment.Interactor, AddProductFragment.Interactor {

    private static final String TAG = SkinCareProductsSearchActivity.class.getSimpleName();

    /**
     * Launch extra read in getIntentData; when true, product selections are returned to the caller
     * instead of opening other screens.
     */
    public static final String EXTRA_SEARCH_RETURN_RESULT =
            "EXTRA_SEARCH_RETURN_RESULT";
    /**
     * Result extra holding StashProductType.ordinal(), so a receiver must map it back by position,
     * and reordering the enum constants changes what stored values mean.
     */
    public static final String EXTRA_RESULT_PRODUCT_TYPE =
            "EXTRA_RESULT_PRODUCT_TYPE";
    /**
     * Result extra holding the selected product serialized to JSON by Parser.
     */
    public static final String EXTRA_SKIN_CARE_PRODUCT =
            "EXTRA_SKIN_CARE_PRODUCT";

    /**
     * Shown over the disabled input while a deeper fragment is on top, so a tap on the input area
     * pops back instead of editing.
     */
    @BindView(R.id.skin_care_products_search_inputOverlayView)
    View inputOverlayView;
    @BindView(R.id.header_bar_tvTitle)
    TextView tvTitle;
    @BindView(R.id.header_bar_ivLeftButton)
    ImageView ivBack;
    @BindView(R.id.skin_care_products_search_inputLayout)
    TextInputLayout inputLayout;

    /**
     * Defaults to false when the launch extras lack the key.
     */
    private boolean searchReturnResult;
    /**
     * Kept so onDestroy can unsubscribe; this RxJava 1 stream is separate from
     * compositeDisposable, which holds the RxJava 2 repository calls.
     */
    private Subscription searchTextSubscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skin_care_products_search;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        searchReturnResult =
                bundle.getBoolean(EXTRA_SEARCH_RETURN_RESULT, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
        pushFragment(SkinCareProductsSearchFragment
                .newInstance(searchReturnResult), null, false);
        // Registered after the initial push and removed in onDestroy, so this listener only reacts
        // to later navigation.
        getSupportFragmentManager()
                .addOnBackStackChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager()
                .removeOnBackStackChangedListener(this);
        if (searchTextSubscription != null) {
            searchTextSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void setupUI() {
        tvTitle.setText(R.string.title_skin_care_products_search);
        ivBack.setImageResource(R.drawable.ripple_ic_back);

        // Emits only after 300 ms without further edits, so typing "Serum " quickly yields one
        // call with "serum"; debounce delivers off the main thread, hence observeOn before
        // touching fragments.
        searchTextSubscription = RxTextView.afterTextChangeEvents(inputLayout.getEditText())
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textChangeEvent -> {
                    // Text that settles while the results or add fragment is on top is dropped
                    // rather than queued.
                    Fragment currentFragment = getCurrentFragment();
                    if (currentFragment instanceof
                            SkinCareProductsSearchFragment) {
                        ((SkinCareProductsSearchFragment) currentFragment)
                                .onSearchTextChanged(textChangeEvent.editable()
                                        .toString().toLowerCase().trim());
                    }
                }, e -> Log.e(TAG, e.getLocalizedMessage(), e));
    }

    @OnClick(R.id.skin_care_products_search_inputOverlayView)
    public void onSearchBoxClick() {
        // The overlay only shows while the input is disabled, so this pops back to the editable
        // search state.
        onBackPressed();
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @OnClick(R.id.header_bar_ivRightButton)
    public void onCloseClick() {
        // Closes the whole flow regardless of how many fragments are stacked.
        finish();
    }

    @Override
    protected TransitionType shouldFinishWithTransitionType() {
        return TransitionType.SLIDE_IN_BOTTOM;
    }

    @Override
    public void onBackStackChanged() {
        // A count above 1 means a fragment is stacked over the search fragment: the input is
        // locked, the overlay catches taps and the back arrow appears; at the base all three are
        // reversed.
        if (getFragmentsCount() > 1) {
            inputLayout.setEnabled(false);
            inputOverlayView.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
        } else {
            inputLayout.setEnabled(true);
            inputOverlayView.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
        }

        // The add fragment hides the input entirely; otherwise the input is shown and, only when
        // enabled (base state), focused with the keyboard raised.
        if (getCurrentFragment() instanceof AddProductFragment) {
            inputLayout.setVisibility(View.GONE);
            inputOverlayView.setVisibility(View.GONE);
        } else {
            inputLayout.setVisibility(View.VISIBLE);

            if (inputLayout.isEnabled()) {
                inputLayout.getEditText().requestFocus();
                UIHelpers.showKeyboard(this, inputLayout.getEditText());
            }
        }
    }

    @Override
    public void onSearchResultBrandClick(SearchResultItem item,
                                         ProductBrand brand, int position,
                                         String searchText) {
        // Keyboard dismissed before the results fragment covers the input.
        UIHelpers.dismissKeyboard(this, inputLayout.getEditText());
        pushFragment(SkinCareProductsSearchResultsFragment
                .newInstance(searchText, brand.id, searchReturnResult));
    }

    @Override
    public void onSearchResultProductClick(SearchResultItem item,
                                           SkinCareProduct product,
                                           int position, String searchText) {
        UIHelpers.dismissKeyboard(this, inputLayout.getEditText());
        // Only catalog skin care products in browse mode open the detail screen; in return mode,
        // or for any other type, the product goes back to the caller with its own type.
        if (product.type == StashProductType.SKIN_CARE_PRODUCT &&
                !searchReturnResult) {
            SkinCareProductsSearchResult result =
                    new SkinCareProductsSearchResult();
            result.products = Collections.singletonList(product);
            Navigator.showProductDetailScreen(this, product.id.intValue());
        } else {
            returnSearchResult(product,
                    product.type);
        }
    }

    @Override
    public void onAddProductManuallyClick() {
        Navigator.showAddProductToStashScreen(this, null, true);
    }

    @Override
    public void onWishlistProductClick(FlexibleAdapter<IFlexible> adapter, SkinCareProductItem item, SkinCareProduct product, int position, boolean wishlisted) {
        // wishlisted is the state the item already displays; the request follows it, and on
        // failure the item is flipped back and rebound at the same position.
        UserWishlistProduct wishlistProduct = new UserWishlistProduct();
        wishlistProduct.skinCareProduct = product;
        if (wishlisted) {
            compositeDisposable.add(
                    Repositories.getInstance().wishlistProductRepository
                            .saveAll(Collections.singletonList(wishlistProduct))
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(upserted -> {
                                Log.i(TAG, "Wishlist success");
                                Analytics.logEvent("General", "action_completed", Analytics.newPropertyBuilder()
                                        .setProperty("action", "product_wishlisted")
                                        .setProperty("product_name", product.name)
                                        .build());

                                // Keeps the saved id on the product so a later un-wishlist in this
                                // screen can send it; reads the first element of the upserted list
                                // as the match for the single item sent.
                                product.wishlistProductId = upserted.get(0).id;
                            }, e -> {
                                Log.e(TAG, e.getLocalizedMessage(), e);
                                item.setWishlisted(false);
                                adapter.notifyItemChanged(position);
                            })
            );
        } else {
            // Removal is keyed by the wishlist id held on the product and the current user id, not
            // by the product itself.
            wishlistProduct.id = product.wishlistProductId;
            wishlistProduct.userId = PrefHelpers.getCurrentUserId();
            compositeDisposable.add(
                    Repositories.getInstance().wishlistProductRepository
                            .removeAll(Collections.singletonList(
                                    wishlistProduct))
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(() -> Log.i(TAG, "Remove wishlist success"), e -> {
                                Log.e(TAG, e.getLocalizedMessage(), e);
                                item.setWishlisted(true);
                                adapter.notifyItemChanged(position);
                            })
            );
        }
    }

    @Override
    public void onProductInfoRequiredFieldsChanged(boolean enabled) {

    }

    @Override
    public void onStashProductClick(SkinCareProductItem item, SkinCareProduct product, int position, boolean stash) {
        // In return mode a stash click returns the product as a skin care product whatever the
        // stash flag is.
        if (searchReturnResult) {
            returnSearchResult(product, StashProductType.SKIN_CARE_PRODUCT);
        } else {
            // With stash true, an existing stash entry for this product id is looked up and the
            // edit screen opens only when one is found and not deleted; otherwise nothing visible
            // happens. With stash false, the add screen opens prefilled with the product.
            if (stash) {
                compositeDisposable.add(
                        Repositories.getInstance().stashProductRepository
                                .getStashProductsByTypeAndProductIds(StashProductType.SKIN_CARE_PRODUCT, Collections.singletonList(product.id))
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(existing -> {
                                    if (null != existing && existing.size() > 0) {
                                        UserStashProduct existingStashProduct = existing.get(0).toDomainModel();
                                        if (existingStashProduct.isNotDeleted()) {
                                            Navigator.showEditUserStashProductScreen(this,
                                                    existingStashProduct, true);
                                        }
                                    }
                                }, e -> Log.e(TAG, e.getLocalizedMessage(), e))
                );
            } else {
                UserStashProduct newStashProduct = new UserStashProduct();
                newStashProduct.skinCareProduct = product;
                Navigator.showAddProductToStashScreen(this, newStashProduct, true);
            }
        }
    }

    @Override
    public void onProductClick(SkinCareProduct product) {
        if (searchReturnResult) {
            returnSearchResult(product, StashProductType.SKIN_CARE_PRODUCT);
        } else {
            Navigator.showProductDetailScreen(this, product.id.intValue());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 1007 with RESULT_OK, the child's extras are passed on to this
            // activity's caller unchanged, or the activity just finishes when there are none;
            // other request or result codes are ignored.
            case 1007 :
                if (resultCode == RESULT_OK) {
                    // either return result or finish
                    if (null != data && null != data.getExtras()) {
                        Navigator.returnResultOK(this, data.getExtras());
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onAddedProductManually(UserStashProduct product) {
        // Manually entered products are converted to the skin care product shape and tagged MANUAL
        // so the caller can tell them apart from catalog products.
        returnSearchResult(product.toRequestSkinCareProduct(), StashProductType.MANUAL);
    }

    /**
     * Shared exit for return mode: the caller gets the product JSON under EXTRA_SKIN_CARE_PRODUCT
     * and the type ordinal under EXTRA_RESULT_PRODUCT_TYPE in one OK result.
     */
    private void returnSearchResult(SkinCareProduct skinCareProduct,
                                    StashProductType stashProductType) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_SKIN_CARE_PRODUCT,
                Parser.getInstance().toJson(skinCareProduct));
        extras.putInt(EXTRA_RESULT_PRODUCT_TYPE,
                stashProductType.ordinal());
        Navigator.returnResultOK(this, extras);
    }
}
