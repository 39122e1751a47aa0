/*
 * Keeps a local store of insights and their bookmarks in step with the remote API, and warms the
 * Glide image cache for their story images. The UI observes stored rows through LiveData mapped to
 * domain models. Fetch methods pull one genre from the API, carry over read and bookmark flags
 * from cached rows, replace that genre's rows, and record in preferences that the genre was
 * fetched. fetchInsights reads those flags, so the three log genres are skipped once fetched while
 * the other four genres are downloaded on every call. Bookmark methods call the API first and then
 * mirror the result into both the insight rows and the separate bookmark rows.
 */
package com.talvafen.data.models.personal_insights.insights;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.bumptech.glide.Priority;
import com.talvafen.base.TroveApp;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.enums.InsightType;
import com.talvafen.data.models.personal_insights.insights.db.DBInsight;
import com.talvafen.data.models.personal_insights.insights.db.DBInsightBookmark;
import com.talvafen.data.models.personal_insights.insights.domain.Insight;
import com.talvafen.data.models.personal_insights.insights.domain.InsightStory;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightBookmarkRequest;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightItem;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightsList;
import com.talvafen.data.models.personal_insights.insights.network.NetworkUserInsight;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Both data sources go to the base class, and typed copies are also kept here so the
 * insight-specific database and API methods below can be called directly.
 */
public class InsightsRepository extends RepositoryImpl<Insight> {
    private InsightsApiDataSource api;
    private InsightsDBDataSource db;

    public InsightsRepository(InsightsApiDataSource api, InsightsDBDataSource db) {
        super(api, db);
        this.api = api;
        this.db = db;
    }

    /**
     * Transformations.map converts each list the database LiveData emits into domain models.
     * Observers therefore see a fresh list whenever the underlying LiveData emits.
     */
    public LiveData<List<Insight>> getLiveDataInsights() {
        return Transformations.map(
                db.getLiveDataInsights(),
                DatabaseModel::toDomainModels
        );
    }

    /**
     * Returns raw database rows rather than domain models; getAllInsights blocks on this to read
     * the read and bookmark flags it carries over.
     */
    public Maybe<List<DBInsight>> getInsights() {
        return db.getInsights();
    }

    public LiveData<List<Insight>> getLiveDataBookmarkedInsights() {
        return Transformations.map(db.getLiveDataBookmarkedInsights(), DatabaseModel::toDomainModels);
    }

    /**
     * Each genre's Completable is built eagerly, so the preference flags and network availability
     * are checked when this method runs, not when the result is subscribed. The andThen chain runs
     * the genres strictly one after another, starting with morning_log and ending with sticky. The
     * first error, for example OfflineAccessError, stops the remaining genres.
     */
    public Completable fetchAllInsights() {
        Completable eveningLog = fetchInsights("evening_log");
        Completable recommendedProducts = fetchInsights("recommended_products");
        Completable general = fetchInsights("general");
        Completable recommendedRoutine = fetchInsights("recommended_routine");
        Completable routineLog = fetchInsights("routine_log");
        Completable sticky = fetchInsights("sticky");
        Completable morningLog = Repositories.getInstance().insightsRepository.fetchInsights("morning_log");

        return morningLog.andThen(eveningLog)
                .andThen(recommendedProducts)
                .andThen(general)
                .andThen(recommendedRoutine)
                .andThen(routineLog)
                .andThen(sticky);
    }

    /**
     * Log genres are fetched only while their already-fetched preference is false, and general,
     * recommended_products, recommended_routine and sticky are fetched on every call. Example:
     * after a successful evening_log fetch sets its flag, a later call with "evening_log" returns
     * an immediately completing Completable with no request. A null insightType throws
     * NullPointerException at the first equals call.
     */
    public Completable fetchInsights(String insightType) {
        Log.d("INSIGHT_FLOW", "init insights get call genre: "+insightType);
        if (insightType.equals("morning_log") && !PrefHelpers.isMorningInsightsAlreadyFetched()) {
            return getAllInsights(insightType);
        }

        if (insightType.equals("evening_log") && !PrefHelpers.isEveningInsightsAlreadyFetched()) {
            return getAllInsights(insightType);
        }

        if (insightType.equals("routine_log") && !PrefHelpers.isRoutineLogInsightsAlreadyFetched()) {
            return getAllInsights(insightType);
        }

        if (insightType.equals("general")) {
            return getAllInsights(insightType);
        }

        if (insightType.equals("recommended_products")) {
            return getAllInsights(insightType);
        }

        if (insightType.equals("recommended_routine")) {
            return getAllInsights(insightType);
        }

        if (insightType.equals("sticky")) {
            return getAllInsights(insightType);
        }

        // Any other genre string, or a log genre already fetched, completes without a request.
        return Completable.complete();
    }

