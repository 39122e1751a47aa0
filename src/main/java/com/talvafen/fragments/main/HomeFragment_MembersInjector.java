/*
 * Fills all fourteen injected fields of a HomeFragment from Dagger providers: navigation,
 * settings, event bus, helpers, the network facade, a Realm instance, four repositories, the user
 * DAO, notifications, analytics and date helpers. create only wraps the constructor. injectMembers
 * walks the providers in the same order the constructor lists them, calling get() on each and
 * passing the result to a static setter that assigns the fragment field directly. Unlike
 * DiscoverFragment_MembersInjector, none of these go through a base-class injector; every field is
 * set by a setter declared here. Because each value is obtained at injection time, everything
 * returned by these providers, Realm included, is created or looked up on the thread that calls
 * injectMembers.
 */
package com.talvafen.fragments.main;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.AnalyticsManager;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.push.NotificationHelper;
import com.talvafen.repository.PostsRepository;
import com.talvafen.repository.SurveysRepository;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.repository.VideosRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * The provider is named after the fragment field netFacade, even though it supplies a
   * TroveApiFacade.
   */
  private final Provider<TroveApiFacade> netFacadeProvider;

  /**
   * A Realm instance may only be used on the thread that obtained it, and this provider is read
   * inside injectMembers, so that call fixes the thread on which the fragment may use realm.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<VideosRepository> videosRepositoryProvider;

  private final Provider<SurveysRepository> surveysRepositoryProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  /**
   * All fourteen providers are stored before any of them is read; nothing is resolved until
   * injectMembers runs.
   */
  public HomeFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<Utils> utilsProvider, Provider<TroveApiFacade> netFacadeProvider,
      Provider<Realm> realmProvider, Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<PostsRepository> postsRepositoryProvider,
      Provider<VideosRepository> videosRepositoryProvider,
      Provider<SurveysRepository> surveysRepositoryProvider, Provider<UserDao> userDaoProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<DateUtils> dateUtilsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.utilsProvider = utilsProvider;
    this.netFacadeProvider = netFacadeProvider;
    this.realmProvider = realmProvider;
    this.trovePointsRepositoryProvider = trovePointsRepositoryProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.videosRepositoryProvider = videosRepositoryProvider;
    this.surveysRepositoryProvider = surveysRepositoryProvider;
    this.userDaoProvider = userDaoProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  /**
   * The parameter order here must match the constructor exactly; swapping two providers of the
   * same type, such as the repositories, would still compile but fill the wrong fields.
   */
  public static MembersInjector<HomeFragment> create(Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<Utils> utilsProvider, Provider<TroveApiFacade> netFacadeProvider,
      Provider<Realm> realmProvider,
      Provider<TrovePointsRepository> trovePointsRepositoryProvider,
      Provider<PostsRepository> postsRepositoryProvider,
      Provider<VideosRepository> videosRepositoryProvider,
      Provider<SurveysRepository> surveysRepositoryProvider, Provider<UserDao> userDaoProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<DateUtils> dateUtilsProvider) {
    return new HomeFragment_MembersInjector(navigatorProvider, settingsManagerProvider, eventBusProvider, utilsProvider, netFacadeProvider, realmProvider, trovePointsRepositoryProvider, postsRepositoryProvider, videosRepositoryProvider, surveysRepositoryProvider, userDaoProvider, notificationHelperProvider, analyticsManagerProvider, dateUtilsProvider);
  }

  /**
   * Each field is set once per call, so calling this again on the same fragment replaces every
   * field with fresh provider results.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    // Order matters only for failures: if a provider throws, every field after it stays unset
    // while the earlier ones are already assigned.
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectNetFacade(instance, netFacadeProvider.get());
    // The Realm comes before the repositories, so if the Realm provider throws, none of the
    // repositories are set either.
    injectRealm(instance, realmProvider.get());
    injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    injectPostsRepository(instance, postsRepositoryProvider.get());
    injectVideosRepository(instance, videosRepositoryProvider.get());
    injectSurveysRepository(instance, surveysRepositoryProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // dateUtils is last, so it is assigned only when all thirteen earlier providers succeed.
    injectDateUtils(instance, dateUtilsProvider.get());
  }

  public static void injectNavigator(HomeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(HomeFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectEventBus(HomeFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUtils(HomeFragment instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * Writes the fragment's netFacade field, matching the renamed provider rather than the
   * TroveApiFacade type name.
   */
  public static void injectNetFacade(HomeFragment instance, TroveApiFacade netFacade) {
    instance.netFacade = netFacade;
  }

  /**
   * The fragment receives whatever Realm instance the provider returns; nothing here opens or
   * closes it.
   */
  public static void injectRealm(HomeFragment instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectTrovePointsRepository(HomeFragment instance,
      TrovePointsRepository trovePointsRepository) {
    // Plain assignment, as in every setter in this class: previous values are overwritten and null
    // is stored as is.
    instance.trovePointsRepository = trovePointsRepository;
  }

  public static void injectPostsRepository(HomeFragment instance,
      PostsRepository postsRepository) {
    instance.postsRepository = postsRepository;
  }

  public static void injectVideosRepository(HomeFragment instance,
      VideosRepository videosRepository) {
    instance.videosRepository = videosRepository;
  }

  public static void injectSurveysRepository(HomeFragment instance,
      SurveysRepository surveysRepository) {
    instance.surveysRepository = surveysRepository;
  }

  public static void injectUserDao(HomeFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectNotificationHelper(HomeFragment instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectAnalyticsManager(HomeFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Public and static like the other setters, so any field can be set alone, for example in a
   * test, without building the whole injector.
   */
  public static void injectDateUtils(HomeFragment instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }
}
