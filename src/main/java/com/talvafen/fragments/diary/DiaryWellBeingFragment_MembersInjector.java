/*
 * Fills the dependency fields of a DiaryWellBeingFragment from eleven providers. The constructor
 * or the static create factory only stores the providers. injectMembers then calls get() on each
 * one and hands the value to a static setter. The first six values go through
 * TroveBaseFragment_MembersInjector's setters and the last five through this class's own setters,
 * each of which is a single field assignment. Whether a fragment receives a shared or a fresh
 * object is decided entirely by the provider passed in.
 */
package com.talvafen.fragments.diary;

import com.talvafen.dao.UserDao;
import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.SkinLogsRepository;
import com.talvafen.repository.WellBeingRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DiaryWellBeingFragment_MembersInjector
    implements MembersInjector<DiaryWellBeingFragment> {
  /**
   * Each provider is only stored here. None is queried until injectMembers runs, so building the
   * injector resolves no dependency.
   */
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SkinLogsRepository> skinLogsRepositoryProvider;

  private final Provider<WellBeingRepository> wellBeingRepositoryProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Keeps the eleven providers exactly as passed, with no null checks. A null provider only fails
   * later, when injectMembers calls get() on it.
   */
  public DiaryWellBeingFragment_MembersInjector(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SkinLogsRepository> skinLogsRepositoryProvider,
      Provider<WellBeingRepository> wellBeingRepositoryProvider,
      Provider<Realm> realmProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.skinLogsRepositoryProvider = skinLogsRepositoryProvider;
    this.wellBeingRepositoryProvider = wellBeingRepositoryProvider;
    this.realmProvider = realmProvider;
    this.eventBusProvider = eventBusProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Does the same as the constructor but returns the result typed as the MembersInjector
   * interface. Argument order must match the constructor's, because all eleven parameters are
   * positional.
   */
  public static MembersInjector<DiaryWellBeingFragment> create(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SkinLogsRepository> skinLogsRepositoryProvider,
      Provider<WellBeingRepository> wellBeingRepositoryProvider,
      Provider<Realm> realmProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider) {
    return new DiaryWellBeingFragment_MembersInjector(utilsProvider, regExUtilsProvider,
        troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider,
        skinLogsRepositoryProvider, wellBeingRepositoryProvider, realmProvider, eventBusProvider,
        userDaoProvider);
  }

  /**
   * Calls get() on every provider exactly once per invocation. Injecting the same fragment twice
   * therefore asks each provider again and overwrites the earlier values.
   */
  @Override
  public void injectMembers(DiaryWellBeingFragment instance) {
    // These six values go through TroveBaseFragment_MembersInjector's static setters rather than
    // this class's own setters. Every setter is a separate assignment, so the order only matters
    // through side effects of get().
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // From here on the values go into fields declared on DiaryWellBeingFragment itself, through
    // the static setters below.
    injectSkinLogsRepository(instance, skinLogsRepositoryProvider.get());
    injectWellBeingRepository(instance, wellBeingRepositoryProvider.get());
    injectRealm(instance, realmProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance, as injectMembers does. It assigns
   * whatever it is given, including null.
   */
  public static void injectSkinLogsRepository(DiaryWellBeingFragment instance,
      SkinLogsRepository skinLogsRepository) {
    instance.skinLogsRepository = skinLogsRepository;
  }

  public static void injectWellBeingRepository(DiaryWellBeingFragment instance,
      WellBeingRepository wellBeingRepository) {
    instance.wellBeingRepository = wellBeingRepository;
  }

  public static void injectRealm(DiaryWellBeingFragment instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectEventBus(DiaryWellBeingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserDao(DiaryWellBeingFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
