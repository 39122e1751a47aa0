/*
 * Factory for the database-backed FriendsDataSource. It holds only the module, and each get()
 * calls provideFriendsDatabaseDataSource through the static helper, which null-checks the returned
 * object.
 */
package com.talvafen.di.module;

import com.talvafen.repository.source.FriendsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideFriendsDatabaseDataSourceFactory implements Factory<FriendsDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideFriendsDatabaseDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FriendsDataSource get() {
    // No providers are consulted because the module method takes no arguments; each call yields a
    // newly constructed source.
    return provideFriendsDatabaseDataSource(module);
  }

  public static RepositoryModule_ProvideFriendsDatabaseDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideFriendsDatabaseDataSourceFactory(module);
  }

  public static FriendsDataSource provideFriendsDatabaseDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideFriendsDatabaseDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
