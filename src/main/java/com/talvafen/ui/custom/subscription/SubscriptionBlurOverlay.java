/*
 * Covers its area with a blur layout while the app's blur flag is on, and removes the layout when
 * the flag is off. It starts empty. Attaching to a window observes the current-user LiveData under
 * the hosting fragment's lifecycle, and detaching stops observing. Each update rebuilds or clears
 * the overlay, then forwards the user and both flags to the listener.
 */
package com.talvafen.ui.custom.subscription;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.talvafen.R;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.users.db.DBUser;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

/**
 * Blur overlay that is shown while the app reports that the blur overlay
 * should be displayed for the current user, and removed otherwise
 */
public class SubscriptionBlurOverlay extends FrameLayout implements Observer<DBUser> {

    //region FIELDS
    private SubscriptionStateChangedListener listener;
    //endregion

    //region INITIALIZATION
    public SubscriptionBlurOverlay(Context context) {
        super(context);
    }

    public SubscriptionBlurOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscriptionBlurOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SubscriptionBlurOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init() {
        Fragment fragment = UIHelpers.safeFindViewFragment(this);
        // Without a signed-in user, a hosting fragment and stored user info, nothing is observed
        // and the view stays empty.
        boolean shouldCheck = AuthService.INSTANCE.getCurrentUser() != null && fragment != null && PrefHelpers.getCurrentUserInfo() != null;
        if (shouldCheck) {
            // The fragment is the lifecycle owner, so updates also stop when it is destroyed.
            Repositories.getInstance().userRepository.getLiveDataCurrentUser().observe(fragment, this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared on detach, so setListener has to be called again after re-attaching.
        this.listener = null;
        boolean shouldCheck = AuthService.INSTANCE.getCurrentUser() != null;
        if (shouldCheck) {
            Repositories.getInstance().userRepository.getLiveDataCurrentUser().removeObserver(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onChanged(DBUser dbUser) {
        boolean isSubscribed = TroveApp.getInstance().isSubscribed();
        boolean isShowBlurOverlay = TroveApp.getInstance().isShowBlurOverlay();
        if (isShowBlurOverlay) {
            // Prevents stacking duplicate overlays on repeated updates. Example: flags true, true,
            // false inflate once, skip, then remove the overlay.
            if (getChildCount() == 0) {
                setupUI();
            }
        } else {
            removeAllViews();
        }

        if (this.listener != null) {
            User user = dbUser != null ? (User) dbUser.toDomainModel() : null;
            this.listener.onSubscriptionStateChanged(user, isSubscribed, isShowBlurOverlay);
        }
    }
    //endregion

    //region VIEW LIFECYCLE
    private void setupUI() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // Inflated without attaching, so addView below adds it exactly once.
        View mainView = inflater.inflate(R.layout.layout_subscription_blur_overlay, this, false);
        this.addView(mainView);
    }
    //endregion

    //region SETTERS
    public void setListener(SubscriptionStateChangedListener listener) {
        this.listener = listener;
    }

    //endregion
}
