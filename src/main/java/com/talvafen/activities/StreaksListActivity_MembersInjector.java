/*
 * Fills the five dependency fields of a StreaksListActivity from Dagger providers. The constructor
 * or the static create factory stores one Provider per dependency, and injectMembers later asks
 * each one for a value and passes it to the matching static setter, which writes it straight into
 * the activity's field. The static setters can also be called alone to set a single field.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreaksListActivity_MembersInjector implements MembersInjector<StreaksListActivity> {
  // Providers are held instead of values, so every injectMembers call calls get() afresh; whether
  // that yields a shared or a new object is up to each provider.
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public StreaksListActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<EventBus> eventBusProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  // Same as calling the constructor; the five providers must be passed in this exact order.
  public static MembersInjector<StreaksListActivity> create(
      Provider<Navigator> navigatorProvider, Provider<UserDao> userDaoProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<EventBus> eventBusProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new StreaksListActivity_MembersInjector(navigatorProvider, userDaoProvider, trovePointsRepositoryProvider, eventBusProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(StreaksListActivity instance) {
    // Fields are filled in this fixed order, so if one get() throws, the fields after it stay
    // unset.
    injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectNavigator(StreaksListActivity instance, Navigator navigator) {
    // Assigns the field directly, so these activity fields cannot be private.
    instance.navigator = navigator;
  }

  public static void injectUserDao(StreaksListActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectTrovePointsRepository(StreaksListActivity instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectEventBus(StreaksListActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSettingsManager(StreaksListActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
