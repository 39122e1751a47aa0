/*
 * Supplies a TrovePointsDataSource by passing only a SettingsManager, not an api, to
 * RepositoryModule's provideTrovePointsDatabaseDataSource. get() resolves the settings manager
 * from its provider and then delegates to the static method, which rejects null. The result is not
 * cached, so each get() calls the module again.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.repository.source.TrovePointsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTrovePointsDatabaseDataSourceFactory
    implements Factory<TrovePointsDataSource> {
  private final RepositoryModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideTrovePointsDatabaseDataSourceFactory(
      RepositoryModule module, Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TrovePointsDataSource get() {
    // The settings provider is queried anew on every call rather than once at construction.
    return provideTrovePointsDatabaseDataSource(module, settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideTrovePointsDatabaseDataSourceFactory create(
      RepositoryModule module, Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvideTrovePointsDatabaseDataSourceFactory(
        module, settingsManagerProvider);
  }

  /**
   * Usable without the factory when the module and settings manager are already available.
   */
  public static TrovePointsDataSource provideTrovePointsDatabaseDataSource(
      RepositoryModule instance, SettingsManager settingsManager) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideTrovePointsDatabaseDataSource(settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
