/*
 * Lists products from the local Realm store in a two-column grid. They are filtered either by a
 * category or by a single product type given at creation, plus the user's saved price, type and
 * brand filters and sort order. onViewCreated builds the recycler, runs the query and only then
 * subscribes to filter-change events, each of which re-runs the query. Query results reach the
 * adapter as detached copies, and a change listener repeats that whenever stored data changes.
 * Liking flips a favorite flag locally before calling the server, and onDestroyView undoes the bus
 * registration, the latest request and the Realm listeners.
 */
package com.talvafen.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.ProductsAdapter;
import com.talvafen.adapters.decorations.ProductItemDecoration;
import com.talvafen.adapters.items.BrowseProductsQuizItem;
import com.talvafen.adapters.items.EmptyPlaceholderItem;
import com.talvafen.adapters.items.ProductItem;
import com.talvafen.dao.UserDao;
import com.talvafen.event.ProductFilterChangedEvent;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.models.ProductFilterData;
import com.talvafen.models.User;
import com.talvafen.models.products.Product;
import com.talvafen.models.products.ProductCategory;
import com.talvafen.models.products.ProductType;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

public class BrowseProductsFragment extends BaseFragment {

    /**
     * Argument keys. Each factory sets only one of them, and the other reads back as null in
     * onViewCreated.
     */
    private static final String ARG_PRODUCT_TYPE = "ARG_PRODUCT_TYPE";
    private static final String ARG_PRODUCT_CATEGORY = "ARG_PRODUCT_CATEGORY";
    /**
     * The quiz prompt, when shown, is always inserted at adapter position 0, so onResume checks
     * only that slot.
     */
    private static final int QUIZ_ITEM_INDEX = 0;
    @BindView(R.id.recycler_products)
    RecyclerView recyclerProducts;
    @Inject
    UserDao userDao;
    @Inject
    TroveApiFacade troveApiFacade;
    @Inject
    Navigator navigator;
    @Inject
    EventBus eventBus;
    @Inject
    Realm realm;
    /**
     * This default is replaced in onViewCreated by whatever the arguments hold, which is null when
     * the fragment was made with a category.
     */
    private ProductType productType = ProductType.CLEANSER;
    private ProductCategory productCategory;
    /**
     * Holds only the most recent like or unlike request, because each onLikeClicked replaces it.
     * onDestroyView unsubscribes whatever it points to at that moment.
     */
    private Subscription subscription;
    private ProductsAdapter productsAdapter;
    /**
     * Live Realm results for the current query. They are kept so their change listener can be
     * removed before the query is replaced or the view is destroyed.
     */
    private RealmResults<Product> productRealmResults;
    private Activity activity;

