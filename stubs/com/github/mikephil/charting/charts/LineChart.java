// Stand-in for MPAndroidChart's LineChart: a plain renderer for running the app off-device. It
// draws each data set as a line (dashed if asked) on a Canvas within the axes' ranges, with its
// circles and values if enabled, the axis lines and end labels, the legend, and the marker at each
// highlighted entry. Tapping or dragging highlights the nearest entry when enabled; it does not
// zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineChart extends View {
    private static final int AXIS_COLOR = Color.GRAY;
    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 187, 115);

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    private LineData data;
    private IMarker marker;
    private String noDataText = "No chart data available.";
    private List<Highlight> highlights = new ArrayList<>();
    private boolean highlightPerTapEnabled = true;
    private boolean highlightPerDragEnabled = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(10));
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextSize(dp(12));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlights = new ArrayList<>();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.dataSets()) {
                for (Entry e : set.entries()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
        invalidate();
    }

    /** Replaces the highlighted entries; null or an empty array clears them. */
    public void highlightValues(Highlight[] values) {
        highlights = values == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(values));
        invalidate();
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** This renderer draws no description. */
    public void setDescription(Description description) {
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    /** This renderer does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This renderer does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || (!highlightPerTapEnabled && !highlightPerDragEnabled)) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Any ACTION_UP counts as a tap here, even one ending a drag, whereas MPAndroidChart takes
        // taps from a gesture detector. A tap on the entry already highlighted keeps it
        // highlighted, where MPAndroidChart clears it.
        boolean tap = action == MotionEvent.ACTION_UP && highlightPerTapEnabled;
        boolean drag = action == MotionEvent.ACTION_MOVE && highlightPerDragEnabled;
        if (tap || drag) {
            Highlight nearest = nearestHighlight(event.getX());
            highlights = new ArrayList<>();
            if (nearest != null) {
                highlights.add(nearest);
            }
            invalidate();
        }
        if (tap) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Judges by horizontal pixel distance alone, and the first set and entry win ties.
     * MPAndroidChart also weighs vertical distance to pick among data sets at the closest x.
     */
    private Highlight nearestHighlight(float touchX) {
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        List<LineDataSet> sets = data.dataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).entries()) {
                float distance = Math.abs(px(e.getX()) - touchX);
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(e.getX(), i, -1);
                }
            }
        }
        return nearest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.dataSets().isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            }
            return;
        }
        // Fixed 10 dp margins and a 20 dp legend strip, whereas MPAndroidChart sizes its offsets
        // from the axis labels and legend.
        float margin = dp(10);
        float legendHeight = legend.isEnabled() ? dp(20) : 0f;
        content.set(getPaddingLeft() + margin, getPaddingTop() + margin,
                getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - margin - legendHeight);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawAxes(canvas);
        for (LineDataSet set : data.dataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlights(canvas);
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    private void drawAxes(Canvas canvas) {
        // Draws no grid lines, which MPAndroidChart draws by default.
        linePaint.setColor(AXIS_COLOR);
        linePaint.setStrokeWidth(dp(1));
        linePaint.setPathEffect(null);
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            float y = content.bottom + textPaint.getTextSize();
            canvas.drawText(label(xAxis.getAxisMinimum()), content.left, y, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label(xAxis.getAxisMaximum()), content.right, y, textPaint);
        }
        drawYLabels(canvas, axisLeft, content.left + dp(2), Paint.Align.LEFT);
        drawYLabels(canvas, axisRight, content.right - dp(2), Paint.Align.RIGHT);
    }

    private void drawYLabels(Canvas canvas, AxisBase axis, float x, Paint.Align align) {
        if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
            textPaint.setTextAlign(align);
            canvas.drawText(label(axis.getAxisMaximum()), x, content.top + textPaint.getTextSize(), textPaint);
            canvas.drawText(label(axis.getAxisMinimum()), x, content.bottom - dp(2), textPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.entries();
        if (entries.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        linePaint.setColor(set.color());
        linePaint.setStrokeWidth(dp(set.lineWidthDp()));
        linePaint.setPathEffect(set.dashPathEffect());
        canvas.drawPath(path, linePaint);
        linePaint.setPathEffect(null);

        fillPaint.setColor(set.color());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.drawCircles()) {
                canvas.drawCircle(x, y, dp(4), fillPaint);
            }
            if (set.drawValues()) {
                canvas.drawText(label(e.getY()), x, y - dp(6), textPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        List<LineDataSet> sets = data.dataSets();
        for (Highlight highlight : highlights) {
            if (highlight == null || highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= sets.size()) {
                continue;
            }
            LineDataSet set = sets.get(highlight.getDataSetIndex());
            Entry entry = null;
            for (Entry e : set.entries()) {
                if (e.getX() == highlight.getX()) {
                    entry = e;
                    break;
                }
            }
            if (entry == null) {
                continue;
            }
            float x = px(entry.getX());
            float y = py(entry.getY());
            if (set.drawHighlightIndicators()) {
                linePaint.setColor(HIGHLIGHT_COLOR);
                linePaint.setStrokeWidth(dp(1));
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            if (marker != null) {
                marker.refreshContent(entry, highlight);
                marker.draw(canvas, x, y);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        float x = content.left;
        float y = getHeight() - getPaddingBottom() - dp(8);
        float box = dp(8);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : data.dataSets()) {
            fillPaint.setColor(set.color());
            canvas.drawRect(x, y - box, x + box, y, fillPaint);
            x += box + dp(4);
            String label = set.label() != null ? set.label() : "";
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + dp(12);
        }
    }

    private float px(float value) {
        float min = xAxis.getAxisMinimum();
        float range = xAxis.getAxisMaximum() - min;
        return content.left + (range == 0f ? 0.5f : (value - min) / range) * content.width();
    }

    /**
     * Every data set is placed by the left axis, whereas MPAndroidChart places each set by the
     * axis it depends on.
     */
    private float py(float value) {
        float min = axisLeft.getAxisMinimum();
        float range = axisLeft.getAxisMaximum() - min;
        return content.bottom - (range == 0f ? 0.5f : (value - min) / range) * content.height();
    }

    private static String label(float value) {
        // Whole values print without decimals and others in full, so 3.0 gives "3" and 2.5 gives
        // "2.5", rather than going through MPAndroidChart's value formatters.
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
