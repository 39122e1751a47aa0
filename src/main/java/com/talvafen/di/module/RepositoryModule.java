/*
 * Supplies the repository layer's data sources to Dagger. Each provider method builds one
 * implementation and returns it as its feature's interface type, tagged with a @Named string, so
 * that an API-backed and a database-backed source of the same interface can both live in the
 * graph. API-backed sources receive the TroveApi client and SettingsManager. Database-backed
 * sources are built with no arguments, except the Trove points one, which takes SettingsManager.
 * Every provider is @Singleton, so a component hands out one instance per qualifier, and a request
 * must carry the matching constant below to find a binding here.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.FriendsDataSource;
import com.talvafen.repository.source.HistoryImagesDataSource;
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
import com.talvafen.repository.source.impl.FriendsApiDataSource;
import com.talvafen.repository.source.impl.FriendsDatabaseDataSource;
import com.talvafen.repository.source.impl.HistoryImagesApiDataSource;
import com.talvafen.repository.source.impl.NotificationsApiDataSource;
import com.talvafen.repository.source.impl.NotificationsDatabaseDataSource;
import com.talvafen.repository.source.impl.OrdersApiDataSource;
import com.talvafen.repository.source.impl.PostsApiDataSource;
import com.talvafen.repository.source.impl.PostsDatabaseDataSource;
import com.talvafen.repository.source.impl.ProductsApiDataSource;
import com.talvafen.repository.source.impl.ProductsDatabaseDataSource;
import com.talvafen.repository.source.impl.ReportsApiDataSource;
import com.talvafen.repository.source.impl.ReportsDatabaseDataSource;
import com.talvafen.repository.source.impl.SkinLogsApiDataSource;
import com.talvafen.repository.source.impl.SkinLogsDatabaseDataSource;
import com.talvafen.repository.source.impl.SurveysApiDataSource;
import com.talvafen.repository.source.impl.TrovePointsApiDataSource;
import com.talvafen.repository.source.impl.TrovePointsDatabaseDataSource;
import com.talvafen.repository.source.impl.UserProductsApiDataSource;
import com.talvafen.repository.source.impl.UserProductsDatabaseDataSource;
import com.talvafen.repository.source.impl.VideosApiDataSource;
import com.talvafen.repository.source.impl.VideosDatabaseDataSource;
import com.talvafen.repository.source.impl.WellBeingApiDataSource;
import com.talvafen.repository.source.impl.WellBeingDatabaseDataSource;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Including these modules adds their bindings to any component that installs this one; this class
 * provides neither TroveApi nor SettingsManager, so the provider parameters below must be
 * satisfied elsewhere in the graph.
 */
@dagger.Module(includes = {ApiModule.class, ApplicationModule.class})
public class RepositoryModule {

