/*
 * Loads the follow list page by page with a cursor. onFirstLoadData fetches the first page, also
 * on pull-to-refresh, and onLoadMore, called by the adapter's endless scroll, fetches the page
 * named by afterFollowId until a response has no next value. Which list is shown, and whose, is
 * fixed by the intent extras read in getIntentData before setupUI runs. Row buttons call back
 * through FollowingItem.Listener, and on success each follow action removes its row or updates it
 * in place. Follow and unfollow post sticky EventBus events, and an empty own pending list posts
 * NoPendingRequestEvent, so other screens can react.
 */
package com.talvafen.screens.account.following;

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
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.follow.FollowPage;
import com.talvafen.data.models.follow.domain.Follow;
import com.talvafen.data.models.follow.domain.UserFollowRequest;
import com.talvafen.eventbus.FollowUserEvent;
import com.talvafen.eventbus.NoPendingRequestEvent;
import com.talvafen.eventbus.UnfollowUserEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.EndlessScrollProgressItem;
import com.talvafen.ui.listitems.FollowingItem;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A paged list of followers, followees or pending follow requests, of the signed-in user or of
 * another user. In the own lists requests are accepted or rejected, followers are followed back or
 * removed and followees unfollowed; in another user's list each row has one follow button.
 */
public class FollowingActivity extends BaseActivity implements FlexibleAdapter.EndlessScrollListener, FollowingItem.Listener {

    private static final String TAG = FollowingActivity.class.getSimpleName();

    /**
     * Extra keys for the caller's intent; a missing key keeps the field's default below.
     */
    public static final String EXTRA_FOLLOW_STATUS_TYPE = "EXTRA_FOLLOW_STATUS_TYPE";
    public static final String EXTRA_FOLLOW_REQUEST_TYPE = "EXTRA_FOLLOW_REQUEST_TYPE";
    public static final String EXTRA_OTHER_USER_SOCIAL_ID = "EXTRA_OTHER_USER_SOCIAL_ID";
    public static final String EXTRA_IS_OPEN_FROM_NOTIF = "EXTRA_IS_OPEN_FROM_NOTIF";

    @BindView(R.id.following_rvList)
    RecyclerView rvList;
    @BindView(R.id.following_srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.following_tvEmpty)
    TextView tvEmpty;

