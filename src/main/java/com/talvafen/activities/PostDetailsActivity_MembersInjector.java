/*
 * Supplies a PostDetailsActivity with six dependencies, one Provider for each. The static create
 * method or the constructor captures the providers. injectMembers then takes a value from each
 * provider and writes it straight into the activity's fields. The two fields declared on the base
 * activity are set through TroveBaseActivity_MembersInjector before the four fields of the
 * activity itself. The static inject methods can also be called one at a time to set a single
 * field.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.PostsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PostDetailsActivity_MembersInjector implements MembersInjector<PostDetailsActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  /**
   * Kept separate from navigatorProvider. This one feeds the activity's own navigator field, while
   * navigatorProvider feeds the field set through the base-class injector, so the two fields may
   * receive different instances.
   */
  private final Provider<Navigator> activityNavigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  public PostDetailsActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PostsRepository> postsRepositoryProvider,
      Provider<Navigator> activityNavigatorProvider,
      Provider<EventBus> eventBusProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PostDetailsActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PostsRepository> postsRepositoryProvider,
      Provider<Navigator> activityNavigatorProvider,
      Provider<EventBus> eventBusProvider) {
    return new PostDetailsActivity_MembersInjector(
        settingsManagerProvider,
        navigatorProvider,
        userDaoProvider,
        postsRepositoryProvider,
        activityNavigatorProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(PostDetailsActivity instance) {
    // Base-class fields are filled first, so the inherited settings manager and navigator are
    // already in place when the subclass fields are written.
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectPostsRepository(instance, postsRepositoryProvider.get());
    // Uses the local injectNavigator, not the base-class one, so this value lands in the
    // subclass's own navigator field.
    injectNavigator(instance, activityNavigatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * A plain field write with no null check, so a null from a provider is stored as is. The target
   * fields must be at least package-visible for these writes to compile.
   */
  public static void injectUserDao(PostDetailsActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectPostsRepository(PostDetailsActivity instance,
      PostsRepository postsRepository) {
    instance.postsRepository = postsRepository;
  }

  public static void injectNavigator(PostDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectEventBus(PostDetailsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
