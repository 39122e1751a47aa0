/*
 * Maps each subscriber class to a precomputed list of its EventBus handler methods, so the
 * greenrobot EventBus can find handlers when a class registers instead of scanning it by
 * reflection. The static block fills one shared map once, when the class loads, through putIndex.
 * After that, getSubscriberInfo only reads the map, and EventBus calls it for each class being
 * registered. Each entry names a handler by its method name, event type and thread mode, and
 * optionally by a priority and a sticky flag.
 */
package com.talvafen;

import com.talvafen.eventbus.AppSyncCompleteEvent;
import com.talvafen.eventbus.AppUpdateAvailableEvent;
import com.talvafen.eventbus.CalendarToggleEvent;
import com.talvafen.eventbus.FollowUserEvent;
import com.talvafen.eventbus.InsightFetchedEvent;
import com.talvafen.eventbus.InsightHighlightSectionEvent;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;
import com.talvafen.eventbus.NewFeedPostsEvent;
import com.talvafen.eventbus.NoPendingRequestEvent;
import com.talvafen.eventbus.PostCommentsChangedEvent;
import com.talvafen.eventbus.PostLikeChangedEvent;
import com.talvafen.eventbus.PremiumSubscriptionEvent;
import com.talvafen.eventbus.ShowCalendarSheetEvent;
import com.talvafen.eventbus.ShowCalendarSpotlightEvent;
import com.talvafen.eventbus.ShowCurrentDateEvent;
import com.talvafen.eventbus.ShowDiaryEvent;
import com.talvafen.eventbus.ShowInsightEvent;
import com.talvafen.eventbus.ShowLoadingEvent;
import com.talvafen.eventbus.ShowPiEvent;
import com.talvafen.eventbus.ShowRoutinesEvent;
import com.talvafen.eventbus.ShowTodayEvent;
import com.talvafen.eventbus.SkinAnalysisCompletedEvent;
import com.talvafen.eventbus.SkinAnalysisPhotoUploadingEvent;
import com.talvafen.eventbus.SubTabReselectedEvent;
import com.talvafen.eventbus.UnreadFeedPostsEvent;
import com.talvafen.eventbus.UnreadNotificationsEvent;
import com.talvafen.eventbus.UserLogEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * The method names listed here must match the handler methods declared in each subscriber class,
 * with that exact name and event parameter type. EventBus resolves them by name, so renaming a
 * handler without changing its entry here makes registration of that class fail.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
  /**
   * Keyed by the exact subscriber class, so a subclass that is not listed gets no entry of its own
   * from this map.
   */
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

  static {
    SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    // The second argument is true, so EventBus also looks for indexed handlers of the superclass.
    // Entries that give only a name, event type and thread mode use priority 0 and are not sticky.
    // Every handler in this index runs on the main thread.
    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.products.ProductsFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onMainBottomTabReselectedEvent", MainBottomTabReselectedEvent.class, ThreadMode.MAIN),
    }));

    // Priority 0 with sticky true means that when this activity registers, EventBus hands it the
    // last PremiumSubscriptionEvent posted as sticky. A subscription change posted before the
    // screen opened still reaches it.
    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.subscription.SubscriptionsActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onShowLoadingEvent", ShowLoadingEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onPremiumSubscriptionEvent", PremiumSubscriptionEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.home.HomeFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onUnreadFeedPostsEvent", UnreadFeedPostsEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onUnreadNotificationsEvent", UnreadNotificationsEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onShowCurrentDateEvent", ShowCurrentDateEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onShowCalendarSpotlight", ShowCalendarSpotlightEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onCalendarToggle", CalendarToggleEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.insights.InsightsTrendsFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onMainBottomTabReselectedEvent", MainBottomTabReselectedEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.insights.InsightsLifestyleFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onMainBottomTabReselectedEvent", MainBottomTabReselectedEvent.class, ThreadMode.MAIN),
    }));

    // The unfollow event type is written fully qualified because it is not among the imports. Both
    // the follow and unfollow handlers are sticky, along with the like and comment handlers.
    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.home.FeedFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onMainBottomTabReselectedEvent", MainBottomTabReselectedEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onUnreadFeedPostsEvent", UnreadFeedPostsEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onPostLikesChangedEvent", PostLikeChangedEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onPostCommentsChangedEvent", PostCommentsChangedEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onSubTabReselectedEvent", SubTabReselectedEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onUnfollowUserEvent", com.talvafen.eventbus.UnfollowUserEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onfollowUserEvent", FollowUserEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.personal_insights.StoryViewActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onShowLoadingEvent", ShowLoadingEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onPremiumSubscriptionEvent", PremiumSubscriptionEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.insights.InsightsMySkinFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onMainBottomTabReselectedEvent", MainBottomTabReselectedEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.routines.RoutinesFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onMainBottomTabReselectedEvent", MainBottomTabReselectedEvent.class, ThreadMode.MAIN),
    }));

    // Every handler of this activity is sticky, so navigation events such as ShowDiaryEvent that
    // were posted as sticky before the activity registered are delivered right after it registers.
    // PremiumSubscriptionEvent is handled here under a different method name than in the
    // subscription screens, which is fine because each entry only has to match its own class.
    putIndex(new SimpleSubscriberInfo(com.talvafen.MainActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onShowInsightEvent", ShowInsightEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onShowDiaryEvent", ShowDiaryEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onShowTodayEvent", ShowTodayEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onShowRoutinesEvent", ShowRoutinesEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onRedeemPremiumSuccessEvent", PremiumSubscriptionEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onSkinAnalysisCompletedEvent", SkinAnalysisCompletedEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onNewFeedPostsEvent", NewFeedPostsEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onNewAppUpdateAvailableEvent", AppUpdateAvailableEvent.class, ThreadMode.MAIN, 0, true),
    }));

    // Priority 1 puts this handler ahead of priority-0 subscribers to the same event that are
    // delivered in the same thread mode.
    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.insights.InsightsWrapperFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onInsightHighlightSectionEvent", InsightHighlightSectionEvent.class, ThreadMode.MAIN, 1, true),
    }));

    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.insights.InsightsProductsFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onMainBottomTabReselectedEvent", MainBottomTabReselectedEvent.class, ThreadMode.MAIN),
    }));

    // DiaryFragment takes ShowDiaryEvent at priority 1, while MainActivity takes it at 0. When
    // that event is posted while both are registered, DiaryFragment's handler runs first and
    // MainActivity's runs second.
    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.diary.DiaryFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onShowDiaryEvent", ShowDiaryEvent.class, ThreadMode.MAIN, 1, true),
    }));

    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.account.detail.UserProfileDetailActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onNoPendingRequestEvent", NoPendingRequestEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onPostLikesChangedEvent", PostLikeChangedEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onPostCommentsChangedEvent", PostCommentsChangedEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.diary.DiaryPhotosFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onMainBottomTabReselectedEvent", MainBottomTabReselectedEvent.class, ThreadMode.MAIN),
    }));

    // The handler names showPiEvent and resetInsightsPositionEvent lack the on prefix. They still
    // work because EventBus looks up exactly the names given here.
    putIndex(new SimpleSubscriberInfo(com.talvafen.screens.diary.DiaryCalendarFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onMainBottomTabReselectedEvent", MainBottomTabReselectedEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onSkinAnalysisPhotoUploadingEvent", SkinAnalysisPhotoUploadingEvent.class, ThreadMode.MAIN, 0, true),
        new SubscriberMethodInfo("onSubTabReselectedEvent", SubTabReselectedEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onCalendarSheetEvent", ShowCalendarSheetEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onUserLogEvent", UserLogEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("onAppSyncComplete", AppSyncCompleteEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("showPiEvent", ShowPiEvent.class, ThreadMode.MAIN),
        new SubscriberMethodInfo("resetInsightsPositionEvent", InsightFetchedEvent.class, ThreadMode.MAIN),
    }));
  }

  /**
   * A second entry for the same class would replace the first, since the map keeps one value per
   * key.
   */
  private static void putIndex(SubscriberInfo info) {
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // Returns null for any class not listed. EventBus then falls back to finding that class's
    // handlers by reflection.
    SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }
}
