package com.talvafen.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.decorations.UserProductItemDecoration;
import com.talvafen.adapters.items.MyProductAddItem;
import com.talvafen.adapters.items.MyProductItem;
import com.talvafen.models.products.UserProduct;
import com.talvafen.models.report.ReportRealm;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's products in a three-column grid whose first cell is always the "add product"
 * item. If a ReportRealm matching reportId exists, only that report's products are listed;
 * otherwise all products are listed.
 */
public class MyProductsActivity extends TroveBaseActivity {
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_user_products)
    RecyclerView recyclerUserProducts;

    private Realm realm;
    private RealmResults<ReportRealm> reportsRealmResults;
    private ReportRealm report;
    private RealmResults<UserProduct> userProductsRealmResults;
    private FlexibleAdapter<AbstractFlexibleItem> userProductsAdapter;
    /**
     * Stays -1 when the intent carries no EXTRA_REPORT_ID, and then no report matches.
     */
    private int reportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_my_products);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();

        setupToolbar();
        getIntentData();
        setupUserProductsRecycler();
        // Order matters here. The adapter must exist before this call, because the listeners it
        // attaches call updateUserProducts. This call must also run before the copy below, because
        // it assigns userProductsRealmResults.
        loadSkinReportsFromRealm();

        // Load user products
        List<UserProduct> userProducts = realm.copyFromRealm(userProductsRealmResults);
        updateUserProducts(userProducts);
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before super.onDestroy so that no Realm callback touches the
        // adapter after the screen is gone.
        if (reportsRealmResults != null) {
            reportsRealmResults.removeAllChangeListeners();
        }
        if (userProductsRealmResults != null) {
            userProductsRealmResults.removeAllChangeListeners();
        }
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            reportId = intent.getIntExtra(EXTRA_REPORT_ID, -1);
        }
    }

    /**
     * Results are newest first by reportData.createdAt, so first() is the most recent report with
     * this report_id.
     */
    private void loadSkinReportsFromRealm() {
        // Check if we can read report from Realm
        reportsRealmResults = realm.where(ReportRealm.class)
                .sort("reportData.createdAt", Sort.DESCENDING)
                .equalTo("report_id", reportId)
                .findAll();

        // If nothing matches, report stays null and loadUserProductsFromRealm falls back to all
        // products.
        if (!reportsRealmResults.isEmpty()) {
            ReportRealm reportRealm = reportsRealmResults.first();
            if (reportRealm != null) {
                report = realm.copyFromRealm(reportRealm);
            }
        }

        // Load products
        loadUserProductsFromRealm();

        // Set listener to realm data. This way if any record is added or changed
        // we will be notified and can refresh data in the adapter
        userProductsRealmResults.addChangeListener((results, changeSet) -> {
            // Callbacks without a change set are skipped. The initial list is already rendered in
            // onCreate.
            if (changeSet != null) {
                List<UserProduct> userProducts = realm.copyFromRealm(results);
                updateUserProducts(userProducts);
            }
        });

        // Listen to changes in reports. When report with specific ID is updated
        // we will need to update products list as well
        reportsRealmResults.addChangeListener((results, changeSet) -> {
            if (changeSet != null) {
                // If the report disappears, report becomes null and the list falls back to all
                // products.
                ReportRealm reportRealm = results.isEmpty() ? null : results.first();
                report = reportRealm == null ? null : realm.copyFromRealm(reportRealm);
                // This replaces userProductsRealmResults with a new query. The product listener
                // moves from the earlier results object to the new one.
                userProductsRealmResults.removeAllChangeListeners();
                loadUserProductsFromRealm();
                userProductsRealmResults.addChangeListener((productResults, productChangeSet) -> {
                    if (productChangeSet != null) {
                        updateUserProducts(realm.copyFromRealm(productResults));
                    }
                });

                List<UserProduct> userProducts = realm.copyFromRealm(userProductsRealmResults);
                updateUserProducts(userProducts);
            }
        });
    }

    /**
     * Depending on report ID we are getting products related only for this report
     * or all products if no report ID is set
     */
    private void loadUserProductsFromRealm() {
        if (report != null) {
            // Products are matched by the ids stored in the report. The display order comes from
            // createdAt, not from the order of this list.
            List<Integer> userProductIds = report.getReportData().getUserProductIds();
            userProductsRealmResults = realm.where(UserProduct.class)
                    .in("id", userProductIds.toArray(new Integer[userProductIds.size()]))
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
        } else {
            userProductsRealmResults = realm.where(UserProduct.class)
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
        }
    }

    /**
     * Setup recycler for displaying products
     */
    private void setupUserProductsRecycler() {
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        recyclerUserProducts.setLayoutManager(layoutManager);
        // Without an animator, the full rebuilds in updateUserProducts are applied with no item
        // animations.
        recyclerUserProducts.setItemAnimator(null);
        recyclerUserProducts.setNestedScrollingEnabled(false);

        // Items decoration
        Resources resources = getResources();
        int spacing = resources.getDimensionPixelOffset(R.dimen.my_products_item_spacing);
        UserProductItemDecoration decoration = new UserProductItemDecoration(spacing);
        recyclerUserProducts.addItemDecoration(decoration);

        // Setup user products adapter
        List<AbstractFlexibleItem> items = new ArrayList<>();
        // The add item is seeded so the grid shows it before any products are loaded.
        items.add(new MyProductAddItem());
        userProductsAdapter = new FlexibleAdapter<>(items);

        userProductsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            AbstractFlexibleItem item = userProductsAdapter.getItem(position);

            if (item != null) {
                if (item instanceof MyProductItem) {
                    UserProduct product = ((MyProductItem) item).getProduct();

                    // Show user product details
                    navigator.showUserProductDetailsScreen(this, product, "MY_PRODUCTS");
                } else if (item instanceof MyProductAddItem) {
                    // The add item opens a different screen depending on whether a report was
                    // found for reportId.
                    if (report != null) {
                        // Show screen for adding products to the report
                        navigator.showSaveReportProductsScreen(this, reportId, true);
                    } else {
                        // In this case user will be able to create new product, but it won't be saved in report
                        navigator.showUserProductDetailsScreen(this, null, "MY_PRODUCTS");
                    }
                }
            }

            // Returning false leaves the clicked item unselected.
            return false;
        });

        recyclerUserProducts.setAdapter(userProductsAdapter);
    }

    /**
     * Displays new list of user products
     */
    private void updateUserProducts(List<UserProduct> products) {
        // The list is rebuilt from scratch on every update. The add item always sits at position
        // 0, and products follow in the order given.
        userProductsAdapter.clear();

        // Add first "Add product" item
        userProductsAdapter.addItem(new MyProductAddItem());

        // An empty list leaves only the add item.
        if (!products.isEmpty()) {
            for (UserProduct product : products) {
                userProductsAdapter.addItem(new MyProductItem(product));
            }
        }

        // Every update is a full refresh, not a per-item change.
        userProductsAdapter.notifyDataSetChanged();
    }

}
