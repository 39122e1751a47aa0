/*
 * Hosts a DiaryPhotosFragment in viewer mode inside the child container. It reads the subscription
 * flag when the view is created and swaps in a fresh child whenever SubscriptionBar reports a
 * different subscription state.
 */
package com.talvafen.screens.diary;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.TroveApp;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.ui.custom.subscription.SubscriptionBar;
import com.talvafen.ui.custom.subscription.SubscriptionStateChangedListener;

public class MySkinFragment extends BaseFragment implements SubscriptionStateChangedListener {
    @BindView(R.id.subscription_bar)
    SubscriptionBar subscriptionBar;

    private boolean isSubscribed;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isSubscribed = TroveApp.getInstance().isSubscribed();

        subscriptionBar.setListener(this);

        updateUI();
    }

    private void updateUI() {
        // replace discards the previous child and its state, including scroll position, and builds
        // a new one with the current flag.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.child_fragment_container, DiaryPhotosFragment.newInstance(0, isSubscribed))
                .commit();
    }

    @Override
    public void onSubscriptionStateChanged(User updatedUser, boolean updatedIsSubscribed, boolean updatedIsShowBlurOnViewer) {
        // Only a real change of the flag rebuilds the child. Calls that change only the user or
        // the blur setting are ignored.
        if (isSubscribed != updatedIsSubscribed) {
            isSubscribed = updatedIsSubscribed;
            updateUI();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_skin;
    }

    @Override
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return true;
    }
}
