package com.talvafen.data.models.products.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.products.domain.SkinCareProduct;

public class DBSkinCareProduct implements DatabaseModel {

    public int id;

    public String name;

    public String imageUrl;

    /**
     * Filled by SkinCareProduct.toDBSkinCareProductWithDetails through Parser.toJson and read back
     * with parseProductCategories.
     */
    public String categories;

    public String brand;

    public String benefits;

    public String createdAt;

    public String updatedAt;

    @Override
    public DomainModel toDomainModel() {
        SkinCareProduct product = new SkinCareProduct();
        product.id = this.id;
        product.name = this.name;
        product.imageUrl = this.imageUrl;
        product.createdAt = this.createdAt;
        product.updatedAt = this.updatedAt;
        product.categories = Parser.getInstance().parseProductCategories(this.categories);
        product.brand = Parser.getInstance().parseProductBrand(this.brand);
        product.benefits = Parser.getInstance().parseProductBenefits(this.benefits);
        return product;
    }
}
