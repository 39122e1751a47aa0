/*
 * Supplies a VideosDataSource that RepositoryModule builds from a TroveApi and a SettingsManager.
 * get() resolves both from their providers and hands them to the static
 * provideYoutubeVideoApiDataSource, which invokes the module and refuses a null result. The
 * factory holds no instance, so each get() leads to a fresh module call.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.VideosDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideYoutubeVideoApiDataSourceFactory
    implements Factory<VideosDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideYoutubeVideoApiDataSourceFactory(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public VideosDataSource get() {
    // Both providers are queried on every call, the api provider first, in argument order.
    return provideYoutubeVideoApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideYoutubeVideoApiDataSourceFactory create(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvideYoutubeVideoApiDataSourceFactory(
        module, apiProvider, settingsManagerProvider);
  }

  /**
   * Callable without the factory when the module and both dependencies are already available.
   */
  public static VideosDataSource provideYoutubeVideoApiDataSource(
      RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideYoutubeVideoApiDataSource(api, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
