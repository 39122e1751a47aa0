/*
 * Shows the signed-in user's available points above a three-tab pager of challenges, rewards and
 * history, opening on the tab named in the launching intent. onCreate reads the intent into
 * selectedTab first, then builds the toolbar, tabs, points text and pager, which all depend on
 * that value. Tabs and pager are kept in step by two listeners: selecting a tab moves the pager
 * and restyles the tab text, and swiping a page selects the matching tab. The points text is
 * refreshed on resume and on a sticky points-update event, and the bus subscription only exists
 * between onStart and onStop.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.GenericFragmentStatePagerAdapter;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.HowToEarnPointsDialog;
import com.talvafen.event.RequestPermissionEvent;
import com.talvafen.event.ShowRoutineRecommendationsEvent;
import com.talvafen.event.TrovePointsUpdatedEvent;
import com.talvafen.fragments.points.TrovePointsChallengesFragment;
import com.talvafen.fragments.points.TrovePointsHistoryFragment;
import com.talvafen.fragments.points.TrovePointsRewardsFragment;
import com.talvafen.models.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.utils.Utils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrovePointsActivity extends BaseActivity {

    /**
     * Intent extra carrying a tab index; the three index constants serve both as tab positions in
     * setupTabs and as page positions in the pager adapter, so they must stay 0 to 2 and match
     * getCount.
     */
    public static final String EXTRA_SELECTED_TAB = "EXTRA_SELECTED_TAB";
    public static final int TAB_CHALLENGES_INDEX = 0;
    public static final int TAB_REWARDS_INDEX = 1;
    public static final int TAB_HISTORY_INDEX = 2;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_points)
    TextView textPoints;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Inject
    Navigator navigator;
    @Inject
    UserDao userDao;
    @Inject
    EventBus eventBus;

    private FirebaseAuth firebaseAuth;
    private Typeface selectedTypeface, unselectedTypeface;
    /**
     * Set from the latest intent; read when styling the tabs at creation and when positioning the
     * pager in onCreate and onNewIntent.
     */
    private int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAuth = FirebaseAuth.getInstance();

        screenCurrent = "POINTS";
        // The event name is a fixed prefix followed by screenSource, which the base class
        // supplies.
        TroveAnalytics.logEvent("TrovePointsStart_" + screenSource);

        selectedTypeface = TypefaceUtils.load(getAssets(), "fonts/Roboto-Bold.ttf");
        unselectedTypeface = TypefaceUtils.load(getAssets(), "fonts/Roboto-Medium.ttf");

        getIntentData(getIntent());
        setupToolbar();
        setupTabs();
        // If no Firebase user is signed in, this starts the sign-in screen, but the pager is still
        // set up after it.
        renderTrovePoints();
        setupViewPager();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        getIntentData(intent);
        // Only the pager is moved; the tab bar follows through the page-change listener added in
        // setupViewPager, which selects the tab and so restyles it.
        viewPager.setCurrentItem(selectedTab);
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trove_points;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so points changed on other screens show up here.
        renderTrovePoints();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sticky events posted while the screen was stopped are delivered again at this
        // registration.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();

                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Because the subscription is sticky, the last update is also delivered on registration. The
     * handler removes the sticky copy so it is not delivered again at the next onStart, and it
     * reads the points from userDao rather than from the event.
     */
    @Subscribe(sticky = true)
    public void onTrovePointsUpdatedEvent(TrovePointsUpdatedEvent event) {
        TrovePointsUpdatedEvent currentEvent =
                eventBus.getStickyEvent(TrovePointsUpdatedEvent.class);
        if (currentEvent != null) {
            eventBus.removeStickyEvent(currentEvent);
        }

        renderTrovePoints();
    }

    /**
     * Priority 1 puts this ahead of default-priority subscribers in the same thread mode. Being
     * sticky, an event posted before this screen registered still closes it at onStart; the event
     * is not removed here, so it stays sticky.
     */
    @Subscribe(sticky = true, priority = 1)
    public void onShowRoutineRecommendationsEvent(ShowRoutineRecommendationsEvent event) {
        finish();
    }

    /**
     * Only the LOCATION type is handled; any other type falls through the switch and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionEvent(RequestPermissionEvent event) {
        switch (event.type) {
            case LOCATION: {
                Utils.requestLocationPermission(this, event.requestCode);

                break;
            }
        }
    }

    @Override
    public void openDeviceSettings() {
        navigator.openDeviceSettings(this);
    }

    @OnClick(R.id.layout_how_to_earn_points)
    public void onHowToEarnPointsClick() {
        HowToEarnPointsDialog howToEarnPointsDialog = HowToEarnPointsDialog.newInstance();
        // The dialog's positive action jumps the pager to the challenges page, and the tab bar
        // follows through the page-change listener.
        howToEarnPointsDialog.setPositiveClickListener(
                () -> viewPager.setCurrentItem(TAB_CHALLENGES_INDEX));
        howToEarnPointsDialog.show(getSupportFragmentManager(), HowToEarnPointsDialog.TAG);
    }

    /**
     * A null intent leaves selectedTab unchanged, while an intent without the extra resets it to
     * challenges. A value outside 0 to 2 leaves every tab styled as unselected in setupTabs.
     */
    private void getIntentData(Intent intent) {
        if (intent != null) {
            selectedTab = intent.getIntExtra(EXTRA_SELECTED_TAB, TAB_CHALLENGES_INDEX);
            // Called for every intent, including ones arriving through onNewIntent.
            CleverTap.logAppShortCutEvent(this, intent);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow this enables reaches onOptionsItemSelected as android.R.id.home and
            // acts as back.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Tabs are added here by fixed index rather than taken from the adapter, so their order must
     * match the switch in getItem.
     */
    private void setupTabs() {
        TabLayout.Tab tab = tabLayout.newTab().setText(R.string.trove_points_challenges_title);
        tabLayout.addTab(tab, TAB_CHALLENGES_INDEX);

        tab = tabLayout.newTab().setText(R.string.trove_points_rewards_title);
        tabLayout.addTab(tab, TAB_REWARDS_INDEX);

        tab = tabLayout.newTab().setText(R.string.trove_points_history_title);
        tabLayout.addTab(tab, TAB_HISTORY_INDEX);

        // The super calls in this subclass move the pager to the tab's position; the overrides add
        // the typeface and alpha styling and log which tab was visited.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);

                setTabSelected(tab, true);

                switch (tab.getPosition()) {
                    case TAB_CHALLENGES_INDEX: {
                        CleverTap.logTabVisited("Challenges");
                        break;
                    }
                    case TAB_REWARDS_INDEX: {
                        CleverTap.logTabVisited("Rewards");
                        break;
                    }
                    case TAB_HISTORY_INDEX: {
                        CleverTap.logTabVisited("History");
                        break;
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);

                setTabSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);

                setTabSelected(tab, false);
            }
        });

        // The listener only reacts to later changes, so the starting styles are set here by index;
        // for example, with selectedTab 2 the history tab gets the bold font at full opacity and
        // the other two get the medium font at 0.3.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final TabLayout.Tab currentTab = tabLayout.getTabAt(i);
            final boolean selected = i == selectedTab;
            setTabSelected(currentTab, selected);
        }
    }

    /**
     * Reaches into the TabLayout's own views. Its first child is assumed to be the strip holding
     * one LinearLayout per tab, with the tab's text at index 1 of that layout. If that structure
     * differs, a cast throws ClassCastException. A null tab is ignored.
     */
    private void setTabSelected(TabLayout.Tab tab, boolean select) {
        if (tab != null) {
            final ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            final LinearLayout linearLayout = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
            final TextView textTab = (TextView) linearLayout.getChildAt(1);

            final Typeface typeface;
            if (select) {
                typeface = selectedTypeface;
                textTab.setAlpha(1f);
            } else {
                typeface = unselectedTypeface;
                textTab.setAlpha(0.3f);
            }
            textTab.setTypeface(typeface);
        }
    }

    /**
     * The number comes from the locally stored user, not from Firebase. If no stored user exists,
     * the previous text stays. With no Firebase user, the sign-in screen opens but this activity
     * is not finished.
     */
    private void renderTrovePoints() {
        final FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            final User user = userDao.getUser();
            if (user != null) {
                textPoints.setText(String.valueOf(user.getAvailablePoints()));
            }
        } else {
            navigator.showSignInScreen(this);
        }
    }

    private void setupViewPager() {
        final GenericFragmentStatePagerAdapter adapter =
                new GenericFragmentStatePagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Pages are created by position; any position other than the three indexes
                        // returns null.
                        Fragment fragment = null;

                        switch (position) {
                            case TAB_CHALLENGES_INDEX: {
                                fragment = TrovePointsChallengesFragment.newInstance();
                                break;
                            }
                            case TAB_REWARDS_INDEX: {
                                fragment = TrovePointsRewardsFragment.newInstance();
                                break;
                            }
                            case TAB_HISTORY_INDEX: {
                                fragment = TrovePointsHistoryFragment.newInstance();
                                break;
                            }
                        }

                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        // Must equal the number of tabs added in setupTabs.
                        return 3;
                    }
                };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With only three pages, a limit of 3 keeps all of them alive whichever page is showing,
        // so switching tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(3);

        // Keeps the pager's bottom margin in step with the collapsing app bar
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Below API 21 the status bar height is taken as zero; otherwise it is the top of the
            // window's visible frame.
            final int statusBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? r.top
                    : 0;

            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                    viewPager.getLayoutParams();
            // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses.
            // For example, with an app bar of 400, tabs 48, status bar 24 and toolbar 56, an
            // offset of 0 gives 400 - 48 - 24 - 56 = 272, and an offset of -100 gives 172.
            params.setMargins(
                    0, 0, 0,
                    appBarLayout1.getMeasuredHeight() + verticalOffset
                            - tabLayout.getMeasuredHeight() - statusBarHeight
                            - toolbar.getMeasuredHeight());
            viewPager.requestLayout();
        });

        // Opens the page from the intent; the page-change listener then selects the matching tab.
        viewPager.setCurrentItem(selectedTab);
    }
}
