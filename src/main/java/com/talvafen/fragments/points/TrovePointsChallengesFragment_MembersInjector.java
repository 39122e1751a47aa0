/*
 * Fills the dependency fields of a TrovePointsChallengesFragment from twelve javax.inject Provider
 * objects held since construction. The injector keeps no other state. Each injectMembers call asks
 * every provider once. Six values the fragment shares with TroveBaseFragment go to
 * TroveBaseFragment_MembersInjector, and the other six are written straight into the fragment's
 * own fields through the public static inject methods. Those static methods can also set a single
 * field on their own, without building an injector.
 */
package com.talvafen.fragments.points;

import com.talvafen.dao.UserDao;
import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.AnalyticsManager;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.SurveysRepository;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * The providers are final and set only in the constructor, so one injector can serve any number of
 * fragments; values are fetched at injection time, not when the injector is built.
 */
public final class TrovePointsChallengesFragment_MembersInjector
    implements MembersInjector<TrovePointsChallengesFragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<SurveysRepository> surveysRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * A Realm instance is confined to the thread that obtained it, so the Realm fetched here is only
   * usable on the thread that runs injectMembers.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores the providers as given, without calling get or checking for null, so a null provider
   * only fails later inside injectMembers.
   */
  public TrovePointsChallengesFragment_MembersInjector(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<SurveysRepository> surveysRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider, Provider<Realm> realmProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.surveysRepositoryProvider = surveysRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.userDaoProvider = userDaoProvider;
    this.realmProvider = realmProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Same as calling the constructor; each argument has a distinct Provider type, so a wrong
   * argument order fails to compile instead of cross-wiring fields.
   */
  public static MembersInjector<TrovePointsChallengesFragment> create(
      Provider<Utils> utilsProvider, Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<SurveysRepository> surveysRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider, Provider<Realm> realmProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TrovePointsChallengesFragment_MembersInjector(utilsProvider, regExUtilsProvider,
        troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider,
        trovePointsRepositoryProvider, surveysRepositoryProvider, eventBusProvider, userDaoProvider,
        realmProvider, analyticsManagerProvider);
  }

  /**
   * Calls get on each provider exactly once per call, base-class fields first; whether that
   * returns a shared or a fresh object depends on how the binding is scoped, not on this class.
   * Injecting the same fragment twice overwrites all twelve fields with newly fetched values.
   */
  @Override
  public void injectMembers(TrovePointsChallengesFragment instance) {
    // These six calls match the ones TrovePointsHistoryFragment_MembersInjector makes, so
    // base-class assignments live in one place.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance,
        settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectSurveysRepository(instance, surveysRepositoryProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    // This Realm is bound to the calling thread, so the fragment must use instance.realm on the
    // same thread that ran this injection.
    injectRealm(instance, realmProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's trovePointsRepository must stay non-private and
   * visible from this package; no null check is made.
   */
  public static void injectTrovePointsRepository(TrovePointsChallengesFragment instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectSurveysRepository(TrovePointsChallengesFragment instance,
      SurveysRepository surveysRepository) {
    instance.surveysRepository = surveysRepository;
  }

  public static void injectEventBus(TrovePointsChallengesFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserDao(TrovePointsChallengesFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectRealm(TrovePointsChallengesFragment instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectAnalyticsManager(TrovePointsChallengesFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
