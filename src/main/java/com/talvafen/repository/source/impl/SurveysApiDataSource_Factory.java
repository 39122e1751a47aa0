/*
 * Builds SurveysApiDataSource instances for Dagger. create stores the two providers, and each get
 * call pulls a TroveApi and a SettingsManager from them and hands them to newInstance, which calls
 * the constructor. Every get therefore yields a new object, and newInstance can also be called
 * directly with dependencies already in hand.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveysApiDataSource_Factory implements Factory<SurveysApiDataSource> {
  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public SurveysApiDataSource_Factory(
      Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public SurveysApiDataSource get() {
    return newInstance(apiProvider.get(), settingsManagerProvider.get());
  }

  public static SurveysApiDataSource_Factory create(
      Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new SurveysApiDataSource_Factory(apiProvider, settingsManagerProvider);
  }

  public static SurveysApiDataSource newInstance(
      TroveApi api, SettingsManager settingsManager) {
    return new SurveysApiDataSource(api, settingsManager);
  }
}
