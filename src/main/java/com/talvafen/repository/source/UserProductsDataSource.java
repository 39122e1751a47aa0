/*
 * User product contract: list fetch and save, single add, update and delete by id, and linking
 * products to a report.
 */
package com.talvafen.repository.source;

import com.talvafen.models.products.UserProduct;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface UserProductsDataSource {

    Observable<List<UserProduct>> getUserProducts();

    Observable<List<UserProduct>> saveUserProducts(List<UserProduct> userProducts);

    Observable<UserProduct> addUserProduct(UserProduct userProduct);

    Observable<Boolean> deleteUserProduct(int id);

    Observable<UserProduct> updateUserProduct(UserProduct userProduct);

    /**
     * Takes the report id and product ids, and emits the raw okhttp ResponseBody rather than a
     * parsed model.
     */
    Observable<ResponseBody> addReportProducts(int reportId, List<Integer> productIds);

    Observable<ResponseBody> removeReportProducts(int reportId, List<Integer> productIds);
}
