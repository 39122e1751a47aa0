/*
 * Supplies a TrovePointsDataSource built by RepositoryModule from a TroveApi and a
 * SettingsManager. get() obtains both through their providers and passes them, with the module, to
 * the static provideTrovePointsApiDataSource, which checks the result for null. No instance is
 * retained here, so each get() triggers another module call.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.TrovePointsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTrovePointsApiDataSourceFactory
    implements Factory<TrovePointsDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideTrovePointsApiDataSourceFactory(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TrovePointsDataSource get() {
    // Fresh values are requested from both providers on each call, the api provider first,
    // following argument order.
    return provideTrovePointsApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideTrovePointsApiDataSourceFactory create(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvideTrovePointsApiDataSourceFactory(
        module, apiProvider, settingsManagerProvider);
  }

  public static TrovePointsDataSource provideTrovePointsApiDataSource(
      RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // A null from the module raises NullPointerException with this message, so the binding never
    // resolves to null.
    return Preconditions.checkNotNull(
        instance.provideTrovePointsApiDataSource(api, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
