/*
 * Shows one feed post with its comments, lets the user comment or reply, and keeps comment, like
 * and follow counts in step with other screens through sticky EventBus events. onCreate builds the
 * list and footer, then loadData fetches the post (and, when a comment id was passed, that comment
 * too) before loadCommentsNew fills the adapter: the post header at position 0, the optional
 * highlighted comment at 1, then top-level comments whose latest replies are expandable sub-items.
 * Further pages come through the adapter's endless-scroll callback using the afterPostCommentId
 * cursor. A selected comment in the single-selection adapter turns the next send into a reply, and
 * sends, deletes and thread-screen results rebuild the affected comment item. Reactive work goes
 * into compositeDisposable, while the text watcher and the photo analysis are held as separate
 * rx.Subscription fields.
 */
package com.talvafen.screens.feed;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.ApiSortBy;
import com.talvafen.data.enums.FeedType;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.feed.domain.Feed;
import com.talvafen.data.models.feed.domain.FeedComment;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.feed.domain.FeedUserProduct;
import com.talvafen.data.models.feed.domain.PostCommentsPage;
import com.talvafen.data.models.feed.network.NetworkFeedComment;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.eventbus.FollowUserEvent;
import com.talvafen.eventbus.PostCommentsChangedEvent;
import com.talvafen.eventbus.PostLikeChangedEvent;
import com.talvafen.eventbus.UnfollowUserEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.camera.detection.FaceDetectorHelper;
import com.talvafen.ui.base.BaseFeedItem;
import com.talvafen.ui.listitems.EndlessScrollProgressItem;
import com.talvafen.ui.listitems.FeedProductItem;
import com.talvafen.ui.listitems.GeneralFeedItem;
import com.talvafen.ui.listitems.MoreRepliesItem;
import com.talvafen.ui.listitems.PostCommentItem;
import com.talvafen.ui.listitems.RoutineFeedItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import rx.Subscription;

/**
 * Receives endless-scroll callbacks from the adapter and click callbacks from the post, comment
 * and more-replies items it creates, so every list interaction is handled in this one class.
 */
