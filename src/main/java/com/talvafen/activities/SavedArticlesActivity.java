/*
 * Shows the signed-in user's liked posts in a two-column grid, ten at a time. onCreate first
 * checks that both a Firebase user and a stored user exist, then builds the list and starts a
 * first load. getSavedArticles refreshes the id token and fetches the liked post ids when it has
 * none. It marks those ids liked in Realm, downloads the current page's posts that Realm lacks,
 * and hands the page to loadArticlesFromDatabase. The shared offset counts how many ids have been
 * consumed, and a Realm change listener over all loaded ids rebuilds the whole list when one of
 * those posts changes, for example after onLikeClicked flips its flag.
 */
package com.talvafen.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.PostsAdapter;
import com.talvafen.adapters.decorations.ProductItemDecoration;
import com.talvafen.adapters.items.EmptyPlaceholderItem;
import com.talvafen.adapters.items.FeedTrovysPickItem;
import com.talvafen.adapters.items.LoadMoreProgressItem;
import com.talvafen.dao.UserDao;
import com.talvafen.event.LikedArticlesUpdatedEvent;
import com.talvafen.event.ViewMoreArticlesEvent;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.LikedArticle;
import com.talvafen.models.Post;
import com.talvafen.models.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.PostsRepository;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class SavedArticlesActivity extends BaseActivity implements FlexibleAdapter.EndlessScrollListener {

    @Inject
    TroveApiFacade troveApiFacade;
    @Inject
    Realm realm;
    @Inject
    Navigator navigator;
    @Inject
    SettingsManager settingsManager;
    @Inject
    EventBus eventBus;
    @Inject
    PostsRepository postsRepository;
    @Inject
    UserDao userDao;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_articles)
    RecyclerView recyclerArticles;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.view_error)
    View viewError;

    /**
     * Page size for both the id slices and the endless-scroll check; a full list holding exactly
     * this many posts is the only case that attaches endless scrolling.
     */
    private static final int PAGE_SIZE = 10;

    private FirebaseAuth firebaseAuth;
    private PostsAdapter articlesAdapter;
    /**
     * Collects the load and like subscriptions so onDestroy can cancel them all at once.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private LoadMoreProgressItem progressItem;
    /**
     * Live query over every post loaded so far; kept so its change listener can be removed before
     * a new one is attached and when the screen is destroyed.
     */
    private RealmResults<Post> articleRealmResults;
    /**
     * Liked post ids in the order the server returned them; stays null until a non-empty response
     * arrives, so each load fetches them again until then.
     */
    private List<Integer> likedArticlesIds;
    private List<LikedArticle> likedArticles;
    /**
     * Number of ids from likedArticlesIds already turned into pages; for 23 ids it goes 0, 10, 20,
     * 23.
     */
    private int offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_saved_articles;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAuth = FirebaseAuth.getInstance();

        setupToolbar();
        setupArticlesRecycler();

        // articlesAdapter stays null when setupArticlesRecycler sent the user to sign in, so no
        // load starts in that case.
        if (articlesAdapter != null) {
            getSavedArticles(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Subscriptions and the change listener are dropped before the Realm is closed, so pending
        // callbacks do not query it after close.
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (articleRealmResults != null) {
            articleRealmResults.removeAllChangeListeners();
        }
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returning true marks every menu selection as handled; only the home arrow acts, by going
        // back.
        return true;
    }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        getSavedArticles(false);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Expects offset to already include this page, since the live query covers likedArticlesIds up
     * to offset. The page itself is read separately and passed on with isPagination, so a full
     * load replaces the list and a later page is appended. Either way only posts whose isLiked is
     * true appear, newest likedAt first within each query.
     */
    private void loadArticlesFromDatabase(List<Integer> articleIds, final boolean isPagination) {
        if (articleIds != null && articleIds.size() > 0) {
            if (articleRealmResults != null) {
                articleRealmResults.removeAllChangeListeners();
            }
            // Covers every page loaded so far: after two pages of 10, offset is 20 and loadedIds
            // holds the ids at positions 0 to 19.
            List<Integer> loadedIds = likedArticlesIds.subList(0, offset);
            articleRealmResults = realm.where(Post.class)
                    .in("id", loadedIds.toArray(new Integer[loadedIds.size()]))
                    .equalTo("isLiked", true)
                    .sort("likedAt", Sort.DESCENDING)
                    .findAll();

            // A later change to any loaded post, such as an unlike that clears isLiked, re-runs the
            // query and replaces the list as a fresh load.
            articleRealmResults.addChangeListener((results, changeSet) -> {
                if (changeSet != null) {
                    List<Post> articles = realm.copyFromRealm(results);
                    onArticlesChanged(articles, false);
                }
            });

            // Copies detach the posts from Realm, so adapter items are plain objects.
            List<Post> articles = realm.copyFromRealm(realm.where(Post.class)
                    .in("id", articleIds.toArray(new Integer[articleIds.size()]))
                    .equalTo("isLiked", true)
                    .sort("likedAt", Sort.DESCENDING)
                    .findAll());
            onArticlesChanged(articles, isPagination);
        } else {
            List<Post> articles = new ArrayList<>();
            onArticlesChanged(articles, isPagination);
        }
    }

    /**
     * Redirects to sign-in and leaves articlesAdapter null when either the Firebase user or the
     * stored user is missing, which onCreate uses to skip loading.
     */
    private void setupArticlesRecycler() {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        User user = userDao.getUser();

        if (currentUser == null || user == null) {
            navigator.showSignInScreen(this);
            return;
        }

        String userAvatarUrl = user.getAvatarImage();

        final StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerArticles.setLayoutManager(staggeredGridLayoutManager);
        recyclerArticles.setHasFixedSize(true);
        recyclerArticles.setItemAnimator(null);

        int spacing = getResources().getDimensionPixelOffset(R.dimen.browse_products_general_margin);
        ProductItemDecoration productItemDecoration = new ProductItemDecoration(spacing);
        recyclerArticles.addItemDecoration(productItemDecoration);

        // Like taps are routed by adapter position to onLikeClicked.
        articlesAdapter = new PostsAdapter(new ArrayList<>(), userAvatarUrl, position -> onLikeClicked(position), null, null);
        articlesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            AbstractFlexibleItem item = articlesAdapter.getItem(position);
            if (item instanceof FeedTrovysPickItem) {
                Post post = ((FeedTrovysPickItem) item).getPost();
                navigator.showPostDetailsScreen(this, post);
            }
            // Returning false leaves the item unactivated in FlexibleAdapter; the click only opens
            // post details, and only for post items.
            return false;
        });

        recyclerArticles.setAdapter(articlesAdapter);

        // The load-more row's retry action repeats the pagination load after a failed page.
        progressItem = new LoadMoreProgressItem(getString(R.string.posts_load_more_error_message),
                () -> getSavedArticles(true));
        // FlexibleAdapter treats an appended page smaller than PAGE_SIZE as the last one; a
        // threshold of 1 asks for the next page once the scroll is within one item of the end.
        articlesAdapter.setEndlessPageSize(PAGE_SIZE);
        articlesAdapter.setEndlessScrollThreshold(1);
    }

    /**
     * Shared by the first load, the retry button, the load-more retry and onLoadMore; isPagination
     * decides whether feedback goes to the full-screen views or to the progress row at the end of
     * the list.
     */
    private void getSavedArticles(final boolean isPagination) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();

        if (currentUser != null) {
            // Passing false reuses the cached Firebase token unless it needs refreshing; passing
            // the activity scopes the listener to it, so Firebase drops it when the activity
            // stops.
            currentUser.getIdToken(false)
                    .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            String userToken = task.getResult().getToken();

                            // The token is written to settings only when it differs from the
                            // stored one.
                            if (!settingsManager.getUserToken().equals(userToken)) {
                                settingsManager.setUserToken(userToken);
                                settingsManager.save();
                            }

                            showLoading(isPagination);

                            // The liked post ids are fetched once and marked as liked in the local database
                            Observable<List<Integer>> dataObservable = Observable.just(likedArticlesIds)
                                    .flatMap(likedArticlesIds -> {
                                        if (likedArticlesIds == null || likedArticlesIds.size() <= 0) {
                                            return troveApiFacade.getLikedPosts()
                                                    .map(likedArticlesResponse -> {
                                                        if (likedArticlesResponse != null && likedArticlesResponse.size() > 0) {
                                                            this.likedArticlesIds = new ArrayList<>();
                                                            for (LikedArticle likedArticle : likedArticlesResponse) {
                                                                this.likedArticlesIds.add(likedArticle.postId);

                                                                // Posts already stored locally get isLiked true and
                                                                // the server's like time, so the isLiked and likedAt
                                                                // query in loadArticlesFromDatabase keeps and orders
                                                                // them; ids with no stored post are only recorded
                                                                // here.
                                                                Post article = realm.where(Post.class).equalTo("id",
                                                                        likedArticle.postId).findFirst();
                                                                if (article != null) {
                                                                    Post likedArticle2 = realm.copyFromRealm(article);
                                                                    likedArticle2.setLiked(true);
                                                                    likedArticle2.setLikedAt(likedArticle.createdAt);

                                                                    realm.executeTransaction(realm -> {
                                                                        final Post likedArticle1 = realm.copyToRealmOrUpdate(likedArticle2);
                                                                    });
                                                                }
                                                            }
                                                        }

                                                        // Can be null after an empty response; the next step
                                                        // then treats it as no ids and emits an empty page.
                                                        return this.likedArticlesIds;
                                                    });
                                        } else {
                                            return Observable.just(likedArticlesIds);
                                        }
                                    })
                                    // Takes the next page of ids and downloads the posts missing locally
                                    .flatMap(articleIds -> {
                                        List<Integer> articleSubList = new ArrayList<>();
                                        if (articleIds != null && articleIds.size() > 0) {
                                            // Slices the next page: with 23 ids and offset 20 the
                                            // slice holds positions 20 to 22, and once offset
                                            // equals the size the slice is empty.
                                            articleSubList = articleIds.subList(offset,
                                                    Math.min(offset + PAGE_SIZE, articleIds.size()));

                                            if (articleSubList.size() > 0) {
                                                List<Integer> savedArticleIds = new ArrayList<>(articleSubList);
                                                RealmResults<Post> realmResults = realm.where(Post.class)
                                                        .in("id", articleSubList.toArray(
                                                                new Integer[articleSubList.size()])).findAll();
                                                if (realmResults != null && realmResults.size() > 0) {
                                                    for (Post article : realmResults) {
                                                        // The Integer cast makes remove drop the matching id
                                                        // value rather than the element at that index.
                                                        savedArticleIds.remove((Integer) article.getId());
                                                    }
                                                }

                                                List<Integer> finalArticleSubList = articleSubList;
                                                if (savedArticleIds.size() > 0) {
                                                    return troveApiFacade.getPostsByIds(savedArticleIds)
                                                            .map(articles -> {
                                                                saveArticlesToDatabase(articles);
                                                                // Emits the whole page slice, not just the
                                                                // downloaded ids, so offset advances by the full
                                                                // page.
                                                                return finalArticleSubList;
                                                            });
                                                }
                                            }
                                        }

                                        return Observable.just(articleSubList);
                                    });

                            subscription.add(dataObservable.subscribe(articleIds -> {
                                        // offset must grow before loadArticlesFromDatabase reads
                                        // it to build the live query.
                                        offset += articleIds.size();

                                        showContent();
                                        loadArticlesFromDatabase(articleIds, isPagination);
                                    },
                                    throwable -> showErrorView(isPagination)));
                        } else {
                            showErrorView(isPagination);
                        }
                    });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    /**
     * Full loads hide the list and the error and show the spinner; page loads only switch the
     * progress row to its loading state.
     */
    private void showLoading(final boolean isPagination) {
        if (!isPagination) {
            progressBar.setVisibility(View.VISIBLE);
            viewError.setVisibility(View.GONE);
            recyclerArticles.setVisibility(View.GONE);
        } else {
            progressItem.setStatus(LoadMoreProgressItem.StatusEnum.LOAD_MORE);
            articlesAdapter.notifyDataSetChanged();
        }
    }

    private void showContent() {
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        recyclerArticles.setVisibility(View.VISIBLE);
    }

    /**
     * A failed page turns the progress row into an error row with its retry action and refreshes
     * the last position, where that row sits.
     */
    private void showErrorView(boolean isPagination) {
        if (!isPagination) {
            progressBar.setVisibility(View.GONE);
            viewError.setVisibility(View.VISIBLE);
            recyclerArticles.setVisibility(View.GONE);
        } else {
            progressItem.setStatus(LoadMoreProgressItem.StatusEnum.ERROR);
            articlesAdapter.setEndlessProgressItem(progressItem);
            articlesAdapter.notifyItemChanged(articlesAdapter.getItemCount() - 1);
        }
    }

    /**
     * Upserts all posts in one transaction, so a post whose id is already stored replaces the
     * stored copy.
     */
    private void saveArticlesToDatabase(final List<Post> articles) {
        realm.executeTransaction(realm -> {
            for (int index = 0; index < articles.size(); index++) {
                Post user = articles.get(index);
                realm.copyToRealmOrUpdate(user);
            }
        });
    }

    /**
     * isPagination false replaces all items; true appends them through onLoadMoreComplete.
     */
    private void onArticlesChanged(List<Post> articles, boolean isPagination) {
        if (!isPagination) {
            if (articles.isEmpty()) {
                articlesAdapter.clear();

                // The placeholder's button posts a sticky ViewMoreArticlesEvent, so a subscriber
                // that registers later still receives it, then closes this screen.
                EmptyPlaceholderItem emptyPlaceholderItem = new EmptyPlaceholderItem(false,
                        R.drawable.ic_empty_article,
                        R.string.saved_articles_empty_title,
                        R.string.saved_articles_empty_description,
                        R.string.text_go_to_feed, v -> {
                    eventBus.postSticky(new ViewMoreArticlesEvent());
                    finish();
                });
                articlesAdapter.addItem(emptyPlaceholderItem);
            } else {
                List<AbstractFlexibleItem> abstractFlexibleItems = new ArrayList<>();
                for (Post post : articles) {
                    FeedTrovysPickItem feedTrovysPickItem = new FeedTrovysPickItem(post, true);
                    abstractFlexibleItems.add(feedTrovysPickItem);
                }

                articlesAdapter.clear();
                articlesAdapter.addItems(0, abstractFlexibleItems);

                // A first page of exactly 10 posts attaches endless scrolling; a shorter full list
                // asks for no further page.
                if (articles.size() == PAGE_SIZE) {
                    articlesAdapter.setEndlessScrollListener(this, progressItem);
                }
            }

            articlesAdapter.notifyDataSetChanged();
        } else {
            List<AbstractFlexibleItem> abstractFlexibleItems = getPostItems(articles);
            articlesAdapter.onLoadMoreComplete(abstractFlexibleItems);
        }
    }

    /**
     * Wraps each post of an appended page in a post item.
     */
    private List<AbstractFlexibleItem> getPostItems(List<Post> posts) {
        List<AbstractFlexibleItem> abstractFlexibleItems = new ArrayList<>();
        for (Post post : posts) {
            FeedTrovysPickItem feedTrovysPickItem = new FeedTrovysPickItem(post, true);
            abstractFlexibleItems.add(feedTrovysPickItem);
        }

        return abstractFlexibleItems;
    }

    /**
     * Flips the liked flag locally first; since the post is among the loaded ids, the Realm write
     * fires the change listener and the list rebuilds, with an unliked post dropping out. The
     * server call follows, and on success a sticky LikedArticlesUpdatedEvent is posted and the
     * like or unlike is logged to CleverTap. Errors are only printed, and the local flag keeps its
     * new value.
     */
    private void onLikeClicked(int position) {
        AbstractFlexibleItem item = articlesAdapter.getItem(position);
        if (item instanceof FeedTrovysPickItem) {
            Post post = ((FeedTrovysPickItem) item).getPost();
            final boolean isLiked = !post.isLiked();
            post.setLiked(isLiked);

            realm.executeTransaction(realm -> {
                final Post newPost = realm.copyToRealmOrUpdate(post);
            });

            Observable<Boolean> likeObservable;
            if (isLiked) {
                likeObservable = postsRepository.addPostLike(post.getId());
            } else {
                likeObservable = postsRepository.removePostLike(post.getId());
            }

            subscription.add(likeObservable
                    .subscribe(postLikeResponse -> {
                                eventBus.postSticky(new LikedArticlesUpdatedEvent());

                                HashMap<String, Object> eventProperties = new EventProperty()
                                        .put("ID", post.getId())
                                        .put("Title", post.getTitle())
                                        .put("Total Comments", post.getCommentsCount())
                                        .put("Total Likes", post.getLikesCount())
                                        .put("Total Readers", post.getViewsCount())
                                        .build();
                                CleverTap.logEvent(isLiked ? "Article Liked" :
                                        "Article Disliked", eventProperties);
                            },
                            Throwable::printStackTrace));
        }
    }

    @Override
    public void noMoreLoad(int newItemsSize) {

    }

    /**
     * Called by the adapter as scrolling nears the end; loads the slice that starts at offset.
     */
    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        getSavedArticles(true);
    }
}
