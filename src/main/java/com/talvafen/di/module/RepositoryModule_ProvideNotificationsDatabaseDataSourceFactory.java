/*
 * Supplies the database-backed NotificationsDataSource. The factory needs only the module
 * instance, and get() forwards to the static helper. That helper invokes
 * provideNotificationsDatabaseDataSource and fails on a null result.
 */
package com.talvafen.di.module;

import com.talvafen.repository.source.NotificationsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideNotificationsDatabaseDataSourceFactory implements Factory<NotificationsDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideNotificationsDatabaseDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public NotificationsDataSource get() {
    // Nothing is resolved beforehand, because the module method has no parameters; every call
    // returns a new object.
    return provideNotificationsDatabaseDataSource(module);
  }

  public static RepositoryModule_ProvideNotificationsDatabaseDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideNotificationsDatabaseDataSourceFactory(module);
  }

  public static NotificationsDataSource provideNotificationsDatabaseDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideNotificationsDatabaseDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
