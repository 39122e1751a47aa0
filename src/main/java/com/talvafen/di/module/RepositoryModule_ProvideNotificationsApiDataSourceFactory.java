/*
 * Turns the module's notifications API provider into a Factory. Each get() resolves the TroveApi
 * and SettingsManager providers, passes the results to provideNotificationsApiDataSource on the
 * stored module, and refuses a null return. The factory keeps no instance of its own, so repeated
 * get() calls each produce the fresh object that the module method constructs.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.NotificationsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNotificationsApiDataSourceFactory implements Factory<NotificationsDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvideNotificationsApiDataSourceFactory(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public NotificationsDataSource get() {
    // The argument order matches the module method's signature: the API client first, then the
    // settings.
    return provideNotificationsApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvideNotificationsApiDataSourceFactory create(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    // Wires a factory from the module and both providers without resolving anything yet.
    return new RepositoryModule_ProvideNotificationsApiDataSourceFactory(module, apiProvider, settingsManagerProvider);
  }

  public static NotificationsDataSource provideNotificationsApiDataSource(RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // A null from the module method becomes a NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNull(instance.provideNotificationsApiDataSource(api, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
