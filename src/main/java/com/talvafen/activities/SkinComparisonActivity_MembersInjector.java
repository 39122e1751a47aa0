/*
 * Fills the three injected fields of SkinComparisonActivity from providers. injectMembers calls
 * get on each provider once per injection, in the order navigator, settings manager, Realm. It
 * hands each value to a static setter that writes the package-private field directly, and these
 * setters can also be called alone to set a single field. create is a static factory equivalent to
 * the constructor.
 */
package com.talvafen.activities;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SkinComparisonActivity_MembersInjector implements MembersInjector<SkinComparisonActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Realm> realmProvider;

  public SkinComparisonActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<SettingsManager> settingsManagerProvider, Provider<Realm> realmProvider) {  
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<SkinComparisonActivity> create(Provider<Navigator> navigatorProvider, Provider<SettingsManager> settingsManagerProvider, Provider<Realm> realmProvider) {  return new SkinComparisonActivity_MembersInjector(navigatorProvider, settingsManagerProvider, realmProvider);
  }

  @Override
  public void injectMembers(SkinComparisonActivity instance) {  
    // A fresh get per call means each injected activity receives whatever instance its provider
    // returns at that moment.
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectNavigator(SkinComparisonActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(SkinComparisonActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectRealm(SkinComparisonActivity instance, Realm realm) {
    instance.realm = realm;
  }
}
