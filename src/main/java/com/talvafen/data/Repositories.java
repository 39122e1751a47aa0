/*
 * Builds a lazily created, process-wide registry of repositories, each wired to a network data
 * source and a database data source over DAOs from AppDatabase. getInstance does the one-time
 * wiring under a lock and publishes the finished object through a volatile field. The three
 * Completable methods then combine repository calls: getAllDataPostLogin fetches everything after
 * login, syncData pulls changes since a timestamp, and syncAllRoutinesData refreshes routines and
 * their logs. In the first two, insight categories are chained so only one category request is in
 * flight at a time, while the other fetches run concurrently.
 */
package com.talvafen.data;

import com.talvafen.data.models.analysis.SkinAnalysisReportApiDataSource;
import com.talvafen.data.models.analysis.SkinAnalysisReportDBDataSource;
import com.talvafen.data.models.analysis.SkinAnalysisReportRepository;
import com.talvafen.data.models.diaries.DiaryAPIDataSource;
import com.talvafen.data.models.diaries.DiaryDBDataSource;
import com.talvafen.data.models.diaries.DiaryRepository;
import com.talvafen.data.models.feed.FeedApiDataSource;
import com.talvafen.data.models.feed.FeedDBDataSource;
import com.talvafen.data.models.feed.FeedRepository;
import com.talvafen.data.models.follow.FollowAPIDataSource;
import com.talvafen.data.models.follow.FollowDbDataSource;
import com.talvafen.data.models.follow.FollowRepository;
import com.talvafen.data.models.notification.NotificationApiDataSource;
import com.talvafen.data.models.notification.NotificationDbDataSource;
import com.talvafen.data.models.notification.NotificationRepository;
import com.talvafen.data.models.personal_insights.articles.ArticlesApiDataSource;
import com.talvafen.data.models.personal_insights.articles.ArticlesDBDataSource;
import com.talvafen.data.models.personal_insights.articles.ArticlesRepository;
import com.talvafen.data.models.personal_insights.insights.InsightsApiDataSource;
import com.talvafen.data.models.personal_insights.insights.InsightsDBDataSource;
import com.talvafen.data.models.personal_insights.insights.InsightsRepository;
import com.talvafen.data.models.posts.PostApiDataSource;
import com.talvafen.data.models.posts.PostRepository;
import com.talvafen.data.models.products.UserStashProductAPIDataSource;
import com.talvafen.data.models.products.UserStashProductDBDataSource;
import com.talvafen.data.models.products.UserStashProductRepository;
import com.talvafen.data.models.products.UserWishlistProductAPIDataSource;
import com.talvafen.data.models.products.UserWishlistProductDBDataSource;
import com.talvafen.data.models.products.UserWishlistProductRepository;
import com.talvafen.data.models.questionaires.QuestionnaireApiDataSource;
import com.talvafen.data.models.questionaires.QuestionnaireDbDataSource;
import com.talvafen.data.models.questionaires.QuestionnaireRepository;
import com.talvafen.data.models.reminders.DailyReminderAPIDataSource;
import com.talvafen.data.models.reminders.DailyReminderDBDataSource;
import com.talvafen.data.models.reminders.DailyReminderRepository;
import com.talvafen.data.models.routines.RoutineAPIDataSource;
import com.talvafen.data.models.routines.RoutineDBDataSource;
import com.talvafen.data.models.routines.RoutineRepository;
import com.talvafen.data.models.selfie.SelfieLogApiDataSource;
import com.talvafen.data.models.selfie.SelfieLogDbDataSource;
import com.talvafen.data.models.selfie.SelfieLogRepository;
import com.talvafen.data.models.users.UserApiDataSource;
import com.talvafen.data.models.users.UserDbDataSource;
import com.talvafen.data.models.users.UserRepository;

import io.reactivex.Completable;

public class Repositories {

    /**
     * volatile makes the write at the end of getInstance happen-before any later unsynchronized
     * read, so a thread that sees a non-null value also sees every repository field already
     * assigned.
     */
    private static volatile Repositories instance;

    // Repositories
    public UserRepository userRepository;
    /**
     * Like userRepository above, each field is assigned inside getInstance before publication and
     * pairs an API data source with a database data source; the fields stay public and writable,
     * so reassigning one elsewhere replaces it for every caller.
     */
    public QuestionnaireRepository questionnaireRepository;
    public SelfieLogRepository selfieLogRepository;
    public UserStashProductRepository stashProductRepository;
    public UserWishlistProductRepository wishlistProductRepository;
    public RoutineRepository routineRepository;
    public DiaryRepository diaryRepository;
    public DailyReminderRepository dailyReminderRepository;
    public SkinAnalysisReportRepository skinAnalysisReportRepository;
    public FeedRepository feedRepository;
    public PostRepository postRepository;
    public NotificationRepository notificationRepository;
    public FollowRepository followRepository;
    public InsightsRepository insightsRepository;
    public ArticlesRepository articlesRepository;

