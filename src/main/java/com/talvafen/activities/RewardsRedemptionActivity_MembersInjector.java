/*
 * Dagger members injector that fills the five @Inject fields of RewardsRedemptionActivity. create
 * or the constructor stores one Provider per field. injectMembers then calls get() on each
 * provider once and hands the result to a static inject method, in order: points repository,
 * navigator, settings manager, event bus, user DAO. The static methods write the package-private
 * fields directly, which works because this class sits in the same package, and each can also be
 * called alone to set one field.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RewardsRedemptionActivity_MembersInjector
    implements MembersInjector<RewardsRedemptionActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks for the instance at
   * injection time; whether it is new or shared depends on the binding.
   */
  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDao> userDaoProvider;

  public RewardsRedemptionActivity_MembersInjector(
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider) {
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Static factory that returns the same injector the constructor would build.
   */
  public static MembersInjector<RewardsRedemptionActivity> create(
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider) {
    return new RewardsRedemptionActivity_MembersInjector(trovePointsRepositoryProvider,
        navigatorProvider,
        settingsManagerProvider,
        eventBusProvider,
        userDaoProvider);
  }

  @Override
  public void injectMembers(RewardsRedemptionActivity instance) {
    // Each get() is called once per injection, and only the returned value is stored on the
    // activity.
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  public static void injectTrovePointsRepository(RewardsRedemptionActivity instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectNavigator(RewardsRedemptionActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(RewardsRedemptionActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectEventBus(RewardsRedemptionActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserDao(RewardsRedemptionActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
