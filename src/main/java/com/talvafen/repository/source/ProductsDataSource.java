/*
 * Recommended product contract: list save, tag-filtered fetch, details by id, and brand names.
 */
package com.talvafen.repository.source;

import com.talvafen.models.products.Product;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface ProductsDataSource {

    Observable<List<Product>> saveRecommendedProducts(List<Product> recommendedProducts);

    Observable<List<Product>> getRecommendedProducts(String tag);

    Observable<Product> getRecommendedProductDetails(int id);

    /**
     * Unlike the other methods, returns the brands directly rather than through an Observable, so
     * the call completes on the caller's thread.
     */
    ArrayList<String> getProductBrands();
}
