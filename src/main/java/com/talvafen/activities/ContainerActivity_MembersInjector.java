/*
 * Dagger members injector for ContainerActivity. It fills the settings manager and navigator
 * declared on TroveBaseActivity through that class's injector, then sets the activity's own Utils
 * field. Each provider is read again on every injection.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContainerActivity_MembersInjector
    implements MembersInjector<ContainerActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Utils> utilsProvider;

  public ContainerActivity_MembersInjector(Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<Utils> utilsProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ContainerActivity> create(
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<Utils> utilsProvider) {
    return new ContainerActivity_MembersInjector(
        settingsManagerProvider, navigatorProvider, utilsProvider);
  }

  @Override
  public void injectMembers(ContainerActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Utils is set after the base-class fields, and onCreate uses it immediately after its inject
    // call.
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(ContainerActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
