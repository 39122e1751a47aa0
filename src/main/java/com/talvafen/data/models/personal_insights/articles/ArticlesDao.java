/*
 * Room queries over the articles table. Inserts replace on conflict, updates find their row by
 * article id, and the bookmark queries filter on bookmarked_by_user, which holds 0 or 1.
 */
package com.talvafen.data.models.personal_insights.articles;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talvafen.data.models.personal_insights.articles.db.DBArticle;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface ArticlesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable saveArticle(DBArticle article);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable saveArticles(List<DBArticle> articles);

    @Query("SELECT * FROM articles")
    Maybe<List<DBArticle>> getInsights();

    @Query("SELECT * FROM articles ORDER BY id DESC")
    LiveData<List<DBArticle>> getLiveDataArticles();

    @Query("SELECT * FROM articles WHERE id = :articleId AND bookmarked_by_user = :flag")
    LiveData<DBArticle> getArticleById(int articleId, int flag);

    @Query("SELECT * FROM articles WHERE user_id = :userId AND bookmarked_by_user = 1")
    LiveData<List<DBArticle>> getLiveDataUserArticles(int userId);

    @Query("DELETE FROM articles;")
    Completable deleteAllArticles();

    @Query("UPDATE articles SET bookmarked_by_user = :isBookmarked, content = :content, user_id = :userId WHERE id = :articleId")
    Completable updateArticleBookmarkedByUserStatus(int userId, int articleId, boolean isBookmarked, String content);

    @Query("UPDATE articles SET content = :content WHERE id = :articleId")
    Completable updateArticleWithContent(int articleId, String content);

    @Delete
    Completable deleteArticles(List<DBArticle> data);

    @Query("DELETE FROM articles WHERE user_id = :userId AND bookmarked_by_user = 1;")
    Completable deleteAllArticles(int userId);
}
