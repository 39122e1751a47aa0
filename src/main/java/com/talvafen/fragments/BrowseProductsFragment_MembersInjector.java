/*
 * Fills the five injected fields of BrowseProductsFragment from Dagger providers. The providers
 * are handed in once, through the constructor or create, and kept. Each injectMembers call draws
 * one value from every provider and writes it into the fragment in a fixed order. The static
 * inject methods each write a single field directly, which works because the fragment's fields are
 * package-private and this class shares the package.
 */
package com.talvafen.fragments;

import com.talvafen.dao.UserDao;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BrowseProductsFragment_MembersInjector implements MembersInjector<BrowseProductsFragment> {
  /**
   * One provider per field. get() is called on each at injection time, so whether a fresh or
   * shared instance arrives depends on the provider.
   */
  private final Provider<UserDao> userDaoProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmProvider;

  public BrowseProductsFragment_MembersInjector(
      Provider<UserDao> userDaoProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<Navigator> navigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    this.userDaoProvider = userDaoProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<BrowseProductsFragment> create(
      Provider<UserDao> userDaoProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<Navigator> navigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    return new BrowseProductsFragment_MembersInjector(
        userDaoProvider,
        troveApiFacadeProvider,
        navigatorProvider,
        eventBusProvider,
        realmProvider);
  }

  /**
   * There are no null checks here, so whatever a provider returns is assigned as is.
   */
  @Override
  public void injectMembers(BrowseProductsFragment instance) {
    injectUserDao(instance, userDaoProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectUserDao(BrowseProductsFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectTroveApiFacade(
      BrowseProductsFragment instance, TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectNavigator(BrowseProductsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectEventBus(BrowseProductsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealm(BrowseProductsFragment instance, Realm realm) {
    instance.realm = realm;
  }
}
