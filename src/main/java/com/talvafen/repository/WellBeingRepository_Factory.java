/*
 * Dagger factory creating WellBeingRepository from remote and local WellBeingDataSource providers,
 * in that order.
 */
package com.talvafen.repository;

import com.talvafen.repository.source.WellBeingDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WellBeingRepository_Factory implements Factory<WellBeingRepository> {
  private final Provider<WellBeingDataSource> apiDataSourceProvider;
  private final Provider<WellBeingDataSource> databaseDataSourceProvider;

  public WellBeingRepository_Factory(
      Provider<WellBeingDataSource> apiDataSourceProvider,
      Provider<WellBeingDataSource> databaseDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
  }

  /**
   * Pulls from both providers and builds a fresh repository on every call.
   */
  @Override
  public WellBeingRepository get() {
    return newInstance(
        apiDataSourceProvider.get(),
        databaseDataSourceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, keeping the provider order remote, then
   * local.
   */
  public static WellBeingRepository_Factory create(
      Provider<WellBeingDataSource> apiDataSourceProvider,
      Provider<WellBeingDataSource> databaseDataSourceProvider) {
    return new WellBeingRepository_Factory(apiDataSourceProvider, databaseDataSourceProvider);
  }

  /**
   * Builds directly from ready data sources, bypassing the providers.
   */
  public static WellBeingRepository newInstance(
      WellBeingDataSource apiDataSource, WellBeingDataSource databaseDataSource) {
    return new WellBeingRepository(apiDataSource, databaseDataSource);
  }
}
