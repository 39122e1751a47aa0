/*
 * Hosts the diary's two-tab pager and, when asked to show the diary, selects a requested tab and
 * optionally spotlights it once layout has settled. A sticky ShowDiaryEvent received while started
 * is turned into a sticky DiaryHighlightTabEvent. handleOnLayoutComplete consumes that event only
 * after the subscription bar has reported a state and a later tab layout pass has finished.
 * Subscription changes are pushed into the pager adapter, which rebuilds its pages with the new
 * flag.
 */
package com.talvafen.screens.diary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.eventbus.DiaryHighlightTabEvent;
import com.talvafen.eventbus.ShowDiaryEvent;
import com.talvafen.ui.custom.subscription.SubscriptionBar;
import com.talvafen.ui.custom.subscription.SubscriptionStateChangedListener;
import com.talvafen.utils.UIHelpers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiaryFragment extends BaseFragment implements SubscriptionStateChangedListener {

    @BindView(R.id.diary_viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.diary_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.subscription_bar)
    SubscriptionBar subscriptionBar;

    /**
     * Both must be true before a pending highlight is applied; tabsLaidOut is set only by the
     * layout listener, subscriptionBarLaidOut only by the subscription callback.
     */
    private boolean tabsLaidOut;
    private boolean subscriptionBarLaidOut;

    private DiaryPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_diary;
    }

    @Override
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any sticky ShowDiaryEvent already posted, so a request made while
        // this fragment was stopped is handled on the next start; unregistering in onStop keeps
        // events away from a stopped fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Priority 1 runs this before default-priority subscribers to ShowDiaryEvent. The sticky event
     * is removed at once so it is not replayed on the next start, and it is re-posted as a sticky
     * highlight event that waits for layout; the direct handleOnLayoutComplete call covers layout
     * that has already finished.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowDiaryEvent(ShowDiaryEvent event) {
        EventBus.getDefault().removeStickyEvent(ShowDiaryEvent.class);
        DiaryHighlightTabEvent highlightEvent = new DiaryHighlightTabEvent(event.tab, event.showTip);
        EventBus.getDefault().postSticky(highlightEvent);
        handleOnLayoutComplete();
    }

    /* Private methods */

    private void setupUI() {
        // The adapter is kept so subscription changes can be pushed into it; tab titles are looked
        // up by position in DiaryTab, so tab order matches the enum order.
        pagerAdapter = new DiaryPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // With saving disabled the pager does not restore its page or adapter state after
        // recreation, so its pages come fresh from the adapter.
        viewPager.setSaveEnabled(false);

        // Update page titles dynamically.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                tab.setText(DiaryPagerAdapter.DiaryTab.values()[position].getTitleResId())).attach();

        // handleOnLayoutComplete only acts once both the tabs and the subscription bar are laid out.
        tabsLaidOut = false;
        subscriptionBarLaidOut = false;

        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Returning early leaves the listener registered, so it fires on each layout pass
                // until one comes after the subscription state has arrived; only then is it
                // removed and the highlight attempted.
                if (!subscriptionBarLaidOut) {
                    return;
                }

                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                tabsLaidOut = true;
                handleOnLayoutComplete();
            }
        });
        subscriptionBar.setListener(this);
    }

    private void handleOnLayoutComplete() {
        if (!tabsLaidOut || !subscriptionBarLaidOut) {
            return;
        }

        DiaryHighlightTabEvent event =
                EventBus.getDefault().getStickyEvent(DiaryHighlightTabEvent.class);

        if (event != null) {
            EventBus.getDefault().removeStickyEvent(ShowDiaryEvent.class);
            EventBus.getDefault().removeStickyEvent(DiaryHighlightTabEvent.class);

            // The tab index is the event tab's ordinal, matching pager positions; both sticky
            // events are already removed, so a null tab drops the request for good.
            TabLayout.Tab tab = tabLayout.getTabAt(event.tab.ordinal());
            if (tab == null) {
                return;
            }

            tabLayout.selectTab(tab);

            if (event.showTip) {
                float imageWidth = tab.view.getWidth();
                float imageHeight = tab.view.getHeight();
                // Bottom padding is half the tab height plus the space_normal dimension: a 96 px
                // tab with a 16 px dimension gives 48 + 16 = 64 px.
                int paddingBottom = (int) (imageHeight / 2 + getResources().getDimension(R.dimen.space_normal));

                UIHelpers.showSpotlight(getBaseActivity(),
                    tab.view,
                    imageWidth, imageHeight,
                    paddingBottom,
                    getString(R.string.diary_selfie_log_onboarding));
            }
        }
    }

    /* SubscriptionStateChangedListener */

    @Override
    public void onSubscriptionStateChanged(User user, boolean isSubscribed,
                                           boolean showBlurOverlay) {
        // setSubscribed changes the adapter's item ids, and notifyDataSetChanged then makes the
        // pager replace both pages with fragments built for the new flag. Setting
        // subscriptionBarLaidOut does not itself apply a highlight; that waits for the tab layout
        // listener or a later ShowDiaryEvent.
        pagerAdapter.setSubscribed(isSubscribed);
        pagerAdapter.notifyDataSetChanged();
        subscriptionBarLaidOut = true;
    }
}
