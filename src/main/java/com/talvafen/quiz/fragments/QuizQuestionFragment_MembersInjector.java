/*
 * Fills the injected members of a QuizQuestionFragment from the same six providers that the base
 * fragment's injector uses: utilities, regex utilities, the API facade, settings, date utilities
 * and a navigator. Every member is set by a static helper of the base fragment's injector, which
 * receives the instance and one provider. The object keeps only the providers, so one object can
 * serve many fragments.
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

public final class QuizQuestionFragment_MembersInjector implements MembersInjector<QuizQuestionFragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Keeps each provider as given and does not check it. Whether a null provider fails depends on
   * its helper when injectMembers runs.
   */
  public QuizQuestionFragment_MembersInjector(Provider<Utils> utilsProvider,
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

  /**
   * Static factory with the same result as the constructor, returning the object typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<QuizQuestionFragment> create(Provider<Utils> utilsProvider, Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider, Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider, Provider<Navigator> navigatorProvider) {  
      return new QuizQuestionFragment_MembersInjector(utilsProvider, regExUtilsProvider, troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(QuizQuestionFragment instance) {  
    // A null fragment is rejected with NullPointerException before any helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives a provider rather than an already resolved object, so obtaining the
    // value happens inside the helper. The six calls follow the order of the constructor's
    // parameters.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider);
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider);
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider);
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider);
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider);
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider);
  }
}
