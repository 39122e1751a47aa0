/*
 * Shows product recommendations for the latest successful skin report in a three-column staggered
 * list, with loading, error, no-report and location-permission placeholders. On view creation it
 * queries Realm for processed, non-failed reports (newest first) and for active products, attaches
 * change listeners, and builds a FlexibleAdapter. A report change or a granted location permission
 * runs renderProducts. That method either fetches recommendations through ProductsRepository after
 * refreshing the Firebase ID token, or shows a permission placeholder. onProductsChanged rebuilds
 * the whole list. The state field records which view is shown so it can be saved and restored, and
 * the Realm instance is closed with the view and reopened when the view is recreated.
 */
package com.talvafen.fragments.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.adapters.decorations.ProductItemDecoration;
import com.talvafen.adapters.decorations.VerticalMarginItemDecoration;
import com.talvafen.adapters.items.EmptyPlaceholderItem;
import com.talvafen.adapters.items.PermissionPlaceholderItem;
import com.talvafen.adapters.items.ProductsCategoryItem;
import com.talvafen.adapters.items.ProductsHeaderItem;
import com.talvafen.adapters.items.ProductsSectionTitleItem;
import com.talvafen.adapters.items.ProductsTypeItem;
import com.talvafen.event.PermissionGrantedEvent;
import com.talvafen.event.RequestPermissionEvent;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.models.SkinIssue;
import com.talvafen.models.products.Product;
import com.talvafen.models.products.ProductCategory;
import com.talvafen.models.products.ProductType;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.ProductsRepository;
import com.talvafen.utils.Constants;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class ProductsFragment extends TroveBaseFragment {
    /**
     * Bundle key under which the current State is saved and restored.
     */
    private static final String EXTRA_STATE = "EXTRA_STATE";

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.view_no_reports)
    View viewNoReports;
    @BindView(R.id.recycler_products)
    RecyclerView recyclerProducts;

    /**
     * These three fields are filled by the app component in onAttach, before any view callback
     * uses them.
     */
    @Inject
    ProductsRepository productsRepository;
    @Inject
    Realm realm;
    @Inject
    EventBus eventBus;

    /**
     * The view that was last shown. It is set only by showLoading, showContent and showErrorView,
     * and is written to the saved state.
     */
    private State state;
    private Unbinder unbinder;
    /**
     * Holds the recommendations request. It is cleared on view destruction and on state saving, so
     * a late result does not update views after that point.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Kept as fields so their change listeners can be removed in onDestroyView.
     */
    private RealmResults<Product> productRealmResults;
    private RealmResults<ReportRealm> reportRealmResults;
    private FlexibleAdapter<AbstractFlexibleItem> productCategoriesAdapter;
    private Activity activity;
    /**
     * The newest processed, non-failed report, or null when there is none. It feeds the header
     * item and picks which product categories appear.
     */
    private ReportRealm lastReport;

    public static ProductsFragment newInstance() {
        return new ProductsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when the context is an Activity. It is then used for permission checks,
        // navigation and the token listener.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.clear();
        }
        if (reportRealmResults != null) {
            reportRealmResults.removeAllChangeListeners();
        }
        if (productRealmResults != null) {
            productRealmResults.removeAllChangeListeners();
        }
        // The injected Realm is closed together with the view. onViewCreated reopens it from the
        // same configuration when the fragment gets a new view.
        realm.close();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        // This covers the case where the view is recreated after onDestroyView closed the
        // instance. Without it, the queries below would run on a closed Realm.
        if (realm.isClosed()) {
            realm = Realm.getInstance(realm.getConfiguration());
        }
        // The recycler is set up before onLastReportChanged runs, because renderProducts may write
        // into productCategoriesAdapter.
        loadReportsFromDatabase();
        loadProductsFromDatabase();
        setupProductsRecycler();
        // Only a fresh creation renders here. After recreation, onViewStateRestored restores the
        // saved state instead.
        if (savedInstance == null) {
            state = State.CONTENT;
            onLastReportChanged();
        }
        CleverTap.logTabVisited("Products");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Utils.checkLocationPermissionGranted(activity)) {
            // Exactly two items with a PermissionPlaceholderItem at position 1 is the layout
            // showProductsPlaceholder builds. For example, with [header, permission placeholder]
            // and the permission now granted, the fragment fetches recommendations on resume.
            if (productCategoriesAdapter != null && productCategoriesAdapter.getItemCount() == 2 &&
                    productCategoriesAdapter.getItem(1) instanceof PermissionPlaceholderItem) {
                getRecommendedProducts();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any pending request is dropped before saving, so its callback cannot change views during
        // state saving.
        if (subscription != null) {
            subscription.clear();
        }
        outState.putSerializable(EXTRA_STATE, state);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // restoreState shows the view that matches the saved State. Any value other than
            // LOADING or ERROR shows the content.
            state = (State) savedInstanceState.getSerializable(EXTRA_STATE);
            restoreState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment receives bus events only between onStart and onStop.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @OnClick(R.id.button_try_again)
    public void onRetryClick() {
        getRecommendedProducts();
    }

    @OnClick(R.id.button_take_selfie)
    public void onTakeSelfieClick() {
        navigator.showSkinAnalysisCameraScreen(activity, false, "PRODUCTS");
    }

    @Subscribe
    public void onPermissionGrantedEvent(PermissionGrantedEvent event) {
        // Only location grants matter here. renderProducts then checks the permission again before
        // fetching.
        if (event.type == Constants.PermissionType.LOCATION) {
            renderProducts();
        }
    }

    private void restoreState() {
        switch (state) {
            case LOADING:
                showLoading();
                break;
            case ERROR:
                showErrorView();
                break;
            default:
                showContent();
                break;
        }
    }

    /**
     * The permission check decides between the network fetch and the placeholder. Without the
     * permission, no request is made.
     */
    private void renderProducts() {
        if (Utils.checkLocationPermissionGranted(activity)) {
            getRecommendedProducts();
        } else {
            showProductsPlaceholder();
        }
    }

    /**
     * This produces exactly two items, a header and then the permission placeholder. onResume
     * looks for that shape.
     */
    private void showProductsPlaceholder() {
        productCategoriesAdapter.clear();

        ProductsHeaderItem productsHeaderItem = new ProductsHeaderItem(lastReport);
        productCategoriesAdapter.addItem(productsHeaderItem);

        // The button only posts a location RequestPermissionEvent on the bus. Showing the system
        // dialog is left to whatever subscribes to that event.
        PermissionPlaceholderItem permissionPlaceholderItem = new PermissionPlaceholderItem(false,
                R.drawable.ic_discover_product_questions, R.string.placeholder_permission_products_title,
                R.string.placeholder_permission_products_description, R.string.text_enable_location,
                (View.OnClickListener) v -> eventBus.post(
                        new RequestPermissionEvent(Constants.PermissionType.LOCATION, 2002)));

        productCategoriesAdapter.addItem(permissionPlaceholderItem);
    }

    private void loadReportsFromDatabase() {
        // Sorting newest first makes first() the latest successful report.
        reportRealmResults = realm.where(ReportRealm.class)
                .equalTo("reportData.processed", true)
                .equalTo("reportData.failure", false)
                .sort("reportData.createdAt", Sort.DESCENDING)
                .findAll();
        if (!reportRealmResults.isEmpty()) {
            lastReport = reportRealmResults.first();
        }
        reportRealmResults.addChangeListener((elements, changeSet) -> {
            if (changeSet != null) {
                // The newest report is picked again on every change. An empty result clears
                // lastReport, which hides the list and shows the no-report view.
                lastReport = elements.isEmpty() ? null : elements.first();
                onLastReportChanged();
            }
        });
    }

    private void loadProductsFromDatabase() {
        productRealmResults = realm.where(Product.class)
                .equalTo("active", true)
                .sort("sponsoredPreference", Sort.DESCENDING)
                .findAll();
        productRealmResults.addChangeListener((elements, changeSet) -> {
            // Product changes rebuild the list only while location permission is granted.
            // copyFromRealm turns the live results into a plain, unmanaged list.
            if (changeSet != null && Utils.checkLocationPermissionGranted(activity)) {
                onProductsChanged(realm.copyFromRealm(elements));
            }
        });
    }

    private void setupProductsRecycler() {
        // Three columns. Items are laid out in a staggered vertical grid.
        int spanCount = 3;
        int spacingInPixels = (int) getResources().getDimension(R.dimen.padding_small);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerProducts.setLayoutManager(staggeredGridLayoutManager);
        recyclerProducts.setHasFixedSize(true);
        // With no item animator, the full rebuilds done through notifyDataSetChanged are not
        // animated.
        recyclerProducts.setItemAnimator(null);
        recyclerProducts.addItemDecoration(new VerticalMarginItemDecoration(spacingInPixels, false));
        int spacingBetweenItems = getResources().getDimensionPixelOffset(R.dimen.products_category_card_margin);
        ProductItemDecoration itemDecoration = new ProductItemDecoration(spacingBetweenItems);
        recyclerProducts.addItemDecoration(itemDecoration);
        productCategoriesAdapter = new FlexibleAdapter<>(new ArrayList<>());
        // Only product-type rows respond to clicks, by opening the browse screen for that type.
        // Clicks on every other item type do nothing.
        productCategoriesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            AbstractFlexibleItem flexibleItem = productCategoriesAdapter.getItem(position);
            if (flexibleItem instanceof ProductsTypeItem) {
                ProductsTypeItem productsTypeItem = (ProductsTypeItem) flexibleItem;
                ProductType productType = productsTypeItem.getType();
                navigator.showBrowseProductsScreen(activity, productType);
            }
            return false;
        });
        recyclerProducts.setAdapter(productCategoriesAdapter);
    }

    private void onLastReportChanged() {
        // A report triggers rendering. Without a report, the no-report view replaces the list and
        // nothing is fetched.
        if (lastReport != null) {
            viewNoReports.setVisibility(View.GONE);
            renderProducts();
        } else {
            viewNoReports.setVisibility(View.VISIBLE);
            recyclerProducts.setVisibility(View.GONE);
        }
    }

    /**
     * Without a signed-in user, no loading view appears and the sign-in screen opens instead.
     */
    private void getRecommendedProducts() {
        FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
        if (currentUser != null) {
            showLoading();
            // getIdToken(false) returns the cached token unless it needs refreshing. Passing the
            // activity detaches the listener when that activity stops.
            currentUser.getIdToken(false)
                    .addOnCompleteListener(activity, task -> {
                        if (task.isSuccessful()) {
                            GetTokenResult result = task.getResult();
                            String newToken = result.getToken();
                            // The token is saved only when it differs from the stored one, which
                            // avoids writing unchanged settings.
                            if (!settingsManager.getUserToken().equals(newToken)) {
                                settingsManager.setUserToken(newToken);
                                settingsManager.save();
                            }
                            // The user's country is passed to the repository query.
                            String countryISO = TroveUtils.getUserCountry(activity);
                            Observable<List<Product>> recommendedProductsObservable = productsRepository
                                    .getRecommendedProducts(countryISO);
                            subscription.add(recommendedProductsObservable
                                    .subscribe(list -> {
                                        // The content view is shown before the list is rebuilt, so
                                        // the recycler is visible when the new items arrive.
                                        showContent();
                                        onProductsChanged(list);
                                        TroveAnalytics.logEvent("RecommendedProductsFetched");
                                    }, t -> {
                                        // A failure with an existing report shows the no-report
                                        // view and hides the list. Only when lastReport is null
                                        // does the error view appear.
                                        if (lastReport != null) {
                                            viewNoReports.setVisibility(View.VISIBLE);
                                            recyclerProducts.setVisibility(View.GONE);
                                        } else {
                                            showErrorView();
                                        }
                                    }));
                        } else {
                            // A failed token request shows the error view, and no recommendations
                            // request is made.
                            showErrorView();
                        }
                    });
        } else {
            navigator.showSignInScreen(activity);
        }
    }

    /**
     * Each show* method sets state and toggles the progress, error and recycler views together.
     * viewNoReports is left untouched.
     */
    private void showLoading() {
        state = State.LOADING;
        progressBar.setVisibility(View.VISIBLE);
        viewError.setVisibility(View.GONE);
        recyclerProducts.setVisibility(View.GONE);
    }

    private void showContent() {
        state = State.CONTENT;
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        recyclerProducts.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        state = State.ERROR;
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        recyclerProducts.setVisibility(View.GONE);
    }

    /**
     * The products argument only decides between the empty and full layouts. Category items load
     * their own products from Realm.
     */
    private void onProductsChanged(List<Product> products) {
        // For an empty list, the adapter holds a header and the empty-products placeholder.
        if (products.isEmpty()) {
            productCategoriesAdapter.clear();

            ProductsHeaderItem productsHeaderItem = new ProductsHeaderItem(lastReport);
            productCategoriesAdapter.addItem(productsHeaderItem);

            EmptyPlaceholderItem emptyPlaceholderItem = new EmptyPlaceholderItem(false,
                    R.drawable.placeholder_products, R.string.products_placeholder_empty_title,
                    R.string.products_placeholder_empty_description);
            productCategoriesAdapter.addItem(emptyPlaceholderItem);
            productCategoriesAdapter.notifyDataSetChanged();
        } else {
            List<AbstractFlexibleItem> flexibleItems = new ArrayList<>();

            ProductsHeaderItem productsHeaderItem = new ProductsHeaderItem(lastReport);
            flexibleItems.add(productsHeaderItem);

            // SPOTS adds two categories, SPOTS and RADIANCE, and other handled issues add one
            // each. For example, main issues SPOTS and PORES give the header, then SPOTS, RADIANCE
            // and PORES items (each only if it has products), then the section title and one row
            // per product type.
            for (SkinIssue skinIssue : TroveUtils.getTwoMainSkinIssues(lastReport)) {
                switch (skinIssue) {
                    case SPOTS:
                        addProductCategoryItem(flexibleItems, ProductCategory.SPOTS);
                        addProductCategoryItem(flexibleItems, ProductCategory.RADIANCE);
                        break;
                    case PORES:
                        addProductCategoryItem(flexibleItems, ProductCategory.PORES);
                        break;
                    case TEXTURE:
                        addProductCategoryItem(flexibleItems, ProductCategory.TEXTURE);
                        break;
                    case FINE_LINES:
                        addProductCategoryItem(flexibleItems, ProductCategory.FINE_LINES);
                        break;
                }
            }

            ProductsSectionTitleItem productsByProductTypeTitle = new ProductsSectionTitleItem(
                    getString(R.string.products_by_product_type), R.drawable.ic_product_type);
            flexibleItems.add(productsByProductTypeTitle);

            for (ProductType productType : ProductType.values()) {
                ProductsTypeItem productsTypeItem = new ProductsTypeItem(productType);
                flexibleItems.add(productsTypeItem);
            }

            // The list is cleared, refilled at position 0 and fully refreshed in one step, so
            // items from a previous layout never remain.
            productCategoriesAdapter.clear();
            productCategoriesAdapter.addItems(0, flexibleItems);
            productCategoriesAdapter.notifyDataSetChanged();
        }
    }

    private void addProductCategoryItem(List<AbstractFlexibleItem> flexibleItems, ProductCategory productCategory) {
        // At most five products per category. For example, seven products show the first five with
        // hasMoreItems true, while exactly five show all five with hasMoreItems false.
        int limit = 5;
        List<Product> products = loadProductsForCategory(productCategory);
        if (!products.isEmpty()) {
            boolean hasMoreItems = products.size() > limit;
            List<Product> items = hasMoreItems ? products.subList(0, limit) : products;
            ProductsCategoryItem productsCategoryItem = new ProductsCategoryItem(navigator, productCategory,
                    items, hasMoreItems);
            flexibleItems.add(productsCategoryItem);
        }
    }

    private List<Product> loadProductsForCategory(ProductCategory productCategory) {
        // The category id is matched against the enum ordinal, so ProductCategory's order must
        // match the ids stored in Realm. The sort is the same as in the main product query, and
        // the results are copied into unmanaged objects.
        RealmResults<Product> results = realm.where(Product.class)
                .equalTo("categories.id", productCategory.ordinal())
                .equalTo("active", true)
                .sort("sponsoredPreference", Sort.DESCENDING)
                .findAll();
        return realm.copyFromRealm(results);
    }

    /**
     * The three views whose visibility the show* methods switch between. The value is saved across
     * recreation.
     */
    private enum State {
        CONTENT, LOADING, ERROR
    }
}
