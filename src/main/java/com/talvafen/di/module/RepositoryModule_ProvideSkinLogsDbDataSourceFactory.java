/*
 * Supplies a SkinLogsDataSource from RepositoryModule's no-argument provideSkinLogsDbDataSource,
 * with no other inputs to resolve. get() forwards to the static method and keeps nothing, so each
 * call reaches the module.
 */
package com.talvafen.di.module;

import com.talvafen.repository.source.SkinLogsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSkinLogsDbDataSourceFactory
    implements Factory<SkinLogsDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideSkinLogsDbDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SkinLogsDataSource get() {
    return provideSkinLogsDbDataSource(module);
  }

  public static RepositoryModule_ProvideSkinLogsDbDataSourceFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideSkinLogsDbDataSourceFactory(module);
  }

  public static SkinLogsDataSource provideSkinLogsDbDataSource(RepositoryModule instance) {
    // Any null result from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSkinLogsDbDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
