/*
 * Manages the user's products with an API source and a database source of one interface. The
 * product list is served local-first: stored products are emitted first, then the API list once it
 * is saved. Add, update and delete run on the API before the matching database change. Report
 * product links are sent to the API only and change nothing locally.
 */
package com.talvafen.repository;

import com.talvafen.models.products.UserProduct;
import com.talvafen.repository.source.UserProductsDataSource;
import com.talvafen.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class UserProductsRepository {

    private final UserProductsDataSource apiDataSource;
    private final UserProductsDataSource databaseDataSource;

    @Inject
    UserProductsRepository(@Named("UserProductsApiDataSource") UserProductsDataSource apiDataSource,
                           @Named("UserProductsDatabaseDataSource") UserProductsDataSource databaseDataSource) {
        this.apiDataSource = apiDataSource;
        this.databaseDataSource = databaseDataSource;
    }

    /**
     * Subscribers get the stored products first and the freshly saved API list second, so two
     * lists may arrive in one subscription.
     */
    public Observable<List<UserProduct>> getUserProducts() {
        return apiDataSource.getUserProducts()
                .flatMap(databaseDataSource::saveUserProducts)
                .startWith(databaseDataSource.getUserProducts())
                .onErrorResumeNext(error -> {
                    // Saved data was already emitted first; complete if it exists, otherwise pass the error on
                    return databaseDataSource.getUserProducts()
                            .switchIfEmpty(Observable.error(error))
                            .flatMap(trovePointsChanges -> Observable.empty());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The database adds the product the API returns, not the argument, so the stored copy matches
     * the API response; update below works the same way.
     */
    public Observable<UserProduct> addUserProduct(UserProduct userProduct) {
        return apiDataSource.addUserProduct(userProduct)
                .flatMap(databaseDataSource::addUserProduct)
                .compose(RxUtils.applySchedulers());
    }

    public Observable<UserProduct> updateUserProduct(UserProduct userProduct) {
        return apiDataSource.updateUserProduct(userProduct)
                .flatMap(databaseDataSource::updateUserProduct)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Mirrors deleteSkinLog: the API result is ignored, and the Boolean comes from the local
     * delete of the same id.
     */
    public Observable<Boolean> deleteUserProduct(int id) {
        return apiDataSource.deleteUserProduct(id)
                .flatMap(result -> databaseDataSource.deleteUserProduct(id))
                .compose(RxUtils.applySchedulers());
    }

    public Observable<ResponseBody> addReportProducts(int reportId, List<Integer> ids) {
        return apiDataSource.addReportProducts(reportId, ids)
                .compose(RxUtils.applySchedulers());
    }

    public Observable<ResponseBody> removeReportProducts(int reportId, List<Integer> ids) {
        return apiDataSource.removeReportProducts(reportId, ids)
                .compose(RxUtils.applySchedulers());
    }

}
