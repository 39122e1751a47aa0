/*
 * Fills the injected fields of a RewardDetailsActivity from six providers. The settingsManager and
 * navigator values go into fields of TroveBaseActivity and are written through that class's
 * injector. The other four are written by the static setters here. RewardDetailsActivity asks its
 * component for injection at the start of onCreate, before it reads any of these fields.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RewardDetailsActivity_MembersInjector implements MembersInjector<RewardDetailsActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the providers; nothing is obtained until injectMembers runs.
   */
  public RewardDetailsActivity_MembersInjector(Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.userDaoProvider = userDaoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Same as the constructor, returned through the MembersInjector interface.
   */
  public static MembersInjector<RewardDetailsActivity> create(
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider) {
    return new RewardDetailsActivity_MembersInjector(settingsManagerProvider, navigatorProvider, trovePointsRepositoryProvider, troveApiFacadeProvider, userDaoProvider, eventBusProvider);
  }

  /**
   * Base-class fields are set first, then the four declared in RewardDetailsActivity. Each
   * provider is asked once per call, so two activities get two requests to every provider.
   */
  @Override
  public void injectMembers(RewardDetailsActivity instance) {
    // The base injector's static setters are reused, so base fields are set the same way for every
    // subclass.
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Each static setter writes straight into a package-visible field and can set that one field
   * without the others.
   */
  public static void injectTrovePointsRepository(RewardDetailsActivity instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectTroveApiFacade(RewardDetailsActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectUserDao(RewardDetailsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectEventBus(RewardDetailsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
