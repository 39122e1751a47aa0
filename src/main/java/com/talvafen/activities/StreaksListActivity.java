/*
 * Hosts a two-page tabbed list of streaks, labelled as all streaks and my streaks, and reloads the
 * user's streak data when certain sticky EventBus events arrive. onCreate reads the starting tab
 * from the intent, then sets up the toolbar, the tabs and the pager, in that order. The activity
 * receives events only between onStart and onStop. On a task-completed or reload event it gets a
 * Firebase ID token, stores the token in SettingsManager if it changed, then queries
 * TrovePointsRepository and posts StreakUpdatedEvent on success. The repository subscriptions
 * share one CompositeSubscription, which is released in onDestroy.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.GenericFragmentStatePagerAdapter;
import com.talvafen.dao.UserDao;
import com.talvafen.event.ReloadStreaksEvent;
import com.talvafen.event.StreakTaskCompletedEvent;
import com.talvafen.event.StreakUpdatedEvent;
import com.talvafen.fragments.streak.StreaksListFragment;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.repository.TrovePointsRepository;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.subscriptions.CompositeSubscription;

public class StreaksListActivity extends BaseActivity {

    /**
     * The value under this key serves as both the tab index and the pager page index.
     * TAB_ALL_STREAKS and TAB_MY_STREAKS must therefore match the order in which tabs and pages
     * are created.
     */
    public static final String EXTRA_SELECTED_TAB = "EXTRA_SELECTED_TAB";
    public static final int TAB_ALL_STREAKS = 0;
    public static final int TAB_MY_STREAKS = 1;
    /**
     * Collects the subscriptions started by the event handlers so onDestroy can cancel any still
     * running. Once it has been unsubscribed, anything added later is unsubscribed at once.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Inject
    Navigator navigator;

    @Inject
    UserDao userDao;

    @Inject
    TrovePointsRepository trovePointsRepository;

    @Inject
    EventBus eventBus;

    @Inject
    SettingsManager settingsManager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Defaults to TAB_ALL_STREAKS when the extra is missing. No range check is made before the
     * value reaches setCurrentItem.
     */
    private int selectedTab;

    private FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAuth = FirebaseAuth.getInstance();
        screenCurrent = "POINTS";
        // The intent is read before setupViewPager so that its setCurrentItem(selectedTab) opens
        // the requested page.
        getIntentData(getIntent());
        setupToolbar();
        setupTabs();
        setupViewPager();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Both handlers are sticky subscribers, so a sticky event posted while the activity was
        // stopped is delivered again when it registers here.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
        // The existing adapter is kept, so a new intent only moves the current page.
        viewPager.setCurrentItem(selectedTab);
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_streaks_list;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setupToolbar sends this id, and it behaves like the back
            // button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(sticky = true)
    public void onStreakTaskCompletedEvent(StreakTaskCompletedEvent event) {
        // Removes whichever StreakTaskCompletedEvent is currently sticky, so the same completion
        // is not delivered again on the next registration. That instance may not be the event
        // passed in.
        StreakTaskCompletedEvent stickyEvent = eventBus.getStickyEvent(StreakTaskCompletedEvent.class);
        if (stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }

        // Refresh the stored ID token before reloading the user's streaks
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            // getIdToken(false) reuses the cached token unless it has expired. The listener is
            // tied to this activity, so it is dropped when the activity stops.
            user.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    String idToken = task.getResult().getToken();
                    // equals is called on the stored token, so getUserToken must not return null
                    // here. A changed token is saved before the repository query starts.
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                    // Uses the task code carried by the delivered event, not the one in the sticky
                    // copy removed above.
                    subscription.add(trovePointsRepository
                            .getMyStreaksByTaskCode(event.taskCode)
                            .subscribe(streaks -> {
                                Log.d("MyStreaks", "MyStreaks updated!!!");
                                // Success posts StreakUpdatedEvent; a failure is only printed, so
                                // a failed query posts nothing.
                                eventBus.post(new StreakUpdatedEvent());
                            }, Throwable::printStackTrace));
                }
            });
        }
    }

    @Subscribe(sticky = true)
    public void onReloadStreaksEvent(ReloadStreaksEvent event) {
        // The delivered event itself is removed as sticky, unlike the task-completed handler,
        // which looks the event up first.
        eventBus.removeStickyEvent(event);
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            user.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    String idToken = task.getResult().getToken();
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                    subscription.add(trovePointsRepository
                            .getMyStreaks(false)
                            .subscribe(streaks -> {
                                Log.d("MyStreaks", "MyStreaks updated!!!");
                                eventBus.post(new StreakUpdatedEvent());
                            }, Throwable::printStackTrace));
                }
            });
        }
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            // A null intent leaves selectedTab unchanged, so the page that was showing stays
            // selected.
            selectedTab = intent.getIntExtra(EXTRA_SELECTED_TAB, TAB_ALL_STREAKS);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up and home display are turned on so the home item reaches onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupTabs() {
        TabLayout.Tab tabAllStreaks = tabLayout
                .newTab()
                .setText(R.string.streaks_list_all_streaks_title);
        // Explicit positions keep each tab index equal to its TAB_ constant and to the matching
        // pager page.
        tabLayout.addTab(tabAllStreaks, TAB_ALL_STREAKS);

        TabLayout.Tab tabMyStreaks = tabLayout
                .newTab()
                .setText(R.string.streaks_list_my_streaks_title);
        tabLayout.addTab(tabMyStreaks, TAB_MY_STREAKS);

        // The super call moves the pager to the selected tab, and the switch only logs which list
        // opened. A swipe also selects a tab, through the page-change listener added in
        // setupViewPager, so swipes are logged as well.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                switch (tab.getPosition()) {
                    case TAB_ALL_STREAKS:
                        CleverTap.logScreenOpened("All Streaks List");
                        break;
                    case TAB_MY_STREAKS:
                        CleverTap.logScreenOpened("My Streaks List");
                        break;
                }
            }
        });
    }

    private void setupViewPager() {
        GenericFragmentStatePagerAdapter adapter
                = new GenericFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than the two TAB_ values yields null. getCount returning 2
                // keeps the pager from asking for such a position.
                Fragment fragment = null;
                switch (position) {
                    case TAB_ALL_STREAKS:
                        // The two pages differ only in the boolean passed to newInstance.
                        fragment = StreaksListFragment.newInstance(false);
                        break;
                    case TAB_MY_STREAKS:
                        fragment = StreaksListFragment.newInstance(true);
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };

        viewPager.setAdapter(adapter);
        // Lets the tab strip follow page changes, including the setCurrentItem call that comes
        // right after it.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(selectedTab);
    }

}
