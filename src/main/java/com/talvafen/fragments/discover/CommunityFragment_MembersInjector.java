/*
 * Fills the injectable fields of a CommunityFragment from five providers. The constructor or the
 * static create factory stores the providers. injectMembers then asks each provider for a value
 * and passes it to the matching static inject method, which writes one package-visible field. The
 * providers are kept for the injector's lifetime, so each injectMembers call fetches values from
 * them again, under whatever scoping the providers apply.
 */
package com.talvafen.fragments.discover;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CommunityFragment_MembersInjector implements MembersInjector<CommunityFragment> {
  /**
   * Each provider is read only inside injectMembers, once per call; the injector never caches the
   * values it obtains.
   */
  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public CommunityFragment_MembersInjector(Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider, Provider<EventBus> eventBusProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider) {
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.userDaoProvider = userDaoProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Does the same as the constructor but returns the injector through its interface type.
   */
  public static MembersInjector<CommunityFragment> create(Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider, Provider<EventBus> eventBusProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider) {
    return new CommunityFragment_MembersInjector(troveApiFacadeProvider, userDaoProvider, eventBusProvider, settingsManagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(CommunityFragment instance) {
    // Fields are set in a fixed order: API facade, user DAO, event bus, settings, navigator. Each
    // get() runs just before its own assignment.
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * These setters are static so a single field can be assigned without an injector instance, the
   * way FeedFragment_MembersInjector reuses the base fragment's setters.
   */
  public static void injectTroveApiFacade(CommunityFragment instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectUserDao(CommunityFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectEventBus(CommunityFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSettingsManager(CommunityFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectNavigator(CommunityFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
