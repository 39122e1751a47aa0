/*
 * Skin care product as received from the network, convertible to a database row or a domain
 * object. Both conversions copy the scalar fields straight across and differ only in how the
 * nested categories, brand and benefits travel. The database row stores each of them as a JSON
 * string produced by the shared Parser instance, while the domain object receives the same object
 * references.
 */
package com.talvafen.data.models.products.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.products.db.DBSkinCareProduct;
import com.talvafen.data.models.products.domain.ProductBenefit;
import com.talvafen.data.models.products.domain.ProductBrand;
import com.talvafen.data.models.products.domain.ProductCategory;
import com.talvafen.data.models.products.domain.SkinCareProduct;

import java.util.List;

public class NetworkSkinCareProduct implements NetworkModel {
    public Integer id;
    public String name;
    public String imageUrl;
    public String createdAt;
    public String updatedAt;
    public List<ProductCategory> categories;
    public ProductBrand brand;
    public List<ProductBenefit> benefits;

    @Override
    public DatabaseModel toDatabaseModel() {
        DBSkinCareProduct databaseSkinCareProducts = new DBSkinCareProduct();
        databaseSkinCareProducts.id = this.id;
        databaseSkinCareProducts.name = this.name;
        databaseSkinCareProducts.imageUrl = this.imageUrl;
        databaseSkinCareProducts.createdAt = this.createdAt;
        databaseSkinCareProducts.updatedAt = this.updatedAt;
        // Nested structures are flattened to JSON text so the row holds only strings; a reader has
        // to parse them back to get lists or a brand object.
        databaseSkinCareProducts.categories = Parser.getInstance().toJson(this.categories);
        databaseSkinCareProducts.brand = Parser.getInstance().toJson(this.brand);
        databaseSkinCareProducts.benefits = Parser.getInstance().toJson(this.benefits);
        return databaseSkinCareProducts;
    }

    public SkinCareProduct toDomainModel() {
        SkinCareProduct domainSkinCareProduct = new SkinCareProduct();
        domainSkinCareProduct.id = this.id;
        domainSkinCareProduct.name = this.name;
        domainSkinCareProduct.imageUrl = this.imageUrl;
        domainSkinCareProduct.createdAt = this.createdAt;
        domainSkinCareProduct.updatedAt = this.updatedAt;
        // The lists are assigned, not copied, so changes made to them through the domain object
        // are visible here too.
        domainSkinCareProduct.categories = this.categories;
        domainSkinCareProduct.brand = this.brand;
        domainSkinCareProduct.benefits = this.benefits;
        return domainSkinCareProduct;
    }
}
