/*
 * Supplies a WellBeingDataSource by calling RepositoryModule's no-argument
 * provideWellBeingDbDataSource. get() delegates to the static method, which rejects null; nothing
 * is cached, so every get() calls the module again.
 */
package com.talvafen.di.module;

import com.talvafen.repository.source.WellBeingDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideWellBeingDbDataSourceFactory
    implements Factory<WellBeingDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideWellBeingDbDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public WellBeingDataSource get() {
    return provideWellBeingDbDataSource(module);
  }

  public static RepositoryModule_ProvideWellBeingDbDataSourceFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideWellBeingDbDataSourceFactory(module);
  }

  public static WellBeingDataSource provideWellBeingDbDataSource(RepositoryModule instance) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.provideWellBeingDbDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
