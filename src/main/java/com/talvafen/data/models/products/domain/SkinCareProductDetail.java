/*
 * Full product view that adds ingredient and attribute lists to the catalogue fields;
 * toSkinCareProduct turns it into the lighter SkinCareProduct.
 */
package com.talvafen.data.models.products.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;

import java.util.List;

public class SkinCareProductDetail implements DomainModel {

    public Integer id;
    public String name;
    public String imageUrl;
    public String createdAt;
    public String updatedAt;
    public List<ProductCategory> categories;
    public ProductBrand brand;
    public List<ProductBenefit> benefits;
    public List<ProductIngredient> ingredients;
    public List<ProductAttribute> attributes;

    @Override
    public NetworkModel toNetworkModel() {
        return null;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }

    /**
     * Ingredients and attributes are dropped. categories, brand and benefits are assigned by
     * reference, so both objects share the same lists and brand and a change made through one
     * shows in the other; type keeps its SKIN_CARE_PRODUCT default.
     */
    public SkinCareProduct toSkinCareProduct() {
        SkinCareProduct skinCareProduct = new SkinCareProduct();
        skinCareProduct.id = this.id;
        skinCareProduct.name = this.name;
        skinCareProduct.imageUrl = this.imageUrl;
        skinCareProduct.createdAt = this.createdAt;
        skinCareProduct.updatedAt = this.updatedAt;
        skinCareProduct.categories = this.categories;
        skinCareProduct.brand = this.brand;
        skinCareProduct.benefits = this.benefits;
        return skinCareProduct;
    }
}
