/*
 * Supplies a UserProductsDataSource by having RepositoryModule build it from a TroveApi and a
 * SettingsManager. get() pulls both from their providers and feeds them to the static
 * provideUserProductsApiDataSource, which invokes the module and rejects a null result. Because
 * this class keeps no instance, each get() produces another module call.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.UserProductsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserProductsApiDataSourceFactory
    implements Factory<UserProductsDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideUserProductsApiDataSourceFactory(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public UserProductsDataSource get() {
    // Both providers are asked on every call, the api provider first since Java evaluates
    // arguments left to right.
    return provideUserProductsApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideUserProductsApiDataSourceFactory create(
      RepositoryModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvideUserProductsApiDataSourceFactory(
        module, apiProvider, settingsManagerProvider);
  }

  /**
   * Callable directly when the module and both dependencies are already at hand, bypassing the
   * Provider layer.
   */
  public static UserProductsDataSource provideUserProductsApiDataSource(
      RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUserProductsApiDataSource(api, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
