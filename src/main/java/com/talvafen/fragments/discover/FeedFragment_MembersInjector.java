/*
 * Fills a FeedFragment's injected fields from nine providers. Six of the fields belong to the base
 * fragment and are set through TroveBaseFragment_MembersInjector's static methods; the other three
 * are FeedFragment's own. The constructor or create stores the providers, and injectMembers reads
 * each provider once per call and assigns the results, base-class fields first.
 */
package com.talvafen.fragments.discover;

import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.PostsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  /**
   * The first six providers feed fields declared by the base fragment; the last three feed
   * FeedFragment's own fields.
   */
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmProvider;

  public FeedFragment_MembersInjector(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider, Provider<PostsRepository> postsRepositoryProvider,
      Provider<EventBus> eventBusProvider, Provider<Realm> realmProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Equivalent to the constructor, but returns the injector through its interface type.
   */
  public static MembersInjector<FeedFragment> create(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider, Provider<PostsRepository> postsRepositoryProvider,
      Provider<EventBus> eventBusProvider, Provider<Realm> realmProvider) {
    return new FeedFragment_MembersInjector(utilsProvider, regExUtilsProvider, troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider, postsRepositoryProvider, eventBusProvider, realmProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // Base fields are filled first, through the base injector's static setters, so this class
    // never assigns them directly.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The fragment's own fields follow: the posts repository, the event bus that onCreateView
    // registers with, and the Realm instance that onViewCreated queries.
    injectPostsRepository(instance, postsRepositoryProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Static setters let each field be assigned on its own, the same way this class reuses the base
   * injector's setters.
   */
  public static void injectPostsRepository(FeedFragment instance,
      PostsRepository postsRepository) {
    instance.postsRepository = postsRepository;
  }

  public static void injectEventBus(FeedFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * FeedFragment uses the Realm set here both for its live queries and for copyFromRealm.
   */
  public static void injectRealm(FeedFragment instance, Realm realm) {
    instance.realm = realm;
  }
}
