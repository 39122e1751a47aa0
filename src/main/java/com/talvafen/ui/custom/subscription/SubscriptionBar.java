/*
 * Shows a clickable title and button that open the subscription screen, and empties itself once
 * the app reports an active subscription. Constructors inflate the layout and read the description
 * attribute. Attaching to a window starts observing the current-user LiveData under the hosting
 * fragment's lifecycle, and detaching stops it. Each user update reads the app-wide subscription
 * and blur flags and passes them on to the listener.
 */
package com.talvafen.ui.custom.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.talvafen.R;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.users.db.DBUser;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

/**
 * Small bar that opens the subscription screen when clicked
 * and clears its content once the user is subscribed
 */
public class SubscriptionBar extends FrameLayout implements View.OnClickListener, Observer<DBUser> {

    //region FIELDS
    private TextView titleTv;
	/**
	 * Text for the title; null means the layout's own text is kept.
	 */
	private String description = "";
    private SubscriptionStateChangedListener listener;
    //endregion

    //region INITIALIZATION
    public SubscriptionBar(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public SubscriptionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public SubscriptionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SubscriptionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init() {
        Fragment fragment = UIHelpers.safeFindViewFragment(this);
        // Observation starts only with a signed-in user, a hosting fragment and stored user info;
        // otherwise no updates arrive and the bar keeps its content.
        boolean shouldCheck = AuthService.INSTANCE.getCurrentUser() != null && fragment != null && PrefHelpers.getCurrentUserInfo() != null;
        if (shouldCheck) {
            // The fragment is the lifecycle owner, so updates stop when it is destroyed as well as
            // on detach.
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
        // The listener is dropped on detach, so an owner that re-attaches this view must call
        // setListener again.
        this.listener = null;
        // Removal is skipped when no user is signed in at detach time.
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
        // Removed views are not inflated again by this class, so the bar stays empty for the rest
        // of this instance's life.
        if (isSubscribed) {
            removeAllViews();
        }

        if (this.listener != null) {
            // The user's domain model is passed, or null when the update carries no user.
            User user = dbUser != null ? (User) dbUser.toDomainModel() : null;
            this.listener.onSubscriptionStateChanged(user, isSubscribed, isShowBlurOverlay);
        }
    }
    //endregion

    //region VIEW LIFECYCLE
    private void initView(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        // Attached directly to this layout, so the lookups below search its children.
        LayoutInflater.from(context).inflate(R.layout.layout_subscription_bar, this, true);

        //Bind UI reference
        titleTv = findViewById(R.id.subscription_bar_tvTitle);
        Button button = findViewById(R.id.subscription_bar_btnGo);

        //Setup listeners
        titleTv.setOnClickListener(this);
        button.setOnClickListener(this);

        //Read custom attributes
        TypedArray typedAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SubscriptionBar, defStyle, defStyleRes);
        // Index 0 is the first attribute of the SubscriptionBar styleable. getString gives null
        // when that attribute is not set, which leaves the layout text in place.
        description = typedAttributes.getString(0);
        // Releases the TypedArray, which must not be read afterwards.
        typedAttributes.recycle();

        updateView();
    }

    /**
     * Update UI components text
     */
    private void updateView() {
        if (description != null) {
            titleTv.setText(description);
        }
        titleTv.invalidate();
    }
    //endregion

    //region CALLBACKS
    @Override
    public void onClick(View v) {
        Context context = this.getContext();
        // With any other context type, such as a wrapper, the click does nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Navigator.showSubscriptionScreen(activity);
        }
    }
    //endregion

    //region SETTERS
    public void setDescriptionText(String text) {
        this.description = text;
        updateView();
    }

    public void setListener(SubscriptionStateChangedListener listener) {
        this.listener = listener;
    }
    //endregion
}
