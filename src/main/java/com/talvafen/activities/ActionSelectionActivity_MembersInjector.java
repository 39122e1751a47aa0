/*
 * Dagger members injector that fills an ActionSelectionActivity's injected fields from three
 * providers. injectMembers first fills the base class's settingsManager and navigator through the
 * base injector, then sets realm. Each provider's get() is called once per injection, so scoping
 * decides whether instances are shared. create is the static factory the generated component
 * calls.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class ActionSelectionActivity_MembersInjector implements MembersInjector<ActionSelectionActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Realm> realmProvider;

  public ActionSelectionActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<ActionSelectionActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider) {
    return new ActionSelectionActivity_MembersInjector(
        settingsManagerProvider, navigatorProvider, realmProvider);
  }

  @Override
  public void injectMembers(ActionSelectionActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Writes the field directly, which is why realm in the activity cannot be private.
   */
  public static void injectRealm(ActionSelectionActivity instance, Realm realm) {
    instance.realm = realm;
  }
}
