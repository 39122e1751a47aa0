/*
 * Dagger members injector that fills TroveSkinPushTokenIDService's API facade and settings manager
 * fields from their providers. The service triggers it in onCreate through the app component.
 */
package com.talvafen.push;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.facade.TroveApiFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TroveSkinPushTokenIDService_MembersInjector implements MembersInjector<TroveSkinPushTokenIDService> {
  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public TroveSkinPushTokenIDService_MembersInjector(
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<TroveSkinPushTokenIDService> create(
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new TroveSkinPushTokenIDService_MembersInjector(troveApiFacadeProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(TroveSkinPushTokenIDService instance) {
    // Fills the facade first, then the settings manager; each value comes fresh from its provider.
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Static so component code can set the field directly with a value it already has.
   */
  public static void injectTroveApiFacade(TroveSkinPushTokenIDService instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  /**
   * Writes the package-private field directly, which only works because this injector sits in the
   * service's package.
   */
  public static void injectSettingsManager(TroveSkinPushTokenIDService instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
