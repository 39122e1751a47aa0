/*
 * Fills the six @Inject fields of ApplicationTrove from providers given at construction.
 * injectMembers asks each provider for one instance per call and assigns it through a static
 * helper, in the order lifecycle observer, event bus, settings, points repository, API facade,
 * user DAO. The helpers write the fields directly, which compiles only because those fields are
 * package-private and both classes share a package; making one of them private would break this
 * class. Whether each provider returns a shared or a fresh instance depends on the provider, not
 * on this class.
 */
package com.talvafen;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.TrovePointsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationTrove_MembersInjector implements MembersInjector<ApplicationTrove> {
  private final Provider<TroveLifecycleObserver> lifecycleObserverProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public ApplicationTrove_MembersInjector(
      Provider<TroveLifecycleObserver> lifecycleObserverProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider) {
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Returns a new injector on every call; the injector holds no state besides the providers.
   */
  public static MembersInjector<ApplicationTrove> create(
      Provider<TroveLifecycleObserver> lifecycleObserverProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider) {
    return new ApplicationTrove_MembersInjector(lifecycleObserverProvider, eventBusProvider, settingsManagerProvider, trovePointsRepositoryProvider, troveApiFacadeProvider, userDaoProvider);
  }

  @Override
  public void injectMembers(ApplicationTrove instance) {
    // Each get() runs at injection time, so every dependency is built or looked up only when the
    // application is injected.
    injectLifecycleObserver(instance, lifecycleObserverProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  /**
   * Static so that a single field can be set without an injector instance.
   */
  public static void injectLifecycleObserver(ApplicationTrove instance,
      TroveLifecycleObserver lifecycleObserver) {
    instance.lifecycleObserver = lifecycleObserver;
  }

  public static void injectEventBus(ApplicationTrove instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSettingsManager(ApplicationTrove instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTrovePointsRepository(ApplicationTrove instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectTroveApiFacade(ApplicationTrove instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectUserDao(ApplicationTrove instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
