/*
 * Fills the dependency fields of a TrovePointsRewardsFragment for Dagger. The constructor, or
 * create, stores eleven providers, and injectMembers takes one value from each and writes it into
 * the fragment. The first six values go through TroveBaseFragment_MembersInjector's static methods
 * into the base fragment's fields. The last five go through this class's own static inject methods
 * into the fragment's own fields. Only the providers are held, not their values, so every
 * injectMembers call asks each provider afresh, and the binding behind a provider decides whether
 * that yields a new object or a shared one.
 */
package com.talvafen.fragments.points;

import com.talvafen.dao.UserDao;
import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrovePointsRewardsFragment_MembersInjector implements MembersInjector<TrovePointsRewardsFragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  /**
   * A second provider of the same TroveApiFacade type. In injectMembers this one feeds the
   * fragment's own troveApiFacade field, while troveApiFacadeProvider feeds the base fragment's
   * field.
   */
  private final Provider<TroveApiFacade> troveApiFacadeProvider2;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmProvider;

  /**
   * The parameter order must stay in step with create, which passes its arguments straight through
   * by position. Swapping the two TroveApiFacade providers would cross the base and subclass
   * fields without any type error.
   */
  public TrovePointsRewardsFragment_MembersInjector(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider2, Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider, Provider<Realm> realmProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.troveApiFacadeProvider2 = troveApiFacadeProvider2;
    this.userDaoProvider = userDaoProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Static factory that adds nothing beyond the constructor and keeps the same positional
   * parameter order.
   */
  public static MembersInjector<TrovePointsRewardsFragment> create(
      Provider<Utils> utilsProvider, Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider2, Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider, Provider<Realm> realmProvider) {
    return new TrovePointsRewardsFragment_MembersInjector(utilsProvider, regExUtilsProvider, troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider, trovePointsRepositoryProvider, troveApiFacadeProvider2, userDaoProvider, eventBusProvider, realmProvider);
  }

  /**
   * Base-class fields are set before the subclass's own ones. Each provider's get() is called
   * exactly once per call, so a fragment injected twice receives values from two separate get()
   * calls.
   */
  @Override
  public void injectMembers(TrovePointsRewardsFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    // Uses troveApiFacadeProvider2 and this class's injectTroveApiFacade. The subclass field is
    // therefore set separately from the base field written above by
    // TroveBaseFragment_MembersInjector.injectTroveApiFacade.
    injectTroveApiFacade(instance, troveApiFacadeProvider2.get());
    injectUserDao(instance, userDaoProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  /**
   * These static setters assign the fields directly, so the fields on TrovePointsRewardsFragment
   * must stay non-private and visible from this package. No null check is made, so a null from a
   * provider is stored as is.
   */
  public static void injectTrovePointsRepository(TrovePointsRewardsFragment instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectTroveApiFacade(TrovePointsRewardsFragment instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectUserDao(TrovePointsRewardsFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectEventBus(TrovePointsRewardsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealm(TrovePointsRewardsFragment instance, Realm realm) {
    instance.realm = realm;
  }
}
