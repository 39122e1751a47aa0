/*
 * Shows the signed-in user's notifications as a pull-to-refresh, endlessly scrolling list and
 * routes each tap to the screen its type points at. onCreate builds the adapter and header in
 * setupUI, starts the first load through loadDataNew and then observes read-notification ids. When
 * the user scrolls near the end, the adapter calls onLoadMore, which runs loadDataMore. Both load
 * methods share the afterNotificationId cursor and the progressItem, and every list change goes
 * through the one adapter. Tapping a row marks it read locally before navigating.
 */
package com.talvafen.screens.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.notification.domain.AppNotification;
import com.talvafen.data.models.notification.domain.AppNotificationsPage;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.AppNotificationItem;
import com.talvafen.ui.listitems.EndlessScrollProgressItem;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends BaseActivity implements
        FlexibleAdapter.EndlessScrollListener,
        AppNotificationItem.Listener {

    private static final String TAG = "NotificationsActivity";

    @BindView(R.id.notification_rvList)
    RecyclerView rvList;
    @BindView(R.id.empty_ivIcon)
    ImageView ivEmptyIcon;
    @BindView(R.id.empty_tvMessage)
    TextView tvEmptyMessage;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private EmptyViewHelper emptyViewHelper;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Created once on the first load and reattached on each later fresh load, because a load that
     * reaches the last page detaches it with setEndlessProgressItem(null).
     */
    private EndlessScrollProgressItem progressItem;
    /**
     * Paging cursor taken from a page's next field. It is reset to null by every fresh load and
     * left at its last value when a page has no next.
     */
    private String afterNotificationId;

    @Override
    protected void getIntentData(Bundle bundle) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notifications;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupUI();

        // The spinner is turned on by hand because this first load is not started by a pull
        // gesture; doOnTerminate in loadDataNew turns it off on success or error.
        swipeRefreshLayout.setRefreshing(true);
        // false takes the first page from getUserFirstNotificationsPage instead of forcing the
        // network; true replaces the adapter contents with that page.
        loadDataNew(false,true);

        // Must run after setupUI, because the observer reads the adapter that setupUI creates.
        listenToDatabaseChanged();

        Analytics.logEvent("Feed",
                "visible_view",
                Analytics.newPropertyBuilder()
                        .setProperty("view_name", "notif_drawer")
                        .build());
    }

    /**
     * Observes the read-id list for the activity's lifecycle. On each non-empty emission it sets
     * isRead on every shown notification to whether its _id is in the list, so a shown item whose
     * id is absent is set back to unread. The flags are set on the io scheduler and the whole list
     * is then redrawn on the main thread.
     */
    private void listenToDatabaseChanged() {
        Repositories repositories = Repositories.getInstance();
        repositories.notificationRepository.getLiveDataUserReadNotificationsIds().observe(this, userReadNotificationsIds -> {

            // A null or empty id list is ignored, so shown items keep their current read flags.
            if(userReadNotificationsIds == null || userReadNotificationsIds.size() <= 0) {
                return;
            }

            List<AbstractFlexibleItem> currentItems = adapter.getCurrentItems();
            compositeDisposable.add(Observable.just(currentItems)
                    .subscribeOn(Schedulers.io())
                    .map(items -> {
                        for(AbstractFlexibleItem item : items) {
                            if(item instanceof AppNotificationItem) {
                                AppNotification appNotification = ((AppNotificationItem) item).getNotification();
                                if(appNotification != null) {
                                    appNotification.isRead = userReadNotificationsIds.contains(appNotification._id);
                                }
                            }
                        }
                        return items;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> {
                        // Any row may have changed, so the whole data set is redrawn.
                        adapter.notifyDataSetChanged();
                    }, throwable -> {
                        Log.e(TAG,throwable.getLocalizedMessage(),throwable);
                    }));
        });
    }

    private void setupUI() {
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        setHeaderBarRightIcon(0, View.GONE);
        setHeaderBarTitle(getString(R.string.notifications_title));
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull always goes to the network with a null cursor, restarting paging from the
            // first page and replacing the list.
            loadDataNew(true,true);
        });

        // Starts with no items; loadDataNew fills it.
        adapter =  new FlexibleAdapter<>(null);
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            AbstractFlexibleItem item = adapter.getItem(position);
            if(item instanceof AppNotificationItem){
                AppNotification notification = ((AppNotificationItem) item).getNotification();
                // The row is marked read and redrawn at once, then the id is passed to
                // markNotificationAsRead; an already-read row skips both steps and only navigates.
                if(!notification.isRead){
                    notification.isRead = true;
                    adapter.notifyItemChanged(position);
                    TroveApp.getInstance().markNotificationAsRead(notification._id);
                }
                // Type and data are never null here because getNotificationsItems drops
                // notifications without them. STARTED_FOLLOWING opens the follower's profile,
                // FOLLOW_REQUEST_APPROVE opens the followee's, FOLLOW_REQUEST_CREATE opens the
                // pending follower requests, and POST_COMMENT and POST_LIKE share the post-comment
                // screen. Any other type only gets marked read.
                switch (notification.type){
                    case STARTED_FOLLOWING:
                        FeedUser followerUser = new FeedUser();
                        followerUser.tsId = notification.data.followerTsId;
                        followerUser._id = notification.data.followerSocialId;
                        Navigator.showUserProfileDetailScreen(this,followerUser);
                        break;
                    case FOLLOW_REQUEST_APPROVE:
                        FeedUser followeeUser = new FeedUser();
                        followeeUser.tsId = notification.data.followeeTsId;
                        followeeUser._id = notification.data.followeeSocialId;
                        Navigator.showUserProfileDetailScreen(this,followeeUser);
                        break;
                    case FOLLOW_REQUEST_CREATE:
                        Navigator.showUserProfileFollowingScreen(this,0, FollowRequestType.FOLLOWER, FollowStatusType.PENDING, true);
                        break;
                    case POST_COMMENT_REPLY:
                        Navigator.showCommentThreadScreen(this, notification.data);
                        break;
                    case POST_COMMENT:
                    case POST_LIKE:
                        Navigator.showPostCommentScreen(this, notification.data.postId, notification.data.commentId);
                        break;
                    case INSIGHT:
                        Navigator.openInsightStoryScreen(this, notification.data.insightId);
                        break;
                }
            }
            return true;
        });
        rvList.setAdapter(adapter);

        ivEmptyIcon.setImageResource(R.drawable.ic_bell);
        tvEmptyMessage.setText(R.string.notifications_empty_message);
        UIHelpers.setTextAppearance(tvEmptyMessage, R.style.UI_Text_Heading3);
        tvEmptyMessage.setTextColor(getResources().getColor(R.color.secondaryNoAlpha));

        // The empty view starts hidden; only a fresh load that ends with no rows shows it.
        emptyViewHelper = EmptyViewHelper.create(adapter, emptyView, null);
        emptyViewHelper.hideEmptyDataView();
    }

    /**
     * Restarts paging and loads the first page from the chosen source. When
     * refreshUIAfterDataFetched is true, it replaces the list. A failure shows the error dialog.
     */
    private void loadDataNew(boolean forceGetNewFromNetwork, boolean refreshUIAfterDataFetched){
        afterNotificationId = null;
        // The first call registers this activity as the endless-scroll listener. Later calls only
        // reattach the progress item, which an earlier load may have removed at the last page.
        if(progressItem == null){
            progressItem = new EndlessScrollProgressItem();
            adapter.setEndlessScrollListener(this, progressItem);
        }else{
            adapter.setEndlessProgressItem(progressItem);
        }

        Observable<AppNotificationsPage> observable = forceGetNewFromNetwork
                ? Repositories.getInstance().notificationRepository.getUserNotificationsPageFromNetwork(null)
                : Repositories.getInstance().notificationRepository.getUserFirstNotificationsPage();
        compositeDisposable.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> swipeRefreshLayout.setRefreshing(false))
                .subscribe(appNotificationsPage -> {

                    Log.i(TAG,"Load NEW notifications success, nextPageToken: " + appNotificationsPage.next);

                    // An empty next means this is the last page, so the progress item is removed
                    // and onLoadMore will not fire for more.
                    if (!TextUtils.isEmpty(appNotificationsPage.next)) {
                        afterNotificationId = appNotificationsPage.next;
                    }else{
                        adapter.setEndlessProgressItem(null);
                    }

                    boolean postsIsEmpty = true;
                    if(refreshUIAfterDataFetched) {

                        List<AbstractFlexibleItem> items = getNotificationsItems(appNotificationsPage.items);
                        adapter.clear();
                        if(items.size()>0){
                            adapter.addItems(0, items);
                            postsIsEmpty = false;
                        }
                        adapter.notifyDataSetChanged();
                    }else if(appNotificationsPage.items == null || appNotificationsPage.items.size() == 0){
                        postsIsEmpty = true;
                    }else{
                        postsIsEmpty = false;
                    }

                    // For example, a page of three notifications that all lack data gives zero
                    // items, so the cleared adapter has a count of 0, postsIsEmpty stays true and
                    // the empty view is shown.
                    if(adapter.getItemCount()==0 && postsIsEmpty){
                        emptyViewHelper.showEmptyDataView();
                    }
                }, throwable -> {
                    Log.e(TAG,throwable.getLocalizedMessage(),throwable);
                    UIHelpers.showUnknownErrorDialog(this,null);
                }, () -> {
                    Log.i(TAG,"Load NEW notifications COMPLETED");
                }));
    }

    /**
     * Appends the page after afterNotificationId. If a page with a further cursor yields no
     * displayable items, the next page is requested at once. For example, twenty notifications
     * that all lack data and next "x" lead straight to a request with cursor "x". On the last page
     * it appends what it has and detaches the progress item.
     */
    private void loadDataMore(){
        compositeDisposable.add(Repositories.getInstance().notificationRepository.getUserNotificationsPageFromNetwork(afterNotificationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appNotificationsPage -> {
                    Log.i(TAG,"Load MORE notifications success, nextPageToken: " + appNotificationsPage.next);

                    if (!TextUtils.isEmpty(appNotificationsPage.next)) {
                        afterNotificationId = appNotificationsPage.next;
                        List<AbstractFlexibleItem> items = getNotificationsItems(appNotificationsPage.items);
                        if(items.size()>0){
                            adapter.onLoadMoreComplete(items);
                        }else{
                            Log.i(TAG,"Load MORE notifications empty UI items!!! Load next page");
                            loadDataMore();
                        }
                    }else{
                        List<AbstractFlexibleItem> items = getNotificationsItems(appNotificationsPage.items);
                        adapter.onLoadMoreComplete(items);
                        adapter.setEndlessProgressItem(null);
                    }

                }, throwable -> {
                    // Errors here are logged and end the pending load, so a later scroll can
                    // load the page again; no dialog is shown.
                    Log.e(TAG,throwable.getLocalizedMessage(),throwable);
                    adapter.onLoadMoreComplete(null);
                }));
    }

    /**
     * Wraps notifications as list items. Null or empty input gives an empty list, and any
     * notification with a null type or data is logged as JSON and left out. Each item gets this
     * activity as its listener so avatar taps reach onUserAvatarClick.
     */
    private List<AbstractFlexibleItem> getNotificationsItems(List<AppNotification> appNotifications) {
        List<AbstractFlexibleItem> appNotificationItems = new ArrayList<>();
        if(appNotifications != null && appNotifications.size() > 0){
            for(AppNotification appNotification : appNotifications){
                if(appNotification.type == null || appNotification.data == null){
                    Log.w(TAG,"Unhandled notification type, notification's data:\n" + Parser.getInstance().toJson(appNotification));
                } else {
                    AppNotificationItem appNotificationItem = new AppNotificationItem(null, appNotification);
                    appNotificationItem.setListener(this);
                    appNotificationItems.add(appNotificationItem);
                }
            }
        }
        return appNotificationItems;
    }

    @OnClick(R.id.headerBar_btnBack)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        loadDataMore();
    }

    @Override
    public void noMoreLoad(int newItemsSize) {

    }

    @Override
    public void onUserAvatarClick(FeedUser feedUser) {
        Navigator.showUserProfileDetailScreen(this,feedUser);
    }
}