    /**
     * Creates a fragment for one category. Within that category, loadProducts also applies the
     * user's saved type filter.
     */
    public static BrowseProductsFragment newInstance(ProductCategory category) {
        BrowseProductsFragment fragment = new BrowseProductsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_CATEGORY, category);
        // Marks the fragment as not visible to the user until a host says otherwise.
        fragment.setUserVisibleHint(false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a fragment limited to one product type. The user's saved type filter is not applied
     * on this path.
     */
    public static BrowseProductsFragment newInstance(ProductType productType) {
        BrowseProductsFragment fragment = new BrowseProductsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_TYPE, productType);
        fragment.setUserVisibleHint(false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_browse_products;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as an Activity because the product-details navigation call takes one. The cast
        // assumes the host is an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors onViewCreated: stop receiving filter events, cancel the latest like
        // request and detach Realm listeners. After this, no callback touches the recycler once
        // the view is gone.
        eventBus.unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }

        if (productRealmResults != null) {
            productRealmResults.removeAllChangeListeners();
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both keys are read, and with either factory the key it did not set yields null.
        Bundle args = getArguments();
        if (args != null) {
            productCategory = (ProductCategory) args.getSerializable(ARG_PRODUCT_CATEGORY);
            productType = (ProductType) args.getSerializable(ARG_PRODUCT_TYPE);
        }
        // The adapter must exist before loadProducts fills it. The bus is registered last, so a
        // filter event cannot arrive before the list has been built.
        setupProductsRecycler();

        loadProducts();
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the stored user has a skin type, the quiz prompt at the top is dropped without
        // reloading the list.
        final User user = userDao.getUser();
        if (user != null && !TextUtils.isEmpty(user.getSkinType()) &&
                productsAdapter.getItem(QUIZ_ITEM_INDEX) instanceof BrowseProductsQuizItem) {
            productsAdapter.removeItem(QUIZ_ITEM_INDEX);
        }
    }

    /**
     * Builds a Realm query from the arguments and the saved filter, replaces the live results and
     * pushes a detached copy into the adapter. It runs on view creation and on every filter
     * change.
     */
    private void loadProducts() {

        ProductFilterData productFilter = userDao.getProductFilter();
        RealmQuery<Product> query = realm.where(Product.class);
        // Only active products are ever listed, and every later condition is ANDed onto this one.
        query = query.equalTo("active", true);

        // Price bounds are inclusive on both ends, so a range of 10 to 30 keeps products priced
        // exactly 10 or 30.
        if (productFilter.filteredPriceRange != null) {
            query = query.greaterThanOrEqualTo("newPrice", productFilter.filteredPriceRange.getMin()).and()
                    .lessThanOrEqualTo("newPrice", productFilter.filteredPriceRange.getMax());
        }

        if (productCategory != null) {
            // Category and type ids are matched against enum ordinals, so the category with
            // ordinal 2 matches products linked to category id 2.
            query = query.and().equalTo("categories.id", productCategory.ordinal());

            // Within a category, the saved type filter narrows results to any of the chosen types.
            // A null or empty set leaves the category unfiltered by type.
            if (productFilter.filteredCategories != null && productFilter.filteredCategories.size() > 0) {
                List<Integer> types = new ArrayList<>();
                for (ProductType type : productFilter.filteredCategories) {
                    types.add(type.ordinal());
                }

                // Realm's in() takes an array, so the list of ordinals is converted; types with
                // ordinals 0 and 3 give {0, 3}.
                Integer[] values = new Integer[types.size()];
                types.toArray(values);
                query = query.and().in("types.id", values);
            }

        } else {
            // Without a category, the fragment shows exactly one type, and the saved type filter
            // is ignored.
            query = query.and().equalTo("types.id", productType.ordinal());
        }

        // The brand filter keeps products whose brand equals any of the selected strings.
        if (productFilter.filteredBrands != null && productFilter.filteredBrands.size() > 0) {
            String[] values = new String[productFilter.filteredBrands.size()];
            productFilter.filteredBrands.toArray(values);
            query = query.and().in("brand", values);
        }

        String field;
        Sort sortType;
        // Chooses the secondary sort key. Any sort value not listed here sorts by rating, highest
        // first.
        switch (productFilter.sortBy) {
            case ALPHABET_A_TO_Z:
                field = "name";
                sortType = Sort.ASCENDING;
                break;
            case PRICE_LOW_TO_HIGH:
                sortType = Sort.ASCENDING;
                field = "newPrice";
                break;
            case PRICE_HIGH_TO_LOW:
                sortType = Sort.DESCENDING;
                field = "newPrice";
                break;
            case NEWEST_PRODUCT:
                sortType = Sort.DESCENDING;
                field = "id";
                break;
            default:
                sortType = Sort.DESCENDING;
                field = "assignedRating";
                break;
        }

        if (productRealmResults != null) {
            productRealmResults.removeAllChangeListeners();
        }
        // Sponsored preference always sorts first, and the chosen field only orders products with
        // equal sponsoredPreference. For PRICE_HIGH_TO_LOW, two products with the same preference
        // priced 40 and 25 appear 40, then 25.
        productRealmResults = query.sort("sponsoredPreference", Sort.DESCENDING, field, sortType)
                .findAll();

        productRealmResults.removeAllChangeListeners();
        // Each later change to matching data rebuilds the list. A callback with a null change set
        // is skipped, since the initial contents are pushed directly below.
        productRealmResults.addChangeListener((results, changeSet) -> {
            if (changeSet != null) {
                // copyFromRealm returns unmanaged objects, which onLikeClicked can modify outside
                // a write transaction before writing them back.
                updateProductsList(realm.copyFromRealm(results));
            }
        });

        updateProductsList(realm.copyFromRealm(productRealmResults));
    }

    private void setupProductsRecycler() {
        // Two vertical columns. The item animator is removed, so the full clear-and-refill in
        // updateProductsList does not animate every item.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerProducts.setLayoutManager(staggeredGridLayoutManager);
        recyclerProducts.setHasFixedSize(true);
        recyclerProducts.setItemAnimator(null);

        int marginSize = getResources().getDimensionPixelOffset(R.dimen.browse_products_general_margin);
        ProductItemDecoration headerOffline = new ProductItemDecoration(marginSize);
        recyclerProducts.addItemDecoration(headerOffline);

        // The second argument handles like taps by adapter position. Only product rows react, so
        // taps that resolve to the quiz or placeholder item do nothing.
        productsAdapter = new ProductsAdapter(new ArrayList<>(), (position) -> {
            AbstractFlexibleItem item = productsAdapter.getItem(position);

            if (item != null) {
                if (item instanceof ProductItem) {
                    onLikeClicked(((ProductItem) item).getProduct());
                }
            }
        });
        // Row taps open the details screen only for product rows; other rows do nothing.
        productsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            AbstractFlexibleItem item = productsAdapter.getItem(position);

            if (item != null) {
                // Handle click on content item
                if (item instanceof ProductItem) {
                    ProductItem rootItem = (ProductItem) item;
                    navigator.showProductDetailsScreen(activity, rootItem.getProduct());
                }
            }
            return true;
        });

