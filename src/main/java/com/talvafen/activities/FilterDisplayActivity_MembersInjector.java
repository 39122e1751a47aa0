/*
 * Sets FilterDisplayActivity's navigator field from a Provider, calling get() on each
 * injectMembers call.
 */
package com.talvafen.activities;

import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterDisplayActivity_MembersInjector implements MembersInjector<FilterDisplayActivity> {
  private final Provider<Navigator> navigatorProvider;

  public FilterDisplayActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FilterDisplayActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new FilterDisplayActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(FilterDisplayActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class sits in the
   * activity's package.
   */
  public static void injectNavigator(FilterDisplayActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
