/*
 * Shows a profile screen either for the signed-in user or for another user described by a JSON
 * extra. On create, the screen loads the user and social data, adds a header item as the first
 * adapter row, attaches the adapter and requests the first page of posts. For another user, stash
 * and routine rows follow the header unless the profile is private and not followed. Later pages
 * are fetched by endless scrolling with a cursor taken from each page. Item callbacks call the
 * repositories and patch the adapter, and sticky EventBus events received between onStart and
 * onStop update likes, comment counts and the header.
 */
package com.talvafen.screens.account.detail;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.talvafen.data.enums.FeedType;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.enums.ProfileVisbility;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.feed.domain.Feed;
import com.talvafen.data.models.feed.domain.FeedLike;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.feed.domain.FeedUserProduct;
import com.talvafen.data.models.feed.domain.FeedsPage;
import com.talvafen.data.models.follow.domain.UserFollowRequest;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.data.models.users.domain.UserSocial;
import com.talvafen.eventbus.FollowUserEvent;
import com.talvafen.eventbus.NoPendingRequestEvent;
import com.talvafen.eventbus.PostCommentsChangedEvent;
import com.talvafen.eventbus.PostLikeChangedEvent;
import com.talvafen.eventbus.UnfollowUserEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.base.BaseFeedItem;
import com.talvafen.ui.listitems.EmptyPlaceholderItem;
import com.talvafen.ui.listitems.EndlessScrollProgressItem;
import com.talvafen.ui.listitems.FeedProductItem;
import com.talvafen.ui.listitems.GeneralFeedItem;
import com.talvafen.ui.listitems.ProfileDetailActivityItem;
import com.talvafen.ui.listitems.ProfileDetailHeaderItem;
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

