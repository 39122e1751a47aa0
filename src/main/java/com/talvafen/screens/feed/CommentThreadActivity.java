/*
 * Shows one comment thread of a feed post: the main comment, optionally the post itself and a
 * targeted reply, then a paged list of replies, with a footer for writing new replies. Each resume
 * runs loadDetailsData, which chains post, comment and optional reply requests, fills the item
 * fields, then calls loadRepliesNew to rebuild the adapter with those items on top of the first
 * replies page. Further pages come through the adapter's endless-scroll callback into
 * loadRepliesMore, which uses the afterReplyId cursor saved by the previous page. Sending,
 * replying and deleting edit the adapter and the shared commentDetails.repliesCount in place and
 * set flags that finish turns into an activity result.
 */
package com.talvafen.screens.feed;

import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.ApiSortBy;
import com.talvafen.data.models.feed.domain.Feed;
import com.talvafen.data.models.feed.domain.FeedComment;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.feed.domain.PostCommentsPage;
import com.talvafen.data.models.feed.network.NetworkFeedComment;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.EndlessScrollProgressItem;
import com.talvafen.ui.listitems.PostCommentItem;
import com.talvafen.ui.listitems.ViewPostItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CommentThreadActivity extends BaseActivity
        implements PostCommentItem.Listener,
        FlexibleAdapter.EndlessScrollListener,
        ViewPostItem.Listener {
    /**
     * Intent extra keys read in getIntentData; postId and commentId are required by
     * checkRequiredExtrasInvalid, the others are optional.
     */
    public static final String EXTRA_POST_ID = "EXTRA_POST_ID";
    public static final String EXTRA_COMMENT_ID = "EXTRA_COMMENT_ID";
    public static final String EXTRA_REPLY_ID = "EXTRA_REPLY_ID";
    public static final String EXTRA_REPLY_TO_REPLY_ID = "EXTRA_REPLY_TO_REPLY_ID";
    public static final String EXTRA_VIEW_FROM_NOTIFICATION = "EXTRA_VIEW_FROM_NOTIFICATION";

    /**
     * Keys of the result Intent that finish builds when replies changed or the main comment was
     * deleted.
     */
    public static final String EXTRA_RESULT_COMMENT_DELETED = "EXTRA_RESULT_COMMENT_DELETED";
    public static final String EXTRA_RESULT_LATEST_REPLIES = "EXTRA_RESULT_LATEST_REPLIES";

    private static final String TAG = "CommentThreadActivity";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.elevationView)
    View elevationView;

    @BindView(R.id.comment_thread_rvList)
    RecyclerView rvList;

    // for bottom post comment footer ...
    @BindView(R.id.post_comment_footer_ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.post_comment_footer_etComment)
    EditText etComment;
    @BindView(R.id.post_comment_footer_ivSend)
    ImageView ivSend;
    @BindView(R.id.post_comment_footer_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.post_comment_footer_groupReplyingTo)
    Group groupReplyingTo;
    @BindView(R.id.post_comment_footer_tvReplyingTo)
    TextView tvReplyingTo;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    // Extras
    private String postId;
    private String commentId;
    private String replyId;
    private String replyToReplyId;
    private boolean viewFromNotification;
    private ApiSortBy sortBy;

    private boolean isPostOwner;

    //region ====================== Handling display layouts ================================
    // set in loadDetailsData()
    private int mainCommentItemPosition = 0;
    /**
     * Footer item shown by the adapter while a further page exists; created once and reattached
     * whenever a first page reports a next token.
     */
    private EndlessScrollProgressItem progressItem;
    /**
     * Cursor for the next replies page, taken from the last page's next field; reset to null at
     * the start of loadRepliesNew.
     */
    private String afterReplyId;
    // for comment footer
    private Subscription subscription;
    private Unregistrar keyboardVisibilityEventRegistrar;
    /**
     * Set after a reply is posted or any item is deleted; together with commentDeleted it decides
     * whether finish sets a result.
     */
    private boolean repliesChanged;
    private boolean commentDeleted;
    //endregion

    //region ======================= Details data variables =================================
    private Feed postDetails;
    private PostCommentItem commentDetailsItem;
    private FeedComment commentDetails;
    private ViewPostItem viewPostItem;
    private PostCommentItem replyDetailsItem;
    private FeedComment replyDetails;
    /**
     * Adapter index of the targeted reply item, always one past mainCommentItemPosition.
     */
    private int mainReplyItemPosition = 1;
    /**
     * Makes the scroll-and-highlight of the targeted reply happen at most once per activity
     * instance, even though each resume rebuilds the list.
     */
    private boolean commentHighlightedForFirstTime;

    //endregion

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_thread;
    }

    @Override
    protected void getIntentData(Bundle extras) {
        // Missing string extras come back as null and a missing boolean as false, so a plain
        // thread opening leaves replyId, replyToReplyId and viewFromNotification unset.
        postId = extras.getString(EXTRA_POST_ID);
        commentId = extras.getString(EXTRA_COMMENT_ID);
        replyId = extras.getString(EXTRA_REPLY_ID);
        replyToReplyId = extras.getString(EXTRA_REPLY_TO_REPLY_ID);
        viewFromNotification = extras.getBoolean(EXTRA_VIEW_FROM_NOTIFICATION);

        // A relevance sort is chosen only when a reply is targeted; otherwise sortBy stays null
        // and is passed that way to the replies page requests.
        if(!TextUtils.isEmpty(replyId)) {
            sortBy = ApiSortBy.RELEVANCE;

            // The log line only distinguishes notifications about a reply to a reply from those
            // about a reply to the comment; it does not change behavior.
            String msg = String.format("data: postId = %s, commentId = %s, replyId = %s", postId, commentId, replyId);
            if(!TextUtils.isEmpty(replyToReplyId)) {
                msg = String.format("Reply to a REPLY notification tapped!\n%s",
                        msg + ", replyToReplyId = " + replyToReplyId);
            } else {
                msg = String.format("Reply to a COMMENT notification tapped!\n%s", msg);
            }
            Log.i(TAG, msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupUI();
        // The spinner is turned on before the extras check; it is turned off only when the details
        // chain in loadDetailsData terminates.
        swipeRefreshLayout.setRefreshing(true);

        // With postId or commentId missing, no analytics event is logged, and loadDetailsData in
        // onResume also returns early.
        if (checkRequiredExtrasInvalid()) return;

        Analytics.logEvent("Feed", "visible_view",
                Analytics.newPropertyBuilder()
                        .setProperty("view_name", "comment_thread")
                        .setProperty("post_id", postId)
                        .setProperty("comment_id", commentId)
                        .build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on each resume, rather than once in onCreate, refreshes the thread after
        // returning from screens opened from it, such as a profile or the post.
        loadDetailsData();
    }

    //region ================ SETUP UI ==========================
    private void setupUI() {
        // Header
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        setHeaderBarRightIcon(0, View.GONE);
        setHeaderBarTitle(getString(R.string.feed_comment_thread));

        // pull to refresh
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        // Pull to refresh reruns the whole chain, including a full rebuild of the list.
        swipeRefreshLayout.setOnRefreshListener(this::loadDetailsData);

        // setup recyclerView
        adapter = new FlexibleAdapter<>(null);
        // single selection mode
        adapter.setMode(1);
        SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        // current user avatar in the comment footer
        User currentUserInfo = PrefHelpers.getCurrentUserInfo();
        if (currentUserInfo != null && (currentUserInfo.profilePhoto != null || !TextUtils.isEmpty(currentUserInfo.gravatarUrl))) {
            // Half the avatar size gives fully rounded corners, so the square image becomes a
            // circle; a 40 px size gives a radius of 20.
            int radius = (int) (getResources().getDimension(R.dimen.feed_comment_avatar_size) / 2f);
            GlideApp.with(this).load(GeneralHelpers.getProfilePhotoStorageReference(currentUserInfo.profilePhoto, currentUserInfo.gravatarUrl, true))
                    .defaultPlaceholderAndFallbackWithRadius(this, R.dimen.image_loader_size_small)
                    .centerCropWithRoundedCorners(radius)
                    .into(ivAvatar);
        } else {
            // load placeholder
            ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
        }
        // Toggles the send button with the input's content so an empty reply cannot be sent; the
        // subscription is released in onDestroy.
        subscription = RxTextView.afterTextChangeEvents(etComment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textViewAfterTextChangeEvent -> {
                    // A null editable is treated as non-empty, so only an editable that is present
                    // and empty hides the button.
                    boolean isTextEmpty = textViewAfterTextChangeEvent.editable() != null && TextUtils.isEmpty(
                            textViewAfterTextChangeEvent.editable());
                    // The visibility checks avoid setting a visibility the button already has on
                    // every keystroke.
                    if (isTextEmpty && ivSend.getVisibility() != View.GONE) {
                        ivSend.setVisibility(View.GONE);
                    } else if (!isTextEmpty && ivSend.getVisibility() != View.VISIBLE) {
                        ivSend.setVisibility(View.VISIBLE);
                    }
                }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable));
    }
    //endregion

    @Override
    protected void onDestroy() {
        // Both the keyboard listener and the text-change subscription hold this activity, so they
        // are released before the base class tears down.
        unregisterKeyboardVisibilityEvent();

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }

        super.onDestroy();
    }

    //region ====================== LOAD DETAILS DATA (Post, Comment, Reply??) =========================
    private void loadDetailsData() {
        if (checkRequiredExtrasInvalid()) {
            return;
        }

        // Positions are fixed before any item is added because the update methods and the rebuild
        // in loadRepliesNew all insert and notify by these indices.
        if (viewFromNotification) {
            mainCommentItemPosition = 1;
            mainReplyItemPosition = 2;
        } else {
            mainCommentItemPosition = 0;
            mainReplyItemPosition = 1;
        }

        // The requests run in sequence: post details first (needed for isPostOwner), then the
        // comment, then the reply only when replyId is set; the chain emits a single true when all
        // needed data is stored in fields.
        compositeDisposable.add(
                Repositories.getInstance().feedRepository.getUserPostDetails(postId)
                        .flatMap(postDetails -> {
                            this.postDetails = postDetails;
                            // Whether the current user owns the post is passed to every
                            // PostCommentItem built later, so it must be known before any item is
                            // created.
                            this.isPostOwner = postDetails.user.isCurrentLoginUser();

                            // continue with next API call
                            return Repositories.getInstance().feedRepository.getCommentDetailsFromNetwork(postId, commentId);

                        })
                        .flatMap(commentDetails -> {
                            this.commentDetails = commentDetails;

                            if (TextUtils.isEmpty(replyId)) {
                                // No reply is targeted, so the chain ends here and replyDetails
                                // keeps any earlier value.
                                return Observable.just(true);
                            } else {
                                // continue with next API call
                                return Repositories.getInstance().feedRepository.getReplyDetailsFromNetwork(postId, commentId, replyId)
                                        .map(commentDetails1 -> {
                                            this.replyDetails = commentDetails1;

                                            return true;
                                        });
                            }
                        })

                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                        .doOnTerminate(() -> {
                            // Runs on success and on error, so the pull-to-refresh spinner always
                            // stops.
                            swipeRefreshLayout.setRefreshing(false);
                        })

                        .subscribe(done -> {
                            // load post data
                            if (viewFromNotification) {
                                // The post item exists only when opened from a notification, which
                                // is why mainCommentItemPosition is shifted to 1 in that case.
                                updateViewPostItem();
                            }
                            updateCommentDetails();

                            // load reply data
                            if (replyDetails != null) {
                                updateMainReplyDetails();
                            }

                            // load replies
                            loadRepliesNew(true, true);
                        }, throwable -> {
                            Log.e(TAG, throwable.getLocalizedMessage(), throwable);

                            // Any failure in the chain shows an error dialog whose button closes
                            // the screen, since the thread cannot be shown without its details.
                            UIHelpers.showUnknownErrorDialog(this, view -> {
                                finish();
                            });
                        })
        );
    }

    /**
     * The first call creates the post item and inserts it at index 0; later calls reuse the same
     * item with fresh post details.
     */
    private void updateViewPostItem() {
        if (this.viewPostItem == null) {
            this.viewPostItem = new ViewPostItem(null, postDetails);
            this.viewPostItem.setListener(this);
            adapter.addItem(0, viewPostItem);
            adapter.notifyDataSetChanged();
        } else {
            this.viewPostItem.setPostDetails(postDetails);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Same create-or-update scheme as the post item: the first load inserts the item at
     * mainCommentItemPosition, later loads replace its comment and refresh that row.
     */
    private void updateCommentDetails() {
        // The third PostCommentItem argument is computed as whether the comment's author is the
        // logged-in user.
        boolean hasLiked = commentDetails.user.isCurrentLoginUser();

        if (this.commentDetailsItem == null) {
            this.commentDetailsItem = new PostCommentItem(commentDetails, isPostOwner, hasLiked);
            this.commentDetailsItem.setShowingInThread(true);
            this.commentDetailsItem.setListener(this);
            adapter.addItem(mainCommentItemPosition, commentDetailsItem);
            adapter.notifyDataSetChanged();
        } else {
            this.commentDetailsItem.setComment(commentDetails);
            adapter.notifyItemChanged(mainCommentItemPosition);
        }
    }

    /**
     * Requires replyDetails to be set; inserts the targeted reply item right after the main
     * comment on the first load and updates it afterwards.
     */
    private void updateMainReplyDetails() {
        boolean hasLiked = replyDetails.user.isCurrentLoginUser();

        if (this.replyDetailsItem == null) {
            this.replyDetailsItem = new PostCommentItem(replyDetails, isPostOwner, hasLiked);
            this.replyDetailsItem.setShowingInThread(true);
            this.replyDetailsItem.setListener(this);
            adapter.addItem(mainReplyItemPosition, replyDetailsItem);
            adapter.notifyDataSetChanged();
        } else {
            this.replyDetailsItem.setComment(replyDetails);
            adapter.notifyItemChanged(mainReplyItemPosition);
        }
    }

    private void loadRepliesNew(boolean getFromNetwork, boolean reloadData) {
        if (checkRequiredExtrasInvalid()) {
            return;
        }

        // Clearing the cursor first means a failed first page leaves no stale cursor for
        // loadRepliesMore.
        afterReplyId = null;

        // A replyToReplyId switches from the plain replies page to the thread page anchored at
        // replyId; the network sources start with a null cursor, and the database source is used
        // only when getFromNetwork is false.
        Observable<PostCommentsPage> repliesObservable = getFromNetwork
                ? (TextUtils.isEmpty(replyToReplyId)
                ? Repositories.getInstance().feedRepository.getCommentRepliesPageFromNetwork(postId, commentId, null, sortBy)
                : Repositories.getInstance().feedRepository.getCommentRepliesThreadPage(postId, commentId, replyId, null))
                : Repositories.getInstance().feedRepository.getCommentRepliesPageFromDB(postId, commentId);

        compositeDisposable.add(
                repliesObservable
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                        .subscribe(repliesPage -> {
                            Log.i(TAG, "Load NEW comment replies success, nextPageToken: " + repliesPage.next);


                            // A non-empty next token means more pages exist: it is stored as the
                            // cursor and the progress item is attached so scrolling to the end
                            // calls onLoadMore; without a token the progress item is removed.
                            if (!TextUtils.isEmpty(repliesPage.next)) {
                                afterReplyId = repliesPage.next;

                                if (this.progressItem == null) {
                                    this.progressItem = new EndlessScrollProgressItem();
                                    adapter.setEndlessScrollListener(this, progressItem);
                                } else {
                                    adapter.setEndlessProgressItem(progressItem);
                                }
                            } else {
                                adapter.setEndlessProgressItem(null);
                            }

                            // A count of 0 with a non-empty page is raised to the page size; for
                            // example 0 plus 8 items gives 8. A count already above 0 is kept.
                            if (commentDetails.repliesCount == 0 && repliesPage.items != null && repliesPage.items.size() > 0) {
                                commentDetails.repliesCount += repliesPage.items.size();
                                commentDetailsItem.setComment(commentDetails);
                            }

                            if (reloadData) {
                                // The list is rebuilt from scratch, so the reply items of every
                                // earlier page are dropped and paging restarts from this first
                                // page.
                                List<AbstractFlexibleItem> commentRepliesItem = getCommentRepliesItem(repliesPage.items);

                                adapter.clear();

                                // main items go on top of the replies
                                if(replyDetailsItem != null) {
                                    // Each head item is inserted at index 0 in reverse order, so
                                    // the final order is post, main comment, targeted reply, then
                                    // the page's replies, matching the stored positions.
                                    commentRepliesItem.add(0, replyDetailsItem);
                                }
                                if (commentDetailsItem != null) {
                                    commentRepliesItem.add(0, commentDetailsItem);
                                }

                                if (this.viewPostItem != null) {
                                    commentRepliesItem.add(0, viewPostItem);
                                }
                                adapter.addItems(0, commentRepliesItem);
                                adapter.notifyDataSetChanged();

                                // The listener is removed before being added so a repeated rebuild
                                // cannot register it twice; it fires the highlight once the scroll
                                // toward the targeted reply settles.
                                if(!commentHighlightedForFirstTime && replyDetailsItem != null) {
                                    commentHighlightedForFirstTime = true;

                                    rvList.removeOnScrollListener(highlightingCommentScrollListener);
                                    rvList.addOnScrollListener(highlightingCommentScrollListener);
                                    UIHelpers.smoothScrollToItemAtPosition(mainReplyItemPosition, rvList, 1, 25);
                                }
                            }
                        }, throwable -> {
                            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                            // Unlike the details chain, a replies failure keeps the screen open,
                            // with the details items still in the adapter.
                            UIHelpers.showUnknownErrorDialog(this, null);
                        })
        );
    }

    private void loadRepliesMore() {
        if (checkRequiredExtrasInvalid()) {
            return;
        }

        // The same source choice as the first page, but always from the network and continuing
        // from afterReplyId.
        Observable<PostCommentsPage> repliesObservable =
                TextUtils.isEmpty(replyToReplyId)
                ? Repositories.getInstance().feedRepository.getCommentRepliesPageFromNetwork(postId, commentId, afterReplyId, sortBy)
                : Repositories.getInstance().feedRepository.getCommentRepliesThreadPage(postId, commentId, replyId, afterReplyId);

        compositeDisposable.add(
                repliesObservable

                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                        .subscribe(repliesPage -> {
                            Log.i(TAG, "Load MORE comment replies success, nextPageToken: " + repliesPage.next);

                            // A count still at 0 is raised by the page size, as in loadRepliesNew.
                            // For example, a count of 0 plus a page of 10 becomes 10.
                            if (commentDetails.repliesCount == 0 && repliesPage.items != null && repliesPage.items.size() > 0) {
                                commentDetails.repliesCount += repliesPage.items.size();
                                commentDetailsItem.setComment(commentDetails);
                                adapter.notifyItemChanged(mainCommentItemPosition);
                            }

                            if (!TextUtils.isEmpty(repliesPage.next)) {
                                afterReplyId = repliesPage.next;

                                // A page with a next token but no items to show (for example one
                                // holding only the targeted reply, which is filtered out) triggers
                                // an immediate request for the following page instead of
                                // completing the load.
                                List<AbstractFlexibleItem> commentRepliesItem = getCommentRepliesItem(repliesPage.items);
                                if (commentRepliesItem.size() > 0) {
                                    adapter.onLoadMoreComplete(commentRepliesItem);
                                } else {
                                    // Page has no replies to show but more pages remain --> load the next page here
                                    Log.i(TAG, "Load MORE comment replies empty UI items!!! Load next page");
                                    loadRepliesMore();
                                }
                            } else {
                                // Last page: its items are appended and the progress item is
                                // removed so the end of the list no longer triggers loads.
                                List<AbstractFlexibleItem> commentRepliesItem = getCommentRepliesItem(repliesPage.items);
                                adapter.onLoadMoreComplete(commentRepliesItem);
                                adapter.setEndlessProgressItem(null);
                            }
                        }, throwable -> {
                            // Failures here are logged and end the pending load, so a later
                            // scroll can load the page again. No dialog is shown.
                            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                            adapter.onLoadMoreComplete(null);
                        })
        );
    }

    /**
     * Builds thread items for a page; returns an empty list for a null or empty page, never null.
     */
    private List<AbstractFlexibleItem> getCommentRepliesItem(List<FeedComment> commentsReplies) {
        List<AbstractFlexibleItem> uiItems = new ArrayList<>();

        if (commentsReplies != null && commentsReplies.size() > 0) {
            PrefHelpers.getCurrentUserId();

            for (FeedComment commentReply : commentsReplies) {
                // The targeted reply is already shown right after the main comment, so its copy in
                // the page is skipped to avoid showing it twice.
                if(!TextUtils.isEmpty(replyId) && replyId.equals(commentReply._id)) {
                    continue;
                }

                boolean hasLiked = commentReply.user.isCurrentLoginUser();

                PostCommentItem item = new PostCommentItem(commentReply, isPostOwner, hasLiked);
                item.setShowingInThread(true);
                item.setListener(this);
                uiItems.add(item);
            }
        }
        return uiItems;
    }
    //endregion

    //region =================== CALLBACKS ===================================
    @Override
    public void onPostCommentReplyClick(PostCommentItem item, int position, FeedComment commentDetails) {
        // The trailing space makes the name start right after the prefix; its length is the start
        // index of the highlighted name.
        String replyingToStr = getString(R.string.feed_replying_to) + " ";
        int replyingToStrLength = replyingToStr.length();
        String name = commentDetails.user.getNameOrDefault(this, true);
        String replyingToText = replyingToStr + name;
        Spannable sb = new SpannableString(replyingToText);

        // highlight the name
        TextAppearanceSpan highlightedTextSize = new TextAppearanceSpan(
                this,
                R.style.UI_Text_Heading4
        );

        // The span covers only the name: with a 12-character prefix and a 4-letter name it runs
        // from index 12 to 16.
        sb.setSpan(highlightedTextSize, replyingToStrLength, replyingToStrLength + name.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvReplyingTo.setText(sb);
        groupReplyingTo.setVisibility(View.VISIBLE);

        // Selecting the tapped item records what onSendButtonClick will reply to; the adapter
        // allows a single selection, so this replaces any earlier one.
        if (!adapter.isSelected(position)) {
            // Mark this comment that user just replies
            adapter.toggleSelection(position);
            adapter.notifyDataSetChanged();
        }

        // Any earlier keyboard listener is dropped first so only one scroll is pending; the new
        // one removes itself on the first keyboard opening and then scrolls to the tapped item.
        unregisterKeyboardVisibilityEvent();
        keyboardVisibilityEventRegistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(this, isOpen -> {
            if (isOpen) {
                unregisterKeyboardVisibilityEvent();

                // scroll to the HIGHLIGHTED COMMENT!!!
                UIHelpers.smoothScrollToItemAtPosition(position, rvList, 1, 100);
            }
        });
        focusCommentInputAndShowKeyboard();
    }

    @Override
    public void onPostCommentDeleteClick(PostCommentItem item, int position, FeedComment commentReply) {
        UIHelpers.showTwoButtonsDialog(this,
                R.string.feed_delete_comment_title,
                R.string.feed_delete_comment_message,
                R.string.text_delete,
                view -> {
                    showLoading(R.string.text_deleting);

                    // An empty parentCommentId marks the thread's main comment, which uses a
                    // different delete request than a reply.
                    Completable apiCall = TextUtils.isEmpty(commentReply.parentCommentId)
                            ? Repositories.getInstance().feedRepository.deleteComment(commentReply.postId, commentReply._id)
                            : Repositories.getInstance().feedRepository.deleteCommentReply(commentReply.postId, commentReply.parentCommentId, commentReply._id);
                    compositeDisposable.add(apiCall
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                            .doOnTerminate(this::hideLoading)

                            .subscribe(() -> {
                                repliesChanged = true;

                                // The selection is cleared before the item is removed, while
                                // position still refers to the item being deleted.
                                if (adapter.isSelected(position)) {
                                    clearCommentSelection();
                                }

                                adapter.removeItem(position);
                                // The count is clamped so it never goes below 0; 1 becomes 0 and 0
                                // stays 0.
                                commentDetails.repliesCount = commentDetails.repliesCount > 0 ? commentDetails.repliesCount - 1 : 0;
                                commentDetailsItem.setComment(commentDetails);

                                // The main comment row is refreshed only when the count reaches 0,
                                // mirroring the refresh at a count of 1 in onSendButtonClick.
                                if (commentDetails.repliesCount == 0) {
                                    adapter.notifyItemChanged(mainCommentItemPosition);
                                }

                                // Only the thread's main comment (no parent) counts as a deleted
                                // comment; a deleted reply is returned with the latest replies.
                                if (TextUtils.isEmpty(commentReply.parentCommentId)) {
                                    commentDeleted = true;
                                }
                            }, throwable -> {
                                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                                UIHelpers.showUnknownErrorDialog(this, null);
                            })
                    );
                },
                R.string.text_cancel,
                null);
    }

    @Override
    public void onPostCommentProfileClick(FeedUser feedUser) {
        Navigator.showUserProfileDetailScreen(this, feedUser);
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        // Called by the adapter when the progress item is reached; the page arguments are not used
        // because afterReplyId carries the cursor.
        loadRepliesMore();
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
    }

    @Override
    public void onViewPostClick(ViewPostItem item, int position, Feed postDetails) {
        // Opens the post's comment screen for the post shown in the header item.
        Navigator.showPostCommentScreen(this, postDetails._id, null);
    }
    //endregion

    //region ============================ COMMENT FOOTER ACTIONS ================
    @OnClick(R.id.post_comment_footer_ivSend)
    public void onSendButtonClick() {
        // Input is disabled and the send button hidden while the request runs; doOnTerminate
        // enables input again, and the error handler shows the button again.
        if (checkRequiredExtrasInvalid()) {
            return;
        }

        etComment.setEnabled(false);
        ivSend.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        NetworkFeedComment comment = new NetworkFeedComment();
        comment.text = etComment.getText().toString();
        boolean isACommentReply = false;

        int position = -1;
        // With an item selected, the new reply targets that item's author and id; without one it
        // targets only the main comment's author.
        if (adapter.getSelectedItemCount() > 0) {
            // Add to a commentReply
            position = adapter.getSelectedPositions().get(0);
            AbstractFlexibleItem uiItem = adapter.getItem(position);
            // The selected item is expected to be a comment item; any other type leaves the reply
            // aimed at no user and it is inserted after the main comment.
            if (uiItem instanceof PostCommentItem) {
                isACommentReply = true;
                PostCommentItem commentReplyItem = (PostCommentItem) uiItem;
                FeedComment commentReplyThat = commentReplyItem.getComment();
                comment.replyingToUserId = commentReplyThat.user._id;
                comment.replyingToCommentReplyId = commentReplyThat._id;
            }
        } else {
            // add to commentDetails
            FeedComment commentThat = commentDetails;
            if (commentThat != null) {
                comment.replyingToUserId = commentThat.user._id;
            }
        }

        // Effectively final copies are needed for use inside the lambda below.
        int finalPosition = position;
        boolean finalIsACommentReply = isACommentReply;
        compositeDisposable.add(Repositories.getInstance().feedRepository.replyToComment(postId, commentId, comment)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .doOnTerminate(() -> {
                    etComment.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                })

                .subscribe(newComment -> {
                    repliesChanged = true;

                    PostCommentItem newCommentItem = new PostCommentItem(newComment, isPostOwner, true);
                    newCommentItem.setShowingInThread(true);
                    newCommentItem.setListener(this);

                    // next to the current commentReply
                    int insertedPosition = finalIsACommentReply
                            ? finalPosition + 1
                            : mainCommentItemPosition + 1;
                    adapter.addItem(insertedPosition, newCommentItem);

                    UIHelpers.smoothScrollOrJumpThenSmoothScrollToTopIfTooFarFromTop(rvList, insertedPosition);

                    commentDetails.repliesCount++;
                    commentDetailsItem.setComment(commentDetails);

                    // Only the change from 0 to 1 refreshes the main comment row, presumably where
                    // its reply-count display first appears.
                    if (commentDetails.repliesCount == 1) {
                        adapter.notifyItemChanged(mainCommentItemPosition);
                    }

                    if (finalIsACommentReply) {
                        clearCommentSelection();
                    }

                    // reset UI
                    etComment.getText().clear();
                    // Clearing the text also hides the send button through the text-change
                    // subscription from setupUI.
                    UIHelpers.dismissKeyboard(this, etComment);
                }, throwable -> {
                    Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                    ivSend.setVisibility(View.VISIBLE);
                    UIHelpers.showUnknownErrorDialog(this, null);
                }));
    }
    //endregion


    //region =================================== HANDLER ACTIONS ===============================
    @OnClick(R.id.post_comment_footer_ivCancelReplyingTo)
    public void onCancelReplyingToButtonClick() {
        // Removes the reply target, so the next send goes to the main comment.
        clearCommentSelection();
    }

    @OnClick(R.id.ivHeaderBarLeft)
    public void onHeaderLeftButtonClick() {
        finish();
    }
    //endregion

    //region ===================== UI STATES =============================
    private boolean checkRequiredExtrasInvalid() {
        // Both ids are needed by every request in this screen; an empty or null value in either
        // makes the loaders and send return early.
        return TextUtils.isEmpty(postId)
                || TextUtils.isEmpty(commentId);
    }

    private void focusCommentInputAndShowKeyboard() {
        etComment.requestFocus();
        UIHelpers.showKeyboard(this, etComment);
    }

    /**
     * Safe to call repeatedly: the registrar is nulled after unregistering.
     */
    private void unregisterKeyboardVisibilityEvent() {
        if (keyboardVisibilityEventRegistrar != null) {
            keyboardVisibilityEventRegistrar.unregister();
            keyboardVisibilityEventRegistrar = null;
        }
    }

    /**
     * A full refresh is used so the previously selected row redraws without its selection state.
     */
    private void clearCommentSelection() {
        adapter.clearSelection();
        adapter.notifyDataSetChanged();

        groupReplyingTo.setVisibility(View.GONE);
    }
    //endregion

    //region ==================== REVERSE DATA ==================
    @Override
    public void finish() {
        // A result is returned only when something changed. A deleted main comment returns just a
        // flag. Otherwise the result is a JSON pair of the reply count and up to two items that
        // follow the main comment.
        if(repliesChanged || commentDeleted) {
            Bundle resultExtras = new Bundle();

            if(commentDeleted) {
                resultExtras.putBoolean(EXTRA_RESULT_COMMENT_DELETED, true);
            } else {
                List<FeedComment> repliesNewData = new ArrayList<>();

                List<AbstractFlexibleItem> currentItems = adapter.getCurrentItems();
                int commentIndex = mainCommentItemPosition;

                // Takes the items at mainCommentItemPosition + 1 and + 2 when present; with the
                // comment at 0 and five items these are indices 1 and 2, with only two items just
                // index 1.
                if(currentItems.size() > commentIndex + 1) {
                    int fromIndex = commentIndex + 1;

                    int dataLimit = 2;
                    int toIndex = fromIndex + dataLimit;

                    toIndex = Math.min(toIndex, currentItems.size());

                    List<AbstractFlexibleItem> subList = currentItems.subList(fromIndex, toIndex);
                    for (AbstractFlexibleItem flexibleItem : subList) {
                        // Non-comment items, such as the progress item, are skipped, so the list
                        // may hold fewer than two replies.
                        if(flexibleItem instanceof PostCommentItem) {
                            FeedComment replyItem = ((PostCommentItem) flexibleItem).getComment();
                            repliesNewData.add(replyItem);
                        }
                    }
                }

                // The count and the replies are serialized together into one JSON string under
                // EXTRA_RESULT_LATEST_REPLIES.
                Pair<Integer, List<FeedComment>> repliesResult = Pair.create(commentDetails.repliesCount, repliesNewData);
                resultExtras.putString(EXTRA_RESULT_LATEST_REPLIES, Parser.getInstance().toJson(repliesResult));
            }

            Intent intent = new Intent();
            intent.putExtras(resultExtras);

            setResult(RESULT_OK, intent);
        }

        // Called in every case, so when nothing changed the activity closes without setting a
        // result.
        super.finish();
    }
    //endregion

    private RecyclerView.OnScrollListener highlightingCommentScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this);

                if(replyDetailsItem != null) {
                    replyDetailsItem.animateHighlightingBackground();
                }
            }
        }
    };

}
