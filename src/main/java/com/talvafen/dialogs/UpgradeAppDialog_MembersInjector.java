/*
 * Assigns an UpgradeAppDialog's navigator field from a Provider, asking the provider again on each
 * injectMembers call. injectNavigator lets a caller set the field directly with a ready Navigator.
 */
package com.talvafen.dialogs;

import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeAppDialog_MembersInjector implements MembersInjector<UpgradeAppDialog> {
  private final Provider<Navigator> navigatorProvider;

  public UpgradeAppDialog_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<UpgradeAppDialog> create(Provider<Navigator> navigatorProvider) {
    return new UpgradeAppDialog_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(UpgradeAppDialog instance) {
    // The provider's scope decides whether dialogs share one Navigator or each get their own.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(UpgradeAppDialog instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
