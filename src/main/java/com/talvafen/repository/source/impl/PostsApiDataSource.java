/*
 * Remote source for posts, comments and post interactions; each method forwards its arguments to
 * the API together with the stored user token. The post listings also send the language code from
 * Utils.getLanguageCode, and the category filter is sent as the enum ordinal. Only getPostById
 * routes its response through RxUtils.handleApiResponse. The like, unlike and view calls reduce
 * the response to its success flag, and savePosts completes empty.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Comment;
import com.talvafen.models.Post;
import com.talvafen.models.products.SkinCareCategory;
import com.talvafen.network.TroveApi;
import com.talvafen.network.models.RequestPostId;
import com.talvafen.network.models.RequestSendComment;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.repository.source.PostsDataSource;
import com.talvafen.utils.RxUtils;
import com.talvafen.utils.Utils;

import java.util.List;

import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class PostsApiDataSource implements PostsDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public PostsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<List<Post>> getPostsByCategory(String queryKey, SkinCareCategory category, int skip, int limit) {
        // The category goes out as category.ordinal(), so reordering the SkinCareCategory
        // constants changes the number sent. skip and limit pass straight through for paging; for
        // example, skip 20 with limit 10 asks for the third page of ten.
        return api.getPostsByCategory(settingsManager.getUserToken(),
                queryKey,
                Utils.getLanguageCode(),
                category.ordinal(),
                skip,
                limit);
    }

    @Override
    public Observable<List<Post>> getFeedTrendingPosts(String queryKey) {
        // Takes no paging arguments, so the size of the feed is decided by the API; the database
        // source instead caps its feed at four.
        return api.getFeedTrendingPosts(settingsManager.getUserToken(),
                queryKey,
                Utils.getLanguageCode());
    }

    @Override
    public Observable<List<Post>> getAllTrendingPosts(String queryKey, int skip, int limit) {
        return api.getAllTrendingPosts(settingsManager.getUserToken(),
                queryKey,
                Utils.getLanguageCode(),
                skip,
                limit);
    }

    @Override
    public Observable<List<Post>> getFeedTrovysPickPosts(String queryKey) {
        return api.getFeedTrovysPickPosts(settingsManager.getUserToken(),
                queryKey,
                Utils.getLanguageCode());
    }

    @Override
    public Observable<List<Post>> getAllTrovysPickPosts(String queryKey, int skip, int limit) {
        return api.getAllTrovysPickPosts(settingsManager.getUserToken(),
                queryKey,
                Utils.getLanguageCode(),
                skip,
                limit);
    }

    @Override
    public Observable<List<Post>> savePosts(List<Post> posts) {
        return Observable.empty();
    }

    @Override
    public Observable<Post> getPostById(int id) {

        return api.getPostById(settingsManager.getUserToken(), id)
                .compose(RxUtils.handleApiResponse());
    }

    @Override
    public Observable<List<Comment>> getComments(Post post, int skip, int limit) {
        // Only the post's id is sent, and a null post throws NullPointerException as soon as this
        // method is called, before any subscription.
        return api.getComments(settingsManager.getUserToken(),
                post.getId(),
                skip,
                limit);
    }

    @Override
    public Observable<Comment> saveComment(Comment comment) {
        // The whole comment is wrapped in the request object. The API's observable is returned
        // unchanged, without the handleApiResponse transformer.
        RequestSendComment requestSendComment = new RequestSendComment(comment);
        return api.sendComment(settingsManager.getUserToken(), requestSendComment);
    }

    @Override
    public Observable<Boolean> addPostLike(int postId) {
        // The like, unlike and view calls share this shape: wrap the id, call the API, and emit
        // only isSuccessful. An unsuccessful response is therefore emitted as false rather than
        // raised as an error.
        RequestPostId request = new RequestPostId(postId);
        return api.addPostLike(settingsManager.getUserToken(), request)
                .map(ResponseGeneric::isSuccessful);
    }

    @Override
    public Observable<Boolean> removePostLike(int postId) {
        RequestPostId request = new RequestPostId(postId);
        return api.removePostLike(settingsManager.getUserToken(), request)
                .map(ResponseGeneric::isSuccessful);
    }

    @Override
    public Observable<Boolean> addPostView(int postId) {
        RequestPostId request = new RequestPostId(postId);
        return api.addPostView(settingsManager.getUserToken(), request)
                .map(ResponseGeneric::isSuccessful);
    }
}
