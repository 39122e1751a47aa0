/*
 * Dagger members injector for RoutineQuestion3Fragment: it stores seven providers and, in
 * injectMembers, writes one value from each into the fragment. Six values go into base-fragment
 * fields through TroveBaseFragment_MembersInjector's static setters. The seventh fills the
 * troveApiFacade field that RoutineQuestion3Fragment declares itself, through this class's setter.
 * No provider is asked for a value until injectMembers runs.
 */
package com.talvafen.quiz.fragments;

import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutineQuestion3Fragment_MembersInjector
    implements MembersInjector<RoutineQuestion3Fragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Feeds only the TroveApiFacade field declared in RoutineQuestion3Fragment;
   * troveApiFacadeProvider feeds the base-fragment field, and each is resolved with its own get().
   */
  private final Provider<TroveApiFacade> troveApiFacadeProvider2;

  /**
   * Only stores the providers, so building the injector resolves nothing.
   */
  public RoutineQuestion3Fragment_MembersInjector(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider2) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.troveApiFacadeProvider2 = troveApiFacadeProvider2;
  }

  /**
   * Static factory taking providers in the same order as the constructor; swapping the two
   * TroveApiFacade providers would swap which field each one fills.
   */
  public static MembersInjector<RoutineQuestion3Fragment> create(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider2) {
    return new RoutineQuestion3Fragment_MembersInjector(
        utilsProvider,
        regExUtilsProvider,
        troveApiFacadeProvider,
        settingsManagerProvider,
        dateUtilsProvider,
        navigatorProvider,
        troveApiFacadeProvider2);
  }

  /**
   * Base fields are written first and the subclass field last; each call pulls a fresh value from
   * every unscoped provider, so injecting again replaces all seven fields.
   */
  @Override
  public void injectMembers(RoutineQuestion3Fragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider2.get());
  }

  /**
   * Assigns the subclass field directly, so that field must stay visible from this package and
   * must not be private.
   */
  public static void injectTroveApiFacade(
      RoutineQuestion3Fragment instance, TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }
}
