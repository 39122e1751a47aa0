/*
 * Event carrying the changed product filter by reference, so receivers see the sender's own
 * object.
 */
package com.talvafen.event;

import com.talvafen.models.ProductFilterData;

public class ProductFilterChangedEvent {

    public ProductFilterData filter;

    public ProductFilterChangedEvent(ProductFilterData filter) {
        this.filter = filter;
    }
}
