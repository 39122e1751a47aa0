/*
 * Copies the three @Inject dependencies into an IntroActivity: injectMembers takes one value from
 * each Provider and assigns it straight to the activity's package-visible fields. The static
 * helpers do the same assignment with values obtained elsewhere.
 */
package com.talvafen.activities;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Utils> utilsProvider;

  public IntroActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Utils> utilsProvider) {
    // The providers are only stored here; nothing is resolved until injectMembers runs.
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Utils> utilsProvider) {
    return new IntroActivity_MembersInjector(
        navigatorProvider, settingsManagerProvider, utilsProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    // Each call asks the providers anew. Whether that yields a fresh or a shared instance depends
    // on the providers, not on this class.
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectNavigator(IntroActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(IntroActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUtils(IntroActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
