/*
 * Shows the user's bookmarked insights and articles in one RecyclerView, switched by two tabs. It
 * observes two repository live-data sources. The insights observer stores its list in the static
 * INSIGHTS and redraws the grid unless the articles tab is selected. The articles observer only
 * stores its list in ARTICLES, which is shown when tab 1 is selected. Every redraw clears the
 * shared items list and builds a new adapter and layout manager: a three-column grid for insights,
 * a vertical list for articles, and an empty-state view when the list is empty.
 */
package com.talvafen.screens.personal_insights;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.personal_insights.articles.domain.Article;
import com.talvafen.data.models.personal_insights.insights.domain.Insight;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.ArticleItem;
import com.talvafen.ui.listitems.PersonalInsightItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class SavedInsightsActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.empty_state_saved_insights)
    RelativeLayout emptyState;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Shared by both update methods; each clears it first, so it only holds the rows of the tab
     * last drawn.
     */
    List<AbstractFlexibleItem> items = new ArrayList<>();
    /**
     * Static, so the lists outlive this activity instance; each observer replaces the reference on
     * a non-empty emission and clears it on an empty one.
     */
    public static List<Insight> INSIGHTS = new ArrayList<>();
    public static List<Article> ARTICLES = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_saved_insights;
    }

    @Override
    protected void getIntentData(Bundle extras) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        this.setHeaderBarTitle("Saved Content");
        this.setHeaderBarRightIcon(R.drawable.ic_bookmark, View.GONE);
        this.setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 draws insights and position 1 draws articles; any other position
                // changes nothing.
                if(tab.getPosition() == 0){
                    updateStoriesUI(INSIGHTS);
                }
                if(tab.getPosition() == 1){
                    updateArticlesUI(ARTICLES);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Both loaders call showLoading, and the first emission of either source hides it.
        loadSavedStories();
        loadSavedArticles();
    }

    private void loadSavedStories() {
        this.showLoading(0);
        Repositories.getInstance().insightsRepository.getLiveDataBookmarkedInsights().observe(this, new Observer<List<Insight>>() {
            @Override
            public void onChanged(List<Insight> insights) {
                SavedInsightsActivity.this.hideLoading();
                if (!insights.isEmpty()) {
                    items.clear();
                    INSIGHTS = insights;
                } else {
                    INSIGHTS.clear();
                    items.clear();
                }
                // Redraws the insights grid unless the articles tab is selected.
                if (tabLayout.getSelectedTabPosition() != 1) {
                    // Receives the emitted list itself, which on a non-empty emission is the same
                    // object now held in INSIGHTS.
                    updateStoriesUI(insights);
                }
            }
        });
    }

    private void loadSavedArticles() {
        this.showLoading(0);
        Repositories.getInstance().articlesRepository.getLiveDataBookmarkArticles().observe(this, new Observer<List<Article>>() {
            @Override
            public void onChanged(List<Article> articles) {
                SavedInsightsActivity.this.hideLoading();
                if (!articles.isEmpty()) {
                    // No redraw happens here, so an open articles tab keeps its old rows until it
                    // is selected again.
                    ARTICLES = articles;
                } else {
                    ARTICLES.clear();
                }
            }
        });
    }

    private void updateStoriesUI(List<Insight> insights) {
        items.clear();
        // An empty list shows the empty-state layout and hides the RecyclerView, leaving the old
        // adapter in place.
        if (insights.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            for (Insight insight : insights) {
                items.add(new PersonalInsightItem(insight));
            }
            FlexibleAdapter adapter = new FlexibleAdapter<>(items);
            // Three columns, so for example 7 insights fill rows of 3, 3 and 1.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.addListener(new FlexibleAdapter.OnItemClickListener() {
                @Override
                public boolean onItemClick(View view, int position) {
                    // Every item built above is a PersonalInsightItem, which onInsightItemClick
                    // relies on for its cast.
                    AbstractFlexibleItem item = (AbstractFlexibleItem) adapter.getItem(position);
                    onInsightItemClick(item);
                    return false;
                }
            });
        }
    }

    private void updateArticlesUI(List<Article> articles) {
        items.clear();
        if (articles.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            for (Article article : articles) {
                items.add(new ArticleItem(article));
            }
            FlexibleAdapter adapter = new FlexibleAdapter<>(items);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.addListener(new FlexibleAdapter.OnItemClickListener() {
                @Override
                public boolean onItemClick(View view, int position) {
                    // A free article, or a paid one with an active subscription, opens the detail
                    // screen; a paid article without a subscription does nothing on tap.
                    if (articles.get(position).isFree()) {
                        Navigator.openArticleDetailScreen(SavedInsightsActivity.this, articles.get(position).getId());
                    } else if (!articles.get(position).isFree() && TroveApp.getInstance().isSubscribed()) {
                        Navigator.openArticleDetailScreen(SavedInsightsActivity.this, articles.get(position).getId());
                    }
                    // Returning false keeps the adapter from activating the row.
                    return false;
                }
            });
        }
    }

    private void onInsightItemClick(AbstractFlexibleItem item)
    {
        // Passes the insight held by the clicked item to the story screen for saved content.
        Navigator.openInsightStoryScreenFromSavedContent(this, ((PersonalInsightItem)item).getPersonalInsight());
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.header_bar_ivRightButton)
    public void onBookMarkClick() {

    }
}
