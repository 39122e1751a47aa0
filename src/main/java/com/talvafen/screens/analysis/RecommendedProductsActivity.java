/*
 * Lists recommended skincare products by category, each with stash and wishlist controls. The
 * recommendations arrive as JSON in the intent and are kept unchanged in
 * initialRecommendedProducts. On each onResume a fresh working copy is made and its product ids
 * are collected. The stash and wishlist tables are then queried together on the io scheduler, the
 * matching flags are set on that copy, and the list is rebuilt on the main thread. Wishlist taps
 * save or remove a wishlist row and revert the item if the repository call fails. Stash taps open
 * the add-to-stash screen, and the next onResume picks up the result.
 */
package com.talvafen.screens.analysis;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.products.db.DBUserWishlistProduct;
import com.talvafen.data.models.products.domain.RecommendedProducts;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.headeritems.TextHeaderItem;
import com.talvafen.ui.listitems.SkinCareProductItem;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RecommendedProductsActivity extends BaseActivity implements SkinCareProductItem.Listener {

    public static final String EXTRA_RECOMMENDED_PRODUCTS = "EXTRA_RECOMMENDED_PRODUCTS";
    private static final String TAG = RecommendedProductsActivity.class.getSimpleName();

    @BindView(R.id.recommended_products_rvList) RecyclerView rvList;

    /**
     * This is the working copy whose stash and wishlist flags are filled in; it is replaced on
     * every onResume.
     */
    private RecommendedProducts recommendedProducts;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private RecommendedProducts initialRecommendedProducts;

    @Override
    protected void getIntentData(Bundle bundle) {
        String recommendedProductsJson = bundle.getString(EXTRA_RECOMMENDED_PRODUCTS, null);
        if (!TextUtils.isEmpty(recommendedProductsJson)) {
            // If the extra is missing or empty, initialRecommendedProducts stays null and onResume
            // loads nothing, so the list and header titles stay empty.
            initialRecommendedProducts = Parser.getInstance().parseRecommendedProducts(recommendedProductsJson);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (initialRecommendedProducts != null) {
            // The JSON round trip makes a deep copy. updateProductsStatuses only ever sets flags
            // to true, so reusing one object across resumes would keep a product marked as stashed
            // or wishlisted after it was removed elsewhere.
            String json = Parser.getInstance().toJson(initialRecommendedProducts);
            recommendedProducts = Parser.getInstance().parseRecommendedProducts(json);
            fillProductsWithDatabaseStatuses();
        }
    }

    private void setupUI() {
        // Header bar
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);
        setHeaderBarRightIcon(0, View.GONE);

        // Setup list
        adapter = new FlexibleAdapter<>(null);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new FlexibleItemDecoration(this)
                .withDivider(R.drawable.shape_divider_padding_horizontal, R.layout.item_skin_care_product));
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true);
    }

    /**
     * This must only run once recommendedProducts is non-null. It is called only from the status
     * query's success handler.
     */
    private void updateUI() {
        adapter.clear();
        List<AbstractFlexibleItem> items = new ArrayList<>();
        // Categories always appear in this fixed order: cleansers, toners, treatments,
        // moisturizers, then sunscreens.
        addSkincareProductItems(recommendedProducts.cleansers, R.string.cleanser, items);
        addSkincareProductItems(recommendedProducts.toners, R.string.toner, items);
        addSkincareProductItems(recommendedProducts.treatments, R.string.treatment, items);
        addSkincareProductItems(recommendedProducts.moisturizers, R.string.moisturizer, items);
        addSkincareProductItems(recommendedProducts.sunScreens, R.string.face_sunscreen, items);
        adapter.addItems(0, items);
        adapter.notifyDataSetChanged();
    }

    private void addSkincareProductItems(List<SkinCareProduct> products, int headerResId, List<AbstractFlexibleItem> items) {
        // A null or empty category adds nothing, not even its header.
        if (products != null && products.size() != 0) {
            TextHeaderItem headerItem = new TextHeaderItem(getString(headerResId));
            for (SkinCareProduct product : products) {
                SkinCareProductItem item = new SkinCareProductItem(headerItem, product);
                item.setStash(product.isStash);
                item.setWishlisted(product.wishlisted);
                item.setShowCTAButtons(true);
                item.setCtaButtonsGravity(Gravity.BOTTOM);
                item.setShowInfoChips(true);
                // The activity receives each item's wishlist, stash and product clicks through the
                // Listener callbacks below.
                item.setListener(this);
                items.add(item);
            }
        }
    }

    private void fillProductsWithDatabaseStatuses() {
        List<Integer> productIds = new ArrayList<>();
        addProductIds(productIds, recommendedProducts.cleansers);
        addProductIds(productIds, recommendedProducts.toners);
        addProductIds(productIds, recommendedProducts.treatments);
        addProductIds(productIds, recommendedProducts.moisturizers);
        addProductIds(productIds, recommendedProducts.sunScreens);

        // The count includes every id, even a product that appears in two categories. A count of 1
        // uses the singular word, while 0 and 2 both fail the "> 1" test and use the plural.
        String productCountString = String.format(Locale.getDefault(), "%d %s", productIds.size(), getString(productIds.size() > 1 ? R.string.text_products : R.string.text_product));
        setHeaderBarTitles(getString(R.string.skin_analysis_recommended_products_title), productCountString);

        // The combining function runs on the io scheduler and sets the flags on the copy taken
        // for this query. updateUI reads them only after observeOn switches to the main
        // thread, and only if that copy is still the current one. The returned Pair is not used;
        // only the completion matters.
        final RecommendedProducts products = recommendedProducts;
        compositeDisposable.add(getDBProductStatuses(productIds, (dbUserStashProducts, dbUserWishlistProducts) -> {
            updateProductsStatuses(products.cleansers, dbUserStashProducts, dbUserWishlistProducts);
            updateProductsStatuses(products.toners, dbUserStashProducts, dbUserWishlistProducts);
            updateProductsStatuses(products.treatments, dbUserStashProducts, dbUserWishlistProducts);
            updateProductsStatuses(products.moisturizers, dbUserStashProducts, dbUserWishlistProducts);
            updateProductsStatuses(products.sunScreens, dbUserStashProducts, dbUserWishlistProducts);
            return new Pair<>(dbUserStashProducts, dbUserWishlistProducts);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
            if (products == recommendedProducts) {
                updateUI();
            }
        }, throwable -> {
            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
        }));
    }

    /**
     * Assumes each product id is non-null, since updateProductsStatuses later calls equals on it.
     */
    private void addProductIds(List<Integer> productIds, List<SkinCareProduct> products) {
        if (products != null && products.size() != 0) {
            for (SkinCareProduct product : products) {
                productIds.add(product.id);
            }
        }
    }

    /**
     * This is a nested linear scan of each product against every database row; it stops at the
     * first match for each table. Both database lists must be non-null. The wishlist row id is
     * copied into wishlistProductId because removing the item later needs it.
     */
    private void updateProductsStatuses(List<SkinCareProduct> products, List<DBUserStashProduct> dbUserStashProducts, List<DBUserWishlistProduct> dbUserWishlistProducts) {
        if (products != null && products.size() != 0) {
            for (SkinCareProduct product : products) {
                for (DBUserStashProduct dbUserStashProduct : dbUserStashProducts) {
                    if (product.id.equals(dbUserStashProduct.skinCareProductId)) {
                        product.isStash = true;
                        break;
                    }
                }

                for (DBUserWishlistProduct dbUserWishlistProduct : dbUserWishlistProducts) {
                    if (product.id.equals(dbUserWishlistProduct.skinCareProductId)) {
                        product.wishlisted = true;
                        product.wishlistProductId = dbUserWishlistProduct.id;
                        break;
                    }
                }
            }
        }
    }

    /**
     * zip combines the first emission from each repository call, then the next pair, and so on. If
     * either source fails, the combined stream fails and the caller only logs the error.
     * subscribeOn runs both queries and the combining function off the main thread.
     */
    private Observable<Pair<List<DBUserStashProduct>, List<DBUserWishlistProduct>>>getDBProductStatuses(List<Integer> productIds,
                                                                                                        BiFunction<List<DBUserStashProduct>, List<DBUserWishlistProduct>, Pair<List<DBUserStashProduct>, List<DBUserWishlistProduct>>> onSuccessBiFunction) {
        return Observable.zip(Repositories.getInstance().stashProductRepository.getStashProductsByTypeAndProductIds(StashProductType.SKIN_CARE_PRODUCT, productIds),
                Repositories.getInstance().wishlistProductRepository.getWishlistProductsByProductIds(productIds),
                onSuccessBiFunction)
                .subscribeOn(Schedulers.io());
    }

    /**
     * -------
     * Product interactions
     * -------
     */
    @Override
    public void onWishlistProductClick(FlexibleAdapter<IFlexible> adapter,
                                       SkinCareProductItem holder,
                                       SkinCareProduct product,
                                       int position,
                                       boolean isWishlisted) {
        // isWishlisted is the new state the user chose. The item already shows that state, so the
        // error handlers restore the previous state and redraw that row.
        UserWishlistProduct userWishlistProduct = new UserWishlistProduct();
        userWishlistProduct.skinCareProduct = product;
        if (isWishlisted) {
            compositeDisposable.add(Repositories.getInstance().wishlistProductRepository
                    .saveAll(Collections.singletonList(userWishlistProduct))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        Log.i(TAG, "Wishlist success");
                        Analytics.logEvent("General",
                                "action_completed",
                                Analytics.newPropertyBuilder()
                                        .setProperty("action", "product_wishlisted")
                                        .setProperty("product_name", product.name)
                                        .build());
                        // Only one item is saved, so index 0 is its new row. The id is kept so
                        // that a later un-wishlist can remove exactly that row.
                        product.wishlistProductId = result.get(0).id;
                    }, throwable -> {
                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        holder.setWishlisted(false);
                        adapter.notifyItemChanged(position);
                    }));
        } else {
            // Removal identifies the row by the id taken from the database query or from the
            // earlier save, together with the current user's id.
            userWishlistProduct.id = product.wishlistProductId;
            userWishlistProduct.userId = PrefHelpers.getCurrentUserId();
            compositeDisposable.add(Repositories.getInstance().wishlistProductRepository
                    .removeAll(Collections.singletonList(userWishlistProduct))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        Log.i(TAG, "Remove wishlist success");
                    }, throwable -> {
                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        holder.setWishlisted(true);
                        adapter.notifyItemChanged(position);
                    }));
        }
    }

    @Override
    public void onStashProductClick(SkinCareProductItem holder, SkinCareProduct product, int position, boolean isStash) {
        // The screen opens whether or not the product is already in the stash. Any change made
        // there is reflected on return, because onResume queries the statuses again.
        UserStashProduct userStashProduct = new UserStashProduct();
        userStashProduct.skinCareProduct = product;
        Navigator.showAddProductToStashScreen(this, userStashProduct, false);
    }

    private void openStashProductEditor(List<DBUserStashProduct> dbUserStashProducts) {
        if (dbUserStashProducts != null && dbUserStashProducts.size() > 0) {
            UserStashProduct userStashProduct = dbUserStashProducts.get(0).toDomainModel();
            if (userStashProduct.isNotDeleted()) {
                Navigator.showEditUserStashProductScreen(this, userStashProduct, false);
            }
        }
    }

    private static void logStashProductError(Throwable error) {
        Log.e(TAG, error.getLocalizedMessage(), error);
    }

    @Override
    public void onProductClick(SkinCareProduct product) {
        // Opens the product detail screen by id only.
        Navigator.showProductDetailScreen(this, product.id);
    }

    /**
     * -------
     * Activity Interactions
     * -------
     */
    @OnClick(R.id.common_view_header_bar_ivLeft)
    public void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recommended_products;
    }
}
