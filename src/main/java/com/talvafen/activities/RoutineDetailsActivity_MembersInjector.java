/*
 * Fills the three @Inject fields of RoutineDetailsActivity from Dagger providers. injectMembers
 * asks each provider for a value once per call and assigns it straight to the field, which works
 * only because those fields are not private and this class is in the same package. The static
 * inject methods set one field each, so a single dependency can be assigned on its own.
 */
package com.talvafen.activities;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutineDetailsActivity_MembersInjector implements MembersInjector<RoutineDetailsActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call obtains its values at the
   * moment it runs.
   */
  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public RoutineDetailsActivity_MembersInjector(
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RoutineDetailsActivity> create(
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new RoutineDetailsActivity_MembersInjector(troveApiFacadeProvider, settingsManagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(RoutineDetailsActivity instance) {
    // The fields are set in declaration order, and because each setter is a plain assignment, none
    // depends on another.
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectTroveApiFacade(RoutineDetailsActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectSettingsManager(RoutineDetailsActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectNavigator(RoutineDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
