/*
 * Holds the product list's filter state: the options on offer (priceRange, categories, brands)
 * next to the user's picks (the filtered fields) and a sort order. hasFiltered tells whether any
 * pick narrows the list. resetFilters clears the picks but keeps sortBy. fromFilterData makes an
 * independent copy by writing the object to JSON with the app's Gson and reading it back.
 */
package com.talvafen.models;

import com.google.gson.Gson;
import com.talvafen.ApplicationTrove;
import com.talvafen.models.products.FilterPriceRange;
import com.talvafen.models.products.ProductType;
import com.talvafen.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcel;

@Parcel(analyze = ProductFilterData.class)
public class ProductFilterData {
    public FilterPriceRange priceRange;
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException until the field is replaced.
     */
    public List<ProductType> categories = Arrays.asList(ProductType.values());
    public List<String> brands = new ArrayList<>();

    public FilterPriceRange filteredPriceRange;
    public List<ProductType> filteredCategories;
    public List<String> filteredBrands;
    public Constants.ProductSortBy sortBy = Constants.ProductSortBy.NEWEST_PRODUCT;

    public static final ProductFilterData EMPTY_FILTER = new ProductFilterData();

    public boolean hasFiltered() {
        // An empty list counts as no filter, while any non-null price range does: filteredBrands =
        // [] with the other two null gives false.
        return filteredPriceRange != null || (filteredCategories != null && filteredCategories.size() > 0)
                || (filteredBrands != null && filteredBrands.size() > 0);
    }

    public static ProductFilterData fromFilterData(ProductFilterData filterData) {
        Gson gson = ApplicationTrove.get().getGson();
        String json = gson.toJson(filterData);
        return ApplicationTrove.get().getGson().fromJson(json, ProductFilterData.class);
    }

    public void resetFilters() {
        filteredPriceRange = null;
        filteredCategories = null;
        filteredBrands = null;
    }
}
