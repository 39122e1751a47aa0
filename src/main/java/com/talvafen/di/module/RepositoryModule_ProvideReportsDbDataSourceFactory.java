/*
 * Supplies a ReportsDataSource by calling RepositoryModule's no-argument
 * provideReportsDbDataSource. get() delegates to the static method, which rejects null. Nothing is
 * cached, so each get() reaches the module again.
 */
package com.talvafen.di.module;

import com.talvafen.repository.source.ReportsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideReportsDbDataSourceFactory
    implements Factory<ReportsDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideReportsDbDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ReportsDataSource get() {
    return provideReportsDbDataSource(module);
  }

  public static RepositoryModule_ProvideReportsDbDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideReportsDbDataSourceFactory(module);
  }

  public static ReportsDataSource provideReportsDbDataSource(RepositoryModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideReportsDbDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
