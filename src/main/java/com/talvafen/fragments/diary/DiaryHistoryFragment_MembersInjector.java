/*
 * Fills the injected fields of a DiaryHistoryFragment from eight providers. Six values go to
 * base-class fields through TroveBaseFragment_MembersInjector, and eventBus and realm are assigned
 * directly. The constructor and create only store the providers; values are requested from them
 * when injectMembers runs.
 */
package com.talvafen.fragments.diary;

import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance can inject any number of fragments, each with values taken from the same providers.
 */
public final class DiaryHistoryFragment_MembersInjector
  implements MembersInjector<DiaryHistoryFragment> {
  /**
   * Providers are held unresolved and asked for a value only inside injectMembers.
   */
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmProvider;

  public DiaryHistoryFragment_MembersInjector(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<DiaryHistoryFragment> create(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    return new DiaryHistoryFragment_MembersInjector(
        utilsProvider,
        regExUtilsProvider,
        troveApiFacadeProvider,
        settingsManagerProvider,
        dateUtilsProvider,
        navigatorProvider,
        eventBusProvider,
        realmProvider);
  }

  @Override
  public void injectMembers(DiaryHistoryFragment instance) {
    // get() is called on every provider for each injection. Whether a fragment receives a new or a
    // shared object, such as its Realm, depends on the provider.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Lets other code set just the event bus field, without the other seven providers.
   */
  public static void injectEventBus(DiaryHistoryFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Writes the fragment's package-visible realm field directly, which needs this class to sit in
   * the fragment's package.
   */
  public static void injectRealm(DiaryHistoryFragment instance, Realm realm) {
    instance.realm = realm;
  }
}
