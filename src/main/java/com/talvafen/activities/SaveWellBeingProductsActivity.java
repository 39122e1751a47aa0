/*
 * Shows the user's stored products as a selectable grid so they can be attached to a well-being
 * entry, then passes the chosen product ids to the submit screen. onCreate loads everything from
 * the injected Realm first (intent data and optional report, the product list with a change
 * listener, the newest well-being record) and only then builds the views and adapter, because both
 * read those fields. The first selection comes from the report when one was found, otherwise from
 * the newest well-being record. When products change while the screen is open, the listener
 * rebuilds the adapter, keeps the existing selections and auto-selects newly inserted products. On
 * Next, selected adapter positions are turned back into ids through the products list.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.decorations.UserProductItemDecoration;
import com.talvafen.adapters.items.UserProductAddItem;
import com.talvafen.adapters.items.WellBeingProductItem;
import com.talvafen.models.products.UserProduct;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class SaveWellBeingProductsActivity extends TroveBaseActivity {

    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";

    @Inject Realm realm;

    @BindView(R.id.text_title)                      TextView textTitle;
    @BindView(R.id.recycler_products)               RecyclerView recyclerProducts;
    @BindView(R.id.empty_view)                      View emptyView;
    @BindView(R.id.button_skip)                     Button buttonSkip;
    @BindView(R.id.button_next)                     Button buttonNext;

    /**
     * Holds one WellBeingProductItem per entry of products, in the same order, plus a trailing add
     * item; selected positions are therefore also indices into products.
     */
    private FlexibleAdapter<AbstractFlexibleItem> productsAdapter;
    /**
     * Live, newest-first query kept as a field so its change listener stays attached while the
     * activity is alive.
     */
    private RealmResults<UserProduct> userProductsRealmResults;

    private CompositeSubscription subscription = new CompositeSubscription();
    private String              photoUrl       = null;
    /**
     * Detached copy of the query results; replaced by the change listener on every change.
     */
    private List<UserProduct>   products       = new ArrayList<>();
    private WellBeing           lastWellBeing;
    private ReportRealm         report;
    /**
     * Ids of products inserted while this screen is open; they are auto-selected and reported
     * separately on Next.
     */
    private ArrayList<Integer>  newProductsIds = new ArrayList<>();
    private int                 reportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_wellbeing_products_selection);
        ButterKnife.bind(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Order matters: the report and products must be loaded before setupViews and
        // setupProductsRecycler read them.
        getIntentData();
        loadUserProductsFromRealm();
        loadWellBeingFromDatabase();
        setupViews();
        setupProductsRecycler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Closes the Realm whose results carry the change listener, so no further callbacks arrive
        // from it.
        realm.close();
    }

    @Override
    public void finish() {
        super.finish();
        // Slides the screen away with the popup-hide animation and no enter animation;
        // onBackPressed does the same.
        overridePendingTransition(0, R.anim.hide_bottom_popup);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.hide_bottom_popup);
    }

    @OnClick(R.id.button_skip)
    public void onSkipClick() {
        TroveAnalytics.logEvent("and_dsl_product_skip");
        // Empty lists mean no products are attached to the entry.
        navigator.showSubmitWellBeingScreen(this, photoUrl, new ArrayList<>(), new ArrayList<>(), "WBC_");
    }

    @OnClick(R.id.add_new_product)
    public void onAddNewProductClick() {
        Bundle params = new Bundle();
        // Logs how many products the user already had when choosing to add one.
        params.putInt("nb_products", products.size());
        TroveAnalytics.logEvent("and_dsl_product_add_new", params);
        navigator.showUserProductDetailsScreen(this, null, -1, "ADD");
    }

    @OnClick(R.id.button_next)
    public void onSaveClick() {
        TroveAnalytics.logEvent("and_dsl_product_next");
        List<Integer> selectedPositions = productsAdapter.getSelectedPositions();
        CleverTap.logEvent("User Products Selected", new EventProperty()
                .put("Count", selectedPositions.size())
                .build());

        //Selection by position, grab the ids
        ArrayList<Integer> selectedProductIds = new ArrayList<>();
        ArrayList<Integer> selectedNewProductIds = new ArrayList<>();
        for (Integer selectedPosition : selectedPositions) {
            // For example, products ids [7, 9], newProductsIds [9] and selected positions [0, 1]
            // give selectedProductIds [7] and selectedNewProductIds [9].
            if (newProductsIds.contains(products.get(selectedPosition).getId())) {
                selectedNewProductIds.add(products.get(selectedPosition).getId());
                continue;
            }
            selectedProductIds.add(products.get(selectedPosition.intValue()).getId());
        }

        navigator.showSubmitWellBeingScreen(this, photoUrl, selectedNewProductIds, selectedProductIds, "WBC_");
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.photoUrl = intent.getStringExtra("PARAM_WELLBEING_SELFIE_URL");
            // -1 marks "no report"; without an intent at all reportId stays 0 and no report is
            // loaded either.
            reportId = intent.getIntExtra(EXTRA_REPORT_ID, -1);
            if (reportId != -1) {
                loadReportFromRealm();
            }
        }
    }

    private void loadReportFromRealm() {
        ReportRealm realmReport = realm.where(ReportRealm.class).equalTo("report_id", reportId).findFirst();
        if (realmReport != null) {
            // A detached copy, so the report can be read without going back through the query.
            this.report = realm.copyFromRealm(realmReport);
        }
    }

    private void loadUserProductsFromRealm() {
        userProductsRealmResults = realm.where(UserProduct.class)
                .sort("createdAt", Sort.DESCENDING).findAll();
        // Callbacks without a change set are ignored; every other change rebuilds the grid from
        // fresh copied results.
        userProductsRealmResults.addChangeListener(((results, changeSet) -> {
            if (changeSet != null) {
                this.products = realm.copyFromRealm(results);
                // Results are sorted newest first, so first() is the most recently created
                // product. It is added to newProductsIds when the change set inserted it.
                final UserProduct newProduct = results.isEmpty() ? null : results.first();
                // The newest product is remembered so it gets auto-selected
                if (newProduct != null && changeSet.getInsertions().length > 0
                        && changeSet.getInsertions()[0] == 0
                        && !newProductsIds.contains(newProduct.getId())) {
                    newProductsIds.add(newProduct.getId());
                }

                // Mark all selected products before updating the view
                ArrayList<Integer> selectedProductIds = new ArrayList<>();
                for (Integer selPos : productsAdapter.getSelectedPositions()) {
                    AbstractFlexibleItem item = productsAdapter.getItem(selPos);
                    if (item instanceof WellBeingProductItem) {
                        selectedProductIds.add(((WellBeingProductItem) item).getProduct().getId());
                    }
                }
                // Auto-select new products
                selectedProductIds.addAll(newProductsIds);
                updateProductsView();
                selectProducts(selectedProductIds);
            }
        }));
        // Initial copy used by setupViews and the first getProductItems call.
        products = realm.copyFromRealm(userProductsRealmResults);
    }

    private void loadWellBeingFromDatabase() {
        RealmResults<WellBeing> lastWellBeings = realm.where(WellBeing.class).sort("createdAt", Sort.DESCENDING).findAll();
        if (!lastWellBeings.isEmpty() && lastWellBeings.first() != null) {
            // Keeps a detached copy of the newest well-being record, or leaves the field null when
            // none exists.
            lastWellBeing = realm.copyFromRealm(lastWellBeings.first());
        }
    }

    private void setupViews() {
        int titleResId = 0;
        // With no products the grid and Next button are hidden and only the empty view and Skip
        // remain.
        if (products.size() == 0) {
            titleResId = R.string.wellbeing_products_question_existing_products_none;
            emptyView.setVisibility(View.VISIBLE);
            recyclerProducts.setVisibility(View.GONE);
            buttonNext.setVisibility(View.GONE);
        } else {
            // For example 3 products choose the "few" title, 4 or more the regular one.
            titleResId = userProductsRealmResults.size() <=3 ? R.string.wellbeing_products_question_existing_products_few : R.string.wellbeing_products_question_existing_products;
            emptyView.setVisibility(View.GONE);
            recyclerProducts.setVisibility(View.VISIBLE);
            buttonNext.setVisibility(View.VISIBLE);
        }

        textTitle.setText(titleResId);
    }

    private void setupProductsRecycler() {
        // Five columns; fixed size and no item animator since the whole list is rebuilt on each
        // change.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerProducts.setLayoutManager(layoutManager);
        recyclerProducts.setHasFixedSize(true);
        recyclerProducts.setItemAnimator(null);

        // Spacing
        int padding = getResources().getDimensionPixelOffset(R.dimen.save_report_products_list_padding);
        UserProductItemDecoration itemDecoration = new UserProductItemDecoration(padding);
        recyclerProducts.addItemDecoration(itemDecoration);

        int paddingCheck = getResources().getDimensionPixelOffset(R.dimen.save_report_products_list_padding);
        recyclerProducts.setPadding(paddingCheck, paddingCheck, paddingCheck, paddingCheck);

        // Adapter for products list
        List<AbstractFlexibleItem> productsItems = getProductItems();
        productsAdapter = new FlexibleAdapter<>(productsItems);
        // Multi selection mode
        productsAdapter.setMode(2);
        productsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            AbstractFlexibleItem flexibleItem = productsAdapter.getItem(position);
            // Only product items toggle; the add item handles its own clicks through the navigator
            // it was built with.
            if (!(flexibleItem instanceof UserProductAddItem)) {
                productsAdapter.toggleSelection(position);
                // Refreshes every row so each item redraws its current selected state.
                productsAdapter.notifyItemRangeChanged(0, productsAdapter.getItemCount());
                return false;
            }
            return false;
        });
        recyclerProducts.setAdapter(productsAdapter);
        // Must run after the adapter is set because selectProducts looks items up in it.
        setupProductsSelection();

        // Cap the list height once it has been laid out
        recyclerProducts.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the height cap is applied once, after the first
                // layout.
                recyclerProducts.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Get max height from dimension
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.save_report_products_list_max_height), View.MeasureSpec.AT_MOST);
                // AT_MOST spec with the dimension as size, so maxHeight equals that dimension in
                // pixels.
                int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);

                // Respect max height
                ViewGroup.LayoutParams layoutParams = recyclerProducts.getLayoutParams();
                // Lists shorter than the cap keep their measured height; taller ones are clamped
                // and stretched to full width.
                if (recyclerProducts.getMeasuredHeight() > maxHeight) {
                    layoutParams.height = maxHeight;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    recyclerProducts.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void updateProductsView() {
        productsAdapter.clear();
        // Items are rebuilt from the current products field, so the order again matches products.
        productsAdapter.addItems(0, getProductItems());
        productsAdapter.notifyDataSetChanged();

        // setupViews runs again after every rebuild, so an empty rebuild shows the empty view.
        setupViews();
    }

    private List<AbstractFlexibleItem> getProductItems() {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        // The add item is appended last, and only when there is at least one product.
        if (!products.isEmpty()) {
            for (UserProduct product : products) {
                items.add(new WellBeingProductItem(product));
            }
            UserProductAddItem userProductAddItem = new UserProductAddItem(navigator);
            userProductAddItem.setListener(() -> TroveAnalytics.logEvent("and_dsl_product_add_new"));
            items.add(userProductAddItem);
        }
        return items;
    }

    private void setupProductsSelection() {
        if (report != null) {
            // A report found by id takes precedence over the newest well-being record.
            selectProducts(report.getReportData().getUserProductIds());
        } else if (lastWellBeing != null) {
            selectProducts(lastWellBeing.getProducts());
        }
    }

    private void selectProducts(List<Integer> productIds) {
        // Ids without a matching product item are ignored; each match is selected at its global
        // adapter position.
        List<AbstractFlexibleItem> currentItems = productsAdapter.getCurrentItems();
        for (AbstractFlexibleItem item : currentItems) {
            if (item instanceof WellBeingProductItem) {
                for (Integer productId : productIds) {
                    if (((WellBeingProductItem) item).getProduct().getId() == productId) {
                        productsAdapter.addSelection(productsAdapter.getGlobalPositionOf(item));
                    }
                }
            }
        }
    }
}
