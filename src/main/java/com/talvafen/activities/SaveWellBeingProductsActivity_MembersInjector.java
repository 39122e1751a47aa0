/*
 * Fills the activity's injected fields from three providers: the settings manager and navigator
 * that belong to the base activity, then the activity's own Realm. create and the constructor only
 * store the providers; each injectMembers call pulls one instance from every provider and assigns
 * the base-class fields before the Realm.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SaveWellBeingProductsActivity_MembersInjector
    implements MembersInjector<SaveWellBeingProductsActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Realm> realmProvider;

  public SaveWellBeingProductsActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same three providers.
   */
  public static MembersInjector<SaveWellBeingProductsActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider) {
    return new SaveWellBeingProductsActivity_MembersInjector(
        settingsManagerProvider, navigatorProvider, realmProvider);
  }

  @Override
  public void injectMembers(SaveWellBeingProductsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The activity's Realm is assigned last, after both base-class fields.
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Writes the field directly, which requires realm to be visible within the package rather than
   * private.
   */
  public static void injectRealm(SaveWellBeingProductsActivity instance, Realm realm) {
    instance.realm = realm;
  }
}
