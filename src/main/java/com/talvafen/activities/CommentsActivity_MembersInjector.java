/*
 * Dagger members injector that fills the @Inject fields of CommentsActivity from four providers.
 * injectMembers first sets the settings manager and navigator declared on TroveBaseActivity,
 * through that class's injector, and then sets the user DAO and the posts repository. Every call
 * reads each provider again, and whether that gives a shared instance depends on the provider's
 * binding. The static inject methods assign the fields directly, so those fields cannot be
 * private.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.PostsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsActivity_MembersInjector
    implements MembersInjector<CommentsActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  public CommentsActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PostsRepository> postsRepositoryProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
  }

  public static MembersInjector<CommentsActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PostsRepository> postsRepositoryProvider) {
    return new CommentsActivity_MembersInjector(settingsManagerProvider, navigatorProvider, userDaoProvider, postsRepositoryProvider);
  }

  @Override
  public void injectMembers(CommentsActivity instance) {
    // Base-class fields are filled before this class's own fields.
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectPostsRepository(instance, postsRepositoryProvider.get());
  }

  public static void injectUserDao(CommentsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectPostsRepository(CommentsActivity instance,
      PostsRepository postsRepository) {
    instance.postsRepository = postsRepository;
  }
}