    // The @Named annotations on the providers and the injection sites share these qualifier
    // strings, and Dagger matches them by exact value. For example, a PostsDataSource field
    // annotated @Named(NAMED_POSTS_DB_SOURCE) receives the object from providePostsDbDataSource.
    // Renaming a value keeps bindings intact only while both sides use the constant rather than a
    // literal.
    public static final String NAMED_POSTS_API_SOURCE = "PostsApiDataSource";
    public static final String NAMED_POSTS_DB_SOURCE = "PostsDatabaseDataSource";
    public static final String NAMED_USER_PRODUCTS_API_SOURCE = "UserProductsApiDataSource";
    public static final String NAMED_USER_PRODUCTS_DB_SOURCE = "UserProductsDatabaseDataSource";
    public static final String NAMED_TROVE_POINTS_API_SOURCE = "TrovePointsApiDataSource";
    public static final String NAMED_TROVE_POINTS_DB_SOURCE = "TrovePointsDatabaseDataSource";
    public static final String NAMED_FRIENDS_API_SOURCE = "FriendsApiDataSource";
    public static final String NAMED_FRIENDS_DB_SOURCE = "FriendsDatabaseDataSource";
    public static final String NAMED_PRODUCTS_API_SOURCE = "ProductsApiDataSource";
    public static final String NAMED_PRODUCTS_DB_SOURCE = "ProductsDatabaseDataSource";
    public static final String NAMED_VIDEO_API_SOURCE = "VideosApiDataSource";
    public static final String NAMED_VIDEO_DB_SOURCE = "VideosDatabaseDataSource";
    public static final String NAMED_HISTORY_IMAGES_API_SOURCE = "HistoryImagesApiDataSource";
    public static final String NAMED_SURVEYS_API_SOURCE = "SurveysApiDataSource";
    public static final String NAMED_SURVEYS_DB_SOURCE = "SurveysDatabaseDataSource";
    public static final String NAMED_NOTIFICATIONS_API_SOURCE = "NotificationsApiDataSource";
    public static final String NAMED_NOTIFICATIONS_DB_SOURCE = "NotificationsDatabaseDataSource";
    public static final String NAMED_SKIN_LOGS_API_SOURCE = "SkinLogsApiDataSource";
    public static final String NAMED_SKIN_LOGS_DB_SOURCE = "SkinLogsDatabaseDataSource";
    public static final String NAMED_REPORTS_API_SOURCE = "ReportsApiDataSource";
    public static final String NAMED_REPORTS_DB_SOURCE = "ReportsDatabaseDataSource";
    public static final String NAMED_ORDERS_API_SOURCE = "OrdersApiDataSource";
    public static final String NAMED_WELLBEING_API_SOURCE = "WellBeingApiDataSource";
    public static final String NAMED_WELLBEING_DB_SOURCE = "WellBeingDatabaseDataSource";

