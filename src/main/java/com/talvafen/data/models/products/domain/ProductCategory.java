/*
 * Plain holder for a product category: id, name and timestamps.
 */
package com.talvafen.data.models.products.domain;

public class ProductCategory {

    public int id;
    public String name;
    public String createdAt;
    public String updatedAt;
}
