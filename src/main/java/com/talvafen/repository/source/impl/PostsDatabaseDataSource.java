/*
 * Realm-backed local counterpart of the posts source. Reads load detached, newest-first copies of
 * posts or comments and page them in memory. Writes upsert records, or adjust counters and flags
 * on a stored post, inside a transaction. An empty page of posts is never emitted:
 * getPostsFromRealm turns it into null and the following filter drops it, so the subscriber sees
 * only completion. Every queryKey argument is ignored. Post reads run on the computation
 * scheduler, while comment reads and all writes run on the subscribing thread.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.models.Comment;
import com.talvafen.models.Post;
import com.talvafen.models.products.SkinCareCategory;
import com.talvafen.repository.source.PostsDataSource;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;

@Singleton
public class PostsDatabaseDataSource implements PostsDataSource {

    @Override
    public Observable<List<Post>> getPostsByCategory(String queryKey, SkinCareCategory category, int skip, int limit) {
        // Every post in the category is loaded, then flattened, skipped and limited in memory.
        // With 23 stored posts, skip 10 and limit 5 yield items 11 to 15; skip 25 leaves an empty
        // page, so nothing is emitted.
        return Observable.fromCallable(() -> loadPostsByCategory(category))
                .flatMapIterable(l -> l)
                .skip(skip)
                .limit(limit)
                .toList()
                .map(this::getPostsFromRealm)
                .filter(result -> result != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Post>> getFeedTrendingPosts(String queryKey) {
        // The feed keeps at most the four newest trending posts. Fewer stored posts give a shorter
        // list, and none gives no emission.
        return Observable.fromCallable(this::loadAllTrendingPosts)
                .flatMapIterable(l -> l)
                .limit(4)
                .toList()
                .map(this::getPostsFromRealm)
                .filter(result -> result != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Post>> getAllTrendingPosts(String queryKey, int skip, int limit) {
        return Observable.fromCallable(this::loadAllTrendingPosts)
                .flatMapIterable(l -> l)
                .skip(skip)
                .limit(limit)
                .toList()
                .map(this::getPostsFromRealm)
                .filter(result -> result != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Post>> getFeedTrovysPickPosts(String queryKey) {
        // Same shape as the trending feed: at most the four newest picks.
        return Observable.fromCallable(this::loadAllTrovysPickPosts)
                .flatMapIterable(l -> l)
                .limit(4)
                .toList()
                .map(this::getPostsFromRealm)
                .filter(result -> result != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Post>> getAllTrovysPickPosts(String queryKey, int skip, int limit) {
        return Observable.fromCallable(this::loadAllTrovysPickPosts)
                .flatMapIterable(l -> l)
                .skip(skip)
                .limit(limit)
                .toList()
                .map(this::getPostsFromRealm)
                .filter(result -> result != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Post>> savePosts(List<Post> posts) {
        return Observable.fromCallable(() -> {
            final Realm realm = Realm.getDefaultInstance();

            // All posts commit in one transaction, each upserted by primary key, and the input
            // list is emitted unchanged.
            realm.executeTransaction(bgRealm -> {
                for (Post post : posts) {
                    bgRealm.copyToRealmOrUpdate(post);
                }
            });

            realm.close();
            return posts;
        });
    }

    @Override
    public Observable<Post> getPostById(int id) {
        // An unknown id loads null, which the filter drops, so the stream completes empty.
        // Otherwise getPostFromRealm passes the already detached copy through.
        return Observable.fromCallable(() -> loadPostById(id))
                .filter(post -> post != null)
                .map(this::getPostFromRealm)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Comment>> getComments(Post post, int skip, int limit) {
        return Observable.fromCallable(() -> {

            final Realm realm = Realm.getDefaultInstance();
            // Comments are matched by postId and sorted newest first before paging. Unlike the
            // post reads, an empty page is still emitted as an empty list.
            List<Comment> comments = realm.copyFromRealm(realm.where(Comment.class)
                    .equalTo("postId", post.getId())
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll());
            realm.close();
            return comments;

        })
                .flatMapIterable(l -> l)
                .skip(skip)
                .limit(limit)
                .toList();
    }

    @Override
    public Observable<Comment> saveComment(Comment comment) {
        return Observable.fromCallable(() -> {

            final Realm realm = Realm.getDefaultInstance();

            // Saving the comment and bumping its post's counter share one transaction, so they
            // commit together. If the post is not stored locally, only the comment is written.
            realm.executeTransaction(bgRealm -> {

                //save comment
                bgRealm.copyToRealmOrUpdate(comment);
                //increment comments post count
                Post post = bgRealm.where(Post.class)
                        .equalTo("id", comment.getPostId())
                        .findFirst();

                if (post != null) {
                    int commentsCount = post.getCommentsCount();
                    // For example, a count of 3 becomes 4. Saving the same comment twice upserts a
                    // single comment but increments the count twice.
                    post.setCommentsCount(commentsCount + 1);
                }
            });

            realm.close();
            return comment;
        });
    }

    @Override
    public Observable<Boolean> addPostLike(int postId) {
        return Observable.fromCallable(() -> {

            final Realm realm = Realm.getDefaultInstance();

            // The like count is incremented and liked is set whatever the current liked flag is,
            // so two calls add two likes. A missing post is skipped, but true is still emitted.
            realm.executeTransaction(bgRealm -> {
                Post post = bgRealm.where(Post.class)
                        .equalTo("id", postId)
                        .findFirst();

                if (post != null) {
                    int likesCount = post.getLikesCount();
                    post.setLikesCount(likesCount + 1);
                    post.setLiked(true);
                }
            });

            realm.close();
            return true;
        });
    }

    @Override
    public Observable<Boolean> removePostLike(int postId) {
        return Observable.fromCallable(() -> {

            final Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(bgRealm -> {
                Post post = bgRealm.where(Post.class)
                        .equalTo("id", postId)
                        .findFirst();

                if (post != null) {
                    int likesCount = post.getLikesCount();
                    // The decrement has no lower bound, so a count of 0 becomes -1.
                    post.setLikesCount(likesCount - 1);
                    post.setLiked(false);
                }
            });

            realm.close();
            return true;
        });
    }

    @Override
    public Observable<Boolean> addPostView(int postId) {

        return Observable.fromCallable(() -> {

            final Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(bgRealm -> {
                Post post = bgRealm.where(Post.class)
                        .equalTo("id", postId)
                        .findFirst();

                if (post != null) {
                    int viewsCount = post.getViewsCount();
                    // Each call counts one more view and marks the post read; for example, 7 views
                    // become 8.
                    post.setViewsCount(viewsCount + 1);
                    post.setRead(true);
                }
            });

            realm.close();
            return true;
        });
    }

    private List<Post> loadPostsByCategory(SkinCareCategory category) {

        final Realm realm = Realm.getDefaultInstance();
        List<Post> posts = realm.copyFromRealm(realm.where(Post.class)
                .equalTo("categories.id", category.ordinal())
                .sort("createdAt", Sort.DESCENDING)
                .findAll());
        realm.close();
        return posts;
    }

    private List<Post> loadAllTrendingPosts() {

        final Realm realm = Realm.getDefaultInstance();
        List<Post> posts = realm.copyFromRealm(realm.where(Post.class)
                .equalTo("isTrending", true)
                .sort("createdAt", Sort.DESCENDING)
                .findAll());
        realm.close();
        return posts;
    }

    private List<Post> loadAllTrovysPickPosts() {

        final Realm realm = Realm.getDefaultInstance();
        List<Post> posts = realm.copyFromRealm(realm.where(Post.class)
                .equalTo("isTrovysPick", true)
                .sort("createdAt", Sort.DESCENDING)
                .findAll());
        realm.close();
        return posts;
    }

    private Post loadPostById(int postId) {
        final Realm realm = Realm.getDefaultInstance();
        Post post = realm.where(Post.class)
                .equalTo("id", postId)
                .findFirst();
        // findFirst gives null for an unknown id, and that null is returned rather than copied.
        Post result = post == null ? null : realm.copyFromRealm(post);
        realm.close();
        return result;
    }

    /**
     * An empty list maps to null so the callers' filters can drop it. The loaders already return
     * detached copies, so the objects stay usable after their Realm is closed.
     */
    private List<Post> getPostsFromRealm(List<Post> realmList) {
        return realmList.isEmpty() ? null : realmList;
    }

    /**
     * Returns its argument unchanged, since loadPostById has already made the detached copy.
     */
    private Post getPostFromRealm(Post post) {
        return post;
    }
}
