/*
 * Fills the five injected fields of RedeemedRewardsFragment through Dagger's MembersInjector
 * interface. The providers are stored once at construction. Every injectMembers call asks each
 * provider for a value and writes it straight into the matching field, which is why those fields
 * are package-private and this class shares their package. The static inject methods can also be
 * called one at a time to set a single field.
 */
package com.talvafen.fragments;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.repository.OrdersRepository;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RedeemedRewardsFragment_MembersInjector implements MembersInjector<RedeemedRewardsFragment> {
  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OrdersRepository> ordersRepositoryProvider;

  /**
   * Providers are held rather than values, so what each injection receives depends on the
   * provider, for example a fresh object or one shared within a scope.
   */
  public RedeemedRewardsFragment_MembersInjector(
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OrdersRepository> ordersRepositoryProvider) {
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same argument order.
   */
  public static MembersInjector<RedeemedRewardsFragment> create(
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OrdersRepository> ordersRepositoryProvider) {
    return new RedeemedRewardsFragment_MembersInjector(
        trovePointsRepositoryProvider,
        navigatorProvider,
        settingsManagerProvider,
        eventBusProvider,
        ordersRepositoryProvider);
  }

  @Override
  public void injectMembers(RedeemedRewardsFragment instance) {
    // Fields are set in this fixed order, and each provider's get() runs once per call; a provider
    // that throws leaves the later fields unset.
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectOrdersRepository(instance, ordersRepositoryProvider.get());
  }

  public static void injectTrovePointsRepository(
      RedeemedRewardsFragment instance, TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectNavigator(RedeemedRewardsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(
      RedeemedRewardsFragment instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectEventBus(RedeemedRewardsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectOrdersRepository(
      RedeemedRewardsFragment instance, OrdersRepository ordersRepository) {
    instance.ordersRepository = ordersRepository;
  }
}
