/*
 * Supplies SkinDiaryFragment's dependencies through Dagger. It keeps one provider per injected
 * field, seven in all: six for fields declared by the base fragment and one for the fragment's own
 * event bus. injectMembers takes a value from every provider on each call. It hands the six base
 * values to the base fragment injector's static methods before setting eventBus here, so the
 * subclass reuses the base class's assignments instead of writing those fields itself.
 */
package com.talvafen.fragments.main;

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

public final class SkinDiaryFragment_MembersInjector implements MembersInjector<SkinDiaryFragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Takes one provider per dependency, in the same order as create; the providers are only stored
   * here and are not called until injectMembers runs.
   */
  public SkinDiaryFragment_MembersInjector(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider, Provider<EventBus> eventBusProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor, returning the injector through
   * the MembersInjector interface.
   */
  public static MembersInjector<SkinDiaryFragment> create(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider, Provider<EventBus> eventBusProvider) {
    return new SkinDiaryFragment_MembersInjector(utilsProvider, regExUtilsProvider, troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SkinDiaryFragment instance) {
    // Base-class fields are filled first, then the subclass field; whether get() returns a shared
    // or a new instance depends on each provider's scope.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static and in the fragment's package, so the eventBus field, which has no access modifier, can
   * be set without an injector instance.
   */
  public static void injectEventBus(SkinDiaryFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
