/*
 * Runs the home screen: a two-tab pager for diary and feed, a header that switches between a title
 * and a calendar date control, and notification and settings buttons. onViewCreated reads the
 * subscription flag, builds the tabs and starts observing the current user. It then either posts a
 * sticky unread-notifications event or fetches new notifications since the last sync. The EventBus
 * subscription follows the fragment's visibility, so sticky unread events reach it when it becomes
 * visible and update the tab dot, the notification dot and the bottom-nav badge. Subscription
 * changes seen in onChanged or on recreation rebuild the pages through HomePagerAdapter.
 */
package com.talvafen.screens.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.RecreateFragmentInterceptor;
import com.talvafen.base.TroveApp;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.users.db.DBUser;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.eventbus.CalendarToggleEvent;
import com.talvafen.eventbus.ShowCalendarSheetEvent;
import com.talvafen.eventbus.ShowCalendarSpotlightEvent;
import com.talvafen.eventbus.ShowCurrentDateEvent;
import com.talvafen.eventbus.SubTabReselectedEvent;
import com.talvafen.eventbus.UnreadFeedPostsEvent;
import com.talvafen.eventbus.UnreadNotificationsEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.services.AuthService;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class HomeFragment extends BaseFragment implements RecreateFragmentInterceptor, Observer<DBUser> {

  private static final String TAG = "HomeFragment";

  @BindView(R.id.home_tvTitle) TextView homeTvTitle;
  @BindView(R.id.home_tabLayout) TabLayout tabLayout;
  @BindView(R.id.home_viewPager) ViewPager2 viewPager;
  @BindView(R.id.home_notificationIndicatorView) View notificationIndicatorView;
  @BindView(R.id.home_calendarDateCl) ConstraintLayout homeCalendarCl;
  @BindView(R.id.home_ivAvatar) ImageView ivAvatar;

  @BindView(R.id.home_dateTv) TextView homeDateTextView;
  @BindView(R.id.home_dayTv) TextView homeDayTextView;
  @BindView(R.id.home_yearMonthTv) TextView homeYearTextView;
  @BindView(R.id.home_calendar_arrowIv) ImageView homeCalendarArrowIv;


  /**
   * Subscription state last handed to the pager; onChanged compares the app's current value
   * against it to decide whether the pages must be rebuilt.
   */
  private boolean isSubscribed;

  /**
   * Index of the selected tab, kept by the tab listener and used to restore the page and header
   * when setupTabs runs again; it starts at 0, which is DIARY.
   */
  private int currentSelectedTabIndex = 0;

  private HomePagerAdapter pagerAdapter;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_home;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Read before setupUI so the adapter's first pages are created with the current subscription
    // state.
    isSubscribed = TroveApp.getInstance().isSubscribed();

    setupUI();

    // A known pending indicator is posted as a sticky event so onUnreadNotificationsEvent receives
    // it once the fragment registers. Otherwise new notifications are fetched, and only on success
    // does the last-sync marker move to now in UTC, so a failed fetch retries from the same point.
    if(TroveApp.getInstance().shouldShowUnreadNotificationsIndicator()) {
      EventBus.getDefault().postSticky(new UnreadNotificationsEvent(true));
    } else {
      String lastSyncDateTime = PrefHelpers.getLastSyncDateTimeNotifications();
      compositeDisposable.add(Repositories.getInstance().notificationRepository
              .getNewUserNotificationsFromLastSync(lastSyncDateTime)
              .subscribe(() -> { PrefHelpers.setLastSyncDateTimeNotifications(DateTime.now().withZone(DateTimeZone.UTC).
                      toString());}, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }
  }

  @Override
  protected void onFragmentVisibilityChanged(boolean isVisibleToUser) {
    super.onFragmentVisibilityChanged(isVisibleToUser);

    // EventBus replays sticky events at registration, so unread events posted while the fragment
    // was hidden are delivered as soon as it becomes visible again.
    if (isVisibleToUser) {
      safeRegisterToEventBus();
    } else {
      safeUnregisterFromEventBus();
    }
  }

  private void setupUI() {
    setupTabs();

    // The user is observed only when both a signed-in user and stored profile info exist.
    // Observation is tied to the view lifecycle, so it stops when the view is destroyed.
    if (AuthService.INSTANCE.getCurrentUser() != null && PrefHelpers.getCurrentUserInfo() != null) {
      Repositories.getInstance().userRepository.getLiveDataCurrentUser().observe(getViewLifecycleOwner(), this);
    }
  }

  private void setupTabs() {
    pagerAdapter = new HomePagerAdapter(this);
    pagerAdapter.setSubscribed(isSubscribed);

    viewPager.setAdapter(pagerAdapter);
    // Turning off state saving keeps the pager from restoring its pages from saved instance state,
    // so the adapter supplies them afresh.
    viewPager.setSaveEnabled(false);
    // Swiping is disabled, so pages change only through the tabs.
    viewPager.setUserInputEnabled(false);
    viewPager.setCurrentItem(currentSelectedTabIndex, false);

    // Each tab gets a custom view, and its position maps to HomeTab by ordinal. The feed tab shows
    // the "new" label until the feature has been viewed. After that, its dot shows only while
    // EventBus still holds a sticky UnreadFeedPostsEvent.
    new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

      HomeTab tabItem = HomeTab.values()[position];
      LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
      View customTabView = inflater.inflate(R.layout.layout_custom_tab, tab.view, false);

      TextView tvTitle = customTabView.findViewById(R.id.layout_custom_tab_tvTabTitle);
      TextView tvNew = customTabView.findViewById(R.id.layout_custom_tab_tvNew);
      View indicatorView = customTabView.findViewById(R.id.layout_custom_tab_indicatorView);

      tvTitle.setText(tabItem.getTitleResId());

      if (tabItem == HomeTab.FEED) {

        if (!PrefHelpers.isNewFeatureFeedViewed()) {
          tvNew.setVisibility(View.VISIBLE);
        } else {
          boolean showIndicator = EventBus.getDefault().getStickyEvent(UnreadFeedPostsEvent.class) != null;
          indicatorView.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        }
      } else {
        indicatorView.setVisibility(View.GONE);
      }

      tab.setCustomView(customTabView);

    }).attach();

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {

        // Stored so that a rebuilt view reselects this tab.
        currentSelectedTabIndex = tab.getPosition();
        HomeTab tabItem = HomeTab.values()[tab.getPosition()];

        if (tabItem == HomeTab.FEED) {
          showHomeTitle();
          // On the first feed visit, the feature is marked viewed, the "new" label is hidden and
          // the introduction dialog is shown. On later visits the unread badge is cleared instead,
          // because the user is now looking at the feed.
          if (!PrefHelpers.isNewFeatureFeedViewed()) {
            PrefHelpers.setNewFeatureFeedViewed(true);

            View customView = tab.getCustomView();
            if (customView != null) {
              TextView tvNew = customView.findViewById(R.id.layout_custom_tab_tvNew);
              tvNew.setVisibility(View.GONE);
            }

            UIHelpers.showCenterInformationDialog(getBaseActivity(),
                    R.drawable.ic_new, R.string.feed_introduce_dialog_title,
                    new int[]{
                            R.string.feed_introduce_dialog_message1,
                            R.string.feed_introduce_dialog_message2,
                            R.string.feed_introduce_dialog_message3,
                            R.string.feed_introduce_dialog_message4
                    },
                    Gravity.START, R.string.text_okay, null,
                    false, null);
          } else {
            setFeedTabBadgeVisibility(false);
          }
        } else if(tabItem == HomeTab.DIARY) {
          showHomeCalendarCta();
        }

      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        HomeTab tabItem = HomeTab.values()[tab.getPosition()];
        // Reselecting a tab posts a SubTabReselectedEvent naming that page, so its subscribers can
        // react.
        switch (tabItem) {
          case DIARY:
            EventBus.getDefault().post(new SubTabReselectedEvent(SubTabReselectedEvent.SubTab.HOME_DIARY));
            break;
          case FEED:
            EventBus.getDefault().post(new SubTabReselectedEvent(SubTabReselectedEvent.SubTab.HOME_FEED));
            break;
        }
      }
    });

    // The listener does not fire for the restored selection, so the header is set here.
    if (HomeTab.values()[currentSelectedTabIndex] == HomeTab.FEED) {
      showHomeTitle();
    } else {
      showHomeCalendarCta();
    }
  }

  @OnClick(R.id.home_ivNotification)
  public void onNotificationsClick() {

    // Unread state is reset only while the dot is showing. The sticky false event hides the dot
    // through onUnreadNotificationsEvent and also reaches any other subscribers.
    if (notificationIndicatorView.getVisibility() == View.VISIBLE ) {
      PrefHelpers.setHasUnreadNotifications(false);
      PrefHelpers.setUnreadNotificationsCount(0);
      EventBus.getDefault().postSticky(new UnreadNotificationsEvent(false));
    }

    Navigator.showNotificationsListScreen(getBaseActivity());
  }

  @OnClick(R.id.home_ivSettings)
  public void onSettingsClick() {
    Navigator.showUserProfileScreen(getBaseActivity(), null);
  }

  @OnClick(R.id.home_calendarDateCl)
  public void onDateViewClick() {
    EventBus.getDefault().post(new ShowCalendarSheetEvent());
  }


  @Override
  public void onRecreateFragment() {
    // Reapplies the stored flag. setSubscribed also changes the adapter's item ids, so
    // notifyDataSetChanged replaces the page fragments instead of reusing them.
    pagerAdapter.setSubscribed(isSubscribed);
    pagerAdapter.notifyDataSetChanged();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onUnreadFeedPostsEvent(UnreadFeedPostsEvent event) {

    // Before the feed feature is viewed, the tab shows the "new" label, so the badges are left
    // alone. The badges show only when feed is not selected: with DIARY selected at position 0,
    // both the feed tab dot and the bottom-nav badge turn on.
    if (PrefHelpers.isNewFeatureFeedViewed()) {

      TabLayout.Tab feedTab = tabLayout.getTabAt(HomeTab.FEED.ordinal());
      int selectedPosition = tabLayout.getSelectedTabPosition();
      HomeTab selectedTab = HomeTab.values()[ selectedPosition ];
      setTabBadgeVisibility(feedTab, selectedTab != HomeTab.FEED);

      ((MainActivity) getBaseActivity()).setMainTabBadgeVisible(R.id.navigation_today, selectedTab != HomeTab.FEED);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onUnreadNotificationsEvent(UnreadNotificationsEvent event) {
    // The sticky event is removed on receipt, so it is not replayed the next time the fragment
    // registers.
    EventBus.getDefault().removeStickyEvent(UnreadNotificationsEvent.class);

    notificationIndicatorView.setVisibility(event.hasUnreadNotifications ? View.VISIBLE : View.GONE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onShowCurrentDateEvent(ShowCurrentDateEvent event)
  {
    if(event != null)
    {
      homeDateTextView.setText(event.getCurrentDate());
      homeDayTextView.setText(event.getCurrentDay());
      homeYearTextView.setText(event.getCurrentYear());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onShowCalendarSpotlight(ShowCalendarSpotlightEvent event)
  {
    if(event != null)
    {
      showSpotlight(homeCalendarCl,
              getResources().getString(R.string.home_calendar_tooltip));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCalendarToggle(CalendarToggleEvent event)
  {
    if(event != null)
    {
      // Shows an up arrow while the calendar is visible and a down arrow while it is hidden.
      homeCalendarArrowIv.setImageResource(event.isCalendarVisible() ? R.drawable.ic_arrow_up_black :
              R.drawable.ic_arrow_down_black);
    }
  }

  private void showSpotlight(View view, String message)
  {
      // The highlight is measured from the calendar control, enlarged by the dot size in each
      // dimension. For example, a 100x40 control with a 10 dot gives 110x50, and a top padding of
      // 25 plus the normal spacing.
      float highlightSize = getResources().getDimension(R.dimen.insight_description_dot_size);
      float width = homeCalendarCl.getWidth() + highlightSize;
      float height = homeCalendarCl.getHeight() + highlightSize;

      int topPadding = (int) ((height /2) + getResources().getDimension(R.dimen.space_normal));
      UIHelpers.showSpotlight(getActivity(), view, width, height, topPadding, message);
  }

  public int getSelectedTabPosition() {
    return tabLayout.getSelectedTabPosition();
  }

  // region Feed Tab Badge

  public void setFeedTabBadgeVisibility(boolean visible) {
    // Does nothing until the feed feature has been viewed, which matches the check in
    // onUnreadFeedPostsEvent.
    if (!PrefHelpers.isNewFeatureFeedViewed()) {
      return;
    }

    TabLayout.Tab tab = tabLayout.getTabAt(HomeTab.FEED.ordinal());
    setTabBadgeVisibility(tab, visible);

    ((MainActivity) getBaseActivity()).setMainTabBadgeVisible(R.id.navigation_today, visible);
  }

  private void setTabBadgeVisibility(TabLayout.Tab tab, boolean show) {
    // Tabs without a custom view are skipped.
    View customView = tab.getCustomView();
    if (customView != null) {
      View indicatorView = customView.findViewById(R.id.layout_custom_tab_indicatorView);
      indicatorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  // endregion

  @Override
  public void onChanged(DBUser user) {
    // Check if the user's subscription has changed
    boolean currentIsSubscribed = TroveApp.getInstance().isSubscribed();
    // Only a real change triggers a rebuild, because refreshing the adapter with new item ids
    // recreates both page fragments.
    boolean subscribedChanged = isSubscribed != currentIsSubscribed;
    isSubscribed = currentIsSubscribed;

    if (subscribedChanged) {
      pagerAdapter.setSubscribed(isSubscribed);
      pagerAdapter.notifyDataSetChanged();
    }

    // A null emission leaves the avatar as it is.
    if (user != null) {
      User currentUser = user.toDomainModel();
      // Migration
      if(currentUser != null && !currentUser.hasMigrated) {
        // Users who have not migrated are sent to the migration screen, and the avatar is not
        // loaded.
        Navigator.showMigrationScreen(getBaseActivity());
        return;
      }

      if(currentUser != null && (currentUser.profilePhoto != null || !TextUtils.isEmpty(currentUser.gravatarUrl))) {
        // A corner radius of half the avatar size gives a circular crop.
        int cornerRadiusSize = (int)(getResources().getDimension(R.dimen.home_avatar_size)/2);
        Object urlImageReference = GeneralHelpers.getProfilePhotoStorageReference(currentUser.profilePhoto, currentUser.gravatarUrl, true);
        GlideApp.with(this)
                .load(urlImageReference)
                .defaultPlaceholderAndFallbackWithRadius(getBaseActivity(), R.dimen.image_loader_size_small)
                .centerCropWithRoundedCorners(cornerRadiusSize)
                .into(ivAvatar);
      } else {
        // With neither a stored photo nor a gravatar URL, the placeholder is shown.
        ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
      }
    }
  }

  private void showHomeTitle() {
    homeTvTitle.setVisibility(View.VISIBLE);
    homeCalendarCl.setVisibility(View.GONE);
  }

  private void showHomeCalendarCta() {
    homeTvTitle.setVisibility(View.GONE);
    homeCalendarCl.setVisibility(View.VISIBLE);
  }

  /**
   * Declaration order sets the tab and page positions: DIARY is 0 and FEED is 1. The tab mediator,
   * the listener, the badge code and HomePagerAdapter all index by ordinal, so reordering changes
   * which fragment each tab shows.
   */
  public enum HomeTab {
    DIARY(R.string.bottom_nav_diary),
    FEED(R.string.feed_title);

    public int titleResId;

    HomeTab(int titleResId) {
      this.titleResId = titleResId;
    }

    public int getTitleResId() {
      return this.titleResId;
    }
  }
}
