/*
 * Fills the injected members of a QuizBaseFragment from six providers fixed at construction. Each
 * member is set by passing the instance and one provider to a static helper of the base fragment's
 * injector, so no field is written here directly. The object keeps only these providers and no
 * state tied to a particular instance, so one object can inject any number of fragments.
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

public final class QuizBaseFragment_MembersInjector implements MembersInjector<QuizBaseFragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Stores the six providers exactly as given. No null check is made here, so a null provider is
   * passed on unchanged to its helper.
   */
  public QuizBaseFragment_MembersInjector(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider) {  
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<QuizBaseFragment> create(Provider<Utils> utilsProvider, Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider, Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider, Provider<Navigator> navigatorProvider) {  
      return new QuizBaseFragment_MembersInjector(utilsProvider, regExUtilsProvider, troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(QuizBaseFragment instance) {  
    // Rejects a null target before any helper runs, so injection never starts on a missing
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers run in the order the providers are declared. Each helper gets the provider
    // object itself rather than a resolved value, so obtaining the value is left to the helper.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider);
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider);
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider);
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider);
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider);
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider);
  }
}