    /**
     * Left empty: getInstance fills the fields, so a bare instance would have every repository
     * null.
     */
    private Repositories() {
        // Prevent instantiation from other classes
    }

    /**
     * Returns the shared registry, building it on first call with double-checked locking: the
     * unsynchronized null test keeps later calls lock-free, and the second test inside the lock
     * stops two threads that both saw null from wiring two registries.
     */
    public static Repositories getInstance() {
        if (instance == null) {
            synchronized (Repositories.class) {
                if (instance == null) {
                    // The local shadows the static field, so the object stays invisible to other
                    // threads while its repositories are wired, until the assignment at the end of
                    // this block.
                    Repositories instance = new Repositories();

                    // One database handle feeds every data source below, and several DAOs are
                    // handed to more than one data source, so their data is read and written from
                    // multiple repositories.
                    AppDatabase db = AppDatabase.getInstance();
                    instance.userRepository = new UserRepository(new UserApiDataSource(), new UserDbDataSource(db.userDao()));
                    instance.questionnaireRepository = new QuestionnaireRepository(new QuestionnaireApiDataSource(), new QuestionnaireDbDataSource(db.questionnaireDao()));
                    instance.selfieLogRepository = new SelfieLogRepository(new SelfieLogApiDataSource(), new SelfieLogDbDataSource(db.selfieLogDao()));
                    // Stash and wishlist data sources both receive productDao, so both product
                    // lists go through the same DAO.
                    instance.stashProductRepository = new UserStashProductRepository(new UserStashProductAPIDataSource(), new UserStashProductDBDataSource(db.productDao()));
                    instance.wishlistProductRepository = new UserWishlistProductRepository(new UserWishlistProductAPIDataSource(), new UserWishlistProductDBDataSource(db.productDao()));
                    // Routines take productDao alongside routineDao, and the diary data source
                    // below combines the questionnaire, selfie-log and routine DAOs, so changes to
                    // those DAOs reach these repositories too.
                    instance.routineRepository = new RoutineRepository(new RoutineAPIDataSource(), new RoutineDBDataSource(db.routineDao(), db.productDao()));
                    instance.diaryRepository = new DiaryRepository(new DiaryAPIDataSource(), new DiaryDBDataSource(db.questionnaireDao(), db.selfieLogDao(), db.routineDao()));
                    instance.dailyReminderRepository = new DailyReminderRepository(new DailyReminderAPIDataSource(), new DailyReminderDBDataSource(db.reminderDao()));
                    instance.skinAnalysisReportRepository = new SkinAnalysisReportRepository(new SkinAnalysisReportApiDataSource(), new SkinAnalysisReportDBDataSource(db.skinAnalysisReportDao()));
                    instance.feedRepository = new FeedRepository(new FeedApiDataSource(), new FeedDBDataSource(db.feedDao()));
                    // Posts reuse FeedDBDataSource over feedDao, so locally stored posts sit
                    // behind the same DAO as the feed rather than a post-specific one.
                    instance.postRepository = new PostRepository(new PostApiDataSource(), new FeedDBDataSource(db.feedDao()));
                    instance.notificationRepository = new NotificationRepository(new NotificationApiDataSource(), new NotificationDbDataSource(db.notificationDao()));
                    instance.followRepository = new FollowRepository(new FollowAPIDataSource(), new FollowDbDataSource(db.followDao()));
                    instance.insightsRepository = new InsightsRepository(new InsightsApiDataSource(), new InsightsDBDataSource(db.insightsDao()));
                    instance.articlesRepository = new ArticlesRepository(new ArticlesApiDataSource(), new ArticlesDBDataSource(db.articlesDao()));
                    // Publishing only after all fifteen fields are set is what the volatile write
                    // relies on; moving this line earlier would let another thread observe null
                    // repositories.
                    Repositories.instance = instance;
                }
            }
        }
        // The block-scoped local is out of scope here, so this reads the static field.
        return instance;
    }

