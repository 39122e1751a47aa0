/*
 * Fills a ProfileFragment's injected fields from Dagger providers. create and the constructor
 * store one Provider per dependency, and they must receive them in the same parameter order.
 * injectMembers calls get() on each provider at injection time. The first six values go to
 * base-class fields through TroveBaseFragment_MembersInjector, and the last five go through the
 * static setters below, which write the fragment's package-visible fields directly.
 */
package com.talvafen.fragments.main;

import com.talvafen.dao.UserDao;
import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.repository.UserProductsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ProfileFragment_MembersInjector
    implements MembersInjector<ProfileFragment> {
  /**
   * There is one provider per dependency, and the first six feed fields declared on
   * TroveBaseFragment.
   */
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserProductsRepository> userProductsRepositoryProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  public ProfileFragment_MembersInjector(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider,
      Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserProductsRepository> userProductsRepositoryProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.realmProvider = realmProvider;
    this.userDaoProvider = userDaoProvider;
    this.eventBusProvider = eventBusProvider;
    this.userProductsRepositoryProvider = userProductsRepositoryProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
  }

  /**
   * This is a factory equivalent to the constructor, taking the same eleven providers in the same
   * order.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider,
      Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserProductsRepository> userProductsRepositoryProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider) {
    return new ProfileFragment_MembersInjector(utilsProvider, regExUtilsProvider, troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider, realmProvider, userDaoProvider, eventBusProvider, userProductsRepositoryProvider, trovePointsRepositoryProvider);
  }

  /**
   * Each provider's get() is called once per call here, so whether fragments share an instance
   * depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // This sets the realm that ProfileFragment.onViewCreated replaces with a fresh instance if it
    // has since been closed.
    injectRealm(instance, realmProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserProductsRepository(instance, userProductsRepositoryProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
  }

  /**
   * These setters write the fields directly, which works only because the fields are non-private
   * and this class is in the same package.
   */
  public static void injectRealm(ProfileFragment instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectUserDao(ProfileFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectEventBus(ProfileFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserProductsRepository(ProfileFragment instance,
      UserProductsRepository userProductsRepository) {
    instance.userProductsRepository = userProductsRepository;
  }

  public static void injectTrovePointsRepository(ProfileFragment instance,
      TrovePointsRepository trovePointsRepository) {
    instance.trovePointsRepository = trovePointsRepository;
  }
}
