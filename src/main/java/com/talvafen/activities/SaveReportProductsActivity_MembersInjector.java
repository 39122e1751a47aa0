/*
 * Fills the save-products screen's injected fields from four providers. injectMembers first sets
 * the settings manager and the navigator through the base activity's injector, and then sets the
 * repository and the Realm instance here. Each call of injectMembers calls get() on every provider
 * once, so what the screen receives depends on how each provider is scoped.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.UserProductsRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SaveReportProductsActivity_MembersInjector implements MembersInjector<SaveReportProductsActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserProductsRepository> userProductsRepositoryProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Keeps the four providers; nothing is resolved until injectMembers runs.
   */
  public SaveReportProductsActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserProductsRepository> userProductsRepositoryProvider,
      Provider<Realm> realmProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.userProductsRepositoryProvider = userProductsRepositoryProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<SaveReportProductsActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserProductsRepository> userProductsRepositoryProvider,
      Provider<Realm> realmProvider) {
    return new SaveReportProductsActivity_MembersInjector(
        settingsManagerProvider, navigatorProvider, userProductsRepositoryProvider, realmProvider);
  }

  /**
   * The base-class fields are set before this class's own fields; each value comes from one get()
   * on its provider.
   */
  @Override
  public void injectMembers(SaveReportProductsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectUserProductsRepository(instance, userProductsRepositoryProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Static, so a value can be set without an injector instance. It writes the field directly,
   * which requires the field to be reachable from this package.
   */
  public static void injectUserProductsRepository(
      SaveReportProductsActivity instance, UserProductsRepository userProductsRepository) {
    instance.userProductsRepository = userProductsRepository;
  }

  /**
   * The instance assigned here is the one the activity closes in onDestroy.
   */
  public static void injectRealm(SaveReportProductsActivity instance, Realm realm) {
    instance.realm = realm;
  }
}
