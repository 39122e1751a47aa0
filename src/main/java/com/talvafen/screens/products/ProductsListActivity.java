/*
 * Shows the user's product stash or wishlist, chosen by an intent extra, and keeps the list in
 * step with the repository through a LiveData observer. Each emission is filled with product
 * details by an Rx chain and stored in stashProducts or wishlistProducts. It is then turned into
 * list items for a FlexibleAdapter, whose filterObject applies the category, concern and
 * expiry-status constraint. The sort-filter bar's menu state is kept in sortFilterOptions and read
 * by position: 0 categories, 1 concerns and, for the stash only, 2 sort order and 3 status.
 * Swiping a row left removes it from the adapter and deletes it through the matching repository.
 */
package com.talvafen.screens.products;

import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.ProductBenefit;
import com.talvafen.data.models.products.domain.ProductCategory;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.custom.sortfilterbar.SortFilterBar;
import com.talvafen.ui.listitems.SkinCareProductItem;
import com.talvafen.ui.listitems.StashProductItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.helpers.ItemTouchHelperCallback;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;

public class ProductsListActivity extends BaseActivity
        implements ItemTouchHelperCallback.AdapterCallback, SortFilterBar.Listener {

    /**
     * Key of the int extra that holds the ListItemType ordinal; read in getIntentData.
     */
    public static final String EXTRA_LIST_ITEM_TYPE = "EXTRA_LIST_ITEM_TYPE";
    private static final String TAG = ProductsListActivity.class.getSimpleName();

    /**
     * Fraction of the list width used both for the label reveal in onChildDraw and as the
     * ItemTouchHelper swipe threshold.
     */
    private static final float SWIPE_THRESHOLD = 0.7f;

    /**
     * Declaration order matters because the extra carries an ordinal: 0 selects STASH and 1
     * selects WISHLIST.
     */
    public enum ListItemType {
        STASH, WISHLIST
    }

    @BindView(R.id.products_list_rvList)
    RecyclerView rvList;

    @BindView(R.id.products_tvProductsCount)
    TextView tvProductsCount;

    @BindView(R.id.products_sort_filter_bar)
    SortFilterBar sortFilterBar;

    /**
     * Created in setupUI with no initial items; every list refresh clears it and re-adds items
     * built from the stored product lists.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    /**
     * Latest non-deleted stash products with details filled in; getSortedUserStashItems sorts this
     * list in place.
     */
    private List<UserStashProduct> stashProducts;
    /**
     * Subscription for the most recent stash detail-fill; replaced on each LiveData emission.
     */
    private Disposable stashDBChangeDisposable;

    private List<UserWishlistProduct> wishlistProducts;
    private Disposable wishlistDBChangeDisposable;

    private ListItemType type;

    /**
     * Null until options are first built from loaded products. Each Pair holds the text currently
     * shown for a menu section and its choices, and a sort or filter counts as selected only when
     * the shown text equals one of the choices.
     */
    private List<Pair<String, List<String>>> sortFilterOptions;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_products_list;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // A missing extra defaults to 0, which is STASH.
        int listItemTypeIndex = bundle.getInt(EXTRA_LIST_ITEM_TYPE, 0);
        type = ListItemType.values()[listItemTypeIndex];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupUI must run before loadData, because the data callbacks write into the adapter and
        // sortFilterBar that setupUI prepares.
        setupUI();
        loadData();
    }

    @Override
    protected void onDestroy() {
        adapter.removeListener(this);
        super.onDestroy();
    }

    private void setupUI() {
        setHeaderBarTitle(getString(type == ListItemType.STASH ? R.string.my_product_stash : R.string.my_wishlist));
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);
        setHeaderBarRightIcon(0, 8);

        // filterObject returns true to keep an item. A filter that is not a
        // ProductFilterConstraint, or a constraint with no category, concern or status, keeps
        // every item.
        adapter = new FlexibleAdapter<AbstractFlexibleItem>(null) {
            @Override
            protected boolean filterObject(AbstractFlexibleItem item, Serializable filter) {
                if (!(filter instanceof ProductFilterConstraint)) {
                    return true;
                }
                ProductFilterConstraint productFilter = (ProductFilterConstraint) filter;
                if (TextUtils.isEmpty(productFilter.category) && TextUtils.isEmpty(productFilter.concern) && productFilter.status == null) {
                    return true;
                }

                // Gathers categories, benefits and expiry date from whichever item kind this is. A
                // wishlist item has no expiry date, so any status constraint rejects it.
                SkinCareProduct skinCareProduct = null;
                List<ProductCategory> categories = null;
                String expiryDate = null;
                if (item instanceof StashProductItem) {
                    UserStashProduct stashProduct = ((StashProductItem) item).getProduct();
                    if (stashProduct != null) {
                        skinCareProduct = stashProduct.skinCareProduct;
                        expiryDate = stashProduct.expiryDate;
                    }
                } else if (item instanceof SkinCareProductItem) {
                    skinCareProduct = ((SkinCareProductItem) item).getProduct();
                }
                List<ProductBenefit> concerns = null;
                if (skinCareProduct != null) {
                    categories = skinCareProduct.categories;
                    concerns = skinCareProduct.benefits;
                }

                // The category must match one of the product's category names ignoring case, so a
                // filter of "serum" matches a category named "Serum". A product without categories
                // fails any category constraint.
                if (!TextUtils.isEmpty(productFilter.category)) {
                    if (categories == null || categories.size() == 0) {
                        return false;
                    }
                    boolean containsFilterCategory = false;
                    for (ProductCategory category : categories) {
                        if (productFilter.category.equalsIgnoreCase(category.name)) {
                            containsFilterCategory = true;
                            break;
                        }
                    }
                    if (!containsFilterCategory) {
                        return false;
                    }
                }

                // Same rule for the concern, matched against the product's benefit names.
                if (!TextUtils.isEmpty(productFilter.concern)) {
                    if (concerns == null || concerns.size() == 0) {
                        return false;
                    }
                    boolean containsFilterConcern = false;
                    for (ProductBenefit concern : concerns) {
                        if (productFilter.concern.equalsIgnoreCase(concern.name)) {
                            containsFilterConcern = true;
                            break;
                        }
                    }
                    if (!containsFilterConcern) {
                        return false;
                    }
                }

                // Status needs a parsable expiry date and a non-zero warning resource from
                // getExpiryDateWarning, otherwise the item is dropped.
                if (productFilter.status != null) {
                    if (TextUtils.isEmpty(expiryDate)) {
                        return false;
                    }
                    DateTime expiryDate_ = GeneralHelpers.tryParseDateTime(expiryDate);
                    if (expiryDate_ == null) {
                        return false;
                    }
                    int msgId = GeneralHelpers.getExpiryDateWarning(expiryDate_);
                    if (msgId == 0) {
                        return false;
                    }
                    // EXPIRED keeps only items whose warning is R.string.expired; EXPIRING_SOON
                    // keeps items with any other non-zero warning.
                    switch (productFilter.status) {
                        case EXPIRED:
                            if (msgId != R.string.expired) {
                                return false;
                            }
                            break;
                        case EXPIRING_SOON:
                            if (msgId == R.string.expired) {
                                return false;
                            }
                            break;
                    }
                }

                return true;
            }

            @Override
            protected void onPostFilter() {
                super.onPostFilter();
                notifyDataSetChangedAndUpdateProductsCount();
            }
        };
        // A stash row opens its edit screen only while it is not marked deleted; a wishlist row
        // opens the product detail screen by product id.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            AbstractFlexibleItem item = adapter.getItem(position);
            if (item instanceof StashProductItem) {
                UserStashProduct userStashProduct = ((StashProductItem) item).getProduct();
                if (userStashProduct.isNotDeleted()) {
                    Navigator.showEditUserStashProductScreen(this, userStashProduct, false);
                }
            }
            if (item instanceof SkinCareProductItem) {
                SkinCareProduct skinCareProduct = ((SkinCareProductItem) item).getProduct();
                Navigator.showProductDetailScreen(this, skinCareProduct.id);
            }
            return true;
        });
        rvList.setAdapter(adapter);

        // The divider is drawn over the row content rather than under it.
        rvList.addItemDecoration(
                new FlexibleItemDecoration(this)
                        .withDivider(R.drawable.shape_divider_padding_start)
                        .withDrawOver(true));

        // One callback instance serves every row, so isActionActivated tracks the drag in progress
        // rather than a particular row.
        ItemTouchHelperCallback swipeToDeleteCallback = new ItemTouchHelperCallback(this) {

            // True while the drag is past the threshold; it makes the haptic tick and label
            // animation fire once per crossing instead of on every draw frame.
            private boolean isActionActivated;

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

                // Example: a list 1080 px wide gives (int)(1080 * 0.7) = 756 px.
                int swipeThreshold = (int) (recyclerView.getWidth() * SWIPE_THRESHOLD);

                // Rows without a rear right view or an action label get only the default drawing
                // from the super call.
                FlexibleViewHolder viewHolder_ = (FlexibleViewHolder) viewHolder;
                View rearRightView = viewHolder_.getRearRightView();
                if (rearRightView == null) {
                    return;
                }

                TextView tvAction = rearRightView.findViewById(R.id.rear_tvAction);
                if (tvAction == null) {
                    return;
                }

                // dX is negative for a left drag, so -dX is the distance dragged so far.
                if (-dX >= swipeThreshold) {
                    if (isActionActivated) {
                        return;
                    }
                    isActionActivated = true;

                    UIHelpers.performHapticFeedback(ProductsListActivity.this);

                    // Slides the label left by the threshold minus its own width; with a 756 px
                    // threshold and a 200 px label, translationX becomes -556.
                    int diff = swipeThreshold - tvAction.getWidth();
                    tvAction.animate().translationX(-diff).start();
                } else {
                    // Dragging back below the threshold gives another haptic tick and returns the
                    // label to its resting position, but only if it had been moved.
                    if (!isActionActivated) {
                        return;
                    }
                    isActionActivated = false;

                    UIHelpers.performHapticFeedback(ProductsListActivity.this);

                    tvAction.animate().translationX(0).start();
                }
            }
        };
        // Only left swipes are enabled, matching the direction check in onItemSwiped, and the
        // swipe threshold uses the same fraction as the reveal.
        swipeToDeleteCallback.setSwipeEnabled(true);
        swipeToDeleteCallback.setSwipeFlags(ItemTouchHelper.LEFT);
        swipeToDeleteCallback.setSwipeThreshold(SWIPE_THRESHOLD);
        adapter.setItemTouchHelperCallback(swipeToDeleteCallback);

        sortFilterBar.setListener(this);
    }

    private void loadData() {
        // The observer is tied to this activity's lifecycle and receives the stored stash list
        // each time it changes.
        if (type == ListItemType.STASH) {

            Repositories.getInstance().stashProductRepository
                    .getLiveDataUserStashProducts()
                    .observe(this, userStashProducts -> {
                        // A newer emission replaces the pending detail-fill: the previous
                        // subscription is removed from compositeDisposable before a new one
                        // starts.
                        if (stashDBChangeDisposable != null) {
                            compositeDisposable.remove(stashDBChangeDisposable);
                            stashDBChangeDisposable = null;
                        }

                        stashDBChangeDisposable = Repositories.getInstance().stashProductRepository
                                .fillUserStashProductsWithProductsDetails(userStashProducts)
                                .map(stashProductList -> {
                                    // Products marked deleted are dropped before display.
                                    List<UserStashProduct> stashProducts = new ArrayList<>();
                                    for (UserStashProduct userStashProduct : stashProductList) {
                                        if (userStashProduct.isNotDeleted()) {
                                            stashProducts.add(userStashProduct);
                                        }
                                    }
                                    return stashProducts;
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(stashProducts_ -> {
                                    // An empty result closes the screen instead of showing an
                                    // empty list.
                                    if (stashProducts_ == null || stashProducts_.size() == 0) {
                                        finish();
                                        return;
                                    }
                                    stashProducts = stashProducts_;
                                    // Options are built only from the first non-empty load, so
                                    // later emissions keep the user's current selections and the
                                    // first load's category and concern choices.
                                    if (sortFilterOptions == null) {
                                        sortFilterBar.setVisibility(View.VISIBLE);
                                        createSortFilterOptionsWithStashProducts(stashProducts_);
                                    }
                                    updateStashProductsList();
                                }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable));
                        // Tracked in compositeDisposable together with the activity's other
                        // subscriptions.
                        compositeDisposable.add(stashDBChangeDisposable);
                    });
        } else {

            Repositories.getInstance().wishlistProductRepository
                    .getLiveDataUserWishlistProducts()
                    .observe(this, userWishlistProducts -> {
                        if (wishlistDBChangeDisposable != null) {
                            compositeDisposable.remove(wishlistDBChangeDisposable);
                            wishlistDBChangeDisposable = null;
                        }

                        // Unlike the stash path, wishlist entries are not filtered for deleted
                        // ones.
                        wishlistDBChangeDisposable = Repositories.getInstance().wishlistProductRepository
                                .fillUserWishlistProductsWithProductsDetails(userWishlistProducts)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(wishlistProducts_ -> {
                                    if (wishlistProducts_ == null || wishlistProducts_.size() == 0) {
                                        finish();
                                        return;
                                    }
                                    wishlistProducts = wishlistProducts_;
                                    if (sortFilterOptions == null) {
                                        sortFilterBar.setVisibility(View.VISIBLE);
                                        createSortFilterOptionsWithWishlistProducts(wishlistProducts_);
                                    }
                                    updateWishlistProductsList();
                                }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable));
                        compositeDisposable.add(wishlistDBChangeDisposable);
                    });
        }
    }

    /**
     * Collects the detail products of the stash entries, skipping entries whose details are null,
     * and builds the menu from them.
     */
    private void createSortFilterOptionsWithStashProducts(List<UserStashProduct> items) {
        List<SkinCareProduct> products = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (UserStashProduct stashProduct : items) {
                if (stashProduct.skinCareProduct != null) {
                    products.add(stashProduct.skinCareProduct);
                }
            }
        }
        createSortFilterOptions(products);
    }

    /**
     * Same as the stash variant, for wishlist entries.
     */
    private void createSortFilterOptionsWithWishlistProducts(List<UserWishlistProduct> items) {
        List<SkinCareProduct> products = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (UserWishlistProduct wishlistProduct : items) {
                if (wishlistProduct.skinCareProduct != null) {
                    products.add(wishlistProduct.skinCareProduct);
                }
            }
        }
        createSortFilterOptions(products);
    }

    /**
     * With no products the bar's menu is reset and sortFilterOptions keeps its old value, null on
     * the first load.
     */
    private void createSortFilterOptions(List<SkinCareProduct> items) {
        if (items == null || items.size() <= 0) {
            sortFilterBar.resetMenuOptions();
            return;
        }
        // Category and concern names are collected without empty names or duplicates, in
        // first-seen order; the duplicate check is case-sensitive.
        List<String> categories = new ArrayList<>();
        List<String> concerns = new ArrayList<>();
        for (SkinCareProduct product : items) {
            if (product.categories != null && product.categories.size() > 0) {
                for (ProductCategory category : product.categories) {
                    if (!TextUtils.isEmpty(category.name) && !categories.contains(category.name)) {
                        categories.add(category.name);
                    }
                }
            }
            if (product.benefits != null && product.benefits.size() > 0) {
                for (ProductBenefit benefit : product.benefits) {
                    if (!TextUtils.isEmpty(benefit.name) && !concerns.contains(benefit.name)) {
                        concerns.add(benefit.name);
                    }
                }
            }
        }
        // Entry order fixes the positions read elsewhere: 0 categories, 1 concerns and, for the
        // stash, 2 sort and 3 status. Each entry starts with its section title as the shown text.
        sortFilterOptions = new ArrayList<>();
        sortFilterOptions.add(Pair.create(getString(R.string.product_categories), categories));
        sortFilterOptions.add(Pair.create(getString(R.string.product_concern), concerns));
        if (type == ListItemType.STASH) {
            List<String> sortBy = new ArrayList<>();
            List<String> filterByStatus = new ArrayList<>();
            // Choices follow enum declaration order, because getSortByOption and
            // getFilterConstraint map a matched index back through values().
            for (ProductSortByOption e : ProductSortByOption.values()) {
                sortBy.add(getString(e.getTitleResId()));
            }
            for (ProductStatus e : ProductStatus.values()) {
                filterByStatus.add(getString(e.getTitleResId()));
            }
            sortFilterOptions.add(Pair.create(getString(R.string.product_sort), sortBy));
            sortFilterOptions.add(Pair.create(getString(R.string.product_status), filterByStatus));
        }
        sortFilterBar.updateMenuOptions(sortFilterOptions);
    }

    /**
     * 0 and 1 take the singular text, anything above takes the plural: 1 gives "1 " plus
     * text_product, 3 gives "3 " plus text_products. The adapter's count is used, so after
     * filtering it is the number of visible rows.
     */
    private void updateProductsCount() {
        int count = adapter.getItemCount();
        tvProductsCount.setText(
                String.format(
                        Locale.getDefault(),
                        "%d %s",
                        count,
                        getString(count > 1 ? R.string.text_products : R.string.text_product)
                )
        );
    }

    /**
     * Sorts the stored stashProducts in place with the current sort option, then wraps each
     * product in a new StashProductItem. Returns an empty list when nothing is loaded.
     */
    private List<AbstractFlexibleItem> getSortedUserStashItems() {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        if (stashProducts != null && stashProducts.size() > 0) {
            ProductSortByOption sortByOption = getSortByOption();
            sortUserStashProducts(stashProducts, sortByOption);
            for (UserStashProduct product : stashProducts) {
                StashProductItem item = new StashProductItem(null, product);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Wishlist items keep repository order. Each item carries its UserWishlistProduct so that
     * onItemSwiped can delete the right entry.
     */
    private List<AbstractFlexibleItem> getUserWishlistItems() {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        if (wishlistProducts != null && wishlistProducts.size() > 0) {
            for (UserWishlistProduct wishlistProduct : wishlistProducts) {
                SkinCareProductItem item = new SkinCareProductItem(null, wishlistProduct.skinCareProduct);
                item.setShowCTAButtons(false);
                item.setShowInfoChips(true);
                item.setWishlistProduct(wishlistProduct);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Rebuilds the adapter from scratch and reapplies the current filter. With a filter,
     * filterItems runs and onPostFilter updates the count; without one, the adapter is refreshed
     * and counted right away.
     */
    private void updateStashProductsList() {
        this.adapter.clear();
        List<AbstractFlexibleItem> items = getSortedUserStashItems();
        this.adapter.addItems(0, items);

        ProductFilterConstraint filter = getFilterConstraint();
        this.adapter.setFilter(filter);
        if (this.adapter.hasFilter()) {
            this.adapter.filterItems(items);
        } else {
            notifyDataSetChangedAndUpdateProductsCount();
        }
    }

    /**
     * Same as updateStashProductsList for the wishlist, without sorting.
     */
    private void updateWishlistProductsList() {
        this.adapter.clear();
        List<AbstractFlexibleItem> items = getUserWishlistItems();
        this.adapter.addItems(0, items);

        ProductFilterConstraint filter = getFilterConstraint();
        this.adapter.setFilter(filter);
        if (this.adapter.hasFilter()) {
            this.adapter.filterItems(items);
        } else {
            notifyDataSetChangedAndUpdateProductsCount();
        }
    }

    private void notifyDataSetChangedAndUpdateProductsCount() {
        adapter.notifyDataSetChanged();
        updateProductsCount();
    }

    /**
     * Filter payload read by filterObject; a null or empty field turns that criterion off.
     */
    private static class ProductFilterConstraint implements Serializable {

        private String category;
        private String concern;
        private ProductStatus status;
        /**
         * Creation time takes part in equals, so two constraints with equal selections built in
         * different milliseconds are not equal.
         */
        private long createdAt = System.currentTimeMillis();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ProductFilterConstraint that = (ProductFilterConstraint) o;
            return createdAt == that.createdAt &&
                    Objects.equals(category, that.category) &&
                    Objects.equals(concern, that.concern) &&
                    status == that.status;
        }
    }

    /**
     * Builds a constraint from the bar's selections. Returns null when no options exist or nothing
     * is selected.
     */
    private ProductFilterConstraint getFilterConstraint() {
        if (sortFilterOptions == null) {
            return null;
        }

        ProductFilterConstraint filter = null;
        Pair<String, List<String>> pair0 = sortFilterOptions.get(0);
        String category = pair0.first;
        if (pair0.second.contains(category)) {
            filter = new ProductFilterConstraint();
            filter.category = category;
        }
        Pair<String, List<String>> pair1 = sortFilterOptions.get(1);
        String concern = pair1.first;
        if (pair1.second.contains(concern)) {
            if (filter == null) {
                filter = new ProductFilterConstraint();
            }
            filter.concern = concern;
        }
        // Position 3 exists only in the stash menu. The index of the matched status choice is used
        // as the ProductStatus ordinal, so the second choice gives EXPIRING_SOON.
        if (type == ListItemType.STASH) {
            Pair<String, List<String>> pair2 = sortFilterOptions.get(3);
            String status = pair2.first;
            List<String> pair2Values = pair2.second;
            for (int i = 0; i < pair2Values.size(); i++) {
                if (pair2Values.get(i).equals(status)) {
                    if (filter == null) {
                        filter = new ProductFilterConstraint();
                    }
                    filter.status = ProductStatus.values()[i];
                    break;
                }
            }
        }
        return filter;
    }

    /**
     * Ordinals must match the order of the sort choices built in createSortFilterOptions.
     */
    public enum ProductSortByOption {
        BRAND(R.string.brand),
        PURCHASE_PRICE(R.string.purchase_price),
        OPEN_DATE(R.string.product_open_date),
        PURCHASE_DATE(R.string.purchase_date),
        EXPIRY_DATE(R.string.expiry_date),
        PURCHASE_PLACE(R.string.purchase_place),
        PAO(R.string.product_pao_short);

        private int titleResId;

        ProductSortByOption(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Ordinals must match the order of the status choices. EXPIRED's title is the same resource
     * that filterObject compares the expiry warning against.
     */
    public enum ProductStatus {
        EXPIRED(R.string.expired),
        EXPIRING_SOON(R.string.expiring_soon);

        private int titleResId;

        ProductStatus(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Sorts in two passes. The first is a default order, newest createdAt first, with missing or
     * unparsable dates last. Collections.sort is stable, so entries the chosen comparator ranks
     * equal keep that createdAt order.
     */
    private void sortUserStashProducts(List<UserStashProduct> products, ProductSortByOption sortByOption) {
        // default sort
        Collections.sort(products, (item0, item1) -> {
            DateTime d0 = GeneralHelpers.tryParseDateTime(item0.createdAt);
            DateTime d1 = GeneralHelpers.tryParseDateTime(item1.createdAt);
            if (d0 != null && d1 == null) {
                return -1;
            }
            if (d0 == null && d1 != null) {
                return 1;
            }
            if (d0 != null && d1 != null) {
                return -d0.compareTo(d1);
            }
            return 0;
        });

        if (sortByOption == null) {
            return;
        }

        // Present values rank before missing ones in every case. Dates, price and PAO sort
        // descending, brand sorts ascending ignoring case, and purchase place sorts descending
        // ignoring case.
        Collections.sort(products, (item0, item1) -> {
            switch (sortByOption) {
                case BRAND:
                    String s0 = null;
                    String s1 = null;
                    // A brand is considered only for skin-care entries whose product and brand are
                    // present.
                    if (item0.type == StashProductType.SKIN_CARE_PRODUCT && item0.skinCareProduct != null && item0.skinCareProduct.brand != null) {
                        s0 = item0.skinCareProduct.brand.name;
                    }
                    if (item1.type == StashProductType.SKIN_CARE_PRODUCT && item1.skinCareProduct != null && item1.skinCareProduct.brand != null) {
                        s1 = item1.skinCareProduct.brand.name;
                    }
                    if (s0 != null && s1 == null) {
                        return -1;
                    }
                    if (s0 == null && s1 != null) {
                        return 1;
                    }
                    // Brands that are equal ignoring case return 0 here and do not fall through to
                    // price.
                    if (s0 != null && s1 != null) {
                        return s0.compareToIgnoreCase(s1);
                    }
                    // no brands to compare: fall through to purchase price
                case PURCHASE_PRICE:
                    // Reached by the price option and by brand comparisons where neither entry has
                    // a brand. Example: a price of 12.5 ranks before 8, and any price ranks before
                    // a missing one.
                    if (item0.price != null && item1.price == null) {
                        return -1;
                    }
                    if (item0.price == null && item1.price != null) {
                        return 1;
                    }
                    if (item0.price != null && item1.price != null) {
                        if (item0.price > item1.price) {
                            return -1;
                        }
                        if (item0.price < item1.price) {
                            return 1;
                        }
                    }
                    // no price difference: fall through to open date
                case OPEN_DATE:
                    // Reached by the open-date option and as the last fallback of brand and price;
                    // later open dates come first.
                    DateTime date0 = GeneralHelpers.tryParseDateTime(item0.openDate);
                    DateTime date1 = GeneralHelpers.tryParseDateTime(item1.openDate);
                    if (date0 != null && date1 == null) {
                        return -1;
                    }
                    if (date0 == null && date1 != null) {
                        return 1;
                    }
                    if (date0 != null && date1 != null) {
                        return -date0.compareTo(date1);
                    }
                    break;
                case PURCHASE_DATE:
                    // Later purchase dates come first; missing or unparsable dates go last.
                    date0 = GeneralHelpers.tryParseDateTime(item0.purchaseDate);
                    date1 = GeneralHelpers.tryParseDateTime(item1.purchaseDate);
                    if (date0 != null && date1 == null) {
                        return -1;
                    }
                    if (date0 == null && date1 != null) {
                        return 1;
                    }
                    if (date0 != null && date1 != null) {
                        return -date0.compareTo(date1);
                    }
                    break;
                case EXPIRY_DATE:
                    // Later expiry dates come first, so the longest-lasting product leads.
                    date0 = GeneralHelpers.tryParseDateTime(item0.expiryDate);
                    date1 = GeneralHelpers.tryParseDateTime(item1.expiryDate);
                    if (date0 != null && date1 == null) {
                        return -1;
                    }
                    if (date0 == null && date1 != null) {
                        return 1;
                    }
                    if (date0 != null && date1 != null) {
                        return -date0.compareTo(date1);
                    }
                    break;
                case PURCHASE_PLACE:
                    if (item0.purchasePlace != null && item1.purchasePlace == null) {
                        return -1;
                    }
                    if (item0.purchasePlace == null && item1.purchasePlace != null) {
                        return 1;
                    }
                    if (item0.purchasePlace != null && item1.purchasePlace != null) {
                        // The negated comparison puts "Zeta" before "Alpha".
                        return -item0.purchasePlace.compareToIgnoreCase(item1.purchasePlace);
                    }
                    break;
                case PAO:
                    if (item0.pao != null && item1.pao == null) {
                        return -1;
                    }
                    if (item0.pao == null && item1.pao != null) {
                        return 1;
                    }
                    // Higher PAO values come first, for example 12 before 6.
                    if (item0.pao != null && item1.pao != null) {
                        if (item0.pao > item1.pao) {
                            return -1;
                        }
                        if (item0.pao < item1.pao) {
                            return 1;
                        }
                    }
                    break;
            }
            return 0;
        });
    }

    /**
     * Maps the selected sort text back to an enum through its index among the choices. Returns
     * null when options are missing or no sort is chosen, which leaves only the default createdAt
     * order.
     */
    private ProductSortByOption getSortByOption() {
        if (sortFilterOptions == null) {
            return null;
        }
        Pair<String, List<String>> pair = sortFilterOptions.get(2);
        String sortValue = pair.first;
        List<String> pairSecond = pair.second;
        for (int i = 0; i < pairSecond.size(); i++) {
            if (pairSecond.get(i).equals(sortValue)) {
                return ProductSortByOption.values()[i];
            }
        }
        return null;
    }

    @Override
    public void onItemSwiped(int position, int direction) {
        // The row leaves the adapter at once, before the repository deletion finishes, and
        // deletion errors are only logged. The item kind is checked against the list type, so any
        // other item kind is removed from view without a deletion.
        if (direction == ItemTouchHelper.LEFT) {
            AbstractFlexibleItem item = adapter.getItem(position);
            adapter.removeItem(position);
            Disposable disposable = null;
            if (type == ListItemType.STASH) {
                if (item instanceof StashProductItem) {
                    UserStashProduct stashProduct = ((StashProductItem) item).getProduct();
                    disposable = Repositories.getInstance().stashProductRepository
                            .removeAll(Collections.singletonList(stashProduct))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    () -> Log.i(TAG, "Delete stash product success"),
                                    throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable));
                }
            } else {
                if (item instanceof SkinCareProductItem) {
                    UserWishlistProduct wishlistProduct = ((SkinCareProductItem) item).getWishlistProduct();
                    disposable = Repositories.getInstance().wishlistProductRepository
                            .removeAll(Collections.singletonList(wishlistProduct))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    () -> Log.i(TAG, "Delete wishlist product success"),
                                    throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable));
                }
            }
            // Tracked so it is disposed along with the activity's other subscriptions.
            if (disposable != null) {
                compositeDisposable.add(disposable);
            }
        }
    }

    @OnClick(R.id.header_bar_btnLeft)
    public void onBackButtonClick() {
        finish();
    }

    @Override
    public void onSortFilterBarOptionChanged(List<Pair<String, List<String>>> currentMenuOptions, int optionPosition, int subOptionPosition) {
        // Stored first, because the rebuild and getFilterConstraint read the selections from
        // sortFilterOptions.
        sortFilterOptions = currentMenuOptions;
        // A sort change needs a full rebuild because the items must be resorted. A filter change
        // refilters a freshly built item list against the new constraint, and the count refreshes
        // in onPostFilter.
        if (optionPosition == 2) { // sort by
            switch (type) {
                case STASH:
                    updateStashProductsList();
                    break;
                case WISHLIST:
                    updateWishlistProductsList();
                    break;
            }
        } else { // category, concern or status filter
            ProductFilterConstraint filter = getFilterConstraint();
            adapter.setFilter(filter);
            List<AbstractFlexibleItem> items = new ArrayList<>();
            switch (type) {
                case STASH:
                    items = getSortedUserStashItems();
                    break;
                case WISHLIST:
                    items = getUserWishlistItems();
                    break;
            }
            adapter.filterItems(items);
        }
    }

    @Override
    public void onSortFilterBarResetClick(List<Pair<String, List<String>>> initialMenuOptions) {
        // Clears the adapter filter and rebuilds from the bar's initial options; the rebuild then
        // sets whatever constraint getFilterConstraint derives from them.
        sortFilterOptions = initialMenuOptions;
        adapter.setFilter(null);
        switch (type) {
            case STASH:
                updateStashProductsList();
                break;
            case WISHLIST:
                updateWishlistProductsList();
                break;
        }
    }

    /**
     * Required by ItemTouchHelperCallback.AdapterCallback; nothing is done when the drag or swipe
     * state changes.
     */
    @Override
    public void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

    }

    /**
     * Returning false here and from shouldMove keeps rows from being reordered by drag.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public boolean shouldMove(int fromPosition, int toPosition) {
        return false;
    }
}
