/*
 * Post contract covering lookups by id, list saving, views, likes and comments.
 */
package com.talvafen.repository.source;

import com.talvafen.models.Comment;
import com.talvafen.models.Post;
import com.talvafen.models.products.SkinCareCategory;

import java.util.List;

import rx.Observable;

public interface PostsDataSource {

    Observable<Post> getPostById(int postId);

    Observable<List<Post>> savePosts(List<Post> posts);

    /**
     * Paged variants take a pageSize and a page number; the getFeed methods below take only a tag
     * and have no paging.
     */
    Observable<List<Post>> getAllTrovysPickPosts(String tag, int pageSize, int page);

    Observable<List<Post>> getAllTrendingPosts(String tag, int pageSize, int page);

    Observable<List<Post>> getFeedTrovysPickPosts(String tag);

    Observable<List<Post>> getFeedTrendingPosts(String tag);

    /**
     * View and like changes report only a Boolean, not the updated post.
     */
    Observable<Boolean> addPostView(int postId);

    Observable<Boolean> addPostLike(int postId);

    Observable<Boolean> removePostLike(int postId);

    /**
     * Comments are requested with the whole Post rather than its id, and are paged like the post
     * lists.
     */
    Observable<List<Comment>> getComments(Post post, int pageSize, int page);

    Observable<Comment> saveComment(Comment comment);

    Observable<List<Post>> getPostsByCategory(String tag, SkinCareCategory skinCareCategory, int pageSize, int page);
}
