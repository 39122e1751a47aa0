/*
 * Adapts FacadeModule's facade method to a Dagger Factory with two dependencies. get() pulls the
 * API and the SettingsManager from their providers and passes both to the module. The static
 * helper throws a NullPointerException if the module returns null.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.network.facade.TroveApiFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacadeModule_ProvideTroveApiFacadeFactory implements Factory<TroveApiFacade> {
  private final FacadeModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public FacadeModule_ProvideTroveApiFacadeFactory(
      FacadeModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TroveApiFacade get() {
    // Java evaluates the arguments left to right, so the API provider is asked before the settings
    // provider. Both are fetched on every call, and any sharing depends on how those providers are
    // scoped.
    return provideTroveApiFacade(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static FacadeModule_ProvideTroveApiFacadeFactory create(
      FacadeModule module,
      Provider<TroveApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new FacadeModule_ProvideTroveApiFacadeFactory(
        module, apiProvider, settingsManagerProvider);
  }

  public static TroveApiFacade provideTroveApiFacade(
      FacadeModule instance, TroveApi api, SettingsManager settingsManager) {
    // Keeps injection sites from ever receiving a null facade; a null fails here with the fixed
    // message.
    return Preconditions.checkNotNull(
        instance.provideTroveApiFacade(api, settingsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
