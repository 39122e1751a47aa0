/*
 * Fills the injected fields of a ReferFriendsFragment from seven providers. Six of them go through
 * the static methods of TroveBaseFragment_MembersInjector, and the seventh sets friendsRepository
 * directly. Providers are captured once at construction, while injectMembers asks each for a value
 * on every call, so whether instances are shared depends on the providers themselves.
 */
package com.talvafen.referral.fragments;

import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.FriendsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferFriendsFragment_MembersInjector
    implements MembersInjector<ReferFriendsFragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<FriendsRepository> friendsRepositoryProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers runs.
   */
  public ReferFriendsFragment_MembersInjector(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FriendsRepository> friendsRepositoryProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.friendsRepositoryProvider = friendsRepositoryProvider;
  }

  /**
   * Static factory taking the providers in the constructor's order; all seven parameter types
   * differ, so a misordered call fails to compile.
   */
  public static MembersInjector<ReferFriendsFragment> create(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FriendsRepository> friendsRepositoryProvider) {
    return new ReferFriendsFragment_MembersInjector(
        utilsProvider,
        regExUtilsProvider,
        troveApiFacadeProvider,
        settingsManagerProvider,
        dateUtilsProvider,
        navigatorProvider,
        friendsRepositoryProvider);
  }

  @Override
  public void injectMembers(ReferFriendsFragment instance) {
    // Base-class fields are set first, then the fragment's own friendsRepository; each get() may
    // create or reuse an instance as its provider decides.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectFriendsRepository(instance, friendsRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class shares the
   * fragment's package; being static, it can be called without an injector instance.
   */
  public static void injectFriendsRepository(
      ReferFriendsFragment instance, FriendsRepository friendsRepository) {
    instance.friendsRepository = friendsRepository;
  }
}
