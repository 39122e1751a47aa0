package com.talvafen.data.models.products.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.products.domain.SkinCareProductRoutineLog;

/**
 * Slimmer row form that holds only the brand as a serialised string, with no categories or
 * benefits.
 */
public class DBSkinCareProductRoutineLog implements DatabaseModel {

    public int id;

    public String name;

    public String imageUrl;

    public String brand;

    public String createdAt;

    public String updatedAt;

    @Override
    public DomainModel toDomainModel() {
        SkinCareProductRoutineLog product = new SkinCareProductRoutineLog();
        product.id = this.id;
        product.name = this.name;
        product.imageUrl = this.imageUrl;
        product.createdAt = this.createdAt;
        product.updatedAt = this.updatedAt;
        // The routine-log brand parser gives a ProductBrandRoutineLog, not a ProductBrand.
        product.brand = Parser.getInstance().parseProductBrandRoutineLog(this.brand);
        return product;
    }
}
