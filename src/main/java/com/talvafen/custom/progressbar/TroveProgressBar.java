/*
 * Draws a semicircular gauge: a flat-colored background arc across the top half of a circle, with
 * a gradient-shaded arc over it whose sweep is proportional to value over maxValue. The
 * constructors read XML attributes in init. init sets the scale before the value. initView then
 * builds the bounds, paints and gradient from the resulting stroke width and radius, so init must
 * run first. setValue clamps the value and animates currentAngle toward its target, and onDraw
 * reads currentAngle on every frame. Changing width or radius rebuilds everything through initView
 * and requests a new layout.
 */
package com.talvafen.custom.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvafen.R;

public class TroveProgressBar extends View {

    private static final float DEFAULT_MAX_VALUE = 100f;
    private static final float DEFAULT_VALUE = 0f;
    private static final int DEFAULT_BACKGROUND_COLOR = android.R.color.darker_gray;
    private static final float DEFAULT_PROGRESS_WIDTH = 10f;
    private static final float DEFAULT_PROGRESS_RADIUS = 40f;

    private static final float PROGRESS_ANGLE = 180f;
    private static final float START_ANGLE = 180f;

    private static final int ANIMATION_SPEED = 1000;

    private int secondaryColor;
    private float width;
    private float radius;
    private RectF rect;
    private Paint secondaryProgressPaint;
    private Paint primaryProgressPaint;
    private PaintFlagsDrawFilter drawFilter;
    private float value;
    private float maxValue;
    /**
     * Degrees per unit of value, which is 180 / maxValue; with maxValue 100, each unit is 1.8
     * degrees.
     */
    private float valuePercentage;
    /**
     * Sweep in degrees of the colored arc, from 0 to 180; the animator writes it and onDraw reads
     * it.
     */
    private float currentAngle;

    private SweepGradient sweepGradient;
    private int[] primaryColors;
    private float[] primaryColorsPositions;

    public TroveProgressBar(Context context) {
        super(context, null);

        init(context, null);
        initView();
    }

    public TroveProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        init(context, attrs);
        initView();
    }

    public TroveProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
        initView();
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.TroveProgressBar);

        primaryColors = new int[]{
                ContextCompat.getColor(context, R.color.troveskin_score_needs_improvement_color),
                ContextCompat.getColor(context, R.color.troveskin_score_below_average_color),
                ContextCompat.getColor(context, R.color.troveskin_score_average_color),
                ContextCompat.getColor(context, R.color.troveskin_score_good_color),
                ContextCompat.getColor(context, R.color.troveskin_score_very_good_color),
                ContextCompat.getColor(context, R.color.troveskin_score_excellent_color)
        };
        // Gradient stops are fractions of a full turn, measured clockwise from three o'clock. 0.5
        // is the left end of the arc (180°), 0.75 its top and 1.0 its right end, so the six colors
        // span exactly the drawn half circle.
        primaryColorsPositions = new float[]{
                0.5f, 0.75f, 0.825f, 0.9f, 0.95f, 1.0f
        };

        // The numeric indices are positions in the R.styleable.TroveProgressBar array and must
        // match its attribute order.
        secondaryColor = attr.getColor(2, ContextCompat.getColor(context, DEFAULT_BACKGROUND_COLOR));
        width = attr.getDimension(4, dipToPx(DEFAULT_PROGRESS_WIDTH));
        radius = attr.getDimension(1, dipToPx(DEFAULT_PROGRESS_RADIUS));
        value = attr.getFloat(3, DEFAULT_VALUE);
        maxValue = attr.getFloat(0, DEFAULT_MAX_VALUE);

        // setMaxValue goes first so that valuePercentage is set before setValue turns the value
        // into an angle.
        setMaxValue(maxValue);
        setValue(value);

        attr.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view holds only the top half of the circle. Width is the diameter plus one stroke,
        // and height is the radius plus half a stroke. With radius 40dp and stroke 10dp at density
        // 1, this gives 90 by 45 pixels.
        int width = (int) (this.width + radius * 2f);
        int height = (int) (radius + this.width / 2f);

        setMeasuredDimension(width, height);
    }

    private void initView() {
        // The bounds are inset by half the stroke so the centered stroke of the arc stays inside
        // the view.
        rect = new RectF();
        rect.top = width / 2;
        rect.left = width / 2;
        rect.right = radius * 2 + width / 2;
        rect.bottom = radius * 2 + width / 2;
        float x = width / 2f + radius;
        float y = width / 2f + radius;

        //Secondary Paint
        secondaryProgressPaint = new Paint();
        secondaryProgressPaint.setAntiAlias(true);
        secondaryProgressPaint.setStyle(Paint.Style.STROKE);
        secondaryProgressPaint.setStrokeWidth(width);
        secondaryProgressPaint.setColor(secondaryColor);
        secondaryProgressPaint.setStrokeCap(Paint.Cap.BUTT);

        //Progress Paint
        primaryProgressPaint = new Paint();
        primaryProgressPaint.setAntiAlias(true);
        primaryProgressPaint.setStyle(Paint.Style.STROKE);
        primaryProgressPaint.setStrokeCap(Paint.Cap.BUTT);
        primaryProgressPaint.setStrokeWidth(width);
        primaryProgressPaint.setColor(Color.GREEN);

        //Filters
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        sweepGradient = new SweepGradient(x, y, primaryColors, primaryColorsPositions);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        canvas.drawArc(rect, START_ANGLE, PROGRESS_ANGLE, false, secondaryProgressPaint);

        primaryProgressPaint.setShader(sweepGradient);
        canvas.drawArc(rect, START_ANGLE, currentAngle, false, primaryProgressPaint);
        // Schedules another draw after each one, so the view keeps redrawing while the animator
        // changes currentAngle.
        invalidate();
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        secondaryProgressPaint.setColor(secondaryColor);
        invalidate();
    }

    /**
     * The value is used as pixels, while setRadius converts its argument from dp.
     */
    public void setWidth(int width) {
        this.width = width;
        initView();
        requestLayout();
    }

    public void setRadius(int radius) {
        this.radius = dipToPx(radius);
        initView();
        requestLayout();
    }

    public void setValue(float value) {
        if (value > maxValue) {
            value = maxValue;
        }
        if (value < 0) {
            value = 0;
        }

        this.value = value;

        // Animates from the current angle, not from zero. For example, with maxValue 100 and a
        // value of 150, the value clamps to 100 and the arc animates to 180 degrees.
        setAnimation(currentAngle, value * valuePercentage, ANIMATION_SPEED);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;

        valuePercentage = PROGRESS_ANGLE / this.maxValue;
    }

    private void setAnimation(float last, float current, int length) {
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(length);
        progressAnimator.setTarget(currentAngle);
        progressAnimator.addUpdateListener(animation -> {
            currentAngle = (float) animation.getAnimatedValue();
            // Keeps the value field in step with the animated angle, so it holds the intermediate
            // value while the animation runs.
            value = currentAngle / valuePercentage;
        });

        progressAnimator.start();
    }

    private int dipToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
