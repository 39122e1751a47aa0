/*
 * Supplies a SurveysDataSource by giving RepositoryModule a TroveApi and a SettingsManager. get()
 * resolves both dependencies from its providers and routes them through the static
 * provideSurveysApiDataSource, which calls the module and refuses null. Nothing is held between
 * calls, so every get() asks the module anew.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.SurveysDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSurveysApiDataSourceFactory
    implements Factory<SurveysDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideSurveysApiDataSourceFactory(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public SurveysDataSource get() {
    // The api provider is called before the settings provider, because Java evaluates arguments
    // left to right; both are called on every get().
    return provideSurveysApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideSurveysApiDataSourceFactory create(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvideSurveysApiDataSourceFactory(
        module, apiProvider, settingsManagerProvider);
  }

  public static SurveysDataSource provideSurveysApiDataSource(
      RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // If the module yields null, this throws NullPointerException with the given message instead
    // of returning it.
    return Preconditions.checkNotNull(
        instance.provideSurveysApiDataSource(api, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
