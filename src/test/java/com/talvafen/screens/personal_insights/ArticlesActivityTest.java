/*
 * Opens the article list for the "basics" topic as a signed-in reader. It checks that tapping a
 * row leads either to the subscription plans or to the article's own page, depending on which
 * article is tapped.
 */
package com.talvafen.screens.personal_insights;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tapRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.screens.subscription.SubscriptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlesActivityTest {

    @Test
    public void aFreeArticleOpensItsPageWhileAPaidOneLeadsToThePlans() {
        Screens.signIn("reader@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        // Navigator starts the list from a bare host activity, and started(host) then supplies
        // that intent to the screen under test.
        Navigator.openArticlesScreen(host, "basics");
        ArticlesActivity articles = Robolectric.buildActivity(ArticlesActivity.class, started(host)).setup().get();
        RecyclerView list = articles.findViewById(R.id.rv_articles);

        tapRow(list, "Reading an ingredient list");
        // Tapping the paid article is expected to open SubscriptionsActivity, not the article
        // itself.
        assertEquals(SubscriptionsActivity.class.getName(), started(articles).getComponent().getClassName());

        tapRow(list, "Building your first routine");
        Intent detail = started(articles);
        // The free article opens the detail screen with id 1. The 0 default makes a missing extra
        // fail.
        assertEquals(1, detail.getIntExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID, 0));
    }
}
