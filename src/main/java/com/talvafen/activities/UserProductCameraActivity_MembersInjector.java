package com.talvafen.activities;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of UserProductCameraActivity directly, so they cannot be private.
 */
public final class UserProductCameraActivity_MembersInjector implements MembersInjector<UserProductCameraActivity> {
  private final Provider<Utils> utilsProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public UserProductCameraActivity_MembersInjector(Provider<Utils> utilsProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider) {
    this.utilsProvider = utilsProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<UserProductCameraActivity> create(Provider<Utils> utilsProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider) {
    return new UserProductCameraActivity_MembersInjector(
        utilsProvider, settingsManagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(UserProductCameraActivity instance) {
    injectUtils(instance, utilsProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectUtils(UserProductCameraActivity instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectSettingsManager(UserProductCameraActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectNavigator(UserProductCameraActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
