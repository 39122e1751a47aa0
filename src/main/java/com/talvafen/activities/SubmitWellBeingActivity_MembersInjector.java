/*
 * Fills SubmitWellBeingActivity's injected fields as a Dagger MembersInjector. The constructor, or
 * the create factory, stores one Provider per dependency, and injectMembers takes a value from
 * each and assigns it. The settings manager and navigator belong to the base activity, so they are
 * set through TroveBaseActivity_MembersInjector. The other five are assigned directly to the
 * activity's package-private fields. The static inject methods each set a single field for callers
 * that inject one dependency at a time.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.alarm.impl.SkinLogAlarm;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.WellBeingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SubmitWellBeingActivity_MembersInjector implements MembersInjector<SubmitWellBeingActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SkinLogAlarm> skinLogAlarmAlgorithmProvider;

  private final Provider<WellBeingRepository> wellBeingRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Providers are kept, not resolved, so each dependency is fetched only when injectMembers runs.
   */
  public SubmitWellBeingActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SkinLogAlarm> skinLogAlarmAlgorithmProvider,
      Provider<WellBeingRepository> wellBeingRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.skinLogAlarmAlgorithmProvider = skinLogAlarmAlgorithmProvider;
    this.wellBeingRepositoryProvider = wellBeingRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor. Swapping two
   * providers of different types would not compile.
   */
  public static MembersInjector<SubmitWellBeingActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SkinLogAlarm> skinLogAlarmAlgorithmProvider,
      Provider<WellBeingRepository> wellBeingRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider) {
    return new SubmitWellBeingActivity_MembersInjector(
        settingsManagerProvider,
        navigatorProvider,
        skinLogAlarmAlgorithmProvider,
        wellBeingRepositoryProvider,
        eventBusProvider,
        troveApiFacadeProvider,
        userDaoProvider);
  }

  /**
   * Base-class fields are set first, then this class's. Each call to Provider.get() happens once
   * per injection, so whether two activities share an instance depends on each provider's scope.
   */
  @Override
  public void injectMembers(SubmitWellBeingActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(
        instance, navigatorProvider.get());
    instance.skinLogAlarmAlgorithm = skinLogAlarmAlgorithmProvider.get();
    instance.wellBeingRepository = wellBeingRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.troveApiFacade = troveApiFacadeProvider.get();
    instance.userDao = userDaoProvider.get();
  }

  /**
   * Sets only skinLogAlarmAlgorithm. Each of the following static methods likewise writes exactly
   * one field and leaves the others alone.
   */
  public static void injectSkinLogAlarmAlgorithm(
      SubmitWellBeingActivity instance, SkinLogAlarm skinLogAlarmAlgorithm) {
    instance.skinLogAlarmAlgorithm = skinLogAlarmAlgorithm;
  }

  public static void injectWellBeingRepository(
      SubmitWellBeingActivity instance, WellBeingRepository wellBeingRepository) {
    instance.wellBeingRepository = wellBeingRepository;
  }

  public static void injectEventBus(SubmitWellBeingActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectTroveApiFacade(
      SubmitWellBeingActivity instance, TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectUserDao(SubmitWellBeingActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
