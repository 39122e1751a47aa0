/*
 * Dagger factory that builds VideosRepository from two VideosDataSource providers, the first
 * filling the remote role and the second the local one.
 */
package com.talvafen.repository;

import com.talvafen.repository.source.VideosDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosRepository_Factory implements Factory<VideosRepository> {
  private final Provider<VideosDataSource> apiDataSourceProvider;
  private final Provider<VideosDataSource> databaseDataSourceProvider;

  public VideosRepository_Factory(
      Provider<VideosDataSource> apiDataSourceProvider,
      Provider<VideosDataSource> databaseDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
  }

  /**
   * Asks both providers again on every call and returns a new repository; nothing is cached here.
   */
  @Override
  public VideosRepository get() {
    return newInstance(
        apiDataSourceProvider.get(),
        databaseDataSourceProvider.get());
  }

  public static VideosRepository_Factory create(
      Provider<VideosDataSource> apiDataSourceProvider,
      Provider<VideosDataSource> databaseDataSourceProvider) {
    return new VideosRepository_Factory(apiDataSourceProvider, databaseDataSourceProvider);
  }

  /**
   * Argument order is remote, then local; swapping them would swap the repository's roles.
   */
  public static VideosRepository newInstance(
      VideosDataSource apiDataSource, VideosDataSource databaseDataSource) {
    return new VideosRepository(apiDataSource, databaseDataSource);
  }
}
