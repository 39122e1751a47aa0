/*
 * Shows the user's redeemed rewards as two swipeable pages, products and vouchers, each a
 * RedeemedRewardsFragment for one RewardType. A tab strip stays in sync with the pager in both
 * directions. The starting page comes from the EXTRA_SELECTED_TAB intent extra. onCreate reads it
 * before the pager is built, and onNewIntent reads it again to switch pages on a screen that is
 * already open. Selecting a tab also logs a CleverTap tab-visit event.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.GenericFragmentStatePagerAdapter;
import com.talvafen.dao.UserDao;
import com.talvafen.fragments.RedeemedRewardsFragment;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.RewardType;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.repository.TrovePointsRepository;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class MyOrdersActivity extends BaseActivity {

    /**
     * Each constant is a tab index, a pager page index and a switch label in both listeners at
     * once, so the values must stay 0 and 1 and match getCount.
     */
    public static final int TAB_PRODUCTS = 0;
    public static final int TAB_VOUCHERS = 1;

    /**
     * The intent extra holds TAB_PRODUCTS or TAB_VOUCHERS; when it is absent, the products page is
     * shown.
     */
    public static final String EXTRA_SELECTED_TAB = "EXTRA_SELECTED_TAB";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Inject
    Navigator navigator;
    @Inject
    UserDao userDao;
    @Inject
    TrovePointsRepository trovePointsRepository;
    @Inject
    SettingsManager settingsManager;

    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * The page to show; getIntentData sets it, and setupViewPager and onNewIntent read it.
     */
    private int selectedTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeemed_rewards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setupViewPager, which opens the pager on selectedTab. The bound toolbar,
        // tab layout and pager fields must already be set when these setup steps run.
        getIntentData(getIntent());

        setupToolbar();
        setupTabs();
        setupViewPager();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent without the extra resets selectedTab to TAB_PRODUCTS. For example,
        // opening with 1 and then relaunching with no extra moves back to page 0.
        getIntentData(intent);
        viewPager.setCurrentItem(selectedTab);
    }

    @Override
    protected void onDestroy() {
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and is handled like
        // Back. Returning true consumes the event.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getIntentData(Intent intent) {
        // With a null intent, selectedTab keeps its earlier value, which is 0 on first creation.
        if(intent != null) {
            selectedTab = intent.getIntExtra(EXTRA_SELECTED_TAB, TAB_PRODUCTS);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupTabs() {
        TabLayout.Tab productTab = tabLayout.newTab().setText(R.string.text_products);
        // Tabs are inserted at explicit positions so each index equals its page constant.
        tabLayout.addTab(productTab, TAB_PRODUCTS);

        TabLayout.Tab vouchersTab = tabLayout.newTab().setText(R.string.text_vouchers);
        tabLayout.addTab(vouchersTab, TAB_VOUCHERS);

        // The base ViewPagerOnTabSelectedListener moves the pager to the tapped tab in
        // super.onTabSelected; this override only adds the analytics call.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                int position = tab.getPosition();
                switch (position) {
                    case TAB_PRODUCTS:
                        CleverTap.logTabVisited("My Redeemed Products");
                        break;

                    case TAB_VOUCHERS:
                        CleverTap.logTabVisited("My Redeemed Vouchers");
                        break;
                }
            }
        });
    }

    private void setupViewPager() {
        GenericFragmentStatePagerAdapter viewPagerAdapter = new GenericFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override public int getCount() {
                return 2;
            }

            // Builds a fragment for a position when the adapter asks for one: position 0 gives
            // PRODUCT and 1 gives VOUCHER.
            @Override public Fragment getItem(int position) {
                switch (position) {
                    case TAB_PRODUCTS:
                        return RedeemedRewardsFragment.newInstance(RewardType.PRODUCT);

                    case TAB_VOUCHERS:
                        return RedeemedRewardsFragment.newInstance(RewardType.VOUCHER);
                }
                return null;
            }
        };
        viewPager.setAdapter(viewPagerAdapter);
        // Makes swipes select the matching tab, the reverse of the tab listener added in
        // setupTabs.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Runs after the adapter is set so the requested page exists. For example,
        // EXTRA_SELECTED_TAB set to 1 opens on vouchers.
        viewPager.setCurrentItem(selectedTab);
    }

}
