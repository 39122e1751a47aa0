/*
 * A call-to-action button built from an inflated layout with a title, an optional tinted icon and
 * a background, configured from XML attributes or from setters. init inflates the layout without
 * attaching it, binds its views with ButterKnife, applies the attributes and only then adds the
 * layout as this frame's child. Clicks and enabled state are forwarded to that inner view. The
 * icon slot doubles as a loading spinner, and iconResId and tintColorResId are kept so the icon
 * can be restored and retinted afterwards.
 */
package com.talvafen.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvafen.R;
import com.talvafen.utils.UIHelpers;

import java.util.Objects;

public class CTAButton extends FrameLayout {
    private View contentView;
    private AnimationDrawable loadingAnimation;
    /**
     * Current spinner state; toggleLoadingIndicator uses it to ignore repeated calls.
     */
    private boolean isLoading;
    private int iconResId;
    private int tintColorResId;

    @BindView(R.id.parentView)
    ConstraintLayout parentView;

    @BindView(R.id.cta_button_tvTitle)
    TextView tvTitle;

    @BindView(R.id.cta_button_ivIcon)
    ImageView ivIcon;

    public CTAButton(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CTAButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CTAButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public CTAButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Left unattached so binding and styling happen first; addView at the end makes it the
        // child.
        contentView = inflater.inflate(R.layout.layout_cta_button, this, false);

        ButterKnife.bind(this, contentView);

        // Attributes are read only when inflating from XML; the one-argument constructor skips all
        // of this styling.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CTAButton, 0, 0);

            try {
                String title = a.getString(4);
                tintColorResId = a.getResourceId(3, 0);
                iconResId = a.getResourceId(2, 0);
                int backgroundResId = a.getResourceId(0, 0);
                // Missing attributes leave the button disabled, with white text, no icon and the
                // purple selector background.
                boolean isEnabled = a.getBoolean(1, false);

                setEnabled(isEnabled);
                tvTitle.setText(title);
                tvTitle.setTextColor(tintColorResId > 0 ? getResources().getColor(tintColorResId) : Color.WHITE);
                updateIcon(iconResId);
                contentView.setBackgroundResource(backgroundResId > 0 ? backgroundResId : R.drawable.selector_cta_button_background_purple);
            } finally {
                a.recycle();
            }
        }

        addView(contentView);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Registers on the inner view rather than on this frame, so taps handled by the inflated
        // layout reach the listener.
        contentView.setOnClickListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Both this frame and the inner view change state, so the inner view's background selector
        // follows it.
        super.setEnabled(enabled);
        contentView.setEnabled(enabled);
    }

    public void setTitle(int titleResId) {
        tvTitle.setText(titleResId);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setIcon(int iconResId) {
        this.iconResId = iconResId;

        updateIcon(iconResId);
    }

    public void setTintColorResId(int tintColorResId){
        // Unlike init, there is no fallback for zero here, so the id must name a color; the tint
        // is then reapplied to the current icon.
        this.tintColorResId = tintColorResId;

        tvTitle.setTextColor(getResources().getColor(tintColorResId));

        updateIcon(iconResId);
    }

    public void setButtonBackground(int backgroundResId){
        contentView.setBackgroundResource(backgroundResId);
    }

    public void toggleLoadingIndicator(boolean shouldShow) {
        // Calling true twice starts the animation once, since the second call returns here.
        if (isLoading == shouldShow) {
            return;
        }
        isLoading = shouldShow;
        if (shouldShow) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageDrawable(null);
            // The animation is the icon view's background, so the image is cleared first to keep
            // it from covering the frames.
            ivIcon.setBackgroundResource(R.drawable.drawable_anim_loading);
            loadingAnimation = (AnimationDrawable) ivIcon.getBackground();
            loadingAnimation.start();
        } else {
            // Turning the spinner off stops the frames, drops that background and restores the
            // saved icon.
            if (loadingAnimation != null) {
                loadingAnimation.stop();
                loadingAnimation = null;
                ivIcon.setBackgroundResource(0);
            }
            updateIcon(iconResId);
        }
    }

    private void updateIcon(int iconResId) {
        // A zero or negative id hides the icon view. A failing image load is logged to Crashlytics
        // instead of propagating, and the tint is applied only when a tint color has been set.
        if (iconResId > 0) {
            ivIcon.setVisibility(VISIBLE);

            try {
                ivIcon.setImageResource(iconResId);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(Objects.requireNonNull(e.getMessage()));
            }

            if (tintColorResId > 0) {
                UIHelpers.setImageTintResource(ivIcon, tintColorResId);
            }
        } else {
            ivIcon.setImageDrawable(null);
            ivIcon.setVisibility(GONE);
        }
    }

    public void updateBg(@DrawableRes int bgResId) {
        // Targets the bound parentView, while setButtonBackground targets the inflated root.
        parentView.setBackgroundResource(bgResId);
        invalidate();
    }

    public boolean isLoading() {
        return isLoading;
    }
}
