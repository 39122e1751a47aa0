/*
 * Shows recommended products in a pager: either one page per ProductType with tabs, or a single
 * page for a ProductCategory passed in the intent, with sort and filter dialogs above it. onCreate
 * restores the stored filter and builds the toolbar, tabs and pager. When browsing by type, it
 * starts a fetch that first gets a Firebase ID token, then requests products for the user's
 * country and replaces the Product table in Realm. A Realm change listener on active products
 * recomputes the filter's price range and brands whenever that table changes. Sort and filter
 * changes are posted as ProductFilterChangedEvent, which this activity also receives in order to
 * persist the filter and update the filter dot.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.GenericFragmentStatePagerAdapter;
import com.talvafen.custom.tabs.PagerTab;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DialogFilter;
import com.talvafen.dialogs.DialogFilterBuilder;
import com.talvafen.dialogs.DialogSortBy;
import com.talvafen.dialogs.DialogSortByBuilder;
import com.talvafen.event.ProductFilterChangedEvent;
import com.talvafen.fragments.BrowseProductsFragment;
import com.talvafen.models.ProductFilterData;
import com.talvafen.models.SkinIssue;
import com.talvafen.models.products.FilterPriceRange;
import com.talvafen.models.products.Product;
import com.talvafen.models.products.ProductCategory;
import com.talvafen.models.products.ProductType;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.ProductsRepository;
import com.talvafen.utils.Constants;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class BrowseProductsActivity extends TroveBaseActivity {

    @Inject
    TroveApiFacade troveApiFacade;
    @Inject
    Realm realm;
    @Inject
    ProductsRepository productRepository;
    @Inject
    EventBus eventBus;
    @Inject
    UserDao userDao;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.text_toolbar_title)
    TextView textToolbarTitle;
    @BindView(R.id.viewFilterDot)
    View viewFilterDot;
    @BindView(R.id.groupSort)
    View groupSort;
    @BindView(R.id.groupFilter)
    View groupFilter;

    /**
     * A non-null productCategory means a single category page with no tabs; null means browsing by
     * type.
     */
    private ProductCategory productCategory;
    private ProductType productType;
    private GenericFragmentStatePagerAdapter viewPagerAdapter;

    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Labels for the tabs. Tab positions are read back as ProductType ordinals, so the array's
     * order lines tabs up with enum constants by position.
     */
    private List<String> categoriesNames = new ArrayList<>();
    /**
     * Kept as a field so its change listener stays attached and can be removed in onDestroy.
     */
    private RealmResults<Product> productRealmResults;

    private ProductFilterData filterData;
    /**
     * isGetTokenTaskCompleted is false only while an ID-token request is pending.
     * shouldReloadProducts records that the activity stopped during such a request, so that
     * onStart repeats it.
     */
    private boolean isGetTokenTaskCompleted = false;
    private boolean shouldReloadProducts = false;

    public static final int FILTER_PRODUCTS_REQUEST = 1001;

    public static final String EXTRA_PRODUCT_CATEGORY = "EXTRA_PRODUCT_CATEGORY";
    public static final String EXTRA_PRODUCT_TYPE = "EXTRA_PRODUCT_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before setContentView and ButterKnife.bind because userDao and the bound
        // views are used straight after.
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_browse_products);
        ButterKnife.bind(this);

        // Restores a filter saved by an earlier ProductFilterChangedEvent. onDestroy resets the
        // stored filter to EMPTY_FILTER, so each new visit starts unfiltered.
        filterData = userDao.getProductFilter();
        viewFilterDot.setVisibility(filterData.hasFiltered() ? View.VISIBLE : View.GONE);
        categoriesNames = Arrays.asList(getResources().getStringArray(R.array.products_types));
        getIntentData();
        setupToolbar();
        setupTabs();
        setupViewPager();
        // Without a category, productType picks the starting tab by its ordinal, falling back to
        // the first constant. For example, an intent carrying the third ProductType selects tab
        // index 2.
        if (productCategory == null) {
            if (productType == null) {
                // show default tab
                productType = ProductType.values()[0];
            }
            TabLayout.Tab tab = tabs.getTabAt(productType.ordinal());
            if (tab != null) {
                tab.select();
                logProductListEvent(0);
            }
            getRecommendedProductsByType();
        } else {
            // The category maps to a SkinIssue that is used only for the analytics label; SPOTS
            // and RADIANCE both report as SPOTS.
            SkinIssue skinIssue = null;
            switch (productCategory) {
                case FINE_LINES:
                    skinIssue = SkinIssue.FINE_LINES;
                    break;
                case TEXTURE:
                    skinIssue = SkinIssue.TEXTURE;
                    break;
                case PORES:
                    skinIssue = SkinIssue.PORES;
                    break;
                case SPOTS:
                case RADIANCE:
                    skinIssue = SkinIssue.SPOTS;
                    break;
            }
            EventProperty eventProperty = new EventProperty()
                    .put("Type", Utils.getEnglishStringResource(this, skinIssue.getNameResId()));
            CleverTap.logScreenOpened("Product List", eventProperty.build());
        }
        // filterData already exists at this point, so the price range and brands can be written
        // into it. Registering with the bus last means no event arrives before the views and the
        // filter are ready.
        initFilterData();
        eventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
        // The network subscription is cancelled and Realm listeners are removed before
        // realm.close, so no callback reaches a closed Realm.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (productRealmResults != null) {
            productRealmResults.removeAllChangeListeners();
        }
        realm.close();
        userDao.setProductFilter(ProductFilterData.EMPTY_FILTER);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shouldReloadProducts) {
            getRecommendedProductsByType();
            shouldReloadProducts = false;
        }
    }

    @Override
    public void onStop() {
        // Task listeners attached with an Activity are dropped when it stops. A token request
        // still pending here would therefore never call back, and this flag makes onStart request
        // again.
        shouldReloadProducts = !isGetTokenTaskCompleted;
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        getRecommendedProductsByType();
    }

    @OnClick(R.id.groupSort)
    public void onSortByClick() {
        // The dialog's option index is used as the ProductSortBy ordinal in both directions, which
        // ties the dialog's option order to the enum order.
        DialogSortBy dialogSortBy = new DialogSortByBuilder()
                .selectedIndex(filterData.sortBy.ordinal())
                .build();

        dialogSortBy.setOnOptionSelectedListener(selectedOption -> {
            filterData.sortBy = Constants.ProductSortBy.values()[selectedOption];
            eventBus.post(new ProductFilterChangedEvent(filterData));

            // "Newest" is the label for any ProductSortBy value not named in the switch.
            String value = "Newest";
            switch(filterData.sortBy){
                case POPULARITY:
                    value = "Popularity";
                    break;
                case ALPHABET_A_TO_Z:
                    value = "Alphabetically";
                    break;
                case PRICE_HIGH_TO_LOW:
                    value = "PriceLH";
                    break;
                case PRICE_LOW_TO_HIGH:
                    value = "PriceHL";
                    break;
            }
            EventProperty eventProperty = new EventProperty()
                    .put("CTA Location", "Recommended Products")
                    .put("Value",value);
            CleverTap.logButtonClicked("Sort By", eventProperty.build());
        });
        dialogSortBy.show(getSupportFragmentManager(), DialogSortBy.TAG);
    }

    @OnClick(R.id.groupFilter)
    public void onFilterClick() {
        // The category filter is offered only on a category page.
        DialogFilter dialogFilter = new DialogFilterBuilder(filterData)
                .showCategoryFilter(productCategory != null)
                .build();

        dialogFilter.setOnFilterChangedListener((currentMin, currentMax, selectedCategories, selectedBrands) -> {
            // Choosing exactly the full range clears the price filter instead of storing it. For
            // example, with a full range of 5 to 40 and the selection left at 5 and 40,
            // filteredPriceRange becomes null and price no longer counts toward hasFiltered.
            if (currentMin == filterData.priceRange.getMin() && currentMax == filterData.priceRange.getMax())
            {
                filterData.filteredPriceRange = null;
            }
            else {
                // The filtered range carries no currency; the currency lives on priceRange.
                filterData.filteredPriceRange = new FilterPriceRange(null, currentMin, currentMax);
            }
            filterData.filteredCategories = selectedCategories;
            filterData.filteredBrands = selectedBrands;

            EventProperty eventProperty = new EventProperty()
                    .put("CTA Location", "Recommended Products");

            // Checked after the fields are updated, so Apply or Reset reflects the new selection;
            // a null selection is logged as "[]".
            if(filterData.hasFiltered()){
                String filterBrands = "[]";
                String filterCategories = "[]";
                if(selectedBrands != null){
                    filterBrands = selectedBrands.toString();
                }
                if(selectedCategories != null){
                    filterCategories = selectedCategories.toString();

                }
                CleverTap.logButtonClicked("Apply Filter", eventProperty.put("Min Price",currentMin)
                        .put("Max Price",currentMax)
                        .put("Brand",filterBrands)
                        .put("Category",filterCategories)
                        .build());
            }else{
                CleverTap.logButtonClicked("Reset Filter", eventProperty.build());
            }

            // Posted last, carrying the same filterData object just changed above. This activity's
            // own subscriber then saves it.
            eventBus.post(new ProductFilterChangedEvent(filterData));
        });
        dialogFilter.show(getSupportFragmentManager(), DialogFilter.TAG);
    }

    /**
     * Priority 1 is above the default of 0, so among main-thread subscribers this one saves the
     * filter to userDao and updates the dot before default-priority subscribers run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onProductFilterChangedEvent(ProductFilterChangedEvent event) {
        filterData = event.filter;
        userDao.setProductFilter(filterData);
        viewFilterDot.setVisibility(event.filter.hasFiltered() ? View.VISIBLE : View.GONE);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent both fields stay null, which leads to browsing by type on the first tab.
        if (intent == null) {
            return;
        }
        productCategory = (ProductCategory) intent.getSerializableExtra(EXTRA_PRODUCT_CATEGORY);
        productType = (ProductType) intent.getSerializableExtra(EXTRA_PRODUCT_TYPE);
    }

    private void initFilterData() {
        // Sorting ascending by newPrice lets updateFilterData read the minimum from the front of
        // the list and the maximum from the end.
        productRealmResults = realm.where(Product.class)
                .equalTo("active", true)
                .sort("newPrice", Sort.ASCENDING)
                .findAll();
        // copyFromRealm detaches the products, so the filter works on plain objects rather than
        // live Realm ones.
        productRealmResults.addChangeListener((freshProductRealmResults, orderedCollectionChangeSet) -> {
            List<Product> freshProductsList = realm.copyFromRealm(freshProductRealmResults);
            updateFilterData(freshProductsList);
        });

        // The listener fires only on later changes, so the current contents are applied once here.
        List<Product> initialProductsList = realm.copyFromRealm(productRealmResults);
        updateFilterData(initialProductsList);
    }

    private void updateFilterData(List<Product> productList) {
        // An empty or missing list leaves the priceRange and brands that filterData already had.
        if (productList == null || productList.size() <= 0) {
            return;
        }

        String currency = productList.get(0).getCurrency();

        // The minimum is the first non-sponsored price, and the maximum is the last product's
        // price whether sponsored or not. For example, sorted prices 3 (sponsored), 5, 12 and 40
        // give a range of 5 to 40. If every product is sponsored, the minimum stays 0.
        float minPrice = 0;
        for (Product product : productList) {
            if (!product.isSponsored()) {
                minPrice = product.getNewPrice();
                break;
            }
        }

        float maxPrice = 0;
        // A single product gives min equal to max; for example, one unsponsored product at 7 gives
        // 7 to 7.
        if (productList.size() > 1) {
            maxPrice = productList.get(productList.size() - 1).getNewPrice();
        } else {
            maxPrice = minPrice;
        }

        filterData.priceRange = new FilterPriceRange(currency, minPrice, maxPrice);
        filterData.brands = productRepository.getProductBrands();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        String title = productCategory == null ? getString(R.string.products_browse_by_type) : getString(productCategory.getNameResId());
        textToolbarTitle.setText(title);
    }

    private void setupTabs() {
        // Returning here also skips adding the tab listener, so tab-driven logging happens only
        // when browsing by type.
        if (productCategory == null) {
            tabs.setVisibility(View.VISIBLE);
        } else {
            tabs.setVisibility(View.GONE);
            return;
        }

        int index = 0;
        for (String categoryName : categoriesNames) {
            PagerTab pagerTab = (PagerTab) View.inflate(this, R.layout.tab_pager, null);
            pagerTab.setup(categoryName, android.R.color.white);
            TabLayout.Tab tab = tabs.newTab().setCustomView(pagerTab);
            tabs.addTab(tab, index);
            index++;
        }

        // Extending the ViewPager listener makes a tab tap also move the pager; each override
        // calls super first to keep that behaviour.
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                if (tab.getCustomView() != null) {
                    ((PagerTab) tab.getCustomView()).setSelected();
                }
                // The tab position is read as a ProductType ordinal for the analytics event.
                logProductListEvent(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
                if (tab.getCustomView() != null) {
                    ((PagerTab) tab.getCustomView()).setSelected();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                if (tab.getCustomView() != null) {
                    ((PagerTab) tab.getCustomView()).setUnselected();
                }
            }
        });
    }

    private void setupViewPager() {
        viewPagerAdapter = new GenericFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // One page per ProductType in enum order, or one page for the category; getCount
                // below matches these two cases.
                return productCategory != null ? BrowseProductsFragment.newInstance(productCategory) : BrowseProductsFragment.newInstance(ProductType.values()[position]);
            }

            @Override
            public int getCount() {
                return productCategory == null ? ProductType.values().length : 1;
            }
        };
        viewPager.setAdapter(viewPagerAdapter);
        // Swipes move the selected tab, and together with the tab listener this keeps tabs and
        // pages in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
    }

    private void getRecommendedProductsByType() {
        FirebaseUser user = mFirebaseAuth.getCurrentUser();
        // With no signed-in user, nothing is fetched and no loading state is shown. No request is
        // pending, so returning from sign-in does not open it again.
        if (user == null) {
            isGetTokenTaskCompleted = true;
            navigator.showSignInScreen(this);
            return;
        }

        // Marks the request as pending so that onStop can tell it has not finished.
        isGetTokenTaskCompleted = false;

        showLoading();

        // With false, Firebase returns the cached token unless it has expired, in which case it
        // refreshes it.
        Task<GetTokenResult> getTokenResultTask = user.getIdToken(false);
        // This listener is bound to the activity, so it does not run after onStop; onStop and
        // onStart make up for that.
        getTokenResultTask.addOnCompleteListener(this, task -> {
            isGetTokenTaskCompleted = true;

            if (task.isSuccessful()) {
                String token = task.getResult().getToken();
                // The token is saved only when it differs from the stored one, which avoids a
                // write on every fetch.
                if (!settingsManager.getUserToken().equals(token)) {
                    settingsManager.setUserToken(token);
                    settingsManager.save();
                }

                // The subscription is added to the composite so that onDestroy cancels a request
                // still in flight.
                Observable<List<Product>> observable = troveApiFacade.recommendedProductsByType(TroveUtils.getUserCountry(this));
                subscription.add(
                        observable.subscribe(products -> {
                            // The Product table is replaced after the content is shown, and the
                            // Realm listener then recomputes the price range and brands from the
                            // new rows.
                            showContent();
                            saveProductsToDatabase(products);
                            TroveAnalytics.logEvent("ProductsByTypeFetched");
                        }, throwable -> {
                            // The error view holds the try-again button, which repeats the whole
                            // token-and-fetch path.
                            showErrorView();
                        }));
            } else {
                showErrorView();
            }
        });
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        viewError.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        tabs.setVisibility(View.GONE);
    }

    private void showContent() {
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        // Tabs come back only when browsing by type, matching setupTabs.
        if (productCategory == null) {
            tabs.setVisibility(View.VISIBLE);
        } else {
            tabs.setVisibility(View.GONE);
        }
    }

    private void showErrorView() {
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        tabs.setVisibility(View.GONE);
    }

    private void saveProductsToDatabase(List<Product> products) {
        // Deleting every Product row and inserting the response in one transaction removes
        // products missing from the response, and the change listener sees a single change. The
        // lambda's realm parameter shadows the field and refers to the transaction's instance.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(Product.class);
                for (int i = 0; i < products.size(); i++) {
                    Product product = products.get(i);
                    realm.copyToRealmOrUpdate(product);
                }
            }
        });
    }

    private void logProductListEvent(int position) {
        // The position is used as a ProductType ordinal, so a position at or beyond the number of
        // constants throws ArrayIndexOutOfBoundsException.
        ProductType skinIssue = ProductType.values()[position];
        EventProperty eventProperty = new EventProperty()
                .put("Type", Utils.getEnglishStringResource(this, skinIssue.getNameResId()));
        CleverTap.logScreenOpened("Product List", eventProperty.build());
    }
}
