/*
 * Product reference inside an insight story or routine step. It can be turned into a
 * UserStashProduct wrapping a new SkinCareProduct.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;

public class InsightProduct {
    public int id;
    public String name;
    public String brandName;
    public String thumbUrl;

    public UserStashProduct toUserStashProduct() {
        UserStashProduct userStashProduct = new UserStashProduct();

        userStashProduct.brandName = this.brandName;
        userStashProduct.name = this.name;

        // The product name is written both to the stash item and to the nested SkinCareProduct,
        // and thumbUrl becomes that product's imageUrl.
        userStashProduct.skinCareProduct = new SkinCareProduct();
        userStashProduct.skinCareProduct.id = this.id;
        userStashProduct.skinCareProduct.name = this.name;
        userStashProduct.skinCareProduct.imageUrl = this.thumbUrl;

        return userStashProduct;
    }
}
