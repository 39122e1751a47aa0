/*
 * Declares the storage operations that InsightsDBDataSource forwards to, covering DBInsight and
 * DBInsightBookmark records. Writes and deletes return Completable, one-shot reads return Maybe,
 * and observed lists return LiveData. Only getInsightsCountByGenre returns a plain int, so its
 * result is computed on the caller's thread before it returns.
 */
package com.talvafen.data.models.personal_insights.insights;

import androidx.lifecycle.LiveData;

import com.talvafen.data.models.personal_insights.insights.db.DBInsight;
import com.talvafen.data.models.personal_insights.insights.db.DBInsightBookmark;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface InsightsDao {

    Completable saveInsights(List<DBInsight> insights);

    Completable saveInsight(DBInsight insight);

    Completable saveBookmarkedInsight(DBInsightBookmark insight);

    Completable saveBookmarkedInsights(List<DBInsightBookmark> insights);


    LiveData<List<DBInsight>> getLiveDataUserInsights(int userId, int type);

    LiveData<List<DBInsight>> getLiveDataUserInsights(int userId);

    LiveData<List<DBInsightBookmark>> getLiveDataBookmarkedInsights(int userId);

    LiveData<List<DBInsight>> getLiveDataInsights();


    /**
     * The int type argument narrows the lookup; InsightsDBDataSource always supplies 1 here and in
     * getBookmarkedInsightById.
     */
    Maybe<DBInsight> getInsightById(int insightId, int type);

    Maybe<List<DBInsight>> getUserInsights(int userId);

    Maybe<List<DBInsight>> getInsights();

    Maybe<List<DBInsightBookmark>> getBookmarkedInsights();

    Maybe<DBInsightBookmark> getBookmarkedInsightById(int insightId, int type);


    Completable deleteInsightsByGenre(String genre);

    Completable updateInsightBookmarkedByUserStatus(int userId, int insightId, boolean isBookmarked);

    Completable deleteBookmarkedInsightsByGenre(String genre);

    Completable deleteInsights(List<DBInsight> insights);

    Completable deleteBookmarkedInsights(List<DBInsightBookmark> insights);

    Completable deleteAllBookmarkedInsights();

    /**
     * Overloaded with a no-argument form and a String form; the argument type alone decides which
     * overload, and so which rows, a call targets.
     */
    Completable deleteAllInsights(int userId);

    Completable deleteAllInsights();

    Completable updateInsightBookmark(int userId, int insightId, boolean isBookmarked);


    int getInsightsCountByGenre(String genre);

    Completable deleteAllInsights(String genre);

    Completable markRead(int insightId);
}
