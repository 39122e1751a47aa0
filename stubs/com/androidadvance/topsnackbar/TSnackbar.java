// Stand-in for topsnackbar's TSnackbar: shows its layout (the text and any views added to it) at
// the top of the activity's content and takes it away after its duration, for running the app
// off-device.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final long SHORT_DURATION_MS = 1500L;
    private static final long LONG_DURATION_MS = 2750L;

    private final ViewGroup parent;
    private final SnackbarLayout view;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        this.view = new SnackbarLayout(parent.getContext());
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(parent.getContext());
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            view.setBackgroundColor(Color.parseColor("#323232"));
            view.addView(textView);
        }
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new TSnackbar(parent, text, duration);
    }

    public View getView() {
        return view;
    }

    /**
     * Adds the layout at once and shows it alongside any other, with no slide-in, whereas
     * topsnackbar animates it in and queues snackbars through its manager so one shows at a time.
     */
    public void show() {
        if (view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            parent.addView(view, params);
        }
        view.bringToFront();
        handler.removeCallbacks(dismissRunnable);
        if (duration != LENGTH_INDEFINITE) {
            long delay = duration == LENGTH_SHORT ? SHORT_DURATION_MS
                    : duration == LENGTH_LONG ? LONG_DURATION_MS : duration;
            handler.postDelayed(dismissRunnable, delay);
        }
    }

    /**
     * Removes the layout at once, whereas topsnackbar animates it out first.
     */
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        ViewParent current = view.getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(view);
        }
    }

    /**
     * The activity's content frame when the view is the decor view or lies inside it, otherwise
     * the nearest FrameLayout up the tree.
     */
    private static ViewGroup findSuitableParent(View view) {
        // Never chooses a CoordinatorLayout, which topsnackbar prefers when one lies up the tree.
        View content = view.findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            return (ViewGroup) content;
        }
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                if (fallback == null) {
                    fallback = (ViewGroup) current;
                }
            }
            ViewParent next = current.getParent();
            current = next instanceof View ? (View) next : null;
        }
        return fallback;
    }

    public static class SnackbarLayout extends LinearLayout {
        public SnackbarLayout(Context context) {
            this(context, null);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
            setClickable(true);
        }
    }
}
