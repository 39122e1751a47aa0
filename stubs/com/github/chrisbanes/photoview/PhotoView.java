// Stand-in for PhotoView: an ImageView that zooms its picture about the centre (setScale and
// double-tap through a GestureDetector), for running the app off-device.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MINIMUM_SCALE = 1f;
    private static final float MEDIUM_SCALE = 1.75f;
    private static final float MAXIMUM_SCALE = 3f;

    private final GestureDetector gestureDetector;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private float scale = MINIMUM_SCALE;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) {
                    return doubleTapListener.onDoubleTap(e);
                }
                // Toggles between 1 and 1.75 about the view's centre. PhotoView zooms about the
                // tapped point and steps through minimum, medium and maximum. From 1.5 this goes
                // to 1, where PhotoView goes to 1.75.
                setScale(scale > MINIMUM_SCALE ? MINIMUM_SCALE : MEDIUM_SCALE, true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (doubleTapListener != null) {
                    return doubleTapListener.onSingleTapConfirmed(e);
                }
                return performClick();
            }
        });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    public float getMinimumScale() {
        return MINIMUM_SCALE;
    }

    public float getMediumScale() {
        return MEDIUM_SCALE;
    }

    public float getScale() {
        return scale;
    }

    /** The animate flag is accepted; the new scale is applied at once. */
    public void setScale(float scale, boolean animate) {
        this.scale = Math.max(MINIMUM_SCALE, Math.min(MAXIMUM_SCALE, scale));
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps reach the detector, so unlike PhotoView there is no pinch zoom, drag or fling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    /** Fits the picture inside the view, centred, then zooms it about the view's centre. */
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        Matrix matrix = new Matrix();
        if (drawableWidth > 0 && drawableHeight > 0) {
            float fit = Math.min(viewWidth / (float) drawableWidth, viewHeight / (float) drawableHeight);
            matrix.postScale(fit, fit);
            matrix.postTranslate((viewWidth - drawableWidth * fit) / 2f, (viewHeight - drawableHeight * fit) / 2f);
        }
        matrix.postScale(scale, scale, viewWidth / 2f, viewHeight / 2f);
        setImageMatrix(matrix);
    }
}
