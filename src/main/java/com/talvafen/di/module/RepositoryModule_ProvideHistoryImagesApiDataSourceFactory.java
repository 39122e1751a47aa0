/*
 * Builds HistoryImagesDataSource objects for injection. The module and the providers for TroveApi
 * and SettingsManager are fixed at construction. get() asks each provider for an instance, hands
 * both to the module's provideHistoryImagesApiDataSource and returns the result after a null
 * check. The static helper can also be called directly with already-resolved arguments, which
 * bypasses the providers.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.HistoryImagesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideHistoryImagesApiDataSourceFactory implements Factory<HistoryImagesDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideHistoryImagesApiDataSourceFactory(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public HistoryImagesDataSource get() {
    // The providers are looked up per call rather than at construction, so this factory can be
    // created before its dependencies can produce values.
    return provideHistoryImagesApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideHistoryImagesApiDataSourceFactory create(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    // Static entry point for wiring; it does the same as calling the constructor with these three
    // arguments.
    return new RepositoryModule_ProvideHistoryImagesApiDataSourceFactory(module, apiProvider, settingsManagerProvider);
  }

  public static HistoryImagesDataSource provideHistoryImagesApiDataSource(RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // Throws NullPointerException if the module returns null, because the provider method is not
    // marked @Nullable.
    return Preconditions.checkNotNull(instance.provideHistoryImagesApiDataSource(api, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