public class PostCommentActivity extends BaseActivity implements FlexibleAdapter.EndlessScrollListener,
        RoutineFeedItem.Listener, GeneralFeedItem.Listener, PostCommentItem.Listener, MoreRepliesItem.Listener {
    private static final String TAG = "PostCommentActivity";
    /**
     * Without a post id every loader and the send button return early, so the refresh spinner
     * switched on in onCreate is never turned off.
     */
    public static final String EXTRA_POST_ID = "EXTRA_POST_ID"; // Required
    /**
     * Optional; when present the comment is fetched on its own, pinned at position 1 with a
     * highlight animation, left out of the paged list and the comments are requested with
     * RELEVANCE ordering.
     */
    public static final String EXTRA_COMMENT_ID = "EXTRA_COMMENT_ID";
    /**
     * Replies shown inline under a comment; when repliesCount is above this a MoreRepliesItem
     * follows them, e.g. repliesCount 5 with 3 latest replies shows the first 2 plus a
     * more-replies row.
     */
    public static final int DEFAULT_VISIBLE_THREADED_REPLIES_COUNT = 2;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.post_comment_rvList)
    RecyclerView rvList;
    @BindView(R.id.post_comment_footer_groupReplyingTo)
    Group groupReplyingTo;
    @BindView(R.id.post_comment_footer_tvReplyingTo)
    TextView tvReplyingTo;
    @BindView(R.id.post_comment_footer_ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.post_comment_footer_etComment)
    EditText etComment;
    @BindView(R.id.post_comment_footer_ivSend)
    ImageView ivSend;
    @BindView(R.id.post_comment_footer_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.elevationView)
    View elevationView;

    /**
     * Latest wishlist status refresh for the post's products; replaced each time the wishlist data
     * changes so only one refresh runs.
     */
    private Disposable wishlistDisposable;
    /**
     * Text watcher that shows or hides the send icon; ended in onDestroy.
     */
    private Subscription subscription;
    /**
     * Photo analysis pipeline started from onActivityResult; any earlier one is cancelled through
     * safeUnsubscribe before a new one is stored.
     */
    private Subscription skinAnalysisSubscription;
    /**
     * Keyboard listener registered when a reply starts; at most one is live because registration
     * always unregisters the previous one first.
     */
    private Unregistrar keyboardVisibilityEventRegistrar;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Header item at adapter position 0, created once by updatePostDetails and afterwards only
     * given a new Feed.
     */
    private BaseFeedItem postDetailsItem;
    /**
     * Highlighted comment at position 1; stays null when no comment id was passed, and several
     * steps check it to decide whether position 1 is a pinned comment.
     */
    private PostCommentItem mainCommentItem;
    /**
     * Shared endless-scroll progress row, created with the first page that has a next token and
     * reused for later loads.
     */
    private EndlessScrollProgressItem progressItem;
    /**
     * More-replies row whose thread screen is open, so the thread result can find its parent
     * comment; onActivityResult runs before onResume clears it.
     */
    private MoreRepliesItem selectedMoreRepliesItem;
    private String postId;
    private String highlightingCommentId;
    /**
     * Paging cursor taken from the last page's next field; reset to null on every fresh load so a
     * final page leaves no stale cursor.
     */
    private String afterPostCommentId;
    private Feed postDetails;
    private FeedComment mainComment;
    /**
     * Null unless a comment id was passed; handed unchanged to every comment page request.
     */
    private ApiSortBy sortBy;
    /**
     * Set when the post loads and passed into every PostCommentItem, so it must be set before any
     * comment item is built.
     */
    private boolean isPostOwner;

    /**
     * One-shot listener: once the smooth scroll to the highlighted comment settles it removes
     * itself and flashes that comment's background; it is removed and re-added before each scroll
     * so only one copy is attached.
     */
    private RecyclerView.OnScrollListener highlightingCommentScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this);
                if (mainCommentItem != null) {
                    mainCommentItem.animateHighlightingBackground();
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_post_comment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // Both fall back to null when the extras lack the keys.
        postId = bundle.getString(EXTRA_POST_ID, null);
        highlightingCommentId = bundle.getString(EXTRA_COMMENT_ID, null);

        // A non-empty comment id switches ordering to relevance; otherwise sortBy stays null.
        if (!TextUtils.isEmpty(highlightingCommentId)) {
            sortBy = ApiSortBy.RELEVANCE;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupUI must run first because loadData and the wishlist observer both use the adapter
        // it creates.
        setupUI();
        // The first load starts the spinner by hand; the loaders' doOnTerminate turns it off on
        // success or error.
        swipeRefreshLayout.setRefreshing(true);
        loadData();
        listenToDatabaseChanged();

        if (!TextUtils.isEmpty(postId)) {
            Analytics.logEvent("Feed", "visible_view", Analytics.newPropertyBuilder()
                    .setProperty("view_name", "post_detail")
                    .setProperty("post_id", postId)
                    .build());
        }
    }

    /**
     * Also serves as the pull-to-refresh handler; the presence of a comment id decides whether the
     * comment is fetched along with the post.
     */
    private void loadData() {
        if (TextUtils.isEmpty(highlightingCommentId)) {
            loadPostDetails();
        } else {
            loadPostAndCommentDetails();
        }
    }

    /**
     * The observer is tied to this activity's lifecycle, and each emission re-fills the post's
     * product statuses; emissions that arrive before the post has loaded do nothing because
     * postDetails is still null.
     */
    private void listenToDatabaseChanged() {
        Repositories.getInstance().wishlistProductRepository
                .getLiveDataUserWishlistProducts()
                .observe(this, ignore -> updateUserProductsStatuses());
    }

    private void updateUserProductsStatuses() {
        // Only a fetch that is still running is removed; CompositeDisposable.remove also disposes
        // it, so a late result cannot overwrite newer statuses.
        if (wishlistDisposable != null) {
            if (!wishlistDisposable.isDisposed()) {
                // Dispose the previous fetching
                compositeDisposable.remove(wishlistDisposable);
                wishlistDisposable = null;
            }
        }

        if (postDetails != null) {
            // The repository works on lists, so the post is wrapped in a one-element list and
            // element 0 is read back.
            wishlistDisposable = Repositories.getInstance().feedRepository
                    .fillFeedUserProductsWithStatuses(Collections.singletonList(postDetails))
                    .map(feeds -> {
                        // The filled post replaces the field before the main-thread step pushes it
                        // into the header item.
                        postDetails = feeds.get(0);
                        return true;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updatedFeeds -> {
                        if (postDetailsItem != null) {
                            postDetailsItem.setFeed(postDetails);
                            // The header always sits at position 0.
                            adapter.notifyItemChanged(0);
                        }
                    }, e -> {
                        Log.e(TAG, e.getLocalizedMessage(), e);
                    });
            compositeDisposable.add(wishlistDisposable);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with no extras is ignored; otherwise the screen relaunches itself so the new
        // post id goes through getIntentData and onCreate instead of patching the current state in
        // place.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Restart the screen with the new extras
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Configures the header bar, pull-to-refresh, the list adapter, the footer avatar and the send
     * icon watcher; runs once from onCreate.
     */
    private void setupUI() {
        // Setup header bar
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);
        setHeaderBarRightIcon(0, View.GONE);

        // Setup swipe refresh
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        swipeRefreshLayout.setOnRefreshListener(this::loadData);

        // Setup recycler view & adapter
        adapter = new FlexibleAdapter<>(null);
        adapter.setMode(SelectableAdapter.Mode.SINGLE);
        // Reply sub-items are shown expanded from the start.
        adapter.setAutoScrollOnExpand(true).expandItemsAtStartUp();
        SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
        );
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        // Setup footer avatar
        User currentUser = PrefHelpers.getCurrentUserInfo();
        // The avatar is loaded only when the user has a profile photo or a gravatar URL; otherwise
        // the static no-avatar placeholder is shown.
        if (currentUser != null
                && (currentUser.profilePhoto != null || !TextUtils.isEmpty(currentUser.gravatarUrl))) {
            // Half the avatar size as corner radius turns the square crop into a circle, e.g. a
            // 40px avatar gets a 20px radius.
            int avatarCornerRadius = (int) (getResources().getDimension(R.dimen.feed_comment_avatar_size) / 2);
            GlideApp.with(this)
                    .load(GeneralHelpers.getProfilePhotoStorageReference(
                            currentUser.profilePhoto,
                            currentUser.gravatarUrl,
                            true))
                    .defaultPlaceholderAndFallbackWithRadius(this, R.dimen.image_loader_size_small)
                    .centerCropWithRoundedCorners(avatarCornerRadius)
                    .into(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
        }

        // Listen for comment field changes
        subscription = RxTextView.afterTextChangeEvents(etComment)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(editableBooleanAfterTextChangeEvent -> {
                    // A null editable counts as non-empty, so the send icon stays visible in that
                    // case.
                    boolean isEmpty = (editableBooleanAfterTextChangeEvent.editable() != null)
                            ? TextUtils.isEmpty(editableBooleanAfterTextChangeEvent.editable())
                            : false;
                    // Visibility is set only when it differs; this also turns the INVISIBLE state
                    // used during sending into GONE once the field is cleared.
                    if (isEmpty && ivSend.getVisibility() != View.GONE) {
                        ivSend.setVisibility(View.GONE);
                    } else if (!isEmpty && ivSend.getVisibility() != View.VISIBLE) {
                        ivSend.setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                });
    }

    @Override
    protected void onDestroy() {
        // The keyboard listener and the text watcher are released here because neither belongs to
        // compositeDisposable.
        unregisterKeyboardVisibilityEvent();
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscription = null;
            }
        }
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_leftImageBtn)
    public void onHeaderLeftButtonClick() {
        finish();
    }

    /**
     * Fetches the post off the main thread; a missing post or a post without a type shows an error
     * dialog that closes the screen, otherwise the header is built and the first comment page
     * loaded from the network.
     */
    private void loadPostDetails() {
        if (TextUtils.isEmpty(postId)) return;
        compositeDisposable.add(Repositories.getInstance().feedRepository
                .getUserPostDetails(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> swipeRefreshLayout.setRefreshing(false))
                .subscribe(feed -> {
                    postDetails = feed;
                    if (postDetails == null || postDetails.type == null) {
                        UIHelpers.showUnknownErrorDialog(this, view -> finish());
                    } else {
                        // Stored before loadCommentsNew builds any comment item, since every
                        // PostCommentItem receives it.
                        isPostOwner = postDetails.user.isCurrentLoginUser();
                        updatePostDetails();
                        loadCommentsNew(true, true);
                    }
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    UIHelpers.showUnknownErrorDialog(this, view -> finish());
                }));
    }

    /**
     * Fetches the post and then, through flatMap, the highlighted comment, both on the io
     * scheduler; a failure in either step shows the closing error dialog.
     */
    private void loadPostAndCommentDetails() {
        if (TextUtils.isEmpty(postId)) return;
        // Get post details
        compositeDisposable.add(Repositories.getInstance().feedRepository
                        .getUserPostDetails(postId)
                        .flatMap(feed -> {
                            postDetails = feed;
                            isPostOwner = postDetails.user.isCurrentLoginUser();
                            return Repositories.getInstance().feedRepository
                                    .getCommentDetailsFromNetwork(postId, highlightingCommentId);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> swipeRefreshLayout.setRefreshing(false))
                        .subscribe(comment -> {
                            mainComment = comment;
                            // The post is checked only after both requests finish, so the comment
                            // result is stored even when the screen then closes.
                            if (postDetails == null || postDetails.type == null) {
                                UIHelpers.showUnknownErrorDialog(this, view -> finish());
                            } else {
                                updatePostDetails();
                                // The header goes in first so the highlighted comment can be
                                // inserted at position 1.
                                updateMainComment();
                                loadCommentsNew(true, true);
                            }
                        }, e -> {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                            UIHelpers.showUnknownErrorDialog(this, view -> finish());
                        })
        );
    }

    /**
     * The first call picks the header item class from the post type and inserts it at position 0;
     * later calls only hand the item the current Feed and redraw that row.
     */
    private void updatePostDetails() {
        if (postDetailsItem == null) {
            switch (postDetails.type) {
                // Routine, stash and wishlist posts use the routine layout; the analysis and log
                // creation posts use the general layout.
                case ROUTINE_LOG:
                case STASH_ITEM_GLOBAL:
                case WISH_LIST_ITEM:
                    postDetailsItem = new RoutineFeedItem(null, postDetails);
                    break;
                case SHA_CREATE:
                case EVENING_LOG_CREATE:
                case MORNING_LOG_CREATE:
                    postDetailsItem = new GeneralFeedItem(null, postDetails);
                    break;
            }
            // Flags the header as shown inside the comment screen and routes its clicks to this
            // activity before it enters the list.
            postDetailsItem.setShowingInCommentDetails(true);
            postDetailsItem.setListener(this);
            adapter.addItem(0, postDetailsItem);
            adapter.notifyDataSetChanged();
        } else {
            postDetailsItem.setFeed(postDetails);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * The first call builds the highlighted comment item with its replies as sub-items and expands
     * it; later calls only swap in the new comment and redraw position 1.
     */
    private void updateMainComment() {
        if (mainCommentItem == null) {
            boolean isCommentOwner = mainComment.user.isCurrentLoginUser();
            mainCommentItem = new PostCommentItem(mainComment, isPostOwner, isCommentOwner);
            mainCommentItem.setListener(PostCommentActivity.this);
            List<AbstractFlexibleItem> repliesItems = getCommentRepliesItems(mainComment);
            if (repliesItems != null) {
                mainCommentItem.setSubItems(repliesItems);
            }
            // Position 1 relies on the header already sitting at 0.
            adapter.addItem(1, mainCommentItem);
            adapter.notifyDataSetChanged();
            adapter.expandAll();
        } else {
            mainCommentItem.setComment(mainComment);
            adapter.notifyItemChanged(1);
        }
    }

    /**
     * Loads the first comment page from the network or the local database, resets the paging
     * cursor and, when showSpinner is true, rebuilds the whole list; when it is false only the
     * paging state changes.
     */
    private void loadCommentsNew(boolean isLoadingFromNetwork, boolean showSpinner) {
        if (TextUtils.isEmpty(postId)) return;

        afterPostCommentId = null;
        Observable<PostCommentsPage> observable;
        if (isLoadingFromNetwork) {
            observable = Repositories.getInstance().feedRepository
                    .getPostCommentsPageFromNetwork(postId, null, sortBy);
        } else {
            observable = Repositories.getInstance().feedRepository
                    .getPostCommentsPageFromDB(postId);
        }

        compositeDisposable.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newCommentsPage -> {
                    Log.i(TAG, "Load NEW post comments success, nextPageToken: " + newCommentsPage.next);
                    // A next token turns on endless scrolling: the first time registers this
                    // activity with a new progress row, later loads just re-attach the same row.
                    if (!TextUtils.isEmpty(newCommentsPage.next)) {
                        // Next token exists
                        afterPostCommentId = newCommentsPage.next;
                        if (progressItem == null) {
                            progressItem = new EndlessScrollProgressItem();
                            adapter.setEndlessScrollListener(this, progressItem);
                        } else {
                            adapter.setEndlessProgressItem(progressItem);
                        }
                    } else {
                        // Next token doesn't exist, the current page is the last
                        adapter.setEndlessProgressItem(null);
                    }
                    if (showSpinner) {
                        // Refresh the UI with the fetched comments
                        List<AbstractFlexibleItem> items = getPostCommentsItems(newCommentsPage.items);
                        adapter.clear();
                        if (mainCommentItem != null) {
                            // The pinned comment is reset to collapsed with visible replies so
                            // expandAll below can expand it again after the adapter was cleared.
                            mainCommentItem.setExpanded(false);
                            List<AbstractFlexibleItem> repliesItems = mainCommentItem.getSubItems();
                            if (repliesItems != null && repliesItems.size() > 0) {
                                for (AbstractFlexibleItem item : repliesItems) {
                                    item.setHidden(false);
                                }
                            }
                            items.add(0, mainCommentItem);
                        }
                        if (postDetailsItem != null) {
                            items.add(0, postDetailsItem);
                        }
                        adapter.addItems(0, items);
                        adapter.notifyDataSetChanged();
                        adapter.expandAll();
                        // Scrolling to position 1 brings the pinned comment into view, and the
                        // scroll listener flashes it once the scroll stops.
                        if (mainCommentItem != null) {
                            rvList.removeOnScrollListener(highlightingCommentScrollListener);
                            rvList.addOnScrollListener(highlightingCommentScrollListener);
                            rvList.smoothScrollToPosition(1);
                        }
                    }
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    UIHelpers.showUnknownErrorDialog(PostCommentActivity.this, null);
                })
        );
    }

    /**
     * Fetches the page after afterPostCommentId and appends it through the adapter's load-more
     * path; if that page has a next token but yields no items the following page is requested at
     * once, and a page without a next token is appended and ends endless scrolling.
     */
    private void loadCommentsMore() {
        if (TextUtils.isEmpty(postId)) return;

        compositeDisposable.add(Repositories.getInstance().feedRepository
                .getPostCommentsPageFromNetwork(postId, afterPostCommentId, sortBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newCommentsPage -> {
                    Log.i(TAG, "Load MORE post comments success, nextPageToken: " + newCommentsPage.next);
                    if (!TextUtils.isEmpty(newCommentsPage.next)) {
                        afterPostCommentId = newCommentsPage.next;
                        List<AbstractFlexibleItem> items = getPostCommentsItems(newCommentsPage.items);
                        // A page can yield no items when its only comment is the pinned one that
                        // getPostCommentsItems skips.
                        if (items.size() > 0) {
                            adapter.onLoadMoreComplete(items);
                            adapter.expandAll();
                        } else {
                            Log.i(TAG, "Load MORE post comments empty UI items!!! Load next page");
                            loadCommentsMore();
                        }
                    } else {
                        List<AbstractFlexibleItem> items = getPostCommentsItems(newCommentsPage.items);
                        adapter.onLoadMoreComplete(items);
                        if (items.size() > 0) {
                            adapter.expandAll();
                        }
                        adapter.setEndlessProgressItem(null);
                    }
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    // A failed page ends the current load-more with no items so the adapter stops
                    // waiting for it.
                    adapter.onLoadMoreComplete(null);
                })
        );
    }

    /**
     * The adapter's position and page number are not used; the stored cursor alone picks the next
     * page.
     */
    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        loadCommentsMore();
    }

    @Override
    public void noMoreLoad(int newItemsSize) {

    }

    /**
     * Turns comments into list items, skipping the pinned comment so it is not shown twice, and
     * attaches each comment's reply items; returns a mutable, possibly empty list because
     * loadCommentsNew inserts into it.
     */
    private List<AbstractFlexibleItem> getPostCommentsItems(List<FeedComment> postComments) {
        List<AbstractFlexibleItem> postCommentItems = new ArrayList<>();
        if (postComments != null && postComments.size() > 0) {
            for (FeedComment postComment : postComments) {
                if (!TextUtils.isEmpty(highlightingCommentId)
                        && highlightingCommentId.equals(postComment._id)) {
                    continue;
                }
                // Ownership is computed per comment, while post ownership comes from the shared
                // field.
                boolean isCommentOwner = postComment.user.isCurrentLoginUser();
                PostCommentItem postCommentItem = new PostCommentItem(postComment, isPostOwner, isCommentOwner);
                postCommentItem.setListener(PostCommentActivity.this);
                List<AbstractFlexibleItem> repliesItems = getCommentRepliesItems(postComment);
                if (repliesItems != null) {
                    postCommentItem.setSubItems(repliesItems);
                }
                postCommentItems.add(postCommentItem);
            }
        }
        return postCommentItems;
    }

    /**
     * Returns null when there are no latest replies, so callers leave sub-items unset. Example:
     * repliesCount 5 with 3 latest replies gives the first 2 reply items plus a MoreRepliesItem;
     * repliesCount 2 with 2 replies gives both and no more-replies row.
     */
    private List<AbstractFlexibleItem> getCommentRepliesItems(@NonNull FeedComment mainComment) {
        List<AbstractFlexibleItem> repliesItems = null;
        if (mainComment.latestReplies != null && mainComment.latestReplies.size() > 0) {
            List<FeedComment> replies = null;
            MoreRepliesItem moreRepliesItem = null;
            repliesItems = new ArrayList<>();
            // The choice uses the server total repliesCount, not the number of replies held
            // locally, and Math.min guards against a list shorter than the visible count.
            if (mainComment.repliesCount > DEFAULT_VISIBLE_THREADED_REPLIES_COUNT) {
                replies = mainComment.latestReplies.subList(0, Math.min(DEFAULT_VISIBLE_THREADED_REPLIES_COUNT, mainComment.latestReplies.size()));
                moreRepliesItem = new MoreRepliesItem(null, mainComment, null);
                moreRepliesItem.setListener(this);
            } else {
                replies = mainComment.latestReplies;
            }
            for (FeedComment reply : replies) {
                boolean isCommentOwner = reply.user.isCurrentLoginUser();
                PostCommentItem postCommentItem = new PostCommentItem(reply, isPostOwner, isCommentOwner);
                postCommentItem.setListener(this);
                repliesItems.add(postCommentItem);
            }
            if (moreRepliesItem != null) {
                repliesItems.add(moreRepliesItem);
            }
        }
        return repliesItems;
    }

    @Override
    public void onPostLikedByClick(AbstractFlexibleItem item, int position, Feed feed) {
        // Opens the likes list for this screen's post id rather than the clicked feed's id.
        Navigator.showPostLikesListScreen(this, postId);
    }

    /**
     * Reads feed.isLikedByUser as the state to apply: true sends a like, false an unlike, and
     * success posts a sticky PostLikeChangedEvent for other screens; failures are only logged.
     */
    @Override
    public void onPostLikeClick(AbstractFlexibleItem item, int position, Feed feed) {
        if (item instanceof BaseFeedItem) {
            if (feed.isLikedByUser) {
                compositeDisposable.add(Repositories.getInstance().feedRepository
                        .likePost(feed._id, feed.type)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(res -> {
                            Log.i(TAG, "Like post SUCCESS, postId = " + postId);
                            PostLikeChangedEvent event = new PostLikeChangedEvent(postId, true);
                            EventBus.getDefault().postSticky(event);
                        }, e -> {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                        }));
            } else {
                compositeDisposable.add(Repositories.getInstance().feedRepository
                        .unlikePost(postId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            Log.i(TAG, "Unlike post SUCCESS, postId = " + postId);
                            PostLikeChangedEvent event = new PostLikeChangedEvent(postId, false);
                            EventBus.getDefault().postSticky(event);
                        }, e -> {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                        }));
            }
        }
    }

    @Override
    public void onPostCommentClick(AbstractFlexibleItem item, int position, Feed feed) {
        // Any comment action on the post header just focuses the input, so the next send is a
        // top-level comment unless a comment is selected.
        focusCommentInputAndShowKeyboard();
    }

    @Override
    public void onPostShareClick(AbstractFlexibleItem item, int position, Feed feed) {
        // Builds a shareable link for the post and opens the share chooser.
        TroveApp.getInstance().createSocialPostDynamicLinkAndOpenShareChooser(this, feed);
    }

    /**
     * Reads product.isWishlisted as the state to apply: true saves a minimal wishlist entry
     * holding only the product id and stores the returned wishlist id, false removes the entry by
     * its stored wishlist id and the current user id. On failure the flag is flipped back and the
     * post row redrawn.
     */
    @Override
    public void onRoutinePostWishlistClick(RoutineFeedItem item, int position, Feed feed, FeedProductItem productItem, int productPosition, FeedUserProduct product) {
        UserWishlistProduct userWishlistProduct = new UserWishlistProduct();
        userWishlistProduct.skinCareProduct = new SkinCareProduct();
        userWishlistProduct.skinCareProduct.id = product.skinCareProductId;
        if (product.isWishlisted) {
            compositeDisposable.add(Repositories.getInstance().wishlistProductRepository
                    .saveAll(Collections.singletonList(userWishlistProduct))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wishlistProducts -> {
                        Log.i(TAG, "Wishlist success");
                        // The saved id is kept on the product so a later removal can refer to this
                        // entry.
                        product.wishlistProductId = wishlistProducts.get(0).id;
                    }, e -> {
                        Log.e(TAG, e.getLocalizedMessage(), e);
                        product.isWishlisted = false;
                        adapter.notifyItemChanged(position);
                    }));
        } else {
            userWishlistProduct.id = product.wishlistProductId;
            userWishlistProduct.userId = PrefHelpers.getCurrentUserId();
            compositeDisposable.add(Repositories.getInstance().wishlistProductRepository
                    .removeAll(Collections.singletonList(userWishlistProduct))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        Log.i(TAG, "Remove wishlist success");
                    }, e -> {
                        Log.e(TAG, e.getLocalizedMessage(), e);
                        product.isWishlisted = true;
                        adapter.notifyItemChanged(position);
                    }));
        }
    }

    @Override
    public void onPostProductItemClick(FeedUserProduct product) {
        // The product screen takes an int id, so the stored product id is narrowed.
        Navigator.showProductDetailScreen(this, product.skinCareProductId.intValue());
    }

    @Override
    public void onHeaderClick(FeedUser user) {

    }

    /**
     * Follows the post's author; success posts a sticky FollowUserEvent and redraws every row, and
     * the position argument is not used.
     */
    @Override
    public void onRoutineFollowUser(String otherUserId, int position) {
        compositeDisposable.add(Repositories.getInstance().followRepository
            .followUser(otherUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(follow -> {
                FollowUserEvent event = new FollowUserEvent();
                EventBus.getDefault().postSticky(event);
                adapter.notifyDataSetChanged();
            }, e -> {
                eu.davidea.flexibleadapter.utils.Log.e(":P:", e.getLocalizedMessage(), e);
            }));
    }

    @Override
    public void onRoutineUnFollowUser(String userName, String otherUserId, int position) {
        // Unfollowing is done by rejecting the follow relation of type FOLLOWING; the user name
        // and position are not used.
        compositeDisposable.add(Repositories.getInstance().followRepository
            .rejectFollowRequest(otherUserId, FollowRequestType.FOLLOWING)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {
                UnfollowUserEvent event = new UnfollowUserEvent();
                EventBus.getDefault().postSticky(event);
                adapter.notifyDataSetChanged();
            }, e -> {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }));
    }

    /**
     * Sends the typed text as a top-level comment, or as a reply when a comment is selected;
     * replying to a reply posts to the thread's root comment and records the replied user and
     * reply id. Input is locked while the request runs.
     */
    @OnClick(R.id.post_comment_footer_ivSend)
    public void onSendButtonClick() {
        if (TextUtils.isEmpty(postId)) return;

        etComment.setEnabled(false);
        ivSend.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Prepare
        NetworkFeedComment feedComment = new NetworkFeedComment();
        feedComment.text = etComment.getText().toString();

        boolean isReply = false;
        boolean isReplyingToReply = false;
        String replyingToCommentId = null;
        PostCommentItem commentItem = null;
        PostCommentItem parentCommentItem = null;
        int commentItemPosition = -1;
        int parentCommentItemPosition = -1;

        // Single-selection mode means the first selected position is the only reply target.
        if (adapter.getSelectedItemCount() > 0) {
            commentItemPosition = adapter.getSelectedPositions().get(0);
            AbstractFlexibleItem item = adapter.getItem(commentItemPosition);
            if (item instanceof PostCommentItem) {
                isReply = true;
                commentItem = (PostCommentItem) item;
                FeedComment comment = commentItem.getComment();
                // A parent id marks the selected item as a reply, so the request goes to its root
                // comment and the root's adapter position is found for the later rebuild.
                if (!TextUtils.isEmpty(comment.parentCommentId)) {
                    isReplyingToReply = true;
                    replyingToCommentId = comment.parentCommentId;
                    parentCommentItemPosition = adapter.getExpandablePositionOf(commentItem);
                    parentCommentItem = (PostCommentItem) adapter.getItem(parentCommentItemPosition);
                    feedComment.replyingToUserId = comment.user._id;
                    feedComment.replyingToCommentReplyId = comment._id;
                } else {
                    isReplyingToReply = false;
                    replyingToCommentId = comment._id;
                    feedComment.replyingToUserId = comment.user._id;
                }
            }
        }

        // Replies and top-level comments go to different repository calls but both yield the
        // created comment.
        Observable<FeedComment> observable = null;
        if (isReply) {
            observable = Repositories.getInstance().feedRepository
                    .replyToComment(postId, replyingToCommentId, feedComment);
        } else {
            observable = Repositories.getInstance().feedRepository
                    .commentOnPost(postId, feedComment);
        }

        // Effectively-final copies so the result lambda can read the values computed above.
        boolean finalIsReply = isReply;
        boolean finalIsReplyingToReply = isReplyingToReply;
        PostCommentItem finalParentCommentItem = parentCommentItem;
        PostCommentItem finalCommentItem = commentItem;
        int finalParentCommentItemPosition = parentCommentItemPosition;
        int finalCommentItemPosition = commentItemPosition;
        compositeDisposable.add(observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> {
                            etComment.setEnabled(true);
                            progressBar.setVisibility(View.GONE);
                        })
                        .subscribe(comment -> {
                            // The new comment belongs to the current user, so owner is passed as
                            // true.
                            PostCommentItem item = new PostCommentItem(comment, isPostOwner, true);
                            item.setListener(PostCommentActivity.this);
                            if (finalIsReply) {
                                FeedComment updatedComment = null;
                                int insertIndex = 0;
                                int fromIndex = 0;
                                int toIndex = 0;
                                // Replying to a reply keeps the replied reply and the new one.
                                // Example: latestReplies [A, B], replying to B at sub-item index
                                // 1: N is inserted at 2 giving [A, B, N], and subList(1, 3) keeps
                                // [B, N].
                                if (finalIsReplyingToReply) {
                                    // Insert right after the replied reply in the parent comment
                                    updatedComment = finalParentCommentItem.getComment();
                                    int index = finalParentCommentItem.getSubItemPosition(finalCommentItem);
                                    fromIndex = index;
                                    insertIndex = index + 1;
                                    toIndex = index + 2;
                                } else {
                                    // Add to finalCommentItem with index = 0
                                    updatedComment = finalCommentItem.getComment();
                                    if (updatedComment.latestReplies == null) {
                                        updatedComment.latestReplies = new ArrayList<>();
                                    }
                                    // A reply to a top-level comment goes first. Example: [A, B]
                                    // becomes [N, A, B] and toIndex is min(2, 3) = 2, keeping [N,
                                    // A].
                                    fromIndex = 0;
                                    insertIndex = 0;
                                    toIndex = Math.min(DEFAULT_VISIBLE_THREADED_REPLIES_COUNT, updatedComment.latestReplies.size() + 1);
                                }
                                updatedComment.latestReplies.add(insertIndex, comment);
                                updatedComment.latestReplies = updatedComment.latestReplies.subList(fromIndex, toIndex);
                                // The higher total can push the comment past the visible count,
                                // e.g. 2 becomes 3, so getCommentRepliesItems then appends a
                                // more-replies row.
                                ++updatedComment.repliesCount;

                                boolean isCommentOwner = updatedComment.user.isCurrentLoginUser();
                                PostCommentItem updatedCommentItem = new PostCommentItem(updatedComment, isPostOwner, isCommentOwner);
                                updatedCommentItem.setListener(PostCommentActivity.this);
                                List<AbstractFlexibleItem> repliesItems = getCommentRepliesItems(updatedComment);
                                if (repliesItems != null) {
                                    updatedCommentItem.setSubItems(repliesItems);
                                }

                                // The parent comment item is replaced at its adapter position and
                                // re-expanded; a position of -1 leaves the list unchanged.
                                int position = finalIsReplyingToReply ? finalParentCommentItemPosition : finalCommentItemPosition;
                                if (position != -1) {
                                    adapter.removeItem(position);
                                    adapter.addItem(position, updatedCommentItem);
                                    adapter.notifyDataSetChanged();
                                    adapter.expandAll();
                                    rvList.smoothScrollToPosition(position);
                                }
                            } else {
                                // A top-level comment is inserted directly below the header.
                                adapter.addItem(1, item);
                                rvList.smoothScrollToPosition(1);
                            }
                            // The post's comment count rises for replies as well as top-level
                            // comments, and the sticky event passes the new total to other
                            // screens.
                            ++postDetails.commentsCount;
                            PostCommentsChangedEvent event = new PostCommentsChangedEvent(postId, postDetails.commentsCount);
                            EventBus.getDefault().postSticky(event);
                            updatePostDetails();
                            if (finalIsReply) {
                                // Only a reply had a selection to clear.
                                clearCommentSelection();
                            }
                            etComment.getText().clear();
                            UIHelpers.dismissKeyboard(this, etComment);
                        }, e -> {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                            ivSend.setVisibility(View.VISIBLE);
                            UIHelpers.showUnknownErrorDialog(PostCommentActivity.this, null);
                        })
        );
    }

    /**
     * Shows the replying-to banner with the user's name styled by a span starting right after the
     * label. Example: a label of 12 characters including the added space and a 3-character name
     * give a span from 12 to 15.
     */
    @Override
    public void onPostCommentReplyClick(PostCommentItem item, int position, FeedComment comment) {
        String replyingToLabel = getString(R.string.feed_replying_to) + " ";
        int replyingLabelLength = replyingToLabel.length();
        String replyingUsername = comment.user.getNameOrDefault(this, true);
        Spannable spannable = new SpannableString(replyingToLabel + replyingUsername);
        spannable.setSpan(
                new TextAppearanceSpan(this, R.style.UI_Text_Heading4),
                replyingLabelLength,
                replyingLabelLength + replyingUsername.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvReplyingTo.setText(spannable);
        groupReplyingTo.setVisibility(View.VISIBLE);

        // Selection is only toggled when the item is not already selected, since toggling a
        // selected item would deselect it.
        if (!adapter.isSelected(position)) {
            adapter.toggleSelection(position);
            adapter.notifyDataSetChanged();
        }

        unregisterKeyboardVisibilityEvent();
        // Replaces any earlier listener; the first time the keyboard opens it unregisters itself
        // and scrolls the selected comment into view.
        keyboardVisibilityEventRegistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(this, isOpen -> {
            if (isOpen) {
                // Remove after listened
                unregisterKeyboardVisibilityEvent();
                UIHelpers.smoothScrollToItemAtPosition(
                        position,
                        rvList,
                        LinearLayoutManager.VERTICAL,
                        100
                );
            }
        });

        focusCommentInputAndShowKeyboard();
    }

    private void focusCommentInputAndShowKeyboard() {
        etComment.requestFocus();
        UIHelpers.showKeyboard(this, etComment);
    }

    /**
     * Safe to call repeatedly; the field is cleared so a second call does nothing.
     */
    private void unregisterKeyboardVisibilityEvent() {
        if (keyboardVisibilityEventRegistrar != null) {
            keyboardVisibilityEventRegistrar.unregister();
            keyboardVisibilityEventRegistrar = null;
        }
    }

    @OnClick(R.id.post_comment_footer_ivCancelReplyingTo)
    public void onCancelReplyingToButtonClick() {
        // While a send is running the input is disabled and the selection is kept, since the send
        // reads positions taken from it.
        if (etComment.isEnabled()) {
            clearCommentSelection();
        }
    }

    private void clearCommentSelection() {
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
        groupReplyingTo.setVisibility(View.GONE);
    }

    /**
     * After confirmation deletes either a reply, using its parent id, or a top-level comment. On
     * success the item is removed, the parent's reply count and latest replies are adjusted, the
     * more-replies row is refreshed and the post's count drops by one with a sticky event.
     */
    @Override
    public void onPostCommentDeleteClick(PostCommentItem item, int position, FeedComment comment) {
        UIHelpers.showTwoButtonsDialog(this,
                R.string.feed_delete_comment_title,
                R.string.feed_delete_comment_message,
                R.string.text_delete,
                view -> {
                    showLoading(R.string.text_deleting);

                    boolean isReply = !TextUtils.isEmpty(comment.parentCommentId);
                    Completable completable = isReply
                            ? Repositories.getInstance().feedRepository
                                    .deleteCommentReply(comment.postId, comment.parentCommentId, comment._id)
                            : Repositories.getInstance().feedRepository
                                    .deleteComment(comment.postId, comment._id);

                    compositeDisposable.add(completable
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate(PostCommentActivity.this::hideLoading)
                            .subscribe(() -> {
                                // The deleted item may be the reply target, so the banner and
                                // selection are cleared with it.
                                if (adapter.isSelected(position)) {
                                    clearCommentSelection();
                                }

                                int parentCommentItemPosition = 0;
                                AbstractFlexibleItem parentItem = null;
                                if (isReply) {
                                    // The parent is looked up while the reply is still in the
                                    // adapter.
                                    parentCommentItemPosition = adapter.getExpandablePositionOf(item);
                                    parentItem = adapter.getItem(parentCommentItemPosition);
                                }
                                // Remove the deleted item before updating its parent comment
                                adapter.removeItem(position);
                                if (parentItem instanceof PostCommentItem) {
                                    PostCommentItem parentCommentItem = (PostCommentItem) parentItem;
                                    FeedComment updatedComment = parentCommentItem.getComment();
                                    // The count never goes below zero, e.g. a parent already at 0
                                    // stays 0.
                                    updatedComment.repliesCount = (updatedComment.repliesCount > 0)
                                            ? updatedComment.repliesCount - 1
                                            : 0;
                                    // At zero the parent row is redrawn.
                                    if (updatedComment.repliesCount == 0) {
                                        adapter.notifyItemChanged(parentCommentItemPosition);
                                    }
                                    if (updatedComment.latestReplies != null && updatedComment.latestReplies.size() > 0) {
                                        int replyItemIndex = -1;
                                        List<FeedComment> replies = updatedComment.latestReplies;
                                        for (int k = 0; k < replies.size(); k++) {
                                            // Replies are matched by id; a reply not among
                                            // latestReplies leaves the list unchanged.
                                            if (replies.get(k)._id.equals(comment._id)) {
                                                replyItemIndex = k;
                                                break;
                                            }
                                        }
                                        if (replyItemIndex != -1) {
                                            updatedComment.latestReplies.remove(replyItemIndex);
                                        }
                                    }
                                    if (parentCommentItem.hasSubItems()) {
                                        // Only the first more-replies row is updated, with the new
                                        // comment data, and redrawn at its global position.
                                        for (AbstractFlexibleItem subItem : parentCommentItem.getSubItems()) {
                                            if (subItem instanceof MoreRepliesItem) {
                                                MoreRepliesItem moreRepliesItem = (MoreRepliesItem) subItem;
                                                moreRepliesItem.setComment(updatedComment);
                                                adapter.notifyItemChanged(adapter.getGlobalPositionOf(moreRepliesItem));
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The post count is clamped at zero like the reply count.
                                if (postDetails.commentsCount > 0) {
                                    --postDetails.commentsCount;
                                }
                                PostCommentsChangedEvent event = new PostCommentsChangedEvent(postId, postDetails.commentsCount);
                                EventBus.getDefault().postSticky(event);
                                updatePostDetails();
                            }, e -> {
                                Log.e(TAG, e.getLocalizedMessage(), e);
                                UIHelpers.showUnknownErrorDialog(PostCommentActivity.this, null);
                            }));
                },
                R.string.text_cancel,
                null);
    }

    @Override
    public void onPostCommentProfileClick(FeedUser commentOwner) {
        // Opens the profile of the comment's author.
        Navigator.showUserProfileDetailScreen(this, commentOwner);
    }

    @Override
    public void onCommentMoreRepliesButtonClick(MoreRepliesItem item, int position, FeedComment comment, String afterReplyId) {
        // The item is remembered so the thread screen's result can be applied to its parent
        // comment; the afterReplyId argument is not used.
        selectedMoreRepliesItem = item;
        Navigator.showCommentThreadScreen(this, comment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // By the time onResume runs any thread result has already been handled, so the reference
        // is dropped and every row redrawn.
        selectedMoreRepliesItem = null;
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles two request codes: 1012 returns a photo for skin analysis and 1016 returns the state
     * of a comment thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1012) {
            if (resultCode == RESULT_OK && data != null) {
                rx.Observable<Pair<String, List<Point>>> observable = null;
                Bundle extras = data.getExtras();
                // With extras the photo path and landmark text come ready-made and the landmarks
                // are parsed; without extras the result carries an image URI whose landmarks must
                // be detected first.
                if (extras != null) {
                    String photoPath = extras.getString("RESULT_EXTRA_CAPTURED_PHOTO_PATH");
                    String landmarksString = extras.getString("RESULT_EXTRA_FACE_DETECTION_LANDMARKS");
                    List<Point> landmarks = Parser.getInstance().parseFaceLandMarks(landmarksString);
                    observable = rx.Observable.just(Pair.create(photoPath, landmarks));
                } else {
                    Uri imageUri = data.getData();
                    // A result with neither extras nor a URI is ignored.
                    if (imageUri == null) return;
                    observable = detectFaceLandMarksFromImagePicker(imageUri);
                }
                // Cancels any earlier analysis so only the latest photo is uploaded.
                safeUnsubscribe();
                skinAnalysisSubscription = observable
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(photoPathAndLandmarks -> {
                            // Upload happens only with a non-empty path and non-null landmarks.
                            if (photoPathAndLandmarks != null
                                    && !TextUtils.isEmpty(photoPathAndLandmarks.first)
                                    && photoPathAndLandmarks.second != null) {
                                TroveApp.getInstance().uploadSkinAnalysisPhoto(photoPathAndLandmarks);
                            }
                        }, e -> {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                        });
            }
        } else if (requestCode == 1016) {
            // Get latest replies list from the comment thread screen
            if (resultCode == RESULT_OK && data != null && selectedMoreRepliesItem != null) {
                // Finds the comment that owns the more-replies row; -1 means the row is no longer
                // in the adapter and the result is dropped.
                int position = adapter.getExpandablePositionOf(selectedMoreRepliesItem);
                selectedMoreRepliesItem = null;
                if (position == -1) return;

                boolean isDeleted = data.getBooleanExtra("EXTRA_RESULT_COMMENT_DELETED", false);
                // A deleted thread root removes the whole comment item and lowers the post's count
                // by one.
                if (isDeleted) {
                    adapter.removeItem(position);
                    if (postDetails.commentsCount > 0) {
                        --postDetails.commentsCount;
                    }
                    PostCommentsChangedEvent event = new PostCommentsChangedEvent(postId, postDetails.commentsCount);
                    EventBus.getDefault().postSticky(event);
                    updatePostDetails();
                } else {
                    String repliesString = data.getStringExtra("EXTRA_RESULT_LATEST_REPLIES");
                    if (!TextUtils.isEmpty(repliesString)) {
                        // The parsed pair carries the thread's total reply count and its latest
                        // replies, which rebuild the parent item the same way a sent reply does.
                        Pair<Integer, List<FeedComment>> pair = Parser.getInstance().parseCommentThreadResult(repliesString);
                        if (pair != null) {
                            int repliesCount = pair.first;
                            List<FeedComment> latestReplies = pair.second;

                            // The owner of a more-replies row is a PostCommentItem, because reply
                            // sub-items are only set on PostCommentItems.
                            PostCommentItem item = (PostCommentItem) adapter.getItem(position);
                            FeedComment comment = item.getComment();
                            comment.repliesCount = repliesCount;
                            comment.latestReplies = latestReplies;

                            boolean isOwner = comment.user.isCurrentLoginUser();
                            PostCommentItem updatedItem = new PostCommentItem(comment, isPostOwner, isOwner);
                            updatedItem.setListener(this);
                            List<AbstractFlexibleItem> subItems = getCommentRepliesItems(comment);
                            if (subItems != null) {
                                updatedItem.setSubItems(subItems);
                            }
                            adapter.removeItem(position);
                            adapter.addItem(position, updatedItem);
                            adapter.notifyDataSetChanged();
                            adapter.expandAll();
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes the chosen image, then saves it to a file and runs face detection on it together,
     * pairing the saved path with the detected points, or with null when detection gives no
     * result.
     */
    private rx.Observable<Pair<String, List<Point>>> detectFaceLandMarksFromImagePicker(@NonNull Uri photoUri) {
        return GeneralHelpers.getBitmapFromUri(this, photoUri)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(bitmap -> {
                    return rx.Observable.zip(
                            GeneralHelpers.saveBitmapToFile(this, bitmap),
                            FaceDetectorHelper.getFacesList(bitmap, true),
                            (photoPath, results) -> {
                                return Pair.create(photoPath, (results != null) ? results.points : null);
                            });
                });
    }

    /**
     * Cancels a running analysis; the field keeps its old value until the next one is stored.
     */
    private void safeUnsubscribe() {
        if (skinAnalysisSubscription != null
                && !skinAnalysisSubscription.isUnsubscribed()) {
            skinAnalysisSubscription.unsubscribe();
        }
    }

    // GeneralFeedItem callbacks

    @Override
    public void onGeneralPostHighlightedTextClick(GeneralFeedItem item, int position, Feed feed) {
        // Today's start and end as UTC strings bound both lookups below.
        String[] dayTimeRangeStrings = GeneralHelpers.getStartAndEndOfTodayUTCStrings();
        String beginOfToday = dayTimeRangeStrings[0];
        String endOfToday = dayTimeRangeStrings[1];
        switch (feed.type) {
            case SHA_CREATE:
                // Opens today's newest skin analysis report when its id is positive; an id of 0 or
                // less opens the camera instead.
                compositeDisposable.add(Repositories.getInstance().skinAnalysisReportRepository
                        .getLatestSkinAnalysisReportIdInTimeRange(beginOfToday, endOfToday)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(photoId -> {
                            if (photoId > 0) {
                                Navigator.showSkinAnalysisReportScreen(this, photoId);
                            } else {
                                Navigator.showSkinAnalysisCameraScreen(this);
                            }
                        }, e -> {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                        }));
                break;

            case MORNING_LOG_CREATE:
            case EVENING_LOG_CREATE:
                // Loads today's questionnaire answers grouped by day and opens the questionnaire
                // of the category matching the post: evening logs map to LIFESTYLELOG, morning
                // logs to SKINLOG.
                compositeDisposable.add(Repositories.getInstance().questionnaireRepository
                        .getUserQuestionnaireAnswersGroupedByDateInTimeRange(beginOfToday, endOfToday)
                        .flatMap(Repositories.getInstance().questionnaireRepository::fillUserQuestionnaireAnswersDetailsAndGroupedByDate)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(groupedQuestionnaireMap -> {
                            QuestionnaireCategory expectedQuestionnaireCategory = (feed.type == FeedType.EVENING_LOG_CREATE)
                                    ? QuestionnaireCategory.LIFESTYLELOG
                                    : QuestionnaireCategory.SKINLOG;
                            Questionnaire matchedQuestionnaire = null;
                            if (groupedQuestionnaireMap != null && groupedQuestionnaireMap.size() > 0) {
                                // The grouping uses yyyy-MM-dd day keys, so today's key is
                                // formatted from the start-of-day string.
                                String dayKey = new DateTime(beginOfToday).toString("yyyy-MM-dd");
                                List<Questionnaire> questionnairesInTimes = groupedQuestionnaireMap.get(dayKey);
                                if (questionnairesInTimes != null && questionnairesInTimes.size() > 0) {
                                    for (Questionnaire questionnaire : questionnairesInTimes) {
                                        if (questionnaire.category == expectedQuestionnaireCategory) {
                                            matchedQuestionnaire = questionnaire;
                                            break;
                                        }
                                    }
                                }
                            }
                            // An existing answer opens in its filled form with true; otherwise an
                            // empty questionnaire of the expected category opens with false.
                            if (matchedQuestionnaire != null) {
                                Navigator.showQuestionnaireScreen(this,
                                        matchedQuestionnaire.category,
                                        matchedQuestionnaire,
                                        true);
                            } else {
                                Navigator.showQuestionnaireScreen(this,
                                        expectedQuestionnaireCategory,
                                        null,
                                        false);
                            }
                        }, e -> {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                        }));

                break;
        }
    }

    @Override
    public void onGeneralPostHeaderClick(FeedUser feedUser) {
        // Opens the profile of the post's author.
        Navigator.showUserProfileDetailScreen(this, feedUser);
    }

    @Override
    public void onGeneralFollowUser(String otherUserId, int position) {
        // Follows the author of a general post; success posts a sticky FollowUserEvent and redraws
        // every row, and the position argument is not used.
        compositeDisposable.add(Repositories.getInstance().followRepository
                .followUser(otherUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(follow -> {
                    FollowUserEvent event = new FollowUserEvent();
                    EventBus.getDefault().postSticky(event);
                    adapter.notifyDataSetChanged();
                }, e -> {
                    eu.davidea.flexibleadapter.utils.Log.e(":P:", e.getLocalizedMessage(), e);
                }));
    }

    @Override
    public void onGeneralUnfollowUser(String userName, String otherUserId, int position) {
        // Unfollows through a FOLLOWING reject request; the user name and position are not used.
        compositeDisposable.add(Repositories.getInstance().followRepository
                .rejectFollowRequest(otherUserId, FollowRequestType.FOLLOWING)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    UnfollowUserEvent event = new UnfollowUserEvent();
                    EventBus.getDefault().postSticky(event);
                    adapter.notifyDataSetChanged();
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                }));
    }
}
