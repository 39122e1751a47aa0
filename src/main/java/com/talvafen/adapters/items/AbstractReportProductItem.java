/*
 * Base for flexible-adapter list items built around one UserProduct, which subclasses read from
 * the protected field and callers get through the getter.
 */
package com.talvafen.adapters.items;

import com.talvafen.models.products.UserProduct;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class AbstractReportProductItem<VH extends FlexibleViewHolder> extends AbstractFlexibleItem<VH> {

    protected UserProduct product;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    AbstractReportProductItem(UserProduct product) {
        this.product = product;
    }

    public UserProduct getProduct() {
        return product;
    }
}
