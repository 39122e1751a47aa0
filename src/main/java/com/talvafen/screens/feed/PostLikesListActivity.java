/*
 * Reads the post id from the intent, then loads pages of likes from the feed repository on an IO
 * thread and shows them on the main thread in a FlexibleAdapter. The first page replaces the list,
 * and later pages arrive through the adapter's endless-scroll callback and are appended.
 * afterPostLikeId links the calls: a non-empty next value is stored, and an empty one removes the
 * progress item. Each request is added to compositeDisposable.
 */
package com.talvafen.screens.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.feed.domain.FeedLike;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.EndlessScrollProgressItem;
import com.talvafen.ui.listitems.PostLikeItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who liked a post, as a paged list. A row opens that user's profile.
 */
public class PostLikesListActivity extends BaseActivity implements FlexibleAdapter.EndlessScrollListener {

    private static final String TAG = PostLikesListActivity.class.getSimpleName();

    public static final String EXTRA_POST_ID = "EXTRA_POST_ID";

    @BindView(R.id.post_likes_rvList)
    RecyclerView rvList;
    @BindView(R.id.post_likes_srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.post_likes_tvEmpty)
    TextView tvEmpty;

    private String postId;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private EndlessScrollProgressItem progressItem;
    /**
     * Cursor taken from the last response's next field. Null requests the first page.
     */
    private String afterPostLikeId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_post_likes_list;
    }

    @Override
    protected void getIntentData(Bundle extras) {
        // If the extra is absent, postId stays null and is passed unchanged to every page request.
        postId = extras.getString(EXTRA_POST_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
        // setupUI must run first, because onFirstLoadData uses adapter and srlRefresh.
        onFirstLoadData();
    }

    private void setupUI() {
        setHeaderBarTitle(getString(R.string.feed_liked_by));
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        setHeaderBarRightIcon(0, View.GONE);

        adapter = new FlexibleAdapter<>(null);
        // Clicks on any other item type do nothing but are still consumed by returning true.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            AbstractFlexibleItem item = adapter.getItem(position);
            if (item instanceof PostLikeItem) {
                Navigator.showUserProfileDetailScreen(this, ((PostLikeItem) item).getFeedUserInfo());
            }
            return true;
        });
        rvList.setAdapter(adapter);
        srlRefresh.setColorSchemeResources(R.color.primary);
        srlRefresh.setOnRefreshListener(this::onFirstLoadData);
    }

    /**
     * Also used by pull-to-refresh. It resets the cursor and the progress item before fetching
     * page one again.
     */
    private void onFirstLoadData() {
        srlRefresh.setRefreshing(true);
        afterPostLikeId = null;
        // The progress item is created and registered with this listener only once. Later
        // refreshes re-attach the same item, because an earlier last page may have removed it.
        if (progressItem == null) {
            progressItem = new EndlessScrollProgressItem();
            adapter.setEndlessScrollListener(this, progressItem);
        } else {
            adapter.setEndlessProgressItem(progressItem);
        }

        // doOnTerminate stops the refresh spinner after both success and error.
        compositeDisposable.add(Repositories.getInstance().feedRepository.getPostLikesPage(postId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> srlRefresh.setRefreshing(false))
                .subscribe(page -> {
                    if (!TextUtils.isEmpty(page.next)) {
                        afterPostLikeId = page.next;
                    } else {
                        adapter.setEndlessProgressItem(null);
                    }
                    adapter.updateDataSet(getPostLikeItems(page.items));
                    // Checked after updateDataSet so the count reflects the rows built from this
                    // page.
                    tvEmpty.setVisibility(adapter.getMainItemCount() == 0 ? View.VISIBLE : View.GONE);
                }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    /**
     * Skips likes whose user is null and treats a null list as empty; three likes where one has no
     * user give two rows.
     */
    private List<AbstractFlexibleItem> getPostLikeItems(List<FeedLike> likes) {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        if (likes != null) {
            for (FeedLike like : likes) {
                if (like.user != null) {
                    items.add(new PostLikeItem(null, like));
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
        // A null cursor means no next page is known, so the load is completed at once with no
        // items.
        if (afterPostLikeId == null) {
            adapter.onLoadMoreComplete(null);
            return;
        }
        compositeDisposable.add(Repositories.getInstance().feedRepository.getPostLikesPage(postId, afterPostLikeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    // An empty or missing next value becomes null here, which also makes any later
                    // onLoadMore call return early.
                    afterPostLikeId = TextUtils.isEmpty(page.next) ? null : page.next;
                    adapter.onLoadMoreComplete(getPostLikeItems(page.items));
                    if (afterPostLikeId == null) {
                        adapter.setEndlessProgressItem(null);
                    }
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    // On error the cursor keeps its value, so the next onLoadMore asks for the
                    // same page again.
                    adapter.onLoadMoreComplete(null);
                }));
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }
}
