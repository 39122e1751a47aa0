/*
 * Constructs HistoryImagesRepository for the dependency injection framework from a single provider
 * of the API data source.
 */
package com.talvafen.repository;

import com.talvafen.repository.source.HistoryImagesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryImagesRepository_Factory implements Factory<HistoryImagesRepository> {
  private final Provider<HistoryImagesDataSource> apiDataSourceProvider;

  public HistoryImagesRepository_Factory(
      Provider<HistoryImagesDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public HistoryImagesRepository get() {
    // Queries the provider on every call and returns a new repository each time; no instance is
    // kept here.
    return newInstance(apiDataSourceProvider.get());
  }

  public static HistoryImagesRepository_Factory create(
      Provider<HistoryImagesDataSource> apiDataSourceProvider) {
    return new HistoryImagesRepository_Factory(apiDataSourceProvider);
  }

  public static HistoryImagesRepository newInstance(HistoryImagesDataSource apiDataSource) {
    return new HistoryImagesRepository(apiDataSource);
  }
}
