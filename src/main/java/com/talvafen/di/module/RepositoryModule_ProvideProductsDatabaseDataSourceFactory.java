/*
 * Factory for the database-backed ProductsDataSource. It keeps just the module, delegates get() to
 * the static helper, and that helper calls provideProductsDatabaseDataSource and rejects null.
 */
package com.talvafen.di.module;

import com.talvafen.repository.source.ProductsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideProductsDatabaseDataSourceFactory implements Factory<ProductsDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideProductsDatabaseDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ProductsDataSource get() {
    // No dependency lookup is needed, and the module constructs a new source on every call.
    return provideProductsDatabaseDataSource(module);
  }

  public static RepositoryModule_ProvideProductsDatabaseDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideProductsDatabaseDataSourceFactory(module);
  }

  public static ProductsDataSource provideProductsDatabaseDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideProductsDatabaseDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
