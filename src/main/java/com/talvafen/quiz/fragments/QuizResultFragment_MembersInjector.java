/*
 * Dagger members injector for QuizResultFragment: it keeps one Provider per injected field, and
 * injectMembers asks each provider for a value and writes it into the fragment. The first six
 * values go through the static setters of TroveBaseFragment_MembersInjector, and the last three go
 * through this class's own static setters. Providers are only stored at construction, so no
 * dependency is resolved until injectMembers runs.
 */
package com.talvafen.quiz.fragments;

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

public final class QuizResultFragment_MembersInjector
    implements MembersInjector<QuizResultFragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * A second TroveApiFacade provider, kept apart from troveApiFacadeProvider because it feeds this
   * class's own injectTroveApiFacade rather than the base-fragment setter; each get() runs on its
   * own, so whether both fields share one instance depends on how the binding is scoped.
   */
  private final Provider<TroveApiFacade> troveApiFacadeProvider2;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the providers; calling get() here would resolve dependencies before there is a
   * fragment to fill.
   */
  public QuizResultFragment_MembersInjector(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider2,
      Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.troveApiFacadeProvider2 = troveApiFacadeProvider2;
    this.userDaoProvider = userDaoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; a caller that swaps the two
   * TroveApiFacade providers would swap which field each one fills.
   */
  public static MembersInjector<QuizResultFragment> create(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider2,
      Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider) {
    return new QuizResultFragment_MembersInjector(
        utilsProvider,
        regExUtilsProvider,
        troveApiFacadeProvider,
        settingsManagerProvider,
        dateUtilsProvider,
        navigatorProvider,
        troveApiFacadeProvider2,
        userDaoProvider,
        eventBusProvider);
  }

  /**
   * Base-fragment fields are written first and this fragment's three fields last, with one get()
   * per field on each call, so injecting the same fragment twice pulls fresh values from every
   * unscoped provider.
   */
  @Override
  public void injectMembers(QuizResultFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Uses the second provider and this class's setter, not TroveBaseFragment_MembersInjector, so
    // the field written is the one reached through a QuizResultFragment reference.
    injectTroveApiFacade(instance, troveApiFacadeProvider2.get());
    injectUserDao(instance, userDaoProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Public static setters let other injection code fill a single field without building an
   * injector; they assign directly, so the field must stay visible from this package.
   */
  public static void injectTroveApiFacade(
      QuizResultFragment instance, TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectUserDao(QuizResultFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectEventBus(QuizResultFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
