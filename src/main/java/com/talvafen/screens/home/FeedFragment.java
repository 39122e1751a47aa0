/*
 * Shows the user's social feed as a swipe-to-refresh list with endless scrolling, turning each
 * Feed from the feed repository into a RoutineFeedItem or GeneralFeedItem row. The first load uses
 * getUserFeedsPage; pull-to-refresh, the new-posts button and paging call
 * getUserFeedsPageFromNetwork, and the next-page token is kept in afterPostId between calls. While
 * the screen is visible, EventBus events update like counts, comment counts and follow state in
 * place. Changes to the wishlist database refill product statuses on routine rows. Row callbacks
 * call the repositories for likes, wishlist and follow actions, or open other screens.
 */
package com.talvafen.screens.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FeedType;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.feed.domain.Feed;
import com.talvafen.data.models.feed.domain.FeedLike;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.feed.domain.FeedUserProduct;
import com.talvafen.data.models.feed.domain.FeedsPage;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.eventbus.FollowUserEvent;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;
import com.talvafen.eventbus.PostCommentsChangedEvent;
import com.talvafen.eventbus.PostLikeChangedEvent;
import com.talvafen.eventbus.SubTabReselectedEvent;
import com.talvafen.eventbus.UnfollowUserEvent;
import com.talvafen.eventbus.UnreadFeedPostsEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.base.BaseFeedItem;
import com.talvafen.ui.listitems.EmptyPlaceholderItem;
import com.talvafen.ui.listitems.EndlessScrollProgressItem;
import com.talvafen.ui.listitems.FeedProductItem;
import com.talvafen.ui.listitems.GeneralFeedItem;
import com.talvafen.ui.listitems.RoutineFeedItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Acts as its own endless-scroll listener and as the listener for both feed row types, so every
 * row action and page request ends up in a method below.
 */
