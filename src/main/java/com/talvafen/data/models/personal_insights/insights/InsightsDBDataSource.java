/*
 * Stores insights and insight bookmarks locally by forwarding each call to the InsightsDao given
 * to the constructor, returning its reactive types untouched. Several methods read the current
 * user id from PrefHelpers when they are called and pass it to the DAO. The user scope is
 * therefore fixed at call time, not when the returned stream is subscribed. Insights and bookmarks
 * are handled through separate DAO methods.
 */
package com.talvafen.data.models.personal_insights.insights;

import androidx.lifecycle.LiveData;

import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.personal_insights.insights.db.DBInsight;
import com.talvafen.data.models.personal_insights.insights.db.DBInsightBookmark;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InsightsDBDataSource extends DBDataSource<DBInsight> {

    /**
     * Not null-checked here; a null DAO fails only when a DAO-backed method is called.
     */
    private InsightsDao dao;

    public InsightsDBDataSource(InsightsDao dao) {
        this.dao = dao;
    }

    @Override
    public Observable<List<DBInsight>> getAll() {
        return null;
    }

    @Override
    public Observable<List<DBInsight>> getAll(Query q) {
        return null;
    }

    /**
     * The DAO write is moved to the IO scheduler, and andThen emits the same input list once the
     * write completes; if the write errors, the error passes through and no list is emitted.
     */
    @Override
    public Observable<List<DBInsight>> saveAll(List<DBInsight> entities) {
        return dao.saveInsights(entities)
                .subscribeOn(Schedulers.io())
                .andThen(Observable.just(entities));
    }

    @Override
    public Completable removeAll(List<DBInsight> entities) {
        return null;
    }

    @Override
    public Completable removeAll() {
        return dao.deleteAllInsights();
    }

    /**
     * Forwards to the String overload of deleteAllInsights, whose DAO parameter is named genre.
     */
    public Completable removeAll(String preferenceTag) {
        return dao.deleteAllInsights(preferenceTag);
    }

    public Completable save(DBInsight dbInsight) {
        return dao.saveInsight(dbInsight);
    }

    public LiveData<List<DBInsight>> getLiveDataInsights() {
        return dao.getLiveDataInsights();
    }

    public Maybe<List<DBInsight>> getInsights() { return dao.getInsights(); }

    /**
     * Reads DBInsight rows through getLiveDataUserInsights for the current user; because the id is
     * read once here, the returned LiveData stays tied to that user.
     */
    public LiveData<List<DBInsight>> getLiveDataBookmarkInsights() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserInsights(userId);
    }

    public int getInsightsCountByGenre(String genre) {
        return dao.getInsightsCountByGenre(genre);
    }

    /**
     * The by-user status update runs first, and updateInsightBookmark starts only after it
     * completes; an error in the first skips the second. For example, user 7 bookmarking insight
     * 42 issues both updates with (7, 42, true).
     */
    public Completable updateInsightBookmarkByUserStatus(int insightId, boolean isBookmarked) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.updateInsightBookmarkedByUserStatus(userId, insightId, isBookmarked)
                .andThen(dao.updateInsightBookmark(userId, insightId, isBookmarked));
    }

    public Completable markRead(int insightId) {
        PrefHelpers.getCurrentUserId();
        return dao.markRead(insightId);
    }

    /**
     * Always passes 1 as the type argument, here and in getBookmarkedInsightById, so callers
     * cannot choose another type.
     */
    public Maybe<DBInsight> getInsightById(int insightId) { return dao.getInsightById(insightId, 1); }

    public Maybe<List<DBInsightBookmark>> getBookmarkedInsights() { return dao.getBookmarkedInsights(); }

    public Maybe<DBInsightBookmark> getBookmarkedInsightById(int insightId) { return dao.getBookmarkedInsightById(insightId, 1); }

    public LiveData<List<DBInsightBookmark>> getLiveDataBookmarkedInsights() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataBookmarkedInsights(userId);
    }

    public Completable saveBookmarkedInsight(DBInsightBookmark insight) { return dao.saveBookmarkedInsight(insight); }

    public Completable saveBookmarkedInsights(List<DBInsightBookmark> insights) {
        return dao.saveBookmarkedInsights(insights);
    }

    public Completable removeAllBookmarkedInsights() { return dao.deleteAllBookmarkedInsights(); }

    public Completable removeBookmarkedInsightsByGenre(String genre) { return dao.deleteBookmarkedInsightsByGenre(genre); }

    public Completable removeInsightsByGenre(String genre) { return dao.deleteInsightsByGenre(genre); }

    public Completable removeAllBookmarkedInsights(List<DBInsightBookmark> insights) {
        return dao.deleteBookmarkedInsights(insights);
    }

    /**
     * Runs only the second of the two updates chained in updateInsightBookmarkByUserStatus.
     */
    public Completable updateInsightBookmark(int insightId, boolean isBookmarked) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.updateInsightBookmark(userId, insightId, isBookmarked);
    }
}
