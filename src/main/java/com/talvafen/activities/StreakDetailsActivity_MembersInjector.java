/*
 * Assigns a StreakDetailsActivity's five dependencies from Providers captured at construction.
 * injectMembers calls get() on each provider in turn and passes the value to a static setter,
 * which writes the activity's package-visible field. The setters may also be used one at a time.
 */
package com.talvafen.activities;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StreakDetailsActivity_MembersInjector implements MembersInjector<StreakDetailsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * The parameter order is navigator, eventBus, repository, realm, settings. It differs from the
   * field order of the skin log injector, so arguments must follow this signature.
   */
  public StreakDetailsActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider, Provider<Realm> realmProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.realmProvider = realmProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<StreakDetailsActivity> create(
      Provider<Navigator> navigatorProvider, Provider<EventBus> eventBusProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider, Provider<Realm> realmProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // Equivalent to the constructor but typed as MembersInjector, so callers can hold only the
    // interface.
    return new StreakDetailsActivity_MembersInjector(navigatorProvider, eventBusProvider, trovePointsRepositoryProvider, realmProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(StreakDetailsActivity instance) {
    // Writes in the order navigator, eventBus, trovePointsRepository, realm, settingsManager. If a
    // get() throws, the earlier fields keep their new values and the later ones stay as they were.
    injectNavigator(instance, navigatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectRealm(instance, realmProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectNavigator(StreakDetailsActivity instance, Navigator navigator) {
    // Stores the argument without any check, so passing null leaves the field null.
    instance.navigator = navigator;
  }

  public static void injectEventBus(StreakDetailsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectTrovePointsRepository(StreakDetailsActivity instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectRealm(StreakDetailsActivity instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectSettingsManager(StreakDetailsActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
