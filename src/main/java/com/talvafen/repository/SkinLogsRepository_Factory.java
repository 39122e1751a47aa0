/*
 * Dagger factory that builds SkinLogsRepository from two providers of the same data source type.
 * Each get() call pulls a value from both providers and passes them to newInstance, API first and
 * database second.
 */
package com.talvafen.repository;

import com.talvafen.repository.source.SkinLogsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkinLogsRepository_Factory implements Factory<SkinLogsRepository> {
  private final Provider<SkinLogsDataSource> apiDataSourceProvider;

  private final Provider<SkinLogsDataSource> databaseDataSourceProvider;

  public SkinLogsRepository_Factory(
      Provider<SkinLogsDataSource> apiDataSourceProvider,
      Provider<SkinLogsDataSource> databaseDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
  }

  @Override
  public SkinLogsRepository get() {
    // Both arguments share one type, so swapping them would still compile but reverse the API and
    // database roles.
    return newInstance(apiDataSourceProvider.get(), databaseDataSourceProvider.get());
  }

  public static SkinLogsRepository_Factory create(
      Provider<SkinLogsDataSource> apiDataSourceProvider,
      Provider<SkinLogsDataSource> databaseDataSourceProvider) {
    return new SkinLogsRepository_Factory(apiDataSourceProvider, databaseDataSourceProvider);
  }

  /**
   * get() goes through here, so both paths build the repository with the same constructor call.
   */
  public static SkinLogsRepository newInstance(
      SkinLogsDataSource apiDataSource, SkinLogsDataSource databaseDataSource) {
    return new SkinLogsRepository(apiDataSource, databaseDataSource);
  }
}
