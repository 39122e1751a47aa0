/*
 * Keeps cached articles and the user's bookmarks in Room in step with the server and exposes them
 * as domain LiveData. Fetch and sync methods download from ApiService or ArticlesApiDataSource,
 * write into the database with blocking calls inside the stream, and complete only after the
 * write. Observers therefore see changes through Room's LiveData rather than through the returned
 * streams. Bookmark changes go to the server first and update the local row once the server call
 * succeeds.
 */
package com.talvafen.data.models.personal_insights.articles;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.models.personal_insights.articles.db.DBArticle;
import com.talvafen.data.models.personal_insights.articles.domain.Article;
import com.talvafen.data.models.personal_insights.articles.network.NetworkArticleBookmark;
import com.talvafen.data.models.personal_insights.articles.network.NetworkBookmarkArticleRequest;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ArticlesRepository extends RepositoryImpl<Article>{
    private ArticlesApiDataSource api;
    private ArticlesDBDataSource db;

    public ArticlesRepository(ArticlesApiDataSource api, ArticlesDBDataSource db) {
        super(api, db);
        this.api = api;
        this.db = db;
    }

    public LiveData<List<Article>> getLiveDataArticles() {
        // Transformations.map converts each database emission to domain models on the main thread.
        return Transformations.map(db.getLiveDataArticles(), DatabaseModel::toDomainModels);
    }

    public LiveData<Article> getLiveDataArticleById(int articleId) {
        // dbArticle is never null here, because getArticleById forwards only non-null rows.
        return Transformations.map(db.getArticleById(articleId), dbArticle -> (Article) dbArticle.toDomainModel());
    }

    public LiveData<List<Article>> getLiveDataBookmarkArticles() {
        return Transformations.map(db.getLiveDataBookmarkArticles(), DatabaseModel::toDomainModels);
    }

    public Completable fetchArticles(String lastSyncDate) {
        if (isNetworkAvailable()){
            // lastSyncDate is passed to the server as is, and the response's data list is written
            // with REPLACE.
            return ApiService.getAllArticles(lastSyncDate)
                    .flatMapCompletable(syncNetworkArticles -> {
                        List<Article> articles = new ArrayList<>();
                        // An empty data list writes nothing.
                        if(syncNetworkArticles.getData().size() > 0) {
                            List<DBArticle> dbArticles = NetworkModel.toDatabaseModels(syncNetworkArticles.getData());
                            db.saveAll(dbArticles).blockingSubscribe();
                        }

                        return Completable.complete();
                    });
        }
        return Completable.error(OfflineAccessError::new);
    }

    public Completable fetchArticleDetail(int articleId) {
        if (isNetworkAvailable()){
            return ApiService.getArticleDetail(articleId)
                    .flatMapCompletable(networkArticle -> {
                        if (networkArticle != null) {
                            // The body becomes the row's content while the bookmark flag and user
                            // id are untouched; if no row has this id, nothing is updated.
                            db.updateArticleWithContent(articleId, networkArticle.getBody()).blockingSubscribe();
                        }

                        return Completable.complete();
                    });
        }
        return Completable.error(OfflineAccessError::new);
    }

    public Completable syncBookmarkArticles(String lastSyncDateTime) {
        if (isNetworkAvailable()){
            return ApiService.syncBookmarkArticles(lastSyncDateTime)
                    .flatMapCompletable(networkSyncBookmarkArticle -> {

                        // update and insert if new record
                        if (networkSyncBookmarkArticle.getData().size() > 0) {
                            List<DBArticle> dbArticles = new ArrayList<>();

                            for (NetworkArticleBookmark syncNetworkArticle : networkSyncBookmarkArticle.getData()) {
                                // Each server article is converted, then marked as bookmarked with
                                // the server's user id before saving.
                                DatabaseModel article = syncNetworkArticle.getArticle().toDatabaseModel();
                                DBArticle newArticle = (DBArticle) article;
                                newArticle.setBookmarkedByUser(true);
                                newArticle.setUserId(syncNetworkArticle.getUserId());
                                dbArticles.add(newArticle);
                            }
                            // Saves run before deletions, so an id in both lists ends
                            // unbookmarked: article 12 saved as bookmarked and also listed as
                            // deleted is left with the flag false and empty content.
                            db.saveAll(dbArticles).ignoreElements().blockingAwait();
                        }

                        // mark deleted bookmarks as no longer bookmarked
                        if (networkSyncBookmarkArticle.getDeletedDataIds() != null && networkSyncBookmarkArticle.getDeletedDataIds().size() > 0) {
                            // Each deleted id gets its own blocking update, and that update also
                            // sets user_id to the current user.
                            for (Integer deletedDataId : networkSyncBookmarkArticle.getDeletedDataIds()) {
                                // Only the flag and content of an existing row are updated.
                                db.updateArticleBookmarkByUserStatus(deletedDataId, false, "").blockingAwait();
                            }
                        }
                        return Completable.complete();
                    });
        }
        return Completable.error(OfflineAccessError::new);
    }

    public Completable getBookmarkedArticles() {
        if (isNetworkAvailable()){
            return api.getBookmarkedArticles()
                    .flatMapCompletable(networkArticles -> {
                        // The response is the full bookmark list, not a diff, so an empty response
                        // leaves the cache unchanged and bookmarks removed on the server are not
                        // cleared here.
                        if(networkArticles.size() > 0) {
                            List<DBArticle> dbArticles = new ArrayList<>();

                            for (NetworkArticleBookmark networkArticle : networkArticles) {
                                DatabaseModel article = networkArticle.getArticle().toDatabaseModel();
                                DBArticle newArticle = (DBArticle) article;
                                newArticle.setBookmarkedByUser(true);
                                newArticle.setUserId(networkArticle.getUserId());
                                dbArticles.add(newArticle);
                            }
                            // REPLACE overwrites these rows, including any content already stored
                            // for them.
                            db.saveAll(dbArticles).blockingSubscribe();
                        }

                        return Completable.complete();
                    });
        }
        return Completable.error(OfflineAccessError::new);
    }

    public Observable<Integer> bookmarkArticle(int articleId, String body) {
        if (isNetworkAvailable()){
            NetworkBookmarkArticleRequest bookmarkArticleRequest = new NetworkBookmarkArticleRequest();
            // Only the article id is sent; the body is kept locally.
            bookmarkArticleRequest.setArticleId(articleId);

            return api.bookmarkArticle(bookmarkArticleRequest)
                    .map(networkPostArticleBookmark -> {
                        // Runs only after the server accepts the bookmark; if no local row has
                        // this id, nothing is updated but articleId is still emitted.
                        db.updateArticleBookmarkByUserStatus(articleId, true, body).blockingAwait();
                        return new Integer(articleId);
                    });
        }
        return Observable.error(OfflineAccessError::new);
    }

    public Observable<Integer> unBookmarkArticle(int articleId) {
        // Unlike the other network methods, this one has no availability check. The flag is
        // cleared and the content emptied only after the server call completes, and an error at
        // either step ends the stream before articleId is emitted.
        return api.unBookmark(articleId)
                .andThen(db.updateArticleBookmarkByUserStatus(articleId, false, ""))
                .andThen(Observable.just(articleId));
    }
}
