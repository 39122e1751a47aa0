// Stand-in for spotlight's Spotlight: dims the window with the given colour except for the first
// target's hole and shows that target's overlay view until finish(), for running the app
// off-device.
package com.takusemba.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Spotlight {
    private final ViewGroup container;
    private final SpotlightView spotlightView;
    private final List<Target> targets;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final OnSpotlightListener listener;
    private boolean finishing;

    private Spotlight(Builder builder) {
        this.container = (ViewGroup) builder.activity.getWindow().getDecorView();
        this.spotlightView = new SpotlightView(builder.activity, builder.backgroundColor);
        this.targets = builder.targets;
        this.duration = builder.duration;
        this.interpolator = builder.interpolator;
        this.listener = builder.listener;
    }

    /** Shows the dimmed overlay with the first target. */
    public void start() {
        if (spotlightView.getParent() != null || targets.isEmpty()) {
            return;
        }
        container.addView(spotlightView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        spotlightView.setAlpha(0f);
        // Only the first target is ever shown, because this stub has no next() or previous(). The
        // library's Spotlight uses those calls to step through the later targets.
        showTarget(0);
        if (listener != null) {
            listener.onStarted();
        }
        spotlightView.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator)
                .setListener(null).start();
    }

    /** Fades the overlay out and removes it. */
    public void finish() {
        if (finishing || spotlightView.getParent() == null) {
            return;
        }
        finishing = true;
        spotlightView.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        container.removeView(spotlightView);
                        if (listener != null) {
                            listener.onEnded();
                        }
                    }
                }).start();
    }

    private void showTarget(int index) {
        Target target = targets.get(index);
        spotlightView.removeAllViews();
        if (target.overlay != null) {
            if (target.overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
            }
            spotlightView.addView(target.overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        spotlightView.setTarget(target);
    }

    public static final class Builder {
        private final Activity activity;
        private List<Target> targets = new ArrayList<>();
        private int backgroundColor = Color.argb(0xB0, 0, 0, 0);
        private long duration = 1000L;
        private TimeInterpolator interpolator = new DecelerateInterpolator(2f);
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(Target... targets) {
            this.targets = new ArrayList<>(Arrays.asList(targets));
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }

    /** Paints the background colour everywhere outside the current target's shape. */
    private static final class SpotlightView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private Target target;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(backgroundColor);
        }

        void setTarget(Target target) {
            this.target = target;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            path.reset();
            if (target != null && target.shape != null) {
                target.shape.addTo(path, target.anchor);
            }
            path.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(path, paint);
        }
    }
}
