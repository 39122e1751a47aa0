/*
 * Exposes article endpoints on ApiService behind the ApiDataSource interface. The generic list and
 * delete methods do no work: the getters and saveAll complete without emitting, and the removals
 * complete at once. Bookmark listing, creation and removal are forwarded to ApiService unchanged,
 * and ArticlesRepository writes their results into the database itself.
 */
package com.talvafen.data.models.personal_insights.articles;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.personal_insights.articles.network.NetworkArticle;
import com.talvafen.data.models.personal_insights.articles.network.NetworkArticleBookmark;
import com.talvafen.data.models.personal_insights.articles.network.NetworkBookmarkArticleRequest;
import com.talvafen.data.models.personal_insights.articles.network.NetworkPostArticleBookmark;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class ArticlesApiDataSource extends ApiDataSource<NetworkArticle> {

    @Override
    public Observable<List<NetworkArticle>> getAll() {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkArticle>> getAll(Query query) {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkArticle>> saveAll(List<NetworkArticle> items) {
        return Observable.empty();
    }

    @Override
    public Completable removeAll(List<NetworkArticle> items) {
        return Completable.complete();
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }

    //Network
    public Observable<List<NetworkArticleBookmark>> getBookmarkedArticles() {
        return ApiService.getBookmarkedArticles();
    }

    public Observable<NetworkPostArticleBookmark> bookmarkArticle(NetworkBookmarkArticleRequest request) {
        // When built by ArticlesRepository.bookmarkArticle, the request carries only the article
        // id.
        return ApiService.bookmarkArticle(request);
    }

    public Completable unBookmark(int articleId) {
        // Completes when the server removes the bookmark; the caller changes the local flag
        // afterwards.
        return ApiService.deleteArticleBookmark(articleId);
    }

}