public class FeedFragment extends BaseFragment implements FlexibleAdapter.EndlessScrollListener,
        RoutineFeedItem.Listener, GeneralFeedItem.Listener {
    private final static String TAG = "FeedFragment";

    private final static String ARG_IS_SUBSCRIBED = "ARG_IS_SUBSCRIBED";

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.feed_rvList) RecyclerView rvList;
    /**
     * Shown by the sticky UnreadFeedPostsEvent once the first load has succeeded, and hidden again
     * when clicked or when a loadDataNew request ends.
     */
    @BindView(R.id.feed_btnNewPosts) Button btnNewPosts;

    /**
     * Created once in setupUI and shared by every load path; it holds feed rows, the endless
     * progress item, or the no-connection placeholder.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Created on the first load and then reused: paging is turned off by setting the adapter's
     * progress item to null, and onBeforeFirstPageLoad puts this same instance back.
     */
    private EndlessScrollProgressItem progressItem;

    /**
     * Token for the next page, taken from FeedsPage.next. It is reset to null before each
     * first-page load and passed to getUserFeedsPageFromNetwork by loadDataMore.
     */
    private String afterPostId;
    /**
     * Tracks the running status-fill request so that a newer wishlist change can drop it before
     * starting another.
     */
    private Disposable wishlistDisposable;
    /**
     * Stays true until a first load succeeds. It decides which load the swipe gesture runs and
     * keeps the new-posts button hidden before any feed is shown.
     */
    private boolean isFirstTimeDataLoad = true;

    /**
     * The flag is stored in the arguments bundle; getArgumentsData below reads nothing from it.
     */
    public static FeedFragment newInstance(boolean isSubscribed) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_SUBSCRIBED, isSubscribed);
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setupUI must run first, because the database observer and the first load both use the
        // adapter it creates.
        super.onViewCreated(view, savedInstanceState);
        setupUI();
        listenToDatabaseChanged();
        loadDataForFirstTime();
        Analytics.logEvent("Feed", "visible_view",
                Analytics.newPropertyBuilder()
                        .setProperty("view_name", "feed")
                        .build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row when the screen returns, so rows built from shared Feed objects show
        // changes made while it was paused.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean isVisible) {
        super.onFragmentVisibilityChanged(isVisible);
        if (isVisible) {
            safeRegisterToEventBus();
            TroveApp.getInstance().setFeedScreenCurrentlyVisible(true);
            // Remove sticky event and red dot on tab bar
            UnreadFeedPostsEvent event = EventBus.getDefault().getStickyEvent(UnreadFeedPostsEvent.class);
            // Registration above has already delivered this sticky event to
            // onUnreadFeedPostsEvent, which may have shown the new-posts button. Removing it here
            // afterwards clears the tab badge and stored flag, but only when the parent is a
            // HomeFragment.
            if (event != null) {
                EventBus.getDefault().removeStickyEvent(UnreadFeedPostsEvent.class);
                Fragment fragment = getParentFragment();
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).setFeedTabBadgeVisibility(false);
                    PrefHelpers.setHasFeedUpdate(false);
                }
            }
        } else {
            safeUnregisterFromEventBus();
            TroveApp.getInstance().setFeedScreenCurrentlyVisible(false);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feed;
    }

    @Override
    protected void getArgumentsData(Bundle args) {
    }

    @Override
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return true;
    }

    /**
     * The refresh spinner is switched on by hand because this load is not started by a swipe.
     * doOnTerminate hides it on both success and error. Only success clears isFirstTimeDataLoad,
     * so after a failure the next swipe tries this path again instead of loadDataNew.
     */
    private void loadDataForFirstTime() {
        // Load data for first time with fake swipe effect
        swipeRefreshLayout.setRefreshing(true);

        onBeforeFirstPageLoad();

        compositeDisposable.add(Repositories
                .getInstance()
                .feedRepository
                .getUserFeedsPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> swipeRefreshLayout.setRefreshing(false))
                .subscribe(feedsPage -> {
                    isFirstTimeDataLoad = false;
                    onFirstPageLoaded(feedsPage);
                }, throwable -> {
                    Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                    showNoConnection();
                }));
    }

    /**
     * Prepares paging for a fresh first page. The first call registers this fragment as the
     * endless listener with a new progress item. Later calls only re-attach that item, because an
     * earlier last page or error may have detached it.
     */
    private void onBeforeFirstPageLoad() {
        afterPostId = null;
        if (progressItem == null) {
            progressItem = new EndlessScrollProgressItem();
            adapter.setEndlessScrollListener(this, progressItem);
        } else {
            adapter.setEndlessProgressItem(progressItem);
        }
    }

    /**
     * Replaces the whole list with one page. If next is empty, the feed fits on one page and the
     * progress item is removed so onLoadMore never fires. Otherwise the token is kept for
     * loadDataMore.
     */
    private void onFirstPageLoaded(FeedsPage feedsPage) {
        Log.i(TAG, "Load NEW feeds success, nextPageToken: " + feedsPage.next);

        if (!TextUtils.isEmpty(feedsPage.next)) {
            afterPostId = feedsPage.next;
        } else {
            // First page doesn't have nextPageToken, so disable endScrollListener
            adapter.setEndlessProgressItem(null);
        }

        List<AbstractFlexibleItem> feedList = getFeedItems(feedsPage.items);

        // Clear collection before adding new items
        adapter.clear();

        if (feedList.size() > 0) {
            adapter.addItems(0, feedList);
        }

        adapter.notifyDataSetChanged();
    }

    private void setupUI() {
        // Starts with a null list; all rows are added later through the load paths.
        adapter = new FlexibleAdapter<>(null);
        rvList.setAdapter(adapter);
        // Adds a 20 offset between rows and also below the last row.
        rvList.addItemDecoration(new FlexibleItemDecoration(getBaseActivity())
                .withOffset(20)
                .withBottomEdge(true));

        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        // One gesture, two paths: until a first load has succeeded the swipe repeats that load,
        // and after that it fetches the newest page from the network.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (isFirstTimeDataLoad) {
                loadDataForFirstTime();
            } else {
                loadDataNew();
            }
        });
    }

    /**
     * Passing a null token asks for the newest page. The result goes through onFirstPageLoaded, so
     * the list is replaced, not appended. Unlike the other loads this one sets no subscribeOn, so
     * the subscription thread depends on what the repository returns.
     */
    private void loadDataNew() {
        onBeforeFirstPageLoad();

        compositeDisposable
                .add(Repositories
                        .getInstance()
                        .feedRepository
                        .getUserFeedsPageFromNetwork(null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> {
                            swipeRefreshLayout.setRefreshing(false);
                            // The button is hidden whether the refresh succeeds or fails.
                            btnNewPosts.setVisibility(View.GONE);
                        })
                        .subscribe(this::onFirstPageLoaded,
                                throwable -> {
                                    Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                                    showNoConnection();
                                }));
    }

    /**
     * Fetches the page after afterPostId and hands the rows to the adapter, which ends its loading
     * state.
     */
    private void loadDataMore() {
        compositeDisposable
                .add(Repositories
                        .getInstance()
                        .feedRepository
                        .getUserFeedsPageFromNetwork(afterPostId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> swipeRefreshLayout.setRefreshing(false))
                        .subscribe(feedsPage -> {
                                    Log.i(TAG, "Load MORE feeds success, nextPageToken: " + feedsPage.next);

                                    // A non-empty next token means more pages remain. If every
                                    // feed on this page maps to no row (null or unhandled types),
                                    // this method calls itself for the following page rather than
                                    // completing with nothing. For example, a page of only
                                    // unhandled types with next set triggers another request using
                                    // the new token.
                                    if (!TextUtils.isEmpty(feedsPage.next)) {
                                        afterPostId = feedsPage.next;

                                        List<AbstractFlexibleItem> feedList = getFeedItems(feedsPage.items);
                                        if (feedList.size() > 0) {
                                            adapter.onLoadMoreComplete(feedList);
                                        } else {
                                            Log.i(TAG, "Load MORE feeds empty UI items!!! Load next page");
                                            loadDataMore();
                                        }
                                    } else {
                                        // Last page: its rows are added and the progress item is
                                        // removed so paging stops.
                                        List<AbstractFlexibleItem> feedList = getFeedItems(feedsPage.items);
                                        adapter.onLoadMoreComplete(feedList);
                                        adapter.setEndlessProgressItem(null);
                                    }
                                },
                                throwable -> {
                                    Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                                    // Completing with null ends the adapter's loading state after
                                    // an error; the token is unchanged, so a later scroll retries
                                    // the same page.
                                    adapter.onLoadMoreComplete(null);
                                }));
    }

    /**
     * Turns off paging and replaces the list with a single placeholder. Any later successful
     * first-page load clears it again.
     */
    private void showNoConnection() {
        adapter.setEndlessProgressItem(null);
        adapter.clear();

        EmptyPlaceholderItem emptyPlaceholderItem = new EmptyPlaceholderItem(null, true, R.drawable.ic_no_connection, R.string.no_connection_message);
        emptyPlaceholderItem.setBackgroundResId(R.color.transparent);
        adapter.addItem(emptyPlaceholderItem);
        adapter.notifyDataSetChanged();
    }

    private void listenToDatabaseChanged() {
        // Observing with the view's lifecycle owner stops updates when the view is destroyed.
        // Every change to the stored wishlist triggers a status refill of the rows shown.
        Repositories.getInstance().wishlistProductRepository.getLiveDataUserWishlistProducts().observe(getViewLifecycleOwner(),
                products -> updateFeedsWithUserProductsStatuses());
    }

    /**
     * Recomputes wishlist status for products on routine rows. It collects their Feeds, lets the
     * repository fill them, writes the results back, and then rebinds the list.
     */
    private void updateFeedsWithUserProductsStatuses() {
        if (wishlistDisposable != null && !wishlistDisposable.isDisposed()) {
            // CompositeDisposable.remove also disposes the removed request, so only the latest
            // wishlist change can write into the rows.
            compositeDisposable.remove(wishlistDisposable);
            wishlistDisposable = null;
        }

        // The adapter's list is copied so the background work loops over a fixed snapshot, even if
        // the adapter's list changes meanwhile.
        final List<AbstractFlexibleItem> currentUIItems = new ArrayList<>(adapter.getCurrentItems());
        if (currentUIItems.size() > 0) {
            wishlistDisposable = Observable
                    .just(currentUIItems)
                    .subscribeOn(Schedulers.io())
                    .flatMap(items -> {
                        List<Feed> feeds = new ArrayList<>();
                        if (items.size() > 0) {
                            for (AbstractFlexibleItem item : items) {
                                if (item instanceof RoutineFeedItem) {
                                    feeds.add(((RoutineFeedItem) item).getFeed());
                                }
                            }
                        }
                        return Repositories.getInstance().feedRepository.fillFeedUserProductsWithStatuses(feeds);
                    })
                    .map(retFeeds -> {
                        // Results are written back by order: the n-th RoutineFeedItem in the
                        // snapshot gets the n-th returned Feed. With rows [Routine A, General B,
                        // Routine C], feeds [A, C] are sent, and retFeeds[0] goes to A's row and
                        // retFeeds[1] to C's row. This needs the repository to return the list in
                        // the same order and size.
                        int index = 0;
                        for (AbstractFlexibleItem item : currentUIItems) {
                            if (item instanceof RoutineFeedItem) {
                                Feed filledFeed = retFeeds.get(index);
                                ((RoutineFeedItem) item).setFeed(filledFeed);
                                index++;
                            }
                        }
                        return true;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isSuccess -> adapter.notifyDataSetChanged(),
                            throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable));

            compositeDisposable.add(wishlistDisposable);
        }
    }

    /**
     * Maps Feeds to rows. Routine, stash and wishlist types become RoutineFeedItem; SHA and
     * log-create types become GeneralFeedItem. A null or empty input gives an empty list.
     */
    private List<AbstractFlexibleItem> getFeedItems(List<Feed> feeds) {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        if (feeds != null && feeds.size() > 0) {
            for (Feed feed : feeds) {
                AbstractFlexibleItem item = null;
                // A feed with no type is logged as JSON and skipped. Types not listed in the
                // switch leave item null and are dropped without a log.
                if (feed.type == null) {
                    Log.w(TAG, "Unhandled feed type, feed's data:\n" + Parser.getInstance().toJson(feed));
                    continue;
                }

                switch (feed.type) {
                    case ROUTINE_LOG:
                    case STASH_ITEM_GLOBAL:
                    case WISH_LIST_ITEM:
                        item = new RoutineFeedItem(null, feed);
                        break;
                    case SHA_CREATE:
                    case MORNING_LOG_CREATE:
                    case EVENING_LOG_CREATE:
                        item = new GeneralFeedItem(null, feed);
                        break;
                }

                if (item != null) {
                    // Every row built by the switch becomes a BaseFeedItem listening to this
                    // fragment, so its clicks reach the callbacks below.
                    if (item instanceof BaseFeedItem) {
                        ((BaseFeedItem) item).setListener(this);
                    }

                    items.add(item);
                }
            }
        }

        return items;
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        loadDataMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomTabReselectedEvent(MainBottomTabReselectedEvent event) {
        // Only reselecting the today tab scrolls the feed back to the top.
        if (event.item.getItemId() == R.id.navigation_today) {
            UIHelpers.smoothScrollOrJumpThenSmoothScrollToTopIfTooFarFromTop(rvList, 0);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUnreadFeedPostsEvent(UnreadFeedPostsEvent event) {
        if (!isFirstTimeDataLoad) {
            btnNewPosts.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.feed_btnNewPosts)
    public void onNewPostsClick() {
        PrefHelpers.setHasFeedUpdate(false);
        btnNewPosts.setVisibility(View.GONE);
        UIHelpers.smoothScrollOrJumpThenSmoothScrollToTopIfTooFarFromTop(rvList, 0);
        loadDataNew();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPostLikesChangedEvent(PostLikeChangedEvent event) {
        List<AbstractFlexibleItem> items = adapter.getCurrentItems();
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                AbstractFlexibleItem item = items.get(i);
                if (!(item instanceof BaseFeedItem)) {
                    continue;
                }

                final Feed feed = ((BaseFeedItem) item).getFeed();
                if (feed == null || !feed._id.equals(event.postId)) {
                    continue;
                }

                feed.isLikedByUser = event.isLikedByUser;
                // When liked, a temporary like for the current user is added, unless the list
                // already has one from that user, so repeated events do not add duplicates. A null
                // list is created first.
                if (feed.isLikedByUser) {
                    FeedLike like = null;
                    int likeIndex = -1;

                    if (feed.postLikes == null) {
                        feed.postLikes = new ArrayList<>();
                        like = FeedLike.createTempPostLike(getBaseActivity(), event.postId);
                    } else {
                        for (int k = 0; k < feed.postLikes.size(); k++) {
                            FeedLike curLike = feed.postLikes.get(k);
                            if (curLike.user != null && curLike.user.isCurrentLoginUser()) {
                                likeIndex = k;
                                break;
                            }
                        }

                        if (likeIndex == -1) {
                            like = FeedLike.createTempPostLike(getBaseActivity(), event.postId);
                        }
                    }

                    if (like != null) {
                        feed.postLikes.add(like);
                    }
                } else {
                    // When unliked, the current user's like is removed if present. For example,
                    // postLikes [other, me] finds likeIndex 1 and leaves [other].
                    int likeIndex = -1;
                    if (feed.postLikes != null && feed.postLikes.size() > 0) {
                        for (int k = 0; k < feed.postLikes.size(); k++) {
                            FeedLike curLike = feed.postLikes.get(k);
                            if (curLike.user != null && curLike.user.isCurrentLoginUser()) {
                                likeIndex = k;
                                break;
                            }
                        }
                    }

                    if (likeIndex != -1) {
                        feed.postLikes.remove(likeIndex);
                    }
                }

                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPostCommentsChangedEvent(PostCommentsChangedEvent event) {
        List<AbstractFlexibleItem> items = adapter.getCurrentItems();
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                AbstractFlexibleItem item = items.get(i);
                if (!(item instanceof BaseFeedItem)) {
                    continue;
                }

                final Feed feed = ((BaseFeedItem) item).getFeed();
                if (feed == null || !feed._id.equals(event.postId)) {
                    continue;
                }

                feed.commentsCount = event.commentsCount;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubTabReselectedEvent(SubTabReselectedEvent event) {
        // Only the home-feed sub-tab scrolls this list to the top.
        if (event.subTab == SubTabReselectedEvent.SubTab.HOME_FEED) {
            UIHelpers.smoothScrollOrJumpThenSmoothScrollToTopIfTooFarFromTop(rvList, 0);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUnfollowUserEvent(UnfollowUserEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onfollowUserEvent(FollowUserEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPostLikedByClick(AbstractFlexibleItem item, int position, Feed feed) {
        Navigator.showPostLikesListScreen(getBaseActivity(), feed._id);
    }

    @Override
    public void onPostLikeClick(AbstractFlexibleItem item, int position, Feed feed) {
        if (item instanceof BaseFeedItem) {
            if (feed.isLikedByUser) {
                // do like call to backend
                compositeDisposable.add(Repositories.getInstance().feedRepository.likePost(
                        feed._id, feed.type)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(feedLike ->
                                        Log.i(TAG, "Like post SUCCESS, postId = " + feed._id),
                                throwable ->
                                        Log.e(TAG, throwable.getLocalizedMessage(), throwable)));
            } else {
                // do unlike call to backend
                compositeDisposable.add(Repositories.getInstance().feedRepository
                        .unlikePost(feed._id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> Log.i(TAG, "Unlike post SUCCESS, postId = " + feed._id),
                                throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)
                        ));
            }
        }
    }

    @Override
    public void onPostCommentClick(AbstractFlexibleItem item, int position, Feed feed) {
        if (item instanceof BaseFeedItem) {
            Navigator.showPostCommentScreen(getBaseActivity(), feed._id, null);
        }
    }

    @Override
    public void onPostShareClick(AbstractFlexibleItem item, int position, Feed feed) {
        TroveApp.getInstance().createSocialPostDynamicLinkAndOpenShareChooser(getBaseActivity(), feed);
    }

    @Override
    public void onRoutinePostWishlistClick(RoutineFeedItem item, int position, Feed feed,
                                           FeedProductItem productItem, int productPosition, FeedUserProduct product) {
        UserWishlistProduct wishlistProduct = new UserWishlistProduct();
        wishlistProduct.skinCareProduct = new SkinCareProduct();
        wishlistProduct.skinCareProduct.id = product.skinCareProductId;

        if (product.isWishlisted) {
            // add to wishlist
            compositeDisposable.add(Repositories.getInstance().wishlistProductRepository
                    .saveAll(Collections.singletonList(wishlistProduct))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(saveProducts -> {
                                Log.i(TAG, "Wishlist success");

                                // The returned id is stored on the product, because a later
                                // removal needs wishlistProductId.
                                UserWishlistProduct retProduct = saveProducts.get(0);
                                product.wishlistProductId = retProduct.id;

                                SkinCareProduct skinCareProduct = retProduct.skinCareProduct;
                                // The analytics event is logged only when the saved entry comes
                                // back with its product details.
                                if (skinCareProduct != null) {
                                    Analytics.logEvent("Feed", "action_completed",
                                            Analytics.newPropertyBuilder()
                                                    .setProperty("action", "feed_product_wishlist")
                                                    .setProperty("post_id", feed._id)
                                                    .setProperty("sc_product_id", String.valueOf(skinCareProduct.id))
                                                    .setProperty("sc_product_name", skinCareProduct.name)
                                                    .build());
                                }
                            },
                            throwable -> {
                                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                                product.isWishlisted = false;
                                adapter.notifyItemChanged(position);
                            }));
        } else // remove from wishlist
        {
            // Removal identifies the entry by the id saved after an earlier add, together with the
            // current user's id.
            wishlistProduct.id = product.wishlistProductId;
            wishlistProduct.userId = PrefHelpers.getCurrentUserId();

            compositeDisposable.add(Repositories.getInstance().wishlistProductRepository
                    .removeAll(Collections.singletonList(wishlistProduct))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> Log.i(TAG, "Remove wishlist success"),
                            throwable -> {
                                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                                product.isWishlisted = true;
                                adapter.notifyItemChanged(position);
                            }));
        }


    }

    @Override
    public void onPostProductItemClick(FeedUserProduct userProduct) {
        Navigator.showProductDetailScreen(getBaseActivity(), userProduct.skinCareProductId.intValue());
    }

    @Override
    public void onHeaderClick(FeedUser feedUser) {
        Navigator.showUserProfileDetailScreen(getBaseActivity(), feedUser);
    }

    @Override
    public void onRoutineFollowUser(String otherUserId, int position) {
        compositeDisposable.add(
                Repositories.getInstance().followRepository.followUser(otherUserId)
                .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(lst -> {
                            EventBus.getDefault().postSticky(new FollowUserEvent());
                            adapter.notifyDataSetChanged();
                        },error->{
                            eu.davidea.flexibleadapter.utils.Log.e(":P:", error.getLocalizedMessage(), error);
                        })
        );
    }

    @Override
    public void onRoutineUnFollowUser(String userName, String otherUserId, int position) {
        compositeDisposable.add(
                Repositories.getInstance().followRepository.rejectFollowRequest(otherUserId, FollowRequestType.FOLLOWING)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            EventBus.getDefault().postSticky(new UnfollowUserEvent());
                            adapter.notifyDataSetChanged();

                        }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable))
        );
    }

    @Override
    public void onGeneralPostHighlightedTextClick(GeneralFeedItem item, int position, Feed feed) {
        String[] fromAndToTodayLocalDate = GeneralHelpers.getStartAndEndOfTodayUTCStrings();
        final String fromLocalDateToday = fromAndToTodayLocalDate[0];
        final String toLocalDateToday = fromAndToTodayLocalDate[1];

        switch (feed.type) {
            case SHA_CREATE: {
                compositeDisposable.add(Repositories
                        .getInstance()
                        .skinAnalysisReportRepository.getLatestSkinAnalysisReportIdInTimeRange(fromLocalDateToday, toLocalDateToday)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(reportId -> {
                                    // A report id above zero means a skin analysis exists for
                                    // today, so that report opens; otherwise the camera opens to
                                    // start a new analysis.
                                    if (reportId > 0) {
                                        Navigator.showSkinAnalysisReportScreen(getBaseActivity(), reportId);
                                    } else {
                                        Navigator.showSkinAnalysisCameraScreen(getBaseActivity());
                                    }
                                },
                                throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)));
                break;
            }
            case MORNING_LOG_CREATE:
            case EVENING_LOG_CREATE: {
                compositeDisposable.add(Repositories
                        .getInstance()
                        .questionnaireRepository
                        .getUserQuestionnaireAnswersGroupedByDateInTimeRange(fromLocalDateToday, toLocalDateToday)
                        .flatMap(Repositories
                                .getInstance()
                                .questionnaireRepository
                                ::fillUserQuestionnaireAnswersDetailsAndGroupedByDate)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(map -> {
                                    // EVENING_LOG_CREATE looks for a LIFESTYLELOG questionnaire,
                                    // and every other type reaching this branch
                                    // (MORNING_LOG_CREATE) looks for a SKINLOG questionnaire.
                                    QuestionnaireCategory questionnaireCategory = feed.type
                                            == FeedType.EVENING_LOG_CREATE
                                            ? QuestionnaireCategory.LIFESTYLELOG
                                            : QuestionnaireCategory.SKINLOG;
                                    Questionnaire questionnaire = null;

                                    if (map != null && map.size() > 0) {
                                        // The answers map is keyed by day, so the start-of-today
                                        // string is formatted as yyyy-MM-dd to find today's list.
                                        final String fromLocalDateTodayStartOfDay = new DateTime(fromLocalDateToday).toString("yyyy-MM-dd");
                                        List<Questionnaire> questionnaires = map.get(fromLocalDateTodayStartOfDay);
                                        if (questionnaires != null && questionnaires.size() > 0) {
                                            // Find existing questionnaire for today based on category
                                            for (Questionnaire questionnaireObj : questionnaires) {
                                                if (questionnaireObj.category == questionnaireCategory) {
                                                    questionnaire = questionnaireObj;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // If a questionnaire of that category exists for today, it
                                    // opens with the true flag; otherwise an empty one of that
                                    // category opens with false.
                                    if (questionnaire != null) // existing questionnaire -> show report
                                    {
                                        Navigator.showQuestionnaireScreen(getBaseActivity(), questionnaire.category, questionnaire, true);
                                    } else // not exist -> show questionnaire
                                    {
                                        Navigator.showQuestionnaireScreen(getBaseActivity(), questionnaireCategory, null, false);
                                    }
                                },
                                throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)));
                break;
            }
        }
    }

    @Override
    public void onGeneralPostHeaderClick(FeedUser feedUser) {
        Navigator.showUserProfileDetailScreen(getBaseActivity(), feedUser);
    }

    @Override
    public void onGeneralFollowUser(String otherUserId, int position) {
        compositeDisposable.add(
                Repositories.getInstance().followRepository.followUser(otherUserId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(lst -> {
                            EventBus.getDefault().postSticky(new FollowUserEvent());
                            adapter.notifyDataSetChanged();

                        },error->{
                            eu.davidea.flexibleadapter.utils.Log.e(":P:", error.getLocalizedMessage(), error);
                        })
        );
    }

    @Override
    public void onGeneralUnfollowUser(String userName, String otherUserId, int position) {
        compositeDisposable.add(
                Repositories.getInstance().followRepository.rejectFollowRequest(otherUserId, FollowRequestType.FOLLOWING)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            EventBus.getDefault().postSticky(new UnfollowUserEvent());
                            adapter.notifyDataSetChanged();
                        }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable))
        );
    }

}
