/*
 * Fills the activity's injected fields from four providers: the settings manager and navigator
 * through the base activity's injector, then the API facade and Realm through the static helpers
 * below. injectMembers asks each provider for a value on every call; what a provider returns
 * depends on its binding. The order puts the base-class fields first.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * create only wraps the constructor; both keep the providers for later injectMembers calls rather
 * than resolving them up front.
 */
public final class SavedProductsActivity_MembersInjector
    implements MembersInjector<SavedProductsActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<Realm> realmProvider;

  public SavedProductsActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<Realm> realmProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<SavedProductsActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<Realm> realmProvider) {
    return new SavedProductsActivity_MembersInjector(
        settingsManagerProvider, navigatorProvider, troveApiFacadeProvider, realmProvider);
  }

  @Override
  public void injectMembers(SavedProductsActivity instance) {
    // The two base-class fields are set through the base activity's injector, so their assignment
    // logic lives in one place for every subclass.
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  /**
   * The static helpers assign the fields directly, so the fields must remain visible to this
   * package.
   */
  public static void injectTroveApiFacade(
      SavedProductsActivity instance, TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectRealm(SavedProductsActivity instance, Realm realm) {
    instance.realm = realm;
  }
}
