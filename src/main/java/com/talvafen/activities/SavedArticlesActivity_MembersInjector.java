/*
 * Fills the seven injected fields of SavedArticlesActivity from Dagger providers. The constructor,
 * or the static create factory that simply calls it, stores one provider per dependency.
 * injectMembers then takes one instance from each provider and writes it straight into the
 * activity's field through the matching static inject method. Because providers are asked on every
 * call, each injected activity gets whatever instance each provider's scope hands out.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.PostsRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SavedArticlesActivity_MembersInjector implements MembersInjector<SavedArticlesActivity> {
  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Providers are held unresolved; nothing is fetched until injectMembers runs.
   */
  public SavedArticlesActivity_MembersInjector(Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<Realm> realmProvider, Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<PostsRepository> postsRepositoryProvider, Provider<UserDao> userDaoProvider) {
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.realmProvider = realmProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<SavedArticlesActivity> create(
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<Realm> realmProvider,
      Provider<Navigator> navigatorProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<PostsRepository> postsRepositoryProvider,
      Provider<UserDao> userDaoProvider) {
    return new SavedArticlesActivity_MembersInjector(troveApiFacadeProvider, realmProvider,
        navigatorProvider, settingsManagerProvider, eventBusProvider, postsRepositoryProvider, userDaoProvider);
  }

  @Override
  public void injectMembers(SavedArticlesActivity instance) {
    // Each field is assigned directly, with no checks on the values the providers return.
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectRealm(instance, realmProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPostsRepository(instance, postsRepositoryProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  /**
   * These static methods write one field each, which works because the activity's injected fields
   * are package-private and this class shares its package.
   */
  public static void injectTroveApiFacade(SavedArticlesActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectRealm(SavedArticlesActivity instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectNavigator(SavedArticlesActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(SavedArticlesActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectEventBus(SavedArticlesActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPostsRepository(SavedArticlesActivity instance,
      PostsRepository postsRepository) {
    instance.postsRepository = postsRepository;
  }

  public static void injectUserDao(SavedArticlesActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
