/*
 * Plain holder for a named product benefit tagged with a ProductBenefitType, plus timestamps.
 */
package com.talvafen.data.models.products.domain;

import com.talvafen.data.enums.ProductBenefitType;

public class ProductBenefit {

    public int id;
    public String name;
    public ProductBenefitType tag;
    public String createdAt;
    public String updatedAt;
}
