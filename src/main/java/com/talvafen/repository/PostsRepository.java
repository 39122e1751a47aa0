/*
 * Serves posts, comments, likes and views by combining an API source with a database source. The
 * list getters and getPostById emit the stored data first, then the API data as saved by the
 * database source. On failure they fall back to the stored data, passing the error on only when
 * nothing is stored. Like and view actions call the API and then apply the change locally even if
 * the API fails. Comments are read from the API only, and a new comment is stored locally only
 * after the API accepts it.
 */
package com.talvafen.repository;

import com.talvafen.models.Comment;
import com.talvafen.models.Post;
import com.talvafen.models.products.SkinCareCategory;
import com.talvafen.repository.source.PostsDataSource;
import com.talvafen.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class PostsRepository {
  private final PostsDataSource apiDataSource;
  private final PostsDataSource databaseDataSource;

  @Inject
  PostsRepository(@Named("PostsApiDataSource") PostsDataSource apiDataSource,
                  @Named("PostsDatabaseDataSource") PostsDataSource databaseDataSource) {
    this.apiDataSource = apiDataSource;
    this.databaseDataSource = databaseDataSource;
  }

  public Observable<List<Post>> getPostsByCategory(String field, SkinCareCategory category, int limit, int offset) {
    // Emits the stored page for the same field, category, limit and offset first, then the saved
    // API page. On error the stored page is read again. If that read emits nothing, the error is
    // passed on. Otherwise the stream completes with no further emission, so the cached page
    // already shown remains the last value.
    return apiDataSource.getPostsByCategory(field, category, limit, offset)
        .flatMap(databaseDataSource::savePosts)
        .startWith(databaseDataSource.getPostsByCategory(field, category, limit, offset))
        .onErrorResumeNext(throwable -> {
          return databaseDataSource.getPostsByCategory(field, category, limit, offset)
              .switchIfEmpty(Observable.error(throwable))
              .flatMap(posts -> Observable.empty());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<List<Post>> getFeedTrendingPosts(String plan) {
    // Same cache-then-network shape as getPostsByCategory, keyed only by plan.
    return apiDataSource.getFeedTrendingPosts(plan)
        .flatMap(databaseDataSource::savePosts)
        .startWith(databaseDataSource.getFeedTrendingPosts(plan))
        .onErrorResumeNext(throwable -> {
          return databaseDataSource.getFeedTrendingPosts(plan)
              .switchIfEmpty(Observable.error(throwable))
              .flatMap(posts -> Observable.empty());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<List<Post>> getAllTrendingPosts(String plan, int limit, int offset) {
    // Same shape. Plan, limit and offset are forwarded unchanged to both sources, so the cached
    // page and the fetched page cover the same range.
    return apiDataSource.getAllTrendingPosts(plan, limit, offset)
        .flatMap(databaseDataSource::savePosts)
        .startWith(databaseDataSource.getAllTrendingPosts(plan, limit, offset))
        .onErrorResumeNext(throwable -> {
          return databaseDataSource.getAllTrendingPosts(plan, limit, offset)
              .switchIfEmpty(Observable.error(throwable))
              .flatMap(posts -> Observable.empty());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<List<Post>> getFeedTrovysPickPosts(String plan) {
    // Same cache-then-network shape as getFeedTrendingPosts, for the other feed list keyed by
    // plan.
    return apiDataSource.getFeedTrovysPickPosts(plan)
        .flatMap(databaseDataSource::savePosts)
        .startWith(databaseDataSource.getFeedTrovysPickPosts(plan))
        .onErrorResumeNext(throwable -> {
          return databaseDataSource.getFeedTrovysPickPosts(plan)
              .switchIfEmpty(Observable.error(throwable))
              .flatMap(posts -> Observable.empty());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<List<Post>> getAllTrovysPickPosts(String plan, int limit, int offset) {
    // Same shape as getAllTrendingPosts, with plan, limit and offset passed unchanged to both
    // sources.
    return apiDataSource.getAllTrovysPickPosts(plan, limit, offset)
        .flatMap(databaseDataSource::savePosts)
        .startWith(databaseDataSource.getAllTrovysPickPosts(plan, limit, offset))
        .onErrorResumeNext(throwable -> {
          return databaseDataSource.getAllTrovysPickPosts(plan, limit, offset)
              .switchIfEmpty(Observable.error(throwable))
              .flatMap(posts -> Observable.empty());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Post> getPostById(int id) {
    // If the API emits a null post, it is filtered out, so nothing is saved and only the cached
    // post from startWith is emitted.
    return apiDataSource.getPostById(id)
        .filter(post -> post != null)
        .flatMap(post -> {
          // savePosts takes a list, so the single post is wrapped. The following list.get(0) needs
          // the saved list to hold at least one element.
          List<Post> posts = new ArrayList<>();
          posts.add(post);
          return databaseDataSource.savePosts(posts);
        })
        .map(list -> list.get(0))
        .startWith(databaseDataSource.getPostById(id))
        .onErrorResumeNext(throwable -> {
          // Same fallback as the list getters: the error is passed on only if the stored lookup
          // emits nothing.
          return databaseDataSource.getPostById(id)
              .switchIfEmpty(Observable.error(throwable))
              .flatMap(post -> Observable.empty());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<List<Comment>> getComments(Post post, int offset, int pageSize) {
    // Comments are paged by offset and pageSize and are not cached; errors reach the subscriber.
    return apiDataSource.getComments(post, offset, pageSize)
        .compose(RxUtils.applySchedulers());
  }

  public Observable<Comment> saveComment(Comment comment) {
    // The database receives whatever the API emitted, not the original argument. An API failure
    // skips the local save and reaches the subscriber.
    return apiDataSource.saveComment(comment)
        .flatMap(databaseDataSource::saveComment)
        .compose(RxUtils.applySchedulers());
  }

  public Observable<Boolean> addPostLike(int id) {
    // The API's emitted value is ignored, and the like is applied locally whether the API call
    // succeeds or fails. The fallback observable is built during assembly but is subscribed only
    // on error. An error from the database step itself also triggers the resume and runs the
    // database call again.
    return apiDataSource.addPostLike(id)
        .flatMap(s -> databaseDataSource.addPostLike(id))
        .onErrorResumeNext(databaseDataSource.addPostLike(id))
        .compose(RxUtils.applySchedulers());
  }

  public Observable<Boolean> removePostLike(int id) {
    // Mirrors addPostLike, removing the like locally after the API call succeeds or fails.
    return apiDataSource.removePostLike(id)
        .flatMap(s -> databaseDataSource.removePostLike(id))
        .onErrorResumeNext(databaseDataSource.removePostLike(id))
        .compose(RxUtils.applySchedulers());
  }

  public Observable<Boolean> addPostView(int id) {
    // Mirrors addPostLike for view counts, recording the view locally on API success or failure.
    return apiDataSource.addPostView(id)
        .flatMap(aBoolean -> databaseDataSource.addPostView(id))
        .onErrorResumeNext(databaseDataSource.addPostView(id))
        .compose(RxUtils.applySchedulers());
  }

  private Observable.Transformer<List<Post>, List<Post>> savePostsAndApplySchedulers() {
    return (observable) -> observable.flatMap(databaseDataSource::savePosts)
        .compose(RxUtils.applySchedulers());
  }
}
