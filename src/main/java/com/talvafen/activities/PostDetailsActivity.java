/*
 * Shows one article with its comments and lets the user like, share and comment on it. The article
 * comes either as a parcelable from the launching intent or by id from PostsRepository, after the
 * Firebase ID token is refreshed; once it is present, updateUi renders it, wires the comment input
 * and list, and requests the first page of comments. The fields post, offset,
 * readingDurationReached and endOfArticleReached are shared across callbacks: offset is the paging
 * cursor, and the two flags must both be true before a view is recorded. Every repository call and
 * the reading timer go into one CompositeSubscription, which is released in onDestroy.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.decorations.ExceptLastDividerItemDecoration;
import com.talvafen.adapters.items.CommentItem;
import com.talvafen.adapters.items.CommentProgressItem;
import com.talvafen.custom.TrackableLinkMovementMethod;
import com.talvafen.custom.html.GlideImageGetter;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.ShareBottomSheetDialog;
import com.talvafen.event.StreakTaskCompletedEvent;
import com.talvafen.models.Comment;
import com.talvafen.models.Post;
import com.talvafen.models.StreakTaskAction;
import com.talvafen.models.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.PostsRepository;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the adapter's endless-scroll listener so the adapter can report when no more comments
 * remain, which noMoreLoad turns into an analytics event.
 */
public class PostDetailsActivity extends TroveBaseActivity implements FlexibleAdapter.EndlessScrollListener {

    /**
     * Each comment request asks for this many items. A first page of exactly this size enables
     * endless loading; a shorter page is treated as the whole list.
     */
    private static final int COMMENTS_PAGE_SIZE = 20;

