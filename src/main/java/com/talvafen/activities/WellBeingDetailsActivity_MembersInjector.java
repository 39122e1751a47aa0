/*
 * Implements Dagger's MembersInjector for WellBeingDetailsActivity. It holds one Provider per
 * injected field, and on each injectMembers call it asks every provider for an instance and writes
 * it straight into the matching activity field. The activity triggers this from injectDependencies
 * through the app component. The static helpers assign the fields directly from the same package,
 * so the activity's @Inject fields must stay non-private.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.WellBeingRepository;
import com.talvafen.utils.DateUtils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WellBeingDetailsActivity_MembersInjector implements MembersInjector<WellBeingDetailsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<WellBeingRepository> wellBeingRepositoryProvider;

  /**
   * Stores the providers unresolved; nothing is fetched until injectMembers runs.
   */
  public WellBeingDetailsActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<EventBus> eventBusProvider, Provider<UserDao> userDaoProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<WellBeingRepository> wellBeingRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.realmProvider = realmProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.userDaoProvider = userDaoProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.wellBeingRepositoryProvider = wellBeingRepositoryProvider;
  }

  /**
   * Static factory taking the same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<WellBeingDetailsActivity> create(
      Provider<Navigator> navigatorProvider, Provider<Realm> realmProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<WellBeingRepository> wellBeingRepositoryProvider) {
    return new WellBeingDetailsActivity_MembersInjector(navigatorProvider, realmProvider,
        dateUtilsProvider, eventBusProvider, userDaoProvider, settingsManagerProvider, wellBeingRepositoryProvider);
  }

  @Override
  public void injectMembers(WellBeingDetailsActivity instance) {
    // Calls get() on every provider at each injection, so whether the activity receives a shared
    // or a new instance depends on each provider's scope; fields are set in declaration order.
    injectNavigator(instance, navigatorProvider.get());
    injectRealm(instance, realmProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectWellBeingRepository(instance, wellBeingRepositoryProvider.get());
  }

  /**
   * Each helper assigns one field with no checks, so a null value leaves that field null.
   */
  public static void injectNavigator(WellBeingDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectRealm(WellBeingDetailsActivity instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectDateUtils(WellBeingDetailsActivity instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectEventBus(WellBeingDetailsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserDao(WellBeingDetailsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectSettingsManager(WellBeingDetailsActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectWellBeingRepository(WellBeingDetailsActivity instance,
      WellBeingRepository wellBeingRepository) {
    instance.wellBeingRepository = wellBeingRepository;
  }
}
