/*
 * Fills SetSkincareGoalActivity's six injected fields from the providers passed to its
 * constructor: navigator, Realm, utils, settings, API facade and user DAO. injectMembers asks each
 * provider for one value per call, in the order the fields are listed, and assigns it through the
 * matching static setter. Those setters also let one field be set on its own.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SetSkincareGoalActivity_MembersInjector implements MembersInjector<SetSkincareGoalActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Providers are only stored here; none is called until injectMembers runs.
   */
  public SetSkincareGoalActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider, Provider<Utils> utilsProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<UserDao> userDaoProvider) {
    this.navigatorProvider = navigatorProvider;
    this.realmProvider = realmProvider;
    this.utilsProvider = utilsProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with the same six providers in
   * the same order.
   */
  public static MembersInjector<SetSkincareGoalActivity> create(
      Provider<Navigator> navigatorProvider, Provider<Realm> realmProvider,
      Provider<Utils> utilsProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<UserDao> userDaoProvider) {
    return new SetSkincareGoalActivity_MembersInjector(navigatorProvider, realmProvider, utilsProvider, settingsManagerProvider, troveApiFacadeProvider, userDaoProvider);
  }

  /**
   * A fresh get is made on every provider for each call, and this injector caches nothing between
   * calls.
   */
  @Override
  public void injectMembers(SetSkincareGoalActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectRealm(instance, realmProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  public static void injectNavigator(SetSkincareGoalActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Assigns the Realm that the activity closes in onDestroy, so the activity owns it after
   * injection.
   */
  public static void injectRealm(SetSkincareGoalActivity instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectUtils(SetSkincareGoalActivity instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectSettingsManager(SetSkincareGoalActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTroveApiFacade(SetSkincareGoalActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectUserDao(SetSkincareGoalActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
