/*
 * Shows a searchable list of skin care brands and products, fed by a server search and, in
 * return-result mode, also by a local filter over the user's stash. onSearchTextChanged stores the
 * text and calls loadData, which writes globalSearchResult and stashSearchResult as side effects
 * and then, on the main thread, calls updateUI to rebuild every adapter item from those two
 * fields. The click listener maps a tapped row back to its brand or product by subtracting section
 * counts from its position, so it depends on the exact order in which updateUI adds items. Taps
 * are passed to the host through the Interactor callbacks.
 */
package com.talvafen.screens.products;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.FragmentInteractor;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.ProductBrand;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.SkinCareProductsSearchResult;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.services.ApiService;
import com.talvafen.ui.headeritems.SearchResultHeaderItem;
import com.talvafen.ui.listitems.EmptyPlaceholderItem;
import com.talvafen.ui.listitems.RoundedBoxItem;
import com.talvafen.ui.listitems.SearchResultItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SkinCareProductsSearchFragment extends BaseFragment {

    private static final String TAG = "SkinCareProductsSearchFragment";
    private static final String ARG_SEARCH_RETURN_RESULT = "ARG_SEARCH_RETURN_RESULT";

    @BindView(R.id.skin_care_products_search_rvList)
    RecyclerView rvList;
    @BindView(R.id.loading_view)
    View loadingView;
    private String searchText;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private EmptyViewHelper viewHelper;
    /**
     * Last server result; null when the text is empty or after a failed load.
     */
    private SkinCareProductsSearchResult globalSearchResult;
    /**
     * Stash entries matching the text, rebuilt on every load in return-result mode; stays null in
     * plain mode, so no stash section is ever built there.
     */
    private SkinCareProductsSearchResult stashSearchResult;
    /**
     * True selects routine-step mode (stash plus server results under two headers); false selects
     * plain mode (server results only, no headers).
     */
    private boolean searchReturnResult;
    /**
     * Current search subscription; CompositeDisposable.remove disposes it, so starting a new
     * search cancels the previous one.
     */
    private Disposable searchDisposable;

    public static SkinCareProductsSearchFragment newInstance(boolean searchReturnResult) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SEARCH_RETURN_RESULT, searchReturnResult);
        SkinCareProductsSearchFragment fragment = new SkinCareProductsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgumentsData(Bundle arguments) {
        searchReturnResult = arguments.getBoolean(ARG_SEARCH_RETURN_RESULT);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_skin_care_products_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
        // searchText is normally still null here, so this renders the initial state without any
        // request.
        updateUI(searchText);
    }

    private void setupUI() {
        if (searchReturnResult) {
            getBaseActivity().setHeaderBarTitles(getString(R.string.title_routine_products_search),
                    getString(R.string.subtitle_routine_products_search));
        } else {
            getBaseActivity().setHeaderBarTitles(getString(R.string.title_skin_care_products_search), null);
        }

        adapter = new FlexibleAdapter<>(null);
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true);
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            AbstractFlexibleItem abstractFlexibleItem = adapter.getItem(position);
            // RoundedBoxItem is the add-product-manually row; the host is called only if it
            // implements Interactor.
            if (abstractFlexibleItem instanceof RoundedBoxItem && interactor instanceof Interactor) {
                ((Interactor) interactor).onAddProductManuallyClick();
            } else if (abstractFlexibleItem instanceof SearchResultItem) {
                SearchResultItem item = (SearchResultItem) abstractFlexibleItem;

                SkinCareProductsSearchResult currentResult;
                String headerTitle = "";
                // In plain mode there are no headers and the manual-add box is always at position
                // 0, so position - 1 is the index among brands then products.
                int subIndex = position - 1;
                if (searchReturnResult) {
                    SearchResultHeaderItem headerItem = (SearchResultHeaderItem) item.getHeader();
                    // In return-result mode the index is taken within the tapped item's header
                    // section instead.
                    subIndex = adapter.getSubPositionOf(item);
                    headerTitle = headerItem.getTitle();
                    if (headerTitle.equals(getString(R.string.stash_products))) {
                        currentResult = stashSearchResult;
                    } else {
                        currentResult = globalSearchResult;
                    }
                } else {
                    currentResult = globalSearchResult;
                }

                // headerTitle stays empty in plain mode, so plain mode always takes the else
                // branch.
                if (headerTitle.equals(getString(R.string.stash_products))) {
                    // Brand rows are the only ones built with a right title (the brand label);
                    // product rows pass null.
                    if (item.getRightTitle() != null) {
                        int productsCount = currentResult.products != null ? currentResult.products.size() : 0;
                        // The stash section lists products before brands, so the product count is
                        // subtracted, e.g. with 3 products and 2 brands, sub position 4 becomes
                        // brand index 1.
                        subIndex = subIndex - productsCount;
                        // An index out of range falls back to the first brand instead of throwing.
                        if (subIndex >= currentResult.brands.size() || subIndex < 0) {
                            subIndex = 0;
                        }
                        if (currentResult.brands.size() > 0) {
                            ProductBrand brand = currentResult.brands.get(subIndex);
                            if (interactor != null) {
                                ((Interactor) interactor).onSearchResultBrandClick(item, brand, position, searchText);
                            }
                        }
                    } else {
                        if (subIndex < currentResult.products.size()) {
                            SkinCareProduct product = currentResult.products.get(subIndex);
                            if (interactor != null) {
                                ((Interactor) interactor).onSearchResultProductClick(item, product, subIndex, searchText);
                            }
                        }
                    }
                } else {
                    // Server results list brands first, so a brand's index is used as is.
                    if (item.getRightTitle() != null) {
                        if (subIndex >= currentResult.brands.size()) {
                            subIndex = 0;
                        }
                        if (currentResult.brands.size() > 0) {
                            ProductBrand brand = currentResult.brands.get(subIndex);
                            if (interactor != null) {
                                ((Interactor) interactor).onSearchResultBrandClick(item, brand, position, searchText);
                            }
                        }
                    } else {
                        int brandsCount = currentResult.brands != null ? currentResult.brands.size() : 0;
                        // Products follow the brands, e.g. with 2 brands, plain-mode position 3
                        // gives subIndex 2, then product index 0.
                        subIndex = subIndex - brandsCount;
                        if (subIndex < currentResult.products.size()) {
                            SkinCareProduct product = currentResult.products.get(subIndex);
                            if (interactor != null) {
                                ((Interactor) interactor).onSearchResultProductClick(item, product, subIndex, searchText);
                            }
                        }
                    }
                }
                return true;
            }
            return false;
        });

        rvList.setHasFixedSize(true);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new FlexibleItemDecoration(getContext())
                .withDivider(R.drawable.shape_divider_padding_start, R.layout.item_search_result)
                .withDrawOver(true));
        // loadingView is registered as the filter view, so showEmptyFilterView and
        // hideEmptyFilterView serve as the loading indicator.
        viewHelper = EmptyViewHelper.create(adapter, null, loadingView);
    }

    /**
     * Entry point for the host: each call starts a new load for the given text.
     */
    public void onSearchTextChanged(String searchText) {
        this.searchText = searchText;
        loadData(this.searchText);
    }

    private void loadData(String searchText) {

        Observable<Boolean> dataObservable;
        if (searchReturnResult) {
            Observable<Boolean> globalSearchResultObservable;
            // Empty text clears the server result and emits at once, with no network request.
            if (TextUtils.isEmpty(searchText)) {
                globalSearchResult = null;
                globalSearchResultObservable = Observable.just(true);
            } else {
                globalSearchResultObservable = ApiService.searchSkinCareProducts(searchText, null).map(searchResult -> {
                    globalSearchResult = searchResult;
                    return true;
                });
            }

            // The stash is read on every load, even for empty text; since contains("") is true,
            // empty text matches every non-deleted stash product.
            Observable<Boolean> stashSearchResultObservable = Repositories.getInstance().stashProductRepository.getAll()
                    .map(userStashProducts -> {
                        stashSearchResult = new SkinCareProductsSearchResult();
                        stashSearchResult.brands = new ArrayList<>();
                        stashSearchResult.products = new ArrayList<>();

                        SkinCareProduct product;
                        for (UserStashProduct stashProduct : userStashProducts) {
                            if (stashProduct.isNotDeleted()) {
                                if (stashProduct.type == StashProductType.SKIN_CARE_PRODUCT) {
                                    product = stashProduct.skinCareProduct;
                                    // Stash skin care entries are tagged with their type so their
                                    // rows show the matching type.
                                    product.type = StashProductType.SKIN_CARE_PRODUCT;
                                } else {
                                    // Other entry types are converted to a SkinCareProduct so they
                                    // can be matched and listed the same way.
                                    product = stashProduct.toRequestSkinCareProduct();
                                }

                                if (product.name.toLowerCase().contains(searchText) ||
                                        (product.brand != null && product.brand.name != null &&
                                                product.brand.name.toLowerCase().contains(searchText))) {
                                    stashSearchResult.products.add(product);
                                    // Only brands of skin care entries are collected, and
                                    // List.contains keeps each brand once.
                                    if (stashProduct.type == StashProductType.SKIN_CARE_PRODUCT && product.brand != null) {
                                        if (!stashSearchResult.brands.contains(product.brand)) {
                                            stashSearchResult.brands.add(product.brand);
                                        }
                                    }
                                }
                            }
                        }
                        return true;
                    });
            // zip waits until both sources have emitted; the combined value is ignored because the
            // results live in the fields.
            dataObservable = Observable.zip(stashSearchResultObservable, globalSearchResultObservable, (b1, b2) -> true);
        } else {
            if (TextUtils.isEmpty(searchText)) {
                globalSearchResult = null;
                dataObservable = Observable.just(true);
            } else {
                dataObservable = ApiService.searchSkinCareProducts(searchText, null)
                        .map(searchResult -> {
                            globalSearchResult = searchResult;
                            return true;
                        });
            }
        }

        // Disposing the earlier search keeps a slow older response from overwriting newer results.
        if (searchDisposable != null) {
            compositeDisposable.remove(searchDisposable);
        }
        // The loading view stays up until doOnTerminate hides it on completion or error.
        viewHelper.showEmptyFilterView();
        compositeDisposable.add(searchDisposable = dataObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> viewHelper.hideEmptyFilterView())
                .subscribe(b -> {
                    // Logged after each successful load, with the location reflecting the mode.
                    Analytics.logEvent("General", "search", Analytics.newPropertyBuilder()
                            .setProperty("search_term", searchText)
                            .setProperty("location", searchReturnResult ? "routine_step" : "stash").build());
                    updateUI(searchText);
                }, throwable -> {
                    Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                    // Clearing both results makes updateUI show the generic search prompt
                    // placeholder.
                    globalSearchResult = null;
                    stashSearchResult = null;
                    updateUI(searchText);
                }));
    }

    /**
     * Rebuilds the whole list from the two result fields; conditions use this.searchText while the
     * parameter is only passed into each row.
     */
    private void updateUI(String searchText) {
        adapter.clear();
        List<AbstractFlexibleItem> resultItems = new ArrayList<>();

        // The manual-add box always appears in plain mode; in return-result mode it appears only
        // when text was typed or the stash has no matches.
        if (!searchReturnResult || !TextUtils.isEmpty(this.searchText) ||
                stashSearchResult == null || stashSearchResult.isEmptyResult()) {
            resultItems.add(new RoundedBoxItem(null, 0, R.drawable.ic_right_arrow,
                    R.string.cant_find_product_title, R.string.add_product_manually));
        }

        if (stashSearchResult != null) {
            // One header groups all stash rows, products first and brands after, the order the
            // click listener relies on.
            SearchResultHeaderItem header = new SearchResultHeaderItem(getString(R.string.stash_products));

            if (stashSearchResult.products != null && stashSearchResult.products.size() > 0) {
                for (SkinCareProduct product : stashSearchResult.products) {
                    SearchResultItem item = new SearchResultItem(header, product.imageUrl, product.type,
                            String.format("%s-%s", product.brand != null ? product.brand.name : "",
                                    product.name), null, searchText);
                    item.setMainImage(product.mainImage);
                    // Each row's index is the count of items added before it, including the
                    // manual-add box.
                    item.setIndex(resultItems.size());
                    resultItems.add(item);
                }
            }

            if (stashSearchResult.brands != null && stashSearchResult.brands.size() > 0) {
                String brandTitle = getString(R.string.brand);
                for (ProductBrand brand : stashSearchResult.brands) {
                    SearchResultItem item = new SearchResultItem(header, brand.logoUrl, StashProductType.SKIN_CARE_PRODUCT,
                            brand.name, brandTitle, searchText);
                    item.setIndex(resultItems.size());
                    resultItems.add(item);
                }
            }
        }

        if (globalSearchResult != null) {
            // A null header in plain mode leaves rows ungrouped, which is why the click listener
            // uses raw positions there.
            SearchResultHeaderItem globalHeader = null;
            if (searchReturnResult) {
                globalHeader = new SearchResultHeaderItem(getString(R.string.global_products_search));
            }

            if (globalSearchResult.brands != null && globalSearchResult.brands.size() > 0) {
                String brandTitle = getString(R.string.brand);
                for (ProductBrand brand : globalSearchResult.brands) {
                    SearchResultItem item = new SearchResultItem(globalHeader, brand.logoUrl, StashProductType.SKIN_CARE_PRODUCT,
                            brand.name, brandTitle, searchText);
                    item.setIndex(resultItems.size());
                    resultItems.add(item);
                }
            }

            if (globalSearchResult.products != null && globalSearchResult.products.size() > 0) {
                for (SkinCareProduct product : globalSearchResult.products) {
                    SearchResultItem item;
                    item = new SearchResultItem(globalHeader, product.imageUrl, product.type,
                            String.format("%s-%s", product.brand != null ? product.brand.name : "",
                                    product.name), null, searchText);
                    item.setIndex(resultItems.size());
                    resultItems.add(item);
                }
            }
        }

        // Neither result exists (initial plain-mode state or after an error): show the search
        // prompt.
        if (stashSearchResult == null && globalSearchResult == null) {
            resultItems.add(new EmptyPlaceholderItem(null, true, R.drawable.ic_products_empty,
                    R.string.search_products_message));
        } else if (searchReturnResult && (globalSearchResult == null || globalSearchResult.isEmptyResult()) &&
                (stashSearchResult == null || stashSearchResult.isEmptyResult())) {
            // In return-result mode with both sides empty, the message depends on whether any text
            // was typed, and the list is finished here.
            resultItems.add(new EmptyPlaceholderItem(null, true, 0,
                    TextUtils.isEmpty(this.searchText) ? R.string.your_products_stash_empty_message
                            : R.string.search_products_result_empty));
            adapter.addItems(0, resultItems);
            adapter.expandItemsAtStartUp();
            adapter.notifyDataSetChanged();
            return;
        } else if (resultItems.size() == 1 && resultItems.get(0) instanceof RoundedBoxItem) {
            resultItems.add(new EmptyPlaceholderItem(null, true, 0, R.string.search_products_result_empty));
        }

        adapter.addItems(0, resultItems);
        // Expands the header sections so their rows show on first display.
        adapter.expandItemsAtStartUp();
        adapter.notifyDataSetChanged();
    }

    /**
     * Callbacks the host implements to receive taps on brands, products and the manual-add row.
     */
    public interface Interactor extends FragmentInteractor {

        void onSearchResultBrandClick(SearchResultItem item, ProductBrand brand, int position, String searchText);

        void onSearchResultProductClick(SearchResultItem item, SkinCareProduct product, int position, String searchText);

        void onAddProductManuallyClick();
    }
}