        recyclerProducts.setAdapter(productsAdapter);
    }

    private void updateProductsList(List<Product> products) {
        // Rebuilds the whole adapter on each call: clear it, then add either the optional quiz
        // prompt plus products, or a single placeholder.
        productsAdapter.clear();

        if (!products.isEmpty()) {
            List<AbstractFlexibleItem> items = new ArrayList<>();

            final User user = userDao.getUser();
            // The quiz prompt is added first only when a user is stored and has no skin type. With
            // no stored user, it is not shown.
            if (user != null && TextUtils.isEmpty(user.getSkinType())) {
                items.add(0, new BrowseProductsQuizItem());
            }

            for (final Product product : products) {
                items.add(new ProductItem(product, true));
            }
            productsAdapter.addItems(0, items);
        } else {
            // For an empty result, the placeholder wording depends on whether any filter is
            // active, and only then does it carry a clear-all-filters action.
            ProductFilterData productFilter = userDao.getProductFilter();
            int message = R.string.products_placeholder_empty_description;
            int title = R.string.products_placeholder_empty_title;
            int actionRes = 0;

            if (productFilter.hasFiltered()) {
                actionRes = R.string.text_clear_all_filters;
                message = R.string.products_filtered_empty_description;
                title = R.string.products_filtered_empty_title;
            }

            if (actionRes != 0) {
                // The action resets the filter object and posts a change event. This fragment is
                // subscribed to that event, so onProductFilterChangedEvent reloads the list.
                EmptyPlaceholderItem item = new EmptyPlaceholderItem(false, R.drawable.ic_empty_products, title, message, actionRes, view -> {
                    productFilter.resetFilters();
                    eventBus.post(new ProductFilterChangedEvent(productFilter));
                });

                item.setBackgroundColor(Color.TRANSPARENT);
                productsAdapter.addItem(item);
            } else {
                EmptyPlaceholderItem item = new EmptyPlaceholderItem(false, R.drawable.ic_empty_products, title, message);
                item.setBackgroundColor(Color.TRANSPARENT);
                productsAdapter.addItem(item);
            }
        }

        productsAdapter.notifyDataSetChanged();
    }

    private void onLikeClicked(final Product product) {
        // The state before the toggle decides both the request (delete when it was liked, add
        // otherwise) and which event names are logged.
        boolean isLiked = product.isFavorite();
        product.setFavorite(!isLiked);
        // The new flag is stored locally before the request. The request's result drives
        // analytics; an error is printed and the local change reverted.
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(product));

        Observable<ResponseGeneric> call;
        String eventName;

        if (isLiked) {
            eventName = "DeleteProductFromFavorites";
            call = troveApiFacade.deleteFromFavorites(product.getId());
        } else {
            eventName = "AddProductToFavorites";
            call = troveApiFacade.addToFavorites(product.getId());
        }

        // The success handler only logs analytics, because the stored flag already holds the new
        // state.
        subscription = call.subscribe(
                response -> {
                    TroveAnalytics.logEvent(eventName);

                    HashMap<String, Object> propertyMap = new EventProperty()
                            .put("ID", product.getId())
                            .put("Title", product.getName())
                            .build();
                    // isLiked is the state before the tap, so removing a like logs "Product
                    // Disliked".
                    CleverTap.logEvent(isLiked ? "Product Disliked" : "Product Liked", propertyMap);

                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure, the flag is set back to its value before the tap and written
                    // again, undoing the local change.
                    product.setFavorite(isLiked);
                    realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(product));
                });
    }

    /**
     * Delivered on the main thread because it rebuilds the adapter. The list then scrolls to
     * position 0 so the first results are visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductFilterChangedEvent(ProductFilterChangedEvent event) {
        loadProducts();
        recyclerProducts.scrollToPosition(0);
    }

}
