/*
 * Produces the API-backed OrdersDataSource on demand. The stored providers for TroveApi and
 * SettingsManager are queried on each get(), their values go to the module's
 * provideOrdersApiDataSource, and the result is checked for null before being returned. No
 * instance is retained, so each call yields whatever new object the module constructs.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.OrdersDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideOrdersApiDataSourceFactory implements Factory<OrdersDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideOrdersApiDataSourceFactory(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public OrdersDataSource get() {
    // The dependencies are resolved lazily here rather than in the constructor.
    return provideOrdersApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideOrdersApiDataSourceFactory create(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    // Convenience creator; it only stores the references passed in.
    return new RepositoryModule_ProvideOrdersApiDataSourceFactory(module, apiProvider, settingsManagerProvider);
  }

  public static OrdersDataSource provideOrdersApiDataSource(RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // Fails with NullPointerException and this message if the module ever returns null.
    return Preconditions.checkNotNull(instance.provideOrdersApiDataSource(api, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
