/*
 * Shows the user's favorite products in a two-column staggered grid, fed by a live Realm query of
 * products flagged favorite and by a server fetch that needs a Firebase ID token first. The fetch
 * overwrites the local favorite set and renders its list directly. Later local writes, such as
 * toggling a like, fire the query's listener, which re-renders from detached copies. Tapping an
 * active product opens its details, tapping an inactive one offers to remove it, and the like
 * control flips the favorite flag optimistically. onStart and onStop together retry a token
 * request that was cut short.
 */
package com.talvafen.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.ProductsAdapter;
import com.talvafen.adapters.decorations.ProductItemDecoration;
import com.talvafen.adapters.items.ProductItem;
import com.talvafen.dialogs.DialogConfirmation;
import com.talvafen.dialogs.DialogConfirmationBuilder;
import com.talvafen.models.products.Product;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class SavedProductsActivity extends TroveBaseActivity {

    /**
     * Supplies the favorites fetch and the add and delete calls used by getSavedProducts and
     * onLikeClicked.
     */
    @Inject
    TroveApiFacade troveApiFacade;
    /**
     * Local product store shared by the live query and every write here; closed in onDestroy.
     */
    @Inject
    Realm realm;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_no_saved_products)
    View viewNoSavedProducts;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.recycler_products)
    RecyclerView recyclerProducts;

    private ProductsAdapter productsAdapter;
    /**
     * Kept in a field so its change listener stays registered and can be removed in onDestroy
     * before Realm closes.
     */
    private RealmResults<Product> productRealmResults;

    /**
     * Collects every API subscription so onDestroy can cancel callbacks still pending that would
     * otherwise touch views or Realm after the screen is gone.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * The token listener is scoped to this activity, and the Play services Task API drops such
     * listeners in onStop. onStop therefore sets shouldReloadProducts when the token request has
     * not finished, and onStart starts the fetch again.
     */
    private boolean isGetTokenTaskCompleted = false;
    private boolean shouldReloadProducts = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set while the
        // base class's onCreate runs.
        ApplicationTrove.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_products);
        ButterKnife.bind(this);

        setupToolbar();
        // The live query is registered before the adapter exists. Realm delivers its notifications
        // later through the main looper, after onCreate has built the adapter.
        loadProducts();
        setupProductsRecycler();
        getSavedProducts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending API callbacks are cancelled first so none can write to Realm once it closes
        // below.
        if (subscription != null)
            subscription.unsubscribe();

        if (productRealmResults != null)
            productRealmResults.removeAllChangeListeners();

        // Closed last, after the listener is removed, so no notification reaches a closed
        // instance.
        realm.close();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (shouldReloadProducts) {
            getSavedProducts();
            // The flag is cleared right after the fetch starts, so a later onStart does not fetch
            // again unless onStop sets the flag again.
            shouldReloadProducts = false;
        }
    }

    @Override
    public void onStop() {
        // Example: the screen is stopped while getIdToken is pending, so isGetTokenTaskCompleted
        // is false and the flag becomes true; the next onStart refetches.
        shouldReloadProducts = !isGetTokenTaskCompleted;
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Returns true for every item, so the menu event is consumed even when it is not the home
        // button.
        return true;
    }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        getSavedProducts();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Favorites with the highest sponsoredPreference come first; the fetch path uses the server's
     * order instead.
     */
    private void loadProducts() {
        productRealmResults = realm.where(Product.class)
                .equalTo("isFavorite", true)
                .sort("sponsoredPreference", Sort.DESCENDING)
                .findAll();
        productRealmResults.addChangeListener((products, changeSet) -> {
            // Only callbacks that carry a change set re-render. copyFromRealm hands the adapter
            // unmanaged copies, so onLikeClicked can change a product outside a transaction.
            if (changeSet != null)
                onProductsChanged(realm.copyFromRealm(products));
        });
    }

    private void setupProductsRecycler() {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerProducts.setLayoutManager(layoutManager);
        recyclerProducts.setHasFixedSize(true);
        // Item animations are turned off; onProductsChanged replaces the whole list on each
        // update.
        recyclerProducts.setItemAnimator(null);
        final int margin = getResources().getDimensionPixelOffset(R.dimen.browse_products_general_margin);
        final ProductItemDecoration decoration = new ProductItemDecoration(margin);
        recyclerProducts.addItemDecoration(decoration);

        // Like-button callback: it looks up the item at the tapped position and toggles its
        // product's favorite state. The instanceof check also rejects a null item.
        productsAdapter = new ProductsAdapter(new ArrayList<>(), position -> {
            final AbstractFlexibleItem item = productsAdapter.getItem(position);
            if (item != null && item instanceof ProductItem)
                onLikeClicked(((ProductItem) item).getProduct());
        });

        productsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            final AbstractFlexibleItem item = productsAdapter.getItem(position);
            if (item instanceof ProductItem) {
                final ProductItem productItem = (ProductItem) item;
                final Product product = productItem.getProduct();
                // Inactive products cannot be opened; the dialog offers to remove them from
                // favorites instead.
                if (product.isActive())
                    navigator.showProductDetailsScreen(SavedProductsActivity.this, productItem.getProduct());
                else showInActiveProductDialog(product);
            }
            // Returning true marks every click as handled.
            return true;
        });

        recyclerProducts.setAdapter(productsAdapter);
    }

    /**
     * The flow is token, then loading state, then the favorites request. Success renders the list
     * and any failure shows the error view. With no signed-in user it goes straight to the error
     * view and the sign-in screen.
     */
    private void getSavedProducts() {
        final FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            isGetTokenTaskCompleted = false;
            // Passing false lets Firebase return its cached token when that token is still valid,
            // rather than forcing a refresh.
            firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
                isGetTokenTaskCompleted = true;
                if (task.isSuccessful()) {
                    final String token = task.getResult().getToken();
                    // The settings are written only when the token changed, which avoids a save on
                    // every visit.
                    if (!settingsManager.getUserToken().equals(token)) {
                        settingsManager.setUserToken(token);
                        settingsManager.save();
                    }

                    // The spinner appears only once a token exists; while the token is pending,
                    // whatever views were visible stay as they are.
                    showLoading();
                    final Observable<List<Product>> getAllFavoritesCallObservable = troveApiFacade.getAllFavorite();
                    subscription.add(getAllFavoritesCallObservable
                            .subscribe(
                                    products -> {
                                        showContent();
                                        // Realm is written first and then the fetched list is
                                        // rendered directly. The write also fires the live query's
                                        // listener, so the grid may be rebuilt a second time from
                                        // Realm's sorted copy.
                                        saveProductsToDatabase(products);
                                        onProductsChanged(products);
                                        TroveAnalytics.logEvent("FavoriteProductsFetched");
                                    }, throwable -> showErrorView()));
                } else {
                    showErrorView();
                }
            });
        } else {
            // Marked completed so onStop does not schedule a reload for a user who is not signed
            // in.
            isGetTokenTaskCompleted = true;
            showErrorView();
            navigator.showSignInScreen(this);
        }
    }

    /**
     * Each show method makes exactly one of the spinner, the error view, the empty view and the
     * grid visible.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        viewError.setVisibility(View.GONE);
        viewNoSavedProducts.setVisibility(View.GONE);
        recyclerProducts.setVisibility(View.GONE);
    }

    private void showContent() {
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        viewNoSavedProducts.setVisibility(View.GONE);
        recyclerProducts.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        viewNoSavedProducts.setVisibility(View.GONE);
        recyclerProducts.setVisibility(View.GONE);
    }

    /**
     * Makes the local favorite set match the server. Example: local favorites are A and B and the
     * server returns B and C. A and B are unflagged, then B and C are upserted, so A stays stored
     * but is no longer a favorite.
     */
    private void saveProductsToDatabase(final List<Product> products) {
        realm.executeTransaction(realm -> {
            final List<Product> productList = realm.where(Product.class)
                    .equalTo("isFavorite", true)
                    .findAll();
            // The flag is cleared on the managed objects inside the transaction; upserting those
            // same objects again then writes nothing new.
            if (productList != null && productList.size() > 0) {
                for (final Product product : productList)
                    product.setFavorite(false);
                realm.copyToRealmOrUpdate(productList);
            }
            // Each fetched product replaces any stored row with the same primary key, along with
            // whatever favorite flag it carries.
            for (int i = 0; i < products.size(); i++) {
                realm.copyToRealmOrUpdate(products.get(i));
            }
        });
    }

    /**
     * An empty list shows the empty view. Any other list clears the adapter and reloads it with
     * every product, keeping the given order.
     */
    private void onProductsChanged(final List<Product> products) {
        if (products.isEmpty()) {
            viewNoSavedProducts.setVisibility(View.VISIBLE);
            recyclerProducts.setVisibility(View.GONE);
        } else {
            // Only the empty view and the grid are switched here; the spinner and the error view
            // keep their current state.
            viewNoSavedProducts.setVisibility(View.GONE);
            recyclerProducts.setVisibility(View.VISIBLE);
            final List<AbstractFlexibleItem> adapterItems = new ArrayList<>();
            for (final Product product : products) {
                adapterItems.add(new ProductItem(product, true));
            }
            productsAdapter.clear();
            productsAdapter.addItems(0, adapterItems);
            productsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The positive button runs onLikeClicked. The grid shows only favorites, so that call removes
     * the product.
     */
    private void showInActiveProductDialog(final Product product) {
        final DialogConfirmation productNotFoundDialog = new DialogConfirmationBuilder(
                getString(R.string.product_not_found_message),
                getString(R.string.product_not_found_title))
                .buttonNegativeTitle(getString(R.string.text_cancel))
                .buttonPositiveTitle(getString(R.string.text_delete_now))
                .build();
        productNotFoundDialog.setPositiveClickListener(() -> onLikeClicked(product));
        productNotFoundDialog.show(getSupportFragmentManager(), DialogConfirmation.TAG);
    }

    /**
     * The flag flips and is written to Realm before the API call. That write fires the live query
     * listener, so an unliked product leaves the grid at once. If the call fails, the stack trace
     * is printed and the local change is reverted.
     */
    private void onLikeClicked(final Product product) {
        // The product is an unmanaged copy, so the flip stays local until copyToRealmOrUpdate
        // writes it back by primary key.
        final boolean isFavorite = product.isFavorite();
        product.setFavorite(!isFavorite);

        realm.executeTransaction(realm -> {
            Product realmProduct = realm.copyToRealmOrUpdate(product);
        });

        String eventName;
        final Observable<ResponseGeneric> observable;
        // Example: a product that is currently a favorite calls deleteFromFavorites, logs
        // DeleteProductFromFavorites, and on success logs Product Disliked.
        if (isFavorite) {
            eventName = "DeleteProductFromFavorites";
            observable = troveApiFacade.deleteFromFavorites(product.getId());
        } else {
            eventName = "AddProductToFavorites";
            observable = troveApiFacade.addToFavorites(product.getId());
        }

        final String finalEventName = eventName;
        subscription.add(observable.subscribe(response -> {
            TroveAnalytics.logEvent(finalEventName);
            final HashMap<String, Object> analyticsProperties = new EventProperty()
                    .put("ID", product.getId())
                    .put("Title", product.getName())
                    .build();
            CleverTap.logEvent(isFavorite ? "Product Disliked" : "Product Liked", analyticsProperties);
        }, throwable -> {
            throwable.printStackTrace();
            // Restores the old flag on the same copy and writes it back, which fires the live
            // query again and returns the grid to its earlier state.
            product.setFavorite(isFavorite);
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(product));
        }));
    }
}
