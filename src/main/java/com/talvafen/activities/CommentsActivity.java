/*
 * Shows the comments of the Post passed in the launching intent, loads them from PostsRepository
 * in pages of twenty, and lets the signed-in user post new ones. onCreate sets up the toolbar, the
 * input and the list, then loads the first page. Later pages come from the adapter's
 * endless-scroll callback or from the retry action on the load-more row. The offset field is
 * shared state: each loaded page and each posted comment advance it, so every request starts after
 * what is already shown. Loading and sending both need a Firebase user, and without one the
 * sign-in screen is opened instead.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.firebase.auth.FirebaseUser;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.items.CommentItem;
import com.talvafen.adapters.items.LoadMoreProgressItem;
import com.talvafen.dao.UserDao;
import com.talvafen.models.Comment;
import com.talvafen.models.Post;
import com.talvafen.models.User;
import com.talvafen.repository.PostsRepository;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CommentsActivity extends TroveBaseActivity implements FlexibleAdapter.EndlessScrollListener {

    /**
     * Size of every page request. It also decides whether more pages can exist, because endless
     * scrolling is switched on only when the first page comes back exactly this full.
     */
    private static final int COMMENTS_PAGE_SIZE = 20;

    /**
     * Intent extra key under which a Parcelable Post is expected; getIntentData reads it.
     */
    public static final String EXTRA_POST = "EXTRA_POST";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.group_content)
    Group groupContent;
    @BindView(R.id.recycler_comments)
    RecyclerView recyclerComments;
    @BindView(R.id.layout_empty_view)
    View layoutEmptyView;
    @BindView(R.id.image_user_avatar)
    ImageView imageUserAvatar;
    @BindView(R.id.input_comment)
    EditText inputComment;
    @BindView(R.id.image_send_comment)
    ImageView imageSendComment;
    @BindView(R.id.progress_send_comment)
    ProgressBar progressSendComment;

    @Inject
    UserDao userDao;
    @Inject
    PostsRepository postsRepository;

    /**
     * Collects the load and send subscriptions so that onDestroy can cancel all of them at once.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    private Post post;

    private FlexibleAdapter<AbstractFlexibleItem> commentsAdapter;
    /**
     * Footer row the adapter shows while the next page loads. Its status switches between
     * LOAD_MORE and ERROR, and its retry action calls getComments(true).
     */
    private LoadMoreProgressItem progressItem;

    /**
     * Count of comments already shown, sent as the request offset. For example, a full first page
     * of 20 plus one posted comment makes it 21, so the next page is requested from 21.
     */
    private int offset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the setup calls below use userDao, settingsManager and
        // navigator. getIntentData must run before getComments, because the request needs post.
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_comments);
        ButterKnife.bind(this);
        getIntentData();
        setupToolbar();
        setupCommentInput();
        setupCommentsRecycler();
        getComments(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            // Cancels pending load and send callbacks so that their results no longer reach this
            // activity's views.
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        getComments(true);
    }

    @Override
    public void noMoreLoad(int newItemsCount) { }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        getComments(false);
    }

    /**
     * Needs both a Firebase session and a stored User. It builds the Comment from the user's id,
     * name and avatar, the post id and the current input text, then saves it. The send icon is
     * swapped for a spinner until the save succeeds or fails.
     */
    @OnClick(R.id.image_send_comment)
    public void onSendCommentClick() {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        User user = userDao.getUser();
        if (firebaseUser != null && user != null) {
            showSendCommentLoading();
            int clientId = user.getId();
            String clientName = user.getName();
            String avatarImage = user.getAvatarImage();
            int postId = post.getId();
            String text = inputComment.getText().toString();

            final Comment comment = new Comment(clientId, postId, text, clientName, avatarImage);

            Observable<Comment> observable = postsRepository.saveComment(comment);
            subscription.add(observable.subscribe(new Action1<Comment>() {
                @Override
                public void call(Comment createdComment) {
                    hideSendCommentLoading();
                    // Counts the new comment as shown, so the next page request starts one
                    // position further along.
                    offset++;
                    CommentItem item = new CommentItem(createdComment);
                    commentsAdapter.addItem(0, item);
                    commentsAdapter.notifyDataSetChanged();
                    // The list may be hidden behind the empty-state view when the post had no
                    // comments, so it is made visible again here.
                    recyclerComments.setVisibility(View.VISIBLE);
                    layoutEmptyView.setVisibility(View.GONE);
                    inputComment.setText("");
                    recyclerComments.scrollToPosition(0);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    hideSendCommentLoading();
                    showSendCommentError();
                }
            }));
        } else {
            // Reached when either the Firebase session or the stored User is missing.
            navigator.showSignInScreen(this);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            post = intent.getParcelableExtra(EXTRA_POST);
        }
    }

    /**
     * Shows the up arrow and hides the title. The up arrow is handled in onOptionsItemSelected.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupCommentInput() {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        User user = userDao.getUser();
        if (firebaseUser != null && user != null) {
            // Loads the avatar only when both a session and a stored User exist. The image is
            // resized to 50 px and cropped into a circle.
            GlideApp.with(this)
                    .load(user.getAvatarImage())
                    .placeholder(R.drawable.placeholder_no_avatar)
                    .override(50)
                    .centerCrop()
                    .transform(new CircleCrop())
                    .into(imageUserAvatar);
        } else if (firebaseUser != null) {
            // Without a Firebase session, getComments opens the sign-in screen.
            navigator.showSignInScreen(this);
        }

        // Keeps the send icon enabled only while the input holds at least one character.
        RxTextView.textChanges(inputComment)
                .map(CharSequence::toString).subscribe(s -> imageSendComment.setEnabled(s.length() > 0));
    }

    private void setupCommentsRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerComments.setLayoutManager(layoutManager);
        // setItemAnimator(null) makes inserts and full refreshes redraw without animation.
        recyclerComments.setHasFixedSize(true);
        recyclerComments.setItemAnimator(null);
        recyclerComments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        commentsAdapter = new FlexibleAdapter<>(new ArrayList<>());
        recyclerComments.setAdapter(commentsAdapter);

        // The progress row is created once and reused for every later page and every retry.
        progressItem = new LoadMoreProgressItem(getString(R.string.comments_load_more_error_message), () -> getComments(true));

        // The page size lets the adapter treat a returned page shorter than 20 as the last one. A
        // threshold of 1 triggers onLoadMore when the list is within one item of its end.
        commentsAdapter.setEndlessPageSize(COMMENTS_PAGE_SIZE);
        commentsAdapter.setEndlessScrollThreshold(1);
    }

    /**
     * Gets the ID token without forcing a refresh and stores it when it changed. Only after that
     * does it request the page at the current offset. The Task listener is tied to this activity,
     * so it is not called once the activity has stopped. isLoadMore chooses between the
     * full-screen states and the footer row states.
     */
    private void getComments(boolean isLoadMore) {
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            showLoading(isLoadMore);
            firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    // Saves the token only when it differs from the stored one, which avoids a
                    // save on every load.
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                    Observable<List<Comment>> commentsObservable = postsRepository.getComments(post, offset, COMMENTS_PAGE_SIZE);
                    subscription.add(commentsObservable.subscribe(comments -> {
                        // Advances offset by the number of comments actually returned. For
                        // example, pages of 20 and then 7 leave it at 27.
                        offset += comments.size();
                        updateCommentsList(comments, isLoadMore);
                        // Only the first page switches between the empty state and the list.
                        // Load-more pages keep the current layout.
                        if (!isLoadMore) {
                            showContent(comments.isEmpty());
                        }
                    }, throwable -> showErrorView(isLoadMore)));
                } else {
                    showErrorView(isLoadMore);
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    /**
     * A first load hides everything except the full-screen spinner. A load-more request only sets
     * the footer row to its loading state.
     */
    private void showLoading(boolean isLoadMore) {
        if (!isLoadMore) {
            progressBar.setVisibility(View.VISIBLE);
            viewError.setVisibility(View.GONE);
            groupContent.setVisibility(View.GONE);
            layoutEmptyView.setVisibility(View.GONE);
        } else {
            progressItem.setStatus(LoadMoreProgressItem.StatusEnum.LOAD_MORE);
            commentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty view and the list sit inside the content group. Only one of them is shown,
     * depending on whether the first page was empty.
     */
    private void showContent(boolean isCommentListEmpty) {
        progressBar.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        groupContent.setVisibility(View.VISIBLE);
        if (isCommentListEmpty) {
            recyclerComments.setVisibility(View.GONE);
            layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerComments.setVisibility(View.VISIBLE);
            layoutEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A first load shows the full-screen error with its try-again button. A load-more failure
     * turns the footer into its error state, attaches it again and refreshes the last position so
     * that the retry row redraws.
     */
    private void showErrorView(boolean isLoadMore) {
        if (!isLoadMore) {
            progressBar.setVisibility(View.GONE);
            viewError.setVisibility(View.VISIBLE);
            groupContent.setVisibility(View.GONE);
            layoutEmptyView.setVisibility(View.GONE);
        } else {
            progressItem.setStatus(LoadMoreProgressItem.StatusEnum.ERROR);
            commentsAdapter.setEndlessProgressItem(progressItem);
            commentsAdapter.notifyItemChanged(commentsAdapter.getItemCount() - 1);
        }
    }

    /**
     * A first load replaces every item. Endless scrolling is registered only when that page holds
     * exactly 20 comments, so a shorter first page never shows a footer. Load-more pages are
     * appended through onLoadMoreComplete.
     */
    private void updateCommentsList(List<Comment> comments, boolean isLoadMore) {
        if (!isLoadMore) {
            commentsAdapter.clear();
            commentsAdapter.addItems(0, getCommentItems(comments));
            if (comments.size() == COMMENTS_PAGE_SIZE) {
                commentsAdapter.setEndlessScrollListener(this, progressItem);
            }
            commentsAdapter.notifyDataSetChanged();
        } else {
            commentsAdapter.onLoadMoreComplete(getCommentItems(comments));
        }
    }

    /**
     * Wraps each Comment in a CommentItem and keeps the repository's order.
     */
    private List<AbstractFlexibleItem> getCommentItems(List<Comment> comments) {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (Comment comment : comments) {
            CommentItem commentItem = new CommentItem(comment);
            items.add(commentItem);
        }
        return items;
    }

    /**
     * The button becomes INVISIBLE rather than GONE, so it keeps its space and the input row does
     * not shift while the spinner shows.
     */
    private void showSendCommentLoading() {
        progressSendComment.setVisibility(View.VISIBLE);
        imageSendComment.setVisibility(View.INVISIBLE);
    }

    private void hideSendCommentLoading() {
        progressSendComment.setVisibility(View.INVISIBLE);
        imageSendComment.setVisibility(View.VISIBLE);
    }

    private void showSendCommentError() {
        Toast.makeText(CommentsActivity.this, R.string.comments_send_comment_error_message, Toast.LENGTH_SHORT).show();
    }
}
