/*
 * Dagger factory for UserProductsRepository built from two providers of the products data source,
 * the API one first and the database one second. Each get() call pulls a value from both and
 * passes them to newInstance, which calls the constructor.
 */
package com.talvafen.repository;

import com.talvafen.repository.source.UserProductsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProductsRepository_Factory implements Factory<UserProductsRepository> {
  private final Provider<UserProductsDataSource> apiDataSourceProvider;

  private final Provider<UserProductsDataSource> databaseDataSourceProvider;

  public UserProductsRepository_Factory(
      Provider<UserProductsDataSource> apiDataSourceProvider,
      Provider<UserProductsDataSource> databaseDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
  }

  @Override
  public UserProductsRepository get() {
    // The providers share one type, so swapping these arguments would still compile but reverse
    // the two roles.
    return newInstance(
        apiDataSourceProvider.get(), databaseDataSourceProvider.get());
  }

  public static UserProductsRepository_Factory create(
      Provider<UserProductsDataSource> apiDataSourceProvider,
      Provider<UserProductsDataSource> databaseDataSourceProvider) {
    return new UserProductsRepository_Factory(apiDataSourceProvider, databaseDataSourceProvider);
  }

  public static UserProductsRepository newInstance(
      UserProductsDataSource apiDataSource, UserProductsDataSource databaseDataSource) {
    return new UserProductsRepository(apiDataSource, databaseDataSource);
  }
}
