/*
 * Supplies a ReportsDataSource by having RepositoryModule build one from a TroveApi and a
 * SettingsManager. get() resolves both from their providers, and the static
 * provideReportsApiDataSource passes them to the module and rejects a null result. No built
 * instance is kept, so every get() calls the module again.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.ReportsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideReportsApiDataSourceFactory
    implements Factory<ReportsDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideReportsApiDataSourceFactory(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public ReportsDataSource get() {
    // Both providers are queried on every call, the api one first because Java evaluates arguments
    // left to right.
    return provideReportsApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideReportsApiDataSourceFactory create(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvideReportsApiDataSourceFactory(
        module, apiProvider, settingsManagerProvider);
  }

  /**
   * Callers that already hold the module and both dependencies can call this directly, with no
   * Provider objects involved.
   */
  public static ReportsDataSource provideReportsApiDataSource(
      RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // A null from the module becomes a NullPointerException carrying this message, so a null data
    // source is never handed out.
    return Preconditions.checkNotNull(
        instance.provideReportsApiDataSource(api, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
