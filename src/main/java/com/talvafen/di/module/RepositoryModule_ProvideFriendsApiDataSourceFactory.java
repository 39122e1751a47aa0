/*
 * Supplies a FriendsDataSource by taking a TroveApi and a SettingsManager from their providers and
 * passing them to the module's provideFriendsApiDataSource. The constructor only stores the module
 * and the providers. get() resolves both providers on every call and delegates to the static
 * helper, which rejects a null result. Nothing is cached here: each get() runs the module method
 * again, and that method constructs a new object every time.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.FriendsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFriendsApiDataSourceFactory implements Factory<FriendsDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideFriendsApiDataSourceFactory(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public FriendsDataSource get() {
    // Both providers are resolved before the module method runs, so a failure in either one
    // surfaces from this call.
    return provideFriendsApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideFriendsApiDataSourceFactory create(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvideFriendsApiDataSourceFactory(module, apiProvider, settingsManagerProvider);
  }

  public static FriendsDataSource provideFriendsApiDataSource(RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of injecting null.
    return Preconditions.checkNotNull(instance.provideFriendsApiDataSource(api, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
