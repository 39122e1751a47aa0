/*
 * Builds the app's object graph. A builder collects six modules, initialize turns each binding
 * into a provider, and the inject methods push the resulting objects into activities, fragments,
 * receivers, services, dialogs and helpers. Most providers are wrapped in DoubleCheck, so each of
 * those objects is created on first request and then shared by every later injection from the same
 * component instance. Realm, both alarm types, and the videos and notifications repositories are
 * instead produced anew on each request. Construction runs Builder.build, then the private
 * constructor, then initialize, which must assign every provider before any provider that consumes
 * it.
 */
package com.talvafen.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talvafen.ApplicationTrove;
import com.talvafen.ApplicationTrove_MembersInjector;
import com.talvafen.TroveLifecycleObserver;
import com.talvafen.TroveLifecycleObserver_Factory;
import com.talvafen.activities.ActionSelectionActivity;
import com.talvafen.activities.ActionSelectionActivity_MembersInjector;
import com.talvafen.activities.Activity_Facebook;
import com.talvafen.activities.Activity_Facebook_MembersInjector;
import com.talvafen.activities.Activity_SkinReport_V2;
import com.talvafen.activities.Activity_SkinReport_V2_MembersInjector;
import com.talvafen.activities.BrowseProductsActivity;
import com.talvafen.activities.BrowseProductsActivity_MembersInjector;
import com.talvafen.activities.ChangePasswordActivity;
import com.talvafen.activities.ChangePasswordActivity_MembersInjector;
import com.talvafen.activities.CommentsActivity;
import com.talvafen.activities.CommentsActivity_MembersInjector;
import com.talvafen.activities.ContainerActivity;
import com.talvafen.activities.ContainerActivity_MembersInjector;
import com.talvafen.activities.EditPersonalDetailsActivity;
import com.talvafen.activities.EditPersonalDetailsActivity_MembersInjector;
import com.talvafen.activities.EditProfileActivity;
import com.talvafen.activities.EditProfileActivity_MembersInjector;
import com.talvafen.activities.FilterDisplayActivity;
import com.talvafen.activities.FilterDisplayActivity_MembersInjector;
import com.talvafen.activities.FirebaseAuthActivity;
import com.talvafen.activities.FirebaseAuthActivity_MembersInjector;
import com.talvafen.activities.FullscreenSelfieActivity;
import com.talvafen.activities.InputAddressActivity;
import com.talvafen.activities.InputAddressActivity_MembersInjector;
import com.talvafen.activities.InputUserDetailsActivity;
import com.talvafen.activities.InputUserDetailsActivity_MembersInjector;
import com.talvafen.activities.IntroActivity;
import com.talvafen.activities.IntroActivity_MembersInjector;
import com.talvafen.activities.MainActivity;
import com.talvafen.activities.MainActivity_MembersInjector;
import com.talvafen.activities.MyOrdersActivity;
import com.talvafen.activities.MyOrdersActivity_MembersInjector;
import com.talvafen.activities.NotificationDetailsActivity;
import com.talvafen.activities.NotificationDetailsActivity_MembersInjector;
import com.talvafen.activities.NotificationsActivity;
import com.talvafen.activities.NotificationsActivity_MembersInjector;
import com.talvafen.activities.OrderDetailsActivity;
import com.talvafen.activities.OrderDetailsActivity_MembersInjector;
import com.talvafen.activities.PostDetailsActivity;
import com.talvafen.activities.PostDetailsActivity_MembersInjector;
import com.talvafen.activities.PostsActivity;
import com.talvafen.activities.PostsActivity_MembersInjector;
import com.talvafen.activities.ProductDetailsActivity;
import com.talvafen.activities.ProductDetailsActivity_MembersInjector;
import com.talvafen.activities.ProfilePhotoActivity;
import com.talvafen.activities.ReportDetailsActivity;
import com.talvafen.activities.ReportDetailsActivity_MembersInjector;
import com.talvafen.activities.RewardDetailsActivity;
import com.talvafen.activities.RewardDetailsActivity_MembersInjector;
import com.talvafen.activities.RewardsProductDetailsActivity;
import com.talvafen.activities.RewardsProductDetailsActivity_MembersInjector;
import com.talvafen.activities.RewardsRedemptionActivity;
import com.talvafen.activities.RewardsRedemptionActivity_MembersInjector;
import com.talvafen.activities.RoutineDetailsActivity;
import com.talvafen.activities.RoutineDetailsActivity_MembersInjector;
import com.talvafen.activities.SaveReportProductsActivity;
import com.talvafen.activities.SaveReportProductsActivity_MembersInjector;
import com.talvafen.activities.SaveWellBeingProductsActivity;
import com.talvafen.activities.SaveWellBeingProductsActivity_MembersInjector;
import com.talvafen.activities.SavedArticlesActivity;
import com.talvafen.activities.SavedArticlesActivity_MembersInjector;
import com.talvafen.activities.SavedProductsActivity;
import com.talvafen.activities.SavedProductsActivity_MembersInjector;
import com.talvafen.activities.SelectReportDateActivity;
import com.talvafen.activities.SelectReportDateActivity_MembersInjector;
import com.talvafen.activities.SelectWellBeingDateActivity;
import com.talvafen.activities.SelectWellBeingDateActivity_MembersInjector;
import com.talvafen.activities.SetSkincareGoalActivity;
import com.talvafen.activities.SetSkincareGoalActivity_MembersInjector;
import com.talvafen.activities.SkinAnalysisCameraActivity;
import com.talvafen.activities.SkinAnalysisCameraActivity_MembersInjector;
import com.talvafen.activities.SkinComparisonActivity;
import com.talvafen.activities.SkinComparisonActivity_MembersInjector;
import com.talvafen.activities.SkinLogDetailsActivity;
import com.talvafen.activities.SkinLogDetailsActivity_MembersInjector;
import com.talvafen.activities.StreakDetailsActivity;
import com.talvafen.activities.StreakDetailsActivity_MembersInjector;
import com.talvafen.activities.StreaksListActivity;
import com.talvafen.activities.StreaksListActivity_MembersInjector;
import com.talvafen.activities.SubmitWellBeingActivity;
import com.talvafen.activities.SubmitWellBeingActivity_MembersInjector;
import com.talvafen.activities.SurveyDetailsActivity;
import com.talvafen.activities.SurveyDetailsActivity_MembersInjector;
import com.talvafen.activities.TrovePointsActivity;
import com.talvafen.activities.TrovePointsActivity_MembersInjector;
import com.talvafen.activities.UserProductCameraActivity;
import com.talvafen.activities.UserProductCameraActivity_MembersInjector;
import com.talvafen.activities.UserProductDetailsActivity;
import com.talvafen.activities.UserProductDetailsActivity_MembersInjector;
import com.talvafen.activities.WellBeingCameraActivity;
import com.talvafen.activities.WellBeingCameraActivity_MembersInjector;
import com.talvafen.activities.WellBeingDetailsActivity;
import com.talvafen.activities.WellBeingDetailsActivity_MembersInjector;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.adapters.SkinReportsAdapter;
import com.talvafen.adapters.SkinReportsAdapter_MembersInjector;
import com.talvafen.alarm.AlarmTimeStorage;
import com.talvafen.alarm.impl.SkinLogAlarm;
import com.talvafen.alarm.impl.WeeklyAlarm;
import com.talvafen.dao.UserDao;
import com.talvafen.di.module.AlarmModule;
import com.talvafen.di.module.AlarmModule_ProvideAlarmTimeStorageFactory;
import com.talvafen.di.module.AlarmModule_ProvidePreferencesForAlarmTimeStorageFactory;
import com.talvafen.di.module.ApiModule;
import com.talvafen.di.module.ApiModule_ProvideOkHttpClientFactory;
import com.talvafen.di.module.ApiModule_ProvideTroveApiFactory;
import com.talvafen.di.module.ApiModule_ProvideTroveRetrofitFactory;
import com.talvafen.di.module.ApiModule_ProvidesGsonFactory;
import com.talvafen.di.module.ApplicationModule;
import com.talvafen.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.talvafen.di.module.ApplicationModule_ProvideApplicationFactory;
import com.talvafen.di.module.ApplicationModule_ProvideDateUtilsFactory;
import com.talvafen.di.module.ApplicationModule_ProvideEventBusFactory;
import com.talvafen.di.module.ApplicationModule_ProvideRealmFactory;
import com.talvafen.di.module.ApplicationModule_ProvideRegExUtilsFactory;
import com.talvafen.di.module.ApplicationModule_ProvideSettingsManagerFactory;
import com.talvafen.di.module.ApplicationModule_ProvideSharedPreferencesFactory;
import com.talvafen.di.module.ApplicationModule_ProvideUtilsFactory;
import com.talvafen.di.module.DaoModule;
import com.talvafen.di.module.DaoModule_ProvidePreferencesForDaoFactory;
import com.talvafen.di.module.DaoModule_ProvideUserDaoFactory;
import com.talvafen.di.module.FacadeModule;
import com.talvafen.di.module.FacadeModule_ProvideTroveApiFacadeFactory;
import com.talvafen.di.module.RepositoryModule;
import com.talvafen.di.module.RepositoryModule_ProvideFriendsApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideFriendsDatabaseDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideNotificationsApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideNotificationsDatabaseDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideOrdersApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvidePostsApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvidePostsDbDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideProductsApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideProductsDatabaseDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideReportsApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideReportsDbDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideSkinLogsApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideSkinLogsDbDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideSurveysApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideTrovePointsApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideTrovePointsDatabaseDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideUserProductsApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideUserProductsDatabaseDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideWellBeingApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideWellBeingDbDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideYoutubeVideoApiDataSourceFactory;
import com.talvafen.di.module.RepositoryModule_ProvideYoutubeVideoDatabaseDataSourceFactory;
import com.talvafen.dialogs.ShareBottomSheetDialog;
import com.talvafen.dialogs.ShareBottomSheetDialog_MembersInjector;
import com.talvafen.dialogs.UpgradeAppDialog;
import com.talvafen.dialogs.UpgradeAppDialog_MembersInjector;
import com.talvafen.fragments.BrowseProductsFragment;
import com.talvafen.fragments.BrowseProductsFragment_MembersInjector;
import com.talvafen.fragments.ContactUsFragment;
import com.talvafen.fragments.RedeemedRewardsFragment;
import com.talvafen.fragments.RedeemedRewardsFragment_MembersInjector;
import com.talvafen.fragments.SettingsFragment;
import com.talvafen.fragments.SettingsFragment_MembersInjector;
import com.talvafen.fragments.avatar.ProfilePhotoCameraFragment;
import com.talvafen.fragments.avatar.ProfilePhotoCameraFragment_MembersInjector;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.fragments.diary.DiaryHistoryFragment;
import com.talvafen.fragments.diary.DiaryHistoryFragment_MembersInjector;
import com.talvafen.fragments.diary.DiaryWellBeingFragment;
import com.talvafen.fragments.diary.DiaryWellBeingFragment_MembersInjector;
import com.talvafen.fragments.diary.LogFragment;
import com.talvafen.fragments.diary.LogFragment_MembersInjector;
import com.talvafen.fragments.discover.CommunityContainerFragment;
import com.talvafen.fragments.discover.CommunityContainerFragment_MembersInjector;
import com.talvafen.fragments.discover.CommunityFragment;
import com.talvafen.fragments.discover.CommunityFragment_MembersInjector;
import com.talvafen.fragments.discover.FeedFragment;
import com.talvafen.fragments.discover.FeedFragment_MembersInjector;
import com.talvafen.fragments.discover.ProductsFragment;
import com.talvafen.fragments.discover.ProductsFragment_MembersInjector;
import com.talvafen.fragments.discover.RoutineFragment;
import com.talvafen.fragments.discover.RoutineFragment_MembersInjector;
import com.talvafen.fragments.discover.UpdateEmailFragment;
import com.talvafen.fragments.discover.UpdateEmailFragment_MembersInjector;
import com.talvafen.fragments.main.DiscoverFragment;
import com.talvafen.fragments.main.DiscoverFragment_MembersInjector;
import com.talvafen.fragments.main.DoctorReviewFragment;
import com.talvafen.fragments.main.DoctorReviewFragment_MembersInjector;
import com.talvafen.fragments.main.HomeFragment;
import com.talvafen.fragments.main.HomeFragment_MembersInjector;
import com.talvafen.fragments.main.ProfileFragment;
import com.talvafen.fragments.main.ProfileFragment_MembersInjector;
import com.talvafen.fragments.main.ReportsDataFragment;
import com.talvafen.fragments.main.ReportsDataFragment_MembersInjector;
import com.talvafen.fragments.main.SkinDiaryFragment;
import com.talvafen.fragments.main.SkinDiaryFragment_MembersInjector;
import com.talvafen.fragments.points.TrovePointsChallengesFragment;
import com.talvafen.fragments.points.TrovePointsChallengesFragment_MembersInjector;
import com.talvafen.fragments.points.TrovePointsHistoryFragment;
import com.talvafen.fragments.points.TrovePointsHistoryFragment_MembersInjector;
import com.talvafen.fragments.points.TrovePointsRewardsFragment;
import com.talvafen.fragments.points.TrovePointsRewardsFragment_MembersInjector;
import com.talvafen.fragments.streak.StreaksListFragment;
import com.talvafen.fragments.streak.StreaksListFragment_MembersInjector;
import com.talvafen.managers.AnalyticsManager;
import com.talvafen.managers.AnalyticsManager_Factory;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.navigation.Navigator_Factory;
import com.talvafen.network.InterceptorError;
import com.talvafen.network.InterceptorError_MembersInjector;
import com.talvafen.network.TroveApi;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.facade.impl.TroveApiFacadeImpl;
import com.talvafen.push.NotificationHelper;
import com.talvafen.push.NotificationHelper_Factory;
import com.talvafen.push.TroveSkinPushNotifications;
import com.talvafen.push.TroveSkinPushNotifications_MembersInjector;
import com.talvafen.push.TroveSkinPushTokenIDService;
import com.talvafen.push.TroveSkinPushTokenIDService_MembersInjector;
import com.talvafen.quiz.QuizActivity;
import com.talvafen.quiz.QuizActivity_MembersInjector;
import com.talvafen.quiz.RoutineQuizActivity;
import com.talvafen.quiz.RoutineQuizActivity_MembersInjector;
import com.talvafen.quiz.fragments.QuizResultFragment;
import com.talvafen.quiz.fragments.QuizResultFragment_MembersInjector;
import com.talvafen.quiz.fragments.RoutineQuestion3Fragment;
import com.talvafen.quiz.fragments.RoutineQuestion3Fragment_MembersInjector;
import com.talvafen.receiver.BootCompleteReceiver;
import com.talvafen.receiver.BootCompleteReceiver_MembersInjector;
import com.talvafen.receiver.SkinLogAlarmReceiver;
import com.talvafen.receiver.SkinLogAlarmReceiver_MembersInjector;
import com.talvafen.receiver.WeeklyAlarmReceiver;
import com.talvafen.receiver.WeeklyAlarmReceiver_MembersInjector;
import com.talvafen.referral.fragments.ReferFriendsFragment;
import com.talvafen.referral.fragments.ReferFriendsFragment_MembersInjector;
import com.talvafen.repository.FriendsRepository;
import com.talvafen.repository.FriendsRepository_Factory;
import com.talvafen.repository.NotificationsRepository;
import com.talvafen.repository.NotificationsRepository_Factory;
import com.talvafen.repository.OrdersRepository;
import com.talvafen.repository.OrdersRepository_Factory;
import com.talvafen.repository.PostsRepository;
import com.talvafen.repository.PostsRepository_Factory;
import com.talvafen.repository.ProductsRepository;
import com.talvafen.repository.ProductsRepository_Factory;
import com.talvafen.repository.ReportsRepository;
import com.talvafen.repository.ReportsRepository_Factory;
import com.talvafen.repository.SkinLogsRepository;
import com.talvafen.repository.SkinLogsRepository_Factory;
import com.talvafen.repository.SurveysRepository;
import com.talvafen.repository.SurveysRepository_Factory;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.repository.TrovePointsRepository_Factory;
import com.talvafen.repository.UserProductsRepository;
import com.talvafen.repository.UserProductsRepository_Factory;
import com.talvafen.repository.VideosRepository;
import com.talvafen.repository.VideosRepository_Factory;
import com.talvafen.repository.WellBeingRepository;
import com.talvafen.repository.WellBeingRepository_Factory;
import com.talvafen.repository.source.FriendsDataSource;
import com.talvafen.repository.source.NotificationsDataSource;
import com.talvafen.repository.source.OrdersDataSource;
import com.talvafen.repository.source.PostsDataSource;
import com.talvafen.repository.source.ProductsDataSource;
import com.talvafen.repository.source.ReportsDataSource;
import com.talvafen.repository.source.SkinLogsDataSource;
import com.talvafen.repository.source.SurveysDataSource;
import com.talvafen.repository.source.TrovePointsDataSource;
import com.talvafen.repository.source.UserProductsDataSource;
import com.talvafen.repository.source.VideosDataSource;
import com.talvafen.repository.source.WellBeingDataSource;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;
import com.talvafen.utils.Utils_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Can only be obtained through builder(), because the constructor is private. Its provider fields
 * are assigned once, in initialize, and are not reassigned anywhere after that. Two components
 * built separately share no cached objects: each holds its own set of DoubleCheck caches, so an
 * EventBus or UserDao from one is a different object from the other's.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached Application taken from ApplicationModule. getApplication returns it, and no other
   * binding in this component consumes it.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Cached application Context. The OkHttp client, the DAO and alarm preference bindings,
   * NotificationHelper and both alarm constructors all read it, so they all receive the same
   * Context object.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * One lifecycle observer shared by ApplicationTrove and NotificationHelper. Both receive this
   * cached instance, so any state the observer tracks is visible to both.
   */
  private Provider<TroveLifecycleObserver> troveLifecycleObserverProvider;

  /**
   * A single EventBus instance handed to every class that asks for one here. A post made through
   * one injected reference therefore reaches subscribers that registered through any other.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * General SharedPreferences binding, read only by the SettingsManager factory. It is cached
   * separately from the DAO and alarm preference providers below, so it is a distinct binding even
   * though the type is the same.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Cached SettingsManager, the most widely shared object here. It is injected into most screens
   * and is also passed to nearly every API data source, the facade and TrovePointsRepository.
   */
  private Provider<SettingsManager> provideSettingsManagerProvider;

  /**
   * Cached HTTP client built from the application Context. It is the first link of the chain
   * OkHttpClient, Retrofit, TroveApi that every remote data source depends on.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> providesGsonProvider;

  /**
   * Cached Retrofit instance combining the OkHttp client and Gson. Because both inputs are cached,
   * every TroveApi request shares one client and one converter.
   */
  private Provider<Retrofit> provideTroveRetrofitProvider;

  /**
   * Cached TroveApi service built from Retrofit. Every API data source and the facade take this
   * one instance.
   */
  private Provider<TroveApi> provideTroveApiProvider;

  /**
   * Remote source for points data. It is paired with the database source below, and both feed
   * TrovePointsRepository.
   */
  private Provider<TrovePointsDataSource> provideTrovePointsApiDataSourceProvider;

  /**
   * Local source for points data. Unlike the other database sources, it also takes
   * SettingsManager.
   */
  private Provider<TrovePointsDataSource> provideTrovePointsDatabaseDataSourceProvider;

  /**
   * Cached facade over TroveApi and SettingsManager. Many screens and TrovePointsRepository and
   * SurveysRepository receive this same object.
   */
  private Provider<TroveApiFacade> provideTroveApiFacadeProvider;

  /**
   * Preferences dedicated to UserDao, built from the Context. They are cached apart from the
   * general and alarm preference bindings.
   */
  private Provider<SharedPreferences> providePreferencesForDaoProvider;

  /**
   * Cached UserDao backed by the DAO preferences. Every screen that asks for it shares one
   * instance, and so shares whatever user state it holds.
   */
  private Provider<UserDao> provideUserDaoProvider;

  /**
   * Cached repository combining the points API and database sources, the facade, UserDao and
   * SettingsManager. It has the widest set of inputs among the repositories here.
   */
  private Provider<TrovePointsRepository> trovePointsRepositoryProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<Utils> provideUtilsProvider;

  private Provider<ReportsDataSource> provideReportsApiDataSourceProvider;

  private Provider<ReportsDataSource> provideReportsDbDataSourceProvider;

  /**
   * Unscoped Realm binding. Only the ReportsRepository factory reads this field; the inject
   * methods call ApplicationModule_ProvideRealmFactory.provideRealm on the module directly
   * instead.
   */
  private Provider<Realm> provideRealmProvider;

  /**
   * Cached ReportsRepository built from its two sources plus the unscoped Realm provider.
   */
  private Provider<ReportsRepository> reportsRepositoryProvider;

  private Provider<SkinLogsDataSource> provideSkinLogsApiDataSourceProvider;

  private Provider<SkinLogsDataSource> provideSkinLogsDbDataSourceProvider;

  private Provider<SkinLogsRepository> skinLogsRepositoryProvider;

  /**
   * Preferences used by AlarmTimeStorage, kept as a binding separate from the general and DAO
   * preferences.
   */
  private Provider<SharedPreferences> providePreferencesForAlarmTimeStorageProvider;

  /**
   * Cached alarm time storage. Every WeeklyAlarm and SkinLogAlarm built by getWeeklyAlarm and
   * getSkinLogAlarm receives this one object, so alarm times stored through one alarm are held in
   * the same store the other alarm instances use.
   */
  private Provider<AlarmTimeStorage> provideAlarmTimeStorageProvider;

  private Provider<DateUtils> provideDateUtilsProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<PostsDataSource> providePostsApiDataSourceProvider;

  private Provider<PostsDataSource> providePostsDbDataSourceProvider;

  private Provider<PostsRepository> postsRepositoryProvider;

  /**
   * Cached video sources. VideosRepository itself is not cached, so repeated getVideosRepository
   * calls wrap these same two source objects in a fresh repository each time.
   */
  private Provider<VideosDataSource> provideYoutubeVideoApiDataSourceProvider;

  private Provider<VideosDataSource> provideYoutubeVideoDatabaseDataSourceProvider;

  private Provider<SurveysDataSource> provideSurveysApiDataSourceProvider;

  private Provider<SurveysRepository> surveysRepositoryProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<RegExUtils> provideRegExUtilsProvider;

  private Provider<ProductsDataSource> provideProductsApiDataSourceProvider;

  private Provider<ProductsDataSource> provideProductsDatabaseDataSourceProvider;

  private Provider<ProductsRepository> productsRepositoryProvider;

  private Provider<UserProductsDataSource> provideUserProductsApiDataSourceProvider;

  private Provider<UserProductsDataSource> provideUserProductsDatabaseDataSourceProvider;

  private Provider<UserProductsRepository> userProductsRepositoryProvider;

  /**
   * Cached notification sources, shared by every NotificationsRepository that
   * getNotificationsRepository creates.
   */
  private Provider<NotificationsDataSource> provideNotificationsApiDataSourceProvider;

  private Provider<NotificationsDataSource> provideNotificationsDatabaseDataSourceProvider;

  private Provider<WellBeingDataSource> provideWellBeingApiDataSourceProvider;

  private Provider<WellBeingDataSource> provideWellBeingDbDataSourceProvider;

  private Provider<WellBeingRepository> wellBeingRepositoryProvider;

  private Provider<FriendsDataSource> provideFriendsApiDataSourceProvider;

  private Provider<FriendsDataSource> provideFriendsDatabaseDataSourceProvider;

  private Provider<FriendsRepository> friendsRepositoryProvider;

  /**
   * Orders have only an API source. OrdersRepository pairs it with UserDao rather than with a
   * database source.
   */
  private Provider<OrdersDataSource> provideOrdersApiDataSourceProvider;

  private Provider<OrdersRepository> ordersRepositoryProvider;

  /**
   * Kept after construction because the inject methods call provideRealm on this module directly
   * for every Realm they hand out.
   */
  private final ApplicationModule applicationModule;

  /**
   * Takes all six modules so initialize can bind their factories. Builder.build guarantees none of
   * them is null when it calls this.
   */
  private DaggerAppComponent(
      ApiModule apiModuleParam,
      ApplicationModule applicationModuleParam,
      DaoModule daoModuleParam,
      AlarmModule alarmModuleParam,
      FacadeModule facadeModuleParam,
      RepositoryModule repositoryModuleParam) {
    // Must be stored before any inject method runs, because those methods read this field to
    // obtain a Realm.
    this.applicationModule = applicationModuleParam;
    // Assigns every provider field. Until this returns, any get() on a field would hit null, which
    // is why it runs inside the constructor.
    initialize(
        apiModuleParam,
        applicationModuleParam,
        daoModuleParam,
        alarmModuleParam,
        facadeModuleParam,
        repositoryModuleParam);
  }

  /**
   * Entry point for creating the component. ApplicationModule must be set on the returned builder
   * before build, or build fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new WeeklyAlarm on every call. Only its Context and AlarmTimeStorage are shared. For
   * example, injecting MainActivity twice yields two distinct WeeklyAlarm objects that both write
   * to the one cached storage.
   */
  private WeeklyAlarm getWeeklyAlarm() {
    return new WeeklyAlarm(provideApplicationContextProvider.get(), provideAlarmTimeStorageProvider.get());
  }

  /**
   * Same pattern as getWeeklyAlarm: a fresh SkinLogAlarm per call, built over the shared Context
   * and the shared AlarmTimeStorage.
   */
  private SkinLogAlarm getSkinLogAlarm() {
    return new SkinLogAlarm(provideApplicationContextProvider.get(), provideAlarmTimeStorageProvider.get());
  }

  /**
   * Builds a new VideosRepository on every call through the factory's static newInstance, passing
   * it the two cached video sources. Two HomeFragment injections therefore get two repository
   * objects over the same sources.
   */
  private VideosRepository getVideosRepository() {
    return VideosRepository_Factory.newInstance(provideYoutubeVideoApiDataSourceProvider.get(), provideYoutubeVideoDatabaseDataSourceProvider.get());
  }

  /**
   * Creates an uncached repository per call. NotificationsActivity, NotificationDetailsActivity,
   * SurveyDetailsActivity and OrderDetailsActivity each get their own NotificationsRepository,
   * while all of them share the two cached sources underneath.
   */
  private NotificationsRepository getNotificationsRepository() {
    return NotificationsRepository_Factory.newInstance(provideNotificationsApiDataSourceProvider.get(), provideNotificationsDatabaseDataSourceProvider.get());
  }

  /**
   * The order of assignments is load-bearing. Each Factory.create call captures the current value
   * of the provider fields passed to it, so a provider must be assigned before any line that
   * passes it on; otherwise the dependent factory holds null and fails on first use. Providers are
   * lazy: no object is constructed here, only the wiring.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApiModule apiModuleParam,
      final ApplicationModule applicationModuleParam,
      final DaoModule daoModuleParam,
      final AlarmModule alarmModuleParam,
      final FacadeModule facadeModuleParam,
      final RepositoryModule repositoryModuleParam) {
    // DoubleCheck.provider memoizes. The first get() runs the wrapped factory, and later calls
    // return that same object, with locking so that concurrent first calls still produce one
    // instance. This same wrapping is applied to almost every binding below.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
    // Built through a constructor factory that takes no inputs, so no module is involved. It is
    // placed before notificationHelperProvider, which captures it.
    this.troveLifecycleObserverProvider =
        DoubleCheck.provider(TroveLifecycleObserver_Factory.create());
    this.provideEventBusProvider =
        DoubleCheck.provider(ApplicationModule_ProvideEventBusFactory.create(applicationModuleParam));
    // Must be assigned before the SettingsManager line that follows, since that factory receives
    // this field's current value.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPreferencesFactory.create(applicationModuleParam));
    // Depends only on the general preferences. Nearly every later data source and repository
    // captures this provider, so it has to come this early in the sequence.
    this.provideSettingsManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSettingsManagerFactory.create(
                applicationModuleParam, provideSharedPreferencesProvider));
    // Starts the network chain. The client needs the Context, Retrofit needs the client and Gson,
    // and TroveApi needs Retrofit; the assignments follow that same order.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOkHttpClientFactory.create(apiModuleParam, provideApplicationContextProvider));
    this.providesGsonProvider = DoubleCheck.provider(ApiModule_ProvidesGsonFactory.create(apiModuleParam));
    this.provideTroveRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTroveRetrofitFactory.create(
                apiModuleParam, provideOkHttpClientProvider, providesGsonProvider));
    // Once assigned, this provider is captured by all eleven API data source factories and by the
    // facade factory below.
    this.provideTroveApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTroveApiFactory.create(apiModuleParam, provideTroveRetrofitProvider));
    // The first data source. Like the other API sources it takes TroveApi and SettingsManager,
    // both already assigned at this point.
    this.provideTrovePointsApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideTrovePointsApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    this.provideTrovePointsDatabaseDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideTrovePointsDatabaseDataSourceFactory.create(
                repositoryModuleParam, provideSettingsManagerProvider));
    // The facade is cached and shares the same TroveApi and SettingsManager as the data sources,
    // so it does not open a second HTTP stack.
    this.provideTroveApiFacadeProvider =
        DoubleCheck.provider(
            FacadeModule_ProvideTroveApiFacadeFactory.create(
                facadeModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    // The DAO preferences must exist before UserDao, which is wired on the next assignment.
    this.providePreferencesForDaoProvider =
        DoubleCheck.provider(
            DaoModule_ProvidePreferencesForDaoFactory.create(
                daoModuleParam, provideApplicationContextProvider));
    this.provideUserDaoProvider =
        DoubleCheck.provider(
            DaoModule_ProvideUserDaoFactory.create(daoModuleParam, providePreferencesForDaoProvider));
    // A first get() here can build a whole subtree. Context, OkHttpClient, Gson, Retrofit,
    // TroveApi, the general preferences, SettingsManager, both points sources, the facade, the DAO
    // preferences, UserDao and the repository itself make up to 13 cached objects. Later calls
    // construct none of them again.
    this.trovePointsRepositoryProvider =
        DoubleCheck.provider(
            TrovePointsRepository_Factory.create(
                provideTrovePointsApiDataSourceProvider,
                provideTrovePointsDatabaseDataSourceProvider,
                provideTroveApiFacadeProvider,
                provideUserDaoProvider,
                provideSettingsManagerProvider));
    // Navigator comes from a constructor factory with no inputs and is cached, so every screen
    // shares one Navigator.
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create());
    this.provideUtilsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideUtilsFactory.create(applicationModuleParam));
    this.provideReportsApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideReportsApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    // Database sources take only the module, with no other provider inputs, so they carry no
    // ordering constraint beyond their module being present.
    this.provideReportsDbDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideReportsDbDataSourceFactory.create(repositoryModuleParam));
    // Unscoped: every get() yields a fresh Realm instance.
    this.provideRealmProvider = ApplicationModule_ProvideRealmFactory.create(applicationModuleParam);
    // The Realm provider passed here is the unscoped one assigned just above. What the repository
    // receives is decided by ReportsRepository_Factory when this cached provider first builds it.
    this.reportsRepositoryProvider =
        DoubleCheck.provider(
            ReportsRepository_Factory.create(
                provideReportsApiDataSourceProvider,
                provideReportsDbDataSourceProvider,
                provideRealmProvider));
    this.provideSkinLogsApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideSkinLogsApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    this.provideSkinLogsDbDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideSkinLogsDbDataSourceFactory.create(repositoryModuleParam));
    // Depends only on its two sources. It is cached, so MainActivity, SkinLogDetailsActivity and
    // DiaryWellBeingFragment all share one instance.
    this.skinLogsRepositoryProvider =
        DoubleCheck.provider(
            SkinLogsRepository_Factory.create(
                provideSkinLogsApiDataSourceProvider, provideSkinLogsDbDataSourceProvider));
    this.providePreferencesForAlarmTimeStorageProvider =
        DoubleCheck.provider(
            AlarmModule_ProvidePreferencesForAlarmTimeStorageFactory.create(
                alarmModuleParam, provideApplicationContextProvider));
    // The storage must be assigned after its preference provider; both getWeeklyAlarm and
    // getSkinLogAlarm later read this field.
    this.provideAlarmTimeStorageProvider =
        DoubleCheck.provider(
            AlarmModule_ProvideAlarmTimeStorageFactory.create(
                alarmModuleParam, providePreferencesForAlarmTimeStorageProvider));
    this.provideDateUtilsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDateUtilsFactory.create(applicationModuleParam));
    // Needs the lifecycle observer and EventBus assigned earlier. The cached helper goes to both
    // TroveSkinPushNotifications and HomeFragment.
    this.notificationHelperProvider =
        DoubleCheck.provider(
            NotificationHelper_Factory.create(
                provideApplicationContextProvider,
                troveLifecycleObserverProvider,
                provideEventBusProvider));
    this.providePostsApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidePostsApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    this.providePostsDbDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidePostsDbDataSourceFactory.create(repositoryModuleParam));
    // Cached, so HomeFragment, FeedFragment, the posts screens and SavedArticlesActivity all share
    // one PostsRepository.
    this.postsRepositoryProvider =
        DoubleCheck.provider(
            PostsRepository_Factory.create(
                providePostsApiDataSourceProvider, providePostsDbDataSourceProvider));
    // Only the sources are cached here. No VideosRepository provider exists; getVideosRepository
    // builds the repository directly.
    this.provideYoutubeVideoApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideYoutubeVideoApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    this.provideYoutubeVideoDatabaseDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideYoutubeVideoDatabaseDataSourceFactory.create(
                repositoryModuleParam));
    this.provideSurveysApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideSurveysApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    // SurveysRepository has no database source. It combines its API source with the facade and
    // UserDao, all assigned earlier.
    this.surveysRepositoryProvider =
        DoubleCheck.provider(
            SurveysRepository_Factory.create(
                provideSurveysApiDataSourceProvider,
                provideTroveApiFacadeProvider,
                provideUserDaoProvider));
    // Reuses the cached Navigator and UserDao, so analytics sees the same navigation and user
    // objects that the screens use.
    this.analyticsManagerProvider =
        DoubleCheck.provider(
            AnalyticsManager_Factory.create(navigatorProvider, provideUserDaoProvider));
    this.provideRegExUtilsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideRegExUtilsFactory.create(applicationModuleParam));
    this.provideProductsApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideProductsApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    this.provideProductsDatabaseDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideProductsDatabaseDataSourceFactory.create(repositoryModuleParam));
    // Cached and shared by ProductDetailsActivity, BrowseProductsActivity and ProductsFragment.
    this.productsRepositoryProvider =
        DoubleCheck.provider(
            ProductsRepository_Factory.create(
                provideProductsApiDataSourceProvider, provideProductsDatabaseDataSourceProvider));
    this.provideUserProductsApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideUserProductsApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    this.provideUserProductsDatabaseDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideUserProductsDatabaseDataSourceFactory.create(
                repositoryModuleParam));
    this.userProductsRepositoryProvider =
        DoubleCheck.provider(
            UserProductsRepository_Factory.create(
                provideUserProductsApiDataSourceProvider,
                provideUserProductsDatabaseDataSourceProvider));
    // Only the sources get providers. The repository that wraps them is created per injection in
    // getNotificationsRepository.
    this.provideNotificationsApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideNotificationsApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    this.provideNotificationsDatabaseDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideNotificationsDatabaseDataSourceFactory.create(
                repositoryModuleParam));
    this.provideWellBeingApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideWellBeingApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    this.provideWellBeingDbDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideWellBeingDbDataSourceFactory.create(repositoryModuleParam));
    // Cached, so SubmitWellBeingActivity, WellBeingDetailsActivity, DiaryWellBeingFragment and
    // LogFragment share one WellBeingRepository.
    this.wellBeingRepositoryProvider =
        DoubleCheck.provider(
            WellBeingRepository_Factory.create(
                provideWellBeingApiDataSourceProvider, provideWellBeingDbDataSourceProvider));
    this.provideFriendsApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideFriendsApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    this.provideFriendsDatabaseDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideFriendsDatabaseDataSourceFactory.create(repositoryModuleParam));
    // Used only by ReferFriendsFragment among the inject methods.
    this.friendsRepositoryProvider =
        DoubleCheck.provider(
            FriendsRepository_Factory.create(
                provideFriendsApiDataSourceProvider, provideFriendsDatabaseDataSourceProvider));
    this.provideOrdersApiDataSourceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideOrdersApiDataSourceFactory.create(
                repositoryModuleParam, provideTroveApiProvider, provideSettingsManagerProvider));
    // The last assignment. It pairs the orders API source with the cached UserDao;
    // RedeemedRewardsFragment is its sole consumer here.
    this.ordersRepositoryProvider =
        DoubleCheck.provider(
            OrdersRepository_Factory.create(provideOrdersApiDataSourceProvider, provideUserDaoProvider));
  }

  /**
   * Returns the cached Application. Repeated calls on one component return the same object.
   */
  @Override
  public Application getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  /**
   * Overload choice is fixed at compile time by the argument's declared type. An instance of a
   * subclass passed through a TroveBaseActivity reference lands here and gets only the two base
   * fields, not its own members.
   */
  @Override
  public void inject(TroveBaseActivity activity) {
    injectTroveBaseActivity(activity);
  }

  @Override
  public void inject(IntroActivity activity) {
    injectIntroActivity(activity);
  }

  /**
   * Call this with a MainActivity-typed reference so the full set of fields is injected, including
   * the two freshly built alarms.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * Receivers get new alarm objects on each injection, backed by the shared AlarmTimeStorage.
   */
  @Override
  public void inject(BootCompleteReceiver receiver) {
    injectBootCompleteReceiver(receiver);
  }

  @Override
  public void inject(SkinLogAlarmReceiver receiver) {
    injectSkinLogAlarmReceiver(receiver);
  }

  @Override
  public void inject(WeeklyAlarmReceiver receiver) {
    injectWeeklyAlarmReceiver(receiver);
  }

  /**
   * Fills only date and general utility helpers, both cached singletons.
   */
  @Override
  public void inject(SkinReportsAdapter adapter) {
    injectSkinReportsAdapter(adapter);
  }

  @Override
  public void inject(Activity_SkinReport_V2 activity) {
    injectActivity_SkinReport_V2(activity);
  }

  @Override
  public void inject(Activity_Facebook activity) {
    injectActivity_Facebook(activity);
  }

  /**
   * Sets only SettingsManager on the interceptor instance passed in.
   */
  @Override
  public void inject(InterceptorError interceptor) {
    injectInterceptorError(interceptor);
  }

  /**
   * Injects into the Utils object the caller passes. This is separate from the Utils that
   * provideUtilsProvider supplies.
   */
  @Override
  public void inject(Utils utils) {
    injectUtils(utils);
  }

  @Override
  public void inject(TroveSkinPushNotifications notifications) {
    injectTroveSkinPushNotifications(notifications);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(ContainerActivity activity) {
    injectContainerActivity(activity);
  }

  /**
   * Gives the application object the same lifecycle observer, EventBus, SettingsManager, points
   * repository, facade and UserDao that the screens later receive.
   */
  @Override
  public void inject(ApplicationTrove application) {
    injectApplicationTrove(application);
  }

  @Override
  public void inject(TrovePointsChallengesFragment fragment) {
    injectTrovePointsChallengesFragment(fragment);
  }

  @Override
  public void inject(TrovePointsRewardsFragment fragment) {
    injectTrovePointsRewardsFragment(fragment);
  }

  @Override
  public void inject(TrovePointsHistoryFragment fragment) {
    injectTrovePointsHistoryFragment(fragment);
  }

  @Override
  public void inject(ProductDetailsActivity activity) {
    injectProductDetailsActivity(activity);
  }

  /**
   * Static overload selection applies as with TroveBaseActivity: a fragment subclass passed as
   * TroveBaseFragment receives only the six base fields.
   */
  @Override
  public void inject(TroveBaseFragment fragment) {
    injectTroveBaseFragment(fragment);
  }

  @Override
  public void inject(FirebaseAuthActivity activity) {
    injectFirebaseAuthActivity(activity);
  }

  @Override
  public void inject(SkinAnalysisCameraActivity activity) {
    injectSkinAnalysisCameraActivity(activity);
  }

  @Override
  public void inject(WellBeingCameraActivity activity) {
    injectWellBeingCameraActivity(activity);
  }

  @Override
  public void inject(BrowseProductsActivity activity) {
    injectBrowseProductsActivity(activity);
  }

  @Override
  public void inject(QuizActivity activity) {
    injectQuizActivity(activity);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  @Override
  public void inject(SavedProductsActivity activity) {
    injectSavedProductsActivity(activity);
  }

  @Override
  public void inject(FullscreenSelfieActivity activity) {
    injectFullscreenSelfieActivity(activity);
  }

  @Override
  public void inject(ShareBottomSheetDialog dialog) {
    injectShareBottomSheetDialog(dialog);
  }

  @Override
  public void inject(NotificationsActivity activity) {
    injectNotificationsActivity(activity);
  }

  @Override
  public void inject(NotificationDetailsActivity activity) {
    injectNotificationDetailsActivity(activity);
  }

  @Override
  public void inject(SubmitWellBeingActivity activity) {
    injectSubmitWellBeingActivity(activity);
  }

  @Override
  public void inject(QuizResultFragment fragment) {
    injectQuizResultFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(FeedFragment fragment) {
    injectFeedFragment(fragment);
  }

  @Override
  public void inject(PostsActivity activity) {
    injectPostsActivity(activity);
  }

  @Override
  public void inject(CommentsActivity activity) {
    injectCommentsActivity(activity);
  }

  @Override
  public void inject(PostDetailsActivity activity) {
    injectPostDetailsActivity(activity);
  }

  @Override
  public void inject(UserProductDetailsActivity activity) {
    injectUserProductDetailsActivity(activity);
  }

  @Override
  public void inject(UserProductCameraActivity activity) {
    injectUserProductCameraActivity(activity);
  }

  @Override
  public void inject(SaveReportProductsActivity activity) {
    injectSaveReportProductsActivity(activity);
  }

  @Override
  public void inject(TrovePointsActivity activity) {
    injectTrovePointsActivity(activity);
  }

  @Override
  public void inject(RewardDetailsActivity activity) {
    injectRewardDetailsActivity(activity);
  }

  @Override
  public void inject(SkinLogDetailsActivity activity) {
    injectSkinLogDetailsActivity(activity);
  }

  @Override
  public void inject(WellBeingDetailsActivity activity) {
    injectWellBeingDetailsActivity(activity);
  }

  @Override
  public void inject(UpgradeAppDialog dialog) {
    injectUpgradeAppDialog(dialog);
  }

  @Override
  public void inject(DoctorReviewFragment fragment) {
    injectDoctorReviewFragment(fragment);
  }

  @Override
  public void inject(ReportsDataFragment fragment) {
    injectReportsDataFragment(fragment);
  }

  @Override
  public void inject(SkinDiaryFragment fragment) {
    injectSkinDiaryFragment(fragment);
  }

  @Override
  public void inject(DiaryHistoryFragment fragment) {
    injectDiaryHistoryFragment(fragment);
  }

  @Override
  public void inject(DiscoverFragment fragment) {
    injectDiscoverFragment(fragment);
  }

  @Override
  public void inject(DiaryWellBeingFragment fragment) {
    injectDiaryWellBeingFragment(fragment);
  }

  @Override
  public void inject(ReportDetailsActivity activity) {
    injectReportDetailsActivity(activity);
  }

  @Override
  public void inject(SelectReportDateActivity activity) {
    injectSelectReportDateActivity(activity);
  }

  @Override
  public void inject(FilterDisplayActivity activity) {
    injectFilterDisplayActivity(activity);
  }

  @Override
  public void inject(ProductsFragment fragment) {
    injectProductsFragment(fragment);
  }

  @Override
  public void inject(ReferFriendsFragment fragment) {
    injectReferFriendsFragment(fragment);
  }

  @Override
  public void inject(TroveSkinPushTokenIDService service) {
    injectTroveSkinPushTokenIDService(service);
  }

  @Override
  public void inject(SetSkincareGoalActivity activity) {
    injectSetSkincareGoalActivity(activity);
  }

  @Override
  public void inject(SaveWellBeingProductsActivity activity) {
    injectSaveWellBeingProductsActivity(activity);
  }

  @Override
  public void inject(RoutineFragment fragment) {
    injectRoutineFragment(fragment);
  }

  @Override
  public void inject(RoutineQuestion3Fragment fragment) {
    injectRoutineQuestion3Fragment(fragment);
  }

  /**
   * Resolves to the RoutineQuizActivity overload, which fills three layers of fields, whereas the
   * QuizActivity overload would fill only two.
   */
  @Override
  public void inject(RoutineQuizActivity activity) {
    injectRoutineQuizActivity(activity);
  }

  @Override
  public void inject(RoutineDetailsActivity activity) {
    injectRoutineDetailsActivity(activity);
  }

  @Override
  public void inject(SkinComparisonActivity activity) {
    injectSkinComparisonActivity(activity);
  }

  @Override
  public void inject(SurveyDetailsActivity activity) {
    injectSurveyDetailsActivity(activity);
  }

  @Override
  public void inject(RewardsProductDetailsActivity activity) {
    injectRewardsProductDetailsActivity(activity);
  }

  @Override
  public void inject(InputAddressActivity activity) {
    injectInputAddressActivity(activity);
  }

  @Override
  public void inject(MyOrdersActivity activity) {
    injectMyOrdersActivity(activity);
  }

  @Override
  public void inject(OrderDetailsActivity activity) {
    injectOrderDetailsActivity(activity);
  }

  @Override
  public void inject(SelectWellBeingDateActivity activity) {
    injectSelectWellBeingDateActivity(activity);
  }

  @Override
  public void inject(EditProfileActivity activity) {
    injectEditProfileActivity(activity);
  }

  @Override
  public void inject(EditPersonalDetailsActivity activity) {
    injectEditPersonalDetailsActivity(activity);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {
    injectChangePasswordActivity(activity);
  }

  @Override
  public void inject(ProfilePhotoCameraFragment activity) {
    injectProfilePhotoCameraFragment(activity);
  }

  @Override
  public void inject(ProfilePhotoActivity activity) {
  }

  @Override
  public void inject(BrowseProductsFragment activity) {
    injectBrowseProductsFragment(activity);
  }

  @Override
  public void inject(SavedArticlesActivity activity) {
    injectSavedArticlesActivity(activity);
  }

  @Override
  public void inject(StreaksListActivity activity) {
    injectStreaksListActivity(activity);
  }

  @Override
  public void inject(StreaksListFragment activity) {
    injectStreaksListFragment(activity);
  }

  @Override
  public void inject(StreakDetailsActivity activity) {
    injectStreakDetailsActivity(activity);
  }

  @Override
  public void inject(RedeemedRewardsFragment activity) {
    injectRedeemedRewardsFragment(activity);
  }

  @Override
  public void inject(RewardsRedemptionActivity activity) {
    injectRewardsRedemptionActivity(activity);
  }

  @Override
  public void inject(InputUserDetailsActivity activity) {
    injectInputUserDetailsActivity(activity);
  }

  @Override
  public void inject(ActionSelectionActivity activity) {
    injectActionSelectionActivity(activity);
  }

  @Override
  public void inject(LogFragment activity) {
    injectLogFragment(activity);
  }

  @Override
  public void inject(CommunityContainerFragment activity) {
    injectCommunityContainerFragment(activity);
  }

  @Override
  public void inject(CommunityFragment activity) {
    injectCommunityFragment(activity);
  }

  @Override
  public void inject(UpdateEmailFragment activity) {
    injectUpdateEmailFragment(activity);
  }

  @Override
  public void inject(ContactUsFragment contactUsFragment) {
  }

  @Override
  public void inject(TroveApiFacadeImpl troveApiFacade) {
  }

  /**
   * Sets the two fields declared for the base activity. Subclass helpers below repeat these same
   * two calls first, then add their own.
   */
  private TroveBaseActivity injectTroveBaseActivity(TroveBaseActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(
        instance, navigatorProvider.get());
    // The returned instance is ignored by the public inject methods; the effect is the field
    // assignments on the passed object.
    return instance;
  }

  /**
   * Uses only IntroActivity's own injector, with no base-activity calls, and sets navigator,
   * settings and utils.
   */
  private IntroActivity injectIntroActivity(IntroActivity instance) {
    IntroActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    IntroActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    IntroActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * Eleven assignments, in this order: navigator, settings, EventBus, Realm, UserDao, facade,
   * reports, skin logs, two fresh alarms and the points repository.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    MainActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    MainActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    // Calls the module method directly instead of a cached provider, so the Realm comes from a new
    // provideRealm call on every injection.
    MainActivity_MembersInjector.injectRealm(
        instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    MainActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    MainActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    MainActivity_MembersInjector.injectReportsRepository(
        instance, reportsRepositoryProvider.get());
    MainActivity_MembersInjector.injectSkinLogsRepository(
        instance, skinLogsRepositoryProvider.get());
    // getWeeklyAlarm and getSkinLogAlarm each construct a new object here, unlike the cached
    // repositories on the surrounding lines.
    MainActivity_MembersInjector.injectWeeklyAlarm(instance, getWeeklyAlarm());
    MainActivity_MembersInjector.injectSkinLogAlarm(instance, getSkinLogAlarm());
    MainActivity_MembersInjector.injectTrovePointsRepository(
        instance, trovePointsRepositoryProvider.get());
    return instance;
  }

  /**
   * Gives the receiver both alarm types, each new per injection and both backed by the shared
   * AlarmTimeStorage.
   */
  private BootCompleteReceiver injectBootCompleteReceiver(BootCompleteReceiver instance) {
    BootCompleteReceiver_MembersInjector.injectWeeklyAlarm(instance, getWeeklyAlarm());
    BootCompleteReceiver_MembersInjector.injectSkinLogAlarm(instance, getSkinLogAlarm());
    return instance;
  }

  /**
   * Only the skin log alarm, created new for this receiver instance.
   */
  private SkinLogAlarmReceiver injectSkinLogAlarmReceiver(SkinLogAlarmReceiver instance) {
    SkinLogAlarmReceiver_MembersInjector.injectSkinLogAlarm(instance, getSkinLogAlarm());
    return instance;
  }

  /**
   * Only the weekly alarm, created new for this receiver instance.
   */
  private WeeklyAlarmReceiver injectWeeklyAlarmReceiver(WeeklyAlarmReceiver instance) {
    WeeklyAlarmReceiver_MembersInjector.injectWeeklyAlarm(instance, getWeeklyAlarm());
    return instance;
  }

  /**
   * Both helpers are cached singletons, so every adapter instance shares them.
   */
  private SkinReportsAdapter injectSkinReportsAdapter(SkinReportsAdapter instance) {
    SkinReportsAdapter_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    SkinReportsAdapter_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * Base fields come first, then the subclass's own. SettingsManager is set twice, once through
   * each injector, and both calls pass the same cached object, so the two fields end up referring
   * to one instance. Nine assignments in all.
   */
  private Activity_SkinReport_V2 injectActivity_SkinReport_V2(Activity_SkinReport_V2 instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    Activity_SkinReport_V2_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    Activity_SkinReport_V2_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    Activity_SkinReport_V2_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    // The subclass injector names this field NetFacade, but the object is the cached
    // TroveApiFacade.
    Activity_SkinReport_V2_MembersInjector.injectNetFacade(instance, provideTroveApiFacadeProvider.get());
    Activity_SkinReport_V2_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    Activity_SkinReport_V2_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    Activity_SkinReport_V2_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    return instance;
  }

  /**
   * Same two base fields, plus the subclass's own SettingsManager field, which receives the
   * identical cached object.
   */
  private Activity_Facebook injectActivity_Facebook(Activity_Facebook instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    Activity_Facebook_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    return instance;
  }

  /**
   * Sets one field on the interceptor. The SettingsManager it gets is the same one the API data
   * sources hold.
   */
  private InterceptorError injectInterceptorError(InterceptorError instance) {
    InterceptorError_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    return instance;
  }

  /**
   * Sets SettingsManager on whatever Utils object is passed in.
   */
  private Utils injectUtils(Utils instance) {
    Utils_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    return instance;
  }

  /**
   * The push handler gets the cached NotificationHelper, which shares its lifecycle observer with
   * ApplicationTrove.
   */
  private TroveSkinPushNotifications injectTroveSkinPushNotifications(
      TroveSkinPushNotifications instance) {
    TroveSkinPushNotifications_MembersInjector.injectNotificationHelper(
        instance, notificationHelperProvider.get());
    return instance;
  }

  /**
   * Fourteen assignments, the most of any screen here. Two of them do not reuse cached objects:
   * the Realm from a direct module call and the VideosRepository built per call.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    HomeFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    HomeFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    HomeFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    HomeFragment_MembersInjector.injectNetFacade(instance, provideTroveApiFacadeProvider.get());
    // A direct provideRealm call on the module, repeated on every HomeFragment injection.
    HomeFragment_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    HomeFragment_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    HomeFragment_MembersInjector.injectPostsRepository(instance, postsRepositoryProvider.get());
    // A new VideosRepository for this fragment. The cached video sources beneath it are shared.
    HomeFragment_MembersInjector.injectVideosRepository(instance, getVideosRepository());
    HomeFragment_MembersInjector.injectSurveysRepository(instance, surveysRepositoryProvider.get());
    HomeFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    HomeFragment_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
    HomeFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    HomeFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    return instance;
  }

  /**
   * Two base fields and one own field.
   */
  private ContainerActivity injectContainerActivity(ContainerActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ContainerActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * Six TroveBaseFragment fields, then six of its own, making twelve. The base utilities are set
   * before the subclass members.
   */
  private TrovePointsChallengesFragment injectTrovePointsChallengesFragment(
      TrovePointsChallengesFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The same cached points repository that ApplicationTrove and MainActivity hold, so changes
    // through any reference are visible through the others.
    TrovePointsChallengesFragment_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    TrovePointsChallengesFragment_MembersInjector.injectSurveysRepository(instance, surveysRepositoryProvider.get());
    TrovePointsChallengesFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    TrovePointsChallengesFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    // Realm from a direct module call, not shared with other screens through this component's
    // providers.
    TrovePointsChallengesFragment_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    TrovePointsChallengesFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Base fields, then its own. TroveApiFacade is assigned both to the base field and to a subclass
   * field, both the same cached facade.
   */
  private TrovePointsRewardsFragment injectTrovePointsRewardsFragment(
      TrovePointsRewardsFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    TrovePointsRewardsFragment_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    TrovePointsRewardsFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TrovePointsRewardsFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    TrovePointsRewardsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    TrovePointsRewardsFragment_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Six base fields plus the points repository and EventBus.
   */
  private TrovePointsHistoryFragment injectTrovePointsHistoryFragment(TrovePointsHistoryFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    TrovePointsHistoryFragment_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    TrovePointsHistoryFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Base activity fields, then utils, facade, a per-injection Realm and the cached products
   * repository.
   */
  private ProductDetailsActivity injectProductDetailsActivity(ProductDetailsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ProductDetailsActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    ProductDetailsActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    ProductDetailsActivity_MembersInjector.injectRealm(
        instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    ProductDetailsActivity_MembersInjector.injectProductsRepository(instance, productsRepositoryProvider.get());
    return instance;
  }

  /**
   * The six base fragment fields. Each fragment helper below that extends this set repeats these
   * calls in this same order before its own.
   */
  private TroveBaseFragment injectTroveBaseFragment(TroveBaseFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(
        instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());

    return instance;
  }

  /**
   * Base fields first; SettingsManager appears again in the subclass injector and receives the
   * same cached instance.
   */
  private FirebaseAuthActivity injectFirebaseAuthActivity(FirebaseAuthActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(
        instance, navigatorProvider.get());
    FirebaseAuthActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    FirebaseAuthActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    FirebaseAuthActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    FirebaseAuthActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    return instance;
  }

  /**
   * Uses only its own injector and sets five cached objects; no Realm, no repositories.
   */
  private SkinAnalysisCameraActivity injectSkinAnalysisCameraActivity(
      SkinAnalysisCameraActivity instance) {
    SkinAnalysisCameraActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    SkinAnalysisCameraActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    SkinAnalysisCameraActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SkinAnalysisCameraActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SkinAnalysisCameraActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Four cached objects through its own injector.
   */
  private WellBeingCameraActivity injectWellBeingCameraActivity(
          WellBeingCameraActivity instance) {
    WellBeingCameraActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    WellBeingCameraActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    WellBeingCameraActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    WellBeingCameraActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Base fields, then facade, a Realm from the module, the cached products repository, EventBus
   * and UserDao.
   */
  private BrowseProductsActivity injectBrowseProductsActivity(BrowseProductsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BrowseProductsActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    BrowseProductsActivity_MembersInjector.injectRealm(
        instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    BrowseProductsActivity_MembersInjector.injectProductRepository(
        instance, productsRepositoryProvider.get());
    BrowseProductsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BrowseProductsActivity_MembersInjector.injectUserDao(
        instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Base fields, then QuizActivity's own SettingsManager and EventBus. The RoutineQuizActivity
   * helper repeats these four calls before adding its own.
   */
  private QuizActivity injectQuizActivity(QuizActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    QuizActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    QuizActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Base fragment fields, then Realm, UserDao, EventBus and two cached repositories.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ProfileFragment_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    ProfileFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    ProfileFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    ProfileFragment_MembersInjector.injectUserProductsRepository(instance, userProductsRepositoryProvider.get());
    ProfileFragment_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus facade and a per-injection Realm.
   */
  private SavedProductsActivity injectSavedProductsActivity(SavedProductsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SavedProductsActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    SavedProductsActivity_MembersInjector.injectRealm(
        instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Only the two base activity fields are set.
   */
  private FullscreenSelfieActivity injectFullscreenSelfieActivity(FullscreenSelfieActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * A single cached utils object.
   */
  private ShareBottomSheetDialog injectShareBottomSheetDialog(ShareBottomSheetDialog instance) {
    ShareBottomSheetDialog_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * Takes a Realm via a direct module call and a NotificationsRepository built just for this
   * activity.
   */
  private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
    NotificationsActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    NotificationsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    NotificationsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    // getNotificationsRepository returns a new repository object for each activity instance
    // injected.
    NotificationsActivity_MembersInjector.injectNotificationsRepository(instance, getNotificationsRepository());
    return instance;
  }

  /**
   * Same notification repository pattern as NotificationsActivity, without a Realm.
   */
  private NotificationDetailsActivity injectNotificationDetailsActivity(NotificationDetailsActivity instance) {
    NotificationDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    NotificationDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    NotificationDetailsActivity_MembersInjector.injectNotificationsRepository(instance, getNotificationsRepository());
    return instance;
  }

  /**
   * Base fields, then a fresh SkinLogAlarm, the cached well-being repository, EventBus, facade and
   * UserDao.
   */
  private SubmitWellBeingActivity injectSubmitWellBeingActivity(SubmitWellBeingActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The subclass injector calls this field SkinLogAlarmAlgorithm; it receives a new SkinLogAlarm
    // each time.
    SubmitWellBeingActivity_MembersInjector.injectSkinLogAlarmAlgorithm(instance, getSkinLogAlarm());
    SubmitWellBeingActivity_MembersInjector.injectWellBeingRepository(instance, wellBeingRepositoryProvider.get());
    SubmitWellBeingActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SubmitWellBeingActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    SubmitWellBeingActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Base fields, then facade, UserDao and EventBus. The facade lands in both the base and the
   * subclass field as one cached object.
   */
  private QuizResultFragment injectQuizResultFragment(QuizResultFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    QuizResultFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    QuizResultFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    QuizResultFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Base fields, UserDao and two alarms, each alarm created new for this fragment.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SettingsFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    SettingsFragment_MembersInjector.injectWeeklyAlarm(instance, getWeeklyAlarm());
    SettingsFragment_MembersInjector.injectSkinLogAlarm(instance, getSkinLogAlarm());
    return instance;
  }

  /**
   * Base fields, the cached posts repository, EventBus and a Realm.
   */
  private FeedFragment injectFeedFragment(FeedFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    FeedFragment_MembersInjector.injectPostsRepository(instance, postsRepositoryProvider.get());
    FeedFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    FeedFragment_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Base fields, UserDao, the cached posts repository and a Realm.
   */
  private PostsActivity injectPostsActivity(PostsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    PostsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    PostsActivity_MembersInjector.injectPostsRepository(instance, postsRepositoryProvider.get());
    PostsActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Base fields plus UserDao and the cached posts repository; no Realm.
   */
  private CommentsActivity injectCommentsActivity(CommentsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    CommentsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    CommentsActivity_MembersInjector.injectPostsRepository(instance, postsRepositoryProvider.get());

    return instance;
  }

  /**
   * Navigator is set twice, through the base and the subclass injector; both calls pass the one
   * cached Navigator.
   */
  private PostDetailsActivity injectPostDetailsActivity(PostDetailsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    PostDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    PostDetailsActivity_MembersInjector.injectPostsRepository(instance, postsRepositoryProvider.get());
    PostDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    PostDetailsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());

    return instance;
  }


  /**
   * Base fields, then facade, the cached user products repository, EventBus, UserDao and a Realm.
   */
  private UserProductDetailsActivity injectUserProductDetailsActivity(
      UserProductDetailsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    UserProductDetailsActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    UserProductDetailsActivity_MembersInjector.injectUserProductsRepository(instance, userProductsRepositoryProvider.get());
    UserProductDetailsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    UserProductDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    UserProductDetailsActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Three cached helpers through its own injector only.
   */
  private UserProductCameraActivity injectUserProductCameraActivity(
      UserProductCameraActivity instance) {
    UserProductCameraActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    UserProductCameraActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    UserProductCameraActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Base fields, the shared user products repository and a per-injection Realm.
   */
  private SaveReportProductsActivity injectSaveReportProductsActivity(
      SaveReportProductsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SaveReportProductsActivity_MembersInjector.injectUserProductsRepository(
        instance, userProductsRepositoryProvider.get());
    SaveReportProductsActivity_MembersInjector.injectRealm(
        instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));

    return instance;
  }

  /**
   * Navigator, UserDao and EventBus; no SettingsManager is set here.
   */
  private TrovePointsActivity injectTrovePointsActivity(TrovePointsActivity instance) {
    TrovePointsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    TrovePointsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    TrovePointsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());

    return instance;
  }

  /**
   * Base fields plus points repository, facade, UserDao and EventBus, all cached.
   */
  private RewardDetailsActivity injectRewardDetailsActivity(RewardDetailsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    RewardDetailsActivity_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    RewardDetailsActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    RewardDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    RewardDetailsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Seven assignments through its own injector. The Realm comes from the module; everything else
   * comes from cached providers.
   */
  private SkinLogDetailsActivity injectSkinLogDetailsActivity(SkinLogDetailsActivity instance) {
    SkinLogDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SkinLogDetailsActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    SkinLogDetailsActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    SkinLogDetailsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SkinLogDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    SkinLogDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    SkinLogDetailsActivity_MembersInjector.injectSkinLogsRepository(instance, skinLogsRepositoryProvider.get());

    return instance;
  }

  /**
   * Mirrors SkinLogDetailsActivity but takes the well-being repository in place of the skin logs
   * one.
   */
  private WellBeingDetailsActivity injectWellBeingDetailsActivity(WellBeingDetailsActivity instance) {
    WellBeingDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    WellBeingDetailsActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    WellBeingDetailsActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    WellBeingDetailsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    WellBeingDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    WellBeingDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    WellBeingDetailsActivity_MembersInjector.injectWellBeingRepository(instance, wellBeingRepositoryProvider.get());
    return instance;
  }

  /**
   * Only the cached Navigator.
   */
  private UpgradeAppDialog injectUpgradeAppDialog(UpgradeAppDialog instance) {
    UpgradeAppDialog_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Navigator and UserDao.
   */
  private DoctorReviewFragment injectDoctorReviewFragment(DoctorReviewFragment instance) {
    DoctorReviewFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    DoctorReviewFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());

    return instance;
  }

  /**
   * EventBus only, so this fragment communicates with the rest of the app through the shared bus.
   */
  private ReportsDataFragment injectReportsDataFragment(ReportsDataFragment instance) {
    ReportsDataFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Six base fields and EventBus.
   */
  private SkinDiaryFragment injectSkinDiaryFragment(SkinDiaryFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SkinDiaryFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Base fields, EventBus and a per-injection Realm.
   */
  private DiaryHistoryFragment injectDiaryHistoryFragment(DiaryHistoryFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    DiaryHistoryFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    DiaryHistoryFragment_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Base fields, EventBus and UserDao.
   */
  private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    DiscoverFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    DiscoverFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Base fields plus both skin logs and well-being repositories, a Realm, EventBus and UserDao:
   * eleven assignments in all.
   */
  private DiaryWellBeingFragment injectDiaryWellBeingFragment(DiaryWellBeingFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    DiaryWellBeingFragment_MembersInjector.injectSkinLogsRepository(instance, skinLogsRepositoryProvider.get());
    DiaryWellBeingFragment_MembersInjector.injectWellBeingRepository(instance, wellBeingRepositoryProvider.get());
    DiaryWellBeingFragment_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    DiaryWellBeingFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    DiaryWellBeingFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Six cached objects and one Realm through its own injector.
   */
  private ReportDetailsActivity injectReportDetailsActivity(ReportDetailsActivity instance) {
    ReportDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ReportDetailsActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    ReportDetailsActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    ReportDetailsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    ReportDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    ReportDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    return instance;
  }

  /**
   * EventBus and a Realm only.
   */
  private SelectReportDateActivity injectSelectReportDateActivity(SelectReportDateActivity instance) {
    SelectReportDateActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SelectReportDateActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Navigator only.
   */
  private FilterDisplayActivity injectFilterDisplayActivity(FilterDisplayActivity instance) {
    FilterDisplayActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Base fields, a Realm, the cached products repository and EventBus.
   */
  private ProductsFragment injectProductsFragment(ProductsFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ProductsFragment_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    ProductsFragment_MembersInjector.injectProductsRepository(instance, productsRepositoryProvider.get());
    ProductsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Base fields and the cached friends repository, the only consumer of that repository here.
   */
  private ReferFriendsFragment injectReferFriendsFragment(ReferFriendsFragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ReferFriendsFragment_MembersInjector.injectFriendsRepository(instance, friendsRepositoryProvider.get());
    return instance;
  }

  /**
   * The token service gets the cached facade and SettingsManager.
   */
  private TroveSkinPushTokenIDService injectTroveSkinPushTokenIDService(TroveSkinPushTokenIDService instance) {
    TroveSkinPushTokenIDService_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveSkinPushTokenIDService_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    return instance;
  }

  /**
   * Six assignments through its own injector, including a Realm from the module.
   */
  private SetSkincareGoalActivity injectSetSkincareGoalActivity(SetSkincareGoalActivity instance) {
    SetSkincareGoalActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SetSkincareGoalActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    SetSkincareGoalActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    SetSkincareGoalActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    SetSkincareGoalActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    SetSkincareGoalActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Base fields plus a per-injection Realm.
   */
  private SaveWellBeingProductsActivity injectSaveWellBeingProductsActivity(
      SaveWellBeingProductsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SaveWellBeingProductsActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Six cached objects through its own injector; no Realm.
   */
  private RoutineFragment injectRoutineFragment(RoutineFragment instance) {
    RoutineFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    RoutineFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    RoutineFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    RoutineFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    RoutineFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    RoutineFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Base fields, then the facade again in the subclass field. Both fields reference one cached
   * facade.
   */
  private RoutineQuestion3Fragment injectRoutineQuestion3Fragment(
      RoutineQuestion3Fragment instance) {
    TroveBaseFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, provideRegExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    RoutineQuestion3Fragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    return instance;
  }

  /**
   * Three layers in order: base activity, then QuizActivity, then RoutineQuizActivity.
   * SettingsManager is set twice and EventBus three times, always with the same cached objects,
   * for five assignments in all.
   */
  private RoutineQuizActivity injectRoutineQuizActivity(RoutineQuizActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    QuizActivity_MembersInjector.injectSettingsManager(
        instance, provideSettingsManagerProvider.get());
    QuizActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    // The third EventBus assignment, this time into the RoutineQuizActivity field; it is the same
    // bus as the QuizActivity field just set.
    RoutineQuizActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Facade, SettingsManager and Navigator.
   */
  private RoutineDetailsActivity injectRoutineDetailsActivity(
      RoutineDetailsActivity instance) {
    RoutineDetailsActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    RoutineDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    RoutineDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Navigator, SettingsManager and a Realm from the module.
   */
  private SkinComparisonActivity injectSkinComparisonActivity(
      SkinComparisonActivity instance) {
    SkinComparisonActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SkinComparisonActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    SkinComparisonActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Seven assignments. The notifications repository is the only per-instance object; the rest are
   * cached.
   */
  private SurveyDetailsActivity injectSurveyDetailsActivity(SurveyDetailsActivity instance) {
    SurveyDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    SurveyDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SurveyDetailsActivity_MembersInjector.injectSurveysRepository(instance, surveysRepositoryProvider.get());
    // A new NotificationsRepository for this activity, built over the shared notification sources.
    SurveyDetailsActivity_MembersInjector.injectNotificationsRepository(instance, getNotificationsRepository());
    SurveyDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    SurveyDetailsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SurveyDetailsActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());

    return instance;
  }


  /**
   * Four cached objects, including the points repository.
   */
  private RewardsProductDetailsActivity injectRewardsProductDetailsActivity(RewardsProductDetailsActivity instance) {
    RewardsProductDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    RewardsProductDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    RewardsProductDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    RewardsProductDetailsActivity_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    return instance;
  }

  /**
   * Six cached objects, including the points repository and facade.
   */
  private InputAddressActivity injectInputAddressActivity(InputAddressActivity instance) {
    InputAddressActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    InputAddressActivity_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    InputAddressActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    InputAddressActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    InputAddressActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    InputAddressActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Navigator, UserDao, points repository and SettingsManager.
   */
  private MyOrdersActivity injectMyOrdersActivity(MyOrdersActivity instance) {
    MyOrdersActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    MyOrdersActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    MyOrdersActivity_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    MyOrdersActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    return instance;
  }

  /**
   * Six assignments; the notifications repository is newly built for this activity.
   */
  private OrderDetailsActivity injectOrderDetailsActivity(OrderDetailsActivity instance) {
    OrderDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    OrderDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    OrderDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    // The subclass injector names this field TrovePointRepository; it receives the cached
    // TrovePointsRepository.
    OrderDetailsActivity_MembersInjector.injectTrovePointRepository(instance, trovePointsRepositoryProvider.get());
    OrderDetailsActivity_MembersInjector.injectNotificationsRepository(instance, getNotificationsRepository());
    OrderDetailsActivity_MembersInjector.injectDateUtils(instance, provideDateUtilsProvider.get());
    return instance;
  }

  /**
   * EventBus and a Realm, matching SelectReportDateActivity.
   */
  private SelectWellBeingDateActivity injectSelectWellBeingDateActivity(SelectWellBeingDateActivity instance) {
    SelectWellBeingDateActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SelectWellBeingDateActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Five cached objects through its own injector.
   */
  private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
    EditProfileActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    EditProfileActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    EditProfileActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    EditProfileActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    EditProfileActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * Like EditProfileActivity, without Utils.
   */
  private EditPersonalDetailsActivity injectEditPersonalDetailsActivity(EditPersonalDetailsActivity instance) {
    EditPersonalDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    EditPersonalDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    EditPersonalDetailsActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    EditPersonalDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    return instance;
  }

  /**
   * UserDao and Navigator only.
   */
  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    ChangePasswordActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    ChangePasswordActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Four cached helpers.
   */
  private ProfilePhotoCameraFragment injectProfilePhotoCameraFragment(ProfilePhotoCameraFragment instance) {
    ProfilePhotoCameraFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    ProfilePhotoCameraFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    ProfilePhotoCameraFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ProfilePhotoCameraFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Five assignments, including a Realm from the module.
   */
  private BrowseProductsFragment injectBrowseProductsFragment(BrowseProductsFragment instance) {
    BrowseProductsFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    BrowseProductsFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    BrowseProductsFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BrowseProductsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BrowseProductsFragment_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Seven assignments; the Realm is the only one not from a cached provider.
   */
  private SavedArticlesActivity injectSavedArticlesActivity(SavedArticlesActivity instance) {
    SavedArticlesActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    SavedArticlesActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    SavedArticlesActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SavedArticlesActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    SavedArticlesActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SavedArticlesActivity_MembersInjector.injectPostsRepository(instance, postsRepositoryProvider.get());
    SavedArticlesActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Five cached objects including the points repository.
   */
  private StreaksListActivity injectStreaksListActivity(StreaksListActivity instance) {
    StreaksListActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    StreaksListActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    StreaksListActivity_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    StreaksListActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    StreaksListActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    return instance;
  }

  /**
   * The points repository, Navigator, SettingsManager and EventBus.
   */
  private StreaksListFragment injectStreaksListFragment(StreaksListFragment instance) {
    StreaksListFragment_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    StreaksListFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    StreaksListFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    StreaksListFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Five assignments, one of them a Realm via the module.
   */
  private StreakDetailsActivity injectStreakDetailsActivity(StreakDetailsActivity instance) {
    StreakDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    StreakDetailsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    StreakDetailsActivity_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    StreakDetailsActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    StreakDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    return instance;
  }

  /**
   * The only screen that receives the orders repository, which itself shares the cached UserDao.
   */
  private RedeemedRewardsFragment injectRedeemedRewardsFragment(RedeemedRewardsFragment instance) {
    RedeemedRewardsFragment_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    RedeemedRewardsFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    RedeemedRewardsFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    RedeemedRewardsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    RedeemedRewardsFragment_MembersInjector.injectOrdersRepository(instance, ordersRepositoryProvider.get());
    return instance;
  }

  /**
   * Five cached objects.
   */
  private RewardsRedemptionActivity injectRewardsRedemptionActivity(RewardsRedemptionActivity instance) {
    RewardsRedemptionActivity_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    RewardsRedemptionActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    RewardsRedemptionActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    RewardsRedemptionActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    RewardsRedemptionActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Same six objects as InputAddressActivity, in a different order.
   */
  private InputUserDetailsActivity injectInputUserDetailsActivity(InputUserDetailsActivity instance) {
    InputUserDetailsActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    InputUserDetailsActivity_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    InputUserDetailsActivity_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    InputUserDetailsActivity_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    InputUserDetailsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    InputUserDetailsActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Base fields plus a Realm from the module.
   */
  private ActionSelectionActivity injectActionSelectionActivity(ActionSelectionActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ActionSelectionActivity_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    return instance;
  }

  /**
   * Five assignments, including a Realm and the well-being repository.
   */
  private LogFragment injectLogFragment(LogFragment instance) {
    LogFragment_MembersInjector.injectRealm(instance, ApplicationModule_ProvideRealmFactory.provideRealm(applicationModule));
    LogFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    LogFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    LogFragment_MembersInjector.injectWellBeingRepository(instance, wellBeingRepositoryProvider.get());
    LogFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * UserDao and EventBus only.
   */
  private CommunityContainerFragment injectCommunityContainerFragment(CommunityContainerFragment instance) {
    CommunityContainerFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    CommunityContainerFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Five cached objects through its own injector.
   */
  private CommunityFragment injectCommunityFragment(CommunityFragment instance) {
    CommunityFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    CommunityFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    CommunityFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    CommunityFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    CommunityFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Five cached objects through its own injector.
   */
  private UpdateEmailFragment injectUpdateEmailFragment(UpdateEmailFragment instance) {
    UpdateEmailFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    UpdateEmailFragment_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    UpdateEmailFragment_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    UpdateEmailFragment_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    UpdateEmailFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The lifecycle observer set here is the same instance NotificationHelper was built with, so the
   * application and the push path share it.
   */
  private ApplicationTrove injectApplicationTrove(ApplicationTrove instance) {
    ApplicationTrove_MembersInjector.injectLifecycleObserver(instance, troveLifecycleObserverProvider.get());
    ApplicationTrove_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    ApplicationTrove_MembersInjector.injectSettingsManager(instance, provideSettingsManagerProvider.get());
    ApplicationTrove_MembersInjector.injectTrovePointsRepository(instance, trovePointsRepositoryProvider.get());
    ApplicationTrove_MembersInjector.injectTroveApiFacade(instance, provideTroveApiFacadeProvider.get());
    ApplicationTrove_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    return instance;
  }

  /**
   * Collects modules before construction. Each setter rejects null at once, and build fills in
   * defaults for every module except ApplicationModule.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private ApplicationModule applicationModule;

    private DaoModule daoModule;

    private AlarmModule alarmModule;

    private FacadeModule facadeModule;

    private RepositoryModule repositoryModule;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module is rejected
     * here rather than in build. Calling a setter again replaces the earlier module.
     */
    public Builder apiModule(ApiModule apiModuleParam) {
      this.apiModule = Preconditions.checkNotNull(apiModuleParam);
      return this;
    }

    /**
     * The one module build cannot default. Skipping this call makes build throw.
     */
    public Builder applicationModule(ApplicationModule applicationModuleParam) {
      this.applicationModule = Preconditions.checkNotNull(applicationModuleParam);
      return this;
    }

    public Builder daoModule(DaoModule daoModuleParam) {
      this.daoModule = Preconditions.checkNotNull(daoModuleParam);
      return this;
    }

    public Builder alarmModule(AlarmModule alarmModuleParam) {
      this.alarmModule = Preconditions.checkNotNull(alarmModuleParam);
      return this;
    }

    public Builder facadeModule(FacadeModule facadeModuleParam) {
      this.facadeModule = Preconditions.checkNotNull(facadeModuleParam);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModuleParam) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModuleParam);
      return this;
    }

    /**
     * Applies defaults, then constructs the component. Defaults are stored in this builder's
     * fields, so calling build a second time reuses the same default module objects, although it
     * creates a new component with its own caches.
     */
    public AppComponent build() {
      // A missing ApiModule is replaced by a no-argument instance. The DAO, alarm, facade and
      // repository modules below follow the same pattern.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Throws IllegalStateException if applicationModule was never set. No default exists because
      // its providers supply the Application and Context.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      if (alarmModule == null) {
        this.alarmModule = new AlarmModule();
      }
      if (facadeModule == null) {
        this.facadeModule = new FacadeModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Passes the modules in the constructor's parameter order, which differs from the order of
      // the fields declared above.
      return new DaggerAppComponent(
          apiModule,
          applicationModule,
          daoModule,
          alarmModule,
          facadeModule,
          repositoryModule);
    }
  }
}
