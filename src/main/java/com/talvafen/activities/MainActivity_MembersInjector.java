/*
 * Fills eleven @Inject fields of a MainActivity from Dagger providers. The providers are stored
 * once, through the constructor or the static create factory. Each injectMembers call asks every
 * provider for a value and writes it through the matching static inject method. get() is called
 * afresh for every injection, so whether two activities receive the same object depends only on
 * how each provider is bound. The static inject methods can also be called alone to set a single
 * field.
 */
package com.talvafen.activities;

import com.talvafen.alarm.impl.SkinLogAlarm;
import com.talvafen.alarm.impl.WeeklyAlarm;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.ReportsRepository;
import com.talvafen.repository.SkinLogsRepository;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are held instead of values, so each injectMembers call fetches the instances current
   * at that moment.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The activity gets whichever Realm instance get() returns at injection time. Nothing in this
   * class closes it.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<ReportsRepository> reportsRepositoryProvider;

  private final Provider<SkinLogsRepository> skinLogsRepositoryProvider;

  private final Provider<WeeklyAlarm> weeklyAlarmProvider;

  private final Provider<SkinLogAlarm> skinLogAlarmProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  /**
   * Each provider is stored as given with no null check, so a null provider fails only when
   * injectMembers calls get() on it.
   */
  public MainActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider, Provider<UserDao> userDaoProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<SkinLogsRepository> skinLogsRepositoryProvider,
      Provider<WeeklyAlarm> weeklyAlarmProvider, Provider<SkinLogAlarm> skinLogAlarmProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
    this.userDaoProvider = userDaoProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.reportsRepositoryProvider = reportsRepositoryProvider;
    this.skinLogsRepositoryProvider = skinLogsRepositoryProvider;
    this.weeklyAlarmProvider = weeklyAlarmProvider;
    this.skinLogAlarmProvider = skinLogAlarmProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
  }

  /**
   * Static factory equal to the constructor, taking the same eleven providers in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Navigator> navigatorProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<Realm> realmProvider,
      Provider<UserDao> userDaoProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<SkinLogsRepository> skinLogsRepositoryProvider,
      Provider<WeeklyAlarm> weeklyAlarmProvider, Provider<SkinLogAlarm> skinLogAlarmProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider) {
    return new MainActivity_MembersInjector(
        navigatorProvider, 
        settingsManagerProvider, 
        eventBusProvider, 
        realmProvider, 
        userDaoProvider, 
        troveApiFacadeProvider, 
        reportsRepositoryProvider, 
        skinLogsRepositoryProvider, 
        weeklyAlarmProvider, 
        skinLogAlarmProvider, 
        trovePointsRepositoryProvider);
  }

  /**
   * Fields are set in declaration order, with one get() each. If a provider throws, the fields
   * before it stay assigned and the ones after it stay unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealm(instance, realmProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectReportsRepository(instance, reportsRepositoryProvider.get());
    injectSkinLogsRepository(instance, skinLogsRepositoryProvider.get());
    injectWeeklyAlarm(instance, weeklyAlarmProvider.get());
    injectSkinLogAlarm(instance, skinLogAlarmProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
  }

  /**
   * Each static inject method writes one field directly and does nothing else. This compiles only
   * because the field is not private in MainActivity.
   */
  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(MainActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealm(MainActivity instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectUserDao(MainActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectTroveApiFacade(MainActivity instance, TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectReportsRepository(MainActivity instance,
      ReportsRepository reportsRepository) {
    instance.reportsRepository = reportsRepository;
  }

  public static void injectSkinLogsRepository(MainActivity instance,
      SkinLogsRepository skinLogsRepository) {
    instance.skinLogsRepository = skinLogsRepository;
  }

  /**
   * The alarm objects are injected like any other field; nothing here schedules or starts them.
   */
  public static void injectWeeklyAlarm(MainActivity instance, WeeklyAlarm weeklyAlarm) {
    instance.weeklyAlarm = weeklyAlarm;
  }

  public static void injectSkinLogAlarm(MainActivity instance, SkinLogAlarm skinLogAlarm) {
    instance.skinLogAlarm = skinLogAlarm;
  }

  public static void injectTrovePointsRepository(MainActivity instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }
}
