/*
 * Lists the articles of one category, which comes from the launching intent. It fetches that
 * category through the articles repository, then observes the repository's article list and
 * rebuilds the adapter's items on every emission. Tapping a row opens the article detail screen if
 * the article is free or the app reports an active subscription; otherwise it opens the
 * subscription screen. The right header icon is hidden, and its click handler does nothing.
 */
package com.talvafen.screens.personal_insights;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.personal_insights.articles.domain.Article;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.ArticleItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArticlesActivity extends BaseActivity {

    public static final String EXTRA_ARTICLE_CATEGORY = "extra_article_category";
    private String articleCategory;

    @BindView(R.id.rv_articles)
    RecyclerView recyclerView;

    @BindView(R.id.story_description_tv)
    TextView descTextView;

    /**
     * The adapter wraps this list, and updateUI clears and refills the same list before handing it
     * to the adapter.
     */
    List<AbstractFlexibleItem> articlesItems = new ArrayList<>();
    FlexibleAdapter<AbstractFlexibleItem> adapter = new FlexibleAdapter<>(articlesItems);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_articles;
    }

    @Override
    protected void getIntentData(Bundle extras) {
        // Null when the extra is missing; it is passed unchanged to fetchArticles.
        articleCategory = extras.getString(EXTRA_ARTICLE_CATEGORY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setHeaderBarTitle("Articles");
        this.setHeaderBarRightIcon(R.drawable.ic_bookmark, View.GONE);
        this.setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);

        loadData();
    }

    private void loadData()
    {
        this.showLoading(0);
        // subscribeOn moves the fetch to io wherever it sits in the chain, while observeOn makes
        // hideLoading and the observe call run on the main thread.
        compositeDisposable.add(Repositories.getInstance().articlesRepository.fetchArticles(articleCategory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    hideLoading();
                    Repositories.getInstance().articlesRepository.getLiveDataArticles().observe(ArticlesActivity.this, articles -> {
                        ArticlesActivity.this.updateUI(articles);
                    });
                }, throwable -> hideLoading()));
    }

    private void updateUI(List<Article> articles) {
        // Each emission replaces every row, so the list always matches the latest data.
        articlesItems.clear();
        for (Article article : articles) {
            articlesItems.add(new ArticleItem(article));
        }
        adapter.updateDataSet(articlesItems);
        recyclerView.setAdapter(adapter);

        // The lambda captures this call's articles, so a click position indexes the same list the
        // rows were built from; for example, a paid article at position 2 opens the subscription
        // screen when isSubscribed is false.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, i) -> {
            if (articles.get(i).isFree()) {
                Navigator.openArticleDetailScreen(ArticlesActivity.this, articles.get(i).getId());
            } else if (!articles.get(i).isFree() && TroveApp.getInstance().isSubscribed()) {
                Navigator.openArticleDetailScreen(ArticlesActivity.this, articles.get(i).getId());
            } else {
                Navigator.showSubscriptionScreen(this);
            }
            // Returning false tells the adapter not to activate the clicked row.
            return false;
        });
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.header_bar_ivRightButton)
    public void onBookMarkClick()
    {

    }

}
