/*
 * Fills the injected fields of BrowseProductsActivity from seven providers supplied at
 * construction, and create is the static factory for it. injectMembers sets the base-class
 * settings manager and navigator through TroveBaseActivity_MembersInjector. It then sets the API
 * facade, Realm, products repository, event bus and user DAO through the static methods below,
 * which can also be called directly.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.ProductsRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BrowseProductsActivity_MembersInjector implements MembersInjector<BrowseProductsActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ProductsRepository> productRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Only stores the providers; each get call happens later, inside injectMembers.
   */
  public BrowseProductsActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<Realm> realmProvider,
      Provider<ProductsRepository> productRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.realmProvider = realmProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<BrowseProductsActivity> create(
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<Realm> realmProvider,
      Provider<ProductsRepository> productRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider) {
    return new BrowseProductsActivity_MembersInjector(settingsManagerProvider, navigatorProvider, troveApiFacadeProvider, realmProvider, productRepositoryProvider, eventBusProvider, userDaoProvider);
  }

  /**
   * The activity calls injection at the start of onCreate and reads userDao and eventBus soon
   * after, so every field must be set by the time this returns. Each step is a plain assignment,
   * so a provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(BrowseProductsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectRealm(instance, realmProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  public static void injectTroveApiFacade(BrowseProductsActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  /**
   * The activity closes this Realm in its onDestroy, which ends the life of whatever instance the
   * provider returns here.
   */
  public static void injectRealm(BrowseProductsActivity instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectProductRepository(BrowseProductsActivity instance,
      ProductsRepository productRepository) {
    instance.productRepository = productRepository;
  }

  public static void injectEventBus(BrowseProductsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * userDao is read in onCreate for the stored filter and written back in onDestroy to reset it.
   */
  public static void injectUserDao(BrowseProductsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
