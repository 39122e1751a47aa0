/*
 * Shows a paged list of posts: trending posts, picks, or one skin-care category, chosen by intent
 * extras or later by the filter screen. getPosts refreshes the user's ID token, then asks
 * PostsRepository for pages of three starting at offset, and offset advances by each page's size.
 * A change listener on a Realm query replaces the list with stored posts when they change. The
 * endless-scroll adapter calls onLoadMore for further pages, and the like, comment and share
 * callbacks given to PostsAdapter send their changes through the repository. onCreate must read
 * the intent, bind views and build the adapter before any load starts, and onDestroy unsubscribes,
 * removes the Realm listeners and closes the Realm.
 */
package com.talvafen.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.PostsAdapter;
import com.talvafen.adapters.decorations.VerticalMarginItemDecoration;
import com.talvafen.adapters.items.LoadMoreProgressItem;
import com.talvafen.adapters.items.PostItem;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.ShareBottomSheetDialog;
import com.talvafen.models.Comment;
import com.talvafen.models.Post;
import com.talvafen.models.User;
import com.talvafen.models.products.SkinCareCategory;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.PostsRepository;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class PostsActivity extends TroveBaseActivity implements FlexibleAdapter.EndlessScrollListener {

    /**
     * The mode is checked in one order everywhere: trending first, then picks. With neither flag
     * set, the category extra selects the posts and must be present.
     */
    public static final String EXTRA_IS_TRENDING = "EXTRA_IS_TRENDING";
    public static final String EXTRA_IS_TROVYS_PICKS = "EXTRA_IS_TROVYS_PICKS";
    public static final String EXTRA_SKIN_CARE_CATEGORY = "EXTRA_SKIN_CARE_CATEGORY";

    /**
     * Each request asks for three posts. The adapter is also given this size, so it can treat a
     * shorter page as the end of the list.
     */
    private static final int POSTS_PAGE_SIZE = 3;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_toolbar_title)
    TextView textToolbarTitle;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_posts)
    RecyclerView recyclerPosts;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.layout_empty_view)
    View layoutEmptyView;
    @Inject
    PostsRepository postsRepository;
    @Inject
    Realm realm;
    @Inject
    UserDao userDao;
    private PostsAdapter postsAdapter;
    /**
     * Collects every repository subscription so that onDestroy can cancel them all at once.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    private SkinCareCategory skinCareCategory;
    private boolean isTrending;
    private boolean isTrovysPicks;
    private RealmResults<Post> postsRealmResults;
    /**
     * Number of posts received from the server since the last reset. It serves both as the start
     * index of the next page and as the cap on how many Realm posts the change listener shows;
     * after pages of 3 and 2 posts it is 5.
     */
    private int offset = 0;
    /**
     * A single load-more footer reused for every page; its status switches between LOAD_MORE and
     * ERROR.
     */
    private LoadMoreProgressItem progressItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any injected field is used, including the Realm that
        // onDestroy closes.
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_posts);
        ButterKnife.bind(this);

        screenCurrent = "POSTS";
        // The event name includes the source screen, so each entry point logs a separate event.
        TroveAnalytics.logEvent("PostsList_" + screenSource);

        getIntentData();
        setupToolbar();

        FirebaseUser user = mFirebaseAuth.getCurrentUser();
        User realmUser = userDao.getUser();

        // Both a Firebase user and a stored user are needed. Otherwise nothing is loaded and the
        // sign-in screen opens. The stored user's avatar is passed to the adapter.
        if (user != null && realmUser != null) {
            setupPostsRecycler(realmUser.getAvatarImage());
            // The Realm listener is attached first. The first page is then requested with loadMore
            // false, so its result replaces the list.
            loadPostsFromRealm();
            getPosts(false);
        } else {
            navigator.showSignInScreen(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops pending repository callbacks, so they cannot update views after the
        // activity is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (postsRealmResults != null) {
            postsRealmResults.removeAllChangeListeners();
        }
        // The Realm is closed only after the change listeners on its results have been removed.
        realm.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.posts_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem filter = menu.findItem(R.id.action_filter);
        // Category filtering only makes sense for category lists, so the filter action is hidden
        // for trending posts and picks.
        filter.setVisible(!isTrending && !isTrovysPicks);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_filter:
                navigator.showSkinCareTipsFilterScreen(this);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the skin care tips filter screen
        if (requestCode == SkinCareTipsFilterActivity.REQUEST_CODE_SKIN_CARE_TIPS_FILTER
                && resultCode == Activity.RESULT_OK
                && data != null) {
            // The selected category arrives under a key that is not one of this class's extra
            // constants.
            skinCareCategory = (SkinCareCategory) data.getSerializableExtra("EXTRA_SELECTED_SKIN_CARE_TIP");
            textToolbarTitle.setText(skinCareCategory.getNameResId());
            // The old query's listener is removed before a new query for the chosen category
            // replaces postsRealmResults. offset then restarts at 0, and the footer is reset to
            // LOAD_MORE and given back to the adapter, which may have dropped it after an earlier
            // short page. Only then is the first page of the new category requested.
            postsRealmResults.removeAllChangeListeners();
            loadPostsFromRealm();
            offset = 0;
            progressItem.setStatus(LoadMoreProgressItem.StatusEnum.LOAD_MORE);
            postsAdapter.setEndlessProgressItem(progressItem);
            getPosts(false);
        }
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        // Each endless-scroll trigger requests the next page, starting at the current offset.
        getPosts(true);
    }

    @Override
    public void noMoreLoad(int newItemsSize) {

    }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        // The retry button on the full-screen error view reloads as a first load, so the result
        // replaces the list and sets the screen state.
        getPosts(false);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an intent both flags stay false and the category stays null.
        if (intent != null) {
            skinCareCategory = (SkinCareCategory) intent.getSerializableExtra(EXTRA_SKIN_CARE_CATEGORY);
            isTrending = intent.getBooleanExtra(EXTRA_IS_TRENDING, false);
            isTrovysPicks = intent.getBooleanExtra(EXTRA_IS_TROVYS_PICKS, false);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        if (isTrending) {
            textToolbarTitle.setText(R.string.feed_trending);
        } else if (isTrovysPicks) {
            textToolbarTitle.setText(R.string.feed_trovys_picks);
        } else {
            // Reached only when neither flag is set, so the category extra must have been
            // supplied.
            textToolbarTitle.setText(skinCareCategory.getNameResId());
        }
    }

    private void setupPostsRecycler(String userAvatar) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerPosts.setLayoutManager(layoutManager);
        recyclerPosts.setHasFixedSize(true);
        // Item animations are turned off, so full-list replacements and footer status changes
        // redraw without animating.
        recyclerPosts.setItemAnimator(null);
        int marginItemDecoration = getResources().getDimensionPixelOffset(R.dimen.posts_item_margin);
        VerticalMarginItemDecoration decoration = new VerticalMarginItemDecoration(marginItemDecoration, false);
        recyclerPosts.addItemDecoration(decoration);
        postsAdapter = new PostsAdapter(new ArrayList<>(),
                userAvatar,
                this::onLikeClicked,
                this::onSendCommentClicked,
                this::onShareClicked);
        // Only post rows open the details screen and log the screen event; other items, such as
        // the load-more footer, are ignored. Returning false tells the adapter not to activate the
        // clicked item.
        postsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            AbstractFlexibleItem abstractFlexibleItem = postsAdapter.getItem(position);
            if (abstractFlexibleItem != null && abstractFlexibleItem instanceof PostItem) {
                PostItem postItem = (PostItem) abstractFlexibleItem;
                Post post = postItem.getPost();
                navigator.showPostDetailsScreen(this, post);
                CleverTap.logScreenOpened("Article Detail", new EventProperty()
                        .put("Title", post.getTitle())
                        .put("Is Trovy Picks", isTrovysPicks)
                        .put("Is Trending", isTrending)
                        .put("Total Comments", post.getCommentsCount())
                        .put("Total Likes", post.getLikesCount())
                        .put("Total Readers", post.getViewsCount())
                        .build());
            }
            return false;
        });
        recyclerPosts.setAdapter(postsAdapter);

        // The footer's retry action repeats the same load-more request that failed.
        progressItem = new LoadMoreProgressItem(getString(R.string.posts_load_more_error_message), () -> getPosts(true));
        postsAdapter.setEndlessScrollListener(this, progressItem);
        postsAdapter.setEndlessPageSize(POSTS_PAGE_SIZE);
        // A threshold of 1 makes the adapter request the next page when scrolling reaches the last
        // item.
        postsAdapter.setEndlessScrollThreshold(1);
    }

    private void loadPostsFromRealm() {
        if (isTrending) {
            postsRealmResults = realm.where(Post.class)
                    .equalTo("isTrending", true)
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
        } else if (isTrovysPicks) {
            postsRealmResults = realm.where(Post.class)
                    .equalTo("isTrovysPick", true)
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
        } else {
            postsRealmResults = realm.where(Post.class)
                    .equalTo("categories.id", skinCareCategory.ordinal())
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
        }

        // On each change the first offset posts are taken, copied out of Realm into plain objects
        // and shown as a full replacement, so no more stored posts appear than have been fetched;
        // with offset 5 and 8 stored matches, 5 are shown. The Rx chain runs synchronously on the
        // calling thread, where the Realm instance lives. A null change set is skipped.
        postsRealmResults.addChangeListener((posts, changeSet) -> {
            if (changeSet != null) {
                List<Post> postList = Observable.from(posts)
                        .limit(offset)
                        .toList()
                        .map(list -> realm.copyFromRealm(list))
                        .toBlocking()
                        .first();
                updatePostsList(postList, false);
            }
        });
    }

    private void getPosts(boolean loadMore) {
        FirebaseUser user = mFirebaseAuth.getCurrentUser();
        if (user != null) {
            // First loads show the full-screen spinner, while appended pages only switch the
            // footer to loading.
            showLoading(loadMore);
            // Passing false reuses the cached token unless it has expired. Because the listener is
            // bound to this activity, it is not delivered after the activity stops.
            user.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    // The saved token is rewritten and saved only when it differs from the new
                    // one.
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                    String userCountry = TroveUtils.getUserCountryForPosts(this);
                    Observable<List<Post>> observable;
                    if (isTrending) {
                        observable = postsRepository.getAllTrendingPosts(userCountry, offset, POSTS_PAGE_SIZE);
                    } else if (isTrovysPicks) {
                        observable = postsRepository.getAllTrovysPickPosts(userCountry, offset, POSTS_PAGE_SIZE);
                    } else {
                        observable = postsRepository.getPostsByCategory(userCountry, skinCareCategory, offset, POSTS_PAGE_SIZE);
                    }
                    subscription.add(observable.subscribe(
                            postList -> {
                                // offset grows by the number of posts actually returned, so pages
                                // of 3 then 2 give 5, and the next request starts right after the
                                // last post received.
                                offset = offset + postList.size();
                                updatePostsList(postList, loadMore);
                                // Only a first load moves the screen from the spinner to the list
                                // or the empty view. Appended pages leave visibility unchanged.
                                if (!loadMore) {
                                    showContent(postList.isEmpty());
                                }
                            },
                            throwable -> showErrorView(loadMore)));
                } else {
                    showErrorView(loadMore);
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    private void showLoading(boolean loadMore) {
        if (!loadMore) {
            progressBar.setVisibility(View.VISIBLE);
            viewError.setVisibility(View.GONE);
            recyclerPosts.setVisibility(View.GONE);
            layoutEmptyView.setVisibility(View.GONE);
        } else {
            // On appended pages only the footer changes, and the whole adapter is redrawn to show
            // it.
            progressItem.setStatus(LoadMoreProgressItem.StatusEnum.LOAD_MORE);
            postsAdapter.notifyDataSetChanged();
        }
    }

    private void showContent(boolean isEmpty) {
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        if (isEmpty) {
            recyclerPosts.setVisibility(View.GONE);
            layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerPosts.setVisibility(View.VISIBLE);
            layoutEmptyView.setVisibility(View.GONE);
        }
    }

    private void showErrorView(boolean loadMore) {
        if (!loadMore) {
            progressBar.setVisibility(View.GONE);
            viewError.setVisibility(View.VISIBLE);
            recyclerPosts.setVisibility(View.GONE);
            layoutEmptyView.setVisibility(View.GONE);
        } else {
            // The footer is handed back to the adapter in ERROR state, so its retry action can
            // call getPosts(true).
            progressItem.setStatus(LoadMoreProgressItem.StatusEnum.ERROR);
            postsAdapter.setEndlessProgressItem(progressItem);
            // The footer is the last adapter item, so only that row is refreshed.
            postsAdapter.notifyItemChanged(postsAdapter.getItemCount() - 1);
        }
    }

    private void updatePostsList(List<Post> postList, boolean loadMore) {
        if (!loadMore) {
            // First loads and Realm refreshes replace every item. A loaded page instead goes to
            // onLoadMoreComplete, which appends it and ends the adapter's load-more cycle.
            postsAdapter.clear();
            postsAdapter.addItems(0, getPostsItems(postList));
            postsAdapter.notifyDataSetChanged();
        } else {
            postsAdapter.onLoadMoreComplete(getPostsItems(postList));
        }
    }

    private List<AbstractFlexibleItem> getPostsItems(List<Post> postList) {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (Post post : postList) {
            // Each post becomes a row that also receives the navigator.
            items.add(new PostItem(navigator, post));
        }
        return items;
    }

    private void onLikeClicked(int position) {
        AbstractFlexibleItem abstractFlexibleItem = postsAdapter.getItem(position);
        if (abstractFlexibleItem != null && abstractFlexibleItem instanceof PostItem) {
            if (mFirebaseAuth.getCurrentUser() != null) {
                PostItem postItem = (PostItem) abstractFlexibleItem;
                Post post = postItem.getPost();
                Observable<?> observable;
                // Chooses removal or addition from the post's current liked flag. The response is
                // ignored and errors are only printed, so this method does not change the row's
                // liked state.
                if (post.isLiked()) {
                    observable = postsRepository.removePostLike(post.getId());
                } else {
                    observable = postsRepository.addPostLike(post.getId());
                }
                subscription.add(observable.subscribe(
                        voidResponse -> {

                        },
                        Throwable::printStackTrace));
            } else {
                navigator.showSignInScreen(this);
            }
        }
    }

    private void onSendCommentClicked(int position, String commentBody) {
        AbstractFlexibleItem abstractFlexibleItem = postsAdapter.getItem(position);
        if (abstractFlexibleItem != null && abstractFlexibleItem instanceof PostItem) {
            FirebaseUser user = mFirebaseAuth.getCurrentUser();
            User realmUser = userDao.getUser();
            if (user != null && realmUser != null) {
                PostItem postItem = (PostItem) abstractFlexibleItem;
                Comment comment = new Comment(realmUser.getId(),
                        postItem.getPost().getId(),
                        commentBody,
                        realmUser.getName(),
                        realmUser.getAvatarImage());
                // The row shows its sending state until the request ends. Success and error both
                // reset it, so the indicator does not stay on after a failure. The position is the
                // one captured when the comment was sent.
                postItem.updateSendingCommentStatus(true);
                postsAdapter.notifyItemChanged(position);
                Observable<?> observable = postsRepository.saveComment(comment);
                subscription.add(observable.subscribe(
                        comment1 -> {
                            postItem.updateSendingCommentStatus(false);
                            postsAdapter.notifyItemChanged(position);
                        },
                        throwable -> {
                            postItem.updateSendingCommentStatus(false);
                            postsAdapter.notifyItemChanged(position);
                        }));
            } else {
                navigator.showSignInScreen(this);
            }
        }
    }

    private void onShareClicked(View anchorView) {
        // The share text comes from one string resource, so it is the same for every post; the
        // anchor view is passed to the dialog along with it.
        String shareText = getString(R.string.posts_share_text_format);
        TroveAnalytics.logEvent("SharePost");
        ShareBottomSheetDialog bottomSheetDialog = new ShareBottomSheetDialog(this, anchorView, shareText);
        bottomSheetDialog.show();
    }

}
