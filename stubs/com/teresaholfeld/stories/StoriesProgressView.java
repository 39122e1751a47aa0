// Stand-in for the stories progress view: a row of segments, one a story, filled in turn by a
// timer, with skip, reverse, pause and resume, reporting each step to a listener, for running the
// app off-device.
package com.teresaholfeld.stories;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class StoriesProgressView extends View {

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final int BACKGROUND_COLOR = Color.argb(0x66, 0xFF, 0xFF, 0xFF);
    private static final int PROGRESS_COLOR = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int storiesCount;
    private long storyDuration = 2000L;
    private StoriesListener storiesListener;
    private int current = -1;
    private float currentProgress;
    private ValueAnimator animator;
    private boolean destroyed;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoriesProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStoriesCount(int storiesCount) {
        cancelAnimator();
        this.storiesCount = storiesCount;
        this.current = -1;
        this.currentProgress = 0f;
        invalidate();
    }

    public void setStoryDuration(long duration) {
        this.storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    /** Shows the stories before from as seen and starts the timer of story from. */
    public void startStories(int from) {
        if (storiesCount <= 0) {
            return;
        }
        destroyed = false;
        play(Math.max(0, Math.min(from, storiesCount - 1)));
    }

    /** Ends the current story at once and goes on as if its time had run out. */
    public void skip() {
        if (destroyed || animator == null) {
            return;
        }
        cancelAnimator();
        onStoryEnded();
    }

    /** Goes back to the story before the current one, or restarts the first. */
    public void reverse() {
        if (destroyed || current < 0) {
            return;
        }
        cancelAnimator();
        play(Math.max(0, current - 1));
        if (storiesListener != null) {
            storiesListener.onPrev();
        }
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    /** Stops the timer for good; no further step is reported. */
    public void destroy() {
        destroyed = true;
        cancelAnimator();
    }

    private void play(int index) {
        cancelAnimator();
        current = index;
        currentProgress = 0f;
        invalidate();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(storyDuration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            currentProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && animator == animation) {
                    animator = null;
                    onStoryEnded();
                }
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    private void onStoryEnded() {
        if (destroyed) {
            return;
        }
        if (current + 1 < storiesCount) {
            play(current + 1);
            if (storiesListener != null) {
                storiesListener.onNext();
            }
        } else {
            currentProgress = 1f;
            invalidate();
            if (storiesListener != null) {
                storiesListener.onComplete();
            }
        }
    }

    private void cancelAnimator() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (storiesCount <= 0) {
            return;
        }
        float gap = 4 * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (storiesCount - 1)) / storiesCount;
        for (int i = 0; i < storiesCount; i++) {
            float segmentLeft = left + i * (width + gap);
            paint.setColor(BACKGROUND_COLOR);
            canvas.drawRect(segmentLeft, top, segmentLeft + width, bottom, paint);
            float filled = i < current ? 1f : i == current ? currentProgress : 0f;
            if (filled > 0f) {
                paint.setColor(PROGRESS_COLOR);
                canvas.drawRect(segmentLeft, top, segmentLeft + width * filled, bottom, paint);
            }
        }
    }
}