    /**
     * When both extras are present, getIntentData uses this parcelable post and ignores
     * EXTRA_POST_ID.
     */
    public final static String EXTRA_POST = "EXTRA_POST";
    public final static String EXTRA_POST_ID = "EXTRA_POST_ID";
    private static final int AVG_READING_SPEED = 250; //words per minute

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_divider_comments)
    View viewDividerComments;
    @BindView(R.id.text_toolbar_title)
    TextView textToolbarTitle;
    @BindView(R.id.image_user_avatar)
    ImageView imageUserAvatar;
    @BindView(R.id.input_comment)
    EditText inputComment;
    @BindView(R.id.progress_send_comment)
    ProgressBar progressSendComment;
    @BindView(R.id.image_send_comment)
    ImageView imageSendComment;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.recycler_comments)
    RecyclerView recyclerComments;
    @BindView(R.id.progress_comments)
    ProgressBar progressComments;
    @BindView(R.id.group_no_comments)
    Group groupNoComments;
    @BindView(R.id.group_finished_mark)
    Group groupFinishedMark;
    @BindView(R.id.text_comments_error)
    TextView textCommentsError;
    @BindView(R.id.text_views_count)
    TextView textViewsCount;
    @BindView(R.id.html_post_content)
    HtmlTextView htmlPostContent;
    @BindView(R.id.fullscreen_loading_container)
    View loadingView;
    @BindView(R.id.group_content)
    Group groupContent;
    @BindView(R.id.image_preview)
    ImageView imagePreview;
    @BindView(R.id.image_author_avatar)
    ImageView imageAuthorAvatar;
    @BindView(R.id.text_author)
    TextView textAuthor;
    @BindView(R.id.text_post_date)
    TextView textPostDate;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.progress_preview)
    ProgressBar progressPreview;
    @Inject
    PostsRepository postsRepository;
    @Inject
    UserDao userDao;
    @Inject
    Navigator navigator;
    @Inject
    EventBus eventBus;

    /**
     * Holds every Rx subscription made here so onDestroy can cancel pending network calls and the
     * reading timer in one step.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private FlexibleAdapter<AbstractFlexibleItem> commentsAdapter;
    /**
     * One footer item is reused for every page; its status switches between LOADING, LOAD_MORE and
     * ERROR as paging requests start, finish or fail.
     */
    private CommentProgressItem progressItem;

    /**
     * Set to -1 when the intent carries neither extra.
     */
    private int postId;
    /**
     * Counts the comments received so far, plus comments posted from this screen, which are
     * inserted at the top of the list. It is sent as the server offset for the next page.
     */
    private int offset = 0;
    /**
     * Both flags are set once and never cleared, so the article view is recorded at most once per
     * activity.
     */
    private boolean endOfArticleReached;
    private boolean readingDurationReached;

    private Post post;
    private FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any injected repository or DAO is used below.
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_post_details);
        // Views must be bound before setupToolbar and the visibility calls below touch them.
        ButterKnife.bind(this);

        firebaseAuth = FirebaseAuth.getInstance();

        screenCurrent = "POST_DETAIL";
        TroveAnalytics.logEvent("PostDetail_" + screenSource);

        // Intent data must be read first, because its result decides between rendering right away
        // and fetching by id.
        getIntentData(getIntent());
        setupToolbar();
        // Content stays hidden behind the loading view until renderPostData swaps them.
        groupContent.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        if (post != null) {
            updateUi();
        } else {
            loadPostDetails();
        }
    }

    private void updateUi() {
        // Order matters: setupCommentsRecycler creates commentsAdapter and progressItem, which
        // getComments and its callbacks use.
        renderPostData();
        setupCommentInput();
        setupCommentsRecycler();
        getComments(false);
    }

    private void loadPostDetails() {
        // getIdToken(false) returns the cached token unless it has expired. The token is written
        // to settings only when it differs from the stored one, which avoids a needless save.
        final FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser != null) {
            currentUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                    Observable<Post> single = postsRepository.getPostById(postId);
                    subscription.add(single
                            .subscribe(post -> {
                                this.post = post;
                                updateUi();
                                // The streak event is sticky so a subscriber that registers later
                                // still receives it. It fires only when the post was fetched by
                                // id, not when the intent carried it.
                                eventBus.postSticky(new StreakTaskCompletedEvent(StreakTaskAction.READ_ARTICLE.getTaskCode()));
                            }, throwable -> {
                                // Neither the network nor the cache has the post, so there is
                                // nothing to show behind the loading view.
                                throwable.printStackTrace();
                                Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                                finish();
                            }));
                }
            });
        } else {
            // Without a Firebase user, the sign-in screen opens and the loading view is left in
            // place.
            navigator.showSignInScreen(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only post and postId are replaced here; nothing is re-rendered for the new intent.
        getIntentData(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.post_details_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_like);
        // The empty icon is shown while post is still null. After a like toggles,
        // invalidateOptionsMenu runs this again to redraw the icon.
        menuItem.setIcon(post != null && post.isLiked()
                ? R.drawable.post_details_like_filled
                : R.drawable.post_details_like_empty);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_share:
                onShareClicked();
                return true;
            case R.id.action_like:
                onLikeClicked();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.image_send_comment)
    public void onSendCommentClick() {
        // Sending needs both a Firebase session and a locally stored user; missing either opens
        // sign-in instead.
        FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
        User user = userDao.getUser();
        if (currentUser != null && user != null) {
            CleverTap.logEvent("Commented On Article", new EventProperty()
                    .put("ID", post.getId())
                    .put("Title", post.getTitle()).build());
            // Swaps the send icon for a spinner until the save succeeds or fails.
            showSendCommentLoading();
            int authorId = user.getId();
            String authorName = user.getName();
            String authorAvatarUrl = user.getAvatarImage();
            int articleId = post.getId();
            String commentText = inputComment.getText().toString();
            Comment comment = new Comment(authorId, articleId, commentText, authorName, authorAvatarUrl);
            Observable<Comment> single = postsRepository.saveComment(comment);
            subscription.add(single.subscribe(savedComment -> {
                hideSendCommentLoading();
                // Keeps the paging cursor in step with the extra item now shown, so the next page
                // starts one further along.
                offset++;
                CommentItem commentItem = new CommentItem(savedComment);
                commentsAdapter.addItem(0, commentItem);
                commentsAdapter.notifyDataSetChanged();
                // Leaves the empty state, since a first comment may have just been posted.
                recyclerComments.setVisibility(View.VISIBLE);
                groupNoComments.setVisibility(View.GONE);
                inputComment.setText("");
            }, e -> {
                hideSendCommentLoading();
                showSendCommentError();
            }));
        } else {
            navigator.showSignInScreen(this);
        }
    }

    @OnClick(R.id.text_comments_error)
    public void onCommentsErrorClick() {
        getComments(false);
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            post = intent.getParcelableExtra(EXTRA_POST);
            if (post != null) {
                postId = post.getId();
            } else {
                // Falls back to the raw id, with -1 when that extra is also missing.
                postId = intent.getIntExtra(EXTRA_POST_ID, -1);
            }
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
    }

    private boolean checkIfEndOfArticleReached() {
        //get hit rect of the view on which user scrolled to
        Rect rect = new Rect();
        scrollView.getHitRect(rect);
        // getLocalVisibleRect overwrites rect with the divider's visible area. It returns true
        // once any part of the divider above the comments is on screen, which marks the end of the
        // article body.
        return viewDividerComments.getLocalVisibleRect(rect);
    }

    private void checkAndMarkArticleFullyRead() {
        // Called from both the reading timer and the scroll listener, so whichever condition is
        // met second triggers the view. The isRead check stops a second recording after
        // setPostViewed marks the post read.
        if (post != null && !post.isRead() && readingDurationReached && endOfArticleReached) {
            setPostViewed();
        }
    }

    private void renderPostData() {
        if (post == null) {
            return;
        }
        //Render post content
        loadingView.setVisibility(View.GONE);
        groupContent.setVisibility(View.VISIBLE);
        TroveUtils.loadUserAvatar(this, post.getAuthorAvatarUrl(), imageAuthorAvatar);
        textAuthor.setText(post.getAuthorName());
        // createdAt is parsed as an ISO date-time; a string in another format makes DateTime.parse
        // throw.
        DateTime postDateTime = DateTime.parse(post.getCreatedAt());
        textPostDate.setText(TroveUtils.getRelativeTimeSpan(postDateTime.getMillis()));
        // The spinner stays visible until Glide calls one of the two listener methods below.
        progressPreview.setVisibility(View.VISIBLE);
        GlideApp.with(this)
                .load(post.getPreviewImageUrl())
                .error(R.drawable.placeholder_no_image_post_body)
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressPreview.setVisibility(View.GONE);
                        // Returning false lets Glide still apply its own handling, so the error
                        // placeholder is shown on failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressPreview.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imagePreview);

        textTitle.setText(post.getTitle());
        textViewsCount.setText(getString(R.string.posts_readers_format, post.getViewsCount()));
        groupFinishedMark.setVisibility(post.isRead() ? View.VISIBLE : View.GONE);

        // GlideImageGetter loads images embedded in the HTML body.
        htmlPostContent.setHtml(post.getBody(), new GlideImageGetter(htmlPostContent));
        htmlPostContent.setMovementMethod(new TrackableLinkMovementMethod((view, url) -> {
            CleverTap.logEvent("Clicked Link In Article", new EventProperty().put("ID", post.getId())
                    .put("Link Clicked", url).build());
        }));

        String bodyText = post.getBody();
        // Words are counted by splitting on single spaces, so runs of spaces or newlines change
        // the count.
        String[] words = bodyText.split(" ");
        // Reading time in seconds, capped at 30
        int pageCount = words.length;
        int minutes = (pageCount * 60) / AVG_READING_SPEED;
        minutes = Math.min(minutes, 30);
        Log.w("Reading Duration", "You have to read: " + words.length + " words in " + minutes + " seconds.");
        // The value becomes a delay in seconds. The result is observed on the main thread because
        // checkAndMarkArticleFullyRead can go on to update views.
        subscription.add(Observable.just(minutes).delay(minutes, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (readingDurationReached) {
                        return;
                    }
                    readingDurationReached = true;
                    checkAndMarkArticleFullyRead();
                }));

        // The listener removes itself once the end is seen, so the visibility check stops running
        // on every scroll.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (endOfArticleReached) {
                    return;
                }
                if (checkIfEndOfArticleReached()) {
                    Log.w("Yay", "You've reached the end of this article!!!");
                    endOfArticleReached = true;
                    scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
                    checkAndMarkArticleFullyRead();
                }
            }
        });
    }

    private void setupCommentInput() {
        FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
        User user = userDao.getUser();
        // The sign-in screen is opened, but input setup continues either way. Without a Firebase
        // session, getComments opens it instead.
        if (currentUser != null && user != null) {
            TroveUtils.loadUserAvatar(this, user.getAvatarImage(), imageUserAvatar, 50);
        } else if (currentUser != null) {
            navigator.showSignInScreen(this);
        }

        // RxTextView emits the current text on subscribe, so the send button starts disabled for
        // an empty field and is enabled only while there is text.
        Observable<CharSequence> commentInputObservable = RxTextView.textChanges(inputComment);
        commentInputObservable.map(CharSequence::toString)
                .subscribe(text -> imageSendComment.setEnabled(text.length() > 0));
    }

    private void setupCommentsRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerComments.setLayoutManager(layoutManager);
        recyclerComments.setItemAnimator(null);
        // Nested scrolling is disabled so the list scrolls along with the enclosing
        // NestedScrollView instead of on its own.
        recyclerComments.setNestedScrollingEnabled(false);
        recyclerComments.addItemDecoration(new ExceptLastDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        commentsAdapter = new FlexibleAdapter<>(new ArrayList<>());
        recyclerComments.setAdapter(commentsAdapter);

        // The footer's callback requests the next page in load-more mode.
        progressItem = new CommentProgressItem(() -> getComments(true));

        // With a page size set, the adapter can treat a short page as the last one;
        // updateCommentsList checks this through isEndlessScrollEnabled.
        commentsAdapter.setEndlessPageSize(COMMENTS_PAGE_SIZE);
        commentsAdapter.setEndlessScrollThreshold(1);
    }

    /**
     * loadMore false replaces the whole list and uses the full-size spinner and error views. True
     * appends a page and reports state through the footer item.
     */
    private void getComments(boolean loadMore) {
        FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
        if (currentUser != null) {
            showCommentsLoading(loadMore);
            currentUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                    // Example: after a first page of 20, offset is 20, so the next request starts
                    // at the 21st comment.
                    Observable<List<Comment>> single = postsRepository.getComments(post, offset, COMMENTS_PAGE_SIZE);
                    subscription.add(single
                            .subscribe((data) -> {
                                // The cursor is advanced before the list is updated, so a footer
                                // tap made during the update already requests the following page.
                                offset = offset + data.size();
                                updateCommentsList(data, loadMore);
                                showCommentsContent(loadMore, data.isEmpty());
                            }, (e) -> {
                                showCommentsErrorView(loadMore);
                            }));
                } else {
                    showCommentsErrorView(loadMore);
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    private void showCommentsLoading(boolean loadMore) {
        if (!loadMore) {
            progressComments.setVisibility(View.VISIBLE);
            recyclerComments.setVisibility(View.GONE);
            groupNoComments.setVisibility(View.GONE);
            textCommentsError.setVisibility(View.GONE);
        } else {
            // In load-more mode, state is shown in the footer row instead of hiding the whole
            // list.
            progressItem.setStatus(CommentProgressItem.StatusEnum.LOADING);
            commentsAdapter.notifyDataSetChanged();
        }
    }

    private void showCommentsContent(boolean loadMore, boolean dataEmpty) {
        if (!loadMore) {
            progressComments.setVisibility(View.GONE);
            textCommentsError.setVisibility(View.GONE);
            if (dataEmpty) {
                recyclerComments.setVisibility(View.GONE);
                groupNoComments.setVisibility(View.VISIBLE);
            } else {
                recyclerComments.setVisibility(View.VISIBLE);
                groupNoComments.setVisibility(View.GONE);
            }
        } else {
            progressItem.setStatus(CommentProgressItem.StatusEnum.LOAD_MORE);
            commentsAdapter.notifyDataSetChanged();
        }
    }

    private void showCommentsErrorView(boolean loadMore) {
        if (!loadMore) {
            progressComments.setVisibility(View.GONE);
            recyclerComments.setVisibility(View.GONE);
            groupNoComments.setVisibility(View.GONE);
            textCommentsError.setVisibility(View.VISIBLE);
        } else {
            progressItem.setStatus(CommentProgressItem.StatusEnum.ERROR);
            // The listener is registered again with the footer so the footer stays in the list and
            // can be tapped to retry. The footer is the last row, which is the row refreshed
            // below.
            commentsAdapter.setEndlessScrollListener(this, progressItem);
            commentsAdapter.notifyItemChanged(commentsAdapter.getItemCount() - 1);
        }
    }

    private void updateCommentsList(List<Comment> comments, boolean loadMore) {
        if (!loadMore) {
            commentsAdapter.clear();
            commentsAdapter.addItems(0, getCommentItems(comments));
            // Endless loading starts only when the first page is full. Example: 20 comments add
            // the footer; 7 comments do not.
            if (comments.size() == COMMENTS_PAGE_SIZE) {
                commentsAdapter.setEndlessScrollListener(this, progressItem);
            }
            commentsAdapter.notifyDataSetChanged();
        } else {
            // Appends the page and lets the adapter decide whether endless loading continues.
            commentsAdapter.onLoadMoreComplete(getCommentItems(comments));
            if (!commentsAdapter.isEndlessScrollEnabled()) {
                // getGlobalPositionOf returns -1 when the footer is not in the list, so removal
                // happens only if it is there.
                int progressItemPosition = commentsAdapter.getGlobalPositionOf(progressItem);
                if (progressItemPosition >= 0) {
                    commentsAdapter.removeItem(progressItemPosition);
                }
            }
        }
    }

    private List<AbstractFlexibleItem> getCommentItems(List<Comment> comments) {
        List<AbstractFlexibleItem> commentItems = new ArrayList<>();
        for (Comment item : comments) {
            CommentItem commentItem = new CommentItem(item);
            commentItems.add(commentItem);
        }
        return commentItems;
    }

    private void showSendCommentLoading() {
        progressSendComment.setVisibility(View.VISIBLE);
        imageSendComment.setVisibility(View.INVISIBLE);
    }

    private void hideSendCommentLoading() {
        progressSendComment.setVisibility(View.INVISIBLE);
        imageSendComment.setVisibility(View.VISIBLE);
    }

    private void showSendCommentError() {
        Toast.makeText(this, R.string.comments_send_comment_error_message, Toast.LENGTH_SHORT).show();
    }

    private void onShareClicked() {
        if (post == null) return;

        // The share card is built off screen. Its tag carries the post for the dialog to use.
        View shareView = View.inflate(this, R.layout.layout_post_share, null);
        shareView.setTag(post);
        ImageView preview = shareView.findViewById(R.id.image_preview);
        TextView title = shareView.findViewById(R.id.text_title);
        TextView description = shareView.findViewById(R.id.text_description);
        // Reuses the drawable already loaded into the preview, so no second image download is
        // made.
        preview.setImageDrawable(imagePreview.getDrawable());
        title.setText(post.getTitle());
        description.setText(post.getShortDescription());

        // Measure the view at exactly the share view width
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.posts_share_view_width), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An exact width and an unbounded height give the card a measured size before it is
        // attached to any window.
        shareView.measure(widthMeasureSpec, heightMeasureSpec);

        String shareText = getString(R.string.posts_share_text_format);

        TroveAnalytics.logEvent("SharePost");
        ShareBottomSheetDialog bottomSheetDialog = new ShareBottomSheetDialog(this, shareView, shareText);
        bottomSheetDialog.show();
    }

    private void onLikeClicked() {
        if (mFirebaseAuth.getCurrentUser() == null) {
            navigator.showSignInScreen(this);
            return;
        }
        if (post == null) return;
        boolean isLiked = post.isLiked();
        // The current like state chooses between removing and adding a like.
        Observable<Boolean> likeAction = isLiked ? postsRepository.removePostLike(post.getId()) : postsRepository.addPostLike(post.getId());
        subscription.add(likeAction
                .subscribe(success -> {
                    CleverTap.logEvent(isLiked ? "Article Disliked" : "Article Liked", new EventProperty()
                            .put("ID", post.getId())
                            .put("Title", post.getTitle())
                            .put("Total Comments", post.getCommentsCount())
                            .put("Total Likes", post.getLikesCount())
                            .put("Total Readers", post.getViewsCount()).build());
                    // Local state flips only after the server call succeeds; on error the stack
                    // trace is printed and the icon stays as it was.
                    post.setLiked(!isLiked);
                    invalidateOptionsMenu();
                }, Throwable::printStackTrace));
    }

    private void setPostViewed() {
        if (mFirebaseAuth.getCurrentUser() == null) {
            navigator.showSignInScreen(this);
            return;
        }
        Observable<Boolean> observable = postsRepository.addPostView(post.getId());
        subscription.add(observable
                .subscribe(success -> {
                    // Raises the displayed reader count by one to match the view just recorded,
                    // without refetching the post.
                    int viewsCount = post.getViewsCount() + 1;
                    post.setViewsCount(viewsCount);
                    textViewsCount.setText(getString(R.string.posts_readers_format, viewsCount));
                    // Marking the post read stops checkAndMarkArticleFullyRead from recording it
                    // again and shows the finished mark.
                    post.setRead(true);
                    groupFinishedMark.setVisibility(View.VISIBLE);
                    showArticleReadToast();
                }, Throwable::printStackTrace));
    }

    private void showArticleReadToast() {
        Toast toast = Toast.makeText(this, R.string.finished_read_article_message, Toast.LENGTH_LONG);
        // Restyles the default toast view: background shape, elevation, and white 12sp message
        // text.
        View view = toast.getView();
        TextView text = (TextView) view.findViewById(android.R.id.message);
        view.setBackgroundResource(R.drawable.shape_toast_background);
        view.setElevation(4);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        toast.show();
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {

    }

    @Override
    public void noMoreLoad(int newItemsSize) {
        // Reached only after comments have loaded, which happens only once post is set, so post is
        // non-null here.
        CleverTap.logEvent("Article Comments Viewed", new EventProperty().put("ID", post.getId())
                .put("Title", post.getTitle())
                .put("Total Comments", post.getCommentsCount()).build());
    }

}
