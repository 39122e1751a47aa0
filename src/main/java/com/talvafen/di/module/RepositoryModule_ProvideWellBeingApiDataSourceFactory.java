/*
 * Supplies a WellBeingDataSource by giving RepositoryModule a TroveApi and a SettingsManager.
 * get() resolves both through their providers and passes them to the static
 * provideWellBeingApiDataSource, which calls the module and refuses null. No result is kept
 * between calls, so each get() asks the module again.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.WellBeingDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideWellBeingApiDataSourceFactory
    implements Factory<WellBeingDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideWellBeingApiDataSourceFactory(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public WellBeingDataSource get() {
    // Each call fetches fresh values from both providers, the api provider before the settings
    // provider.
    return provideWellBeingApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideWellBeingApiDataSourceFactory create(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvideWellBeingApiDataSourceFactory(
        module, apiProvider, settingsManagerProvider);
  }

  public static WellBeingDataSource provideWellBeingApiDataSource(
      RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // Throws NullPointerException with the given message when the module returns null, so
    // consumers never see a null source.
    return Preconditions.checkNotNull(
        instance.provideWellBeingApiDataSource(api, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
