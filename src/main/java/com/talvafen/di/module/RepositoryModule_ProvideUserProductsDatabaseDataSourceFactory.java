/*
 * Supplies a UserProductsDataSource from RepositoryModule's no-argument
 * provideUserProductsDatabaseDataSource, resolving no other dependencies. get() forwards to the
 * static method, which rejects null, and stores nothing, so each call reaches the module again.
 */
package com.talvafen.di.module;

import com.talvafen.repository.source.UserProductsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideUserProductsDatabaseDataSourceFactory
    implements Factory<UserProductsDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideUserProductsDatabaseDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserProductsDataSource get() {
    return provideUserProductsDatabaseDataSource(module);
  }

  public static RepositoryModule_ProvideUserProductsDatabaseDataSourceFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideUserProductsDatabaseDataSourceFactory(module);
  }

  /**
   * Usable on its own when only the module instance is available.
   */
  public static UserProductsDataSource provideUserProductsDatabaseDataSource(
      RepositoryModule instance) {
    // A null result from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideUserProductsDatabaseDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
