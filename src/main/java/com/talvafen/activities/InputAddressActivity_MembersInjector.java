/*
 * Fills the six injected fields of an InputAddressActivity from Dagger providers. The constructor,
 * or the equivalent create() factory, keeps one Provider per dependency. injectMembers then calls
 * get() on each provider in a fixed order and passes the result to a matching static setter, which
 * assigns the activity field directly. The static setters can also be called on their own to set a
 * single field, and they work because the activity fields are reachable from this package.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all")
public final class InputAddressActivity_MembersInjector implements MembersInjector<InputAddressActivity> {
  /**
   * One provider per injected field; each is read only inside injectMembers, so a provider is
   * asked for its value once per injected activity.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Navigator> navigatorProvider;

  public InputAddressActivity_MembersInjector(Provider<SettingsManager> settingsManagerProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider, Provider<Navigator> navigatorProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.userDaoProvider = userDaoProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Builds the same injector as the constructor; callers that only know the interface type use
   * this factory.
   */
  public static MembersInjector<InputAddressActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider, Provider<Navigator> navigatorProvider) {
    return new InputAddressActivity_MembersInjector(settingsManagerProvider,
        trovePointsRepositoryProvider, troveApiFacadeProvider, userDaoProvider, eventBusProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(InputAddressActivity instance) {
    // Injection runs settings, points repository, API facade, user store, event bus, then
    // navigator, so a provider that fails leaves the later fields unset.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectSettingsManager(InputAddressActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTrovePointsRepository(InputAddressActivity instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectTroveApiFacade(InputAddressActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectUserDao(InputAddressActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectEventBus(InputAddressActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNavigator(InputAddressActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
