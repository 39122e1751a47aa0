/*
 * Dagger factory that builds NotificationsApiDataSource instances. It holds providers for the API
 * client and the settings manager, resolves both each time get is called, and hands them to the
 * constructor through newInstance. create wraps supplied providers in a new factory.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsApiDataSource_Factory implements Factory<NotificationsApiDataSource> {
  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public NotificationsApiDataSource_Factory(Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public NotificationsApiDataSource get() {
    // Both providers are asked afresh on every call and no instance is cached here, so whether the
    // same dependencies come back depends on their bindings.
    return newInstance(apiProvider.get(), settingsManagerProvider.get());
  }

  public static NotificationsApiDataSource_Factory create(Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new NotificationsApiDataSource_Factory(apiProvider, settingsManagerProvider);
  }

  public static NotificationsApiDataSource newInstance(TroveApi api, SettingsManager settingsManager) {
    return new NotificationsApiDataSource(api, settingsManager);
  }
}
