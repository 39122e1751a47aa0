/*
 * Builds AnalyticsManager instances from two providers. Each get() reads both providers and calls
 * newInstance, so every call creates a new manager. The static create and newInstance methods let
 * callers build the factory, or a manager, without going through get().
 */
package com.talvafen.managers;

import com.talvafen.dao.UserDao;
import com.talvafen.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  public AnalyticsManager_Factory(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider) {
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public AnalyticsManager get() {
    return newInstance(navigatorProvider.get(), userDaoProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider) {
    return new AnalyticsManager_Factory(navigatorProvider, userDaoProvider);
  }

  /**
   * Passes the arguments straight to the constructor, so a caller can build a manager without any
   * providers.
   */
  public static AnalyticsManager newInstance(Navigator navigator, UserDao userDao) {
    return new AnalyticsManager(navigator, userDao);
  }
}