    /**
     * These defaults give the approved followers list when the intent names no type.
     */
    private FollowStatusType followStatusType = FollowStatusType.APPROVED;
    private FollowRequestType followRequestType = FollowRequestType.FOLLOWER;
    private int otherUserSocialId;
    private boolean isOpenFromNotif;
    /**
     * Selects the other-user endpoint in getPage and is passed to every row; it is set once in
     * getIntentData.
     */
    private boolean isOtherUser;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Created on the first load and reused on refresh, because reaching a last page removes it
     * from the adapter.
     */
    private EndlessScrollProgressItem progressItem;
    /**
     * Cursor taken from the last response's next field. Null requests the first page.
     */
    private String afterFollowId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_following;
    }

    @Override
    protected void getIntentData(Bundle extras) {
        // The enums travel as Serializable values.
        if (extras.getSerializable(EXTRA_FOLLOW_STATUS_TYPE) != null) {
            followStatusType = (FollowStatusType) extras.getSerializable(EXTRA_FOLLOW_STATUS_TYPE);
        }
        if (extras.getSerializable(EXTRA_FOLLOW_REQUEST_TYPE) != null) {
            followRequestType = (FollowRequestType) extras.getSerializable(EXTRA_FOLLOW_REQUEST_TYPE);
        }
        // Example: id 57 while the signed-in user is 57 gives isOtherUser false, so the own lists
        // and their actions are used.
        otherUserSocialId = extras.getInt(EXTRA_OTHER_USER_SOCIAL_ID, 0);
        isOpenFromNotif = extras.getBoolean(EXTRA_IS_OPEN_FROM_NOTIF, false);
        // 0 or the signed-in user's own id means the own lists.
        isOtherUser = otherUserSocialId != 0 && otherUserSocialId != PrefHelpers.getCurrentUserId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
        onFirstLoadData();
    }

    private void setupUI() {
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        setHeaderBarRightIcon(0, View.GONE);
        // Pending takes precedence over the request type for the title. The followers title uses
        // the plural form, asked for with quantity 2.
        if (followStatusType == FollowStatusType.PENDING) {
            setHeaderBarTitle(getString(R.string.follow_requests_title));
        } else if (followRequestType == FollowRequestType.FOLLOWER) {
            setHeaderBarTitle(getResources().getQuantityString(R.plurals.title_followers, 2));
        } else {
            setHeaderBarTitle(getString(R.string.title_following));
        }

        // The adapter starts empty; onFirstLoadData fills it with updateDataSet.
        adapter = new FlexibleAdapter<>(null);
        rvList.setAdapter(adapter);
        srlRefresh.setColorSchemeResources(R.color.primary);
        srlRefresh.setOnRefreshListener(this::onFirstLoadData);
    }

    /**
     * Another user's lists always come from the network method with the cursor. The own lists use
     * getFollowPage for the first page (after is null) and the network method for later pages.
     */
    private Observable<FollowPage> getPage(String after) {
        if (isOtherUser) {
            return Repositories.getInstance().followRepository.getOtherUserFollowInformationsPageFromNetwork(
                    otherUserSocialId, followStatusType.type, followRequestType.type, after);
        } else if (after == null) {
            return Repositories.getInstance().followRepository.getFollowPage(
                    followStatusType.type, followRequestType.type, null);
        }
        return Repositories.getInstance().followRepository.getFollowInformationsPageFromNetwork(
                followStatusType.type, followRequestType.type, after);
    }

    /**
     * Also used by pull-to-refresh. It resets the cursor and the progress item before fetching
     * page one again.
     */
    private void onFirstLoadData() {
        // Shows the spinner at once; doOnTerminate hides it whether the request succeeds or fails.
        srlRefresh.setRefreshing(true);
        afterFollowId = null;
        // setEndlessScrollListener registers this activity for onLoadMore together with the
        // progress row. On refresh only the row is put back, since an earlier last page set it to
        // null.
        if (progressItem == null) {
            progressItem = new EndlessScrollProgressItem();
            adapter.setEndlessScrollListener(this, progressItem);
        } else {
            adapter.setEndlessProgressItem(progressItem);
        }

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views are touched.
        compositeDisposable.add(getPage(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> srlRefresh.setRefreshing(false))
                .subscribe(page -> {
                    // Example: next "f42" becomes the cursor for onLoadMore. An empty or null next
                    // means there is a single page, so the progress row is removed and endless
                    // scrolling stops.
                    if (!TextUtils.isEmpty(page.next)) {
                        afterFollowId = page.next;
                    } else {
                        adapter.setEndlessProgressItem(null);
                    }
                    // updateDataSet replaces every row, so a refresh drops the pages loaded
                    // before. On failure the error is only logged and the old rows stay.
                    adapter.updateDataSet(getFollowingItems(page.items));
                    updateEmptyView();
                }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    private List<AbstractFlexibleItem> getFollowingItems(List<Follow> follows) {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        // A null list in the response gives no rows rather than an error.
        if (follows != null) {
            for (Follow follow : follows) {
                // Each row carries the list's request type, status and other-user flag, and
                // reports its clicks back to this activity through the listener.
                FollowingItem item = new FollowingItem(null, follow, followRequestType, followStatusType, isOtherUser);
                item.setListener(this);
                items.add(item);
            }
        }
        return items;
    }

    private void updateEmptyView() {
        // Checked after every first load and removal, so the empty text follows the current rows.
        boolean isEmpty = adapter.getMainItemCount() == 0;
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // Tells the profile screen to hide its pending requests row.
        if (isEmpty && followStatusType == FollowStatusType.PENDING && !isOtherUser) {
            // postSticky keeps the event for a subscriber that registers later.
            EventBus.getDefault().postSticky(new NoPendingRequestEvent());
        }
    }

    /**
     * Nothing is done when the adapter reports the end; the progress row is removed in the load
     * callbacks instead.
     */
    @Override
    public void noMoreLoad(int newItemsSize) {
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        // No cursor means the last page has been loaded. Completing with null ends the pending
        // load without adding rows.
        if (afterFollowId == null) {
            adapter.onLoadMoreComplete(null);
            return;
        }
        compositeDisposable.add(getPage(afterFollowId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    // The cursor is advanced before the rows are added, so the next onLoadMore
                    // asks for the page after this one.
                    afterFollowId = TextUtils.isEmpty(page.next) ? null : page.next;
                    adapter.onLoadMoreComplete(getFollowingItems(page.items));
                    // After the last page the progress row is removed, so no further load is
                    // started.
                    if (afterFollowId == null) {
                        adapter.setEndlessProgressItem(null);
                    }
                }, e -> {
                    // On error the cursor is left unchanged and the load is completed with no
                    // rows.
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    adapter.onLoadMoreComplete(null);
                }));
    }

    private FollowingItem getFollowingItem(int position) {
        AbstractFlexibleItem item = adapter.getItem(position);
        // Returns null for any other row, such as the progress row, so callers can skip it.
        return item instanceof FollowingItem ? (FollowingItem) item : null;
    }

    private void removeItem(int position) {
        // Only FollowingItem rows are removed; the empty view is updated either way.
        if (getFollowingItem(position) != null) {
            adapter.removeItem(position);
            // Rows keep the position they were bound at, so rebind the ones that moved up.
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    @Override
    public void onClickRejectFollowRequest(String followId, int pos) {
        // Rejects an incoming request as FOLLOWER and drops its row once the request completes.
        compositeDisposable.add(Repositories.getInstance().followRepository
                .rejectFollowRequest(followId, FollowRequestType.FOLLOWER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> removeItem(pos), e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    @Override
    public void onClickAcceptFollowRequest(String followId, int pos) {
        // Approving also removes the row from the pending list; the returned follow is not used.
        compositeDisposable.add(Repositories.getInstance().followRepository
                .approveFollowRequest(followId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(follow -> removeItem(pos), e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    @Override
    public void onClickUserInfo(FollowingItem followingItem, int position, FeedUser feedUser) {
        Navigator.showUserProfileDetailScreen(this, feedUser);
    }

    @Override
    public void onClickUnfollowingUser(String followId, int pos, boolean isUnFollowRequest) {
        FollowingItem item = getFollowingItem(pos);
        // The dialog names the followee, or uses an empty name when the row or its followee is
        // missing.
        String userName = item != null && item.getFollow().followee != null ? item.getFollow().followee.name : "";
        // The request runs only when the confirm button is pressed.
        UIHelpers.showTwoButtonsDialog(this,
                getString(R.string.title_unfollow_user, userName),
                "",
                R.string.title_unfollow,
                v -> compositeDisposable.add(Repositories.getInstance().followRepository
                        .rejectFollowRequest(followId, FollowRequestType.FOLLOWING)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            // Other screens learn of the change through the sticky
                            // UnfollowUserEvent before the row is removed.
                            EventBus.getDefault().postSticky(new UnfollowUserEvent());
                            removeItem(pos);
                        }, e -> Log.e(TAG, e.getLocalizedMessage(), e))),
                R.string.text_cancel,
                null);
    }

    @Override
    public void onClickFollowUser(String followId, int pos) {
        // followId is sent to followUser. On success the row stays, gets a UserFollowRequest built
        // from the new follow's id and status, and is rebound with notifyItemChanged.
        compositeDisposable.add(Repositories.getInstance().followRepository
                .followUser(followId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newFollow -> {
                    EventBus.getDefault().postSticky(new FollowUserEvent());
                    FollowingItem item = getFollowingItem(pos);
                    if (item != null) {
                        UserFollowRequest followReq = new UserFollowRequest();
                        followReq._id = newFollow._id;
                        followReq.status = newFollow.status;
                        item.setUserFollowReq(followReq);
                        adapter.notifyItemChanged(pos);
                    }
                }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    /**
     * isUnFollowRequest removes a follower from the own list; otherwise the signed-in user's own
     * request or follow toward the row's user is withdrawn.
     */
    @Override
    public void onClickUnfollowUser(String followReqId, int pos, boolean isUnFollowRequest) {
        compositeDisposable.add(Repositories.getInstance().followRepository
                .rejectFollowRequest(followReqId, isUnFollowRequest ? FollowRequestType.FOLLOWER : FollowRequestType.FOLLOWING)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // A removed follower leaves the list. A withdrawn follow keeps its row and
                    // clears the row's follow request, and the row is then rebound without it.
                    if (isUnFollowRequest) {
                        removeItem(pos);
                    } else {
                        EventBus.getDefault().postSticky(new UnfollowUserEvent());
                        FollowingItem item = getFollowingItem(pos);
                        if (item != null) {
                            item.setUserFollowReq(null);
                            adapter.notifyItemChanged(pos);
                        }
                    }
                }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        // The header arrow goes through onBackPressed, so the notification case below applies to
        // it too.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification as the only screen: go on to the home screen.
        if (isOpenFromNotif && isTaskRoot()) {
            Navigator.showHomeScreen(this, false);
        }
        // Runs in both cases and closes this activity.
        super.onBackPressed();
    }
}
