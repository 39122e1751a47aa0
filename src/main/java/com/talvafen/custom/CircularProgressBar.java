/*
 * Keeps three paints and a progress value. Each setter changes one of them and calls invalidate to
 * request a redraw. onDraw derives all geometry from the view's current size, so nothing needs
 * recomputing on resize.
 */
package com.talvafen.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a background circle, the progress arc from 12 o'clock clockwise, and the
 * progress in per cent written in the middle.
 */
public class CircularProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.DKGRAY);
        // Default stroke of 4 dp in pixels, truncated; at density 2.625 this gives 10.
        setProgressWidth((int) (4 * getResources().getDisplayMetrics().density));
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 130 draws as 100% and -5 as 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int width) {
        backgroundPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // view: a 10 px stroke in a 200 px view gives bounds from 5 to 195.
        float inset = progressPaint.getStrokeWidth() / 2;
        // The smaller side keeps the ring a circle, placed at the top left of a non-square view.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(bounds, backgroundPaint);
        // Starts at -90 degrees, which is 12 o'clock; progress 25 sweeps 90 degrees, and
        // multiplying by 360f first keeps fractions.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
        textPaint.setTextSize(size / 4);
        // Ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs: ascent -40 and descent 10 put the baseline 15 px below the middle.
        canvas.drawText(progress + "%", size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