    /**
     * Network availability is checked once, when this method runs. If it is offline, the method
     * returns an error without making a request.
     */
    public Completable getAllInsights(String insightType) {
        if (isNetworkAvailable()) {
            Log.d("INSIGHT_FLOW", "init api fetching insights call genre: "+insightType);
            // The lambda blocks on several database operations, so callers must subscribe on a
            // background scheduler and not on the main thread.
            return ApiService.getAllInsights(500, insightType).flatMapCompletable(networkInsightsList -> {
                Log.d("INSIGHT_FLOW", "init fetching insights call genre: "+insightType+" size: "+networkInsightsList.count);
                List<DBInsight> dbInsights = new ArrayList<>();
                List<Insight> insights = new ArrayList<>();

                // An empty response leaves the existing rows of this genre untouched, but the
                // preference flag is still set further down.
                if (networkInsightsList.insights.size() > 0) {
                    // Stamps each item with its position in the server response. The stored index
                    // then keeps the server's order within the genre.
                    for (int i = 0; i < networkInsightsList.count; i++) {
                        NetworkInsightItem networkInsight = networkInsightsList.insights.get(i);
                        networkInsight.index = i;
                    }

                    // recommended_products rows are saved with exactly the flags the server sent,
                    // without the local read and bookmark state.
                    if (!insightType.equals("recommended_products")) {
                        List<DBInsight> cachedInsights = getInsights().blockingGet();

                        // For every cached row with the same id as an incoming item, the local
                        // isRead and bookmark flags overwrite the server's. Example: cached id 42
                        // has isRead true and the server sends isRead false, so id 42 is saved as
                        // read. The nested loops cost cached rows times incoming items.
                        if (cachedInsights.size() > 0) {
                            //Synchronizing current insights read status or bookmark
                            for (DBInsight cachedInsight : cachedInsights) {
                                for (NetworkInsightItem networkInsight : networkInsightsList.insights) {
                                    if (cachedInsight.id == networkInsight.id) {
                                        networkInsight.isRead = cachedInsight.isRead;
                                        networkInsight.isBookmarkedByUser = cachedInsight.isBookmarkedByUser;
                                    }
                                }
                            }
                        }
                    }
                    dbInsights = NetworkModel.toDatabaseModels(networkInsightsList.insights);
                    insights = DatabaseModel.toDomainModels(dbInsights);

                    // Removing the genre first drops insights the server no longer returns. Both
                    // calls block, so the new rows are stored before the preference flag is set.
                    db.removeAll(insightType).blockingAwait();
                    db.saveAll(dbInsights).ignoreElements().blockingAwait();
                }

                // Pre-caches the first images by story count: count 1 caches index 0, counts 2
                // through 5 cache indices 0 and 1, and counts above 5 cache indices 0 to 3.
                // Example: count 7 caches four images. A count of 0 caches nothing. The list is
                // empty when the response was empty.
                for (Insight dbInsight : insights) {
                    if (dbInsight.stories != null) {
                        if (dbInsight.stories.data != null) {
                            if (!dbInsight.stories.data.isEmpty()) {

                                // Pre-cache the first story images with high priority
                                if (dbInsight.stories.count == 1) {
                                    cachePriorityStoryUsingGlide(dbInsight.stories.data.get(0).getImageReference());
                                }

                                if (dbInsight.stories.count >= 2 && dbInsight.stories.count <= 5) {
                                    cachePriorityStoryUsingGlide(dbInsight.stories.data.get(0).getImageReference());
                                    cachePriorityStoryUsingGlide(dbInsight.stories.data.get(1).getImageReference());
                                }
                                if (dbInsight.stories.count > 5) {
                                    cachePriorityStoryUsingGlide(dbInsight.stories.data.get(0).getImageReference());
                                    cachePriorityStoryUsingGlide(dbInsight.stories.data.get(1).getImageReference());
                                    cachePriorityStoryUsingGlide(dbInsight.stories.data.get(2).getImageReference());
                                    cachePriorityStoryUsingGlide(dbInsight.stories.data.get(3).getImageReference());
                                }
                            }
                        }
                    }

                }

                // The flag is set only after the download and save succeed. If an earlier step
                // errors, the flag stays false and the next fetchInsights call tries again.
                updateInsightsFetchingPreferences(insightType);

                return Completable.complete();
            });
        } else {
            // The supplier creates the error on each subscription rather than once here.
            return Completable.error(OfflineAccessError::new);
        }
    }

