/*
 * Brand record whose equality and hash depend on id alone.
 */
package com.talvafen.data.models.products.domain;

import java.util.Objects;

public class ProductBrand {

    public int id;
    public String name;
    public String logoUrl;
    public String createdAt;
    public String updatedAt;

    /**
     * Two brands with id 7 but different names or logos are equal, and brands built without an id
     * all share id 0, so they match each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductBrand that = (ProductBrand) o;
        return this.id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }
}
