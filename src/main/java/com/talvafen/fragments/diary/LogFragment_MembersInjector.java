/*
 * Fills LogFragment's five injected fields from the providers given to the constructor or to the
 * static create factory. injectMembers calls get() on each provider once and passes the value to a
 * matching static setter. Each setter is a single assignment to a package-visible field of the
 * fragment. Nothing is resolved until injectMembers runs, so the injector itself can be built
 * before its dependencies are available.
 */
package com.talvafen.fragments.diary;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.WellBeingRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class LogFragment_MembersInjector implements MembersInjector<LogFragment> {
  /**
   * Providers are stored unchecked. A null one fails only when injectMembers calls get() on it.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<WellBeingRepository> wellBeingRepositoryProvider;

  private final Provider<UserDao> userDaoProvider;

  public LogFragment_MembersInjector(
      Provider<Realm> realmProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<WellBeingRepository> wellBeingRepositoryProvider,
      Provider<UserDao> userDaoProvider) {
    this.realmProvider = realmProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.wellBeingRepositoryProvider = wellBeingRepositoryProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface. Its five positional
   * arguments must follow the constructor's order.
   */
  public static MembersInjector<LogFragment> create(
      Provider<Realm> realmProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<WellBeingRepository> wellBeingRepositoryProvider,
      Provider<UserDao> userDaoProvider) {
    return new LogFragment_MembersInjector(
        realmProvider,
        settingsManagerProvider,
        navigatorProvider,
        wellBeingRepositoryProvider,
        userDaoProvider);
  }

  /**
   * Each call queries every provider again and overwrites any earlier values on the fragment. The
   * assignments are independent of each other, so their order only matters through side effects of
   * get().
   */
  @Override
  public void injectMembers(LogFragment instance) {
    injectRealm(instance, realmProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectWellBeingRepository(instance, wellBeingRepositoryProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  /**
   * Static, so it can be used without an injector instance. It assigns its argument as given, null
   * included.
   */
  public static void injectRealm(LogFragment instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectSettingsManager(LogFragment instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectNavigator(LogFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectWellBeingRepository(
      LogFragment instance, WellBeingRepository wellBeingRepository) {
    instance.wellBeingRepository = wellBeingRepository;
  }

  public static void injectUserDao(LogFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
