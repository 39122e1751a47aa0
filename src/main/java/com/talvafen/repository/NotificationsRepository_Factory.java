package com.talvafen.repository;

import com.talvafen.repository.source.NotificationsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Constructs NotificationsRepository for the dependency injection framework, pairing an API-source
 * provider with a database-source provider.
 */
public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<NotificationsDataSource> apiDataSourceProvider;

  private final Provider<NotificationsDataSource> databaseDataSourceProvider;

  public NotificationsRepository_Factory(
      Provider<NotificationsDataSource> apiDataSourceProvider,
      Provider<NotificationsDataSource> databaseDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Queries both providers on every call and returns a new repository; nothing is cached in this
    // factory.
    return newInstance(apiDataSourceProvider.get(), databaseDataSourceProvider.get());
  }

  public static NotificationsRepository_Factory create(
      Provider<NotificationsDataSource> apiDataSourceProvider,
      Provider<NotificationsDataSource> databaseDataSourceProvider) {
    return new NotificationsRepository_Factory(apiDataSourceProvider, databaseDataSourceProvider);
  }

  /**
   * Builds directly from resolved sources. The argument order decides which source acts as the API
   * source and which as the database source.
   */
  public static NotificationsRepository newInstance(
      NotificationsDataSource apiDataSource, NotificationsDataSource databaseDataSource) {
    return new NotificationsRepository(apiDataSource, databaseDataSource);
  }
}
