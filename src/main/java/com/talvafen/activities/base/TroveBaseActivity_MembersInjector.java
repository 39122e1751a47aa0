/*
 * Fills the settings and navigator fields of a TroveBaseActivity from two Dagger providers. A
 * component builds one through create, then calls injectMembers on the activity. That call pulls
 * one value from each provider and hands it to the matching static setter. The setters write the
 * protected fields directly, which they can do because they sit in the activity's package.
 */
package com.talvafen.activities.base;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two fields every TroveBaseActivity shares. Subclass injectors call the static setters
 * before their own, with an instance or with its provider.
 */
public final class TroveBaseActivity_MembersInjector implements MembersInjector<TroveBaseActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public TroveBaseActivity_MembersInjector(Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TroveBaseActivity> create(
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider) {
    return new TroveBaseActivity_MembersInjector(settingsManagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(TroveBaseActivity instance) {
    // Settings comes first, then navigator, and each provider's get runs right here. If the
    // settings provider throws, the navigator is left unset.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectSettingsManager(TroveBaseActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * This overload takes the provider and calls get at injection time, so the caller does not fetch
   * the value itself.
   */
  public static void injectSettingsManager(TroveBaseActivity instance,
      Provider<SettingsManager> settingsManagerProvider) {
    instance.settingsManager = settingsManagerProvider.get();
  }

  public static void injectNavigator(TroveBaseActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectNavigator(TroveBaseActivity instance,
      Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
