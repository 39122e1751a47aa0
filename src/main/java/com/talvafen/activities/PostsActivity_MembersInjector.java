/*
 * Fills the injectable fields of a PostsActivity from five providers. injectMembers first sets the
 * two fields that belong to the base activity, using the base class's static injector methods, and
 * then the three fields declared on PostsActivity itself. Each call to injectMembers calls get()
 * on every provider once, so a provider that builds new objects gives each injected activity its
 * own instance. The static inject methods let a caller set one field at a time without going
 * through the providers.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.PostsRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class PostsActivity_MembersInjector implements MembersInjector<PostsActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Keeps the providers for later. Nothing is fetched until injectMembers runs.
   */
  public PostsActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PostsRepository> postsRepositoryProvider,
      Provider<Realm> realmProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Static factory that builds the injector from the same five providers, in the same order as the
   * constructor.
   */
  public static MembersInjector<PostsActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PostsRepository> postsRepositoryProvider,
      Provider<Realm> realmProvider) {
    return new PostsActivity_MembersInjector(
        settingsManagerProvider,
        navigatorProvider,
        userDaoProvider,
        postsRepositoryProvider,
        realmProvider);
  }

  /**
   * Base-class fields are set before the PostsActivity fields. Each value comes from a fresh get()
   * at the moment of injection.
   */
  @Override
  public void injectMembers(PostsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectPostsRepository(instance, postsRepositoryProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Writes the field directly, so userDao, postsRepository and realm must not be private on
   * PostsActivity.
   */
  public static void injectUserDao(PostsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectPostsRepository(
      PostsActivity instance, PostsRepository postsRepository) {
    instance.postsRepository = postsRepository;
  }

  public static void injectRealm(PostsActivity instance, Realm realm) {
    instance.realm = realm;
  }
}
