/*
 * Fills the dependency fields of an InputUserDetailsActivity under Dagger's MembersInjector
 * contract. Six Providers are captured once, through the constructor or the equivalent static
 * create factory. Each injectMembers call then pulls one object from each Provider and passes it
 * to a matching static setter, which writes the activity field directly. The setters can also be
 * called on their own to replace a single field. Fields are filled in a fixed order: settings
 * manager, points repository, API facade, user DAO, event bus, navigator.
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

public final class InputUserDetailsActivity_MembersInjector implements MembersInjector<InputUserDetailsActivity> {
  /**
   * Providers are stored rather than the objects they yield, so nothing is obtained until
   * injectMembers runs.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Navigator> navigatorProvider;

  public InputUserDetailsActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.userDaoProvider = userDaoProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no checks or caching.
   */
  public static MembersInjector<InputUserDetailsActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider) {
    return new InputUserDetailsActivity_MembersInjector(settingsManagerProvider, trovePointsRepositoryProvider, troveApiFacadeProvider, userDaoProvider, eventBusProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(InputUserDetailsActivity instance) {
    // Each get() is called at injection time in this order, so if one Provider throws, the fields
    // after it stay unset while earlier ones are already written.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Assigns the field directly, so the activity field must stay non-private and reachable from
   * this package; renaming or hiding it breaks this setter.
   */
  public static void injectSettingsManager(InputUserDetailsActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTrovePointsRepository(InputUserDetailsActivity instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectTroveApiFacade(InputUserDetailsActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectUserDao(InputUserDetailsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectEventBus(InputUserDetailsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNavigator(InputUserDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