    /**
     * Downloads the image into Glide's cache without decoding it for display. IMMEDIATE priority
     * puts it ahead of the default-priority loads made by cacheImageByGlide. The application
     * context keeps the request independent of any screen's lifecycle. The future returned by
     * submit is discarded, so completion and failure go unobserved.
     */
    private void cachePriorityStoryUsingGlide(Object imageUrl) {
        GlideApp.with(TroveApp.getInstance().getApplicationContext())
                .downloadOnly()
                .load(imageUrl)
                .priority(Priority.IMMEDIATE)
                .submit();
    }

    /**
     * Returns the raw response without touching the database. cacheInsightsAndImages is the
     * counterpart that stores such a list.
     */
    public Observable<NetworkInsightsList> getInsightsForLogProgress(String genre) {
        if (isNetworkAvailable()) {
            return ApiService.getAllInsights(500, genre);
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Fire-and-forget: subscribes itself on the io scheduler, and errors are only logged. Unlike
     * getAllInsights, it does not carry over read or bookmark flags, and it caches every story
     * image at default priority instead of only the first few.
     */
    public void cacheInsightsAndImages(final NetworkInsightsList networkInsightsList, final String genre) {
        Completable.fromCallable(() -> {
            Log.d("LOG_PROGRESS", "<==== insights caching started ====>");
            List<Insight> insightsImages = new ArrayList<>();

            if (networkInsightsList.insights.size() > 0) {
                for (int i = 0; i < networkInsightsList.count; i++) {
                    NetworkInsightItem networkInsight = networkInsightsList.insights.get(i);
                    networkInsight.index = i;
                }

                // Old rows of the genre are removed before the new ones are saved, so rows the
                // server dropped disappear.
                db.removeAll(genre).blockingAwait();
                List<DBInsight> dbInsights = NetworkModel.toDatabaseModels(networkInsightsList.insights);
                db.saveAll(dbInsights).blockingSubscribe();

                insightsImages = DatabaseModel.toDomainModels(dbInsights);
                // Every story's image reference from every insight is collected first and then
                // handed to Glide one by one.
                List<Object> urls = new ArrayList<>();
                for (Insight insight : insightsImages) {
                    if (insight.stories != null) {
                        if (insight.stories.data != null) {
                            if (!insight.stories.data.isEmpty()) {
                                for (InsightStory story : insight.stories.data) {
                                    urls.add(story.getImageReference());
                                }
                            }
                        }
                    }
                }

                for (Object url : urls) {
                    cacheImageByGlide(url);
                }
            }

            // The flag is set even when the list was empty.
            updateInsightsFetchingPreferences(genre);

            Log.d("LOG_PROGRESS", "<===== insights caching done ======>");
            // The callable's return value is ignored; only the completion or error of fromCallable
            // reaches the subscriber.
            return Completable.complete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                        },
                        t -> Log.e("INSIGHTS", String.valueOf(t.getLocalizedMessage()), t)
                );
    }

    /**
     * Both recommended genres also store the current time in milliseconds. The three log genres
     * only set the flags that fetchInsights checks. general, sticky and any other string change
     * nothing.
     */
    private void updateInsightsFetchingPreferences(String insightType) {
        if (insightType.equals("recommended_products")) {
            PrefHelpers.setRecommendedProductsFetchTimestamp(DateTime.now().getMillis());
            PrefHelpers.setRecommProductsInsightsAlreadyFetched(true);
        }

        if (insightType.equals("recommended_routine")) {
            PrefHelpers.setRecommendedRoutineFetchTimestamp(DateTime.now().getMillis());
            PrefHelpers.setRecommRoutineInsightsAlreadyFetched(true);
        }

        if (insightType.equals("morning_log")) {
            PrefHelpers.setMorningInsightsAlreadyFetched(true);
        }

        if (insightType.equals("evening_log")) {
            PrefHelpers.setEveningInsightsAlreadyFetched(true);
        }

        if (insightType.equals("routine_log")) {
            PrefHelpers.setRoutineLogInsightsAlreadyFetched(true);
        }
    }

    /**
     * Caches every story image of one insight at default priority on the io scheduler. A null
     * insight is skipped. The count check gates the loop, which walks stories.data.
     */
    public void cacheInsightImages(Insight insight) {
        Completable.fromCallable(() -> {
            Log.d("LOG_PROGRESS", "<===== insight images post caching start ======>");
            if (insight != null && insight.stories.count > 0) {
                List<Object> urls = new ArrayList<>();
                for (InsightStory story : insight.stories.data) {
                    urls.add(story.getImageReference());
                }

                for (Object url : urls) {
                    cacheImageByGlide(url);
                }
            }
            Log.d("LOG_PROGRESS", "<===== insight images post caching done ======>");
            return Completable.complete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                        },
                        t -> Log.e("INSIGHTS", String.valueOf(t.getLocalizedMessage()), t)
                );
    }

    public void cacheInsightsImages() {
        Completable.fromCallable(() -> {
            Log.d("LOG_PROGRESS", "<==== insights caching started ====>");

            Log.d("LOG_PROGRESS", "<===== insights caching done ======>");
            return Completable.complete();
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Same download-only request as cachePriorityStoryUsingGlide but at default priority, so these
     * loads are not boosted ahead of others.
     */
    private void cacheImageByGlide(Object url) {
        GlideApp.with(TroveApp.getInstance().getApplicationContext())
                .downloadOnly()
                .load(url)
                .submit();
    }

    /**
     * Fetches bookmark changes since lastSynchronizedAt. Returned bookmarks are stored as bookmark
     * rows flagged true with the server's user id. Ids listed as deleted are written as rows with
     * a false flag rather than being removed.
     */
    public Completable syncBookmarkInsights(String lastSynchronizedAt) {
        if (isNetworkAvailable()) {
            return ApiService.syncBookmarkInsights(lastSynchronizedAt)
                    .flatMapCompletable(syncedNetworkBookmarkedInsights -> {
                        if (syncedNetworkBookmarkedInsights.insights.size() > 0) {
                            List<DBInsightBookmark> syncedBookmarkedInsights = new ArrayList<>();

                            for (NetworkUserInsight networkBookmarkedInsight : syncedNetworkBookmarkedInsights.insights) {
                                DBInsight insight = networkBookmarkedInsight.insight.toDatabaseModel();
                                insight.isBookmarkedByUser = true;
                                insight.userId = networkBookmarkedInsight.userId;

                                DBInsightBookmark dbInsightBookmark = insight.toDBInsightBookmark();
                                // The row takes the bookmark's own id instead of the insight's id.
                                // unBookmarkInsight later uses that bookmark id to update the row.
                                dbInsightBookmark.id = networkBookmarkedInsight.id;

                                syncedBookmarkedInsights.add(dbInsightBookmark);
                            }

                            db.saveBookmarkedInsights(syncedBookmarkedInsights).blockingAwait();
                        }

                        // Each id listed as deleted becomes a row holding only that id, the
                        // current user and a false flag. No other fields are copied from the
                        // server.
                        if (syncedNetworkBookmarkedInsights.deletedDataIds != null) {
                            if (syncedNetworkBookmarkedInsights.deletedDataIds.size() > 0) {
                                List<DBInsightBookmark> unBookmarkedInsights = new ArrayList<>();
                                int currentUserId = PrefHelpers.getCurrentUserId();
                                for (Integer unBookmarkedInsightId : syncedNetworkBookmarkedInsights.deletedDataIds) {
                                    DBInsightBookmark unBookmarkedInsight = new DBInsightBookmark();
                                    unBookmarkedInsight.id = unBookmarkedInsightId;
                                    unBookmarkedInsight.userId = currentUserId;
                                    unBookmarkedInsight.isBookmarkedByUser = false;

                                    unBookmarkedInsights.add(unBookmarkedInsight);
                                }

                                db.saveBookmarkedInsights(unBookmarkedInsights).blockingAwait();
                            }
                        }

                        return Completable.complete();
                    });
        } else {
            return Completable.error(OfflineAccessError::new);
        }
    }

    public Maybe<List<DBInsightBookmark>> getDBBookmarkedInsights() {
        return db.getBookmarkedInsights();
    }

    public Maybe<DBInsightBookmark> getBookmarkedInsightById(int insightId) {
        return db.getBookmarkedInsightById(insightId);
    }

    /**
     * Full bookmark refresh. The insight's flag is copied from the server, but the bookmark row's
     * flag is always forced true. Local bookmark rows missing from the response are left in place.
     */
    public Completable getBookmarkedInsights() {
        if (isNetworkAvailable()) {
            return api.getBookmarkedInsights()
                    .flatMapCompletable(networkUserInsights -> {
                        if (networkUserInsights.size() > 0) {
                            List<DBInsightBookmark> syncedBookmarkedInsights = new ArrayList<>();

                            for (NetworkUserInsight networkBookmarkedInsight : networkUserInsights) {
                                DBInsight insight = networkBookmarkedInsight.insight.toDatabaseModel();
                                insight.isBookmarkedByUser = networkBookmarkedInsight.insight.isBookmarkedByUser;
                                insight.userId = networkBookmarkedInsight.userId;

                                DBInsightBookmark dbInsightBookmark = insight.toDBInsightBookmark();
                                dbInsightBookmark.id = networkBookmarkedInsight.id;
                                dbInsightBookmark.isBookmarkedByUser = true;

                                syncedBookmarkedInsights.add(dbInsightBookmark);
                            }

                            db.saveBookmarkedInsights(syncedBookmarkedInsights).blockingAwait();
                        }
                        return Completable.complete();
                    });
        } else {
            return Completable.error(OfflineAccessError::new);
        }
    }

    /**
     * Only after the API call succeeds does it flag the insight row, read it back, convert it to a
     * bookmark row with the server's bookmark id, and save it. The insight must already be stored
     * locally for the read-back to succeed. Emits the insightId it was given.
     */
    public Observable<Integer> bookmarkInsight(int insightId, InsightType storyType) {
        if (isNetworkAvailable()) {
            NetworkInsightBookmarkRequest body = new NetworkInsightBookmarkRequest();
            body.insightId = insightId;
            return api.bookmarkInsight(body).map(networkInsightBookmarkResponse -> {
                db.updateInsightBookmarkByUserStatus(insightId, true).blockingAwait();

                DBInsightBookmark dbInsightBookmark = db.getInsightById(insightId).blockingGet().toDBInsightBookmark();
                dbInsightBookmark.id = networkInsightBookmarkResponse.id;

                db.saveBookmarkedInsight(dbInsightBookmark).blockingAwait();

                return new Integer(insightId);
            });
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Needs both ids: the bookmark id for the API call and the bookmark row, and the insight id
     * for the insight row. Because of andThen, local rows change only after the API call succeeds.
     */
    public Completable unBookmarkInsight(int bookmarkedInsightId, int insightId) {
        if (isNetworkAvailable()) {
            return api.unBookmark(bookmarkedInsightId)
                    .andThen(db.updateInsightBookmarkByUserStatus(insightId, false))
                    .andThen(db.updateInsightBookmark(bookmarkedInsightId, false));
        } else {
            return Completable.error(OfflineAccessError::new);
        }
    }

    /**
     * Marks the insight read locally only; no request is sent.
     */
    public Completable markRead(int insightId) {
        return db.markRead(insightId);
    }

    public Maybe<DBInsight> getInsightById(int insightId) {
        return db.getInsightById(insightId);
    }

    public Observable<NetworkInsightItem> getNetworkInsightById(int insightId) {
        return api.getInsightById(insightId);
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    public int getInsightsCountByGenre(String genre) {
        return db.getInsightsCountByGenre(genre);
    }

    /**
     * subscribeOn moves the save onto the io scheduler whatever thread subscribes.
     */
    public Completable saveNetworkInsightToDb(NetworkInsightItem item) {
        return db.save(item.toDatabaseModel()).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches one insight by id, stores it and caches all its story images at default priority.
     * Non-sticky insights get an index one past the current count of their genre, so they sort
     * after the rest. Example: with 12 stored morning_log rows, the new one gets index 13. Sticky
     * insights keep the server's index. An insight with null stories is not saved at all.
     */
    public Completable fetchNetworkInsightAndCacheIt(int insightId) {
        if (isNetworkAvailable()) {
            return api.getInsightById(insightId)
                    .flatMapCompletable(networkInsightItem -> {
                        Log.d("PUSH_NOTIF", "on notif insight NETWORK FETCHED now caching start");
                        if (networkInsightItem.stories != null) {
                            // Fetched Notification Insight needs to be updated at recent index of its genre
                            if (!networkInsightItem.genre.equals("sticky")) {
                                int lastIndex = Repositories.getInstance().insightsRepository.getInsightsCountByGenre(networkInsightItem.genre);
                                networkInsightItem.index = lastIndex + 1;
                            }
                            db.save(networkInsightItem.toDatabaseModel()).blockingAwait();
                            // INSIGHT CACHING
                            if (networkInsightItem.stories.count > 0) {
                                // FETCHING INSIGHT IMAGES AFTER NETWORK FETCHED
                                Insight insight = networkInsightItem.toDatabaseModel().toDomainModel();
                                List<Object> urls = new ArrayList<>();
                                for (InsightStory story : insight.stories.data) {
                                    urls.add(story.getImageReference());
                                }

                                for (Object url : urls) {
                                    cacheImageByGlide(url);
                                }
                            }
                        }
                        Log.d("PUSH_NOTIF", "on notif insight NETWORK FETCHED caching done");

                        return Completable.complete();
                    });
        } else {
            return Completable.error(OfflineAccessError::new);
        }
    }

    /**
     * Deletion runs only when the result is subscribed. The preference flags are not reset here,
     * so fetchInsights still skips any log genre whose flag is set.
     */
    public Completable removeAllInsights() {
        return Completable.fromCallable(() -> {
            db.removeAll().blockingAwait();
            db.removeAllBookmarkedInsights().blockingAwait();
            return Completable.complete();
        });

    }

    /**
     * Removes only the three log genres from both the insight and bookmark tables; defer runs the
     * deletions at subscription. Fetch flags are likewise left unchanged.
     */
    public Completable removeAllLogInsights() {
        return Completable.defer(() -> {
            db.removeInsightsByGenre("morning_log").blockingAwait();
            db.removeInsightsByGenre("evening_log").blockingAwait();
            db.removeInsightsByGenre("routine_log").blockingAwait();
            db.removeBookmarkedInsightsByGenre("morning_log").blockingAwait();
            db.removeBookmarkedInsightsByGenre("evening_log").blockingAwait();
            db.removeBookmarkedInsightsByGenre("routine_log").blockingAwait();
            return Completable.complete();
        });
    }

    /**
     * Requests every story image at IMMEDIATE priority, unlike getAllInsights, which pre-caches at
     * most the first four. It is called directly, so the requests start on the caller's thread.
     */
    public void insightStoryCache(Insight insight) {
        if (insight.stories != null) {
            if (insight.stories.data != null) {
                if (!insight.stories.data.isEmpty()) {
                    for (InsightStory story : insight.stories.data) {
                        cachePriorityStoryUsingGlide(story.getImageReference());
                    }
                }
            }

        }
    }
}
