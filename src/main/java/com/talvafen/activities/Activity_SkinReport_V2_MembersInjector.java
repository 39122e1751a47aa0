/*
 * Fills the dependency fields of Activity_SkinReport_V2 from nine providers supplied at
 * construction, and create is the static factory for it. injectMembers first sets the settings
 * manager and navigator through TroveBaseActivity_MembersInjector. It then sets the activity's own
 * fields through the static inject methods below, which can also be called directly with instances
 * already in hand. Each provider's get is called once per injectMembers call, so whether
 * activities share an instance depends on how each provider is scoped.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class Activity_SkinReport_V2_MembersInjector implements MembersInjector<Activity_SkinReport_V2> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * This second SettingsManager provider feeds only the activity's own settingsManager field,
   * while the first feeds the base-class injection. Each provider gets its own get call, so the
   * two fields hold the same instance only if the provider hands one out repeatedly.
   */
  private final Provider<SettingsManager> settingsManagerProvider2;

  private final Provider<Utils> utilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<TroveApiFacade> netFacadeProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public Activity_SkinReport_V2_MembersInjector(Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<SettingsManager> settingsManagerProvider2,
      Provider<Utils> utilsProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<TroveApiFacade> netFacadeProvider, Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider, Provider<TrovePointsRepository> trovePointsRepositoryProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider2 = settingsManagerProvider2;
    this.utilsProvider = utilsProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.netFacadeProvider = netFacadeProvider;
    this.eventBusProvider = eventBusProvider;
    this.userDaoProvider = userDaoProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
  }

  public static MembersInjector<Activity_SkinReport_V2> create(
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider2, Provider<Utils> utilsProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<TroveApiFacade> netFacadeProvider,
      Provider<EventBus> eventBusProvider, Provider<UserDao> userDaoProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider) {
    return new Activity_SkinReport_V2_MembersInjector(settingsManagerProvider, navigatorProvider, settingsManagerProvider2, utilsProvider, dateUtilsProvider, netFacadeProvider, eventBusProvider, userDaoProvider, trovePointsRepositoryProvider);
  }

  /**
   * Base-class fields are set before the activity's own fields. Each step is a plain field
   * assignment, so if a provider throws, the fields set before it stay set and the later ones are
   * left unset.
   */
  @Override
  public void injectMembers(Activity_SkinReport_V2 instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider2.get());
    injectUtils(instance, utilsProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
    injectNetFacade(instance, netFacadeProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
  }

  /**
   * Writes to the settingsManager field on Activity_SkinReport_V2 itself, apart from the
   * base-class settings manager injection done earlier in injectMembers.
   */
  public static void injectSettingsManager(Activity_SkinReport_V2 instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUtils(Activity_SkinReport_V2 instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectDateUtils(Activity_SkinReport_V2 instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectNetFacade(Activity_SkinReport_V2 instance, TroveApiFacade netFacade) {
    instance.netFacade = netFacade;
  }

  public static void injectEventBus(Activity_SkinReport_V2 instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserDao(Activity_SkinReport_V2 instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectTrovePointsRepository(Activity_SkinReport_V2 instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }
}
