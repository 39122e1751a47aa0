/*
 * Shows the user's product stash and wishlist as short previews, and keeps each one current by
 * watching a database LiveData. onViewCreated builds both adapters first. If the stored user has
 * not yet migrated products, it runs a migration and then a profile and request-products refresh;
 * otherwise it goes straight to loadData, and the migration path also ends in loadData on either
 * outcome. For each list, an initial getAll marks the list as loaded and starts its observer. Each
 * observer emission fills in product details and then rebuilds that list's adapter items on the
 * main thread. Every subscription is held in compositeDisposable.
 */
package com.talvafen.screens.products;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.headeritems.ProductsHeaderItem;
import com.talvafen.ui.listitems.EmptyPlaceholderItem;
import com.talvafen.ui.listitems.RoundedBoxItem;
import com.talvafen.ui.listitems.StashProductItem;
import com.talvafen.ui.listitems.WishlistProductItem;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductsFragment extends BaseFragment implements ProductsHeaderItem.Listener {

    private static final String TAG = "ProductsFragment";

    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.products_rvList) RecyclerView rvList;
    @BindView(R.id.products_rvWishlist) RecyclerView rvWishlist;
    @BindView(R.id.products_groupWishlist) ViewGroup groupWishlist;
    @BindView(R.id.item_products_header_tvTitle) TextView tvWishlistHeaderTitle;
    @BindView(R.id.item_products_header_tvSubtitle) TextView tvWishlistHeaderSubtitle;
    @BindView(R.id.item_products_header_btnCTA) Button btnWishlistHeaderCTA;
    @BindView(R.id.loading_view) View loadingView;
    /**
     * Created in setupUI with no empty view and loadingView as its filter view, so
     * showEmptyFilterView and hideEmptyFilterView only toggle loadingView around the first stash
     * load.
     */
    private EmptyViewHelper viewHelper;

    private FlexibleAdapter<AbstractFlexibleItem> stashAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> wishlistAdapter;
    /**
     * Null until the first getAll result arrives. loadData uses null to choose between a fresh
     * load and only re-attaching the observer.
     */
    private List<UserStashProduct> stashedProducts;
    private List<UserWishlistProduct> wishlistedProducts;
    /**
     * The current detail-fill subscription for the stash observer, kept so the next emission can
     * remove it from compositeDisposable before starting another.
     */
    private Disposable stashDBChangeDisposable;
    private Disposable wishlistDBChangeDisposable;


    @Override protected int getLayoutResId() {
        return R.layout.fragment_products;
    }


    /**
     * setupUI must run before either data path, because the loaders use viewHelper and both
     * adapters.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();

        // check if user should migrate their user products first
        User currentUserInfo = PrefHelpers.getCurrentUserInfo();
        // With no stored user the migration is skipped; only a stored user whose
        // hasMigratedProducts is false triggers it.
        if (currentUserInfo != null && !currentUserInfo.hasMigratedProducts) {
            migrateUserProducts();
        } else {
            loadData();
        }
    }


    /**
     * A list that is already cached skips getAll and only re-attaches its observer, which is bound
     * to the current view lifecycle owner.
     */
    private void loadData() {
        if (stashedProducts == null) {
            loadStashProducts();
        } else {
            observeStashDBChangedAndUpdateUI();
        }

        if (wishlistedProducts == null) {
            loadWishlistProducts();
        } else {
            observeWishlistDBChangedAndUpdateUI();
        }
    }


    /**
     * Data loads after migration and the follow-up refresh both succeed. On failure the error is
     * logged and the locally stored data is loaded instead. The loading dialog is
     * hidden on success and on error.
     */
    private void migrateUserProducts() {
        getBaseActivity().showLoading(R.string.migrating_user_products);
        // The migration's own result is discarded; the chain completes only after the profile and
        // request-products refresh completes.
        compositeDisposable.add(
                Repositories.getInstance().userRepository.migrateUserProducts()
                        .flatMapCompletable(ignored -> getUserProfileAndUserRequestProducts())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> getBaseActivity().hideLoading())
                        .subscribe(() -> {
                            Log.i(TAG, "Migrate User Products SUCCESS!");
                            loadData();
                        }, e -> {
                            Log.e(TAG, "Migrate User Products FAIL!", e);
                            loadData();
                        })
        );
    }


    /**
     * The profile value is unused; fetching it only orders the two calls, so request products are
     * fetched after the profile succeeds.
     */
    private Completable getUserProfileAndUserRequestProducts() {
        return Repositories.getInstance().userRepository
                .getUserProfile()
                .flatMapCompletable(user -> Repositories.getInstance().stashProductRepository.getUserRequestProducts(null));
    }


    /**
     * Each emission while the view is alive starts a new detail fill. The previous fill is removed
     * first, and CompositeDisposable.remove disposes it, so a slow earlier fill cannot overwrite a
     * newer list.
     */
    private void observeStashDBChangedAndUpdateUI() {
        Repositories.getInstance().stashProductRepository.getLiveDataUserStashProducts()
                .observe(getViewLifecycleOwner(), stashProducts -> {
                    if (stashDBChangeDisposable != null) {
                        compositeDisposable.remove(stashDBChangeDisposable);
                        stashDBChangeDisposable = null;
                    }

                    stashDBChangeDisposable =
                            Repositories.getInstance().stashProductRepository
                                    .fillUserStashProductsWithProductsDetails(stashProducts)
                                    .map(filledProducts -> {
                                        // Keeps only entries where isNotDeleted is true, so the
                                        // count and preview skip deleted ones. For example, four
                                        // filled entries with one deleted leave three.
                                        List<UserStashProduct> notDeletedProducts = new ArrayList<>();
                                        for (UserStashProduct product : filledProducts) {
                                            if (product.isNotDeleted()) {
                                                notDeletedProducts.add(product);
                                            }
                                        }
                                        return notDeletedProducts;
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(stashedProducts -> {
                                        // Replaces the raw getAll list with the filled and
                                        // filtered one, which is what updateStashProducts renders.
                                        this.stashedProducts = stashedProducts;
                                        updateStashProducts();
                                    }, e -> Log.e(TAG, e.getLocalizedMessage(), e));

                    compositeDisposable.add(stashDBChangeDisposable);
                });
    }


    /**
     * Follows the same replace-previous-fill pattern as the stash observer, but without filtering
     * deleted entries.
     */
    private void observeWishlistDBChangedAndUpdateUI() {
        Repositories.getInstance().wishlistProductRepository.getLiveDataUserWishlistProducts()
                .observe(getViewLifecycleOwner(), wishlistProducts -> {
                    if (wishlistDBChangeDisposable != null) {
                        compositeDisposable.remove(wishlistDBChangeDisposable);
                        wishlistDBChangeDisposable = null;
                    }

                    wishlistDBChangeDisposable =
                            Repositories.getInstance().wishlistProductRepository
                                    .fillUserWishlistProductsWithProductsDetails(wishlistProducts)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(wishlistedProducts -> {
                                        this.wishlistedProducts = wishlistedProducts;
                                        updateWishlistProducts();
                                    }, e -> Log.e(TAG, e.getLocalizedMessage(), e));

                    compositeDisposable.add(wishlistDBChangeDisposable);
                });
    }


    private void setupUI() {
        // Starts with no items; updateStashProducts fills it on each observer result.
        stashAdapter = new FlexibleAdapter<>(null);
        stashAdapter.setDisplayHeadersAtStartUp(true);
        stashAdapter.addListener(new FlexibleAdapter.OnItemClickListener() {
            // The search box row opens product search and a stash row opens its edit screen.
            // Header and placeholder rows do nothing, yet the click is still reported as handled.
            @Override public boolean onItemClick(View view, int position) {
                AbstractFlexibleItem item = stashAdapter.getItem(position);
                if (item instanceof RoundedBoxItem) {
                    navigateToSkinCareProductsSearchScreen();
                } else if (item instanceof StashProductItem) {
                    StashProductItem productItem = (StashProductItem) item;
                    Navigator.showEditUserStashProductScreen(getBaseActivity(), productItem.getProduct(), false);
                }
                return true;
            }
        });
        rvList.setAdapter(stashAdapter);
        // The divider is drawn only between rows using the item_stash_product layout.
        rvList.addItemDecoration(
                new FlexibleItemDecoration(getContext())
                        .withDivider(R.drawable.shape_divider_padding_start, R.layout.item_stash_product)
                        .withDrawOver(true)
        );

        viewHelper = EmptyViewHelper.create(stashAdapter, null, loadingView);

        wishlistAdapter = new FlexibleAdapter<>(null);
        // A wishlist row opens the product detail screen by its skinCareProduct id; any other row
        // is ignored.
        wishlistAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, i) -> {
            AbstractFlexibleItem item = wishlistAdapter.getItem(i);
            if (item instanceof WishlistProductItem) {
                Navigator.showProductDetailScreen(getBaseActivity(), ((WishlistProductItem) item).getProduct().skinCareProduct.id);
            }
            return true;
        });
        rvWishlist.setAdapter(wishlistAdapter);

        // Only the wishlist title is fixed here; its subtitle is set on every wishlist update.
        tvWishlistHeaderTitle.setText(R.string.my_wishlist);
        btnWishlistHeaderCTA.setVisibility(View.VISIBLE);
    }


    /**
     * loadingView is hidden when getAll terminates, on success or on error.
     */
    private void loadStashProducts() {
        viewHelper.showEmptyFilterView();
        compositeDisposable.add(
                Repositories.getInstance().stashProductRepository.getAll()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> viewHelper.hideEmptyFilterView())
                        .subscribe(stashedProducts -> {
                            this.stashedProducts = stashedProducts;
                            // The raw getAll list is never rendered directly. The observer
                            // replaces it before the first rebuild.
                            observeStashDBChangedAndUpdateUI();
                        }, e -> Log.e(TAG, e.getLocalizedMessage(), e))
        );
    }


    /**
     * Unlike the stash load, this load shows no loading view.
     */
    private void loadWishlistProducts() {
        compositeDisposable.add(
                Repositories.getInstance().wishlistProductRepository.getAll()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(wishlistedProducts -> {
                            this.wishlistedProducts = wishlistedProducts;
                            observeWishlistDBChangedAndUpdateUI();
                        }, e -> Log.e(TAG, e.getLocalizedMessage(), e))
        );
    }


    /**
     * Rebuilds the whole stash list from stashedProducts on every call, rather than diffing it.
     */
    private void updateStashProducts() {
        stashAdapter.clear();

        ProductsHeaderItem headerItem = new ProductsHeaderItem(getString(R.string.my_product_stash));

        if (stashedProducts != null && stashedProducts.size() > 0) {
            // The subtitle is the count followed by a singular or plural word: a size of 1 uses
            // text_product, and a size of 5 uses text_products.
            headerItem.setSubtitle(String.format(Locale.getDefault(), "%d %s",
                    stashedProducts.size(),
                    getString(stashedProducts.size() > 1 ? R.string.text_products : R.string.text_product)));
            // This fragment listens for the header's CTA button, which opens the full stash list.
            headerItem.setShowCTAButton(true);
            headerItem.setListener(this);

            // The search box is always the first row when the stash is not empty.
            RoundedBoxItem searchBoxItem =
                    new RoundedBoxItem(null, R.drawable.ic_add_white, R.drawable.ic_right_arrow,
                            R.string.add_products_to_stash, R.string.search_from_n_products);
            stashAdapter.addItem(searchBoxItem);

            // only a preview of the first stashed products is shown here
            for (UserStashProduct stashedProduct : stashedProducts.subList(0, Math.min(stashedProducts.size(), 3))) {
                // Each row is attached to the header. With 7 products, subList(0, min(7, 3))
                // yields rows 0 to 2.
                StashProductItem stashProductItem = new StashProductItem(headerItem, stashedProduct);
                stashAdapter.addItem(stashProductItem);
            }

        } else {
            // For an empty or missing list the header gets no subtitle or CTA, and the
            // placeholder's button opens product search.
            EmptyPlaceholderItem emptyPlaceholderItem =
                    new EmptyPlaceholderItem(headerItem, true, R.drawable.ic_stash_empty,
                            R.string.product_keep_track_of_products, R.string.add_products_to_stash, view -> {
                        navigateToSkinCareProductsSearchScreen();
                    });

            emptyPlaceholderItem.setTitle(R.string.stash_empty_message);

            stashAdapter.addItem(emptyPlaceholderItem);
        }

        // Needed after clear and addItem so the RecyclerView redraws the rebuilt list.
        stashAdapter.notifyDataSetChanged();
    }


    /**
     * The wishlist preview has no empty state; the whole group is hidden instead.
     */
    private void updateWishlistProducts() {
        wishlistAdapter.clear();

        if (wishlistedProducts != null && wishlistedProducts.size() > 0) {
            groupWishlist.setVisibility(View.VISIBLE);
            tvWishlistHeaderSubtitle.setText(String.format(Locale.getDefault(), "%d %s",
                    wishlistedProducts.size(),
                    getString(wishlistedProducts.size() > 1 ? R.string.text_products : R.string.text_product)));

            // only a preview of the first wishlisted products is shown here
            for (UserWishlistProduct wishlistProduct : wishlistedProducts.subList(0, Math.min(wishlistedProducts.size(), 5))) {
                // The preview is capped at five rows with no header, so a wishlist of 2 shows both
                // and one of 9 shows its first five.
                WishlistProductItem wishlistProductItem = new WishlistProductItem(null, wishlistProduct);
                wishlistAdapter.addItem(wishlistProductItem);
            }

        } else {
            groupWishlist.setVisibility(View.GONE);
        }

        wishlistAdapter.notifyDataSetChanged();
    }


    private void navigateToSkinCareProductsSearchScreen() {
        Navigator.showSkincareProductsSearchScreen(getBaseActivity(), false);
    }


    /**
     * Opens the full stash list whenever any stash header's CTA is pressed.
     */
    @Override public void onProductsHeaderCTAButtonClick(ProductsHeaderItem headerItem, String urlParam) {
        Navigator.showProductsListScreen(getBaseActivity(), ProductsListActivity.ListItemType.STASH);
    }


    @OnClick(R.id.item_products_header_btnCTA)
    public void onWishlistProductsHeaderCTAButtonClick() {
        Navigator.showProductsListScreen(getBaseActivity(), ProductsListActivity.ListItemType.WISHLIST);
    }


    /**
     * Answers true to the base class's date-changed check.
     */
    @Override protected boolean shouldCheckForDateChangedAndRecreate() {
        return true;
    }


    /**
     * The event bus is registered only while the fragment is visible, so tab reselection events
     * reach it only when shown.
     */
    @Override protected void onFragmentVisibilityChanged(boolean isVisible) {
        super.onFragmentVisibilityChanged(isVisible);

        if (isVisible) {
            safeRegisterToEventBus();
        } else {
            safeUnregisterFromEventBus();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomTabReselectedEvent(MainBottomTabReselectedEvent event) {
        // Only reselecting the products tab scrolls this screen back to the top.
        if (event.item.getItemId() == R.id.navigation_products) {
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
