/*
 * Gives Room access to cached articles through ArticlesDao and adds the current user id from
 * PrefHelpers to the bookmark query and update. Writes run as Completables and, where an
 * Observable is needed, emit their input once the write finishes. getArticleById merges two DAO
 * queries, one per bookmark flag value, into a single LiveData.
 */
package com.talvafen.data.models.personal_insights.articles;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.personal_insights.articles.db.DBArticle;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArticlesDBDataSource extends DBDataSource<DBArticle> {
    private ArticlesDao dao;

    public ArticlesDBDataSource(ArticlesDao dao) {
        this.dao = dao;
    }

    @Override
    public Observable<List<DBArticle>> getAll() {
        return null;
    }

    @Override
    public Observable<List<DBArticle>> getAll(Query query) {
        return null;
    }

    @Override
    public Observable<List<DBArticle>> saveAll(List<DBArticle> items) {
        // REPLACE conflict handling overwrites any existing row with a conflicting key, bookmark
        // flag included, and the same list is emitted after the insert.
        return dao.saveArticles(items).subscribeOn(Schedulers.io())
                .andThen(Observable.just(items));
    }

    @Override
    public Completable removeAll(List<DBArticle> items) {
        return null;
    }

    @Override
    public Completable removeAll() {
        // Deletes every cached article for all users, bookmarked or not.
        return dao.deleteAllArticles();
    }

    public LiveData<List<DBArticle>> getLiveDataArticles() {
        return dao.getLiveDataArticles();
    }

    public LiveData<List<DBArticle>> getLiveDataBookmarkArticles() {
        int userId = PrefHelpers.getCurrentUserId();
        // Returns only rows stamped with the current user id and flagged as bookmarked.
        return dao.getLiveDataUserArticles(userId);
    }

    public Completable updateArticleBookmarkByUserStatus(int articleId, boolean bookmarkStatus, String body) {
        int userId = PrefHelpers.getCurrentUserId();
        // The update also writes the current user id into user_id, so the row is attributed to
        // whoever is signed in, whichever flag is set.
        return dao.updateArticleBookmarkedByUserStatus(userId, articleId, bookmarkStatus, body);
    }

    public Observable<Integer> updateArticleWithContent(int articleId, String body) {
        PrefHelpers.getCurrentUserId();
        return dao.updateArticleWithContent(articleId, body)
                .subscribeOn(Schedulers.io())
                .andThen(Observable.just(articleId));
    }

    /**
     * The row with articleId, bookmarked or not; nothing is delivered while the row is missing.
     */
    public LiveData<DBArticle> getArticleById(int articleId) {
        MediatorLiveData<DBArticle> article = new MediatorLiveData<>();
        // Room stores booleans as 0 or 1, so observing both flag values covers the article in
        // either state. For a bookmarked article, the flag 1 query yields the row and the flag 0
        // query yields null, which is dropped.
        for (int flag = 0; flag <= 1; flag++) {
            article.addSource(dao.getArticleById(articleId, flag), row -> { if (row != null) article.setValue(row); });
        }
        return article;
    }
}