    /**
     * Builds one Completable for the post-login download: nine user-data fetches and a chain of
     * seven insight categories are merged, so it completes when all have completed and, as
     * mergeArray does, fails with the first error, disposing the rest.
     */
    public Completable getAllDataPostLogin() {
        // Each repository is called now to obtain its Completable, with null as the argument; what
        // each does on subscription is left to the repository.
        Completable userQuestionnaires = getInstance().questionnaireRepository.getUserQuestionnaires(null);
        Completable selfieLogs = getInstance().selfieLogRepository.getSelfieLogs(null);
        Completable userStashProducts = getInstance().stashProductRepository.getUserStashProducts(null);
        Completable userRequestProducts = getInstance().stashProductRepository.getUserRequestProducts(null);
        Completable userWishlistProducts = getInstance().wishlistProductRepository.getUserWishlistProducts(null);
        Completable userRoutines = getInstance().routineRepository.getUserRoutines(null);
        Completable userRoutineLogs = getInstance().routineRepository.getUserRoutineLogs(null);
        Completable userDailyReminders = getInstance().dailyReminderRepository.getUserDailyReminders();
        Completable userSkinAnalysisReports = getInstance().skinAnalysisReportRepository.getUserSkinAnalysisReports(null);
        // These insight Completables are subscribed only by the andThen chain below, each after
        // the previous category completes; an error in one category stops the categories after it.
        Completable eveningLogInsights = getInstance().insightsRepository.fetchInsights("evening_log");
        Completable recommendedProductsInsights = getInstance().insightsRepository.fetchInsights("recommended_products");
        Completable generalInsights = getInstance().insightsRepository.fetchInsights("general");
        Completable recommendedRoutineInsights = getInstance().insightsRepository.fetchInsights("recommended_routine");
        Completable routineLogInsights = getInstance().insightsRepository.fetchInsights("routine_log");
        Completable stickyInsights = getInstance().insightsRepository.fetchInsights("sticky");

        // Everything runs in parallel, except insights, which are fetched one category at a time
        return Completable.mergeArray(userQuestionnaires, selfieLogs, userStashProducts, userRequestProducts,
                userWishlistProducts, userRoutines, userRoutineLogs, userDailyReminders, userSkinAnalysisReports,
                getInstance().insightsRepository.fetchInsights("morning_log")
                        .andThen(eveningLogInsights)
                        .andThen(recommendedProductsInsights)
                        .andThen(generalInsights)
                        .andThen(recommendedRoutineInsights)
                        .andThen(routineLogInsights)
                        .andThen(stickyInsights));

    }

    /**
     * Incremental counterpart of getAllDataPostLogin: each sync call receives lastUpdatedDateTime,
     * the insight chain ends with bookmarked insights and a bookmark sync instead of the sticky
     * category, and bookmarked articles sync in parallel as an eleventh merged source.
     */
    public Completable syncData(String lastUpdatedDateTime) {
        Completable userQuestionnaires = getInstance().questionnaireRepository.syncUserQuestionnaires(lastUpdatedDateTime);
        Completable selfieLogs = getInstance().selfieLogRepository.syncSelfieLogs(lastUpdatedDateTime);
        Completable userStashProducts = getInstance().stashProductRepository.syncUserStashProducts(lastUpdatedDateTime);
        Completable userRequestProducts = getInstance().stashProductRepository.syncUserRequestProducts(lastUpdatedDateTime);
        Completable userWishlistProducts = getInstance().wishlistProductRepository.syncUserWishlistProducts(lastUpdatedDateTime);
        Completable userRoutines = getInstance().routineRepository.syncUserRoutines(lastUpdatedDateTime);
        Completable userRoutineLogs = getInstance().routineRepository.syncUserRoutineLogs(lastUpdatedDateTime);
        // Daily reminders use getUserDailyReminders, the same call as after login, so they ignore
        // lastUpdatedDateTime.
        Completable userDailyReminders = getInstance().dailyReminderRepository.getUserDailyReminders();
        Completable userSkinAnalysisReports = getInstance().skinAnalysisReportRepository.syncUserSkinAnalysisReports(lastUpdatedDateTime);
        Completable eveningLogInsights = getInstance().insightsRepository.fetchInsights("evening_log");
        Completable recommendedProductsInsights = getInstance().insightsRepository.fetchInsights("recommended_products");
        Completable generalInsights = getInstance().insightsRepository.fetchInsights("general");
        Completable recommendedRoutineInsights = getInstance().insightsRepository.fetchInsights("recommended_routine");
        Completable routineLogInsights = getInstance().insightsRepository.fetchInsights("routine_log");
        // Bookmarked insights are fetched before syncBookmarkInsights runs with the timestamp,
        // because andThen starts each step only after the previous one completes.
        Completable bookmarkedInsights = getInstance().insightsRepository.getBookmarkedInsights();
        Completable bookmarkInsightsSync = getInstance().insightsRepository.syncBookmarkInsights(lastUpdatedDateTime);

        // Everything runs in parallel, except insights, which are fetched one after another
        return Completable.mergeArray(userQuestionnaires, selfieLogs, userStashProducts, userRequestProducts,
                userWishlistProducts, userRoutines, userRoutineLogs, userDailyReminders, userSkinAnalysisReports,
                getInstance().insightsRepository.fetchInsights("morning_log")
                        .andThen(eveningLogInsights)
                        .andThen(recommendedProductsInsights)
                        .andThen(generalInsights)
                        .andThen(recommendedRoutineInsights)
                        .andThen(routineLogInsights)
                        .andThen(bookmarkedInsights)
                        .andThen(bookmarkInsightsSync),
                getInstance().articlesRepository.syncBookmarkArticles(lastUpdatedDateTime));
    }

    /**
     * Merges full syncs of routines and routine logs, which run concurrently; no timestamp is
     * passed, and the result completes only when both have completed.
     */
    public Completable syncAllRoutinesData() {
        return getInstance().routineRepository.syncAllUserRoutines().mergeWith(getInstance().routineRepository.syncAllUserRoutinesLogs());
    }

}
