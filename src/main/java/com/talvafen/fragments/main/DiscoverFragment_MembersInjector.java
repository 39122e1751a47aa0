/*
 * Fills the eight injected fields of a DiscoverFragment from Dagger providers. Six of them (utils,
 * regExUtils, troveApiFacade, settingsManager, dateUtils, navigator) are assigned through the
 * static setters of TroveBaseFragment_MembersInjector, and only eventBus and userDao through
 * setters declared here. injectMembers sets the six inherited fields first and the fragment's own
 * two last, calling get() on each provider just before its setter. create only wraps the
 * constructor. A field added to the base fragment later must also be wired into this class's
 * constructor and injectMembers, or it stays unset on DiscoverFragment.
 */
package com.talvafen.fragments.main;

import com.talvafen.dao.UserDao;
import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  /**
   * Constructor parameters and fields follow the same order as the calls in injectMembers, which
   * create must keep when it forwards them.
   */
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDao> userDaoProvider;

  public DiscoverFragment_MembersInjector(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider, Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<DiscoverFragment> create(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider, Provider<EventBus> eventBusProvider,
      Provider<UserDao> userDaoProvider) {
    return new DiscoverFragment_MembersInjector(utilsProvider, regExUtilsProvider, troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider, eventBusProvider, userDaoProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    // These six setters are reused from the base injector, so DiscoverFragment is filled exactly
    // as that injector fills the base fields, with no copy of that logic here.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Only the two fields DiscoverFragment adds are set by this class's own setters.
    injectEventBus(instance, eventBusProvider.get());
    injectUserDao(instance, userDaoProvider.get());
  }

  /**
   * Kept public and static, like the base injector's setters, so another injector can reuse it the
   * same way.
   */
  public static void injectEventBus(DiscoverFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserDao(DiscoverFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }
}
