/*
 * Supplies a SkinLogsDataSource by passing a TroveApi and a SettingsManager to RepositoryModule.
 * get() fetches both through their providers and then goes through the static
 * provideSkinLogsApiDataSource, which is also usable on its own when the arguments are already at
 * hand. The result is not stored, so repeated get() calls each invoke the module.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.SkinLogsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSkinLogsApiDataSourceFactory
    implements Factory<SkinLogsDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideSkinLogsApiDataSourceFactory(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public SkinLogsDataSource get() {
    // Each call pulls fresh values from both providers, the api provider before the settings
    // provider, in argument order.
    return provideSkinLogsApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideSkinLogsApiDataSourceFactory create(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvideSkinLogsApiDataSourceFactory(
        module, apiProvider, settingsManagerProvider);
  }

  public static SkinLogsDataSource provideSkinLogsApiDataSource(
      RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // Throws NullPointerException with this message if the module returns null instead of handing
    // the null to consumers.
    return Preconditions.checkNotNull(
        instance.provideSkinLogsApiDataSource(api, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
