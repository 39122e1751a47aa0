package com.talvafen.repository;

import com.talvafen.repository.source.ProductsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds two providers of the same type. The first is passed as the API source and the second as
 * the database source.
 */
public final class ProductsRepository_Factory implements Factory<ProductsRepository> {
  private final Provider<ProductsDataSource> apiDataSourceProvider;

  private final Provider<ProductsDataSource> databaseDataSourceProvider;

  public ProductsRepository_Factory(
      Provider<ProductsDataSource> apiDataSourceProvider,
      Provider<ProductsDataSource> databaseDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
  }

  @Override
  public ProductsRepository get() {
    return newInstance(apiDataSourceProvider.get(), databaseDataSourceProvider.get());
  }

  public static ProductsRepository_Factory create(
      Provider<ProductsDataSource> apiDataSourceProvider,
      Provider<ProductsDataSource> databaseDataSourceProvider) {
    return new ProductsRepository_Factory(apiDataSourceProvider, databaseDataSourceProvider);
  }

  public static ProductsRepository newInstance(
      ProductsDataSource apiDataSource, ProductsDataSource databaseDataSource) {
    return new ProductsRepository(apiDataSource, databaseDataSource);
  }
}
