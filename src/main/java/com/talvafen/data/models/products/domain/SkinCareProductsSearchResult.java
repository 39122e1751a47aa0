/*
 * Search result pairing matching brands with matching products.
 */
package com.talvafen.data.models.products.domain;

import java.util.List;

public class SkinCareProductsSearchResult {

    public List<ProductBrand> brands;
    public List<SkinCareProduct> products;

    /**
     * Null and empty lists count alike; one product with null brands still gives false.
     */
    public boolean isEmptyResult() {
        return (this.brands == null || this.brands.size() == 0)
                && (this.products == null || this.products.size() == 0);
    }
}