    // API-backed reports source, built from the injected network client and settings; its
    // qualifier keeps it apart from the database variant, which has the same ReportsDataSource
    // type.
    @Provides
    @Singleton
    @Named(NAMED_REPORTS_API_SOURCE)
    public ReportsDataSource provideReportsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new ReportsApiDataSource(api, settingsManager);
    }

    // The database-backed reports source has no dependencies, so Dagger resolves nothing else to
    // build it; under @Singleton it is created at most once per component.
    @Provides
    @Singleton
    @Named(NAMED_REPORTS_DB_SOURCE)
    public ReportsDataSource provideReportsDbDataSource() {
        return new ReportsDatabaseDataSource();
    }

    // Skin logs follow the same pairing: this API variant and the database variant below are both
    // SkinLogsDataSource and differ only by qualifier.
    @Provides
    @Singleton
    @Named(NAMED_SKIN_LOGS_API_SOURCE)
    public SkinLogsDataSource provideSkinLogsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new SkinLogsApiDataSource(api, settingsManager);
    }

    // Database-side skin logs source; an injection point without @Named(NAMED_SKIN_LOGS_DB_SOURCE)
    // will not receive it.
    @Provides
    @Singleton
    @Named(NAMED_SKIN_LOGS_DB_SOURCE)
    public SkinLogsDataSource provideSkinLogsDbDataSource() {
        return new SkinLogsDatabaseDataSource();
    }

    // Well-being API source, which needs the network client and SettingsManager like the other API
    // variants.
    @Provides
    @Singleton
    @Named(NAMED_WELLBEING_API_SOURCE)
    public WellBeingDataSource provideWellBeingApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new WellBeingApiDataSource(api, settingsManager);
    }

    // Well-being database source, constructed without arguments.
    @Provides
    @Singleton
    @Named(NAMED_WELLBEING_DB_SOURCE)
    public WellBeingDataSource provideWellBeingDbDataSource() {
        return new WellBeingDatabaseDataSource();
    }

    // Posts API source, paired with the database source below under the shared PostsDataSource
    // type.
    @Provides
    @Singleton
    @Named(NAMED_POSTS_API_SOURCE)
    public PostsDataSource providePostsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new PostsApiDataSource(api, settingsManager);
    }

    // Posts database source, selected by NAMED_POSTS_DB_SOURCE.
    @Provides
    @Singleton
    @Named(NAMED_POSTS_DB_SOURCE)
    public PostsDataSource providePostsDbDataSource() {
        return new PostsDatabaseDataSource();
    }

    @Provides
    @Singleton
    @Named(NAMED_USER_PRODUCTS_API_SOURCE)
    public UserProductsDataSource provideUserProductsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new UserProductsApiDataSource(api, settingsManager);
    }

    // User products database source; only its qualifier separates it from the API source above.
    @Provides
    @Singleton
    @Named(NAMED_USER_PRODUCTS_DB_SOURCE)
    public UserProductsDataSource provideUserProductsDatabaseDataSource() {
        return new UserProductsDatabaseDataSource();
    }

    @Provides
    @Singleton
    @Named(NAMED_TROVE_POINTS_API_SOURCE)
    public TrovePointsDataSource provideTrovePointsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new TrovePointsApiDataSource(api, settingsManager);
    }

    // Unlike the other database sources, the Trove points one depends on SettingsManager, so
    // Dagger must resolve that binding before it can build this source.
    @Provides
    @Singleton
    @Named(NAMED_TROVE_POINTS_DB_SOURCE)
    public TrovePointsDataSource provideTrovePointsDatabaseDataSource(SettingsManager settingsManager) {
        return new TrovePointsDatabaseDataSource(settingsManager);
    }

    @Provides
    @Singleton
    @Named(NAMED_PRODUCTS_API_SOURCE)
    public ProductsDataSource provideProductsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new ProductsApiDataSource(api, settingsManager);
    }

    // Products database source, with no dependencies.
    @Provides
    @Singleton
    @Named(NAMED_PRODUCTS_DB_SOURCE)
    public ProductsDataSource provideProductsDatabaseDataSource() {
        return new ProductsDatabaseDataSource();
    }

    @Provides
    @Singleton
    @Named(NAMED_FRIENDS_API_SOURCE)
    public FriendsDataSource provideFriendsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new FriendsApiDataSource(api, settingsManager);
    }

    // Friends database source, which is the counterpart of the API source above.
    @Provides
    @Singleton
    @Named(NAMED_FRIENDS_DB_SOURCE)
    public FriendsDataSource provideFriendsDatabaseDataSource() {
        return new FriendsDatabaseDataSource();
    }

    // Dagger binds by return type and qualifier, not by method name, so this method supplies the
    // VideosDataSource registered under NAMED_VIDEO_API_SOURCE.
    @Provides
    @Singleton
    @Named(NAMED_VIDEO_API_SOURCE)
    public VideosDataSource provideYoutubeVideoApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new VideosApiDataSource(api, settingsManager);
    }

    // Database counterpart for videos, registered under NAMED_VIDEO_DB_SOURCE.
    @Provides
    @Singleton
    @Named(NAMED_VIDEO_DB_SOURCE)
    public VideosDataSource provideYoutubeVideoDatabaseDataSource() {
        return new VideosDatabaseDataSource();
    }

    // This API-backed source is the only SurveysDataSource this module provides.
    @Provides
    @Singleton
    @Named(NAMED_SURVEYS_API_SOURCE)
    public SurveysDataSource provideSurveysApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new SurveysApiDataSource(api, settingsManager);
    }

    // History images are provided only in API form, under NAMED_HISTORY_IMAGES_API_SOURCE.
    @Provides
    @Singleton
    @Named(NAMED_HISTORY_IMAGES_API_SOURCE)
    public HistoryImagesDataSource provideHistoryImagesApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new HistoryImagesApiDataSource(api, settingsManager);
    }

    @Provides
    @Singleton
    @Named(NAMED_NOTIFICATIONS_API_SOURCE)
    public NotificationsDataSource provideNotificationsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new NotificationsApiDataSource(api, settingsManager);
    }

    // Notifications database source, which pairs with the API source above.
    @Provides
    @Singleton
    @Named(NAMED_NOTIFICATIONS_DB_SOURCE)
    public NotificationsDataSource provideNotificationsDatabaseDataSource() {
        return new NotificationsDatabaseDataSource();
    }

    // Orders are available only from the API variant; this module binds no database-backed
    // OrdersDataSource.
    @Provides
    @Singleton
    @Named(NAMED_ORDERS_API_SOURCE)
    public OrdersDataSource provideOrdersApiDataSource(TroveApi api, SettingsManager settingsManager) {
        return new OrdersApiDataSource(api, settingsManager);
    }

}
