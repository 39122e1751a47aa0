/*
 * Shows skin care product search results as a list headed by an "add product manually" box. The
 * results come either from a JSON string in the arguments or from an API search by brand id or
 * text. Once the results are known, local stash and wishlist rows for the same product ids are
 * read together on the IO scheduler and used to flag each product. The list is then rebuilt on the
 * main thread. Row clicks and item button callbacks are passed on to the host through
 * `Interactor`.
 */
package com.talvafen.screens.products;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.FragmentInteractor;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.products.db.DBUserWishlistProduct;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.SkinCareProductsSearchResult;
import com.talvafen.services.ApiService;
import com.talvafen.ui.listitems.RoundedBoxItem;
import com.talvafen.ui.listitems.SkinCareProductItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SkinCareProductsSearchResultsFragment extends BaseFragment implements SkinCareProductItem.Listener {

	private final static String TAG = SkinCareProductsSearchResultsFragment.class.getSimpleName();

	/**
	 * Argument keys: the brand id is stored only by the first factory, and the serialized initial
	 * results only by the second.
	 */
	private static final String ARG_BRAND_ID = "ARG_BRAND_ID";
	private static final String ARG_SEARCH_TEXT = "ARG_SEARCH_TEXT";
	private static final String ARG_INITIAL_SEARCH_RESULTS = "ARG_INITIAL_SEARCH_RESULTS";
	private static final String ARG_SEARCH_RETURN_RESULT = "ARG_SEARCH_RETURN_RESULT";

	@BindView(R.id.skin_care_products_search_results_rvList) RecyclerView rvList;

	private String searchText;
	private Integer brandId;
	/**
	 * Handed unchanged to every product item built in `updateUI`.
	 */
	private boolean searchReturnResult;

	/**
	 * Created in `setupUI`; `updateUI` empties it and refills it on every redraw.
	 */
	private FlexibleAdapter<AbstractFlexibleItem> adapter;
	/**
	 * Null until set from the arguments or from the API response; its products then get their
	 * stash and wishlist flags set in place.
	 */
	private SkinCareProductsSearchResult searchResult;

	/**
	 * Callbacks to the host; the `interactor` field is cast to this type before each call.
	 */
	public interface Interactor extends FragmentInteractor {

		void onProductClick(SkinCareProduct product);

		void onWishlistProductClick(FlexibleAdapter<IFlexible> adapter, SkinCareProductItem item, SkinCareProduct product, int position, boolean wishlisted);

		void onStashProductClick(SkinCareProductItem item, SkinCareProduct product, int position, boolean stash);

		void onAddProductManuallyClick();
	}

	/**
	 * Stores no initial results, so `onViewCreated` starts an API search.
	 */
	public static SkinCareProductsSearchResultsFragment newInstance(String searchText, int brandId, boolean searchReturnResult) {
		Bundle arguments = new Bundle();
		arguments.putString(ARG_SEARCH_TEXT, searchText);
		arguments.putInt(ARG_BRAND_ID, brandId);
		arguments.putBoolean(ARG_SEARCH_RETURN_RESULT, searchReturnResult);
		SkinCareProductsSearchResultsFragment fragment = new SkinCareProductsSearchResultsFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * The result travels as a JSON string in the bundle and is parsed back in `getArgumentsData`,
	 * so no API search is made.
	 */
	public static SkinCareProductsSearchResultsFragment newInstance(String searchText, SkinCareProductsSearchResult searchResult, boolean searchReturnResult) {
		Bundle arguments = new Bundle();
		arguments.putString(ARG_SEARCH_TEXT, searchText);
		arguments.putString(ARG_INITIAL_SEARCH_RESULTS, Parser.getInstance().toJson(searchResult));
		arguments.putBoolean(ARG_SEARCH_RETURN_RESULT, searchReturnResult);
		SkinCareProductsSearchResultsFragment fragment = new SkinCareProductsSearchResultsFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	protected void getArgumentsData(Bundle arguments) {
		searchText = arguments.getString(ARG_SEARCH_TEXT);
		// `Bundle.getInt` returns 0 when the key is absent, which is the case for instances built
		// by the second factory.
		brandId = arguments.getInt(ARG_BRAND_ID);
		String searchResultString = arguments.getString(ARG_INITIAL_SEARCH_RESULTS);
		// A missing or empty string leaves `searchResult` null, and `onViewCreated` then picks
		// `loadData`.
		if (!TextUtils.isEmpty(searchResultString)) {
			searchResult = Parser.getInstance().parseSkinCareProductsSearchResult(searchResultString);
		}
		searchReturnResult = arguments.getBoolean(ARG_SEARCH_RETURN_RESULT);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_skin_care_products_search_results;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run first, because both branches below end in `updateUI`, which uses the adapter
		// created here.
		setupUI();
		if (searchResult != null)
			fillSearchResultWithDatabaseStatuses();
		else
			loadData();
	}

	private void fillSearchResultWithDatabaseStatuses() {
		// The ids are collected first so that each repository is queried once for the whole list
		// rather than once per product.
		final List<Integer> productIds = new ArrayList<>();
		for (SkinCareProduct product : searchResult.products)
			productIds.add(product.id);
		// The zipper marks each product in place and returns the two lists unchanged; only the
		// side effect is used. If either query fails, the error is logged and `updateUI` is not
		// called.
		compositeDisposable.add(getDBProductStatuses(productIds, (stashProducts, wishlistProducts) -> {
			for (SkinCareProduct product : searchResult.products) {
				// Each product scans both row lists and stops at the first match. Flags are only
				// ever set to true, so a true value that came with the parsed result stays true.
				for (DBUserStashProduct stashProduct : stashProducts) {
					if (product.id.equals(stashProduct.skinCareProductId)) {
						product.isStash = true;
						break;
					}
				}
				for (DBUserWishlistProduct wishlistProduct : wishlistProducts) {
					if (product.id.equals(wishlistProduct.skinCareProductId)) {
						product.wishlisted = true;
						// Keeps the id of the matching wishlist row on the product.
						product.wishlistProductId = wishlistProduct.id;
						break;
					}
				}
			}
			return new Pair<>(stashProducts, wishlistProducts);
		})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(pair -> {
					updateUI();
				}, error -> {
					Log.e(TAG, error.getLocalizedMessage(), error);
				}));
	}

	/**
	 * `zip` pairs the first emission of the stash query with the first emission of the wishlist
	 * query and passes both to the zipper; subscription happens on the IO scheduler.
	 */
	private Observable<Pair<List<DBUserStashProduct>, List<DBUserWishlistProduct>>> getDBProductStatuses(List<Integer> productIds, BiFunction<List<DBUserStashProduct>, List<DBUserWishlistProduct>, Pair<List<DBUserStashProduct>, List<DBUserWishlistProduct>>> zipper) {
		return Observable
				.zip(Repositories.getInstance().stashProductRepository.getStashProductsByTypeAndProductIds(StashProductType.SKIN_CARE_PRODUCT, productIds),
						Repositories.getInstance().wishlistProductRepository.getWishlistProductsByProductIds(productIds),
						(zipper))
				.subscribeOn(Schedulers.io());
	}

	private void setupUI() {
		getBaseActivity().setHeaderBarTitles(getString(R.string.title_skin_care_product_search_results), null);
		adapter = new FlexibleAdapter<>(null);
		// A click on the manual-add box and a click on a product row go to different `Interactor`
		// callbacks; other item types are ignored.
		adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
			AbstractFlexibleItem item = adapter.getItem(position);
			if (item instanceof RoundedBoxItem) {
				if (interactor != null)
					((Interactor) interactor).onAddProductManuallyClick();
			} else if (item instanceof SkinCareProductItem) {
				if (interactor != null) {
					SkinCareProductItem productItem = (SkinCareProductItem) item;
					((Interactor) interactor).onProductClick(productItem.getProduct());
				}
			}
			return false;
		});
		rvList.setAdapter(adapter);
		// The divider is drawn only for rows using the product item layout, and it is painted over
		// the item content.
		rvList.addItemDecoration(
				new FlexibleItemDecoration(getContext())
						.withDivider(R.drawable.shape_divider_padding_start, R.layout.item_skin_care_product)
						.withDrawOver(true)
		);
	}

	private void loadData() {
		// The search text is sent only when `brandId` is null; otherwise the search is by brand
		// alone.
		compositeDisposable.add(ApiService.searchSkinCareProducts(brandId != null ? null : searchText, brandId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					// The new result is flagged from the database before it is shown.
					searchResult = response;
					fillSearchResultWithDatabaseStatuses();
				}, error -> {
					Log.e(TAG, error.getLocalizedMessage(), error);
					// With `searchResult` still null, only the manual-add box is shown.
					updateUI();
				}));
	}

	private void updateUI() {
		// The manual-add box is added again first, so it always sits at position 0 and product
		// rows start at 1.
		adapter.clear();

		RoundedBoxItem addProductManuallyRoundedBoxItem = new RoundedBoxItem(null,
				0,
				R.drawable.ic_right_arrow,
				R.string.cant_find_product_title,
				R.string.add_product_manually);
		adapter.addItem(addProductManuallyRoundedBoxItem);

		// A null or empty product list leaves only the box in the list.
		if (searchResult != null && searchResult.products != null && searchResult.products.size() > 0) {
			for (SkinCareProduct product : searchResult.products) {
				SkinCareProductItem item = new SkinCareProductItem(null, product);
				// Each row shows its action buttons, hides info chips and starts from the flags
				// set earlier.
				item.setShowCTAButtons(true);
				item.setShowInfoChips(false);
				item.setStash(product.isStash);
				item.setWishlisted(product.wishlisted);
				item.setSearchReturnResult(searchReturnResult);
				// Item button callbacks reach this fragment, which relays them to the host.
				item.setListener(this);
				adapter.addItem(item);
			}
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onWishlistProductClick(FlexibleAdapter<IFlexible> adapter, SkinCareProductItem item, SkinCareProduct product, int position, boolean wishlisted) {
		if (interactor != null)
			((Interactor) interactor).onWishlistProductClick(adapter, item, product, position, wishlisted);
	}

	@Override
	public void onStashProductClick(SkinCareProductItem item, SkinCareProduct product, int position, boolean stash) {
		((Interactor) interactor).onStashProductClick(item, product, position, stash);
	}

	@Override
	public void onProductClick(SkinCareProduct product) {
		if (interactor != null)
			((Interactor) interactor).onProductClick(product);
	}
}
