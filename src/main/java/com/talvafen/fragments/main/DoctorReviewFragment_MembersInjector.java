/*
 * Fills DoctorReviewFragment's navigator and userDao fields from two Dagger providers.
 * injectMembers gets the navigator first and then the DAO, writing each through a static setter
 * that assigns the field directly. create only wraps the constructor.
 */
package com.talvafen.fragments.main;

import com.talvafen.dao.UserDao;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DoctorReviewFragment_MembersInjector implements MembersInjector<DoctorReviewFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  public DoctorReviewFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider) {
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<DoctorReviewFragment> create(Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider) {
    return new DoctorReviewFragment_MembersInjector(navigatorProvider, userDaoProvider);
  }

  @Override
  public void injectMembers(DoctorReviewFragment instance) {
    // If the navigator provider throws, userDao is never requested and stays unset.
    injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  public static void injectNavigator(DoctorReviewFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectUserDao(DoctorReviewFragment instance, UserDao userDao) {
    // Direct assignment, so the fragment's userDao field must be visible from this package.
    instance.userDao = userDao;
  }
}
