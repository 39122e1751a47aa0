/*
 * Builds FriendsRepository objects for the dependency injection framework from two providers, one
 * for the API source and one for the database source.
 */
package com.talvafen.repository;

import com.talvafen.repository.source.FriendsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendsRepository_Factory implements Factory<FriendsRepository> {
  private final Provider<FriendsDataSource> apiDataSourceProvider;

  private final Provider<FriendsDataSource> databaseDataSourceProvider;

  public FriendsRepository_Factory(
      Provider<FriendsDataSource> apiDataSourceProvider,
      Provider<FriendsDataSource> databaseDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
  }

  @Override
  public FriendsRepository get() {
    // Each call queries both providers and constructs a new repository; this factory keeps no
    // instance.
    return newInstance(apiDataSourceProvider.get(), databaseDataSourceProvider.get());
  }

  public static FriendsRepository_Factory create(
      Provider<FriendsDataSource> apiDataSourceProvider,
      Provider<FriendsDataSource> databaseDataSourceProvider) {
    return new FriendsRepository_Factory(apiDataSourceProvider, databaseDataSourceProvider);
  }

  /**
   * Builds the repository from sources that are already resolved. The first argument fills the API
   * slot and the second the database slot, so swapping them swaps their roles.
   */
  public static FriendsRepository newInstance(
      FriendsDataSource apiDataSource, FriendsDataSource databaseDataSource) {
    return new FriendsRepository(apiDataSource, databaseDataSource);
  }
}
