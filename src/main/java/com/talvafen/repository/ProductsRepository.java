/*
 * Serves recommended products by combining an API source with a database source. The product list
 * uses the cache-then-network pattern with fallback to stored data. Product details come from the
 * API and are saved, with no fallback. Brand names are read synchronously from the database source
 * alone.
 */
package com.talvafen.repository;

import com.talvafen.models.products.Product;
import com.talvafen.repository.source.ProductsDataSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class ProductsRepository {
  private final ProductsDataSource apiDataSource;
  private final ProductsDataSource databaseDataSource;

  @Inject
  ProductsRepository(@Named("ProductsApiDataSource") ProductsDataSource apiDataSource,
                     @Named("ProductsDatabaseDataSource") ProductsDataSource databaseDataSource) {
    this.apiDataSource = apiDataSource;
    this.databaseDataSource = databaseDataSource;
  }

  public Observable<List<Product>> getRecommendedProducts(String id) {
    // Emits the stored recommendations for the given id first, then what saveRecommendedProducts
    // returns for the API list. On error the stored list is read again: the error is passed on
    // only if that read emits nothing. Otherwise the stream completes quietly.
    return apiDataSource.getRecommendedProducts(id)
        .flatMap(databaseDataSource::saveRecommendedProducts)
        .startWith(databaseDataSource.getRecommendedProducts(id))
        .onErrorResumeNext(throwable -> {
          return databaseDataSource.getRecommendedProducts(id)
              .switchIfEmpty(Observable.error(throwable))
              .flatMap(products -> Observable.empty());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Product> getRecommendedProductDetails(int productId) {
    // Has no cached first emission and no database fallback, so an API or save error reaches the
    // subscriber. The product is wrapped in a list because saveRecommendedProducts takes one, and
    // get(0) needs the saved list to be non-empty.
    return apiDataSource.getRecommendedProductDetails(productId)
        .flatMap(product -> {
          List<Product> list = new ArrayList<>();
          list.add(product);
          return databaseDataSource.saveRecommendedProducts(list);
        })
        .map(list -> list.get(0))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public ArrayList<String> getProductBrands() {
    // Runs synchronously on the caller's thread with no scheduler switch, so any work in the
    // database source happens on whichever thread calls this.
    return databaseDataSource.getProductBrands();
  }
}
