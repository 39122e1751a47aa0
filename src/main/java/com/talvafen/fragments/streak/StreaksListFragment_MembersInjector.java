/*
 * Fills the four dependency fields of a StreaksListFragment from providers that are captured once,
 * when the injector is built. Each injectMembers call asks every provider for a value and passes
 * it to a static setter, and that setter writes the fragment's field directly. The static setters
 * can also be called one at a time to set a single field. Because they assign the fields directly,
 * those fields must be reachable from this package.
 */
package com.talvafen.fragments.streak;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StreaksListFragment_MembersInjector implements MembersInjector<StreaksListFragment> {
  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public StreaksListFragment_MembersInjector(
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Only wraps the constructor, so each call returns a new injector that holds the same provider
   * references.
   */
  public static MembersInjector<StreaksListFragment> create(
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new StreaksListFragment_MembersInjector(trovePointsRepositoryProvider, navigatorProvider, settingsManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(StreaksListFragment instance) {
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectTrovePointsRepository(StreaksListFragment instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectNavigator(StreaksListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(StreaksListFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectEventBus(StreaksListFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
