/*
 * Constructs ReportsRepository for the dependency injection framework from providers of the API
 * source, the database source and a Realm instance.
 */
package com.talvafen.repository;

import com.talvafen.repository.source.ReportsDataSource;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ReportsRepository_Factory implements Factory<ReportsRepository> {
  private final Provider<ReportsDataSource> apiDataSourceProvider;

  private final Provider<ReportsDataSource> databaseDataSourceProvider;

  private final Provider<Realm> realmProvider;

  public ReportsRepository_Factory(
      Provider<ReportsDataSource> apiDataSourceProvider,
      Provider<ReportsDataSource> databaseDataSourceProvider,
      Provider<Realm> realmProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public ReportsRepository get() {
    // Queries all three providers on every call and returns a new repository, so this factory
    // caches nothing. The Realm it receives is whatever the Realm provider returns at that moment.
    return newInstance(
        apiDataSourceProvider.get(), databaseDataSourceProvider.get(), realmProvider.get());
  }

  public static ReportsRepository_Factory create(
      Provider<ReportsDataSource> apiDataSourceProvider,
      Provider<ReportsDataSource> databaseDataSourceProvider,
      Provider<Realm> realmProvider) {
    return new ReportsRepository_Factory(
        apiDataSourceProvider, databaseDataSourceProvider, realmProvider);
  }

  /**
   * Builds directly from resolved dependencies, in the order API source, database source, Realm.
   * Swapping the two sources swaps their roles.
   */
  public static ReportsRepository newInstance(
      ReportsDataSource apiDataSource, ReportsDataSource databaseDataSource, Realm realm) {
    return new ReportsRepository(apiDataSource, databaseDataSource, realm);
  }
}
