// Stand-in for SimpleRatingBar's BaseRatingBar: five stars drawn on a Canvas, rated in whole
// stars by tapping or dragging, with a change listener, for running the app off-device.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Always five stars, whereas SimpleRatingBar lets the star count be set.
     */
    private static final int NUM_STARS = 5;
    private static final int FILLED_COLOR = Color.parseColor("#FFC107");
    private static final int EMPTY_COLOR = Color.parseColor("#E0E0E0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no styled attributes from attrs, so a star count, step size or drawables set
     * in a layout have no effect; SimpleRatingBar reads them in its constructor.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float newRating, boolean fromUser) {
        newRating = Math.max(0f, Math.min(NUM_STARS, newRating));
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        invalidate();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(24 * getResources().getDisplayMetrics().density);
        int width = resolveSize(starSize * NUM_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                float starWidth = starWidth();
                if (starWidth > 0) {
                    float x = event.getX() - getPaddingLeft();
                    // The rating changes only when the finger lifts, and it is rounded up to a
                    // whole star: with stars 48 px wide, x = 50 gives ceil(1.04) = 2.
                    // SimpleRatingBar also rates while the finger moves, in steps of its step
                    // size.
                    setRating((float) Math.ceil(x / starWidth), true);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float starWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starWidth = starWidth();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(starWidth, height) * 0.9f;
        if (size <= 0) {
            return;
        }
        float centreY = getPaddingTop() + height / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float centreX = getPaddingLeft() + starWidth * (i + 0.5f);
            buildStar(centreX, centreY, size / 2f);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(centreX - size / 2f, 0, centreX - size / 2f + size * fill, getHeight());
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float centreX, float centreY, float outerRadius) {
        float innerRadius = outerRadius * 0.45f;
        starPath.reset();
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float radius = point % 2 == 0 ? outerRadius : innerRadius;
            float x = centreX + (float) (radius * Math.cos(angle));
            float y = centreY + (float) (radius * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
