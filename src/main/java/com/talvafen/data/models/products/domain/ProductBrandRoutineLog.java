/*
 * Brand record used by routine-log products, with the same fields as ProductBrand; equality and
 * hash depend on id alone.
 */
package com.talvafen.data.models.products.domain;

import java.util.Objects;

public class ProductBrandRoutineLog {

    public int id;
    public String name;
    public String logoUrl;
    public String createdAt;
    public String updatedAt;

    /**
     * Because getClass must match, a ProductBrand with the same id is never equal to this type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductBrandRoutineLog that = (ProductBrandRoutineLog) o;
        return this.id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }
}
