/*
 * Fills RoutineFragment's six @Inject fields from Dagger Providers. create or the constructor
 * stores the providers. injectMembers then calls get() on each provider and passes the result to a
 * static setter that writes the field directly.
 */
package com.talvafen.fragments.discover;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RoutineFragment_MembersInjector implements MembersInjector<RoutineFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The providers are only stored here; no dependency is resolved until injectMembers runs.
   */
  public RoutineFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Utils> utilsProvider,
      Provider<EventBus> eventBusProvider) {
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.utilsProvider = utilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<RoutineFragment> create(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Utils> utilsProvider,
      Provider<EventBus> eventBusProvider) {
    return new RoutineFragment_MembersInjector(
        navigatorProvider,
        userDaoProvider,
        troveApiFacadeProvider,
        settingsManagerProvider,
        utilsProvider,
        eventBusProvider);
  }

  /**
   * get() is called once per provider on each injection, in declaration order, from navigator
   * through eventBus.
   */
  @Override
  public void injectMembers(RoutineFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * These setters assign the fields directly, which needs the injected fields in RoutineFragment
   * to be non-private.
   */
  public static void injectNavigator(RoutineFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectUserDao(RoutineFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectTroveApiFacade(RoutineFragment instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectSettingsManager(RoutineFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUtils(RoutineFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectEventBus(RoutineFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
