/*
 * Dagger members injector that sets the activity's injected UserDao and Navigator fields.
 * injectMembers takes one instance from each provider per call and writes it through the static
 * setters, which can also be called directly with ready values.
 */
package com.talvafen.activities;

import com.talvafen.dao.UserDao;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<Navigator> navigatorProvider;

  public ChangePasswordActivity_MembersInjector(Provider<UserDao> userDaoProvider,
      Provider<Navigator> navigatorProvider) {
    this.userDaoProvider = userDaoProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<UserDao> userDaoProvider,
      Provider<Navigator> navigatorProvider) {
    return new ChangePasswordActivity_MembersInjector(userDaoProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    injectUserDao(instance, userDaoProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectUserDao(ChangePasswordActivity instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectNavigator(ChangePasswordActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
