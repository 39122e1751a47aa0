/*
 * Bookmarks an article from its detail page, then finds it again in the saved-insights screen.
 * Articles are fetched into the repository first. The bookmark is awaited until exactly one is
 * held, and only then is the saved screen opened and its list tapped.
 */
package com.talvafen.screens.personal_insights;

import static com.talvafen.screens.Screens.held;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.tapRow;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedInsightsActivityTest {

    @Test
    public void anArticleBookmarkedOnItsPageIsListedUnderSavedArticles() {
        Screens.signIn("saver@example.com");
        // Blocking on the fetch loads article 3 before its page opens, so the title awaited below
        // can appear.
        Repositories.getInstance().articlesRepository.fetchArticles(null).blockingAwait();
        Activity host = Robolectric.setupActivity(Activity.class);

        Navigator.openArticleDetailScreen(host, 3);
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, started(host)).setup().get();
        TextView title = page.findViewById(R.id.article_detail_title_textview);
        // Waiting for the title keeps the bookmark tap from landing before the article has loaded.
        waitUntil(() -> "Why your skin needs sleep".contentEquals(title.getText()));
        tap(page.findViewById(R.id.header_bar_ivRightButton));
        waitUntil(() -> held("articleBookmarks") == 1);

        Navigator.openSavedInsightsScreen(host);
        SavedInsightsActivity saved = Robolectric.buildActivity(SavedInsightsActivity.class, started(host)).setup().get();
        // The static ARTICLES list is polled because the saved screen fills it only after setup
        // returns.
        waitUntil(() -> !SavedInsightsActivity.ARTICLES.isEmpty());
        TabLayout tabs = saved.findViewById(R.id.tab_layout);
        // Tab index 1, the second tab, is the one whose list holds the saved articles here.
        tabs.getTabAt(1).select();
        tapRow(saved.findViewById(R.id.recyclerview), "Why your skin needs sleep");
        assertEquals(3, started(saved).getIntExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID, 0));
    }
}
