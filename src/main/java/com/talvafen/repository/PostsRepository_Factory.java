/*
 * Constructs PostsRepository for the dependency injection framework from a provider of the API
 * source and a provider of the database source.
 */
package com.talvafen.repository;

import com.talvafen.repository.source.PostsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostsRepository_Factory implements Factory<PostsRepository> {
  private final Provider<PostsDataSource> apiDataSourceProvider;

  private final Provider<PostsDataSource> databaseDataSourceProvider;

  public PostsRepository_Factory(
      Provider<PostsDataSource> apiDataSourceProvider,
      Provider<PostsDataSource> databaseDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
  }

  @Override
  public PostsRepository get() {
    // Queries both providers on every call and returns a new repository; no instance is cached
    // here.
    return newInstance(apiDataSourceProvider.get(), databaseDataSourceProvider.get());
  }

  public static PostsRepository_Factory create(
      Provider<PostsDataSource> apiDataSourceProvider,
      Provider<PostsDataSource> databaseDataSourceProvider) {
    return new PostsRepository_Factory(apiDataSourceProvider, databaseDataSourceProvider);
  }

  /**
   * Builds directly from resolved sources. The first argument becomes the API source and the
   * second the database source.
   */
  public static PostsRepository newInstance(
      PostsDataSource apiDataSource, PostsDataSource databaseDataSource) {
    return new PostsRepository(apiDataSource, databaseDataSource);
  }
}
