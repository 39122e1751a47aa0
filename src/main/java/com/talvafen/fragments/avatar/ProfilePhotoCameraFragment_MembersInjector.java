/*
 * Fills ProfilePhotoCameraFragment's injected fields from four providers. injectMembers reads each
 * provider once and passes the value to a static setter, in the order Utils, SettingsManager,
 * Navigator, UserDao. The static create and the setters can also be called on their own.
 */
package com.talvafen.fragments.avatar;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of ProfilePhotoCameraFragment directly, so they cannot be private.
 */
public final class ProfilePhotoCameraFragment_MembersInjector implements MembersInjector<ProfilePhotoCameraFragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  public ProfilePhotoCameraFragment_MembersInjector(Provider<Utils> utilsProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider) {
    this.utilsProvider = utilsProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Only wraps the constructor; it keeps the four providers without reading them, so no value is
   * produced until injectMembers runs.
   */
  public static MembersInjector<ProfilePhotoCameraFragment> create(Provider<Utils> utilsProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider) {
    return new ProfilePhotoCameraFragment_MembersInjector(
        utilsProvider, settingsManagerProvider, navigatorProvider, userDaoProvider);
  }

  /**
   * Each call asks every provider again, so whether the fragment gets a shared object or a new one
   * is up to that provider.
   */
  @Override
  public void injectMembers(ProfilePhotoCameraFragment instance) {
    injectUtils(instance, utilsProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  /**
   * Usable without an injector instance, for example to set one field by hand; it overwrites
   * whatever the field held.
   */
  public static void injectUtils(ProfilePhotoCameraFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectSettingsManager(ProfilePhotoCameraFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectNavigator(ProfilePhotoCameraFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectUserDao(ProfilePhotoCameraFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
