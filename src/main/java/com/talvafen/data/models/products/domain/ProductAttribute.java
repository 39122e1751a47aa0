/*
 * Plain holder for a named product attribute, with its kind given by a ProductAttributeType tag,
 * plus timestamps.
 */
package com.talvafen.data.models.products.domain;

import com.talvafen.data.enums.ProductAttributeType;

public class ProductAttribute {

    public int id;
    public String name;
    public ProductAttributeType tag;
    public String createdAt;
    public String updatedAt;
}
