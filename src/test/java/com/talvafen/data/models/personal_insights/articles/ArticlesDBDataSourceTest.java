/*
 * Checks that bookmarking a stored article sets its flag, stores the given body and stamps the
 * current user's id, and that reading the row back as a domain Article keeps these together with
 * the nested thumbnail.
 */
package com.talvafen.data.models.personal_insights.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talvafen.data.AppDatabase;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.personal_insights.articles.db.DBArticle;
import com.talvafen.data.models.personal_insights.articles.domain.Article;
import com.talvafen.data.models.personal_insights.articles.network.NetworkArticle;
import com.talvafen.utils.PrefHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticlesDBDataSourceTest {

    @Test
    public void bookmarkingStoresTheBodyForTheCurrentUser() {
        PrefHelpers.updateCurrentUserId(4);
        ArticlesDao dao = AppDatabase.getInstance().articlesDao();
        ArticlesDBDataSource db = new ArticlesDBDataSource(dao);
        // The server article has no body and is not bookmarked, so both values can only come from
        // the bookmark update below.
        NetworkArticle answer = new Gson().fromJson("{\"id\":8,\"isFree\":false,\"readTimeSeconds\":150,\"title\":\"Title\","
                + "\"thumbnail\":{\"bucketName\":\"b\",\"fileName\":\"f.jpg\"}}", NetworkArticle.class);
        // toDatabaseModels turns the network article into its row form; the type witness is needed
        // because the argument is typed as a list of NetworkArticle.
        db.saveAll(NetworkModel.<DBArticle>toDatabaseModels(Collections.singletonList(answer))).blockingFirst();
        // Sets the bookmark flag and stores the body; the row's userId must be 4, the current user
        // id set at the start.
        db.updateArticleBookmarkByUserStatus(8, true, "Body").subscribeOn(Schedulers.io()).blockingAwait();

        List<DBArticle> stored = dao.getInsights().subscribeOn(Schedulers.io()).blockingGet();
        // Reads the stored row back through its domain mapping, so the checks cover the mapping as
        // well as the write.
        Article article = (Article) stored.get(0).toDomainModel();
        assertTrue(article.isBookmarkedByUser());
        assertEquals(4, article.getUserId());
        assertEquals("Body", article.getBody());
        assertEquals("f.jpg", article.getThumbnail().fileName);
    }
}
