/*
 * Fills the dependency fields of a TrovePointsHistoryFragment from eight Provider objects held
 * since construction. injectMembers fetches each value once, passes the six base-class values to
 * TroveBaseFragment_MembersInjector and writes eventBus and trovePointsRepository itself. The two
 * static inject methods can set either field on its own.
 */
package com.talvafen.fragments.points;

import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Final and holding nothing but its providers, so one instance can inject any number of fragments.
 */
public final class TrovePointsHistoryFragment_MembersInjector
    implements MembersInjector<TrovePointsHistoryFragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Providers are stored as given, without a get call or null check, so a null provider only fails
   * when injectMembers runs.
   */
  public TrovePointsHistoryFragment_MembersInjector(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each argument has a distinct Provider type, so passing them in the wrong order fails to
   * compile instead of cross-wiring fields.
   */
  public static MembersInjector<TrovePointsHistoryFragment> create(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new TrovePointsHistoryFragment_MembersInjector(utilsProvider, regExUtilsProvider,
        troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider,
        trovePointsRepositoryProvider, eventBusProvider);
  }

  /**
   * One get per provider per call, base-class fields first; whether the objects are shared across
   * fragments depends on the binding's scope. Injecting the same fragment again overwrites all
   * eight fields.
   */
  @Override
  public void injectMembers(TrovePointsHistoryFragment instance) {
    // The same six base-class calls appear in TrovePointsChallengesFragment_MembersInjector, so
    // those assignments are kept in one place.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance,
        settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The fragment registers eventBus in onStart and reads trovePointsRepository on every load, so
    // both must be set before it starts.
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private and visible from this package; a null
   * argument is stored as is.
   */
  public static void injectTrovePointsRepository(TrovePointsHistoryFragment instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectEventBus(TrovePointsHistoryFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