public class UserProfileDetailActivity extends BaseActivity implements
                                         FlexibleAdapter.EndlessScrollListener,
                                         RoutineFeedItem.Listener,
                                         GeneralFeedItem.Listener,
                                         ProfileDetailHeaderItem.Listener,
                                         ProfileDetailActivityItem.Listener {

  /**
   * Key of the intent extra holding a JSON feed user; when it is absent the screen shows the
   * signed-in user's own profile.
   */
  public static final String EXTRA_FEED_USER = "EXTRA_FEED_USER";
  private static final String TAG = UserProfileDetailActivity.class.getSimpleName();

  @BindView(R.id.user_profile_detail_activities_rvList)RecyclerView rvList;
  @BindView(R.id.activity_user_profile_detail_srlRefresh)SwipeRefreshLayout srlRefresh;
  @BindView(R.id.activity_user_profile_detail_viewCover)View viewCover;

  /**
   * Replaced by the parsed feed user's _id when the extra is present; passed as the author id when
   * requesting another user's posts.
   */
  private String otherUserSocialId = "";
  private String userName;
  /**
   * Paging cursor copied from each page's next value and sent with load-more requests; cleared
   * before every first-page load.
   */
  private String afterPostId;
  /**
   * Set once a placeholder row is added and cleared when posts arrive; showNoConnection checks it
   * so it adds at most one no-connection row.
   */
  private boolean isNoData = false;
  private boolean isLoadFirstTime = true; // use to onResume() work properly when activity is launched but not recreated.
  /**
   * Filled only on the own-profile path; the share button needs it before it can build a link.
   */
  private User user;
  /**
   * Filled only when another user's profile loads; many methods branch on whether it is non-null
   * to choose between own and other profile.
   */
  private User otherUser;
  private UserSocial userSocial;
  private FeedUser feedUser;
  /**
   * Row 0 holds the ProfileDetailHeaderItem once the profile has loaded; several callbacks cast
   * getItem(0) to that type.
   */
  private FlexibleAdapter<AbstractFlexibleItem> adapter;
  /**
   * Created once and reused, so a pull-to-refresh can put the same progress row back after the
   * last page removed it.
   */
  private EndlessScrollProgressItem progressItem;
  /**
   * The running background refill of product statuses; kept so a newer database change can cancel
   * it before starting another.
   */
  private Disposable wishlistDisposable;

  @Override protected int getLayoutResId() {
    return R.layout.activity_user_profile_detail;
  }

  /**
   * With no extra, feedUser stays null, so isOtherUserProfile returns false and the signed-in
   * user's profile is loaded.
   */
  @Override protected void getIntentData(Bundle extras) {
    String feedUserJsonString = extras.getString(EXTRA_FEED_USER);
    if (feedUserJsonString != null) {
      feedUser = Parser.getInstance().parseFeedUser(feedUserJsonString);
      otherUserSocialId = feedUser._id;
    }
  }

  /**
   * setupUI starts the profile request, and the LiveData observer registered next is bound to this
   * activity's lifecycle.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupUI();

    listenToDatabaseChanged();
  }

  @Override public void onStart() {
    super.onStart();

    // Registering delivers any sticky event already posted, so like, comment and pending-request
    // changes made on other screens reach this one on return.
    EventBus.getDefault().register(this);
  }

  @Override protected void onResume() {
    super.onResume();

    // Do not get userSocial again when activity is launched but not recreated (onCreate() already
    // did it already).
    if (isLoadFirstTime) {
      isLoadFirstTime = false;
      return;
    }

    // Re-reads only the social data and swaps it into the existing header row, so follower numbers
    // changed elsewhere show without rebuilding the list.
    if (isOtherUserProfile()) {
      compositeDisposable.add(
        Repositories
          .getInstance()
          .userRepository
          .getOtherUserSocialProfile(feedUser.tsId)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(userSocial -> {
            final ProfileDetailHeaderItem item = (ProfileDetailHeaderItem) adapter.getItem(0);
            item.updateUserSocial(userSocial);
            adapter.notifyDataSetChanged();
          }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable))
      );
    } else {
      compositeDisposable.add(
        Repositories
          .getInstance()
          .userRepository
          .getUserSocialProfile()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(userSocial -> {
            final ProfileDetailHeaderItem item = (ProfileDetailHeaderItem) adapter.getItem(0);
            item.updateUserSocial(userSocial);
            adapter.notifyDataSetChanged();
          }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable))
      );
    }
  }

  @Override public void onStop() {
    // Unregistered before super.onStop so no event handler touches the adapter while the screen is
    // stopped.
    EventBus.getDefault().unregister(this);

    super.onStop();
  }

  @OnClick(R.id.activity_user_profile_detail_btnBack) public void onBackClick() {
    finish();
  }

  /**
   * Picks the ids for the share link: the intent's feed user for another profile, or the loaded
   * user for the own profile; the final flag tells the link builder which case applies.
   */
  @OnClick(R.id.activity_user_profile_detail_btnShare) public void onShareProfileClick() {
    String userId;
    String firebaseUid;

    if (otherUser != null) {
      firebaseUid = feedUser._id;
      userId = String.valueOf(feedUser.tsId);
    } else {
      // The own profile may not have loaded yet; sharing then does nothing.
      if (user == null) {
        return;
      }
      userId = String.valueOf(user.id);
      firebaseUid = user.firebaseUID;
    }

    TroveApp.getInstance().createUserProfileDetailDynamicLinkAndOpenShareChooser(this, firebaseUid, userId,
        otherUser != null);
  }

  /**
   * Called by the adapter when its progress row is reached; the page numbers are ignored because
   * paging uses the afterPostId cursor instead.
   */
  @Override public void onLoadMore(int lastPosition, int currentPage) {
    loadActivitiesMore();
  }

  @Override public void noMoreLoad(int newItemsSize) {

  }

  @Override public void onHeaderClick(FeedUser feed) {

  }

  @Override public void onPostLikedByClick(AbstractFlexibleItem item, int position, Feed feed) {
    Navigator.showPostLikesListScreen(this, feed._id);
  }

  /**
   * Only feed rows are handled. The request follows feed.isLikedByUser as it is at the time of the
   * click: true sends a like, false removes it. Results are only logged and the list is not
   * redrawn here.
   */
  @Override public void onPostLikeClick(AbstractFlexibleItem item, int position, Feed feed) {
    if (!(item instanceof BaseFeedItem)) {
      return;
    }

    if (feed.isLikedByUser) {
      compositeDisposable.add(
          Repositories
              .getInstance()
              .feedRepository
              .likePost(feed._id, feed.type)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(like -> {
                Log.i(TAG, "Like post SUCCESS, postId = " + feed._id);
              }, throwable -> {
                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
              })
      );
    } else {
      compositeDisposable.add(
          Repositories
              .getInstance()
              .feedRepository
              .unlikePost(feed._id)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(() -> {
                Log.i(TAG, "Unlike post SUCCESS, postId = " + feed._id);
              }, throwable -> {
                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
              })
      );
    }
  }

  @Override public void onPostCommentClick(AbstractFlexibleItem item, int position, Feed feed) {
    if (! (item instanceof BaseFeedItem)) {
      return;
    }

    Navigator.showPostCommentScreen(this, feed._id, null);
  }

  @Override public void onPostShareClick(AbstractFlexibleItem item, int position, Feed feed) {
    TroveApp.getInstance().createSocialPostDynamicLinkAndOpenShareChooser(this, feed);
  }

  @Override public void onGeneralPostHeaderClick(FeedUser feedUser) {

  }

  /**
   * Today's range comes back as a start and an end string in UTC, and both are used as the filter
   * for the report or questionnaire lookup chosen by the post type.
   */
  @Override public void onGeneralPostHighlightedTextClick(GeneralFeedItem feedItem, int position, Feed feed) {
    String startOfToday;
    String endOfToday;
    String[] startAndEndOfTodayStrings = GeneralHelpers.getStartAndEndOfTodayUTCStrings();
    startOfToday = startAndEndOfTodayStrings[0];
    endOfToday = startAndEndOfTodayStrings[1];

    switch (feed.type) {
      case SHA_CREATE:
        compositeDisposable.add(
            Repositories
                .getInstance()
                .skinAnalysisReportRepository
                .getLatestSkinAnalysisReportIdInTimeRange(startOfToday, endOfToday)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reportId -> {
                    // A positive id means a report exists for today and it is opened; otherwise
                    // the camera screen starts a new analysis.
                    if (reportId > 0) {
                      Navigator.showSkinAnalysisReportScreen(this, reportId);
                    } else {
                      Navigator.showSkinAnalysisCameraScreen(this);
                    }
                  },
                  throwable -> {
                    Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                  })
        );
        break;
      case EVENING_LOG_CREATE:
      case MORNING_LOG_CREATE:
        // Today's questionnaire answers are loaded grouped by date, then their details are filled
        // in by a second call before the result reaches the main thread.
        compositeDisposable.add(
            Repositories
                .getInstance()
                .questionnaireRepository
                .getUserQuestionnaireAnswersGroupedByDateInTimeRange(startOfToday, endOfToday)
                .flatMap(listMap -> Repositories.getInstance().questionnaireRepository
                    .fillUserQuestionnaireAnswersDetailsAndGroupedByDate(listMap))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listMap -> {
                  // The post type selects the category to look for: evening logs map to
                  // LIFESTYLELOG and morning logs to SKINLOG.
                  QuestionnaireCategory category;
                  if (feed.type == FeedType.EVENING_LOG_CREATE) {
                    category = QuestionnaireCategory.LIFESTYLELOG;
                  } else {
                    category = QuestionnaireCategory.SKINLOG;
                  }

                  Questionnaire resultQuestionnaire = null;
                  if(listMap != null && listMap.size() > 0) {
                    // The start of today is formatted as a year-month-day string so it matches the
                    // date keys of the grouped map; the first questionnaire of the wanted category
                    // under that key is taken.
                    DateTime now = new DateTime(startOfToday);
                    String nowDateString = now.toString("yyyy-MM-dd");
                    List<Questionnaire> questionnaires = listMap.get(nowDateString);
                    if(questionnaires != null && questionnaires.size() > 0) {
                      for (Questionnaire questionnaire : questionnaires) {
                        if (questionnaire.category == category) {
                          resultQuestionnaire = questionnaire;
                          break;
                        }
                      }
                    }
                  }

                  // A match opens the questionnaire with its saved answers and the flag set to
                  // true; no match opens an empty one for the category with the flag set to false.
                  if(resultQuestionnaire != null) {
                    Navigator.showQuestionnaireScreen(this, resultQuestionnaire.category, resultQuestionnaire,
                        true);
                  } else {
                    Navigator.showQuestionnaireScreen(this, category, null, false);
                  }
                },
                throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable))
        );
        break;
    }
  }

  /**
   * product.isWishlisted is read as the state wanted after the tap: true saves a new wishlist
   * entry and false removes the existing one. Each branch puts the flag back and redraws the row
   * at position if its request fails.
   */
  @Override public void onRoutinePostWishlistClick(RoutineFeedItem routineFeedItem, int position, Feed feed,
                                                   FeedProductItem feedProductItem, int productPosition, FeedUserProduct product) {

    UserWishlistProduct wishlistProduct = new UserWishlistProduct();
    wishlistProduct.skinCareProduct = new SkinCareProduct();
    wishlistProduct.skinCareProduct.id = product.skinCareProductId;

    // A request object carrying only the catalog product id is enough for the save.
    if (product.isWishlisted) {
      compositeDisposable.add(
        Repositories
            .getInstance()
            .wishlistProductRepository
            .saveAll(Collections.singletonList(wishlistProduct))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> {
              Log.i(TAG, "Wishlist success");
              // The saved entry's server id is kept on the product so a later removal can name
              // that entry.
              UserWishlistProduct newWishlistProduct = list.get(0);
              product.wishlistProductId = newWishlistProduct.id;
              SkinCareProduct skinCareProduct = newWishlistProduct.skinCareProduct;
              // The analytics event is sent only when the response includes the product details,
              // since its name and id are logged.
              if (skinCareProduct != null) {
                Analytics.logEvent("Feed", "action_completed",
                    Analytics.newPropertyBuilder()
                        .setProperty("action", "feed_product_wishlist")
                        .setProperty("post_id", feed._id)
                        .setProperty("sc_product_id", String.valueOf(skinCareProduct.id))
                        .setProperty("sc_product_name", skinCareProduct.name)
                        .build());
              }
            }, throwable -> {
              Log.e(TAG, throwable.getLocalizedMessage(), throwable);
              product.isWishlisted = false;
              adapter.notifyItemChanged(position);
            })
      );
    } else {
      // Removal needs the entry id stored by an earlier save plus the current user id.
      wishlistProduct.id = product.wishlistProductId;
      wishlistProduct.userId = PrefHelpers.getCurrentUserId();
      compositeDisposable.add(
        Repositories
          .getInstance()
          .wishlistProductRepository
          .removeAll(Collections.singletonList(wishlistProduct))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(() -> Log.i(TAG, "Remove wishlist success"), throwable -> {
            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
            product.isWishlisted = true;
            adapter.notifyItemChanged(position);
          })
      );
    }
  }

  @Override public void onPostProductItemClick(FeedUserProduct product) {
    Navigator.showProductDetailScreen(this, product.skinCareProductId);
  }

  /**
   * On success a sticky FollowUserEvent lets other screens refresh, and only the tapped routine
   * row is redrawn.
   */
  @Override public void onRoutineFollowUser(String toUserSocialId, int position) {
    compositeDisposable.add(
      Repositories
          .getInstance()
          .followRepository
          .followUser(toUserSocialId)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(following -> {
            EventBus.getDefault().postSticky(new FollowUserEvent());
            adapter.notifyItemChanged(position);
          }, throwable -> eu.davidea.flexibleadapter.utils.Log.e(":P:", throwable.getLocalizedMessage(), throwable))
    );
  }

  /**
   * Unfollowing is done by rejecting the FOLLOWING relation toward the target social id.
   */
  @Override public void onRoutineUnFollowUser(String userName, String toUserSocialId, int position) {
    compositeDisposable.add(
      Repositories
          .getInstance()
          .followRepository
          .rejectFollowRequest(toUserSocialId, FollowRequestType.FOLLOWING)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(() -> {
            EventBus.getDefault().postSticky(new UnfollowUserEvent());
            adapter.notifyItemChanged(position);
          }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable))
    );
  }

  /**
   * Unlike the routine variant, this does not redraw the row; it hides the loading indicator once
   * the request ends in success or error.
   */
  @Override public void onGeneralFollowUser(String toUserSocialId, int position) {
    compositeDisposable.add(
        Repositories
            .getInstance()
            .followRepository
            .followUser(toUserSocialId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(this::hideLoading)
            .subscribe(following -> {
              EventBus.getDefault().postSticky(new FollowUserEvent());
            }, throwable -> eu.davidea.flexibleadapter.utils.Log.e(":P:", throwable.getLocalizedMessage(), throwable))
    );
  }

  @Override public void onGeneralUnfollowUser(String userName, String toUserSocialId, int position) {
    compositeDisposable.add(
        Repositories
            .getInstance()
            .followRepository
            .rejectFollowRequest(toUserSocialId, FollowRequestType.FOLLOWING)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {
              EventBus.getDefault().postSticky(new UnfollowUserEvent());
            }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable))
    );
  }

  /**
   * Only the own profile opens profile editing; on another user's profile the tap does nothing.
   */
  @Override public void onClickActionProfile() {
    if (otherUser == null) {
      Navigator.showEditProfileScreen(this);
    }
  }

  /**
   * These rows are created only by bindIncludedView, which returns early without otherUser, so
   * otherUser is set whenever this runs; the determiner string is capitalized for the next
   * screen's title.
   */
  @Override public void onClickUserActivityStash() {
    Navigator.showUserProfileDetailStashScreen(this,
        otherUser.id,
        otherUser.name,
        GeneralHelpers.capitalize(getString(otherUser.gender.getDeterminerResId())));
  }

  @Override public void onClickUserActivityRoutine() {
    Navigator.showUserProfileDetailRoutinesScreen(this,
        otherUser.id,
        otherUser.name,
        GeneralHelpers.capitalize(getString(otherUser.gender.getDeterminerResId())));
  }

  /**
   * A new follow request is built from the response's id and status and stored on the header, and
   * the follower count goes up by one. Failures are ignored and leave the header unchanged.
   */
  @Override public void onClickFollowUser(String toUserSocialId, int position) {
    compositeDisposable.add(
        Repositories
            .getInstance()
            .followRepository
            .followUser(toUserSocialId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(newFollow -> {
              EventBus.getDefault().postSticky(new FollowUserEvent());

              ProfileDetailHeaderItem headerItem = (ProfileDetailHeaderItem) adapter.getItem(0);
              UserFollowRequest followReq = new UserFollowRequest();
              followReq._id = newFollow._id;
              followReq.status = newFollow.status;

              headerItem.setUserFollowReq(followReq);
              headerItem.increaseFollower();
              adapter.notifyDataSetChanged();
            }, throwable -> {

            })
    );
  }

  /**
   * Cancelling a pending request clears the header's request but, unlike unfollowing, does not
   * lower the follower count.
   */
  @Override public void onClickCancelFollowRequest(String followReqId, int position) {
    compositeDisposable.add(
        Repositories
            .getInstance()
            .followRepository
            .rejectFollowRequest(followReqId, FollowRequestType.FOLLOWER)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(this::hideLoading)
            .subscribe(() -> {
              EventBus.getDefault().postSticky(new UnfollowUserEvent());

              ProfileDetailHeaderItem headerItem = (ProfileDetailHeaderItem) adapter.getItem(0);
              headerItem.setUserFollowReq(null);
              adapter.notifyDataSetChanged();
            })
    );
  }

  /**
   * A confirmation dialog with an empty message runs first; only its confirm button sends the
   * request.
   */
  @Override public void onClickUnfollowUser(String userName, String followReqId, int position) {
    UIHelpers.showTwoButtonsDialog(
        this,
        getString(R.string.title_unfollow_user, userName),
        "",
        R.string.title_unfollow,
        v -> {
          compositeDisposable.add(
              Repositories
                  .getInstance()
                  .followRepository
                  .rejectFollowRequest(followReqId, FollowRequestType.FOLLOWER)
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnTerminate(this::hideLoading)
                  .subscribe(() -> {
                    EventBus.getDefault().postSticky(new UnfollowUserEvent());

                    // After the request is cleared, the follower count drops by one. On a private
                    // profile, showOtherUserActivities then meets a null request and takes its
                    // removal branch, so the stash and routine rows disappear.
                    ProfileDetailHeaderItem headerItem = (ProfileDetailHeaderItem) adapter.getItem(0);
                    headerItem.setUserFollowReq(null);
                    headerItem.decreaseFollower();
                    if (otherUser != null && otherUser.visibility == ProfileVisbility.PRIVATE) {
                      showOtherUserActivities();
                    }
                    adapter.notifyDataSetChanged();
                  }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable))
          );
        },
        R.string.text_cancel,
        null
    );
  }

  /**
   * Without a feed user (own profile), id 0 is passed to the followers screen.
   */
  @Override public void onClickPendingFollowerRequest() {
    Navigator.showUserProfileFollowingScreen(this, feedUser != null ? feedUser.tsId : 0,
        FollowRequestType.FOLLOWER, FollowStatusType.PENDING, false);
  }

  @Override public void onClickFollowAction(FollowRequestType followRequestType) {
    Navigator.showUserProfileFollowingScreen(this, feedUser != null ? feedUser.tsId : 0,
        followRequestType, FollowStatusType.APPROVED, false);
  }

  /**
   * Tags each activity row so the click reaches the matching stash or routine handler.
   */
  public enum UserActivity {
    ROUTINE,
    STASH
  }

  /**
   * The adapter starts empty, so the header item added after the profile loads becomes row 0.
   */
  private void setupUI() {
    adapter = new FlexibleAdapter<>(null);

    // Loading stays visible until the cover view is gone; viewListener hides it at that point.
    viewListener();
    showLoading(0);

    // The action bar size attribute is resolved to a dimension resource, and its pixel size
    // becomes the end offset of the refresh spinner so it drops below the header bar.
    TypedValue tv = new TypedValue();
    getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
    srlRefresh.setProgressViewOffset(false, 0, getResources().getDimensionPixelSize(tv.resourceId));

    setHeaderBarBackground(R.color.white);
    setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);
    setHeaderBarRightIcon(R.drawable.ripple_ic_share, 0);

    if (isOtherUserProfile()) {
      getOtherUserProfile();
    } else {
      compositeDisposable.add(
          Repositories
              .getInstance()
              .userRepository
              .getSocialUserProfile((user, userSocial) -> {
                userName = user.name;
                this.user = user;
                this.userSocial = userSocial;

                return new Pair<>(user, userSocial);
              })
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(pair -> {
                updateHeaderUI();
                updateActivitiesUI();
              }, throwable -> {
                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                // Hiding the cover on error also clears the loading indicator through the layout
                // listener.
                viewCover.setVisibility(View.GONE);
              })
      );
    }
  }

  /**
   * Each change to the stored wishlist products refreshes the product statuses shown in routine
   * posts.
   */
  private void listenToDatabaseChanged() {
    // Listen to LiveData when query user wish list products that saved to DB finished.
    Repositories
        .getInstance()
        .wishlistProductRepository
        .getLiveDataUserWishlistProducts()
        .observe(this, userWishlistProducts -> updateFeedsWithUserProductsStatuses());
  }

  private void updateFeedsWithUserProductsStatuses() {
    // Removing the disposable from the composite also disposes it, so only the newest refill can
    // write to the rows.
    if (wishlistDisposable != null && ! wishlistDisposable.isDisposed()) {
      compositeDisposable.remove(wishlistDisposable);
      wishlistDisposable = null;
    }

    // A snapshot is used, so the background step and the main-thread step walk the same list even
    // if the adapter changes in between.
    final List<AbstractFlexibleItem> currentItems = new ArrayList<>(adapter.getCurrentItems());

    if (currentItems.size() > 0) {
      wishlistDisposable = Observable.just(currentItems)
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

                                       // The feeds are collected in list order from routine rows
                                       // only, and the repository fills in their product statuses
                                       // off the main thread.
                                       return Repositories.getInstance().feedRepository.fillFeedUserProductsWithStatuses(
                                         feeds);
                                     })
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .map(feeds -> {

                                       // Returned feeds are matched back by counting routine rows.
                                       // For example, rows [header, general, routineA, routineB]
                                       // send [A, B], and index 0 goes to routineA and 1 to
                                       // routineB; this needs the result in the same order and
                                       // length.
                                       int index = 0;
                                       for (AbstractFlexibleItem item : currentItems) {
                                         if (item instanceof RoutineFeedItem) {
                                           Feed feed = feeds.get(index);
                                           ((RoutineFeedItem) item).setFeed(feed);

                                           ++ index;
                                         }
                                       }

                                       return true;
                                     })
                                     .subscribe(r -> adapter.notifyDataSetChanged(),
                                       e -> Log.e(TAG, e.getLocalizedMessage(), e));
      compositeDisposable.add(wishlistDisposable);
    }
  }

  /**
   * Same flow as the own-profile branch, but fetched from the network by the other user's tsId;
   * any failure closes the screen after a delay.
   */
  private void getOtherUserProfile() {
    compositeDisposable.add(
        Repositories
            .getInstance()
            .userRepository
            .getOtherUserProfileFromNetwork(feedUser.tsId, (otherUser,
                userSocial) -> {
              userName = otherUser.name;
              this.otherUser = otherUser;
              this.userSocial = userSocial;

              return new Pair<>(otherUser, userSocial);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pair -> {
                  updateHeaderUI();
                  updateActivitiesUI();
                },
                t -> dismissPageAfterDelay())
    );
  }

  private void dismissPageAfterDelay() {
    // The handler is created on the main thread by the error callback, so finish runs there 2000
    // ms later.
    new Handler().postDelayed(this::finish, 2000);
  }

  /**
   * The bar title is the capitalized user name, then a header row is added for whichever user
   * loaded.
   */
  private void updateHeaderUI() {
    final String capitalizeUserName = GeneralHelpers.capitalize(userName);
    setHeaderBarTitle(capitalizeUserName);
    if (otherUser != null) {
      updateOtherUserUI(otherUser);
    } else {
      updateCurrentUserUI(user);
    }
  }

  private void updateOtherUserUI(User user) {
    // The final flag marks whether the header is shown in other-user mode.
    final ProfileDetailHeaderItem headerItem = new ProfileDetailHeaderItem (null, user, userSocial, otherUser != null);
    headerItem.setListener(this);
    adapter.addItem(headerItem);
  }

  private void updateCurrentUserUI(User user) {
    final ProfileDetailHeaderItem headerItem = new ProfileDetailHeaderItem(null, user,
        userSocial, otherUser != null);
    headerItem.setListener(this);
    adapter.addItem(headerItem);
  }

  /**
   * The stash and routine rows are added right after the header while the posts request is still
   * running, so new posts land after them.
   */
  private void updateActivitiesUI() {
    List<AbstractFlexibleItem> activityItems = adapter.getCurrentItems();
    rvList.setAdapter(adapter);
    rvList.addItemDecoration(
        new FlexibleItemDecoration(this)
            .withOffset(20)
            .withBottomEdge(true));

    srlRefresh.setColorSchemeResources(R.color.primary);
    // Pull-to-refresh repeats the same first-page load, which replaces the posts already shown.
    srlRefresh.setOnRefreshListener(this::loadUserActivitiesForFirstTime);
    loadUserActivitiesForFirstTime();

    showOtherUserActivities();
  }

  /**
   * Does nothing on the own profile. Another user's rows are shown unless the profile is private
   * and there is no follow request or it is still pending.
   */
  private void showOtherUserActivities() {
    if (otherUser == null) {
      return;
    }

    if ((otherUser.visibility == ProfileVisbility.PRIVATE) &&
        (userSocial.reqUserFollowReq == null || userSocial.reqUserFollowReq.status == FollowStatusType.PENDING)) {
      // Private profile without an approved follow: drop the two items after the header.
      adapter.removeItem(1);
      adapter.removeItem(1);
    } else {
      // Bind included view with user info.
      bindIncludedView();
    }
  }

  /**
   * Stash goes in before routine, so they take rows 1 and 2 after the header.
   */
  private void bindIncludedView() {
    if (otherUser == null) {
      return;
    }

    String viewOtherUserRoutinesText = getString(R.string.msg_view_other_user_routines, otherUser.name);
    String viewOtherUserStashText = getString(R.string.msg_view_other_user_stash, otherUser.name);

    // Without a name, the texts use the capitalized gender determiner string in place of the name.
    if (otherUser.name == null || otherUser.name.isEmpty()) {
      final String his = GeneralHelpers.capitalize(getString(otherUser.gender.getDeterminerResId()));

      viewOtherUserStashText = getString(R.string.msg_view_other_user_no_name_stash, his);
      viewOtherUserRoutinesText = getString(R.string.msg_view_other_user_no_name_routines, his);
    }

    final ProfileDetailActivityItem activityStash = new ProfileDetailActivityItem(null, R.drawable.ic_skincare,
        viewOtherUserStashText, UserActivity.STASH);
    activityStash.setListener(this);
    adapter.addItem(activityStash);

    final ProfileDetailActivityItem activityRoutine = new ProfileDetailActivityItem(null, R.drawable.ic_clock_primary,
        viewOtherUserRoutinesText, UserActivity.ROUTINE);
    activityRoutine.setListener(this);
    adapter.addItem(activityRoutine);
  }

  /**
   * The spinner is shown first; the load's terminate step turns it off again.
   */
  private void loadUserActivitiesForFirstTime() {
    srlRefresh.setRefreshing(true);

    onBeforeFirstActivitiesLoad();

    if (otherUser != null) {
      loadOtherUserActivitiesFirstTime();
    } else {
      loadCurrentUserActivitiesFirstTime();
    }
  }

  /**
   * The cursor is cleared so paging restarts. The endless listener is registered once with the
   * progress row, and later refreshes only put that row back.
   */
  private void onBeforeFirstActivitiesLoad() {
    afterPostId = null;

    if (progressItem == null) {
      progressItem = new EndlessScrollProgressItem();
      adapter.setEndlessScrollListener(this, progressItem);
    } else {
      adapter.setEndlessProgressItem(progressItem);
    }
  }

  /**
   * Both success and error hide the spinner and the cover, and hiding the cover clears loading
   * through viewListener. An error adds the no-connection row.
   */
  private void loadOtherUserActivitiesFirstTime() {
    compositeDisposable.add(
        Repositories
            .getInstance()
            .postRepository
            .getOtherUserPostsFromNetwork(String.valueOf(otherUserSocialId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(() -> {
              srlRefresh.setRefreshing(false);
              viewCover.setVisibility(View.GONE);
            })
            .subscribe(feedsPage -> {
              onFirstActivitiesPageLoaded(feedsPage);
            }, throwable -> {
              viewCover.setVisibility(View.GONE);
              showNoConnection();
            })
    );
  }

  /**
   * Same flow as the other-user load, but it fetches the signed-in user's own posts.
   */
  private void loadCurrentUserActivitiesFirstTime() {
    compositeDisposable.add(
        Repositories
            .getInstance()
            .postRepository
            .getUserPosts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(() -> {
              srlRefresh.setRefreshing(false);
              viewCover.setVisibility(View.GONE);
            })
            .subscribe(feedsPage -> {
              onFirstActivitiesPageLoaded(feedsPage);
            }, throwable -> {
              viewCover.setVisibility(View.GONE);
              showNoConnection();
            })
    );
  }

  /**
   * The listener runs after each layout pass until it sees the cover GONE, hides the loading
   * indicator once and then removes itself.
   */
  private void viewListener() {
    viewCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        if (viewCover.getVisibility() == View.GONE) {
          hideLoading();

          viewCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      }
    });

  }

  private void onFirstActivitiesPageLoaded(FeedsPage feedsPage) {
    rvList.setBackgroundResource(R.color.feed_list_background);
    // A refresh replaces the posts or the placeholder already shown.
    for (int i = adapter.getItemCount() - 1; i >= 0; -- i) {
      if (adapter.getItem(i) instanceof BaseFeedItem || adapter.getItem(i) instanceof EmptyPlaceholderItem) {
        adapter.removeItem(i);
      }
    }
    // What remains is the header plus any stash and routine rows, so new posts go in after them.
    // For example, header and 2 activity rows with 5 old posts: 5 are removed, the count is 3, and
    // new posts are inserted at 3.
    int previousItemCount = adapter.getItemCount();

    // A missing next value means this is the only page, so the progress row is removed and no
    // load-more will fire.
    if (! TextUtils.isEmpty(feedsPage.next)) {
      afterPostId = feedsPage.next;
    } else {
      adapter.setEndlessProgressItem(null);
    }

    List<AbstractFlexibleItem> allFeedItems = getFeedItems(feedsPage.items);
    if (allFeedItems.size() > 0) {
      isNoData = false;

      // Add all feed items.
      adapter.addItems(previousItemCount, allFeedItems);
    } else {
      showEmptyActivity();
    }

    adapter.notifyDataSetChanged();
  }

  /**
   * Called from the adapter's endless-scroll hook and from onHandleLoadMoreActivities when a page
   * had nothing to show.
   */
  private void loadActivitiesMore() {
    if (otherUser != null) {
      loadOtherUserActivitiesMore();
    } else {
      loadCurrentUserActivitiesMore();
    }
  }

  /**
   * Requests the page after afterPostId; on error, passing null to onLoadMoreComplete ends the
   * adapter's loading state without adding rows.
   */
  private void loadOtherUserActivitiesMore() {
    compositeDisposable.add(
        Repositories
            .getInstance()
            .postRepository
            .getOtherUserPostsFromNetwork(String.valueOf(otherUserSocialId), afterPostId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(() -> {
              srlRefresh.setRefreshing(false);
            })
            .subscribe(feedsPage -> {
              onHandleLoadMoreActivities(feedsPage);
            }, throwable -> {
              Log.e(TAG, throwable.getLocalizedMessage(), throwable);
              adapter.onLoadMoreComplete(null);
            })
    );
  }

  private void loadCurrentUserActivitiesMore() {
    compositeDisposable.add(
      Repositories
        .getInstance()
        .postRepository
        .getUserPostsFromNetwork(afterPostId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(() -> {
          srlRefresh.setRefreshing(false);
        })
        .subscribe(feedsPage -> {
          onHandleLoadMoreActivities(feedsPage);
        }, throwable -> {
          Log.e(TAG, throwable.getLocalizedMessage(), throwable);
          adapter.onLoadMoreComplete(null);
        })
    );
  }

  /**
   * When more pages exist but this one yields no displayable rows, the next page is requested at
   * once, repeating until rows appear or the last page arrives. The last page adds its rows and
   * then removes the progress row.
   */
  private void onHandleLoadMoreActivities(FeedsPage feedsPage) {
    if (! TextUtils.isEmpty(feedsPage.next)) {
      afterPostId = feedsPage.next;

      List<AbstractFlexibleItem> allFeedItems = getFeedItems(feedsPage.items);
      if (allFeedItems.size() > 0) {
        adapter.onLoadMoreComplete(allFeedItems);
      } else {
        loadActivitiesMore();
      }
    } else {
      List<AbstractFlexibleItem> allFeedItems = getFeedItems(feedsPage.items);
      adapter.onLoadMoreComplete(allFeedItems);
      adapter.setEndlessProgressItem(null);
    }
  }

  /**
   * Feeds with a null type or a type outside the six handled ones are skipped. Log and analysis
   * posts become GeneralFeedItem rows, while routine, stash and wishlist posts become
   * RoutineFeedItem rows, each wired to this activity. A null or empty list gives an empty result.
   */
  private List<AbstractFlexibleItem> getFeedItems(List<Feed> feeds) {
    List<AbstractFlexibleItem> allFeedItems = new ArrayList<>();
    if (feeds != null && feeds.size() > 0) {
      for (Feed feed : feeds) {
        if(feed.type == null) continue;

        BaseFeedItem feedItem = null;
        switch (feed.type) {
          case SHA_CREATE:
          case EVENING_LOG_CREATE:
          case MORNING_LOG_CREATE:
            feedItem = new GeneralFeedItem(null, feed, true);
            break;
          case ROUTINE_LOG:
          case STASH_ITEM_GLOBAL:
          case WISH_LIST_ITEM:
            feedItem = new RoutineFeedItem(null, feed, true);
            break;
          default:
            break;
        }

        if (feedItem != null) {
          feedItem.setListener(this);
          allFeedItems.add(feedItem);
        }
      }
    }
    return allFeedItems;
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onNoPendingRequestEvent(NoPendingRequestEvent event) {
    // The sticky event is removed so it is handled only once; the null check covers an adapter
    // that has no header yet.
    EventBus.getDefault().removeStickyEvent(NoPendingRequestEvent.class);

    final ProfileDetailHeaderItem headerItem = (ProfileDetailHeaderItem) adapter.getItem(0);
    if (headerItem == null) {
      return;
    }
    headerItem.hidePendingRequestView();
    adapter.notifyDataSetChanged();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onPostLikesChangedEvent(PostLikeChangedEvent event) {
    // Finds the first feed row with the event's post id, updates it, redraws only that row and
    // stops.
    List<AbstractFlexibleItem> items = adapter.getCurrentItems();
    if (items.size() > 0) {
      for (int i = 0; i < items.size(); ++ i) {
        AbstractFlexibleItem item = items.get(i);
        if (item instanceof BaseFeedItem) {
          Feed feed = ((BaseFeedItem) item).getFeed();
          if (feed != null) {
            if (feed._id.equals(event.postId)) {
              feed.isLikedByUser = event.isLikedByUser;

              // On a like, a temporary like for the current user is added unless one already
              // exists; a null likes list is created first. On an unlike, the current user's like
              // is removed if found.
              if (feed.isLikedByUser) {
                int currentUserLikePostIndex = -1;
                FeedLike newPostLike = null;

                if (feed.postLikes != null) {
                  for (int j = 0; j < feed.postLikes.size(); ++ j) {
                    FeedLike postLike = feed.postLikes.get(j);
                    if (postLike.user != null && postLike.user.isCurrentLoginUser()) {
                      currentUserLikePostIndex = j;
                      break;
                    }
                  }

                  if (currentUserLikePostIndex == -1) {
                    newPostLike =
                        FeedLike.createTempPostLike(this, event.postId);
                  }
                } else {
                  feed.postLikes = new ArrayList<>();
                  newPostLike = FeedLike.createTempPostLike(this, event.postId);
                }

                if (newPostLike != null) {
                  feed.postLikes.add(newPostLike);
                }
              } else {
                int currentUserLikePostIndex = -1;
                if (feed.postLikes != null && feed.postLikes.size() > 0) {
                  for (int j = 0; j < feed.postLikes.size(); ++ j) {
                    FeedLike postLike = feed.postLikes.get(j);
                    if (postLike.user != null && postLike.user.isCurrentLoginUser()) {
                      currentUserLikePostIndex = j;
                      break;
                    }
                  }
                }
                if (currentUserLikePostIndex != -1) {
                  feed.postLikes.remove(currentUserLikePostIndex);
                }
              }

              adapter.notifyItemChanged(i);

              return;
            }
          }
        }
      }
    }
  }

  /**
   * Finds the first feed row for the post, copies the new comment count and redraws that row.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onPostCommentsChangedEvent(PostCommentsChangedEvent event) {
    List<AbstractFlexibleItem> items = adapter.getCurrentItems();
    if (items.size() > 0) {
      for (int i = 0; i < items.size(); ++ i) {
        AbstractFlexibleItem item = items.get(i);
        if (item instanceof BaseFeedItem) {
          Feed feed = ((BaseFeedItem) item).getFeed();
          if (feed != null) {
            if (feed._id.equals(event.postId)) {
              feed.commentsCount = event.commentsCount;
              adapter.notifyItemChanged(i);

              return;
            }
          }
        }
      }
    }
  }

  /**
   * The progress row is removed so no load-more runs; the isNoData guard stops a second
   * no-connection row on repeated failures.
   */
  private void showNoConnection() {
    adapter.setEndlessProgressItem(null);
    if (isNoData) {
      return;
    }
    isNoData = true;

    EmptyPlaceholderItem item = new EmptyPlaceholderItem(null, true, R.drawable.ic_no_connection,
        R.string.no_connection_message);
    item.setBackgroundResId(R.color.white);
    adapter.addItem(item);

    adapter.notifyDataSetChanged();
  }

  /**
   * The own profile gets a placeholder whose button opens product search; another user's profile
   * replaces it with a message-only placeholder.
   */
  private void showEmptyActivity() {
    adapter.setEndlessProgressItem(null);
    isNoData = true;

    EmptyPlaceholderItem item = new EmptyPlaceholderItem(null, true, R.drawable.ic_empty_feed,
        R.string.msg_empty_feed, R.string.add_products_to_stash, view -> {
      Navigator.showSkincareProductsSearchScreen(this, false);
    });

    if (otherUser != null) {
      item = new EmptyPlaceholderItem(null, true, R.drawable.ic_empty_feed, R.string.msg_other_user_empty_feed);
    }

    item.setBackgroundResId(R.color.white);
    adapter.addItem(item);

    adapter.notifyDataSetChanged();
  }

  /**
   * True only when a feed user was passed and its tsId differs from the signed-in id. For example,
   * tsId 42 with current id 42 gives false, so the own profile loads.
   */
  private boolean isOtherUserProfile() {
    return feedUser != null && feedUser.tsId.intValue() != PrefHelpers.getCurrentUserId();
  }

  /**
   * Holds the icon and title of the included other-user activity layout; its fields are set and
   * cleared by the generated view binding class.
   */
  static class IncludeLayoutOtherUserActivity {
    @BindView(R.id.layout_other_user_activity_ivIcon) ImageView ivIcon;
    @BindView(R.id.layout_other_user_activity_tvTitle) TextView tvTitle;
  }
}
