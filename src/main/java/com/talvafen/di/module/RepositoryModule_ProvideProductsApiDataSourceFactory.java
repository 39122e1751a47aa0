/*
 * Hands out ProductsDataSource instances backed by the API. The module and the two dependency
 * providers are captured at construction. On get(), each provider yields its current value, the
 * module's provideProductsApiDataSource builds the source from them, and a null check guards the
 * result. The factory stores no product source, so each call returns a newly built one.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.ProductsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProductsApiDataSourceFactory implements Factory<ProductsDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideProductsApiDataSourceFactory(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public ProductsDataSource get() {
    // The API client and settings are obtained at call time, so a factory built through create()
    // does not touch its providers until something requests the source.
    return provideProductsApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideProductsApiDataSourceFactory create(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvideProductsApiDataSourceFactory(module, apiProvider, settingsManagerProvider);
  }

  public static ProductsDataSource provideProductsApiDataSource(RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // A null return from the module triggers NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideProductsApiDataSource(api, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
